package com.sylevo.cp365.customview;

/**
 * The app's pop-up choices; what callers use of it is its click listener.
 */
public class PopView {

    /**
     * Told which choice was tapped (the dialogs pass 1 for their main button, 0 for closing).
     */
    public interface OnClickPopViewListener {
        void OnClickPopView(int postion);
    }
}
