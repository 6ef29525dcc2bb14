/*
 * Holds a list of service codes, each paired with an online count.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class HomePageOnlineNumData extends BaseData {
    private List<OnlineItem> data;

    public List<OnlineItem> getData() {
        return data;
    }

    public static class OnlineItem {
        private String code;
        /**
         * The count is text, not a number, so it must be parsed before any comparison.
         */
        private String on_line_number;

        public String getCode() {
            return code;
        }

        public String getOn_line_number() {
            return on_line_number;
        }
    }
}
