/*
 * Provides a base activity that holds the setup its subclasses share: dependency injection,
 * EventBus registration, analytics hooks, layout binding, dialogs, keyboard helpers and network
 * calls. onCreate builds the Dagger component and injects mAppClient and mAccountManager before a
 * subclass's own onCreate code runs. The int overload of setContentView then wires the toolbar and
 * binds optional views such as the error panel, loading view and refresh layouts. Requests made
 * with bindObservable join a CompositeSubscription that onDestroy unsubscribes, and their failures
 * go either to the caller or to the retry panel that handleNetworkError shows. Static fields for
 * the resumed activity, the order data and peizhen are shared by every instance.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eguan.monitor.EguanMonitorAgent;
import com.eguan.monitor.b.a;
import com.umeng.analytics.MobclickAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.GetRongToken;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.SaveCallData;
import com.sylevo.cp365.customview.ImageLogoAnimationDialog;
import com.sylevo.cp365.customview.MDProgressDialog;
import com.sylevo.cp365.customview.PtrHeaderView;
import com.sylevo.cp365.di.component.ActivityComponent;
import com.sylevo.cp365.di.component.DaggerActivityComponent;
import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.VoucherRedPacketDialog;
import com.sylevo.cp365.events.CloseActivityEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.LogUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.app.DemoContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Subclasses get the toolbar, view binding and refresh setup only when they set their layout
 * through setContentView(int), since only that overload is overridden here.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Tag passed to LogUtils.log, for example by addFragment when it logs each fragment it adds.
     */
    static final String TAG = LogUtils.makeLogTag(BaseActivity.class);
    /**
     * Set in onResume, so it points at whichever BaseActivity was resumed most recently.
     */
    protected static BaseActivity currActivity;//当前显示的activity
    /**
     * Static, so a value stored through setOrderInfoData in one activity is what getOrderInfoData
     * returns in every other activity. It starts as an empty OrderInfoData rather than null.
     */
    private static OrderInfoData orderInfoData = new OrderInfoData();
    /**
     * Static and mutable, so setPeizhen changes the value for all instances.
     */
    public static String peizhen = "驻院代表";

    @Inject
    public AppClient mAppClient;
    @Inject
    AccountManager mAccountManager;
    /**
     * Built in initActivityGraph. It is kept after injection but not read again in this class.
     */
    private ActivityComponent component;
    private Toast mToast;
    /**
     * A single progress dialog is created lazily and reused by showDialog and closeDialog.
     */
    private MDProgressDialog mDialog;
    Freash freshListener;
    public DisplayMetrics dm;
    float density;
    @Nullable
    @Bind(R.id.network_error_refresh)
    TextView tvRefresh;
    @Nullable
    @Bind(R.id.include_ll_network_error)
    LinearLayout ll_network_error;
    /**
     * False while the network error panel is visible, and set back to true when the user taps
     * refresh.
     */
    boolean NET_TAG = true;
    //代表ActionBar
    private Toolbar mActionBarToolbar;
    HtmlFontUtil mFontUtil;
    @Nullable
    @Bind(R.id.include_ll_loading)
    LinearLayout ll_loading;
    @Nullable
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    // 下拉刷新
    @Nullable
    @Bind(R.id.ptrframelayout)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Replaced by getmCompositeSubscription once it has been unsubscribed, so callers should go
     * through that getter rather than use the field directly.
     */
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private ImageLogoAnimationDialog animationDialog;
    /**
     * Formats dates as eight-digit year, month and day strings.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    public static String getPeizhen() {
        return peizhen;
    }

    public static void setPeizhen(String peizhen) {
        BaseActivity.peizhen = peizhen;
    }

    private void initActivityGraph() {

        component = DaggerActivityComponent.builder().appComponent(CaiboApp
                .getInstance().getAppComponent()).activityModule(new ActivityModule(this)).build();

        component.inject(this);
    }

    /**
     * Called from onCreate. dm is the DisplayMetrics object of the Resources returned by the
     * overridden getResources, so it already reflects the reset configuration.
     */
    private void initDensity() {
        // 获取屏幕分辨率
        dm = getResources().getDisplayMetrics();
        mFontUtil = new HtmlFontUtil();
        density =  dm.density;
    }

    /**
     * Adds 0.5 before truncating so the result is rounded. For example, with density 1.5, 3dp
     * gives 4.5 + 0.5 = 5.0, which becomes 5 px, and with density 2.0, 10dp gives 20.5, which
     * becomes 20 px.
     */
    public int dip2px(float f) {
        return (int) ((f * density) + 0.5F);
    }

    /**
     * Truncates without rounding. For example, with scaledDensity 2.75, 14sp gives 38.5, which
     * becomes 38.
     */
    protected int getDensityBySP(int SP) {
        return (int) (dm.scaledDensity * SP);
    }

    /**
     * A null observable calls onError at once with a SecurityThrowable and never subscribes.
     * Otherwise the work runs on a new thread, results arrive on the main thread, and
     * AppObservable.bindActivity ties delivery to this activity.
     */
    public <T> void bindObservable(Observable<T> observable, final Action1<T> onNext, final Action1<Throwable> onError) {
        if (observable == null) {
            onError.call(new SecurityThrowable("您还未登录"));
        } else {
            // Adding to the composite lets onDestroy cancel the request, and the getter supplies a
            // fresh composite if the old one was already unsubscribed.
            getmCompositeSubscription().add(
                    AppObservable.bindActivity(BaseActivity.this, observable).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(onNext, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // When the layout includes the error panel, the caller's
                                    // onError is not called; the failure only shows the retry
                                    // panel. Callers that close a progress dialog in onError
                                    // therefore leave it open in that case.
                                    if (ll_network_error != null) {
                                        handleNetworkError(throwable, observable, onNext, onError);
                                    } else {
                                        onError.call(throwable);
                                    }

                                }
                            }));
        }
    }

    /**
     * Each call replaces the refresh click listener, so a tap retries only the most recently
     * failed observable with its original onNext and onError.
     */
    public <T> void handleNetworkError(Throwable throwable, final Observable<T> observable, final Action1<T> onNext, final Action1<Throwable> onError) {
        if (ll_network_error != null) {
            NET_TAG = false;
            ll_network_error.setVisibility(View.VISIBLE);
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry re-enters bindObservable, so a second failure shows the panel
                    // again and installs a new listener.
                    NET_TAG = true;
                    ll_network_error.setVisibility(View.GONE);
                    showLoading();
                    bindObservable(observable, onNext, onError);
                }
            });
        }
    }

    /**
     * Adds the fragment only when the container is empty. This avoids a duplicate when the
     * fragment manager has already restored a fragment there after recreation.
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        if (getSupportFragmentManager().findFragmentById(containerViewId) == null) {
            LogUtils.log(TAG, "addfragment: " + fragment);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(containerViewId, fragment);
            // Neither helper adds the change to the back stack. commit() throws
            // IllegalStateException if it is called after the activity state has been saved.
            ft.commit();
        }
    }

    /**
     * Always swaps the fragment, whatever the container currently holds.
     */
    protected void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(containerViewId, fragment);
        ft.commit();
    }


    public CompositeSubscription getmCompositeSubscription() {
        // An unsubscribed CompositeSubscription immediately unsubscribes anything later added to
        // it, so a new one is created in that case instead of reusing it.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        } else if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first so that subclass code running after super.onCreate can use
        // mAppClient.
        initActivityGraph();
        // Registration lets a posted CloseActivityEvent reach onEvent, which finishes every
        // registered BaseActivity at once. onDestroy unregisters it again.
        EventBus.getDefault().register(this);
        MobclickAgent.a();
        initDensity();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels every request added through bindObservable so its callbacks don't touch views
        // after destruction.
        if (mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    public void onEvent(CloseActivityEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard through the decor view's window token before the activity leaves
        // the foreground.
        hideKeyboard();
        super.onPause();
        MobclickAgent.onPause(this);
        EguanMonitorAgent.a();
        a.b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        currActivity = this;
        MobclickAgent.onResume(this);
        EguanMonitorAgent.a();
        a.a(this);
    }

    public void readyGo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be inflated first, because the toolbar lookup and ButterKnife.bind below
        // both search the new view tree.
        super.setContentView(layoutResID);
        // getactionBarToolbar calls setSupportActionBar when the toolbar is found, which is why
        // getSupportActionBar below can return non-null.
        if (getactionBarToolbar() != null) {
            getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {

                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.icon_back_bg);

            }

        }
        // Fields marked @Nullable stay null when the layout lacks their ids, and the rest of the
        // class checks for null before using them.
        ButterKnife.bind(this);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        }
        if (mPtrFrameLayout != null) {
            // Configures the pull-down header: pull resistance 1.7, refresh starting at 1.2 times
            // the header height, closing durations of 200 ms and 1000 ms, and refresh starting on
            // release instead of while pulling. The header stays visible while refreshing.
            mPtrFrameLayout.setResistance(1.7f);
            mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            mPtrFrameLayout.setDurationToClose(200);
            mPtrFrameLayout.setDurationToCloseHeader(1000);
            mPtrFrameLayout.setPullToRefresh(false);
            mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
            PtrHeaderView header = new PtrHeaderView(this);
            mPtrFrameLayout.setHeaderView(header);
            // The header is both the displayed view and a UI handler, so it receives the pull and
            // refresh state changes.
            mPtrFrameLayout.addPtrUIHandler(header);
        }
    }

    protected void doMobClick(String eventId, String label) {
        MobclickAgent.onEvent(this, eventId, label);
    }

    /**
     * Empty or null text is ignored. A single Toast is reused, so rapid calls update the visible
     * message instead of queueing several toasts.
     */
    public void showToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            if (mToast == null) {
                mToast = Toast.makeText(this, toast, Toast.LENGTH_SHORT);
            }
            mToast.setText(toast);
            mToast.show();
        }
    }

    public void showAlert(String message, String title) {

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })

                .show();
    }

    /**
     * Confirming asks the server through saveCall for the number to dial. Only a "0000" code with
     * a non-empty server number starts ACTION_CALL, and any other code shows the server's message
     * as a toast.
     */
    public void showDailDialog(final String userId, final String orderId, final String serverId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否拨打服务人员电话");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                showDialog("请稍等...");
                bindObservable(mAppClient.saveCall(userId, orderId, serverId), new Action1<SaveCallData>() {
                    @Override
                    public void call(SaveCallData data) {
                        closeDialog();
                        if (data.getCode().equals("0000")) {
                            if (!TextUtils.isEmpty(data.getData().getServerNum())) {
                                Intent intent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + data.getData().getServerNum()));
                                startActivity(intent);
                                // The choice dialog is dismissed only after the call starts, so an
                                // empty number leaves it open with the progress dialog closed.
                                dialog.dismiss();
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorAction(BaseActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        // ErrorAction's own handling runs first, then the progress dialog is
                        // closed and the error message is shown. This handler is skipped when the
                        // layout has the network error panel, as bindObservable explains.
                        super.call(throwable);
                        closeDialog();
                        showToast(throwable.getMessage());
                    }
                });
            }
        });
        builder.show();
    }


    /**
     * Empty or null text shows nothing. Otherwise the single reused dialog takes the new message
     * and can be dismissed by tapping outside or pressing back.
     */
    public void showDialog(String string) {
        if (!TextUtils.isEmpty(string)) {
            if (mDialog == null) {
                mDialog = new MDProgressDialog(this);
            }
            mDialog.setMessage(string);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    /**
     * Does nothing if showDialog never created the dialog.
     */
    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Lazily creates the animation dialog once and reuses it on later calls.
     */
    public void showImageLogoDialog() {
        if (animationDialog == null) {
            animationDialog = new ImageLogoAnimationDialog(this);
        }
        animationDialog.setCancelable(true);
        animationDialog.show();
    }

    public void closeImageLogoDialog() {
        if (animationDialog != null) {
            animationDialog.dismiss();
        }
    }

    /**
     * Replaces any earlier listener, and a null argument clears it.
     */
    public void setFresh(Freash freash) {
        this.freshListener = freash;
    }

    public interface Freash {
        void onRefresh();
    }

    /**
     * Uses the given view's window token, so that view must be attached to a window.
     */
    public void hideKeyBoadr(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
    }

    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public void showOrhideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    public boolean isKeyBoradOpen() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * Uses the decor view's token, so this works even when no particular view has focus.
     */
    public void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘

    }

    protected void showLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
        }

    }

    protected void closeLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }

    }

    /**
     * Confirming opens WebExternalActivity with the link under the "url" extra.
     */
    public void showRedPacketDialog(String str, final String url) {
        VoucherRedPacketDialog voucherRedPacketDialog = new VoucherRedPacketDialog(this, new VoucherRedPacketDialog.ISureListener() {
            @Override
            public void onSure() {
                Intent intent = new Intent(BaseActivity.this, WebExternalActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }

        });
        voucherRedPacketDialog.show();
    }

    /**
     * Static so any Context can use it. It returns true when either the GPS or the network
     * location provider is enabled, and false only when both are off.
     */
    public static final boolean isOPen(final Context context) {

        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * The settings screen is started from this activity, not from the context passed in, which is
     * used only to build the dialog.
     */
    public void showOpenGps(Context activity) {
        AlarmDialog dialog = new AlarmDialog(activity, 1, new AlarmDialog.ISureListener() {
            @Override
            public void onSure() {
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        }, "定位服务未开启", "定位服务未开启，请到“设置>隐私>定位服务”中开启定位服务，获取您的定位信息");
        dialog.setSureText("去设置");
        dialog.setCancelText("暂不");
        dialog.show();
    }

    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public void setOrderInfoData(OrderInfoData orderInfoData) {
        BaseActivity.orderInfoData = orderInfoData;
    }

    /**
     * The user getters below read CaiboApp's user info on each call, so they reflect changes that
     * getRongTokenMethod writes there.
     */
    public boolean isLogin() {
        return CaiboApp.getInstance().isLogin();
    }

    public String getUserId_2() {
        return CaiboApp.getInstance().getUserInfo().userId;
    }

    public String getHeadImgUrl() {
        return CaiboApp.getInstance().getUserInfo().userHeadPicUrl;
    }

    public String getUserName() {
        return CaiboApp.getInstance().getUserInfo().trueName;
    }


    /**
     * Looks up the toolbar lazily and installs it as the support action bar the first time it is
     * found. If the layout has no toolbar, the field stays null and the lookup runs again on each
     * call.
     */
    public Toolbar getactionBarToolbar() {

        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }


    /**
     * On a "0000" response this records the id, head image and name in CaiboApp and DemoContext,
     * then connects RongIM with the returned token and opens a private chat with chatId once the
     * connection succeeds. A token error or connection failure does nothing.
     */
    protected void getRongTokenMethod(final String user_id, final String user_name, final String user_head, final String chatId, final String chatname) {
        bindObservable(mAppClient.getRongToken(user_id, user_name, user_head), new Action1<GetRongToken>() {
            public void call(GetRongToken data) {
                if(data.getCode().equals("0000")){
                    CaiboApp.getInstance().getUserInfo().setUserId(user_id);
                    CaiboApp.getInstance().getUserInfo().setUserHeadPicUrl(user_head);
                    Uri headPic = Uri.parse(user_head);
                    CaiboApp
                            .getInstance()
                            .getUserInfo()
                            .setUserTrueName(user_name);
                    DemoContext.getInstance()
                            .setUserImformation(user_id, user_name, headPic);

                    RongIM.connect(data.getResult().getRl_token(), new RongIMClient.ConnectCallback() {

                        /**
                         * Token 错误
                         */
                        @Override
                        public void onTokenIncorrect() {

                        }

                        /**
                         * 连接融云成功
                         *
                         * @param userid 当前 token 对应的用户 id
                         */
                        @Override
                        public void onSuccess(String userid) {
                            RongIM.getInstance().startPrivateChat(BaseActivity.this, chatId, chatname);
                        }

                        /**
                         * 连接融云失败
                         *
                         * @param errorCode 错误码
                         */
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
            }
        }, new ErrorAction(this) {
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Same token fetch and user-info update as the five-argument version, but it only connects and
     * opens no chat afterwards.
     */
    protected void getRongTokenMethod(final String user_id, final String user_name, final String user_head) {
        bindObservable(mAppClient.getRongToken(user_id, user_name, user_head), new Action1<GetRongToken>() {
            public void call(GetRongToken data) {
                if(data.getCode().equals("0000")){
                    CaiboApp.getInstance().getUserInfo().setUserId(user_id);
                    CaiboApp.getInstance().getUserInfo().setUserHeadPicUrl(user_head);
                    Uri headPic = Uri.parse(user_head);
                    CaiboApp
                            .getInstance()
                            .getUserInfo()
                            .setUserTrueName(user_name);
                    DemoContext.getInstance()
                            .setUserImformation(user_id, user_name, headPic);

                    RongIM.connect(data.getResult().getRl_token(), new RongIMClient.ConnectCallback() {
                        /**
                         * Token 错误
                         */
                        @Override
                        public void onTokenIncorrect() {
                        }
                        /**
                         * 连接融云成功
                         *
                         * @param userid 当前 token 对应的用户 id
                         */
                        @Override
                        public void onSuccess(String userid) {

                        }
                        /**
                         * 连接融云失败
                         *
                         * @param errorCode 错误码
                         */
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
            }
        }, new ErrorAction(this) {
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Reads the token stored under "DEMO_TOKEN". When that key is missing, the fallback "default"
     * triggers a fresh fetch that then opens the chat. Otherwise this connects with the stored
     * token and opens the chat with chatId on success.
     */
    public void reconnect(final String chatId, final String chatname) {
        String token = DemoContext.getInstance().getSharedPreferences().getString("DEMO_TOKEN", "default");

        if (token.equals("default")) {
            getRongTokenMethod(CaiboApp.getInstance().getUserInfo().userId, CaiboApp.getInstance().getUserInfo().userName, CaiboApp.getInstance().getUserInfo().userHeadPicUrl, chatId, chatname);
        } else {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {


                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {


                    RongIM.getInstance().startPrivateChat(BaseActivity.this, chatId, chatname);

                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }

            });
        }
    }

    /**
     * Fire-and-forget: the subscription is neither bound to the activity nor added to the
     * composite, so it keeps running after destruction. Both the result and any error are ignored,
     * and each is delivered on a new thread rather than the main thread.
     */
    public void getSyncStep(final String userid, final String latitude, final String longitude, final String value, final String nowtime) {
        mAppClient.syncStep(userid, latitude, longitude, value, nowtime)
                .subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }

                });
    }

    /**
     * 禁用系统字体和字号大小对xml样式的影响
     */
    @Override
    public Resources getResources() {
        // Resets the configuration to defaults every time resources are requested, so each caller,
        // including initDensity, sees the default font scale whatever the system setting is.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


}
