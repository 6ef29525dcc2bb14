/*
 * Takes payment for one service order, either by debiting the user's account balance or by
 * recharging through an external channel (Alipay, WeChat, UnionPay or the LianLianPayUtil
 * bank-card flow) and then confirming that recharge against the order. onCreate reads the order
 * and amounts from the launch intent and fetches the balance, then the recharge channels. In
 * parallel it fetches coupons, and a default coupon lowers the amount due. actualMoney, balance
 * and selectedChannelId are shared by every step, and whether tv_balance shows text decides
 * whether the pay button debits the balance or starts a recharge. Each external channel reports
 * back by its own route (payHandler, onActivityResult, onPayResult or onEvent), and all of them
 * lead to queryOrderStatus. It polls the server until the recharge settles and then shows the
 * result dialog that opens the order's detail screen.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.alipay.Result;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.GetChargeOrderData;
import com.sylevo.cp365.caibodata.ListenPayResult;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.caibodata.WeChatChargeData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.dialog.CustomDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.dialog.SelectPayMethodDialog;
import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.event.MGOrderDetailEvent;
import com.sylevo.cp365.util.LianLianPayUtil;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements LianLianPayUtil.ILianLianPayCallback so that the bank-card flow started in doPay
 * reports its outcome back through onPayResult on this instance.
 */
public class OrderPaymentActivity extends BaseActivity implements LianLianPayUtil.ILianLianPayCallback {

    @Bind(R.id.orderpayment_canmoney_img)
    ImageView iv_paymoney_tip;

    @Bind(R.id.orderpayment_tv_balance)
    TextView tv_balance;

    @Bind(R.id.orderpayment_tv_cb)
    TextView tv_paymoney_tip;

    @Bind(R.id.orderpayment_tv_money)
    TextView tv_paymoney;

    @Bind(R.id.paynow)
    Button btn_paynow;

    @Bind(R.id.orderpayment_getcoupons_tv)
    TextView mCouponsMoney;

    @Bind(R.id.orderpayment_actual_money)
    TextView mactual_money;

    @Bind(R.id.orderpayment_couponsnum_tv)
    TextView mCouponsNum;

    @Bind(R.id.orderpayment_coupons_ll)
    RelativeLayout mCoupons_rl;

