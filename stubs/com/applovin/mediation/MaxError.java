// Stand-in for AppLovin MAX: why an ad failed to load or display.
package com.applovin.mediation;

public class MaxError
{
}
