/*
 * Drives status rows through ActivityForW as a user would, built on AppTest's helpers. Each test
 * writes status files with staggered ages, launches the app and finds a bound row. It then clicks
 * a button or the thumbnail and checks the saved folder on disk, the adapter's list, the started
 * intents and the texts or toasts on screen. Coverage includes the per-row buttons, the thumbnail
 * tap into GaleriaActivity or VidPlayer, the long-press action mode, files that vanish between
 * listing and acting, and a delete whose context is collected partway through. Batch work finishes
 * off the main thread, so those checks poll with waitUntil.
 */
package com.app.statussaverforwhatsapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.app.statussaverforwhatsapp.AppTest;
import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter;
import com.app.statussaverforwhatsapp.fragment.PicturesFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public class ItemActionsTest extends AppTest {

    @Test
    public void itemButtonsSaveShareAndDeleteAPicture() throws Exception {
        File picture = status(statuses, "pic.jpg", 5);
        ActivityForW activity = launch();
        PicturesFragment pictures = activity.picturesFragment;
        View row = row(pictures, 0);

        // settle(2) gives the save and its snackbar time. The copy lands under Pictures/WA Saved
        // Status/Status Pictures, the path that saved builds.
        row.findViewById(R.id.guardar_imgXYZ).performClick();
        settle(2);
        assertTrue(saved("Status Pictures", "pic.jpg").exists());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Picture saved"));

        row.findViewById(R.id.compartir_imgXYZ).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's FileProvider, with the statuses path under
        // its "external" root rather than a file path.
        assertEquals("content://com.app.statussaverforwhatsapp.provider/external/WhatsApp/Media/.Statuses/pic.jpg", stream.toString());

        row.findViewById(R.id.borrar_imgXYZ).performClick();
        settle(2);
        assertFalse(picture.exists());
        assertEquals(0, pictures.adapter.getItemCount());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Status deleted"));
        assertEquals(View.VISIBLE, pictures.emptyView.getVisibility());
    }

    @Test
    public void videoRowSavesToStatusVideosAndSharesAVideo() throws Exception {
        status(statuses, "clip.mp4", 5);
        ActivityForW activity = launch();
        View row = row(activity.videosFragment, 0);

        row.findViewById(R.id.guardar_imgXYZ).performClick();
        // The check runs right after the click without settle, so the test expects the video copy
        // to be done when performClick returns.
        assertTrue(saved("Status Videos", "clip.mp4").exists());

        row.findViewById(R.id.compartir_imgXYZ).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
    }

    @Test
    public void tappingAThumbnailOpensItsViewerAtThatItem() throws Exception {
        status(statuses, "a.jpg", 10);
        status(statuses, "b.jpg", 5);
        status(statuses, "clip.mp4", 5);
        ActivityForW activity = launch();

        Intent gallery = tap(activity, activity.picturesFragment, 1);
        assertEquals(GaleriaActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("position", -1));
        assertEquals(activity.picturesFragment.adapter.getImagePaths(), gallery.getStringArrayListExtra("list"));
        // With the backend emptied in setUpStorage, the ad extras still arrive as "admob" and
        // "true".
        assertEquals("admob", gallery.getStringExtra("tipoads"));
        assertEquals("true", gallery.getStringExtra("habilitado"));

        Intent player = tap(activity, activity.videosFragment, 0);
        assertEquals(VidPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(0, player.getIntExtra("position", -1));
        assertEquals(activity.videosFragment.adapter.getVideoPaths(), player.getStringArrayListExtra("list"));
    }

    @Test
    public void longPressSelectsAndTheActionModeSharesSavesAndDeletes() throws Exception {
        File a = status(statuses, "a.jpg", 30);
        File b = status(statuses, "b.jpg", 20);
        File c = status(statuses, "c.jpg", 10);
        ActivityForW activity = launch();
        PicturesFragment pictures = activity.picturesFragment;

        // A long press starts the action mode with one row selected, and the title shows the
        // selected count. Sharing one file uses ACTION_SEND.
        row(pictures, 0).findViewById(R.id.pictures_thumbnail).performLongClick();
        assertEquals("1", pictures.actionMode.getTitle());
        Menu menu = pictures.actionMode.getMenu();
        menu.performIdentifierAction(R.id.compartir, 0);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());

        // While the action mode is open, a plain click selects the row instead of opening the
        // viewer, which raises the count to 2. Sharing two files uses ACTION_SEND_MULTIPLE with
        // two streams.
        row(pictures, 2).findViewById(R.id.pictures_thumbnail).performClick();
        assertEquals("2", pictures.actionMode.getTitle());
        menu.performIdentifierAction(R.id.compartir, 0);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        menu.performIdentifierAction(R.id.guardar, 0);
        // The batch save finishes off the main thread, so the test polls. Rows 0 and 2 hold a and
        // c, and b, the unselected middle row, must not be copied.
        waitUntil(() -> saved("Status Pictures", "a.jpg").exists() && "Picture saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved("Status Pictures", "c.jpg").exists());
        assertFalse(saved("Status Pictures", "b.jpg").exists());

        // A new long press followed by select-all brings the title to 3. The batch delete must
        // then remove every file and empty the list.
        row(pictures, 1).findViewById(R.id.pictures_thumbnail).performLongClick();
        pictures.actionMode.getMenu().performIdentifierAction(R.id.seleccionar_todo, 0);
        assertEquals("3", pictures.actionMode.getTitle());
        pictures.actionMode.getMenu().performIdentifierAction(R.id.borrar, 0);
        waitUntil(() -> pictures.adapter.getItemCount() == 0);
        assertFalse(a.exists() || b.exists() || c.exists());
        assertEquals("Archivos Eliminados", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingAStatusThatVanishedSaysSo() throws Exception {
        File picture = status(statuses, "pic.jpg", 5);
        File video = status(statuses, "clip.mp4", 5);
        ActivityForW activity = launch();
        View pictureRow = row(activity.picturesFragment, 0);
        View videoRow = row(activity.videosFragment, 0);
        // Both files vanish after their rows are bound, so the rows still point at missing paths
        // when the save buttons are clicked.
        picture.delete();
        video.delete();

        pictureRow.findViewById(R.id.guardar_imgXYZ).performClick();
        settle(2);
        View screen = activity.getWindow().getDecorView();
        assertTrue(texts(screen).contains("An error occurred"));
        // Waiting for the first message to leave the screen makes the second assertion prove that
        // the video save showed its own error.
        waitUntil(() -> !texts(screen).contains("An error occurred"));
        videoRow.findViewById(R.id.guardar_imgXYZ).performClick();
        settle(2);
        assertTrue(texts(screen).contains("An error occurred"));
    }

    @Test
    public void aBatchWithAVanishedFileActsOnTheOthersAndSaysSo() throws Exception {
        File kept = status(statuses, "kept.jpg", 30);
        File gone = status(statuses, "gone.jpg", 10);
        ActivityForW activity = launch();
        PicturesFragment pictures = activity.picturesFragment;
        row(pictures, 0).findViewById(R.id.pictures_thumbnail).performLongClick();
        row(pictures, 1).findViewById(R.id.pictures_thumbnail).performClick();
        // gone.jpg is removed after both rows are selected. The batch save still copies kept.jpg
        // but toasts an error, and the batch delete removes kept.jpg while gone.jpg stays listed.
        gone.delete();

        pictures.actionMode.getMenu().performIdentifierAction(R.id.guardar, 0);
        waitUntil(() -> "Error al guardar imagen".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved("Status Pictures", "kept.jpg").exists());

        row(pictures, 0).findViewById(R.id.pictures_thumbnail).performLongClick();
        row(pictures, 1).findViewById(R.id.pictures_thumbnail).performClick();
        pictures.actionMode.getMenu().performIdentifierAction(R.id.borrar, 0);
        waitUntil(() -> "Hubo un problema al borrar los archivos".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(kept.exists());
        assertEquals(Collections.singletonList("gone.jpg"), names(pictures));
    }

    @Test
    public void aDeleteWhoseScreenIsGoneMeanwhileStillUpdatesTheList() throws Exception {
        File picture = status(statuses, "pic.jpg", 5);
        // A bare adapter with no activity behind it, given an empty view and one image, so the
        // delete runs without any screen.
        MediaListAdapter adapter = new MediaListAdapter(MediaListAdapter.MediaType.IMAGE, null);
        adapter.setEmptyView(new ImageView(RuntimeEnvironment.getApplication()));
        adapter.addImage(picture.getPath());
        Context screen = new ContextWrapper(RuntimeEnvironment.getApplication());
        WeakReference<Context> probe = new WeakReference<>(screen);
        adapter.deleteFiles(screen, new ArrayList<>(Collections.singletonList(0)));
        // Drops the only strong reference while the delete runs. collect then asserts that
        // nothing, the adapter and its background work included, still holds the context strongly.
        screen = null;
        for (int i = 0; i < 100 && picture.exists(); i++) {
            Thread.sleep(10);
        }
        collect(probe);
        // Lets any update posted to the main looper run before the list is checked.
        settle(2);

        assertFalse(picture.exists());
        assertEquals(0, adapter.getItemCount());
    }
}
