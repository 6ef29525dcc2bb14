/*
 * Builds and drives a home screen. It is a pull-to-refresh scroll view holding an auto-scrolling
 * banner with a dot row, three large service tiles, a five-column grid of main services inside a
 * header view, and a two-column list of hot services below it. Each loader first renders JSON
 * cached in ACache, then requests fresh data through bindObservable on appClient and writes
 * replies back to the cache. Methods share state through fields. bannarList feeds the banner
 * adapter, and hotServices feeds the hot-service adapter. allPageItems feeds setTopIcons, whose
 * topItems drive both the tile clicks and the online-count labels. A Timer and onResume refresh
 * online counts and pending orders, while onScrollChanged fades the toolbar in as the page
 * scrolls.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.adapter.HomeHeaderViewAdapter;
import com.sylevo.cp365.adapter.InfinitePagerAdapter;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.DealingOrderCount;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.callback.ScrollViewListener;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.customview.MyHomePtrFrameLayout;
import com.sylevo.cp365.customview.PopView;
import com.sylevo.cp365.customview.TzShowHideTitleScrollView;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.LoadingSubscribe;
import com.sylevo.cp365.network.NoTryCodeAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.ChineseMedicineTherapyActivity;
import com.sylevo.cp365.ui.activity.ChornicDiseaseVisicActivity;
import com.sylevo.cp365.ui.activity.HealthCheckUpListActivity;
import com.sylevo.cp365.ui.activity.HomeEndowmentListActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.InternationalHealthCareActivity;
import com.sylevo.cp365.ui.activity.MGBaiduMapActivity;
import com.sylevo.cp365.ui.activity.MGMTHDeseaseListActivity;
import com.sylevo.cp365.ui.activity.MGMakeAppoimentActivityFactory;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MGNewRealNameInfoActivity;
import com.sylevo.cp365.ui.activity.MGServiceListActivityFactory;
import com.sylevo.cp365.ui.activity.MaternalServiceActivity;
import com.sylevo.cp365.ui.activity.Medical_InstrumentsActivity;
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.ui.activity.NurseWorkerActivity;
import com.sylevo.cp365.ui.activity.ProlactinWorkerActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * Registered with mScrollView in onCreateView as its ScrollViewListener, so onScrollChanged
 * receives the vertical offset used for the toolbar fade.
 */
public class HomeFirstPageFragmentNew extends BaseFragment implements ScrollViewListener {
    @Bind(R.id.home_scrollview)
    TzShowHideTitleScrollView mScrollView;
    @Bind(R.id.home_advertisement_viewpager)
    AutoScrollViewPager mViewpager;
    @Bind(R.id.home_advertisement_dots_ll)
    LinearLayout mDotsLinearLayout;
    @Bind(R.id.scrollview_ll)
    LinearLayout ll_scrollview;
    @Bind(R.id.myptrframelayout)
    MyHomePtrFrameLayout myHomePtrFrameLayout;
    @Bind(R.id.homepage_rv_type)
    RecyclerView rvType;
    @Bind(R.id.home_nurse_online_num_tv)
    TextView tv_home_nurse_num;
    @Bind(R.id.home_homecare_online_num_tv)
    TextView tv_home_homecare_num;
    @Bind(R.id.home_guahao_online_num_tv)
    TextView tv_home_guahao_num;
    @Bind(R.id.toolbar)
    RelativeLayout mToolBar;
    @Bind(R.id.search_iv)
    public ImageView mHomesearchImg;
    @Bind(R.id.city_tv)
    public TextView mCity;
    @Bind(R.id.title_iv)
    TextView mTitle;
    @Bind(R.id.message_info)
    public TextView tvMessageInfo;
    @Bind(R.id.ll_message)
    LinearLayout ll_message;

    @Bind(R.id.home_left_iv)
    ImageView iv_home_left;
    @Bind(R.id.home_right_top_iv)
    ImageView iv_home_right_top;
    @Bind(R.id.home_right_bottom_iv)
    ImageView iv_home_right_bottom;

    /**
     * Reused between refreshes: loadOnlineNumData clears and refills it, while loadHomePage
     * replaces it with a new empty list.
     */
    List<HomePageOnlineNumData.OnlineItem> onlineItems;
    List<HomePageListData.PageItem> pageItems;//总共查询回来的部分
    /**
     * Every item from the latest page-list reply or cache, unfiltered. setTopIcons picks the three
     * tiles from here, while filteredPageItems keeps only six codes for the grid.
     */
    List<HomePageListData.PageItem> allPageItems = new ArrayList<>();
    List<BannarData.BannarContent> bannarContents;//服务器返回的数据

    HomeBannerAdapter bannerAdapter;
    MyRecyclerViewAdapter serviceAdapter;
    /**
     * Wraps serviceAdapter with headView on top. It is rebuilt on each page-list load and read by
     * the span lookup set up in onCreateView.
     */
    HeaderViewRecyclerAdapter headerRecyclerAdapter;
    FullyGridLayoutManager gridLayoutManager;
    HomeHeaderViewAdapter headerViewAdapter;//第一部分
    RecyclerView headRecyclerView;
    View headView;
    /**
     * False until the first pull-to-refresh. While false, loadHomePage shows a loading dialog and
     * its page-list callbacks close it. Once true, both steps are skipped for the rest of this
     * instance's life.
     */
    boolean dataLoaded = false;
    private TimerTask refreshTask;
    private Timer timer;
    private int currentBannerIndex = -1;
    HomeNoBusinessDialog noBusinessDialog;

    /**
     * Implemented by the host activity and called when a banner with jump type "2" is tapped.
     */
    public interface OnBannarSelectListener {
        void onBannarSelected();
    }

