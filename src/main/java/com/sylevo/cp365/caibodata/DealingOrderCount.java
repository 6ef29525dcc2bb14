package com.sylevo.cp365.caibodata;

public class DealingOrderCount extends BaseData {
    public SvData svData;

    public static class SvData {
        /** Orders being served or waiting for payment. */
        public String svNum;
        /** Inquiries waiting for an answer. */
        public String svNumInquiry;
    }
}
