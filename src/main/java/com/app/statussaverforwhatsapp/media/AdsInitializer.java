/*
 * Starts the Audience Network ads SDK only when it reports it is not yet initialized, turning on
 * its debugger when AppUtils.logEnabled is set, and logs the result message the SDK hands back to
 * the listener.
 */
package com.app.statussaverforwhatsapp.media;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.statussaverforwhatsapp.util.AppUtils;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class AdsInitializer implements AudienceNetworkAds.InitListener {
  public static void initialize(Context context) {

    if (!AudienceNetworkAds.isInitialized(context)) {
      if (AppUtils.logEnabled) {
        AdSettings.turnOnSDKDebugger(context);
      }
      AudienceNetworkAds.buildInitSettings(context).withInitListener(new AdsInitializer()).initialize();
    }

  }
  @Override
  public void onInitialized(@NonNull AudienceNetworkAds.InitResult initResult) {
    // The FBAudienceNetwork tag groups these messages in logcat.
    Log.d("FBAudienceNetwork", initResult.getMessage());
  }
}
