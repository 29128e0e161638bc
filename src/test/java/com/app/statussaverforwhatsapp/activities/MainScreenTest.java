/*
 * Robolectric tests of the main screen, ActivityForW. Each test writes files into the statuses
 * folder with the inherited status helper, launches the activity, and reads back the titles, tabs,
 * list contents and empty views. Listing is asynchronous, so tests that change the folder after
 * launch wait with waitUntil or settle before asserting. The last test drives
 * StatusLoader.InternalStorageTask on a hand-built PicturesFragment, to check that a scan still
 * lands in the fragment after its RecyclerView has been replaced.
 */
package com.app.statussaverforwhatsapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.statussaverforwhatsapp.AppTest;
import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter;
import com.app.statussaverforwhatsapp.fragment.PicturesFragment;
import com.app.statussaverforwhatsapp.media.StatusLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

public class MainScreenTest extends AppTest {

    @Test
    public void listsPicturesAndVideosNewestFirstInTwoTabs() throws Exception {
        // The third argument orders the files. The test expects new.png, given 10, ahead of
        // old.jpg, given 30. It expects notes.txt, neither a picture nor a video, in neither tab.
        status(statuses, "old.jpg", 30);
        status(statuses, "new.png", 10);
        status(statuses, "clip.mp4", 20);
        status(statuses, "notes.txt", 5);

        ActivityForW activity = launch();

        assertEquals("Status Saver", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Pictures", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        assertEquals(Arrays.asList("new.png", "old.jpg"), names(activity.picturesFragment));
        assertEquals(Collections.singletonList("clip.mp4"), names(activity.videosFragment));
        assertEquals(View.GONE, activity.picturesFragment.emptyView.getVisibility());
        assertTrue(activity.binding.bannerLayout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void emptyFolderShowsTheEmptyViews() throws Exception {
        ActivityForW activity = launch();

        assertEquals(View.VISIBLE, activity.picturesFragment.emptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.videosFragment.emptyView.getVisibility());
    }

    @Test
    public void pullToRefreshReadsTheFolderAgain() throws Exception {
        status(statuses, "first.jpg", 10);
        ActivityForW activity = launch();
        PicturesFragment pictures = activity.picturesFragment;
        // This file is added after launch and given 1, so once the folder is rescanned it is
        // expected ahead of first.jpg.
        status(statuses, "second.jpg", 1);

        // The refresh listener is read from SwipeRefreshLayout's private mListener field and fired
        // directly, in place of the pull gesture. getDeclaredField throws NoSuchFieldException if
        // that field is renamed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pictures.swipeRefresh)).onRefresh();

        waitUntil(() -> pictures.adapter.getItemCount() == 2);
        assertEquals(Arrays.asList("second.jpg", "first.jpg"), names(pictures));
    }

    @Test
    public void aScanWhoseViewsWereMadeAgainMeanwhileStillFillsTheList() throws Exception {
        status(statuses, "a.jpg", 5);
        Context context = RuntimeEnvironment.getApplication();
        PicturesFragment fragment = new PicturesFragment();
        fragment.adapter = new MediaListAdapter(MediaListAdapter.MediaType.IMAGE, fragment);
        fragment.emptyView = new ImageView(context);
        fragment.recyclerView = new RecyclerView(context);
        fragment.swipeRefresh = new SwipeRefreshLayout(context);
        // The first RecyclerView is held only weakly. Once the fragment points at a new view,
        // nothing in the test keeps the old one alive when collect runs.
        WeakReference<RecyclerView> oldView = new WeakReference<>(fragment.recyclerView);
        new StatusLoader.InternalStorageTask(fragment, statuses.getPath(), MediaListAdapter.MediaType.IMAGE);

        // as onCreateView does when the fragment's view is made again
        fragment.recyclerView = new RecyclerView(context);
        collect(oldView);
        // The task's result arrives asynchronously, so the list is read only after settle.
        settle(5);

        assertEquals(Collections.singletonList("a.jpg"), names(fragment));
    }
}
