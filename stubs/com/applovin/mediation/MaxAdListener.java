// Stand-in for AppLovin MAX: the callbacks of an ad.
package com.applovin.mediation;

public interface MaxAdListener
{
    void onAdLoaded(MaxAd maxAd);

    void onAdDisplayed(MaxAd maxAd);

    void onAdHidden(MaxAd maxAd);
}
