// Stand-in for Firebase Performance Monitoring's trace (its server can't be had here): plain, it
// measures and sends nothing.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void stop() {
    }
}
