/*
 * Acts as the refresh frame's header view and its UI handler, so each reset, prepare, refresh
 * start, refresh end and finger move it reports rewrites the one line of text. The text only
 * follows the frame's callbacks and keeps no state of its own.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.sylevo.cp365.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The pull-to-refresh header: one line telling the state of the pull.
 */
public class PtrHeaderView extends TextView implements PtrUIHandler {

    public PtrHeaderView(Context context) {
        super(context);
        // Converts 16 dp to pixels: at density 2.0 that is 32 px above and below the text.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.text_153));
        setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("刷新完成");
    }

    /**
     * While the finger pulls, says whether letting go now would refresh.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // This runs only while the finger is down and the frame is still preparing; once
        // refreshing starts, onUIRefreshBegin sets the text.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // Past the offset at which letting go refreshes, the text asks the user to release;
            // above it, to keep pulling. For example, with an offset of 100 px, a position of 120
            // shows the release prompt and 80 shows the pull prompt.
            setText(indicator.getCurrentPosY() > frame.getOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
