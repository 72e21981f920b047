/*
 * Static helpers that keep login and ad state in shared static fields and pass work to the Xiaomi
 * game center and ad mediation SDKs. initAd must run first: it picks the ad ids, sets guest
 * defaults, records user consent, starts login and initializes the mediation SDK, whose success
 * callback then sets up the banner, interstitial and video helpers. The show and hide methods only
 * delegate to those helpers, so they rely on that setup. Most methods use JSBridge.mMainActivity
 * as their context, including the network check, the restart dialog and the SharedPreferences
 * notes.
 */
package demo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Iterator;
import java.util.Map;

public class Func {

    public static String TAG = "Func";

    /**
     * Filled by initAd with guest defaults; login later replaces only account, and only on result
     * code 0.
     */
    public static String account,nickname,avatar;
    public static FrameLayout mBannerContainer;
    public static boolean isLoaded;
    public static String appName = "我眼神贼好";
    public static String appid =  "YOUR_MI_APP_ID";
    public static String bannerAdsId = "YOUR_BANNER_AD_ID";
    public static String videoAdsId = "YOUR_VIDEO_AD_ID";
    public static String chapingAdsId = "YOUR_INTERSTITIAL_AD_ID";
    /**
     * Must be set before initAd runs, because initAd reads it once to swap in the debug ids and to
     * configure the SDK's debug and staging modes.
     */
    public static boolean isDebug = false;

    /**
     * Always returns the constant "micro", whatever the outcome of the asynchronous login and SDK
     * setup.
     */
    public static String initAd()
    {
        if(isDebug)
        {
            appid = "YOUR_DEBUG_MI_APP_ID";
            bannerAdsId = "YOUR_DEBUG_BANNER_AD_ID";
            videoAdsId = "YOUR_DEBUG_VIDEO_AD_ID";
            chapingAdsId = "YOUR_DEBUG_INTERSTITIAL_AD_ID";
        }

        isLoaded = true;
        account = "";
        nickname = "游客";
        avatar = "login/head.jpg";

        // Consent is recorded before login is started.
        MiCommplatform.getInstance().onUserAgreed(JSBridge.mMainActivity);
        // 登录
        Func.login();

        // 初始化中介SDK，预先加载广告
        MiMoNewSdk.init(JSBridge.mMainActivity, appid, appName, new MIMOAdSdkConfig.Builder()
                        .setDebug(isDebug)
                        .setStaging(isDebug)
                        .build(),
                new IMediationConfigInitListener() {
                    // The ad helpers are initialized only here, so a failed mediation init leaves
                    // them without setup and later show calls run against that state.
                    @Override
                    public void onSuccess() {
                        // 中介SDK初始化成功后预先加载广告
                        Log.d(TAG, "mediation config init success");
                        BannerFunc.initAd();
                        ChapingFunc.initAd();
                        VideoFunc.initAd();
                    }

                    @Override
                    public void onFailed(int errCode) {
                        Log.d(TAG, "mediation config init failed");
                    }
                });

        // Returns before the login and mediation callbacks have fired.
        return "micro";
    }

    /**
     * Re-entered from its own callback, so every non-success code except -18006 opens a fresh
     * login attempt.
     */
    public static void login() {

        MiCommplatform.getInstance().miLogin(JSBridge.mMainActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code,  MiAccountInfo info) {
                switch (code) {
                    case 0:
                        // The session id is read but not stored; only the uid is kept as the
                        // account.
                        account = info.getUid();
                        info.getSessionId();
                        break;
                    case -102:
                        login();
                        break;
                    case -12:
                        login();
                        break;
                    // The only code that ends the flow without retrying and without changing
                    // account.
                    case -18006:
                        break;
                    default:
                        // 其他结果均重新登录
                        login();
                        break;
                }
            }
        });
    }

    public static void showBanner()
    {
        BannerFunc.show();
    }

    public static void hideBanner()
    {
        BannerFunc.hide();
    }

    public static void showVideo()
    {
        VideoFunc.show();
    }

    public static void showChaping()
    {
        ChapingFunc.show();
    }

    /**
     * Same call as showChaping; no separate full-screen path exists here.
     */
    public static void showFullChaping()
    {
        ChapingFunc.show();
    }

    public static void hideChaping()
    {
        ChapingFunc.hide();
    }






    /**
     * Returns false when there is no activity yet or no active network, and otherwise reports
     * whether the active network is available.
     */
    public static boolean isNetworkConnected() {
        if (JSBridge.mMainActivity != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) JSBridge.mMainActivity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Ensures the dialog is built on the main thread by posting to the main looper when called
     * from another thread.
     */
    public static void wrongNetwork() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showWrongNetwork();
                }
            });
        } else {
            showWrongNetwork();
        }
    }

    /**
     * The dialog cannot be dismissed, so its one button, which relaunches MainActivity and kills
     * this process, is the only way out.
     */
    public static void showWrongNetwork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(JSBridge.mMainActivity);
        builder.setTitle("提示");
        builder.setMessage("网络错误，请重新进入游戏");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(JSBridge.mMainActivity, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        JSBridge.mMainActivity.startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
    }


    /**
     * Starts a fresh MainActivity task, then kills the current process, so the game resumes from a
     * clean start.
     */
    public static void restart() {
        Intent intent = new Intent(JSBridge.mMainActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JSBridge.mMainActivity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * Each call writes into the preferences file named by name, overwriting existing keys and
     * leaving other keys untouched.
     */
    public static void saveSettingNote(String name, Map<String,String> data) {
        SharedPreferences sp = JSBridge.mMainActivity.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        Iterator<Map.Entry<String,String>> iterator = data.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<String,String> entry = iterator.next();

            // A map holding other types than String throws here.
            editor.putString(entry.getKey(), entry.getValue());
        }

        // commit writes synchronously and blocks the calling thread until the data is stored.
        editor.commit();
    }

    /**
     * Returns null when the key has never been saved in that file.
     */
    public static String getSettingNote(String name, String key) {
        SharedPreferences sp = JSBridge.mMainActivity.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    public static String getAccount() {
        return account;
    }
    public static String getNickname() {
        return nickname;
    }
    public static String getAvatar() {
        return avatar;
    }

    /**
     * Constant subtype tag for this build.
     */
    public static String getSubType() {
        return "xm";
    }
}
