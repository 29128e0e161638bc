/*
 * Loads and shows AdMob ads through one shared instance: an anchored adaptive banner placed in a
 * caller's container, and one interstitial kept ready between shows. initialize must run first. It
 * starts the Mobile Ads SDK, builds the shared request, and loads the first interstitial, and this
 * object receives the load result. The request is non-personalized when ConsentManager reports no
 * personalized consent. showInterstitial uses the cached ad if there is one, and after it is
 * dismissed or fails to show, clears it and loads the next ad with the same stored request. All
 * banner calls share one bannerView field, so pause, resume, remove and destroy act on the banner
 * loaded last.
 */
package com.app.statussaverforwhatsapp.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gdpr.consent.manager.ConsentManager;

/**
 * Extends the interstitial load callback, so the instance itself receives the results of every
 * loadInterstitial call.
 */
public class AdManager extends InterstitialAdLoadCallback {

    private AdView bannerView;
    /**
     * The interstitial ready to show. It is null before the first load, after a failed load, and
     * after a shown ad is dismissed or fails to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Request built once by initialize and reused for every later interstitial reload; it stays
     * null until initialize has run.
     */
    private AdRequest adRequest;
    private static AdManager INSTANCE;

    private AdManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new AdManager();
        return INSTANCE;
    }

    public AdSize getPortraitAdSize(@NonNull Activity activity) {

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Screen width in dp is pixels divided by density, truncated. For example, 1080 px at
        // density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);
        //THIS IS AN ANCHORED ADAPTIVE BANNER
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth);

    }

    /**
     * Picks the portrait or landscape anchored adaptive size from a Configuration orientation
     * constant. Any other value, such as ORIENTATION_UNDEFINED, falls back to portrait.
     */
    public AdSize getAdSize(@NonNull Activity activity, int orientationConstant) {

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        if (orientationConstant == Configuration.ORIENTATION_PORTRAIT) {
            return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth);
        } else if (orientationConstant == Configuration.ORIENTATION_LANDSCAPE) {
            return AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(activity, adWidth);
        } else {
            return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth);
        }

    }

    /**
     * Call once before any interstitial is expected: showInterstitial only has an ad after the
     * load started here succeeds, and the reloads reuse the request stored here.
     */
    public void initialize(Context context) {
        MobileAds.initialize(context);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Without consent for personalized ads, request non-personalized ones
        if (!ConsentManager.getInstance().hasPersonalizedConsent()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adRequest = requestBuilder.build();
        // The result arrives later in onAdLoaded or onAdFailedToLoad, so an immediate
        // showInterstitial finds no ad yet.
        loadInterstitial(context, adRequest);
    }


    /**
     * Each call creates a new AdView and overwrites bannerView, so the pause, resume, remove and
     * destroy methods then act only on this newest banner.
     */
    public void loadBanner(Activity activity, @NonNull ViewGroup adContainerView) {
        bannerView = new AdView(activity);
        bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdSize adSize = getPortraitAdSize(activity);
        bannerView.setAdSize(adSize);

        // Index 0 puts the banner first in the container. The layout params read next exist only
        // once the view has been added, so the height must be set after addView.
        adContainerView.addView(bannerView, 0);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // Fixes the banner's height to the adaptive size in pixels, so the container reserves that
        // space before the ad arrives.
        params.height = adSize.getHeightInPixels(activity);

        // Builds a fresh request with the same consent check instead of reusing adRequest, so the
        // banner follows the consent state at the time of this call and does not depend on
        // initialize.
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        if (!ConsentManager.getInstance().hasPersonalizedConsent()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        AdRequest adRequest = requestBuilder.build();
        bannerView.loadAd(adRequest);
    }


    /**
     * Works like loadBanner, but the banner size follows the given orientation constant through
     * getAdSize.
     */
    public void loadAdaptiveBanner(Activity activity, @NonNull ViewGroup adContainerView, int orientationConstant) {
        bannerView = new AdView(activity);
        bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdSize adSize = getAdSize(activity, orientationConstant);
        bannerView.setAdSize(adSize);

        adContainerView.addView(bannerView, 0);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        params.height = adSize.getHeightInPixels(activity);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        if (!ConsentManager.getInstance().hasPersonalizedConsent()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        AdRequest adRequest = requestBuilder.build();
        bannerView.loadAd(adRequest);
    }

    /**
     * The field is dropped after destroy, so the shared instance does not keep the banner and its
     * activity.
     */
    public void destroyBanner() {
        // The null check makes calls before any banner, and repeated calls, do nothing.
        if (bannerView != null) {
            bannerView.removeAllViews();
            bannerView.destroy();
            bannerView = null;
        }
    }

    public void pauseBanner() {
        if (bannerView != null) bannerView.pause();
    }

    public void resumeBanner() {
        if (bannerView != null) bannerView.resume();
    }

    /**
     * Only detaches the banner from the given layout; the AdView itself stays alive and referenced
     * until destroyBanner runs.
     */
    public void removeBanner(ViewGroup bannerLayout) {
        if (bannerView != null) {
            bannerLayout.removeView(bannerView);
        }
    }

    private void loadInterstitial(Context context, AdRequest adRequest) {
        // Passes this as the callback, so the outcome is stored by onAdLoaded or cleared by
        // onAdFailedToLoad below.
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, this);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        this.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Clearing the field makes showInterstitial take its no-ad path until a later load
        // succeeds.
        interstitialAd = null;
    }


    /**
     * If no ad is ready, the caller's dismissed callback fires at once, so the caller's flow
     * continues as if an ad had closed. If an ad is ready, the caller's callback is wrapped so the
     * ad is cleared and replaced on dismissal or on a failure to show.
     */
    public void showInterstitial(@Nullable final FullScreenContentCallback fullScreenContentCallback, Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (fullScreenContentCallback != null) {
                        fullScreenContentCallback.onAdDismissedFullScreenContent();
                    }
                    interstitialAd = null;
                    // Reloads with the stored adRequest, using the activity as the load context.
                    loadInterstitial(activity, adRequest);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (fullScreenContentCallback != null) {
                        fullScreenContentCallback.onAdFailedToShowFullScreenContent(adError);
                    }
                    // An ad that failed to show is dropped too, and the next one is requested.
                    interstitialAd = null;
                    loadInterstitial(activity, adRequest);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    if (fullScreenContentCallback != null) {
                        fullScreenContentCallback.onAdShowedFullScreenContent();
                    }
                }
            });
            // The wrapper is set before show so that every full-screen event from this showing
            // reaches it.
            interstitialAd.show(activity);
        } else {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        }
    }

}
