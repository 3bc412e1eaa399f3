// Stand-in for the TopOn ad SDK's splash ad: no ad network is reached. loadAd delivers a
// placeholder ad, which show puts into the container as one plain solid-colour view.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {
    private ATSplashAdListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private boolean ready;
    private View adView;

    /**
     * Only the listener is kept: this stub never calls onAdLoadTimeout, while the SDK does once
     * fetchTimeout passes.
     */
    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo info,
                      ATSplashAdListener listener, int fetchTimeout) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Always loads, one main-loop turn later, where the SDK may call onNoAdError instead.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                ready = true;
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        adView = new View(activity);
        adView.setBackgroundColor(Color.rgb(46, 125, 50));
        adView.setOnClickListener(v -> listener.onAdClick(new ATAdInfo()));
        container.addView(adView, new ViewGroup.LayoutParams(
                (Integer) localExtra.get("key_width"), (Integer) localExtra.get("key_height")));
        listener.onAdShow(new ATAdInfo());
    }

    public void onDestory() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        listener = null;
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> localExtra) {
    }
}
