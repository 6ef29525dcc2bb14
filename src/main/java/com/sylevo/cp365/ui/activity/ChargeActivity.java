package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * The recharge screen: shows the order it was opened for, its type and the shortfall to recharge
 * (extras orderId, orderType, needpaymoney; the last two may be missing).
 */
public class ChargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        setTitle("充值");
        String need = getIntent().getStringExtra("needpaymoney");
        String type = getIntent().getStringExtra("orderType");
        ((TextView) findViewById(R.id.plain_content_tv)).setText("订单号：" + getIntent().getStringExtra("orderId")
                + (TextUtils.isEmpty(need) ? "" : "，还需支付：" + need + "元")
                + (TextUtils.isEmpty(type) ? "" : "，订单类型：" + type));
    }
}
