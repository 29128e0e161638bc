/*
 * Robolectric tests of the three media viewers: GaleriaActivity, VidPlayer and
 * VideoPlayerActivity. The first two are built from the intent that a tap on the main screen's
 * list produces, so the folder's ordering and the tapped position decide which item each viewer
 * shows. The third takes a videoUrl extra directly. Each test ends by pressing back and checking
 * for the 113 result code, which stops the main screen from showing its app-open ad on the next
 * restart.
 */
package com.app.statussaverforwhatsapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.app.statussaverforwhatsapp.AppTest;
import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.adaptador.IndicatorAdapter;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class ViewersTest extends AppTest {

    @Test
    public void galleryPagesFollowsTheStripSavesSharesAndReturns113() throws Exception {
        status(statuses, "a.jpg", 30);
        status(statuses, "b.jpg", 20);
        status(statuses, "c.jpg", 10);
        ActivityForW main = launch();
        // Newest first gives c.jpg, b.jpg, a.jpg, so tapping index 1 opens b.jpg, and the pager
        // and strip both start at 1.
        GaleriaActivity gallery = Robolectric.buildActivity(GaleriaActivity.class, tap(main, main.picturesFragment, 1)).setup().get();
        IndicatorAdapter strip = (IndicatorAdapter) gallery.binding.indicatorRecycler.getAdapter();
        assertEquals(1, gallery.binding.pager.getCurrentItem());
        assertEquals(1, strip.selectedPosition);

        // The strip's holders exist only after layout, so the test waits for the one at position 2
        // (a.jpg).
        waitUntil(() -> gallery.binding.indicatorRecycler.findViewHolderForAdapterPosition(2) != null);
        ((IndicatorAdapter.IndicatorViewHolder) gallery.binding.indicatorRecycler.findViewHolderForAdapterPosition(2)).thumbnail.performClick();
        assertEquals(2, gallery.binding.pager.getCurrentItem());
        // Moving the pager also updates the strip's selectedPosition, keeping the two in step.
        gallery.binding.pager.setCurrentItem(0);
        assertEquals(0, strip.selectedPosition);

        // A tap on the page slides the strip down out of view, and a second tap brings it back.
        // settle lets each animation finish before the check.
        gallery.binding.pager.getChildAt(0).performClick();
        settle(5);
        assertTrue(gallery.binding.indicatorRecycler.getTranslationY() > 0);
        gallery.binding.pager.getChildAt(0).performClick();
        settle(5);
        assertEquals(0f, gallery.binding.indicatorRecycler.getTranslationY(), 0f);

        // The page now showing is position 0, c.jpg, so that is the file saved and shared.
        gallery.findViewById(R.id.buttonSave).performClick();
        assertTrue(saved("Status Pictures", "c.jpg").exists());
        gallery.findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.app.statussaverforwhatsapp.provider/external/WhatsApp/Media/.Statuses/c.jpg",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        gallery.onBackPressed();
        assertEquals(113, shadowOf(gallery).getResultCode());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void vidPlayerPlaysTheTappedVideoWithTheOthersQueued() throws Exception {
        // old.mp4, given 30, sorts after new.mp4, so tap index 1 picks it. The player queues both
        // and starts at index 1.
        File tapped = status(statuses, "old.mp4", 30);
        status(statuses, "new.mp4", 10);
        ActivityForW main = launch();
        ActivityController<VidPlayer> controller = Robolectric.buildActivity(VidPlayer.class, tap(main, main.videosFragment, 1)).setup();
        VidPlayer vidPlayer = controller.get();

        Player player = vidPlayer.binding.player.getPlayer();
        assertEquals(2, player.getMediaItemCount());
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals(Uri.fromFile(tapped), player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(player.getPlayWhenReady());
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE);

        controller.pause().stop();
        // Stopping the activity detaches the player from the view.
        assertNull(vidPlayer.binding.player.getPlayer());
        vidPlayer.onBackPressed();
        assertEquals(113, shadowOf(vidPlayer).getResultCode());
    }

    @Test
    public void simplePlayerPlaysTheVideoUrlAndSharesIt() throws Exception {
        String url = Uri.fromFile(status(statuses, "clip.mp4", 1)).toString();
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("videoUrl", url)).setup().get();
        assertEquals(url, shadowOf(activity.binding.videoView).getVideoURIString());

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals(Uri.parse(url), share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.onBackPressed();
        assertEquals(113, shadowOf(activity).getResultCode());
    }
}
