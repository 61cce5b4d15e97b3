package com.zenvotia.business.weixin.model;

/**
 * 微信支付信息
 */
public class PayInfoEntity {

    /**
     * The server-signed fields of one WeChat pay request; WXHelper copies them unchanged into PayReq.
     */
    public static class PayInfoBean {
        /**
         * There are no setters, so the values come only from whatever builds the object from data.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String packageValue;
        /**
         * The server signs over the other fields. Changing any of them makes WeChat reject the
         * request.
         */
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
