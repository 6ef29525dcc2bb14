package com.sylevo.cp365.events;

/**
 * Asks the payment screen to query the recharge again.
 */
public class GetRechargeRecordEvent {
    public final String rechargeId;

    public GetRechargeRecordEvent(String rechargeId) {
        this.rechargeId = rechargeId;
    }
}
