/*
 * Runs MainActivity under Robolectric against a local VivoTradeServer keyed with
 * Constants.VIVO_APP_KEY, judging results by lines logged under "vivo", "Unity" or "YKSDKs", the
 * latest toast or dialog, or the activity's views. Static state such as VivoPayControl.isLogin and
 * the pay answer outlives a test, so tests set what they need and stop resets the pay answer.
 * Purchase answers can come later on the main looper, so those tests poll with await.
 */
package com.norratix.channel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norratix.constants.Constants;
import com.vivo.trade.VivoTradeServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// by name: a confirmed exit dialog is not shown again, so backKeyShowsTheExitDialog runs after backKeyCloses
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private VivoTradeServer tradeServer;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        tradeServer = new VivoTradeServer(Constants.VIVO_APP_KEY);
        // Each server has its own free port, so the URL is reset for every test, before the
        // activity is built.
        Constants.VIVO_TRADE_URL = tradeServer.getUrl();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        tradeServer.stop();
        // The pay answer is static in VivoUnionSDK; without this, one paid test would make later
        // purchases paid too.
        VivoUnionSDK.setPayAnswerForTest(false);
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 seconds, before
        // the final assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void pressBack() {
        shadowOf(Looper.getMainLooper()).idle();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private void buy() {
        // gems_60, the last argument, is the text the paid test expects in the Unity message.
        activity.ProcessPurchase("60 Gems", "A bag of gems", "600", "gems_60");
    }

    @Test
    public void startsTheApplicationAndTheActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VivioApplication);
        assertEquals(activity, VivoPayControl.mActivity);
        assertNotNull(WebViewClient.mWebViewClient);
    }

    @Test
    public void loginKeepsTheVivoToken() {
        // Reset first because isLogin is static and may still be true from an earlier test.
        VivoPayControl.isLogin = false;
        activity.loginVivo();
        assertTrue(VivoPayControl.isLogin);
        // The user id kept must be the authtoken the login logged, not the openid.
        assertTrue(logged("vivo", "authtoken " + VivoPayControl.mVivoUserId));
        assertTrue(logged("vivo", "reportRoleInfo"));
    }

    @Test
    public void backKeyShowsTheExitDialogUntilConfirmed() {
        pressBack();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pressBack();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != dialog && again.isShowing());
        assertFalse(activity.isFinishing());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the confirm callback run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyClosesTheMoreGamesPage() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        activity.ShowMoreGameView("https://example.com/more");
        assertTrue(activity.isShowMoreGameView());
        // The WebView is appended to the content view, so it is the last child.
        WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("https://example.com/more", shadowOf(web).getLastLoadedUrl());
        pressBack();
        assertFalse(activity.isShowMoreGameView());
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof WebView);
        // Back with the page open only closes it; no exit dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void analyticsStartsUmengInGameMode() {
        activity.UmStartAPP();
        // The test takes vt = 1 in this preferences file as game mode; the default 0 makes it fail
        // if nothing was written.
        assertEquals(1, activity.getSharedPreferences("umeng_general_config", 0).getInt("vt", 0));
    }

    @Test
    public void dailyRewardReachesUnityAndTipsToast() {
        activity.DayReward("100");
        assertTrue(logged("Unity", "Title_Manager.PurchaseSuccess(100)"));
        activity.DaysTips("1");
        assertEquals("Continuous Login, Double Reward...", ShadowToast.getTextOfLatestToast());
        activity.DaysTips("2");
        assertEquals("Login Reward...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPurchaseReachesUnity() throws Exception {
        activity.loginVivo();
        VivoUnionSDK.setPayAnswerForTest(true);
        buy();
        // The item reaches Unity only after the signed order comes back from the trade server,
        // hence the wait.
        await(() -> logged("Unity", "Title_Manager.PurchaseSuccess(gems_60)"));
    }

    @Test
    public void unpaidPurchaseIsLoggedAndNotGiven() throws Exception {
        activity.loginVivo();
        buy();
        await(() -> logged("YKSDKs", "支付取消"));
        // Nothing at all is sent to Unity for an unpaid order.
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void purchaseLogsInFirst() {
        VivoPayControl.isLogin = false;
        buy();
        assertTrue(logged("vivo", "login"));
    }

    @Test
    public void rejectedSignatureLogsInAgain() throws Exception {
        activity.loginVivo();
        tradeServer.stop();
        // A server with a different key rejects the app's signature and answers respCode 400.
        tradeServer = new VivoTradeServer("another app key");
        Constants.VIVO_TRADE_URL = tradeServer.getUrl();
        // Drops loginVivo's login lines, so the check below passes only if the rejected order
        // starts a new login.
        ShadowLog.clear();
        buy();
        await(() -> logged("vivo", "login"));
        assertTrue(logged("vivo", "signature rejected"));
    }

    @Test
    public void unreachableTradeServerToasts() throws Exception {
        activity.loginVivo();
        tradeServer.stop();
        buy();
        await(() -> "获取参数错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signatureFollowsVivosRule() {
        Map<String, String> params = new HashMap<>();
        params.put("orderAmount", "600");
        params.put("appId", "app");
        // Empty, so left out of the signed string; signature and signMethod are dropped by key,
        // leaving appId then orderAmount.
        params.put("extInfo", "");
        params.put("signature", "old");
        params.put("signMethod", "MD5");
        // printf 'key' | md5sum: 3c6e0b8a9c15224a8228b9a98ca1531d
        // printf 'appId=app&orderAmount=600&3c6e0b8a9c15224a8228b9a98ca1531d' | md5sum
        assertEquals("32bd34fc2f160bf92e9f97ff2a7a820e", VivoSignUtils.getVivoSign(params, "key"));
    }
}
