/*
 * Shows one registration order fetched by id and offers actions on it. onCreate reads the
 * "orderid" extra and starts loadOrderInfo. A "0000" reply is handed to setOrderInfoData, and its
 * data entity fills the eight bound TextViews. The click handlers, bound by the generated
 * ViewBinder, read the order back through getOrderInfoData and pass its ids, prices and the fixed
 * role type on to payment, the provider page, chat and the call dialog.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * A registration order (role "003") opened with extra "orderid": its fields, its payment, the
 * service person's page, chat and call, and the hotline.
 */
public class MGRegistrationOrderActivity extends BaseActivity {
    /**
     * Role type sent with both the payment intent and the provider-page intent from this screen.
     */
    private static final String ROLE_TYPE = "003";

    @Bind(R.id.registration_service_name_tv)
    TextView tvServiceName;
    @Bind(R.id.registration_order_id_tv)
    TextView tvOrderId;
    @Bind(R.id.registration_service_time_tv)
    TextView tvServiceTime;
    @Bind(R.id.registration_status_tv)
    TextView tvStatus;
    @Bind(R.id.registration_price_tv)
    TextView tvPrice;
    @Bind(R.id.registration_voucher_tv)
    TextView tvVoucher;
    @Bind(R.id.registration_server_name_tv)
    TextView tvServerName;
    @Bind(R.id.registration_distance_tv)
    TextView tvDistance;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mg_registration_order);
        setTitle("挂号订单");
        // The id is kept for the payment intent and the call dialog as well as for the request.
        orderId = getIntent().getStringExtra("orderid");
        loadOrderInfo();
    }

    /**
     * The loading panel covers the screen until the order arrives; a failed load leaves the
     * network-error panel, whose refresh retries (BaseActivity).
     */
    private void loadOrderInfo() {
        showLoading();
        bindObservable(mAppClient.getOrderInfo(orderId), new Action1<OrderInfoData>() {
            @Override
            public void call(OrderInfoData data) {
                closeLoading();
                if (data.getCode().equals("0000")) {
                    setOrderInfoData(data);
                    showOrderInfo(data.getData());
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    private void showOrderInfo(OrderInfoData.DataEntity order) {
        tvServiceName.setText(order.getServiceName());
        tvOrderId.setText("订单编号：" + order.getOrderId());
        tvServiceTime.setText("就诊时间：" + order.getServiceTime());
        // Only payStatus "2" reads as paid: "2" gives 订单状态：已支付, while "1", an empty string or null
        // gives 待支付.
        tvStatus.setText("订单状态：" + ("2".equals(order.getPayStatus()) ? "已支付" : "待支付"));
        tvPrice.setText("挂号费：" + order.getPrice() + "元");
        // TextUtils.isEmpty treats null and "" alike, so an order without a voucher id shows
        // 代金券：无; with one and voucherMoney "5" it shows 代金券：5元.
        tvVoucher.setText("代金券：" + (TextUtils.isEmpty(order.getVoucherId()) ? "无" : order.getVoucherMoney() + "元"));
        tvServerName.setText("服务人员：" + order.getServerName());
        tvDistance.setText("距离：" + order.getDistance() + "km");
    }

    @OnClick(R.id.registration_confirm_btn)
    void confirmBtn() {
        OrderInfoData.DataEntity order = getOrderInfoData().getData();
        startActivity(OrderPaymentActivity.createIntentWithVoucher(this, orderId, order.getPrice(),
                order.getVoucherMoney(), order.getVoucherId(), ROLE_TYPE, order.getServiceCode(),
                order.getSubServiceCode()));
    }

    @OnClick(R.id.registration_provider_btn)
    void onSelectProvider() {
        OrderInfoData.DataEntity order = getOrderInfoData().getData();
        startActivity(BaseHomePageActivity.createIntent(this, order.getServerId(), ROLE_TYPE, 1,
                order.getDistance(), ""));
    }

    @OnClick(R.id.registration_hotline_tv)
    void clickHotLine() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.hotline))));
    }

    @OnClick(R.id.registration_sixin_btn)
    void jumpToSiXin() {
        OrderInfoData.DataEntity order = getOrderInfoData().getData();
        reconnect(order.getServerId(), order.getServerName());
    }

    @OnClick(R.id.registration_service_dial_btn)
    void clickServicedail() {
        OrderInfoData.DataEntity order = getOrderInfoData().getData();
        // The call dialog gets both parties' ids plus the order id held from the intent, not one
        // taken from the reply.
        showDailDialog(order.getUserId(), orderId, order.getServerId());
    }
}
