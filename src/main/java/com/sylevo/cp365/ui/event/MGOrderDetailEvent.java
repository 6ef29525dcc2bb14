package com.sylevo.cp365.ui.event;

/**
 * Tells an open order detail screen to show the given order.
 */
public class MGOrderDetailEvent {
    public final String orderId;

    public MGOrderDetailEvent(String orderId) {
        this.orderId = orderId;
    }
}
