/*
 * Receives the tapped view and its adapter position, which can be -1.
 */
package com.sylevo.cp365.callback;

import android.view.View;

public interface MyClickListener {
    void onItemClick(View view, int position);
}
