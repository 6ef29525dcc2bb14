package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to confirmBtn. The debouncing base class drops a tap arriving before the
 * previous click has finished.
 */
class MGRegistrationOrderActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final MGRegistrationOrderActivity$$ViewBinder binder;
    final MGRegistrationOrderActivity target;

    MGRegistrationOrderActivity$$ViewBinder$2(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.confirmBtn();
    }
}
