/*
 * Supplies ViewPager2 pages for point reading, one fragment per content entry. It starts empty, so
 * getItemCount is 0 until setPointReadingPages replaces the list and calls notifyDataSetChanged.
 * createFragment then uses the stored resource folder and direction to build each page.
 */
package com.valnevex.platform.ui.english_point_reading;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valnevex.platform.bean.point_reading.PointReadingJson;
import com.valnevex.platform.ui.english_point_reading.vertical_screen.VerticalPointReadingContentFragment;

import java.util.ArrayList;
import java.util.List;

public class PointReadingFragmentAdapter extends FragmentStateAdapter {
    private List<PointReadingJson.ContentBean> mPointReadingJson = new ArrayList<>();
    private FragmentActivity mFragmentActivity;

    private String mResHead;
    private int direction;

    public PointReadingFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.mFragmentActivity = fragmentActivity;
    }

    public void setPointReadingPages(String resHead, List<PointReadingJson.ContentBean> pointReadingJson, int direction) {
        mResHead = resHead;
        // The caller's list is kept by reference, not copied.
        mPointReadingJson = pointReadingJson;
        this.direction = direction;
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Direction 0 gives a horizontal PointReadingContentFragment page; any other value gives
        // the vertical one.
        if (direction == 0)
            return PointReadingContentFragment.newInstance(mResHead, mPointReadingJson.get(position), position);
        else
            return VerticalPointReadingContentFragment.newInstance(mResHead, mPointReadingJson.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mPointReadingJson.size();
    }
}
