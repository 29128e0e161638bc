/*
 * Caches one app-open ad for at most a set duration and shows it on the activity that was most
 * recently resumed. Constructing the manager registers it for activity lifecycle callbacks, which
 * it uses only to track that activity. show and showWithCallback display the cached ad, or, when
 * none is cached or it has expired, start a load and return without showing anything. The loaded
 * ad arrives in onAdLoaded, which records its load time. After a shown ad is dismissed, the cache
 * is cleared and the next ad is requested.
 */
package com.app.statussaverforwhatsapp.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdManager extends AppOpenAd.AppOpenAdLoadCallback implements Application.ActivityLifecycleCallbacks{

    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    /**
     * Set when the ad reports it is on screen and cleared on dismissal; while true, show calls
     * return at once.
     */
    private boolean isShowing = false;


    private final String adUnitId;
    private final AdRequest adRequest;
    private final int orientation;
    private final Application application;
    /**
     * Maximum age in milliseconds of a cached ad before it counts as expired; the constructor
     * keeps it within (0, four hours].
     */
    private final long cacheDuration;


    public AppOpenAdManager(@NonNull Application application, @NonNull String adUnitId, int orientation) {
        // The default cache duration is 4 × 60 × 60 × 1000 = 14,400,000 ms, which is four hours.
        this(application, adUnitId, orientation, 4 * 60 * 60 * 1000);
    }

    public AppOpenAdManager(@NonNull Application application, @NonNull String adUnitId, int orientation, long cacheDuration) {
        this(application, adUnitId, orientation, cacheDuration, null);
    }

    public AppOpenAdManager(@NonNull Application application, @NonNull String adUnitId, int orientation, long cacheDuration, @Nullable AdRequest adRequest) {
        this.application = application;
        this.adUnitId = adUnitId;
        this.orientation = orientation;

        // Values at or below zero, or above four hours, become four hours. For example, 0 or
        // 18,000,000 ms (five hours) give 14,400,000, while 3,600,000 ms (one hour) is kept.
        if (cacheDuration <= 0 || cacheDuration > 4 * 60 * 60 * 1000)
            this.cacheDuration = 4 * 60 * 60 * 1000;
        else
            this.cacheDuration = cacheDuration;

        // Without a supplied request, a plain request with no extras is used.
        if (adRequest == null)
            adRequest = createAdRequest();
        this.adRequest = adRequest;
        // Registering here means the manager lives as long as the Application and holds on to the
        // last resumed activity until that activity is destroyed.
        this.application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Remembers the activity that later receives appOpenAd.show.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // A destroyed activity is not kept, nor is an ad shown on it.
        if (currentActivity == activity) {
            currentActivity = null;
        }

    }

    /**
     * Request an ad
     */
    private void loadAd() {
        // Do not load an ad if an unexpired one is already available.
        if (isAdAvailable()) {
            return;
        }

        // Passes the orientation through as given; the result comes back to onAdLoaded or
        // onAdFailedToLoad on this object.
        AppOpenAd.load(application, adUnitId, adRequest, orientation, this);
    }

    @NonNull
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Check if ad exists and can be shown.
     */
    private boolean isAdAvailable() {
        return appOpenAd != null && !isAdExpired();
    }

    private boolean isAdExpired() {
        // With the default duration, an ad loaded at time t expires once now minus t exceeds
        // 14,400,000 ms.
        return System.currentTimeMillis() - loadTime > cacheDuration;
    }

    /**
     * Wall-clock time in milliseconds of the last successful load. It stays 0 until the first one,
     * but appOpenAd is null then anyway.
     */
    private long loadTime = 0;


    /**
     * A failure changes no state, so the next show call finds no available ad and starts another
     * load.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        loadTime = System.currentTimeMillis();
        this.appOpenAd = appOpenAd;
    }

    /**
     * Shows the ad if there's one, otherwise loads a new one
     */
    public void show() {
        showWithCallback(null);
    }

    /**
     * A call that finds no usable ad only starts a load, so a later call is needed to display that
     * ad once it has arrived.
     */
    public void showWithCallback(@Nullable FullScreenContentCallback fullScreenContentCallback) {

        if (isShowing) {
            return;
        }

        if (!isAdAvailable()) {
            loadAd();
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                }
                // The cache is cleared before loadAd because loadAd returns early while an
                // unexpired ad is still held, which would skip the reload.
                isShowing = false;
                appOpenAd = null;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(adError);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                }
                isShowing = true;
            }
        });
        // currentActivity is the last resumed activity, or null once that activity has been
        // destroyed.
        appOpenAd.show(currentActivity);
    }

}
