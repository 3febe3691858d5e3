// Stand-in for the AppLovin SDK: the configuration handed to the initialisation callback.
package com.applovin.sdk;

public class AppLovinSdkConfiguration
{
}
