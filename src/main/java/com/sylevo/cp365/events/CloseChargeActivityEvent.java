package com.sylevo.cp365.events;

/**
 * The outcome of a WeChat payment, posted by WXPayEntryActivity; "充值成功" when paid.
 */
public class CloseChargeActivityEvent {
    private final String message;

    public CloseChargeActivityEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
