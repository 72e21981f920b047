// Stand-in for the Xiaomi game-center sign-in SDK: miLogin answers on the main looper with the next
// code of the property mi.login.codes (see README).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {

    private static final MiCommplatform instance = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        String[] codes = System.getProperty("mi.login.codes", "0").split(",", 2);
        if (codes.length > 1) {
            System.setProperty("mi.login.codes", codes[1]);
        }
        int code = Integer.parseInt(codes[0].trim());
        MiAccountInfo info = code == 0
                ? new MiAccountInfo(System.getProperty("mi.uid"), UUID.randomUUID().toString()) : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(code, info));
    }
}
