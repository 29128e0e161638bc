// Stand-in for Firebase Remote Config (its server can't be had here). BACKEND plays the server:
// a test or a try publishes values there; fetchAndActivate() activates them. Until then getString
// answers the defaults given to setDefaultsAsync().
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    public static final Map<String, String> BACKEND = new ConcurrentHashMap<>();
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized void setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** The task's result tells whether the activated values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        // Fetches on every call; the minimum fetch interval is ignored, unlike Firebase.
        Map<String, String> fetched = new HashMap<>(BACKEND);
        boolean changed = !fetched.equals(activated);
        activated.clear();
        activated.putAll(fetched);
        return Task.forResult(changed);
    }

    public synchronized String getString(String key) {
        if (activated.containsKey(key)) {
            return activated.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }
}
