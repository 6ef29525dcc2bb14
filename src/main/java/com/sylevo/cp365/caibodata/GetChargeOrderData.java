/*
 * Carries a recharge's transfer status from the server, as text, inside a data object.
 */
package com.sylevo.cp365.caibodata;

public class GetChargeOrderData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /** "0" processing, "1" done. */
        private String transferStatus;

        public String getTransferStatus() {
            return transferStatus;
        }
    }
}
