/*
 * A PlainActivity constructed with the text 居家养老, opened through start.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.HomePageListData;

public class HomeEndowmentListActivity extends PlainActivity {

    public HomeEndowmentListActivity() {
        super("居家养老");
    }

    /**
     * Starts this screen from the given one, with the page item under item and gotoSecondType
     * under goto_second_type.
     */
    public static void start(BaseActivity activity, HomePageListData.PageItem item, String gotoSecondType) {
        Intent intent = new Intent(activity, HomeEndowmentListActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("goto_second_type", gotoSecondType);
        activity.startActivity(intent);
    }
}
