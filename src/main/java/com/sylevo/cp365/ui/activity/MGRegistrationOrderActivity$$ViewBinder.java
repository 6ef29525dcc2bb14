package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the registration order's views and wires its five click listeners, after the BaseActivity
 * fields bound by super.
 */
public class MGRegistrationOrderActivity$$ViewBinder<T extends MGRegistrationOrderActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        target.tvServiceName = finder.castView((View) finder.findRequiredView(source, R.id.registration_service_name_tv, "field 'tvServiceName'"), R.id.registration_service_name_tv, "field 'tvServiceName'");
        target.tvOrderId = finder.castView((View) finder.findRequiredView(source, R.id.registration_order_id_tv, "field 'tvOrderId'"), R.id.registration_order_id_tv, "field 'tvOrderId'");
        target.tvServiceTime = finder.castView((View) finder.findRequiredView(source, R.id.registration_service_time_tv, "field 'tvServiceTime'"), R.id.registration_service_time_tv, "field 'tvServiceTime'");
        target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.registration_status_tv, "field 'tvStatus'"), R.id.registration_status_tv, "field 'tvStatus'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.registration_price_tv, "field 'tvPrice'"), R.id.registration_price_tv, "field 'tvPrice'");
        target.tvVoucher = finder.castView((View) finder.findRequiredView(source, R.id.registration_voucher_tv, "field 'tvVoucher'"), R.id.registration_voucher_tv, "field 'tvVoucher'");
        target.tvServerName = finder.castView((View) finder.findRequiredView(source, R.id.registration_server_name_tv, "field 'tvServerName'"), R.id.registration_server_name_tv, "field 'tvServerName'");
        target.tvDistance = finder.castView((View) finder.findRequiredView(source, R.id.registration_distance_tv, "field 'tvDistance'"), R.id.registration_distance_tv, "field 'tvDistance'");
        view = (View) finder.findRequiredView(source, R.id.registration_confirm_btn, "method 'confirmBtn'");
        view.setOnClickListener(new MGRegistrationOrderActivity$$ViewBinder$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.registration_provider_btn, "method 'onSelectProvider'");
        view.setOnClickListener(new MGRegistrationOrderActivity$$ViewBinder$3(this, target));
        view = (View) finder.findRequiredView(source, R.id.registration_hotline_tv, "method 'clickHotLine'");
        view.setOnClickListener(new MGRegistrationOrderActivity$$ViewBinder$4(this, target));
        view = (View) finder.findRequiredView(source, R.id.registration_sixin_btn, "method 'jumpToSiXin'");
        view.setOnClickListener(new MGRegistrationOrderActivity$$ViewBinder$5(this, target));
        view = (View) finder.findRequiredView(source, R.id.registration_service_dial_btn, "method 'clickServicedail'");
        view.setOnClickListener(new MGRegistrationOrderActivity$$ViewBinder$7(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvServiceName = null;
        target.tvOrderId = null;
        target.tvServiceTime = null;
        target.tvStatus = null;
        target.tvPrice = null;
        target.tvVoucher = null;
        target.tvServerName = null;
        target.tvDistance = null;
    }
}
