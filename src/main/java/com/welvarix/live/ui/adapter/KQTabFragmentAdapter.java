/*
 * Page count follows the fragment list, and each title is read from the category list at the same
 * index. Neither list is copied, so the adapter always sees their current contents.
 */
package com.welvarix.live.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvarix.live.model.entity.KQLiveCategory;

import java.util.List;

/**
 * Pages over a fragment list; page i is titled by titles[i].title. Both lists are read live, so
 * callers may fill them before notifying.
 */
public class KQTabFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<KQLiveCategory> titles;

    public KQTabFragmentAdapter(List<? extends Fragment> fragments, List<KQLiveCategory> titles, FragmentManager fm, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of an exception.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list may be shorter than the fragment list. With three fragments and two
        // titles, page 2 gets an empty title instead of an index error.
        return titles != null && position < titles.size() ? titles.get(position).getTitle() : "";
    }
}
