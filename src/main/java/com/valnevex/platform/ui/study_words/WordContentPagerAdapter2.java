/*
 * Pages through words with one EachWordFragment2 per word. setWordBeans stores the list and
 * settings, then calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, that
 * call makes the pager drop every live fragment and ask getItem for new ones.
 */
package com.valnevex.platform.ui.study_words;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valnevex.platform.bean.WordListJson;

import java.util.ArrayList;
import java.util.List;

public class WordContentPagerAdapter2 extends FragmentStatePagerAdapter {
    private List<WordListJson.ContentBean> wordBeans = new ArrayList<>();

    /**
     * The list is kept by reference. Changes the caller makes to it later show only after another
     * notifyDataSetChanged.
     */
    public void setWordBeans(int language, List<WordListJson.ContentBean> wordBeans, String resHead, String kouYuRecordPath) {
        this.language = language;
        this.wordBeans = wordBeans;
        mResHead = resHead;
        mKouYuRecordPath = kouYuRecordPath;
        notifyDataSetChanged();
    }

    private String mResHead;
    private int language;
    private String mKouYuRecordPath;

    public WordContentPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return wordBeans.size();
    }

    @NonNull
    @Override
    public Fragment getItem(final int position) {
        // resHead given to setWordBeans is stored but not passed on here. Every page gets the
        // storage base address instead.
        return EachWordFragment2.newInstance(language, wordBeans.get(position), com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/"), position, wordBeans.size(), mKouYuRecordPath);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The super call removes the fragment and saves its state once its page leaves the pager's
        // window.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //子类重写该方法可以手动控制fragment 的刷新
        //每次都刷新
        return POSITION_NONE;
    }
}
