package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.RechargeChannelData;

import java.util.List;

/**
 * The pay method picker at the bottom of the screen: the balance row first, then one row per
 * recharge channel with the checked one marked. A channel tap checks it and answers
 * onResponse(0, "id"); the balance tap unchecks the channels and answers onResponse(1). Closing
 * is left to the callback.
 */
public class SelectPayMethodDialog extends Dialog {

    private final List<RechargeChannelData.DataEntity> channels;
    private final IRespCallBack callBack;

    public SelectPayMethodDialog(Context context, String balanceText, List<RechargeChannelData.DataEntity> channels, IRespCallBack callBack) {
        super(context);
        this.channels = channels;
        this.callBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_pay_method);
        getWindow().setGravity(Gravity.BOTTOM);

        ViewGroup list = (ViewGroup) findViewById(R.id.pay_method_list_ll);
        View balanceRow = addRow(list, R.drawable.orderpay_yue_img, "余额支付", balanceText, false);
        balanceRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(null);
                SelectPayMethodDialog.this.callBack.onResponse(1);
            }
        });
        for (final RechargeChannelData.DataEntity channel : channels) {
            View row = addRow(list, iconOf(channel.getId()), channel.getName(), "", channel.isCheck());
            // A channel the server can't pay through now is shown but can't be picked.
            row.setEnabled("1".equals(channel.getIsPayed()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(channel);
                    SelectPayMethodDialog.this.callBack.onResponse(0, "" + channel.getId());
                }
            });
        }
    }

    private View addRow(ViewGroup list, int icon, String name, String value, boolean checked) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_pay_method, list, false);
        if (icon != 0) {
            ((ImageView) row.findViewById(R.id.pay_method_icon_iv)).setImageResource(icon);
        }
        ((TextView) row.findViewById(R.id.pay_method_name_tv)).setText(name);
        ((TextView) row.findViewById(R.id.pay_method_value_tv)).setText(value);
        ((CheckBox) row.findViewById(R.id.pay_method_check_cb)).setChecked(checked);
        list.addView(row);
        return row;
    }

    /** Leaves only the given channel checked, or none for the balance. */
    private void check(RechargeChannelData.DataEntity picked) {
        for (RechargeChannelData.DataEntity channel : channels) {
            channel.setIsCheck(channel == picked);
        }
    }

    private static int iconOf(int channelId) {
        switch (channelId) {
            case 1:
                return R.drawable.icon_alipay;
            case 2:
                return R.drawable.icon_wechat;
            case 4:
                return R.drawable.icon_yinlian;
            case 6:
                return R.drawable.icon_bank;
            default:
                return 0;
        }
    }
}
