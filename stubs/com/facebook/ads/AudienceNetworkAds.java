// Stand-in for Meta Audience Network (an ad service, not rebuilt): initializes at once and
// serves no ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                // The listener is called synchronously inside initialize, before it returns. The
                // real SDK reports completion to this listener asynchronously.
                listener.onInitialized(new InitResult("Initialized (stand-in, no ads are served)"));
            }
        }
    }
}
