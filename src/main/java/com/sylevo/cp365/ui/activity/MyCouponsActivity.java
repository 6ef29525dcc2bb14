/*
 * Lists the vouchers the server returns for one order and hands the chosen one back to the caller.
 * onCreate wires the none row, reads the intent extras and requests the list for the signed-in
 * user. Each entry becomes an inflated row whose tap, like a tap on the none row, ends in choose,
 * which sets the result and finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * The user's vouchers usable for one order, asked with the same request as the payment screen.
 * The order's current voucher is checked. A tap on a voucher returns RESULT_OK with its voucherid
 * and vouchermoney (its price); "不使用代金券" returns RESULT_OK with both empty; back returns
 * nothing.
 */
public class MyCouponsActivity extends BaseActivity {

    /**
     * type "1" (the only caller's value) and couponsCount are what the payment screen holds; the
     * list itself comes from the server.
     */
    public static Intent createIntent(Context context, String type, String serviceTypes, String roleType, String serviceCode, String subServiceCode, String orderId, String voucherId, String couponsCount, String actualMoney) {
        // Extra keys must match the getStringExtra calls in onCreate; the subservice code travels
        // as "sub_serviceCode".
        Intent intent = new Intent(context, MyCouponsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("serviceTypes", serviceTypes);
        intent.putExtra("roleType", roleType);
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("sub_serviceCode", subServiceCode);
        intent.putExtra("orderId", orderId);
        intent.putExtra("voucherId", voucherId);
        intent.putExtra("couponsCount", couponsCount);
        intent.putExtra("actualMoney", actualMoney);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        setTitle("选择代金券");
        findViewById(R.id.coupons_none_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking no voucher still returns RESULT_OK, with both extras set to "" rather
                // than left out.
                choose("", "");
            }
        });

        Intent in = getIntent();
        // Final so the row callbacks below can compare against it; if the extra is absent it is
        // null and no row gets checked.
        final String voucherId = in.getStringExtra("voucherId");
        String userId = CaiboApp.getInstance().getAccount().userId;
        showDialog("请稍后");
        bindObservable(mAppClient.getCoupons(userId, "1", "1000", "", "0", in.getStringExtra("serviceTypes"), in.getStringExtra("roleType"),
                in.getStringExtra("serviceCode"), in.getStringExtra("sub_serviceCode"), in.getStringExtra("orderId"), in.getStringExtra("actualMoney")),
                new Action1<CouponsData>() {
                    @Override
                    public void call(CouponsData data) {
                        // The dialog is closed first on every reply, so a refused request leaves
                        // only the toast.
                        closeDialog();
                        if (!"0000".equals(data.getCode())) {
                            showToast(data.getMessage());
                            return;
                        }
                        ViewGroup list = (ViewGroup) findViewById(R.id.coupons_list_ll);
                        // An empty list adds no rows, leaving only the none row to tap.
                        for (final CouponsData.DataEntity.ListEntity voucher : data.getData().getList()) {
                            // Inflating with the list as parent but attachToRoot false gives the
                            // row the list's layout params; addView below then attaches it once.
                            View row = LayoutInflater.from(MyCouponsActivity.this).inflate(R.layout.item_coupon, list, false);
                            ((TextView) row.findViewById(R.id.coupon_price_tv)).setText(voucher.getPrice() + "元");
                            ((TextView) row.findViewById(R.id.coupon_name_tv)).setText(voucher.getName());
                            ((TextView) row.findViewById(R.id.coupon_end_tv)).setText("有效期至" + voucher.getEndTime());
                            ((CheckBox) row.findViewById(R.id.coupon_check_cb)).setChecked(voucher.getVoucherId().equals(voucherId));
                            row.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The voucher's price goes back as vouchermoney, e.g. a
                                    // voucher priced "10" returns vouchermoney "10".
                                    choose(voucher.getVoucherId(), voucher.getPrice());
                                }
                            });
                            list.addView(row);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // super reports the failure first; closing the dialog here keeps it from
                        // staying up after a failed request.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    private void choose(String voucherId, String voucherMoney) {
        Intent data = new Intent();
        // Result keys are lower case, unlike the "voucherId" extra this screen was opened with.
        data.putExtra("voucherid", voucherId);
        data.putExtra("vouchermoney", voucherMoney);
        setResult(RESULT_OK, data);
        finish();
    }
}
