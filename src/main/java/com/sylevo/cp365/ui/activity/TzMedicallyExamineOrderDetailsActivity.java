package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * The order detail of roleType 011, service 002 (medical examination): shows the order it was opened with (extra "orderId").
 */
public class TzMedicallyExamineOrderDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        setTitle("体检订单详情");
        ((TextView) findViewById(R.id.plain_content_tv)).setText("订单号：" + getIntent().getStringExtra("orderId"));
    }
}
