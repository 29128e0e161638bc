// Stand-in for Meta Audience Network (an ad service, not rebuilt): plain.
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    public static void turnOnSDKDebugger(Context context) {
    }
}
