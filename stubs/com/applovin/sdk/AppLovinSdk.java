// Stand-in for the AppLovin SDK: no ad network; initialising calls back on the main thread.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk
{
    public static AppLovinSdk getInstance(final Context context) {
        return new AppLovinSdk();
    }

    public void setMediationProvider(final String mediationProvider) {
    }

    public static void initializeSdk(final Context context, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public interface SdkInitializationListener
    {
        void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration);
    }
}
