/*
 * Wires HomeFirstPageFragmentNew to its inflated layout. bind looks up each required view by id,
 * casts it into the matching fragment field and attaches debouncing click listeners that forward
 * taps to the fragment's handler methods. unbind sets the same fields back to null. In both
 * methods the base class handles its own views first through super. If an id is absent from the
 * layout, findRequiredView fails during bind, and its message names the field or method.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Parameterised on T so bind can write the fragment's fields directly. Those fields must keep
 * these names and stay non-private for this class, in the same package, to reach them.
 */
public class HomeFirstPageFragmentNew$$ViewBinder<T extends HomeFirstPageFragmentNew> extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // Plain field bindings. findRequiredView fails when the id is absent from source. castView
        // casts to the field's declared type and reports a wrong view type as an error naming the
        // field.
        target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.home_scrollview, "field 'mScrollView'"), R.id.home_scrollview, "field 'mScrollView'");
        target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.home_advertisement_viewpager, "field 'mViewpager'"), R.id.home_advertisement_viewpager, "field 'mViewpager'");
        target.mDotsLinearLayout = finder.castView(finder.findRequiredView(source, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'"), R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
        target.ll_scrollview = finder.castView(finder.findRequiredView(source, R.id.scrollview_ll, "field 'll_scrollview'"), R.id.scrollview_ll, "field 'll_scrollview'");
        target.myHomePtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.myptrframelayout, "field 'myHomePtrFrameLayout'"), R.id.myptrframelayout, "field 'myHomePtrFrameLayout'");
        target.rvType = finder.castView(finder.findRequiredView(source, R.id.homepage_rv_type, "field 'rvType'"), R.id.homepage_rv_type, "field 'rvType'");
        target.tv_home_nurse_num = finder.castView(finder.findRequiredView(source, R.id.home_nurse_online_num_tv, "field 'tv_home_nurse_num'"), R.id.home_nurse_online_num_tv, "field 'tv_home_nurse_num'");
        target.tv_home_homecare_num = finder.castView(finder.findRequiredView(source, R.id.home_homecare_online_num_tv, "field 'tv_home_homecare_num'"), R.id.home_homecare_online_num_tv, "field 'tv_home_homecare_num'");
        target.tv_home_guahao_num = finder.castView(finder.findRequiredView(source, R.id.home_guahao_online_num_tv, "field 'tv_home_guahao_num'"), R.id.home_guahao_online_num_tv, "field 'tv_home_guahao_num'");
        target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'");
        // view is reused for each id that needs both a field and a click listener, so the listener
        // goes on the same instance just stored in the field.
        View view;
        view = finder.findRequiredView(source, R.id.search_iv, "field 'mHomesearchImg' and method 'jumpToSearchTab'");
        target.mHomesearchImg = finder.castView(view, R.id.search_iv, "field 'mHomesearchImg'");
        // DebouncingOnClickListener drops taps that arrive before it re-enables itself on the main
        // thread, so a rapid double tap reaches the handler once. The final target is captured for
        // the callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToSearchTab();
            }
        }
        );
        view = finder.findRequiredView(source, R.id.city_tv, "field 'mCity' and method 'jumpToChangeCity'");
        target.mCity = finder.castView(view, R.id.city_tv, "field 'mCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToChangeCity();
            }
        }
        );
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title_iv, "field 'mTitle'"), R.id.title_iv, "field 'mTitle'");
        target.tvMessageInfo = finder.castView(finder.findRequiredView(source, R.id.message_info, "field 'tvMessageInfo'"), R.id.message_info, "field 'tvMessageInfo'");
        view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'jumpToOrderList'");
        target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToOrderList();
            }
        }
        );
        view = finder.findRequiredView(source, R.id.home_left_iv, "field 'iv_home_left' and method 'onLeftClick'");
        target.iv_home_left = finder.castView(view, R.id.home_left_iv, "field 'iv_home_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick();
            }
        }
        );
        view = finder.findRequiredView(source, R.id.home_right_top_iv, "field 'iv_home_right_top' and method 'onRightTopClick'");
        target.iv_home_right_top = finder.castView(view, R.id.home_right_top_iv, "field 'iv_home_right_top'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightTopClick();
            }
        }
        );
        view = finder.findRequiredView(source, R.id.home_right_bottom_iv, "field 'iv_home_right_bottom' and method 'onRightBottomClick'");
        target.iv_home_right_bottom = finder.castView(view, R.id.home_right_bottom_iv, "field 'iv_home_right_bottom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightBottomClick();
            }
        }
        );
        // The close button is wired only to closeMessage and has no field, so unbind has nothing
        // of its own to clear.
        view = finder.findRequiredView(source, R.id.close, "method 'closeMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeMessage();
            }
        }
        );
    }

    /**
     * Nulls each of the eighteen fields set in bind so the fragment holds no views of a destroyed
     * layout. The click listeners remain on the views themselves.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mScrollView = null;
        target.mViewpager = null;
        target.mDotsLinearLayout = null;
        target.ll_scrollview = null;
        target.myHomePtrFrameLayout = null;
        target.rvType = null;
        target.tv_home_nurse_num = null;
        target.tv_home_homecare_num = null;
        target.tv_home_guahao_num = null;
        target.mToolBar = null;
        target.mHomesearchImg = null;
        target.mCity = null;
        target.mTitle = null;
        target.tvMessageInfo = null;
        target.ll_message = null;
        target.iv_home_left = null;
        target.iv_home_right_top = null;
        target.iv_home_right_bottom = null;
    }
}
