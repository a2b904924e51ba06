package com.norratix.constants;

public class Constants {
    public static final boolean isDebug = true;

    // The game's vivo keys are not in the code: put them here before a release build.
    public static final String VIVO_APP_ID = "VIVO_APP_ID";
    public static final String VIVO_CP_ID = "VIVO_CP_ID";
    public static final String VIVO_APP_KEY = "VIVO_APP_KEY";

    /**
     * The Unity object and method that receive granted items. They must match the names in the
     * game's scene.
     */
    public static final String Unity_ClassName = "Title_Manager";
    public static final String Unity_SetItemID = "PurchaseSuccess";

    // vivo's trade server; a run or a test may point it at this machine
    public static String VIVO_TRADE_URL = "https://pay.vivo.com.cn/vcoin/trade";
}
