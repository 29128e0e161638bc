// Stand-in for Firebase Performance Monitoring (its server can't be had here): plain.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    public static Trace startTrace(String name) {
        return new Trace(name);
    }
}
