/*
 * Runs as a JUnit test so that AppTest's setup first gives it fresh external storage and an
 * emptied remote config backend. start fills both from system properties and builds whichever
 * activity the launcher intent names. It then lets the loaders run before reading the title, each
 * tab's file names and any open dialog.
 */
package com.app.statussaverforwhatsapp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.statussaverforwhatsapp.activities.ActivityForW;
import com.app.statussaverforwhatsapp.fragment.PicturesFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The README's start, not part of the test suite: copies the files of -Dstatuses=DIR into the
 * statuses folder, publishes each -Dremote.KEY=VALUE to the remote config backend, launches the
 * manifest's launcher activity and prints what its screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // Without -Dstatuses the path is empty. Whenever listFiles yields null, as for a path that
        // names no directory, nothing is copied.
        File[] files = new File(System.getProperty("statuses", "")).listFiles();
        if (files != null) {
            for (File file : files) {
                // COPY_ATTRIBUTES keeps each file's last-modified time on the copy.
                Files.copy(file.toPath(), new File(statuses, file.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("remote.")) {
                // The prefix is cut off, so -Dremote.foo=bar stores bar under foo.
                FirebaseRemoteConfig.BACKEND.put(key.substring("remote.".length()), System.getProperty(key));
            }
        }
        Intent intent = launcherIntent();
        ActivityForW activity = (ActivityForW) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(ActivityForW.class), intent).setup().get();
        settle(20);

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        PicturesFragment[] fragments = {activity.picturesFragment, activity.videosFragment};
        for (int i = 0; i < tabs.getTabCount(); i++) {
            boolean empty = fragments[i].emptyView.getVisibility() == View.VISIBLE;
            System.out.println("Tab \"" + tabs.getTabAt(i).getText() + "\": " + String.join(" ", names(fragments[i]))
                    + (empty ? "(empty view shows)" : ""));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog shows: " + texts(dialog.getWindow().getDecorView()));
        }
    }
}
