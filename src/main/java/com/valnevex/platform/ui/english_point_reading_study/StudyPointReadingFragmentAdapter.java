/*
 * Supplies the pager with one content fragment per page, each given the resource folder, its page
 * bean, its position and a direction flag. Until setPointReadingPages runs, the list is empty and
 * the pager shows nothing.
 */
package com.valnevex.platform.ui.english_point_reading_study;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valnevex.platform.bean.point_reading.PointReadingJson;
import com.valnevex.platform.ui.english_point_reading_study.vertical_screen.VerticalStudyPointReadingContentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One read-aloud page fragment per ContentBean, for either orientation (direction 0 landscape, 1
 * portrait). Item ids stay at their default, so page fragments get the tag "f" + position.
 */
public class StudyPointReadingFragmentAdapter extends FragmentStateAdapter {
    /**
     * Starts empty, so getItemCount is 0 before pages are set.
     */
    private List<PointReadingJson.ContentBean> mPages = new ArrayList<>();
    private String mResHead;
    private int mDirection;

    public StudyPointReadingFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setPointReadingPages(String resHead, List<PointReadingJson.ContentBean> pages, int direction) {
        mResHead = resHead;
        // The caller's list is kept as given, not copied.
        mPages = pages;
        mDirection = direction;
        // Makes the pager drop and rebuild its page fragments for the new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each page fragment gets the shared folder, its own page bean, its position and the
        // direction.
        return VerticalStudyPointReadingContentFragment.newInstance(mResHead, mPages.get(position), position, mDirection);
    }

    @Override
    public int getItemCount() {
        return mPages.size();
    }
}
