/*
 * Binds OrderPaymentActivity's eleven view fields and four click handlers after
 * BaseActivity$$ViewBinder binds the inherited ones. Four ids serve as both a field and a click
 * target: each view is looked up once, cast into its field and given a DebouncingOnClickListener
 * that calls the activity. unbind nulls all eleven fields after super.unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the payment screen's views and click handlers, after the BaseActivity fields bound by
 * super.
 */
public class OrderPaymentActivity$$ViewBinder<T extends OrderPaymentActivity> extends BaseActivity$$ViewBinder<T> {

    /**
     * target is final so the anonymous listeners below can capture it; they keep the activity
     * reachable for as long as its views hold them.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // One lookup serves both the field and the listener, and the description names both so a
        // missing id reports which binding failed.
        view = finder.findRequiredView(source, R.id.orderpayment_canmoney_img, "field 'iv_paymoney_tip' and method 'jumpToSelectChargeMoney'");
        target.iv_paymoney_tip = finder.castView(view, R.id.orderpayment_canmoney_img, "field 'iv_paymoney_tip'");
        // ButterKnife's debouncing gate is shared by every such listener, so quick taps on two of
        // these views run only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToSelectChargeMoney();
            }
        }
        );
        // Fields without a handler are bound in one expression: findRequiredView throws if the id
        // is absent, and castView throws if the view's type does not fit the field.
        target.tv_balance = finder.castView(finder.findRequiredView(source, R.id.orderpayment_tv_balance, "field 'tv_balance'"), R.id.orderpayment_tv_balance, "field 'tv_balance'");
        target.tv_paymoney_tip = finder.castView(finder.findRequiredView(source, R.id.orderpayment_tv_cb, "field 'tv_paymoney_tip'"), R.id.orderpayment_tv_cb, "field 'tv_paymoney_tip'");
        target.tv_paymoney = finder.castView(finder.findRequiredView(source, R.id.orderpayment_tv_money, "field 'tv_paymoney'"), R.id.orderpayment_tv_money, "field 'tv_paymoney'");
        view = finder.findRequiredView(source, R.id.paynow, "field 'btn_paynow' and method 'doPay'");
        target.btn_paynow = finder.castView(view, R.id.paynow, "field 'btn_paynow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // doPay is the only handler here that receives the clicked view; the other three
                // take no argument.
                target.doPay(p0);
            }
        }
        );
        target.mCouponsMoney = finder.castView(finder.findRequiredView(source, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'"), R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
        target.mactual_money = finder.castView(finder.findRequiredView(source, R.id.orderpayment_actual_money, "field 'mactual_money'"), R.id.orderpayment_actual_money, "field 'mactual_money'");
        target.mCouponsNum = finder.castView(finder.findRequiredView(source, R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'"), R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'");
        view = finder.findRequiredView(source, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl' and method 'jumptoMyCoupons'");
        target.mCoupons_rl = finder.castView(view, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumptoMyCoupons();
            }
        }
        );
        target.tv_tips = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'");
        view = finder.findRequiredView(source, R.id.tv_vourcher_link, "field 'tvVourcherLink' and method 'onVourcherLinkClick'");
        target.tvVourcherLink = finder.castView(view, R.id.tv_vourcher_link, "field 'tvVourcherLink'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVourcherLinkClick();
            }
        }
        );
    }

    @Override
    public void unbind(T target) {
        // Inherited fields are released first, then this class's own.
        super.unbind(target);

        target.iv_paymoney_tip = null;
        target.tv_balance = null;
        target.tv_paymoney_tip = null;
        target.tv_paymoney = null;
        target.btn_paynow = null;
        target.mCouponsMoney = null;
        target.mactual_money = null;
        target.mCouponsNum = null;
        target.mCoupons_rl = null;
        target.tv_tips = null;
        target.tvVourcherLink = null;
    }
}
