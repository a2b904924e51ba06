/*
 * Unity activity that links the game to the vivo ad and pay helpers, umeng analytics and a
 * WebViewClient for the more-game and gift pages. onCreate sets all of these up, and the public
 * methods below then forward to VivoAdControl, VivoPayControl, ykumeng or
 * WebViewClient.mWebViewClient. The back and home keys close an open web page before they open the
 * exit dialog. onResume and onPause report to UMGameAgent.
 */
package com.norratix.channel.sdk;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    Button bannerBtn;
    Button interstitialBtn;
    Button loginBtn;
    Button nativeAds;
    Button payBtn;
    Button showMoreGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAllSDK();
    }

    /**
     * VivoPayControl.initVivoPay stores this activity, which loginVivo, ProcessPurchase and
     * onExitGame all use later, so it must run here before any of them.
     */
    private void initAllSDK() {
        VivoAdControl.initVivoAds(this);
        VivoPayControl.initVivoPay(this);
        InitWebViewClient();
    }

    public void loginVivo(){
        VivoPayControl.loginVivo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If a more-game or gift page is showing, the key closes it; otherwise it asks to exit.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            if (WebViewClient.mWebViewClient.isShowMore || WebViewClient.mWebViewClient.isShowGift) {
                WebViewClient.mWebViewClient.CloseWeb();
            } else {
                onExitGame();
            }
        }
        // The event goes on to the base activity in every case, including after CloseWeb or the
        // exit request.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VivoAdControl.onDestroy();
    }

    public void showBanner() {
        // Exceptions from the ad helper are caught and printed, so an ad failure is not passed on
        // to the caller.
        try {
            VivoAdControl.showBanner();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void hideBanner() {
        try {
            VivoAdControl.hideBanner();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showInterstitialAd() {
        try {
            VivoAdControl.showInterstitial();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void InitWebViewClient() {
        new WebViewClient(this);
    }

    public void UmStartAPP() {
        ykumeng.UmStartAPP();
    }

    public void DayReward(String strReward) {
        // Sends strReward unchanged to the Unity object Title_Manager, method PurchaseSuccess.
        UnityPlayer.UnitySendMessage("Title_Manager", "PurchaseSuccess", strReward);
    }

    public boolean isShowMoreGameView() {
        return WebViewClient.mWebViewClient.isShowMore;
    }

    public boolean isShowGiftView() {
        return WebViewClient.mWebViewClient.isShowGift;
    }

    public void ShowMoreGameView(String purl) {
        LogUtil.LogError(" show moregame view");
        WebViewClient.mWebViewClient.ShowMoreGame(purl);
    }

    public void DaysTips(String loginDayNumber) {
        // Only the exact string "1" gives the continuous-login toast; any other value, null
        // included, gives the plain one.
        if ("1".equals(loginDayNumber)) {
            Toast.makeText(this, "Continuous Login, Double Reward...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Login Reward...", Toast.LENGTH_SHORT).show();
        }
    }

    public static String getAdsStrategy(String unit_Id) {
        // The unit id is ignored and every call returns "1".
        return "1";
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
    }


    public void ProcessPurchase(String productName, String productDesc, String productPrice, String ios_Product_Id) {
        // ykumeng gets the name, price and id but not the description, and it is called before the
        // vivo order flow starts, whether or not that flow later succeeds.
        ykumeng.callPay(productName,productPrice,ios_Product_Id);
        VivoPayControl.pay(productName, productDesc, productPrice, ios_Product_Id);
    }

    public void onExitGame(){
        // The exit dialog is requested unless both pages are showing, and
        // VivoPayControl.onExitGame ignores the call while a dialog is already open.
        if(!WebViewClient.mWebViewClient.isShowMore || !WebViewClient.mWebViewClient.isShowGift) {
            VivoPayControl.onExitGame();
        }
    }




    public void showRewardedAd(String unit_Id) {
    }

    public void showNativeAds(String unit_Id){
    }

    public void loadRewardVideoAd() {
    }

    public boolean VideoReady() {
        return false;
    }

    public void CloseView() {
    }

    public boolean getSwitch(){return false;}

    /**
     * These unit-id overloads do nothing; only the no-argument showBanner and showInterstitialAd
     * above reach VivoAdControl.
     */
    public void showInterstitialAd(String unit_Id) {
    }

    public void showBanner(String unit_Id) {
    }

}
