package com.app.statussaverforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter;
import com.app.statussaverforwhatsapp.util.AppUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The README's start: copies the files of -Dstatuses=DIR into the statuses folder, launches the
 * manifest's launcher activity and prints what its screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        File statuses = new File(AppUtils.externalStoragePath + "/WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        File[] files = new File(System.getProperty("statuses", "")).listFiles();
        if (files != null) {
            for (File file : files) {
                Files.copy(file.toPath(), new File(statuses, file.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).requireView();
            MediaListAdapter list = (MediaListAdapter) ((RecyclerView) page.findViewById(R.id.pictures_recyclerView)).getAdapter();
            StringBuilder line = new StringBuilder("Tab \"" + tabs.getTabAt(i).getText() + "\":");
            for (int row = 0; row < list.getItemCount(); row++) {
                line.append(' ').append(new File(list.getPath(row)).getName());
            }
            if (page.findViewById(R.id.vista_vacia).getVisibility() == View.VISIBLE) {
                line.append(" (empty view shows)");
            }
            System.out.println(line);
        }
    }
}
