// Stand-in for the vivo union SDK (billing, not served): an order to pay, made by its Builder.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private String transNo;

    public String getTransNo() {
        return transNo;
    }

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        /**
         * Each setter here but setTransNo drops its value, so the built order holds the
         * transaction number alone.
         */
        public Builder setProductName(String productName) {
            return this;
        }

        public Builder setProductDes(String productDes) {
            return this;
        }

        public Builder setProductPrice(String productPrice) {
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setTransNo(String transNo) {
            info.transNo = transNo;
            return this;
        }

        public Builder setUid(String uid) {
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
