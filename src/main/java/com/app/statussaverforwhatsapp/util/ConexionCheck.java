/*
 * Reports whether a connected active network exists, asking ConnectivityManager through the stored
 * context on every call.
 */
package com.app.statussaverforwhatsapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConexionCheck {

    private final Context context;

    public ConexionCheck(Context context) {
        this.context = context;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as offline.
        NetworkInfo activeNetwork = manager != null ? manager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
