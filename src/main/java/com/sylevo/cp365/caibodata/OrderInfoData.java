/*
 * Holds one order's details from the server inside a data object. These are its ids, service name
 * and codes, price and payment status, the assigned server's id, name and distance, the voucher
 * used and its amount, and the service time.
 */
package com.sylevo.cp365.caibodata;

/**
 * One order as the server keeps it, with its service person.
 */
public class OrderInfoData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String orderId;
        private String userId;
        private String serviceName;
        /**
         * Price, distance and voucher amount arrive as strings, so any arithmetic needs parsing
         * first. Any field can be null when the answer omits it, since nothing here gives a
         * default.
         */
        private String price;
        private String serviceCode;
        private String subServiceCode;
        /**
         * The meaning of each payStatus value comes from the server; it is kept as text and not
         * checked here.
         */
        private String payStatus;
        private String serverId;
        private String serverName;
        private String distance;
        private String voucherId;
        private String voucherMoney;
        private String serviceTime;

        public String getOrderId() {
            return orderId;
        }

        public String getUserId() {
            return userId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getPrice() {
            return price;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getServerId() {
            return serverId;
        }

        public String getServerName() {
            return serverName;
        }

        public String getDistance() {
            return distance;
        }

        public String getVoucherId() {
            return voucherId;
        }

        public String getVoucherMoney() {
            return voucherMoney;
        }

        public String getServiceTime() {
            return serviceTime;
        }
    }
}
