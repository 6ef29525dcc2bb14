/*
 * Shows a titleless dialog whose logo spins in place while the dialog is visible. show starts an
 * endless rotation after the window appears, and dismiss stops it before the window closes.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sylevo.cp365.R;

/**
 * A small waiting dialog: the logo turning round while it shows.
 */
public class ImageLogoAnimationDialog extends Dialog {
    private final ImageView logoView;

    public ImageLogoAnimationDialog(Context context) {
        super(context);
        // This has to come before setContentView, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_logo);
        logoView = (ImageView) findViewById(R.id.image_logo_iv);
    }

    @Override
    public void show() {
        super.show();
        // The pivots at half the view's width and height turn it about its centre. It makes one
        // turn every 1000 ms, linearly so the speed stays even, and repeats without end.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        logoView.startAnimation(rotate);
    }

    @Override
    public void dismiss() {
        // Stops the infinite animation first, so it does not go on running after the dialog is
        // gone.
        logoView.clearAnimation();
        super.dismiss();
    }
}
