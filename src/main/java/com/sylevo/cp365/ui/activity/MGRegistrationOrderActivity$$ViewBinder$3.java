package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to onSelectProvider. Taps arriving before the previous click has finished are
 * ignored by the base class.
 */
class MGRegistrationOrderActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final MGRegistrationOrderActivity$$ViewBinder binder;
    final MGRegistrationOrderActivity target;

    MGRegistrationOrderActivity$$ViewBinder$3(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onSelectProvider();
    }
}
