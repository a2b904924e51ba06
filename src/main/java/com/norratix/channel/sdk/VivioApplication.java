/*
 * Initializes the vivo union SDK once per process, before any activity starts and registers
 * account callbacks.
 */
package com.norratix.channel.sdk;

import android.app.Application;

import com.vivo.unionsdk.open.VivoUnionSDK;
import com.norratix.constants.Constants;

public class VivioApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化vivo联运SDK，传入Application对象、AppId和是否打印日志
        VivoUnionSDK.initSdk(this, Constants.VIVO_APP_ID, false);
    }
}
