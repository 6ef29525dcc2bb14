package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to clickServicedail. Debouncing in the base class means rapid repeated taps
 * trigger it only once.
 */
class MGRegistrationOrderActivity$$ViewBinder$7 extends DebouncingOnClickListener {
    final MGRegistrationOrderActivity$$ViewBinder binder;
    final MGRegistrationOrderActivity target;

    MGRegistrationOrderActivity$$ViewBinder$7(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.clickServicedail();
    }
}
