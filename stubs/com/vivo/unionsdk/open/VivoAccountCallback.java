// Stand-in for the vivo union SDK (sign-in and billing, not served): the account callback.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openid, String authtoken, String maskphone);

    void onVivoAccountLogout(int errorcode);

    void onVivoAccountLoginCancel();
}
