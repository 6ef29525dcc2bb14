package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to jumpToSiXin. The base class ignores a second tap that arrives before the
 * first has finished.
 */
class MGRegistrationOrderActivity$$ViewBinder$5 extends DebouncingOnClickListener {
    final MGRegistrationOrderActivity$$ViewBinder binder;
    final MGRegistrationOrderActivity target;

    MGRegistrationOrderActivity$$ViewBinder$5(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.jumpToSiXin();
    }
}
