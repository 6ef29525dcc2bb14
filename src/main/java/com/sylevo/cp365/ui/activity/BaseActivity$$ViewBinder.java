/*
 * Fills five BaseActivity fields from the screen's views on bind and clears them on unbind. Each
 * lookup is optional, so a layout without one of these ids leaves that field null instead of
 * failing.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the optional views that BaseActivity handles for every screen whose layout has them.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findOptionalView returns null for an absent id and castView passes that null through, so
        // code using these fields must check for null.
        view = finder.findOptionalView(source, R.id.network_error_refresh, null);
        target.tvRefresh = finder.castView(view, R.id.network_error_refresh, "field 'tvRefresh'");
        view = finder.findOptionalView(source, R.id.include_ll_network_error, null);
        target.ll_network_error = finder.castView(view, R.id.include_ll_network_error, "field 'll_network_error'");
        view = finder.findOptionalView(source, R.id.include_ll_loading, null);
        target.ll_loading = finder.castView(view, R.id.include_ll_loading, "field 'll_loading'");
        view = finder.findOptionalView(source, R.id.swiperefreshlayout, null);
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        view = finder.findOptionalView(source, R.id.ptrframelayout, null);
        target.mPtrFrameLayout = finder.castView(view, R.id.ptrframelayout, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the screen's layout is gone.
        target.tvRefresh = null;
        target.ll_network_error = null;
        target.ll_loading = null;
        target.mSwipeRefreshLayout = null;
        target.mPtrFrameLayout = null;
    }
}
