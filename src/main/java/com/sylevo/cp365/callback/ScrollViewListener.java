/*
 * Receives the new vertical scroll offset, in pixels, after each scroll change.
 */
package com.sylevo.cp365.callback;

public interface ScrollViewListener {
    void onScrollChanged(int scrollY);
}
