package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

public class HomePageListData extends BaseData {
    private List<PageItem> data;
    private String voucher_item;
    private ActivityEntity activity;

    public List<PageItem> getData() {
        return data;
    }

    public String getVoucher_item() {
        return voucher_item;
    }

    public ActivityEntity getActivity() {
        return activity;
    }

    /**
     * One service of the home page; passed to the service screens as the extra "item".
     */
    public static class PageItem implements Serializable {
        private String code;
        private String name;
        private String imgUrl;
        /** "0" when the service is not open in the user's city. */
        private String openStatus;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOpenStatus() {
            return openStatus;
        }
    }

    /**
     * The sign-up red packet campaign.
     */
    public static class ActivityEntity {
        private String activityId;
        private String activityName;
        private String activityPrice;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityPrice() {
            return activityPrice;
        }
    }
}
