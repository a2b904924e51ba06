/*
 * Writes error-level log lines under the tag YKSDKs, but only while Constants.isDebug is true.
 */
package com.norratix.channel.sdk;

import android.util.Log;

import com.norratix.constants.Constants;

public class LogUtil {
    public static void LogError(String s) {
        if (Constants.isDebug) {
            Log.e("YKSDKs", s);
        }
    }
}
