// Stand-in for the Xiaomi ad mediation SDK's ad loaders (see README).
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMAd {

    private final Activity activity;
    private final String adId;
    private boolean loaded;
    private Dialog dialog;

    public MMAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !adId.isEmpty();
            if (!loaded) {
                Log.d("MMAd", "load failed: no ad id");
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(ViewGroup container) {
        TextView view = new TextView(activity);
        view.setText("Ad " + adId);
        if (container != null) {
            container.addView(view);
        } else {
            destroy();
            dialog = new Dialog(activity);
            dialog.setContentView(view);
            dialog.show();
        }
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
