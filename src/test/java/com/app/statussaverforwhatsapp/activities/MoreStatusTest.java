/*
 * Robolectric tests of MoreStatus, the screen opened from the main drawer to list another folder's
 * statuses. The open helper fires a drawer item, builds MoreStatus from the intent the main
 * activity started, and waits for its scan. The tab helper then pulls a tab's fragment out of the
 * pager adapter so its list can be read.
 */
package com.app.statussaverforwhatsapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.statussaverforwhatsapp.AppTest;
import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.fragment.PicturesFragment;
import com.app.statussaverforwhatsapp.pager.MediaPagerAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

public class MoreStatusTest extends AppTest {

    static MoreStatus open(ActivityForW main, int drawerItem) throws InterruptedException {
        // performIdentifierAction runs the item's handler the way a drawer tap would, without
        // opening the drawer.
        main.binding.navigationView.getMenu().performIdentifierAction(drawerItem, 0);
        MoreStatus more = Robolectric.buildActivity(MoreStatus.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(10);
        return more;
    }

    static PicturesFragment tab(MoreStatus more, int position) {
        // Both tabs are cast to PicturesFragment, so the videos tab must also be that type for
        // position 1 to work.
        return (PicturesFragment) ((MediaPagerAdapter) more.binding.viewPager.getAdapter()).getItem(position);
    }

    @Test
    public void drawerItemShowsThatAppsStatusesInTwoTabs() throws Exception {
        File business = folder("/WhatsApp Business/Media/.Statuses");
        status(business, "biz.jpg", 10);
        status(business, "biz.mp4", 5);
        // This file is written to the main folder only, so it must not show in the business tabs.
        status(statuses, "main.jpg", 5);
        MoreStatus more = open(launch(), R.id.bussines_status);

        assertEquals("WhatsApp Business", more.getSupportActionBar().getTitle());
        assertEquals("Pictures", more.binding.tabs.getTabAt(0).getText());
        assertEquals("Videos", more.binding.tabs.getTabAt(1).getText());
        assertEquals(Collections.singletonList("biz.jpg"), names(tab(more, 0)));
        assertEquals(Collections.singletonList("biz.mp4"), names(tab(more, 1)));
        assertTrue(more.binding.bannerLayout.getChildAt(0) instanceof AdView);

        more.onBackPressed();
        assertEquals(113, shadowOf(more).getResultCode());
    }

    @Test
    public void sdCardItemToastsAndShowsTheMainStatusesFolder() throws Exception {
        status(statuses, "main.jpg", 5);
        MoreStatus more = open(launch(), R.id.request_sdcard_access);

        assertEquals("Beta stage... Testing purposes", ShadowToast.getTextOfLatestToast());
        // The SD-card item starts MoreStatus without the estado extra, and the screen falls back
        // to the main WhatsApp folder.
        assertFalse(more.getIntent().hasExtra("estado"));
        assertEquals("WhatsApp", more.getSupportActionBar().getTitle());
        assertEquals(Collections.singletonList("main.jpg"), names(tab(more, 0)));
    }
}
