/*
 * Holds the recharge channels the server offers, each with an id, a name and a payable flag, plus
 * a selection mark kept only on the client.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class RechargeChannelData extends BaseData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private String name;
        /** "1" for a channel that can pay now. */
        private String isPayed;
        /**
         * transient keeps this out of serialization, so it holds only the screen's choice; it
         * starts false and changes only through setIsCheck.
         */
        private transient boolean isCheck;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIsPayed() {
            return isPayed;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
