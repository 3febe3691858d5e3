// Stand-in for AppLovin MAX: an ad handed to the listeners.
package com.applovin.mediation;

public class MaxAd
{
}
