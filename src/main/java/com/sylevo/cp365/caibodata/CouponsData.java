/*
 * Holds one voucher query answer: a count and a list of vouchers, each with an id, a name, a
 * price, an end time and a flag for the suggested one.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class CouponsData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The count arrives as text from the server and is kept apart from the list; nothing here
         * checks it against the list's size.
         */
        private String count;
        /**
         * Nothing here gives the list a default, so it stays null when the answer has no list
         * field.
         */
        private List<ListEntity> list;

        public String getCount() {
            return count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String voucherId;
            private String name;
            private String price;
            /** "1" marks the voucher the server suggests for this order. */
            private String defSel;
            private String endTime;

            public String getVoucherId() {
                return voucherId;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getDefSel() {
                return defSel;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
