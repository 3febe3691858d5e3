// Stand-in for AppLovin MAX: a banner that shows as its layout's plain placeholder; a load
// succeeds on the main thread.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout
{
    private MaxAdViewAdListener listener;
    private boolean loaded;
    private boolean autoRefresh = true;

    public MaxAdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        this.post(() -> {
            this.loaded = true;
            this.listener.onAdLoaded(new MaxAd());
        });
    }

    public void stopAutoRefresh() {
        this.autoRefresh = false;
    }
}