    @Bind(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Created anew on each tap of the pay-method icon; the selection callback dismisses the dialog
     * through this field.
     */
    SelectPayMethodDialog payMethodDialog;

    @Bind(R.id.tv_vourcher_link)
    TextView tvVourcherLink;

    /**
     * Set only in onCreate from roleType (true only for "011") and passed to every PaymentDialog
     * shown after a successful payment.
     */
    boolean isHomeVisit;

    /**
     * Created in onCreate and used in doPay, where its a() check decides whether a PayReq is sent
     * at all.
     */
    IWXAPI wxApi;
    /**
     * The value "1" comes only from createIntent and sends doPay down the getListenPayResult
     * branch instead of the balance debit; the other factories leave it out, so onCreate reads
     * "0".
     */
    private String payType = "";

    String fromWhere = "";
    /**
     * Stays "1" when the intent has no order_type. "3" lets back navigation finish without a
     * prompt and suppresses the result dialog in queryOrderStatus.
     */
    String orderType = "1";
    /**
     * Read once when the activity object is built, so it holds the account logged in at that
     * moment; it is used for coupons, channels and the listen-pay call.
     */
    String userId = CaiboApp.getInstance().getAccount().userId;

    private String lastPayment = "";

    String voucherId = "";
    String couponsCount = "";

    /**
     * Amount of the applied voucher as text; empty or "0" means no reduction.
     */
    String voucherMoney = "";
    private String serviceTypes = "";
    String orderId = "";
    String roleType = "";
    /**
     * Spendable balance from getUserInfo. It stays 0.0 until that call succeeds, so until then any
     * positive actualMoney counts as a shortfall.
     */
    double balance = 0.0;
    /**
     * Amount due after the voucher, always stored as a two-decimal string (total "100" with
     * voucher "20" gives "80.00") and parsed back with Double.valueOf wherever it is compared.
     */
    String actualMoney = "";
    /**
     * Undiscounted order amount from the payString extra; every voucher calculation starts again
     * from this value, so vouchers never stack.
     */
    String totalMoney = "";
    /**
     * Message passed to PaymentDialog, chosen from roleType and serviceCode in onCreate.
     */
    String tipText = "";

    String serviceCode = "";
    String subServiceCode = "";
    /**
     * Counts the delayed re-queries scheduled by queryOrderStatus. It is reset to 0 when a
     * recharge settles and whenever the user picks a payment method.
     */
    int retryCount = 0;

    /**
     * Constant "1" sent as the second argument of getRechargeChannels; it is not the channel the
     * user selected.
     */
    private String channelId = "1";
    /**
     * Filled by loadRechargeChannels and handed to SelectPayMethodDialog. While it is empty, a tap
     * on the pay-method icon loads channels instead of opening the dialog.
     */
    List<RechargeChannelData.DataEntity> rechargeChannels = new ArrayList<>();
    private String pendingChannel = "";

    /**
     * Returned by rechargeForOrder before the external SDK is launched, and later passed to
     * getChargeOrder to confirm that recharge.
     */
    String rechargeId = "";

    /**
     * Id of the external channel as a string; "1", "2", "4" and "6" are the only values doPay and
     * the label code act on. It is empty until loadRechargeChannels preselects a channel or the
     * user picks one.
     */
    String selectedChannelId = "";

    private String h5Url = null;

    /**
     * Builds a launch intent with pay_type fixed to "1", which makes doPay confirm through
     * getListenPayResult. No roleType is set, so onCreate falls to the default branch with an
     * empty tip text.
     */
    public static Intent createIntent(Context context, String orderId, String payString, String order_type) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        bundle.putString("payString", payString);
        bundle.putString("pay_type", "1");
        bundle.putString("order_type", order_type);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Launch intent for role-based orders. Without pay_type the activity debits the balance, and
     * fromWhere "0" makes a confirmed exit return to MainActivity.
     */
    public static Intent createIntentWithRole(Context context, String orderId, String payString, String roleType, String serviceCode, String subServiceCode, String fromWhere) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        bundle.putString("payString", payString);
        bundle.putString("roleType", roleType);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sub_serviceCode", subServiceCode);
        bundle.putString("fromwhere", fromWhere);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Launch intent carrying a preselected voucher; onCreate reads vouchermoney and voucherid only
     * when roleType is "003".
     */
    public static Intent createIntentWithVoucher(Context context, String id, String price, String vouchermoney, String voucherid, String roleType, String serviceCode, String subServiceCode) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", id);
        bundle.putString("payString", price);
        bundle.putString("vouchermoney", vouchermoney);
        bundle.putString("voucherid", voucherid);
        bundle.putString("roleType", roleType);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sub_serviceCode", subServiceCode);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sends the system back key through the same confirmation as the toolbar arrow instead of
     * finishing directly.
     */
    @Override
    public void onBackPressed() {

        showExitDialog();

    }

    public final void showExitDialog() {
        // Orders of type "3" close at once without asking.
        if (orderType.equals("3")) {
            finish();
        } else {
            AlarmDialog alarmDialog = new AlarmDialog(this, 1, new IRespCallBack() {

                @Override
                public boolean onResponse(int type, Object... obj) {
                    // Only callback type -1 leaves the screen; any other type returns true and
                    // keeps the activity open.
                    if (type == -1) {
                        // fromWhere "0" brings MainActivity back with CLEAR_TOP and the
                        // "order_payment" type before this screen finishes; otherwise the activity
                        // simply finishes.
                        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("0")) {
                            Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                            intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("type", "order_payment");
                            startActivity(intent);
                        }
                        finish();
                    }
                    return true;
                }
            }, "", AppClient.PAY_EXIT_TIP);
            // The dialog is shown without a title; only the message and the two buttons remain.
            alarmDialog.titleView.setVisibility(View.GONE);
            alarmDialog.setLeftButtonText("我再想想");
            alarmDialog.setRightButtonText("去意已决");

            alarmDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpayment);
        setTitle("预约付款");
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });

        // The id string here and req.appId in doPay must be the same value, or the PayReq would
        // not match the API object that sends it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // getExtras() is dereferenced directly, so the activity must be started with an intent
        // that has extras, such as one from the factories above.
        Bundle b = getIntent().getExtras();
        orderId = b.getString("ORDERID");
        // payString must parse as a number, because Double.valueOf below throws
        // NumberFormatException otherwise; the default "0" shows ￥0.00.
        totalMoney = b.getString("payString", "0");
        payType = b.getString("pay_type", "0");
        serviceCode = b.getString("serviceCode", "");
        subServiceCode = b.getString("sub_serviceCode", "");


        tv_paymoney.setText("￥" + String.format("%.2f", Double.valueOf(totalMoney)));
        // actualMoney starts equal to the total and is lowered later by any voucher from the
        // intent, the coupon list or the voucher picker.
        actualMoney = String.format("%.2f", Double.valueOf(totalMoney));
        mactual_money.setText("￥" + actualMoney);

        if (getIntent().hasExtra("roleType")) {
            roleType = getIntent().getStringExtra("roleType");
        }

        if (getIntent().hasExtra("fromwhere")) {
            fromWhere = b.getString("fromwhere", "");
        }

        // Without the extra the type is set back to "1"; with the extra but an empty value, it
        // becomes "".
        if (getIntent().hasExtra("order_type")) {
            orderType = b.getString("order_type", "");
        } else {
            orderType = "1";
        }
        // Only roleType "003" uses the voucher passed in the intent; total "100" with vouchermoney
        // "30" gives actualMoney "70.00". roleType stays "" when the extra is absent, so no role
        // branch matches.
        if (roleType.equals("003")) {
            voucherMoney = getIntent().getExtras().getString("vouchermoney", "");
            mCouponsMoney.setText(!TextUtils.isEmpty(voucherMoney) ? voucherMoney + "元" : "");
            mCouponsMoney.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
            if (!StringUtil.isNullOrEmpty(voucherMoney)) {
                actualMoney = String.format("%.2f", Double.valueOf(totalMoney) - Double.valueOf(voucherMoney));
            } else {
                actualMoney = String.format("%.2f", Double.valueOf(totalMoney));
            }
            mactual_money.setText("￥" + actualMoney);
            voucherId = getIntent().getStringExtra("voucherid");
        }

        // 家护
        if (roleType.equals("002")) {
            // serviceTypes is set to "" in every branch, so getCoupons and MyCouponsActivity
            // always receive an empty service type; the branches differ only in isHomeVisit and
            // tipText.
            serviceTypes = "";
            isHomeVisit = false;
            tipText = "等待护士抢约，抢约后，会有短信通知；正在为您办理保险，保单号将于60分钟内发送到您的手机";
        } else if (roleType.equals("007")) {
            serviceTypes = "";
            isHomeVisit = false;
            tipText = "稍后将有驻外专家与您联系";
        } else if (roleType.equals("001") && serviceCode.equals("004")) { //家医
            serviceTypes = "";
            isHomeVisit = false;
            tipText = "【医护到家】正在等待医生抢单，抢约成功后将有短信通知";

        } else if (roleType.equals("011")) {
            serviceTypes = "";
            isHomeVisit = true;
            tipText = "【医护到家】正在为患者和医护办理保险，保单号将于60分钟内发送到您的手机";

        } else {
            serviceTypes = "";
            isHomeVisit = false;
            tipText = "";
        }
        // setFlags replaces all paint flags, including anti-aliasing, so anti-aliasing is switched
        // back on right after the underline is set.
        tvVourcherLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvVourcherLink.getPaint().setAntiAlias(true);

        // The loading dialog is closed in the success callback; the error callback only calls
        // super.call.
        showDialog("请稍后");
        final String userId = CaiboApp.getInstance().getAccount().userId;
        // The channel list is requested only after the balance arrives, because
        // loadRechargeChannels compares balance with actualMoney to decide whether to switch the
        // screen to an external channel.
        bindObservable(mAppClient.getUserInfo(userId),
                new Action1<UserData>() {
                    @Override
                    public void call(UserData data) {
                        closeDialog();
                        if (data != null && data.getCode().equals("0000")) {
                            balance = Double.parseDouble(data.getUser().getAbleUseFee());
                            // Balance 50.00 against actualMoney "80.00" shows 去充值 and the shortage
                            // tip, while 80.00 or more shows 立即支付 and hides the tip.
                            if (balance >= Double.valueOf(actualMoney)) {
                                btn_paynow.setText("立即支付");
                                tv_tips.setVisibility(View.GONE);
                            } else {
                                btn_paynow.setText("去充值");
                                tv_tips.setVisibility(View.VISIBLE);
                            }
                            tv_balance.setText(String.format("￥%.2f", balance));
                            loadRechargeChannels();
                        } else if (data != null) {
                            showToast(data.getMessage());
                        } else {
                            showToast("获取余额失败");
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });


        // Runs in parallel with the balance request, using actualMoney as it stands at this point.
        // If the response marks a default entry, its voucher replaces any voucher taken from the
        // intent.
        bindObservable(mAppClient.getCoupons(this.userId, "1", "1000", "", "0", serviceTypes, roleType, serviceCode, subServiceCode, orderId, actualMoney), new Action1<CouponsData>() {
            @Override
            public void call(CouponsData couponsData) {
                if (couponsData.getCode().equals("0000")) {
                    if (!StringUtil.isNullOrEmpty(couponsData.getData().getCount())) {
                        couponsCount = couponsData.getData().getCount();
                        mCouponsMoney.setText("您当前有" + couponsCount + "张代金券");
                        mCouponsMoney.setTextColor(getResources().getColor(R.color.text_153));
                        // Only the first entry with defSel "1" is applied, and the return ends
                        // both the loop and the callback. If none is marked, the count text stays
                        // and actualMoney keeps its value.
                        for (CouponsData.DataEntity.ListEntity listEntity : couponsData.getData().getList()) {
                            if (listEntity.getDefSel().equals("1")) {//默认
                                voucherId = TextUtils.isEmpty(listEntity.getVoucherId()) ? "" : listEntity.getVoucherId();
                                voucherMoney = TextUtils.isEmpty(listEntity.getPrice()) ? "0" : listEntity.getPrice();
                                mCouponsMoney.setText(voucherMoney + "元");
                                mCouponsMoney.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                                // When the default entry has no voucherId, the amount falls back
                                // to the full total even though a price was read.
                                if (!StringUtil.isNullOrEmpty(voucherMoney) && !StringUtil.isNullOrEmpty(voucherId)) {
                                    double caculation = Double.valueOf(totalMoney) - Double.valueOf(voucherMoney);
                                    actualMoney = String.format("%.2f", caculation);
                                } else {
                                    actualMoney = String.format("%.2f", Double.valueOf(totalMoney));
                                }
                                mactual_money.setText("￥" + actualMoney);
                                return;
                            }
                        }
                    }
                }
            }
        }, new ErrorAction(this) {
            // On failure the count shows zero, and voucherId and actualMoney keep whatever
            // onCreate set.
            @Override
            public void call(Throwable throwable) {
                mCouponsMoney.setText("您当前有0张代金券");
                mCouponsMoney.setTextColor(getResources().getColor(R.color.text_153));
            }
        });
    }


    @OnClick(R.id.tv_vourcher_link)
    void onVourcherLinkClick() {
        // Opens ServiceProductionActivity and passes the h5Url field as the h5_url extra.
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", h5Url);
        startActivity(intent);
    }


    /**
     * The text of tv_balance works as the mode flag. Non-empty means pay from the balance; empty
     * means an external channel was chosen and the order is paid by a recharge through
     * selectedChannelId.
     */
    @OnClick(R.id.paynow)
    void doPay(View view) {
        // With the balance shown but too small, ChargeActivity gets only the difference:
        // actualMoney "80.00" and balance 50 give needpaymoney "30.00". When an external channel
        // is chosen, this check falls through to the recharge branch for the full amount.
        if (balance < Double.valueOf(actualMoney)) { //余额不足
            if (!TextUtils.isEmpty(tv_balance.getText().toString())) {
                DecimalFormat df = new DecimalFormat("0.00");
                String needPayMoney = df.format(Double.valueOf(actualMoney) - balance);
                Intent i = new Intent(this, ChargeActivity.class);
                i.putExtra("needpaymoney", needPayMoney);
                i.putExtra("orderId", orderId);
                i.putExtra("orderType", orderType);

                startActivity(i);
                return;
            }
        }

        if (!TextUtils.isEmpty(tv_balance.getText().toString())) {

            showDialog("请稍后");
            // Orders started with createIntent are settled through getListenPayResult with
            // totalMoney, voucherId and payType. The success dialog appears only when orderStatus
            // and payStatus are both "2"; any other status only closes the loading dialog.
            if (payType.equals("1")) {
                bindObservable(mAppClient.getListenPayResult(orderId, userId, totalMoney, voucherId, payType),
                        new Action1<ListenPayResult>() {
                            @Override
                            public void call(ListenPayResult listenPayResult) {
                                closeDialog();
                                if (listenPayResult.data.orderStatus.equals("2") && listenPayResult.data.payStatus.equals("2")) {
                                    CustomDialog dialog = new PaymentDialog(OrderPaymentActivity.this, (byte) 0, tipText, isHomeVisit, false)
                                            .setRightButton("查看详情", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("orderId", orderId);
                                                    // Hands result code 1234 and the order id to the
                                                    // activity that started this one, then finishes
                                                    // instead of opening a detail screen.
                                                    setResult(1234, intent);
                                                    finish();
                                                }
                                            }).setLeftButton("返回首页", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                                    intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.putExtra("type", "order_payment");
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }
                            }
                        }, new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        });
                return;
            }


            // Debits the balance for actualMoney with the chosen voucher, or an empty string when
            // there is none.
            bindObservable(mAppClient.payOrderWithBalance(orderId, CaiboApp.getInstance().getAccount().userId, actualMoney, TextUtils.isEmpty(voucherId) ? "" : voucherId),
                    new Action1<BaseData>() {
                        @Override
                        public void call(final BaseData data) {
                            closeDialog();
                            if (null != data) {
                                if (data.getCode().equals("0000")) {
                                    CustomDialog dialog = new PaymentDialog(OrderPaymentActivity.this, (byte) 0, tipText, isHomeVisit, false)
                                            .setRightButton("查看详情", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Picks the detail screen from roleType and
                                                    // serviceCode. When no branch matches, the activity
                                                    // still finishes without opening anything.
                                                    if (roleType.equals("003")) {
                                                        Intent intent1 = new Intent(OrderPaymentActivity.this, MGRegistrationOrderActivity.class);
                                                        intent1.putExtra("orderid", orderId);
                                                        // Sets result code 1111 for the caller and also
                                                        // starts the registration order screen itself.
                                                        setResult(1111, intent1);
                                                        startActivity(intent1);
                                                    } else if (roleType.equals("001") && !serviceCode.equals("004")) {
                                                        Intent intent2 = new Intent(OrderPaymentActivity.this, OrderDetailActivity.class);
                                                        PackageManager packageManager = getPackageManager();

                                                        // EventBus.getDefault().post is called with
                                                        // MGOrderDetailEvent only when the detail activity
                                                        // resolves; the detail screen is started either way.
                                                        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent2, 0);

                                                        if (activities.size() != 0) {
                                                            EventBus.getDefault().post(new MGOrderDetailEvent(orderId));
                                                        }
                                                        intent2.putExtra("orderid", orderId);
                                                        intent2.putExtra("fromorderpayment", "1");
                                                        startActivity(intent2);
                                                    } else if (roleType.equals("002")) {
                                                        Intent intent3 = new Intent(OrderPaymentActivity.this, NurseOrderDetailActivity.class);
                                                        PackageManager packageManager = getPackageManager();

                                                        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent3, 0);

                                                        if (activities.size() != 0) {
                                                            EventBus.getDefault().post(new MGOrderDetailEvent(orderId));
                                                        }
                                                        intent3.putExtra("orderid", orderId);
                                                        intent3.putExtra("fromorderpayment", "1");
                                                        startActivity(intent3);
                                                    } else if (roleType.equals("004") || roleType.equals("005")) {
                                                        Intent mIntent = new Intent(OrderPaymentActivity.this, HyOrderNewActivity.class);
                                                        mIntent.putExtra("orderid", orderId);
                                                        startActivity(mIntent);
                                                    } else if (roleType.equals("006")) {
                                                        Intent intent6 = new Intent(OrderPaymentActivity.this, OrderDetailActivity.class);
                                                        intent6.putExtra("orderid", orderId);
                                                        intent6.putExtra("fromorderpayment", "1");
                                                        startActivity(intent6);
                                                    } else if (roleType.equals("011")) {
                                                        // For roleType "011" only serviceCode "001" and
                                                        // "002" open a detail screen.
                                                        if (serviceCode.equals("001")) {
                                                            Intent intent5 = new Intent(OrderPaymentActivity.this, HealthCheckupOrderDetailActivity.class);
                                                            intent5.putExtra("orderId", orderId);
                                                            startActivity(intent5);
                                                        } else if (serviceCode.equals("002")) {
                                                            Intent intent7 = new Intent(OrderPaymentActivity.this, TzMedicallyExamineOrderDetailsActivity.class);
                                                            intent7.putExtra("orderId", orderId);
                                                            startActivity(intent7);
                                                        }
                                                    } else if (roleType.equals("001") && serviceCode.equals("004")) {
                                                        Intent intent5 = new Intent(OrderPaymentActivity.this, HomeEtOrderDetailsActivity.class);
                                                        intent5.putExtra("orderId", orderId);
                                                        intent5.putExtra("fromorderpayment", "1");
                                                        startActivity(intent5);
                                                    }
                                                    finish();

                                                }
                                            }).setLeftButton("返回首页", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                                    intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.putExtra("type", "order_payment");
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                } else if (data.getCode().equals("0502")) {
                                    Intent i = new Intent(OrderPaymentActivity.this, ChargeActivity.class);
                                    i.putExtra("orderId", orderId);
                                    startActivity(i);
                                } else {
                                    // Every other code shows the server message in a dialog that
                                    // cannot be dismissed by tapping outside it.
                                    CustomDialog dialog = new CommonDialog(OrderPaymentActivity.this, true, "提示", data.getMessage());
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }
                            }

                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    });

            return;
        } else {
            // Asks the server to create a recharge for the full actualMoney on selectedChannelId.
            // The returned getData() string is the payload for the chosen channel's SDK.
            showDialog("请稍后");
            Account account = CaiboApp.getInstance().getAccount();
            bindObservable(mAppClient.rechargeForOrder(account.userId, actualMoney, selectedChannelId, orderId, orderType),
                    new Action1<ChargeData>() {
                        @Override
                        public void call(final ChargeData data) {
                            closeDialog();
                            if (null != data) {
                                if (data.getCode().equals("0000")) {
                                    // Stored before any SDK is launched, so every confirmation
                                    // route that follows queries this recharge.
                                    rechargeId = data.getRechargeId();
                                    // selectedChannelId must be numeric for parseInt. Ids other
                                    // than 1, 2, 4 and 6 create the recharge but launch nothing.
                                    if (Integer.parseInt(selectedChannelId) == 1) {

                                        // PayTask.pay blocks until the Alipay flow returns, so it
                                        // runs on its own thread and hands the result string to
                                        // payHandler with what = 1.
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(OrderPaymentActivity.this);
                                                String result = alipay.pay(data.getData());
                                                Message msg = new Message();
                                                msg.what = 1;
                                                msg.obj = result;
                                                payHandler.sendMessage(msg);
                                            }
                                        };
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    } else if (Integer.parseInt(selectedChannelId) == 2) {
                                        // If wxApi.a() returns false, the toast is shown and no
                                        // PayReq is sent; the recharge already created stays in
                                        // rechargeId.
                                        if (!wxApi.a()) {
                                            showToast("未安装微信！");
                                            return;
                                        }
                                        // For WeChat the payload is a JSON string; Gson maps it
                                        // onto WeChatChargeData and each field is copied into the
                                        // PayReq.
                                        WeChatChargeData weChatData = new Gson().fromJson(data.getData(), WeChatChargeData.class);
                                        PayReq req = new PayReq();
                                        req.appId = "YOUR_WECHAT_APP_ID";
                                        req.partnerId = weChatData.getPartnerid();
                                        req.prepayId = weChatData.getPrepayid();
                                        req.nonceStr = weChatData.getNoncestr();
                                        req.timeStamp = weChatData.getTimestamp();
                                        req.packageValue = weChatData.getPackageX();
                                        req.sign = weChatData.getSign();

                                        wxApi.sendReq(req);
                                    } else if (Integer.parseInt(selectedChannelId) == 4) {
                                        // The UnionPay outcome comes back through
                                        // onActivityResult, which reads it only while
                                        // selectedChannelId is "4".
                                        UPPayAssistEx.a(OrderPaymentActivity.this, PayActivity.class, //
                                                data.getData(), "00");
                                    } else if (Integer.parseInt(selectedChannelId) == 6) {
                                        // The bank-card flow reports back through onPayResult,
                                        // because this activity is passed as the callback owner.
                                        new LianLianPayUtil(OrderPaymentActivity.this).pay(data.getData());
                                    }
                                } else {
                                    showToast(data.getMessage());
                                }
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    });

        }

    }

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs on
     * the main thread and can show dialogs for the Alipay worker thread.
     */
    Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The result string is parsed before msg.what is checked; only what = 1 is ever sent
            // to this handler.
            Result result = new Result((String) msg.obj);
            switch (msg.what) {
                case 1:

                    // resultStatus 为“9000”代表支付成功
                    String resultStatus = result.getResultStatus();
                    String resaultString = "";
                    // An empty status shows nothing at all.
                    if (!StringUtil.isNullOrEmpty(resultStatus)) {

                        if (resultStatus.equals("9000")) {

                            // With an order id, Alipay success moves on to server confirmation
                            // instead of a local message. Other listed statuses become text, and
                            // an unlisted status shows a dialog with an empty message.
                            if (!TextUtils.isEmpty(orderId)) {
                                queryOrderStatus(rechargeId);
                                return;
                            }

                            resaultString = "支付成功";
                        } else if (resultStatus.equals("8000")) {
                            resaultString = "正在处理中";
                        } else if (resultStatus.equals("4000")) {
                            resaultString = "订单支付失败";
                        } else if (resultStatus.equals("6001")) {
                            resaultString = "用户中途取消";
                        } else if (resultStatus.equals("6002")) {
                            resaultString = "网络连接出错";
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
                        builder.setTitle("支付结果");
                        builder.setMessage(resaultString);
                        builder.setInverseBackgroundForced(true);
                        builder.setNegativeButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onPayResult(int type, String msg) {

        if (!TextUtils.isEmpty(orderId) && type == 1) {
            queryOrderStatus(rechargeId);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
        builder.setTitle("支付结果");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

        return;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode 0 is the voucher picker started by jumptoMyCoupons. An empty voucherid
        // clears the voucher and sets its money to "0", so actualMoney goes back to the full
        // total, such as "100.00".
        if (requestCode == 0 && resultCode == RESULT_OK) {
            voucherId = TextUtils.isEmpty(data.getStringExtra("voucherid")) ? "" : data.getStringExtra("voucherid");
            voucherMoney = TextUtils.isEmpty(data.getStringExtra("vouchermoney")) ? "0" : data.getStringExtra("vouchermoney");
            mCouponsMoney.setText(voucherMoney + "元");
            mCouponsMoney.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
            if (!StringUtil.isNullOrEmpty(voucherMoney) && !StringUtil.isNullOrEmpty(voucherId)) {
                // Total "100" with a picked voucher of "25" gives actualMoney "75.00".
                actualMoney = String.format("%.2f", Double.valueOf(totalMoney) - Double.valueOf(voucherMoney));
            } else {
                actualMoney = String.format("%.2f", Double.valueOf(totalMoney));
            }
            mactual_money.setText("￥" + actualMoney);
        }

        // Any RESULT_OK result while channel "4" is selected is read as a UnionPay result. A
        // pay_result other than the three listed values leaves msg empty.
        if (resultCode == RESULT_OK && selectedChannelId.equals("4")) {
            String msg = "";
            // 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
            String str = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(str)) {

                if (str.equalsIgnoreCase("success")) {
                    msg = "支付成功";
                } else if (str.equalsIgnoreCase("fail")) {
                    msg = "支付失败";
                } else if (str.equalsIgnoreCase("cancel")) {
                    msg = "用户取消支付";
                }

                // Only success with an order id goes on to server confirmation; failure and cancel
                // are shown as text.
                if (!TextUtils.isEmpty(orderId) && msg.equals("支付成功")) {
                    queryOrderStatus(rechargeId);
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
                builder.setTitle("支付结果");
                builder.setMessage(msg);
                builder.setInverseBackgroundForced(true);
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        }
    }

    //选择支付方式
    @OnClick(R.id.orderpayment_canmoney_img)
    public void jumpToSelectChargeMoney() {
        // Before the channels have loaded, a tap only starts loadRechargeChannels; the user must
        // tap again to see the dialog.
        if (null != rechargeChannels && rechargeChannels.size() > 0) {
            payMethodDialog = new SelectPayMethodDialog(this, String.format("￥%.2f", balance), rechargeChannels, //
                    new IRespCallBack() {
                        @Override
                        public boolean onResponse(int type, Object... obj) {
                            // Type 0 means an external channel was picked, and obj[0] must be its
                            // id as a String.
                            if (type == 0) {
                                retryCount = 0;

                                selectedChannelId = (String) obj[0];

                                if (selectedChannelId.equals("1")) {
                                    tv_paymoney_tip.setText("支付宝支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_alipay);
                                } else if (selectedChannelId.equals("2")) {
                                    tv_paymoney_tip.setText("微信支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_wechat);
                                } else if (selectedChannelId.equals("4")) {
                                    tv_paymoney_tip.setText("银联卡支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_yinlian);
                                } else if (selectedChannelId.equals("6")) {
                                    tv_paymoney_tip.setText("银行卡支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_bank);
                                }


                                // Clearing tv_balance switches doPay to recharge mode for the
                                // chosen channel.
                                tv_balance.setText("");
                                btn_paynow.setText("立即支付");
                                payMethodDialog.dismiss();
                            } else if (type == 1) {
                                // Type 1 goes back to the balance. Restoring the tv_balance text
                                // makes doPay debit the balance or open ChargeActivity on a
                                // shortfall; only a shortfall changes the button text and the tip.
                                retryCount = 0;

                                tv_paymoney_tip.setText("可用余额");
                                iv_paymoney_tip.setImageResource(R.drawable.orderpay_yue_img);

                                if (balance < Double.valueOf(actualMoney)) {//余额不足

                                    btn_paynow.setText("去充值");
                                    tv_tips.setVisibility(View.VISIBLE);

                                }
                                tv_balance.setText(String.format("￥%.2f", balance));
                                payMethodDialog.dismiss();
                            }

                            return true;
                        }
                    });
            payMethodDialog.show();

            // The width is applied after show() so the dialog spans the full display width.
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = payMethodDialog.getWindow().getAttributes();
            lp.width = display.getWidth(); //设置宽度
            payMethodDialog.getWindow().setAttributes(lp);

        } else {
            loadRechargeChannels();
        }

    }

    /**
     * Replaces the channel list with the server's, preselects the first channel whose isPayed is
     * "1", and, when the balance cannot cover actualMoney, switches the screen straight to that
     * channel.
     */
    public final void loadRechargeChannels() {
        bindObservable(mAppClient.getRechargeChannels(userId, channelId),
                new Action1<RechargeChannelData>() {
                    @Override
                    public void call(RechargeChannelData mRechargeChannelData) {
                        if ("0000".equals(mRechargeChannelData.getCode())) {
                            // The list is cleared before addAll so that repeated loads, for
                            // example from a later tap on the icon, do not duplicate channels.
                            rechargeChannels.clear();
                            rechargeChannels.addAll(mRechargeChannelData.getData());

                            if (rechargeChannels.size() > 0) {

                                for (int i = 0; i < rechargeChannels.size(); i++) {
                                    // Only the first marked channel is checked. If none is marked,
                                    // selectedChannelId keeps its previous value, which is "" on
                                    // the first load.
                                    if (rechargeChannels.get(i).getIsPayed().equals("1")) {
                                        rechargeChannels.get(i).setIsCheck(true);
                                        selectedChannelId = "" + rechargeChannels.get(i).getId();
                                        break;
                                    }

                                }
                            }

                            // On a shortfall (balance 50 against "80.00"), clearing tv_balance and
                            // hiding the tip make doPay recharge through the preselected channel
                            // instead of opening ChargeActivity.
                            if (balance < Double.valueOf(actualMoney)) {
                                if (selectedChannelId.equals("1")) {
                                    tv_paymoney_tip.setText("支付宝支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_alipay);
                                } else if (selectedChannelId.equals("2")) {
                                    tv_paymoney_tip.setText("微信支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_wechat);
                                } else if (selectedChannelId.equals("4")) {
                                    tv_paymoney_tip.setText("银联卡支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_yinlian);
                                } else if (selectedChannelId.equals("6")) {
                                    tv_paymoney_tip.setText("银行卡支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_bank);
                                }
                                btn_paynow.setText("立即支付");
                                tv_tips.setVisibility(View.GONE);

                                tv_balance.setText("");

                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }


    @OnClick(R.id.orderpayment_coupons_ll)
    void jumptoMyCoupons() {
        // Request code 0 is matched in onActivityResult, and the current voucherId and actualMoney
        // go along so the picker can show the present choice.
        startActivityForResult(MyCouponsActivity.createIntent(this, "1", serviceTypes, roleType, serviceCode, subServiceCode, orderId, voucherId, couponsCount, actualMoney), 0);
    }

    /**
     * Only the exact message "充值成功" with an order id goes to confirmation; any other message is
     * shown in a result dialog.
     */
    public void onEvent(CloseChargeActivityEvent event) {
        String msg = event.getMessage();
        if (!TextUtils.isEmpty(orderId) && msg.equals("充值成功")) {
            queryOrderStatus(rechargeId);
            return;
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
            builder.setTitle("支付结果");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Receives the delayed retries posted by queryOrderStatus, plus any other
     * GetRechargeRecordEvent, and queries again on the main thread with the event's rechargeId.
     */
    public void onEventMainThread(GetRechargeRecordEvent getRechargeRecordEvent) {
        queryOrderStatus(getRechargeRecordEvent.rechargeId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks the server for the state of a recharge tied to orderId. A pending state schedules
     * another round through GetRechargeRecordEvent, and a settled one shows the success dialog.
     */
    public final void queryOrderStatus(final String rechargeId) {
        // The dialog text shows how many delayed retries had been counted when this query started.
        showDialog("查询订单状态。。。" + retryCount);

        bindObservable(mAppClient.getChargeOrder(rechargeId, orderId), //
                new Action1<GetChargeOrderData>() {
                    @Override
                    public void call(GetChargeOrderData data) {
                        closeDialog();
                        if (data.getCode().equals("0000")) {
                            if (data.getData().getTransferStatus().equals("0")) {//充值状态是处理中
                                // Starting from 0, each pending response schedules a post after 3
                                // seconds and raises retryCount by one. After four retries the
                                // fifth pending response shows the 处理中 dialog, so at most five
                                // queries are made about 12 seconds apart in total.
                                if (retryCount < 4) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeId));
                                            retryCount++;

                                        }
                                    }, 3 * 1000);


                                } else {//多次查询仍在处理中，提示并可返回首页
                                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
                                    builder.setTitle("支付结果");
                                    builder.setMessage("处理中");
                                    builder.setInverseBackgroundForced(true);
                                    builder.setNegativeButton("返回首页",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                    Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                                    intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.putExtra("type", "order_payment");
                                                    startActivity(intent);
                                                    finish();


                                                }
                                            });
                                    builder.create().show();
                                }


                            } else if (data.getData().getTransferStatus().equals("1")) {//充值成功

                                // Orders of type "3" show nothing on success; only the counter is
                                // reset.
                                if (!TextUtils.isEmpty(orderType) && orderType.equals("3")) {
                                } else {
                                    showPaymentResultDialog();

                                }
                                // Reset so that a later payment on the same screen gets the full
                                // number of retries.
                                retryCount = 0;

                            } else {
                                // Any transfer status other than "0" or "1" only shows the server
                                // message as a toast.
                                showToast(data.getMessage());
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Success dialog after a recharge is confirmed. It routes like the balance-payment dialog,
     * except that roleType "011" always opens HealthCheckupOrderDetailActivity whatever
     * serviceCode is.
     */
    public final void showPaymentResultDialog() {
        CustomDialog dialog = new PaymentDialog(OrderPaymentActivity.this, (byte) 0, tipText, isHomeVisit, false).setRightButton("查看详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roleType.equals("003")) {
                    Intent intent1 = new Intent(OrderPaymentActivity.this, MGRegistrationOrderActivity.class);
                    intent1.putExtra("orderid", orderId);
                    setResult(1111, intent1);
                    startActivity(intent1);
                } else if (roleType.equals("001") && !serviceCode.equals("004")) {
                    Intent intent2 = new Intent(OrderPaymentActivity.this, OrderDetailActivity.class);
                    PackageManager packageManager = getPackageManager();

                    // As in the balance path, MGOrderDetailEvent is posted only if
                    // OrderDetailActivity resolves, and the screen is started either way.
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(intent2, 0);

                    if (activities.size() != 0) {
                        EventBus.getDefault().post(new MGOrderDetailEvent(orderId));
                    }
                    intent2.putExtra("orderid", orderId);
                    intent2.putExtra("fromorderpayment", "1");
                    startActivity(intent2);
                } else if (roleType.equals("002")) {
                    Intent intent3 = new Intent(OrderPaymentActivity.this, NurseOrderDetailActivity.class);
                    PackageManager packageManager = getPackageManager();

                    List<ResolveInfo> activities = packageManager.queryIntentActivities(intent3, 0);

                    if (activities.size() != 0) {
                        EventBus.getDefault().post(new MGOrderDetailEvent(orderId));
                    }
                    intent3.putExtra("orderid", orderId);
                    intent3.putExtra("fromorderpayment", "1");
                    startActivity(intent3);
                } else if (roleType.equals("004") || roleType.equals("005")) {
                    Intent mIntent = new Intent(OrderPaymentActivity.this, HyOrderNewActivity.class);
                    mIntent.putExtra("orderid", orderId);
                    startActivity(mIntent);
                } else if (roleType.equals("006")) {
                    Intent intent6 = new Intent(OrderPaymentActivity.this, OrderDetailActivity.class);
                    intent6.putExtra("orderid", orderId);
                    intent6.putExtra("fromorderpayment", "1");
                    startActivity(intent6);
                } else if (roleType.equals("011")) {
                    Intent intent5 = new Intent(OrderPaymentActivity.this, HealthCheckupOrderDetailActivity.class);
                    intent5.putExtra("orderId", orderId);
                    startActivity(intent5);
                } else if (roleType.equals("001") && serviceCode.equals("004")) {
                    Intent intent5 = new Intent(OrderPaymentActivity.this, HomeEtOrderDetailsActivity.class);
                    intent5.putExtra("orderId", orderId);
                    intent5.putExtra("fromorderpayment", "1");
                    startActivity(intent5);

                }
                // The activity finishes even when no roleType branch matched.
                finish();

            }
        }).setLeftButton("返回首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", "order_payment");
                startActivity(intent);
                finish();
            }
        });

        // Touching outside does not close the dialog, so the user must choose either the detail
        // screen or the home screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
}
