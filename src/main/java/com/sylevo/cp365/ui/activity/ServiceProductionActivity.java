package com.sylevo.cp365.ui.activity;

/**
 * Shows the web page given by the intent's "h5_url" (service and voucher introductions, banner
 * pages).
 */
public class ServiceProductionActivity extends WebExternalActivity {

    @Override
    protected String pageTitle() {
        return "服务介绍";
    }

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("h5_url");
    }
}
