/*
 * Pager adapter that serves fragments and tab titles from two lists filled in call order, so page
 * n is the nth fragment added.
 */
package com.app.statussaverforwhatsapp.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MediaPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Appends to both lists together, so a fragment and its title always share an index.
     */
    public void addFragment(Fragment fragment, String tabText) {

        fragments.add(fragment);
        titles.add(tabText);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself rather than creating a new fragment for each
        // position.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the title at the same index as getItem's fragment.
        return titles.get(position);
    }
}
