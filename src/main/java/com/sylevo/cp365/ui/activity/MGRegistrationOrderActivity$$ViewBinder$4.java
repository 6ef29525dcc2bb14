package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to clickHotLine. The debouncing base class keeps a quick double tap from
 * calling it twice.
 */
class MGRegistrationOrderActivity$$ViewBinder$4 extends DebouncingOnClickListener {
    final MGRegistrationOrderActivity$$ViewBinder binder;
    final MGRegistrationOrderActivity target;

    MGRegistrationOrderActivity$$ViewBinder$4(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.clickHotLine();
    }
}
