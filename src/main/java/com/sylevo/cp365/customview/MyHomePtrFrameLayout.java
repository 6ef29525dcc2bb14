package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The home page's pull-to-refresh frame: it brings its own PtrHeaderView, and sideways moves
 * (the banner's swipes) don't pull it.
 */
public class MyHomePtrFrameLayout extends PtrFrameLayout {

    public MyHomePtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        PtrHeaderView header = new PtrHeaderView(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
        disableWhenHorizontalMove(true);
    }
}
