package com.app.statussaverforwhatsapp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.app.statussaverforwhatsapp.activities.ActivityForW;
import com.app.statussaverforwhatsapp.fragment.PicturesFragment;
import com.app.statussaverforwhatsapp.util.AppUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Helpers shared by the tests: status files in this test's external storage, the launch through
 * the launcher intent, and waits for the loaders' background threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The WhatsApp statuses folder under this test's external storage, created anew by
     * setUpStorage.
     */
    protected File statuses;

    @Before
    public void setUpStorage() throws Exception {
        // Robolectric gives every test its own external storage; FileProvider keeps the first one
        // it saw in a static cache.
        AppUtils.externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The cache field is private, so it is reached by reflection; once cleared, content URIs
        // resolve against this test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        statuses = folder("/WhatsApp/Media/.Statuses");
        // An empty backend, activated: no values left from another test.
        FirebaseRemoteConfig.BACKEND.clear();
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    protected static File folder(String path) {
        File folder = new File(AppUtils.externalStoragePath + path);
        folder.mkdirs();
        return folder;
    }

    /**
     * The file holds its own name as content and is dated minutesAgo back, e.g. 5 gives now minus
     * 300000 ms. The long literal keeps the product from overflowing int.
     */
    protected static File status(File folder, String name, int minutesAgo) throws IOException {
        File file = new File(folder, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L);
        return file;
    }

    /**
     * Polls at most 100 rounds of settle(1), about 2 s of real time and 10 s of looper time, then
     * fails if the condition still doesn't hold.
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle(1);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the garbage collector until nothing holds what probe refers to any more. */
    protected static void collect(WeakReference<?> probe) throws InterruptedException {
        // At most 50 tries, 10 ms apart, before failing.
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(probe.get());
    }

    /** Lets background threads run and the main looper's clock move on. */
    protected static void settle(int rounds) throws InterruptedException {
        // Each round sleeps 20 ms so background threads progress, then moves the main looper 100
        // ms so posted and delayed work runs.
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Creates, starts and resumes the activity, then gives its loaders 10 settle rounds.
     */
    protected static ActivityForW launch() throws InterruptedException {
        ActivityForW activity = Robolectric.buildActivity(ActivityForW.class, launcherIntent()).setup().get();
        settle(10);
        return activity;
    }

    /**
     * The file names in adapter order.
     */
    protected static List<String> names(PicturesFragment fragment) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            names.add(new File(fragment.adapter.getPath(i)).getName());
        }
        return names;
    }

    /** The texts that the views under root show, such as a snackbar's or a dialog's. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Only shown views count, so a dismissed snackbar's text drops out.
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Where a saved copy lands: public Pictures, then "WA Saved Status", then the given folder,
     * such as "Status Pictures".
     */
    protected static File saved(String folder, String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "WA Saved Status/" + folder + "/" + name);
    }

    /** The intent that a tap on the row's thumbnail starts. */
    protected static Intent tap(Activity activity, PicturesFragment fragment, int position) throws InterruptedException {
        row(fragment, position).findViewById(R.id.pictures_thumbnail).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static View row(PicturesFragment fragment, int position) throws InterruptedException {
        // The row may not be laid out yet, so wait until the recycler view holds a holder at that
        // position.
        waitUntil(() -> fragment.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
