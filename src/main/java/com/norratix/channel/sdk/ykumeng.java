package com.norratix.channel.sdk;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

public class ykumeng {
    // Umeng's custom pay source for the vivo channel (1 to 8 are Umeng's own)
    private static final int PAY_SOURCE_VIVO = 9;

    public static void UmStartAPP() {
        // This uses VivoPayControl.mActivity, which must already be set.
        UMGameAgent.init(VivoPayControl.mActivity);
    }

    public static void callPay(String productName, String productPrice, String productId) {
        Map<String, String> order = new HashMap<>();
        order.put("productName", productName);
        order.put("productPrice", productPrice);
        order.put("productId", productId);
        UMGameAgent.onEvent(VivoPayControl.mActivity, "callPay", order);
    }

    public static void paySuccess(String productName, String productPrice, String productId) {
        // the order's amount is in fen, Umeng's money in yuan
        double yuan = Double.parseDouble(productPrice) / 100;
        // One item is bought, so its price equals the amount paid.
        UMGameAgent.pay(yuan, productName, 1, yuan, PAY_SOURCE_VIVO);
    }
}
