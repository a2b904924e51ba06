/*
 * Handles vivo account login, payment and exit through static state that initVivoPay fills. The
 * account callback sets isLogin and keeps the login token. pay then either starts a login or POSTs
 * signed order fields to the trade URL with Volley. A 200 reply is turned into a VivoPayInfo for
 * VivoUnionSDK.pay, and a successful payment is reported to ykumeng and to Unity. onExitGame shows
 * the SDK exit dialog, one at a time.
 */
package com.norratix.channel.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.norratix.constants.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoPayControl {
    /**
     * Set by initVivoPay; every SDK call, Toast and runOnUiThread here uses it, so all of them
     * need initVivoPay first.
     */
    public static Activity mActivity;
    /**
     * Holds the authtoken from the login callback, and pay sends it as the uid of the pay info.
     */
    public static String mVivoUserId;

    /**
     * True after a login callback, false after logout or cancel; pay checks it before building an
     * order.
     */
    public static boolean isLogin;

    private static HashMap<String, String> mVivoId2OrderId = new HashMap<>();

    private VivoPayInfo mVivoPayInfo;


    public static void initVivoPay(Activity context) {
        mActivity = context;
        registerAccount();
    }


    /**
     * Uses mActivity, so it only works once initVivoPay has set it.
     */
    public static void registerAccount() {
        VivoUnionSDK.registerAccountCallback(mActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openid, String authtoken, String maskphone) {
                mVivoUserId = authtoken;
                // Login is marked even when the token is empty; the real-name check is skipped in
                // that case.
                isLogin = true;
                if (!TextUtils.isEmpty(mVivoUserId)) {
                    realNameInfo();
                }
                LogUtil.LogError("mVivoUserID:" + mVivoUserId);
                // The same fixed role strings are reported after every login.
                VivoUnionSDK.reportRoleInfo(new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称"));
            }

            @Override
            public void onVivoAccountLogout(int errorcode) {
                LogUtil.LogError("Vivo Logout");
                isLogin = false;
            }

            @Override
            public void onVivoAccountLoginCancel() {
                LogUtil.LogError("Vivo Login Cancel");
                isLogin = false;
            }
        });
    }


    /**
     * The result is only written to the debug log, and a failed lookup is ignored.
     */
    private static void realNameInfo() {
        VivoUnionSDK.getRealNameInfo(mActivity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                LogUtil.LogError("isRealName:" + isRealName + "  age:" + age);
            }

            @Override
            public void onGetRealNameInfoFailed() {
            }
        });
    }

    public static void loginVivo(){
        VivoUnionSDK.login(mActivity);
    }

    /**
     * Nothing is retried: when the user is not logged in, when the reply code is not 200, or when
     * the request fails, the caller has to call pay again.
     */
    public static void pay(final String title, final String description, final String price, final String productId) {
        if (isLogin) {
            final String mUrl = Constants.VIVO_TRADE_URL;
            // Local time as 14 digits: the four-digit year, then two digits each for month, day,
            // 24-hour hour, minute and second.
            String time_stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            // A new random UUID on each call, with its dashes removed, leaving 32 hex characters
            // as the order number.
            String uuid = UUID.randomUUID().toString().replaceAll("-", "");
            final String notifyUrl = "http://203.0.113.10:8051/vcoin/notifyStubAction";
            final Map<String, String> baseparams = new HashMap<>();
            baseparams.put("notifyUrl", notifyUrl);
            baseparams.put("orderAmount", price);
            baseparams.put("orderDesc", description);
            baseparams.put("orderTitle", title);
            baseparams.put("orderTime", time_stamp);
            baseparams.put("cpId", Constants.VIVO_CP_ID);
            baseparams.put("appId", Constants.VIVO_APP_ID);
            baseparams.put("cpOrderNumber", uuid);
            baseparams.put("version", "1.0");
            baseparams.put("extInfo", "extInfo_test");
            // The signature covers only the fields put before this line, so signMethod is not
            // signed, and adding or moving a put changes what is signed.
            baseparams.put("signature", VivoSignUtils.getVivoSign(baseparams, Constants.VIVO_APP_KEY));
            baseparams.put("signMethod", "MD5");
            // Each pay call creates its own request queue.
            RequestQueue rs = Volley.newRequestQueue(mActivity.getApplicationContext());
            StringRequest postReq = new StringRequest(Request.Method.POST, mUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    JSONObject responseStr = null;
                    try {
                        // If the reply is not valid JSON, the exception is printed and responseStr
                        // stays null when it is passed to JsonParser.
                        responseStr = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Any respCode other than "200" starts a vivo login instead of showing an
                    // error.
                    if (JsonParser.getString(responseStr, "respCode").equals("200")) {
                        final VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
                        // The reply's accessKey becomes the vivo signature and its orderNumber the
                        // transaction number, and the stored login token is the uid.
                        builder.setProductName(title)
                                .setProductDes(description)
                                .setProductPrice(price)
                                .setVivoSignature(JsonParser.getString(responseStr, "accessKey"))
                                .setAppId(Constants.VIVO_APP_ID)
                                .setTransNo(JsonParser.getString(responseStr, "orderNumber"))
                                .setUid(mVivoUserId);
                        VivoPayInfo vivoPayInfo = builder.build();

                        VivoUnionSDK.pay(mActivity, vivoPayInfo, new VivoPayCallback() {
                            @Override
                            public void onVivoPayResult(final String transNo, final boolean isSuccess, final String errorCode) {
                                // The pay result is handled on the UI thread, so Unity and ykumeng
                                // are called from there.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isSuccess) {
                                            LogUtil.LogError("支付成功");
                                            ykumeng.paySuccess(title, price, productId);
                                            // ykumeng gets the title, price and id first, then
                                            // Unity gets only the product id.
                                            paySuccess(productId);
                                        } else {
                                            // Codes -1 to -4 and -6 are only written to the debug
                                            // log; any other failure code is dropped without a
                                            // message.
                                            if (errorCode.equals("-1")) {
                                                LogUtil.LogError("支付取消");
                                            } else if (errorCode.equals("-2")) {
                                                LogUtil.LogError("支付失败，未知错误");
                                            } else if (errorCode.equals("-3")) {
                                                LogUtil.LogError("参数错误");
                                            } else if (errorCode.equals("-4")) {
                                                LogUtil.LogError("支付请求结果超时");
                                            } else if (errorCode.equals("-6")) {
                                                LogUtil.LogError("初始化失败");
                                            }
                                        }

                                    }
                                });
                            }
                        });
                    } else {
                        loginVivo();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // An HTTP or network error only shows a short toast.
                    Toast.makeText(mActivity, "获取参数错误", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return baseparams;
                }
            };

            rs.add(postReq);
            rs.start();
        } else {
            // Not logged in: the login prompt opens and no order is created.
            loginVivo();
        }
    }

    private static void paySuccess(String productId) {
        LogUtil.LogError("productId:"+productId);
        // The Unity object and method names come from Constants; the product id is the only data
        // sent.
        UnityPlayer.UnitySendMessage(Constants.Unity_ClassName, Constants.Unity_SetItemID, productId);
    }

    /**
     * Set while the exit dialog is open, so repeated back or home presses do not stack dialogs.
     */
    private static boolean isShowExit;

    public static void onExitGame(){
        // Only cancel clears the flag; confirm finishes the activity and kills the process, so the
        // flag never needs clearing on that path.
        if(isShowExit)return;
        isShowExit = true;
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                isShowExit = false;
            }

            @Override
            public void onExitConfirm() {
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
