// Stand-in for the vivo union SDK (billing, not served): the pay callback.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(String transNo, boolean isSuccess, String errorCode);
}
