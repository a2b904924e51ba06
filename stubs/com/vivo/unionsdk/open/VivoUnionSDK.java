// Stand-in for the vivo union SDK (sign-in and billing, not served). Each call is logged under the tag "vivo".
// Pay answers unpaid; only a test's own call to setPayAnswerForTest may make it answer paid.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "vivo";
    private static VivoAccountCallback accountCallback;
    private static boolean payAnswer;

    public static void setPayAnswerForTest(boolean paid) {
        payAnswer = paid;
    }

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk " + appId);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /**
     * Signs in at once with random ids and calls the callback before returning, where vivo's SDK
     * opens its sign-in screen and answers later.
     */
    public static void login(Activity activity) {
        String openid = UUID.randomUUID().toString();
        String authtoken = UUID.randomUUID().toString();
        Log.i(TAG, "login openid " + openid + " authtoken " + authtoken);
        accountCallback.onVivoAccountLogin(openid, authtoken, "");
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        Log.i(TAG, "getRealNameInfo: no real-name data");
        callback.onGetRealNameInfoFailed();
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo");
    }

    /**
     * Answers before returning, without the payment screen vivo's SDK opens first.
     */
    public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i(TAG, "pay order " + payInfo.getTransNo() + (payAnswer ? ": paid" : ": unpaid"));
        callback.onVivoPayResult(payInfo.getTransNo(), payAnswer, payAnswer ? "0" : "-1");
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        Log.i(TAG, "exit dialog");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
