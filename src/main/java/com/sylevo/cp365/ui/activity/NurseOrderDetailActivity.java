package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * The order detail of home nursing (roleType 002): shows the order it was opened with (extra "orderid").
 */
public class NurseOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        setTitle("护理订单详情");
        ((TextView) findViewById(R.id.plain_content_tv)).setText("订单号：" + getIntent().getStringExtra("orderid"));
    }
}
