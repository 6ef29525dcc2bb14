package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragmentNew;

/**
 * The launcher: holds the home page. A banner of jump type 2 opens the order list.
 */
public class MainActivity extends BaseActivity implements HomeFirstPageFragmentNew.OnBannarSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        addFragment(R.id.main_container, new HomeFirstPageFragmentNew());
    }

    @Override
    public void onBannarSelected() {
        startActivity(MyOrderListActivity.createIntent(this));
    }
}
