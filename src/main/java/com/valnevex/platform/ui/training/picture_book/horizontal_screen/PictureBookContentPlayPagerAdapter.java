/*
 * Supplies one PictureBookContentPlayFragment per page of a picture book to a ViewPager.
 * setPictureBookPages stores the page list and the shared book values, then notifies the pager.
 * getItem builds each page fragment from that page's explain fields plus the shared values.
 * destroyItem keeps pages instead of removing them.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.bean.training.picture_book.PicBookResJson;

import java.util.ArrayList;
import java.util.List;

public class PictureBookContentPlayPagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty, so getCount is zero and no pages are built until setPictureBookPages runs.
     */
    private List<PicBookResJson.ContentBean> pagesBeans = new ArrayList<>();
    private String mResHead;
    private String mCurrentPictureBookRes;
    private int mActivityId;
    private String mTitle;
    private int isHighLevel;
    private PictureBookDetailsBean detailsBean;
    private int type;

    public PictureBookContentPlayPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPictureBookPages(PictureBookDetailsBean detailsBean, List<PicBookResJson.ContentBean> pagesBeans
            , String mResHead
            , String mCurrentPictureBookRes, int mActivityId, String mTitle, int isHighLevel, int type) {
        this.detailsBean = detailsBean;
        this.pagesBeans = pagesBeans;
        this.mResHead = mResHead;
        this.mCurrentPictureBookRes = mCurrentPictureBookRes;
        this.mActivityId = mActivityId;
        this.mTitle = mTitle;
        this.isHighLevel = isHighLevel;
        this.type = type;
        // FragmentPagerAdapter reuses a fragment already created for a position, so new values
        // passed here reach only pages not yet built.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pagesBeans.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Position and page count are passed so the fragment knows its place; for the third of
        // five pages they are 2 and 5.
        return PictureBookContentPlayFragment.newInstance(detailsBean, pagesBeans.get(position).getExplain(),
                pagesBeans.get(position).getExplain_cn(),
                pagesBeans.get(position).getExplain_mp3(),
                mResHead, position, pagesBeans.size(), mCurrentPictureBookRes, mActivityId, mTitle, isHighLevel,
                pagesBeans.get(position).getExplain_img(),type);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // pages are kept alive rather than destroyed
    }
}
