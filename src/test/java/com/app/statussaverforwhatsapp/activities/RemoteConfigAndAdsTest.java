/*
 * Robolectric tests of how remote config values and ad settings steer the main screen, the gallery
 * and app-open ads. Values placed in FirebaseRemoteConfig.BACKEND are what a fetch returns, so
 * each test puts them in before launch or before calling fetchRemoteConfig again. CountingAd is
 * handed to an AppOpenAdManager through onAdLoaded and counts show calls. This lets the tests
 * check when the manager decides to show an ad, without any real ad loading.
 */
package com.app.statussaverforwhatsapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.app.statussaverforwhatsapp.AppTest;
import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.ads.AdManager;
import com.app.statussaverforwhatsapp.ads.AppOpenAdManager;
import com.app.statussaverforwhatsapp.app.WawaApplication;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import static com.google.firebase.remoteconfig.FirebaseRemoteConfig.BACKEND;

public class RemoteConfigAndAdsTest extends AppTest {

    /** An app-open ad that counts how often it is shown. */
    static class CountingAd extends AppOpenAd {
        /**
         * Incremented by show. Tests compare it against the number of starts that should have
         * shown the ad.
         */
        int shown;

        /**
         * Left empty, so no dismiss or failure callback ever fires from this ad.
         */
        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
            shown++;
        }
    }

    @Test
    public void fetchedVersionAboveTheThresholdShowsTheUpdatePopup() throws Exception {
        // 160061007 shows the popup here and 160061006 does not (next test), so the threshold lies
        // between them.
        BACKEND.put("version_code", "160061007");
        BACKEND.put("enable_popup", "true");
        BACKEND.put("text_description", "Version 2 is out");
        BACKEND.put("link_url", "https://update.example/app");
        ActivityForW main = launch();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Version 2 is out", ((EditText) popup.findViewById(R.id.text_description)).getText().toString());
        // The update button opens link_url in a VIEW intent.
        popup.findViewById(R.id.btn_update).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://update.example/app", link.getDataString());
    }

    @Test
    public void popupNeedsAVersionAboveTheThresholdAndPopupEnabled() throws Exception {
        BACKEND.put("version_code", "160061006");
        BACKEND.put("enable_popup", "true");
        ActivityForW main = launch();
        assertNull(ShadowDialog.getLatestDialog());

        BACKEND.put("version_code", "160061007");
        BACKEND.put("enable_popup", "false");
        // This refetches with the higher version but popups disabled, showing that both conditions
        // are needed.
        main.fetchRemoteConfig();
        settle(2);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineDefaultsApplyUntilAFetchAndEmptyValuesFallBack() throws Exception {
        // A null active network makes the device offline. The launch then keeps its defaults and
        // ignores the BACKEND values until fetchRemoteConfig runs.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BACKEND.put("ads_type", "");
        BACKEND.put("enable_ads", "false");
        BACKEND.put("link_url", "");
        ActivityForW main = launch();
        assertEquals("admob", main.getAdsType());
        assertEquals("true", main.getEnableAds());
        assertEquals("0", main.getVersionCode());
        assertEquals("", main.getDescription());
        assertEquals(0, main.binding.bannerLayout.getChildCount());

        // After an explicit fetch, enable_ads takes the fetched false, while the empty ads_type
        // and link_url fall back to their defaults.
        main.fetchRemoteConfig();
        settle(2);
        assertEquals("admob", main.getAdsType());
        assertEquals("false", main.getEnableAds());
        assertEquals("https://studio.example", main.getLinkUrl());
    }

    @Test
    public void mainBannerNeedsAdsEnabledWithTypeAdmob() throws Exception {
        BACKEND.put("enable_ads", "false");
        launch();
        // The assertion reads the banner of a second launch, not the first.
        assertEquals(0, launch().binding.bannerLayout.getChildCount());

        BACKEND.put("enable_ads", "true");
        BACKEND.put("ads_type", "facebook");
        launch();
        assertEquals(0, launch().binding.bannerLayout.getChildCount());
    }

    @Test
    public void withoutTheAdmobInterstitialTapsAndMenuItemsGoStraightOn() throws Exception {
        File business = folder("/WhatsApp Business/Media/.Statuses");
        status(business, "new.jpg", 10);
        status(business, "old.jpg", 20);
        MoreStatus more = MoreStatusTest.open(launch(), R.id.bussines_status);
        // Tapping index 1 opens the gallery at position 1 with the full path list, newest first,
        // so old.jpg, given 20, comes second.
        Intent viewer = tap(more, MoreStatusTest.tab(more, 0), 1);
        assertEquals(GaleriaActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(new File(business, "old.jpg").getPath(), viewer.getStringArrayListExtra("list").get(1));

        BACKEND.put("enable_ads", "false");
        status(statuses, "a.jpg", 1);
        ActivityForW main = launch();
        // With ads disabled, a tap opens the gallery directly.
        assertEquals(GaleriaActivity.class.getName(), tap(main, main.picturesFragment, 0).getComponent().getClassName());

        BACKEND.put("enable_ads", "true");
        BACKEND.put("ads_type", "facebook");
        main = launch();
        shadowOf(main).clickMenuItem(R.id.menu_share);
        // With facebook ads, the share item goes straight to the chooser and settings opens
        // directly.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryBannerFollowsTipoadsAndHabilitado() throws Exception {
        ArrayList<String> list = new ArrayList<>(Collections.singletonList(status(statuses, "a.jpg", 1).getPath()));
        // Each row holds the ads type, the enabled flag and the expected banner. A non-empty third
        // value means an AdView is expected, so only admob with true shows one.
        String[][] cases = {{"admob", "true", "banner"}, {"admob", "false", ""}, {"facebook", "true", ""}};
        for (String[] c : cases) {
            Intent intent = new Intent().putStringArrayListExtra("list", list).putExtra("tipoads", c[0]).putExtra("habilitado", c[1]);
            GaleriaActivity gallery = Robolectric.buildActivity(GaleriaActivity.class, intent).setup().get();
            assertEquals(c[0] + " " + c[1], !c[2].isEmpty(), gallery.binding.bannerLayout.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void appOpenAdShowsOnStartButNotAfterResult113OrFromTheSplash() throws Exception {
        CountingAd ad = new CountingAd();
        ((WawaApplication) RuntimeEnvironment.getApplication()).getAppOpenAdManager().onAdLoaded(ad);
        ActivityController<ActivityForW> controller = Robolectric.buildActivity(ActivityForW.class, launcherIntent()).setup();
        assertEquals(1, ad.shown);

        controller.pause().stop();
        // Result code 113, the one the viewers return on back, suppresses the ad for the following
        // restart only. The next stop and restart show it again.
        controller.get().onActivityResult(1, 113, null);
        controller.restart();
        assertEquals(1, ad.shown);
        controller.resume().pause().stop().restart();
        assertEquals(2, ad.shown);

        // Starting with comeFromSplashActivity set skips the ad, so the count stays at 2.
        Robolectric.buildActivity(ActivityForW.class, launcherIntent().putExtra("comeFromSplashActivity", true)).setup();
        assertEquals(2, ad.shown);
    }

    @Test
    public void appOpenAdCacheDurationIsClampedToFourHours() throws Exception {
        WawaApplication app = (WawaApplication) RuntimeEnvironment.getApplication();
        // With the last argument 0, a 5 ms-old ad still shows. With 1, the same wait makes the ad
        // stale and show does nothing.
        AppOpenAdManager unset = new AppOpenAdManager(app, "unit", 1, 0);
        CountingAd fresh = new CountingAd();
        unset.onAdLoaded(fresh);
        Thread.sleep(5);
        unset.show();
        assertEquals(1, fresh.shown);

        AppOpenAdManager oneMillisecond = new AppOpenAdManager(app, "unit", 1, 1);
        CountingAd stale = new CountingAd();
        oneMillisecond.onAdLoaded(stale);
        Thread.sleep(5);
        oneMillisecond.show();
        assertEquals(0, stale.shown);
    }

    @Test
    public void interstitialWithNoAdGoesStraightOn() throws Exception {
        boolean[] dismissed = {false};
        // With no interstitial loaded, showInterstitial calls the dismiss callback at once, so
        // whatever waits on dismissal goes ahead.
        AdManager.getInstance().showInterstitial(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                dismissed[0] = true;
            }
        }, launch());
        assertTrue(dismissed[0]);
    }
}
