/*
 * Holds the banner list from a server answer. Each entry carries a picture URL, a jump type, and
 * the URL, ids, codes and distance that say where a tap leads, plus a nested list of service
 * items.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class BannarData extends BaseData {
    private List<BannarContent> data;

    public List<BannarData.BannarContent> getData() {
        return data;
    }

    public static class BannarContent {
        /**
         * The fields are filled by name from the server's answer, so these upper-case names must
         * stay exactly as they are. Every value, distance included, arrives as text.
         */
        private String PIC_URL;
        private String JUMP_TYPE;
        private String ANDROID_URL;
        private String USER_ID;
        private String ROLECODE;
        private String DISTANCE;
        private String SERVICE_CODE;
        private String GOTO_SECOND_TYPE;
        /**
         * Reuses HomePageListData.PageItem, so a change to that class changes this list's shape
         * too.
         */
        private List<HomePageListData.PageItem> homeSerList;

        public String getPIC_URL() {
            return PIC_URL;
        }

        public String getJUMP_TYPE() {
            return JUMP_TYPE;
        }

        public String getANDROID_URL() {
            return ANDROID_URL;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getROLECODE() {
            return ROLECODE;
        }

        public String getDISTANCE() {
            return DISTANCE;
        }

        public String getSERVICE_CODE() {
            return SERVICE_CODE;
        }

        public String getGOTO_SECOND_TYPE() {
            return GOTO_SECOND_TYPE;
        }

        public List<HomePageListData.PageItem> getHomeSerList() {
            return homeSerList;
        }
    }
}
