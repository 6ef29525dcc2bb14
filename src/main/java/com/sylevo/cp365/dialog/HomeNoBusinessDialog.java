package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Says that the service is not open in the user's city yet; its one button closes it.
 */
public class HomeNoBusinessDialog extends Dialog {

    public HomeNoBusinessDialog(Context context, String serviceName) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_no_business);
        ((TextView) findViewById(R.id.no_business_content_tv)).setText(
                context.getString(R.string.home_no_business, serviceName));
        findViewById(R.id.no_business_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
