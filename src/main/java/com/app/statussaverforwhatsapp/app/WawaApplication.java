package com.app.statussaverforwhatsapp.app;

import android.app.Application;
import android.content.res.Configuration;

import com.app.statussaverforwhatsapp.ads.AdManager;
import com.app.statussaverforwhatsapp.ads.AppOpenAdManager;
import com.app.statussaverforwhatsapp.media.AdsInitializer;

/**
 * Starts the ad SDKs once per process and keeps the app-open ad manager that ActivityForW asks for.
 */
public class WawaApplication extends Application {

    private AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        // Runs once per process before any activity is created, so the ad SDKs and the app-open
        // manager exist before the first screen asks.
        super.onCreate();
        AdManager.getInstance().initialize(this);
        AdsInitializer.initialize(this);
        appOpenAdManager = new AppOpenAdManager(this, "YOUR_APP_OPEN_AD_UNIT_ID", Configuration.ORIENTATION_PORTRAIT);
    }

    public AppOpenAdManager getAppOpenAdManager() {
        return appOpenAdManager;
    }
}
