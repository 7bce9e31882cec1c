/*
 * Pager adapter that turns a list of picture-book pages into one
 * VerticalPictureBookContentPlayFragment per page. setPictureBookPages stores the page list and
 * the shared book details, then refreshes the pager. getItem builds each page fragment from that
 * stored state.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valnevex.platform.bean.training.picture_book.PictureBookResJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本 条目pageView页数适配器
 */

public class VerticalPictureBookContentPlayPagerAdapter extends FragmentPagerAdapter {
    private String mCurrentPictureBookRes;
    private String mResHead;
    private List<PictureBookResJson.ContentBean.PagesBean> pagesBeans = new ArrayList<>();

    /**
     * Keeps the caller's list object, so later changes to that list change what the pager shows
     * after the next refresh.
     */
    public void setPictureBookPages(List<PictureBookResJson.ContentBean.PagesBean> pagesBeans, String resHead,
                                    String pictureBookRes, int activityId, String title, int isHighLevel, int type) {
        this.pagesBeans = pagesBeans;

        mResHead = resHead;
        mCurrentPictureBookRes = pictureBookRes;
        mActivityId = activityId;
        mTitle = title;
        this.isHighLevel = isHighLevel;
        mType = type;
        notifyDataSetChanged();
    }

    public VerticalPictureBookContentPlayPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return pagesBeans.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Called when the pager needs a fragment it does not yet hold for this position. The index
        // and page count are passed along, for example 2 and 5 for the third of five pages.
        return VerticalPictureBookContentPlayFragment.newInstance(
                pagesBeans.get(position).getContent(),
                pagesBeans.get(position).getAudio(),
                mResHead,
                position,
                pagesBeans.size(),
                mCurrentPictureBookRes,
                mActivityId,
                mTitle,
                pagesBeans.get(position).getPicture(),
                isHighLevel,
                mType);
    }

    /**
     * Empty body: the base implementation's detach is skipped, so pages that leave the pager stay
     * attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    private int mActivityId;
    private String mTitle;
    private int isHighLevel;
    private int mType;
}
