/*
 * Forwards each scroll change's new top offset to one optional listener once the ScrollView has
 * processed it.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.sylevo.cp365.callback.ScrollViewListener;

/**
 * A ScrollView that tells its listener the new scrollY each time it scrolls.
 */
public class TzShowHideTitleScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public TzShowHideTitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first so the ScrollView's own handling is done before the listener
        // reacts.
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, scrolls go unreported. Only t, the new scrollY, is passed on; the
        // horizontal and old values are dropped.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(t);
        }
    }
}
