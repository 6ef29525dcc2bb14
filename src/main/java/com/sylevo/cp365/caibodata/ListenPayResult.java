/*
 * Carries an order's status and payment status, both as text, from a payment check.
 */
package com.sylevo.cp365.caibodata;

public class ListenPayResult extends BaseData {
    public DataEntity data;

    public static class DataEntity {
        public String orderStatus;
        public String payStatus;
    }
}
