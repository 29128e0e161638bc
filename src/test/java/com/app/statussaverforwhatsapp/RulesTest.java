/*
 * Checks rules that need no screen: how FileSaver classifies files by extension, how
 * MediaListAdapter keeps selected positions, and what getPath returns outside the shown list.
 */
package com.app.statussaverforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter;
import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter.MediaType;
import com.app.statussaverforwhatsapp.media.StatusLoader.FileSaver;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class RulesTest extends AppTest {

    @Test
    public void picturesAndVideosAreToldApartByCaseSensitiveExtension() {
        for (String name : new String[]{"a.jpg", "a.png", "a.jpeg", "a.gif", "a.bmp", "a.webp"}) {
            assertTrue(name, FileSaver.isImage(new File(name)));
        }
        // ".gif" appears in both lists, so a GIF counts as a picture and also as a video.
        for (String name : new String[]{"a.mp4", "a.3gp", "a.3gpp", "a.gif", "a.mkv", "a.avi", "a.webm"}) {
            assertTrue(name, FileSaver.isVideo(new File(name)));
        }
        assertFalse(FileSaver.isImage(new File("a.JPG")));
        assertFalse(FileSaver.isImage(new File("a.mp4")));
        assertFalse(FileSaver.isVideo(new File("a.jpg")));
        assertFalse(FileSaver.isVideo(new File("a.txt")));
    }

    @Test
    public void selectionTogglesAndKeepsPositionsInOrder() {
        MediaListAdapter adapter = new MediaListAdapter(MediaType.IMAGE, null);
        adapter.toggleSelection(3);
        adapter.toggleSelection(1);
        // Positions come back ascending, 1 then 3, even though 3 was toggled first. Toggling 3
        // again removes it.
        assertEquals(Arrays.asList(1, 3), adapter.getSelectedPositions());
        assertTrue(adapter.isSelected(3));

        adapter.toggleSelection(3);
        assertEquals(Collections.singletonList(1), adapter.getSelectedPositions());
        assertFalse(adapter.isSelected(3));
        adapter.clearSelection();
        assertEquals(0, adapter.getSelectedCount());
    }

    @Test
    public void pathOutsideTheShownListIsEmpty() {
        MediaListAdapter adapter = new MediaListAdapter(MediaType.IMAGE, null);
        adapter.addImage("/s/a.jpg");
        // The IMAGE adapter counts only images. After one addImage and one addVideo getItemCount
        // is 1, so indexes 1 and -1 both fall outside the list and return the empty string.
        adapter.addVideo("/s/b.mp4");
        assertEquals("/s/a.jpg", adapter.getPath(0));
        assertEquals("", adapter.getPath(1));
        assertEquals("", adapter.getPath(-1));
        assertEquals(1, adapter.getItemCount());
    }
}
