// Stand-in for AppLovin MAX: an interstitial whose load succeeds on the main thread and whose ad
// is a plain full-screen dialog; closing it hides the ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd
{
    private final Activity activity;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(final String adUnitId, final Activity activity) {
        this.activity = activity;
    }

    public void setListener(final MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            this.ready = true;
            this.listener.onAdLoaded(new MaxAd());
        });
    }

    public boolean isReady() {
        return this.ready;
    }

    public void showAd() {
        this.ready = false;
        final MaxAd maxAd = new MaxAd();
        final Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOnDismissListener(dialogInterface -> this.listener.onAdHidden(maxAd));
        dialog.show();
        this.listener.onAdDisplayed(maxAd);
    }
}
