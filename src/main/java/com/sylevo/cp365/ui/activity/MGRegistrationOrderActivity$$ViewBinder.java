/*
 * Wires MGRegistrationOrderActivity to its layout the ButterKnife way. bind first lets
 * BaseActivity$$ViewBinder bind the inherited fields, then looks up eight TextViews by id and
 * attaches five listeners, each forwarding a click to one package-private method of the activity.
 * unbind reverses only the field part, nulling the eight TextViews after super.unbind, while the
 * listeners stay on their views. The ids and field names here must match the @Bind and @OnClick
 * annotations in the activity, or a lookup fails at bind time.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the registration order's views and wires its five click listeners, after the BaseActivity
 * fields bound by super.
 */
public class MGRegistrationOrderActivity$$ViewBinder<T extends MGRegistrationOrderActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Binds BaseActivity's own fields first; without this call those inherited fields would
        // stay unset.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view does not fit the field's type; the quoted text names the field in that error
        // message.
        target.tvServiceName = finder.castView(finder.findRequiredView(source, R.id.registration_service_name_tv, "field 'tvServiceName'"), R.id.registration_service_name_tv, "field 'tvServiceName'");
        target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.registration_order_id_tv, "field 'tvOrderId'"), R.id.registration_order_id_tv, "field 'tvOrderId'");
        target.tvServiceTime = finder.castView(finder.findRequiredView(source, R.id.registration_service_time_tv, "field 'tvServiceTime'"), R.id.registration_service_time_tv, "field 'tvServiceTime'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.registration_status_tv, "field 'tvStatus'"), R.id.registration_status_tv, "field 'tvStatus'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.registration_price_tv, "field 'tvPrice'"), R.id.registration_price_tv, "field 'tvPrice'");
        target.tvVoucher = finder.castView(finder.findRequiredView(source, R.id.registration_voucher_tv, "field 'tvVoucher'"), R.id.registration_voucher_tv, "field 'tvVoucher'");
        target.tvServerName = finder.castView(finder.findRequiredView(source, R.id.registration_server_name_tv, "field 'tvServerName'"), R.id.registration_server_name_tv, "field 'tvServerName'");
        target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.registration_distance_tv, "field 'tvDistance'"), R.id.registration_distance_tv, "field 'tvDistance'");
        // view is reused for each clickable view, since none of these five is kept in a field and
        // each is needed only long enough to attach its listener.
        view = finder.findRequiredView(source, R.id.registration_confirm_btn, "method 'confirmBtn'");
        // The listener holds a strong reference to target, so the activity stays reachable for as
        // long as this view does.
        view.setOnClickListener(new ConfirmBtnClickListener(this, target));
        view = finder.findRequiredView(source, R.id.registration_provider_btn, "method 'onSelectProvider'");
        view.setOnClickListener(new SelectProviderClickListener(this, target));
        view = finder.findRequiredView(source, R.id.registration_hotline_tv, "method 'clickHotLine'");
        view.setOnClickListener(new HotLineClickListener(this, target));
        view = finder.findRequiredView(source, R.id.registration_sixin_btn, "method 'jumpToSiXin'");
        view.setOnClickListener(new SiXinClickListener(this, target));
        view = finder.findRequiredView(source, R.id.registration_service_dial_btn, "method 'clickServicedail'");
        view.setOnClickListener(new ServiceDialClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling these lets the views be collected while the activity object lives on; code that
        // reads a field after unbind gets null.
        target.tvServiceName = null;
        target.tvOrderId = null;
        target.tvServiceTime = null;
        target.tvStatus = null;
        target.tvPrice = null;
        target.tvVoucher = null;
        target.tvServerName = null;
        target.tvDistance = null;
    }

    /**
     * Forwards a click to confirmBtn. The debouncing base class drops a tap arriving before the
     * previous click has finished.
     */
    static class ConfirmBtnClickListener extends DebouncingOnClickListener {
        final MGRegistrationOrderActivity$$ViewBinder binder;
        final MGRegistrationOrderActivity target;

        /**
         * Called from bind with this binder and the target being bound.
         */
        ConfirmBtnClickListener(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity target) {
            this.binder = binder;
            this.target = target;
        }

        /**
         * Called from DebouncingOnClickListener.onClick, whose gate in ButterKnife is static, so a
         * tap on any other debounced button before it reopens is dropped as well.
         */
        @Override
        public void doClick(View view) {
            this.target.confirmBtn();
        }
    }

    /**
     * Forwards a click to onSelectProvider. Taps arriving before the previous click has finished are
     * ignored by the base class.
     */
    static class SelectProviderClickListener extends DebouncingOnClickListener {
        final MGRegistrationOrderActivity$$ViewBinder binder;
        final MGRegistrationOrderActivity target;

        SelectProviderClickListener(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity target) {
            this.binder = binder;
            this.target = target;
        }

        /**
         * Runs the activity's provider handler; the order data it needs is read inside that
         * method, not passed in here.
         */
        @Override
        public void doClick(View view) {
            this.target.onSelectProvider();
        }
    }

    /**
     * Forwards a click to clickHotLine. The debouncing base class keeps a quick double tap from
     * calling it twice.
     */
    static class HotLineClickListener extends DebouncingOnClickListener {
        final MGRegistrationOrderActivity$$ViewBinder binder;
        final MGRegistrationOrderActivity target;

        HotLineClickListener(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity target) {
            this.binder = binder;
            this.target = target;
        }

        /**
         * Ignores the clicked view and calls the hotline handler with no arguments.
         */
        @Override
        public void doClick(View view) {
            this.target.clickHotLine();
        }
    }

    /**
     * Forwards a click to jumpToSiXin. The base class ignores a second tap that arrives before the
     * first has finished.
     */
    static class SiXinClickListener extends DebouncingOnClickListener {
        final MGRegistrationOrderActivity$$ViewBinder binder;
        final MGRegistrationOrderActivity target;

        SiXinClickListener(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity target) {
            this.binder = binder;
            this.target = target;
        }

        /**
         * Forwards to jumpToSiXin, which reads the service person from the loaded order.
         */
        @Override
        public void doClick(View view) {
            this.target.jumpToSiXin();
        }
    }

    /**
     * Forwards a click to clickServicedail. Debouncing in the base class means rapid repeated taps
     * trigger it only once.
     */
    static class ServiceDialClickListener extends DebouncingOnClickListener {
        final MGRegistrationOrderActivity$$ViewBinder binder;
        final MGRegistrationOrderActivity target;

        ServiceDialClickListener(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity target) {
            this.binder = binder;
            this.target = target;
        }

        /**
         * Forwards to clickServicedail; the spelling must match the activity's method name exactly
         * for this call to compile.
         */
        @Override
        public void doClick(View view) {
            this.target.clickServicedail();
        }
    }
}