    OnBannarSelectListener bannarSelectListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes implementing OnBannarSelectListener a precondition for the host activity;
        // any other activity fails here with ClassCastException.
        bannarSelectListener = (OnBannarSelectListener) activity;
    }

    private int scrollOffset = 0;
    /**
     * Receives what=100 from refreshTask and reloads online counts and the pending-order bar on
     * this Handler's looper rather than on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    loadOnlineNumData();
                    loadDealingOrder();
            }
        }
    };
    private long delayMillis = 3000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and returned to the fragment framework. ButterKnife.bind must
        // run next, because every later line uses the bound fields.
        View view = inflater.inflate(R.layout.fragment_home_firstpage_new, null);
        ButterKnife.bind(this, view);
        mScrollView.setScrollViewListener(this);
        // Reset on every view creation, so a message bar dismissed with closeMessage appears again
        // after the view is rebuilt.
        CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true);
        // Falls back to a fixed city name and code when none has been chosen, so the city label
        // never starts empty.
        if (CaiboApp.getInstance().cityName == null || CaiboApp.getInstance().cityName.length() == 0) {
            CaiboApp.getInstance().cityName = "北京市";
            CaiboApp.getInstance().setCityCode("131");
        }
        mCity.setText(CaiboApp.getInstance().cityName);

        // Two columns for the hot-service list. The lookup below gives a position the full span
        // count when its view type equals Integer.MIN_VALUE plus that position, and 1 otherwise.
        // Example: at position 0, a view type of Integer.MIN_VALUE gives a span of 2.
        gridLayoutManager = new FullyGridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // headerRecyclerAdapter is read lazily. The lookup runs only once rvType has an
                // adapter, and loadHomePage assigns it.
                final int viewType = headerRecyclerAdapter.getItemViewType(position);
                return viewType == Integer.MIN_VALUE + position ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        rvType.setLayoutManager(gridLayoutManager);
        // The header view holds the five-column grid of main services. It is inflated against
        // rvType for its layout params but not attached; loadHomePage adds it to the header
        // adapter. headRecyclerView must be found before loadHomePage runs, because that method
        // sets its layout manager.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_head_view_gridview, rvType, false);
        headRecyclerView = (RecyclerView) headView.findViewById(R.id.home_head_view_recyclerview);
        // Created anew for each view, because onDestroyView cancels the previous Timer and a
        // cancelled Timer cannot schedule again.
        timer = new Timer();

        // Both loaders render cached JSON at once and then start network requests, so the screen
        // fills before any reply arrives.
        loadBanner();
        loadHomePage();
        // java.util.Timer runs this task on its own background thread, so it only posts message
        // 100 to handler instead of touching views.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 100;
                handler.sendMessage(msg);
            }
        };
        // The first run has no delay; later runs follow every 600000 ms, that is 10 minutes.
        timer.schedule(refreshTask, 0, 10 * 60 * 1000);

        myHomePtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                setDefaultToolbar();
                dataLoaded = true;
                loadHomePage();
            }
        });
        return view;
    }

    /**
     * Stretches the image to the screen width and scales its height by the view-to-bitmap width
     * ratio, or by the screen width before layout, while the view has none. Example: view 540,
     * bitmap 1080 by 600 gives a height of 300.
     */
    private static void showScaledBitmap(Activity activity, ImageView backImg, Bitmap bitmap) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float scale = (float) (backImg.getWidth() > 0 ? backImg.getWidth() : dm.widthPixels) / (float) bitmap.getWidth();
        ViewGroup.LayoutParams params = backImg.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = (int) (bitmap.getHeight() * scale);
        backImg.setScaleType(ImageView.ScaleType.FIT_XY);
        backImg.setLayoutParams(params);
        backImg.setImageBitmap(bitmap);
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the at-top toolbar style once the bound views exist, matching a scroll offset of
        // zero.
        setDefaultToolbar();
    }

    /**
     * Gives the same look as the scrollY <= 0 branch of onScrollChanged and leaves toolbarAlpha
     * unchanged. The arrow needs explicit bounds because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, draws with whatever bounds the drawable already has.
     */
    final void setDefaultToolbar() {
        mToolBar.setBackgroundResource(R.drawable.home_toolbar_default_bg);
        mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_title_grey_search));
        mTitle.setTextColor(getResources().getColor(R.color.white));
        mCity.setTextColor(getResources().getColor(R.color.white));
        Drawable dra = getResources().getDrawable(R.drawable.icon_arrow_down_white);
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        mCity.setCompoundDrawables(null, null, dra, null);
    }

    /**
     * Fetches per-code online numbers and writes each into the label under the matching tile.
     * Labels are matched by topItems position, not by a fixed code: topItems[0] fills
     * tv_home_nurse_num, [1] fills tv_home_homecare_num and [2] fills tv_home_guahao_num. Example:
     * with topItems codes 011, 002, 001, an online item 002 with number 5 sets
     * tv_home_homecare_num to 5 followed by the online suffix.
     */
    final void loadOnlineNumData() {
        bindObservable(appClient.getOnlineNum(), new Action1<HomePageOnlineNumData>() {
            @Override
            public void call(HomePageOnlineNumData homePageOnlineNumData) {
                closeLoading();
                List<HomePageOnlineNumData.OnlineItem> list = homePageOnlineNumData.getData();
                // An existing list object is kept and refilled rather than replaced.
                if (onlineItems != null) {
                    onlineItems.clear();
                } else {
                    onlineItems = new ArrayList<HomePageOnlineNumData.OnlineItem>();
                }
                onlineItems.addAll(list);
                // Nothing is labelled unless setTopIcons found at least three tiles. An online
                // item matching none of the first three codes is skipped.
                if (onlineItems.size() > 0 && topItems.size() >= 3) {
                    for (int i = 0; i < onlineItems.size(); i++) {
                        if (onlineItems.get(i).getCode().equals(topItems.get(0).getCode())) {
                            tv_home_nurse_num.setText(onlineItems.get(i).getOn_line_number() + "在线");
                        } else if (onlineItems.get(i).getCode().equals(topItems.get(1).getCode())) {
                            tv_home_homecare_num.setText(onlineItems.get(i).getOn_line_number() + "在线");
                        } else if (onlineItems.get(i).getCode().equals(topItems.get(2).getCode())) {
                            tv_home_guahao_num.setText(onlineItems.get(i).getOn_line_number() + "在线");
                        }
                        /** 有新增的需要手动添加*/
                    }
                }
                if (serviceAdapter != null) {
                    headerViewAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // On failure, a toast is shown and the dialog is closed. The labels keep their
                // previous text.
                Toast.makeText(getActivity(), "数据获取数据失败，请检查网络", Toast.LENGTH_LONG).show();
                closeLoading();
            }
        });
    }

    /**
     * Called after each banner load that has entries. bannerAdapter reads bannarList itself, so
     * later changes to that list reach the pager through notifyDataSetChanged. The starting item
     * (size - 1) * 100 is 200 for three banners, and onPageSelected maps pager positions back to
     * dots by modulo. The pager advances every 4000 ms.
     */
    final void initBanner() {
        bannerAdapter = new HomeBannerAdapter(bannarList, getActivity());
        mViewpager.setAdapter(new InfinitePagerAdapter(bannerAdapter));
        mViewpager.addOnPageChangeListener(new MyPageChangeListener());
        mViewpager.setCurrentItem((bannarList.size() - 1) * 100);
        mViewpager.setInterval(4000);
        mViewpager.startAutoScroll();
    }

    //滚动效果
    int toolbarAlpha = 0;
    /**
     * Pending-order counts from the last loadDealingOrder reply. dealingNum also decides whether
     * tapping the message bar opens the order list.
     */
    String inquiryNum = "";
    public String dealingNum = "";

    /**
     * Fades the toolbar over a threshold T = dip2px(64.0f). At scrollY <= 0 the default
     * background, white text and grey search icon return. At scrollY >= T the toolbar_bg colour is
     * fully opaque with green text and icons. In between, alpha grows linearly with the scroll.
     */
    @Override
    public final void onScrollChanged(int scrollY) {

        if (scrollY <= 0) {
            mToolBar.setBackgroundResource(R.drawable.home_toolbar_default_bg);
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_title_grey_search));
            mTitle.setTextColor(getResources().getColor(R.color.white));
            mCity.setTextColor(getResources().getColor(R.color.white));
            Drawable dra = getResources().getDrawable(R.drawable.icon_arrow_down_white);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            mCity.setCompoundDrawables(null, null, dra, null);
        } else if (scrollY >= dip2px(64.0f)) {
            mToolBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            toolbarAlpha = 255;
            mToolBar.getBackground().setAlpha(255);
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_search_green_icon));
            mTitle.setTextColor(getResources().getColor(R.color.text_all_green));
            mCity.setTextColor(getResources().getColor(R.color.text_all_green));
            Drawable dra = getResources().getDrawable(R.drawable.icon_arraw_down);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            mCity.setCompoundDrawables(null, null, dra, null);
        } else {
            mToolBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            // Example: with T = 128 and scrollY = 64, alpha = 64 / 128 * 255 = 127.5, truncated to
            // 127. toolbarAlpha records the value for onHiddenChanged.
            toolbarAlpha = (int) (scrollY / (float) dip2px(64.0f) * 255);
            mToolBar.getBackground().setAlpha((int) (scrollY / (float) dip2px(64.0f) * 255));
            mTitle.setTextColor(getResources().getColor(R.color.text_all_green));
            mCity.setTextColor(getResources().getColor(R.color.text_all_green));
            Drawable dra = getResources().getDrawable(R.drawable.icon_arraw_down);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            mCity.setCompoundDrawables(null, null, dra, null);
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_search_green_icon));
        }
    }

    /**
     * Keeps the dot row in step with the banner; only onPageSelected acts.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            if (bannerAdapter.getCount() != 0) {
                // Pager positions are reduced modulo the banner count; position 200 with 3 banners
                // selects dot 2. Checking for a zero count first avoids an ArithmeticException
                // from the modulo.
                int realPosition = position % bannerAdapter.getCount();
                if (bannerAdapter != null && bannarList.size() > 0) {
                    selectDot(realPosition);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    //加载小圆点
    public final void initDots(int paramsSize) {
        // Rebuilds the row from scratch with paramsSize unselected dots. Each dot gets a 5 dp
        // right margin scaled by screen density, which is 10 px at density 2. A size of zero
        // leaves the row empty.
        mDotsLinearLayout.removeAllViews();
        for (int i = paramsSize; i > 0; i--) {
            ImageView temImageView = new ImageView(getActivity());
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            imageLayoutParams.rightMargin = (int) (5 * getResources().getDisplayMetrics().density);
            temImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_unselect));
            mDotsLinearLayout.addView(temImageView, imageLayoutParams);
        }
    }

    /**
     * Resets every dot to unselected, then highlights index. index must be below the dot count
     * from initDots, because getChildAt returns null past the end and the call on it would then
     * fail.
     */
    public final void selectDot(int index) {
        for (int i = 0; i < mDotsLinearLayout.getChildCount(); i++) {
            ((ImageView) mDotsLinearLayout.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_unselect));
        }
        ((ImageView) mDotsLinearLayout.getChildAt(index)).setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_select));
    }

    /**
     * Hides the pending-order bar and stores the flag that loadDealingOrder checks. The bar
     * therefore stays hidden on later refreshes until onCreateView resets the flag.
     */
    @OnClick(R.id.close)
    public void closeMessage() {
        if (ll_message != null) {
            ll_message.setVisibility(View.GONE);
            CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", false);
        }
    }


    //Banner
    public ArrayList<BannarData.BannarContent> bannarList = new ArrayList<>();

    /**
     * Shows the banners cached under "banner" first, then asks the server. Only a reply with code
     * "0000" is cached and applied. Both paths clear bannarList before refilling it, and an empty
     * list skips rebuilding dots and pager. Request failures are ignored, so the cached banners
     * stay on screen.
     */
    public final void loadBanner() {
        String cache = ACache.get(getActivity()).getAsString("banner");
        if (cache != null) {
            Gson gson = new Gson();
            BannarData data = gson.fromJson(cache, BannarData.class);
            bannarList.clear();
            if (data.getData().size() > 0) {
                bannarList.addAll(data.getData());
                initDots(bannarList.size());
                // selectDot(0) must follow initDots, since it indexes the dots just created.
                selectDot(0);
                initBanner();
                bannerAdapter.notifyDataSetChanged();
            }
        }

        bindObservable(appClient.getBannerData(), new Action1<BannarData>() {
            @Override
            public void call(BannarData bannarData) {
                if (bannarData.getCode().equals("0000")) {
                    Gson gson = new Gson();
                    ACache.get(getActivity()).put("banner", gson.toJson(bannarData));
                    bannarList.clear();
                    if (bannarData.getData().size() > 0) {
                        bannarList.addAll(bannarData.getData());
                        initDots(bannarList.size());
                        selectDot(0);
                        initBanner();
                        bannerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }


    /**
     * The subset of page items shown in the five-column grid: allPageItems filtered to codes 002,
     * 001, 007, 009, 011 and 008. Click positions from headerViewAdapter index this list.
     */
    ArrayList<HomePageListData.PageItem> filteredPageItems = new ArrayList<>();
    /**
     * Shared with MyRecyclerViewAdapter, which reads this field for its count and rows. Clearing
     * or refilling it and then notifying updates the list in place.
     */
    ArrayList<HotServiceData.DataEntity> hotServices = new ArrayList<>();

    private String pendingText = "";
    private String pendingName = "";

    //首页功能
    public final void loadHomePage() {
        // Renders the cached page list and hot services if present, then starts two independent
        // requests: hot services and the page list. Either reply may arrive first. The adapters
        // read hotServices and filteredPageItems directly, so a hot-service reply that lands
        // earlier just fills the list the later adapter will read. The grid layout manager is
        // rebuilt on every call, including each pull-to-refresh.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getActivity(), 5);
        headRecyclerView.setHasFixedSize(true);
        headRecyclerView.setLayoutManager(gridLayoutManager);
        rvType.setHasFixedSize(true);
        // Starts an empty list that loadOnlineNumData fills on its next run.
        onlineItems = new ArrayList<>();
        String cache = ACache.get(getActivity()).getAsString("HomePageListData");
        // Without a cached page list, the hot-service cache is not read either. Both RecyclerViews
        // then stay without adapters until the page-list reply arrives.
        if (cache != null) {
            Gson gson = new Gson();
            HomePageListData data = gson.fromJson(cache, HomePageListData.class);
            allPageItems.clear();
            filteredPageItems.clear();
            pageItems = data.getData();
            allPageItems.addAll(pageItems);
            filteredPageItems.addAll(pageItems);

            String cacheHot = ACache.get(getActivity()).getAsString("HotServiceData");
            if (cacheHot != null) {
                Gson gsonHot = new Gson();
                HotServiceData dataHot = gsonHot.fromJson(cacheHot, HotServiceData.class);
                if (dataHot != null) {
                    hotServices.clear();
                    hotServices.addAll(dataHot.getData());
                }
            }
            // Removes every item whose code is not one of the six grid codes. Iterator.remove
            // avoids the ConcurrentModificationException that removing inside a for-each would
            // throw.
            Iterator<HomePageListData.PageItem> iterator = filteredPageItems.iterator();
            while (iterator.hasNext()) {
                HomePageListData.PageItem targetpageItem = iterator.next();
                if (!targetpageItem.getCode().equals("002") && !targetpageItem.getCode().equals("001") && !targetpageItem.getCode().equals("007")
                        && !targetpageItem.getCode().equals("009") && !targetpageItem.getCode().equals("011") && !targetpageItem.getCode().equals("008"))
                    iterator.remove();
            }
            // setTopIcons reads allPageItems, which must already hold the new data.
            setTopIcons();
            headerViewAdapter = new HomeHeaderViewAdapter(getActivity(), filteredPageItems, new MyClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    // An item whose openStatus is "0" shows the no-business dialog instead of
                    // opening. On this cached-data path, code 011 also sends a logged-out user to
                    // login first.
                    if (filteredPageItems != null && filteredPageItems.size() > 0) {
                        HomePageListData.PageItem item = filteredPageItems.get(position);
                        String code = item.getCode();
                        if (!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")) {
                            noBusinessDialog = new HomeNoBusinessDialog(getActivity(), item.getName());
                            noBusinessDialog.show();
                            return;
                        }
                        if ("011".equals(code) && !isLogin()) {
                            Intent mgNewLoginActivityIntent = new Intent(getActivity(), MGNewLoginActivity.class);
                            startActivity(mgNewLoginActivityIntent);
                            return;
                        }
                        MGServiceListActivityFactory.start((BaseActivity) getActivity(), item);

                    }
                }
            });
            headRecyclerView.setAdapter(headerViewAdapter);
            serviceAdapter = new MyRecyclerViewAdapter(hotServices, new MyClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    // The click position counts the header row at the top of rvType, so position 1
                    // maps to hotServices index 0. The blank cell after the last service opens nothing.
                    if (position > hotServices.size()) {
                        return;
                    }
                    HotServiceData.DataEntity entity = hotServices.get(position - 1);
                    if (!isLogin()) {
                        Intent mgNewLoginActivityIntent = new Intent(getActivity(), MGNewLoginActivity.class);
                        startActivity(mgNewLoginActivityIntent);
                    } else {
                        MGMakeAppoimentActivityFactory.start((BaseActivity) getActivity(), entity);
                    }
                }
            });
            //加载热门推荐
            headerRecyclerAdapter = new HeaderViewRecyclerAdapter(serviceAdapter);
            // headView, holding the grid, becomes rvType's header row, so hot-service positions in
            // rvType start at 1.
            headerRecyclerAdapter.addHeaderView(headView);
            rvType.setAdapter(headerRecyclerAdapter);
            headerViewAdapter.notifyDataSetChanged();
        }
        if (!dataLoaded) {
            showLoading(getResources().getString(R.string.inloading));
        }
        bindObservable(appClient.getHotServices(), new Action1<HotServiceData>() {
            @Override
            public void call(HotServiceData hotServiceData) {
                // Cleared before the code check. Only a "0000" reply with at least one entry is
                // cached and refills the list. The notify runs for any "0000" reply once the
                // adapter exists.
                hotServices.clear();
                if (hotServiceData.getCode().equals("0000")) {
                    if (hotServiceData.getData().size() > 0) {
                        Gson gson = new Gson();
                        ACache.get(getActivity()).put("HotServiceData", gson.toJson(hotServiceData));
                        hotServices.addAll(hotServiceData.getData());
                    }
                    if (serviceAdapter != null) {
                        headerRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
        bindObservable(appClient.getHomePageList(), new Action1<HomePageListData>() {
            @Override
            public void call(HomePageListData homePageListData) {
                // Ends the pull animation. closeLoading pairs only with the dialog shown while
                // dataLoaded was false.
                myHomePtrFrameLayout.refreshComplete();
                if (!dataLoaded) {
                    closeLoading();
                }
                Gson gson = new Gson();
                // The whole reply is cached whatever its code, and it replaces both item lists.
                ACache.get(getActivity()).put("HomePageListData", gson.toJson(homePageListData));
                allPageItems.clear();
                filteredPageItems.clear();
                pageItems = homePageListData.getData();
                voucherItem = homePageListData.getVoucher_item();
                allPageItems.addAll(pageItems);
                filteredPageItems.addAll(pageItems);
                Iterator<HomePageListData.PageItem> iterator = filteredPageItems.iterator();
                while (iterator.hasNext()) {
                    HomePageListData.PageItem targetpageItem = iterator.next();
                    if (!targetpageItem.getCode().equals("002") && !targetpageItem.getCode().equals("001") && !targetpageItem.getCode().equals("007")
                            && !targetpageItem.getCode().equals("009") && !targetpageItem.getCode().equals("011") && !targetpageItem.getCode().equals("008"))
                        iterator.remove();
                }
                setTopIcons();
                // The adapters are rebuilt over the fresh lists. This grid listener opens any item
                // whose openStatus is not "0".
                headerViewAdapter = new HomeHeaderViewAdapter(getActivity(), filteredPageItems, new MyClickListener() {
                    @Override
                    public final void onItemClick(View view, int position) {
                        if (filteredPageItems != null && filteredPageItems.size() > 0) {
                            HomePageListData.PageItem item = filteredPageItems.get(position);
                            String code = item.getCode();
                            if (!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")) {
                                noBusinessDialog = new HomeNoBusinessDialog(getActivity(), item.getName());
                                noBusinessDialog.show();
                                return;
                            }
                            MGServiceListActivityFactory.start((BaseActivity) getActivity(), item);
                        }
                    }
                });
                headRecyclerView.setAdapter(headerViewAdapter);
                serviceAdapter = new MyRecyclerViewAdapter(hotServices, new MyClickListener() {
                    @Override
                    public final void onItemClick(View view, int position) {
                        // The click position counts the header row at the top of rvType, so
                        // position 1 maps to hotServices index 0. The blank cell opens nothing.
                        if (position > hotServices.size()) {
                            return;
                        }
                        HotServiceData.DataEntity entity = hotServices.get(position - 1);
                        if (!isLogin()) {
                            Intent mgNewLoginActivityIntent = new Intent(getActivity(), MGNewLoginActivity.class);
                            startActivity(mgNewLoginActivityIntent);
                        } else {
                            MGMakeAppoimentActivityFactory.start((BaseActivity) getActivity(), entity);
                        }
                    }
                });
                //加载热门推荐
                headerRecyclerAdapter = new HeaderViewRecyclerAdapter(serviceAdapter);
                headerRecyclerAdapter.addHeaderView(headView);
                rvType.setAdapter(headerRecyclerAdapter);
                headerViewAdapter.notifyDataSetChanged();
                // A registration activity with both a name and an id shows its dialog once per id.
                // The stored id is compared first, the flag records whether it changed, and then
                // the new id is saved. Example: stored id A and reply id B set the flag to true
                // and show the dialog; a later reply with B matches and sets it to false.
                if (homePageListData.getActivity() != null && !TextUtils.isEmpty(homePageListData.getActivity().getActivityName()) && !TextUtils.isEmpty(homePageListData.getActivity().getActivityId())) {
                    if (CaiboSetting.getString(getActivity(), "redpacket_registerid", "").equals(homePageListData.getActivity().getActivityId())) {
                        CaiboSetting.putBoolean(getActivity(), "redpacket_register", false);
                    } else {
                        CaiboSetting.putBoolean(getActivity(), "redpacket_register", true);
                    }
                    CaiboSetting.putString(getActivity(), "redpacket_registerid", homePageListData.getActivity().getActivityId());
                    if (CaiboSetting.getBoolean(getActivity(), "redpacket_register")) {
                        if (homePageListData.getActivity() != null) {
                            RegisterRedPacketDialog d = new RegisterRedPacketDialog(getActivity(), new PopView.OnClickPopViewListener() {
                                @Override
                                public void OnClickPopView(int postion) {
                                    // Button position 1 sends a logged-out user to login; other
                                    // positions do nothing here.
                                    if (postion == 1) {
                                        if (!isLogin()) {
                                            Intent mgNewLoginActivityIntent = new Intent(getActivity(), MGNewLoginActivity.class);
                                            startActivity(mgNewLoginActivityIntent);
                                        }
                                    }
                                }
                            }, homePageListData.getActivity().getActivityPrice(), homePageListData.getActivity().getActivityName());
                            d.show();
                        }
                    }
                }
                // Posted so the scroll to the top runs after this callback has set the new
                // adapters.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(View.FOCUS_UP);
                    }
                });

            }

        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // Ends the pull and closes the dialog as the success path does. The views keep
                // whatever the cache rendered.
                myHomePtrFrameLayout.refreshComplete();
                Toast.makeText(getActivity(), "数据获取功能列表失败，请检查网络", Toast.LENGTH_LONG).show();
                if (!dataLoaded) {
                    closeLoading();
                }
            }
        });
    }

    /**
     * Holds every allPageItems entry with code 002, 011 or 001, in server order. Index 0 is the
     * left tile, 1 the right top and 2 the right bottom, for images, clicks and online labels
     * alike. Duplicate codes add more entries, but only the first three are used.
     */
    ArrayList<HomePageListData.PageItem> topItems = new ArrayList<>();

    public void setTopIcons() {
        topItems.clear();
        for (int i = 0; i < allPageItems.size(); i++) {
            if (allPageItems.get(i).getCode().equals("002") || allPageItems.get(i).getCode().equals("011") || allPageItems.get(i).getCode().equals("001")) {
                topItems.add(allPageItems.get(i));
            }
        }
        // Each tile picks its image from its item's code. topItems holds only codes 002, 011 and
        // 001, so one branch always matches and backImgDrawable is set. The left tile uses the
        // home_shu_ images and the two right tiles use the home_heng_ images.
        if (topItems.size() > 0) {
            BitmapDrawable backImgDrawable = null;
            if (topItems.get(0).getCode().equals("002")) {
                backImgDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_shu_nurse_img);
            }
            if (topItems.get(0).getCode().equals("011")) {
                backImgDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_shu_songyao_img);
            }
            if (topItems.get(0).getCode().equals("001")) {
                backImgDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_shu_liliao_img);
            }
            Bitmap homePageBackBitmap = backImgDrawable.getBitmap();
            showScaledBitmap(getActivity(), iv_home_left, homePageBackBitmap);
        }
        if (topItems.size() >= 2) {
            BitmapDrawable backImgDrawable = null;
            if (topItems.get(1).getCode().equals("002")) {
                backImgDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_nurse_img);
            }
            if (topItems.get(1).getCode().equals("011")) {
                backImgDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_songyao_img);
            }
            if (topItems.get(1).getCode().equals("001")) {
                backImgDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_liliao_img);
            }
            Bitmap homePageBackBitmap = backImgDrawable.getBitmap();
            showScaledBitmap(getActivity(), iv_home_right_top, homePageBackBitmap);
        }


        if (topItems.size() >= 3) {
            BitmapDrawable backImgDrawable = null;
            if (topItems.get(2).getCode().equals("002")) {
                backImgDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_nurse_img);
            }
            if (topItems.get(2).getCode().equals("011")) {
                backImgDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_songyao_img);
            }
            if (topItems.get(2).getCode().equals("001")) {
                backImgDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_liliao_img);
            }
            Bitmap homePageBackBitmap = backImgDrawable.getBitmap();
            showScaledBitmap(getActivity(), iv_home_right_bottom, homePageBackBitmap);
        }
    }

    @OnClick(R.id.home_left_iv)
    void onLeftClick() {
        if (topItems.size() > 0) {
            HomePageListData.PageItem item = topItems.get(0);
            MGServiceListActivityFactory.start((BaseActivity) getActivity(), item);
        }
    }

    @OnClick(R.id.home_right_top_iv)
    void onRightTopClick() {
        if (topItems.size() >= 2) {
            HomePageListData.PageItem item = topItems.get(1);
            MGServiceListActivityFactory.start((BaseActivity) getActivity(), item);
        }
    }

    @OnClick(R.id.home_right_bottom_iv)
    void onRightBottomClick() {
        if (topItems.size() >= 3) {
            HomePageListData.PageItem item = topItems.get(2);
            MGServiceListActivityFactory.start((BaseActivity) getActivity(), item);
        }
    }

    //服务列表
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {
        /**
         * Two-column hot-service cards. The count and rows come from the fragment's hotServices,
         * and clickListener is handed to every holder created.
         */
        private MyClickListener clickListener;
        private List<HotServiceData.DataEntity> services;

        public MyRecyclerViewAdapter(List<HotServiceData.DataEntity> services, MyClickListener clickListener) {
            this.services = services;
            this.clickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_homepage_service_new, parent, false);
            return new ViewHolder(view, clickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            // The one extra position past the data is drawn blank; getItemCount adds it.
            if (position >= hotServices.size()) {
                vh.tv_name.setText("");
                vh.tv_desc.setText("");
            } else {
                HotServiceData.DataEntity itemData = hotServices.get(position);
                vh.tv_name.setText(itemData.getServiceName());
                vh.tv_desc.setText(itemData.getDescrip());
            }

            // Colours follow position % 4, so each pair of rows forms a 2-by-2 block. Backgrounds
            // are grey at 1 and 2 and white at 0 and 3, a checkerboard. Names are red in the first
            // row of a pair (0, 1) and blue in the second (2, 3). Example: position 5 gives 5 % 4
            // = 1, a grey card with a red name.
            if (position % 4 == 1 || position % 4 == 2) {
                vh.ll_homepage.setBackgroundColor(getResources().getColor(R.color.home_recyclerview_item_grey_bg));
            } else {
                vh.ll_homepage.setBackgroundColor(getResources().getColor(R.color.white));
            }
            if (position % 4 == 0 || position % 4 == 1) {
                vh.tv_name.setTextColor(getResources().getColor(R.color.home_text_red));
            } else {
                vh.tv_name.setTextColor(getResources().getColor(R.color.home_text_blue));
            }

        }

        @Override
        public int getItemCount() {
            // One more than the service count. For example, 3 services give 4 cells, two full
            // rows. 4 services give 5 cells, leaving the blank cell alone in a third row.
            return hotServices.size() + 1;
        }

        /**
         * Binds its three views with ButterKnife and reports taps with getPosition(). That
         * position counts rvType's header, hence the position - 1 in the click listeners.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.name_tv)
            TextView tv_name;
            @Bind(R.id.desc_tv)
            TextView tv_desc;
            @Bind(R.id.homepage_ll)
            LinearLayout ll_homepage;
            private MyClickListener clickListener;

            public ViewHolder(View view, MyClickListener clickListener) {
                super(view);
                ButterKnife.bind(this, view);
                this.clickListener = clickListener;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, getPosition());
                }
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes both on every resume, in addition to the ten-minute timer, so returning from
        // another screen shows current counts.
        loadOnlineNumData();
        loadDealingOrder();
    }

    //订单消息
    protected final void loadDealingOrder() {
        // Hidden, with no request made, when no user is logged in or after closeMessage.
        if (CaiboApp.getInstance().getCurrentUser() == null || !CaiboSetting.getBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true)) {
            ll_message.setVisibility(View.GONE);
            return;
        }
        bindObservable(appClient.getDealingOrderCount(CaiboApp.getInstance().getCurrentUser().userId), new Action1<DealingOrderCount>() {
            @Override
            public void call(DealingOrderCount dealingOrderCount) {
                inquiryNum = dealingOrderCount.svData.svNumInquiry;
                dealingNum = dealingOrderCount.svData.svNum;
                // Both counts must be non-empty strings. If both are "0", the bar hides. Otherwise
                // it shows svNum, or svNumInquiry when svNum is "0". Example: svNum "0" and
                // svNumInquiry "3" show a count of 3.
                if (!TextUtils.isEmpty(inquiryNum) && !TextUtils.isEmpty(dealingNum)) {
                    if (dealingOrderCount.svData.svNum.equals("0") && dealingOrderCount.svData.svNumInquiry.equals("0")) {
                        ll_message.setVisibility(View.GONE);
                    } else {
                        ll_message.setVisibility(View.VISIBLE);
                        if (dealingOrderCount.svData.svNum.equals("0")) {
                            tvMessageInfo.setText(String.format("您当前有%s个待处理的预约，点击查看", dealingOrderCount.svData.svNumInquiry));
                        } else {
                            tvMessageInfo.setText(String.format("您当前有%s个待处理的预约，点击查看", dealingOrderCount.svData.svNum));
                        }
                    }
                } else {
                    ll_message.setVisibility(View.GONE);
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Used only to defer the scroll to the top after a page-list reply.
     */
    private Handler uiHandler = new Handler();
    /**
     * Request code linking jumpToChangeCity to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_GET_LOCATION = 1000;

    @OnClick(R.id.city_tv)
    void jumpToChangeCity() {
        startActivityForResult(new Intent(getActivity(), MGBaiduMapActivity.class), REQUEST_CODE_GET_LOCATION);
    }

    @OnClick(R.id.search_iv)
    void jumpToSearchTab() {
        Intent intent = new Intent(getActivity(), SearchTabActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.ll_message)
    public void jumpToOrderList() {
        // Opens the order list only while dealingNum is a non-zero count, so a bar showing only
        // the inquiry count does not respond.
        if (TextUtils.isEmpty(dealingNum) || dealingNum.equals("0")) {
            return;
        }
        startActivity(MyOrderListActivity.createIntent(getActivity()));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with the matching request code is applied, and it overwrites the
        // app-wide location fields. Missing Lon or Lan extras default to 0, stored as the string
        // 0.0.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_GET_LOCATION) {
                CaiboApp.getInstance().cityName = data.getStringExtra("city");
                CaiboApp.getInstance().longitude = String.valueOf(data.getDoubleExtra("Lon", 0));
                CaiboApp.getInstance().latitude = String.valueOf(data.getDoubleExtra("Lan", 0));
                CaiboApp.getInstance().setCityCode(data.getStringExtra("city_code"));
                CaiboApp.getInstance().address = data.getStringExtra("Address");
                CaiboApp.getInstance().province = data.getStringExtra("province");
                CaiboApp.getInstance().district = data.getStringExtra("district");
                mCity.setText(CaiboApp.getInstance().cityName);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reapplies the alpha last computed by onScrollChanged to the toolbar background before
        // the visibility change is passed on.
        mToolBar.getBackground().setAlpha(toolbarAlpha);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // super runs before unbind. The timer and any queued message 100 are then dropped, so no
        // loader runs after the views are cleared. A cancelled Timer cannot be reused, which is
        // why onCreateView makes a new one.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (refreshTask != null) {
            refreshTask.cancel();
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    public class BannarPagerAdapter extends PagerAdapter {
        private List<ImageView> imageViews;

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        HomeFirstPageFragmentNew fragment;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            imageViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BannarData.BannarContent content = fragment.bannarContents.get(position);
                    String bannarType = content.getJUMP_TYPE();
                    String userId = "";
                    String code = "";
                    String distance = "";
                    String h5_url = "";
                    if (!TextUtils.isEmpty(content.getUSER_ID())) {
                        userId = content.getUSER_ID();
                    }
                    if (!TextUtils.isEmpty(content.getROLECODE())) {
                        code = content.getROLECODE();
                    }
                    if (!TextUtils.isEmpty(content.getDISTANCE())) {
                        distance = content.getDISTANCE();
                    }
                    if (!TextUtils.isEmpty(content.getSERVICE_CODE())) {
                        h5_url = content.getSERVICE_CODE();
                    }

                    Intent intent = null;
                    if ("1".equals(bannarType) && !TextUtils.isEmpty(code)) {
                        intent = BaseHomePageActivity.createIntent(fragment.getActivity(), userId, code, 1, distance, h5_url);
                    } else if ("2".equals(bannarType)) {
                        fragment.bannarSelectListener.onBannarSelected();
                    } else if ("3".equals(bannarType)) {
                        intent = new Intent(fragment.getActivity(), ServiceProductionActivity.class);
                        intent.putExtra("h5_url", content.getANDROID_URL());
                    } else if ("4".equals(bannarType)) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(content.getANDROID_URL()));
                    } else if ("5".equals(bannarType)) {
                        intent = new Intent(fragment.getActivity(), VoiceTextViewActivity.class);
                    } else if ("6".equals(bannarType)) {
                        String goto_second_type = content.getGOTO_SECOND_TYPE() == null ? "" : content.getGOTO_SECOND_TYPE();
                        fragment.bindObservable(fragment.appClient.getServiceItems("008", "", "011"), new LoadingSubscribe<List<HomePageListData.PageItem>>() {
                                    @Override
                                    public void loadingNext(List<HomePageListData.PageItem> pageItems) {
                                        for (HomePageListData.PageItem item : pageItems) {
                                            if ("011".equals(item.getCode())) {
                                                HomeEndowmentListActivity.start((BaseActivity) fragment.getActivity(), item, goto_second_type);
                                            } else if ("008".equals(item.getCode())) {
                                                Intent intent = MaternalServiceActivity.createIntent(fragment.getActivity());
                                                intent.putExtra("translate", false);
                                                intent.putExtra("home_item", item);
                                                intent.putExtra("goto_second_type", goto_second_type);
                                                fragment.startActivity(intent);
                                            }
                                        }
                                    }

                                    @Override
                                    public void loadingError(Throwable e) {
                                    }
                                },
                                new NoTryCodeAction(fragment.getActivity()) {
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });
                    } else if ("7".equals(bannarType)) {
                        if (isLogin()) {
                            if (CaiboApp.getInstance().getCurrentUser().userStatus.equals("2")) {
                                intent = new Intent(fragment.getActivity(), ServiceProductionActivity.class);
                                intent.putExtra("h5_url", content.getANDROID_URL() + CaiboApp.getInstance().getCurrentUser().userId);
                            } else {
                                AlarmDialog dialog = new AlarmDialog(fragment.getActivity(), 1, new PopView.OnClickPopViewListener() {
                                    @Override
                                    public void OnClickPopView(int postion) {
                                        if (postion == 1) {
                                            Intent intent = new Intent(fragment.getActivity(), MGNewRealNameInfoActivity.class);
                                            startActivity(intent);
                                        }

                                    }
                                }, "", "请先完善信息");
                                dialog.setSubContent("再返回首页领取流量");
                                dialog.setLeftButtonText("我就不领");
                                dialog.setRightButtonText("完善信息");
                                dialog.show();
                            }

                        } else {
                            intent = new Intent(fragment.getActivity(), MGNewLoginActivity.class);
                        }
                    }
                    if (intent != null) {
                        fragment.startActivity(intent);
                    }
                }
            });


            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }
    }

    /**
     * Pages for the banner pager. contents is the fragment's bannarList itself, so getCount
     * follows that list. Each page is a new ImageView built in instantiateItem and removed in
     * destroyItem.
     */
    public class HomeBannerAdapter extends PagerAdapter {
        ArrayList<BannarData.BannarContent> contents;
        Context context;

        public HomeBannerAdapter(ArrayList<BannarData.BannarContent> contents, Context context) {
            this.contents = contents;
            this.context = context;

        }

        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Each page is a full-size ImageView stretched with FIT_XY. PIC_URL is loaded through
            // GlideUtil with banner_normal_bg passed as the default image.
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            GlideUtil.loadImage(context, contents.get(position).getPIC_URL(), imageView, R.drawable.banner_normal_bg);
            imageView.setTag(position);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps dispatch on JUMP_TYPE, and optional fields default to empty strings
                    // when absent. Types 1, 3, 4, 5, 7 and 11 may build an Intent that is started
                    // at the end. Type 2 calls the host activity's listener, and type 6 starts
                    // screens from its own reply. Any other type, or type 1 without ROLECODE, does
                    // nothing.
                    BannarData.BannarContent content = contents.get(position);
                    String bannarType = content.getJUMP_TYPE();
                    String userId = "";
                    String code = "";
                    String distance = "";
                    String h5_url = "";
                    if (!TextUtils.isEmpty(content.getUSER_ID())) {
                        userId = content.getUSER_ID();
                    }
                    if (!TextUtils.isEmpty(content.getROLECODE())) {
                        code = content.getROLECODE();
                    }
                    if (!TextUtils.isEmpty(content.getDISTANCE())) {
                        distance = content.getDISTANCE();
                    }
                    if (!TextUtils.isEmpty(content.getSERVICE_CODE())) {
                        // SERVICE_CODE is passed on as the h5_url argument for type 1.
                        h5_url = content.getSERVICE_CODE();
                    }

                    Intent intent = null;
                    if ("1".equals(bannarType) && !TextUtils.isEmpty(code)) {
                        intent = BaseHomePageActivity.createIntent(getActivity(), userId, code, 1, distance, h5_url);
                    } else if ("2".equals(bannarType)) {
                        bannarSelectListener.onBannarSelected();
                    } else if ("3".equals(bannarType)) {
                        intent = new Intent(getActivity(), ServiceProductionActivity.class);
                        intent.putExtra("h5_url", content.getANDROID_URL());
                    } else if ("4".equals(bannarType)) {
                        // Type 4 hands ANDROID_URL to whichever app can view it.
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(content.getANDROID_URL()));
                    } else if ("5".equals(bannarType)) {
                        intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                    } else if ("6".equals(bannarType)) {
                        // Type 6 requests the service items for codes 008 and 011. It starts a
                        // screen for each returned item with either code, passing
                        // GOTO_SECOND_TYPE, which is empty when absent. If both come back, both
                        // screens start in list order, and errors are ignored.
                        String goto_second_type = content.getGOTO_SECOND_TYPE() == null ? "" : content.getGOTO_SECOND_TYPE();
                        bindObservable(appClient.getServiceItems("008", "", "011"), new LoadingSubscribe<List<HomePageListData.PageItem>>() {
                                    @Override
                                    public void loadingNext(List<HomePageListData.PageItem> pageItems) {
                                        for (HomePageListData.PageItem item : pageItems) {
                                            if ("011".equals(item.getCode())) {
                                                HomeEndowmentListActivity.start((BaseActivity) getActivity(), item, goto_second_type);
                                            } else if ("008".equals(item.getCode())) {
                                                Intent intent = MaternalServiceActivity.createIntent(getActivity());
                                                intent.putExtra("translate", false);
                                                intent.putExtra("home_item", item);
                                                intent.putExtra("goto_second_type", goto_second_type);
                                                startActivity(intent);
                                            }
                                        }
                                    }

                                    @Override
                                    public void loadingError(Throwable e) {
                                    }
                                },
                                new NoTryCodeAction(getActivity()) {
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });
                    } else if ("7".equals(bannarType)) {
                        // Type 7 needs a logged-in user with userStatus "2", whose userId is
                        // appended to ANDROID_URL. Other logged-in users get a dialog whose button
                        // 1 opens real-name info, and logged-out users go to login.
                        if (isLogin()) {
                            if (CaiboApp.getInstance().getCurrentUser().userStatus.equals("2")) {
                                intent = new Intent(getActivity(), ServiceProductionActivity.class);
                                intent.putExtra("h5_url", content.getANDROID_URL() + CaiboApp.getInstance().getCurrentUser().userId);
                            } else {
                                AlarmDialog dialog = new AlarmDialog(getActivity(), 1, new PopView.OnClickPopViewListener() {
                                    @Override
                                    public void OnClickPopView(int postion) {
                                        if (postion == 1) {
                                            Intent intent = new Intent(getActivity(), MGNewRealNameInfoActivity.class);
                                            startActivity(intent);
                                        }

                                    }
                                }, "", "请先完善信息");
                                dialog.setSubContent("再返回首页领取流量");
                                dialog.setLeftButtonText("我就不领");
                                dialog.setRightButtonText("完善信息");
                                dialog.show();
                            }

                        } else {
                            intent = new Intent(getActivity(), MGNewLoginActivity.class);
                        }

                    }else if ("11".equals(bannarType)&&content.getHomeSerList().size()>0){

                            // Type 11 uses only the first entry of HomeSerList. A closed item,
                            // with openStatus "0", shows the no-business dialog and returns before
                            // any Intent starts. Codes 000 to 003 and 007 to 015 each map to one
                            // activity, which receives the item as the extra "item". Any other
                            // code opens nothing.
                            HomePageListData.PageItem item = content.getHomeSerList().get(0);
                            String itemCode = item.getCode();
                            if (!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")) {
                                noBusinessDialog = new HomeNoBusinessDialog(getActivity(), item.getName());
                                noBusinessDialog.show();
                                return;
                            }
                            if ("000".equals(itemCode)) {
                                intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                            } else if ("001".equals(itemCode)) {
                                intent = new Intent(getActivity(), ChineseMedicineTherapyActivity.class);
                            } else if ("002".equals(itemCode)) {
                                intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                            } else if ("003".equals(itemCode)) {
                                intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                            } else if ("007".equals(itemCode)) {
                                intent = new Intent(getActivity(), NurseWorkerActivity.class);
                            } else if ("008".equals(itemCode)) {
                                intent = new Intent(getActivity(),    MaternalServiceActivity.class);
                            } else if ("009".equals(itemCode)) {
                                intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                            } else if ("010".equals(itemCode)) {
                                intent = new Intent(getActivity(),  InternationalHealthCareActivity.class);
                            } else if ("011".equals(itemCode)) {
                                intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                            } else if ("012".equals(itemCode)) {
                                intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                            } else if ("013".equals(itemCode)) {
                                intent = new Intent(getActivity(),  Medical_InstrumentsActivity.class);
                            } else if ("014".equals(itemCode)) {
                                intent = new Intent(getActivity(),  HealthCheckUpListActivity.class);
                            } else if ("015".equals(itemCode)) {
                                intent = new Intent(getActivity(),  HomeEndowmentListActivity.class);
                            }
                            if(intent!=null)
                                intent.putExtra("item",item);

                    }
                    if (intent != null) {
                        startActivity(intent);
                    }

                }
            });


           // The page is added with lp and returned as its own key object, which isViewFromObject
           // compares by identity.
           container.addView(imageView, lp);

            return imageView;
        }

        /**
         * No page state is kept: restoreState ignores its input and saveState returns null, so
         * pages are always rebuilt from contents.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(ViewGroup view) {
        }
    }

    /*******优惠券********/
    private String voucherItem;

}
