/*
 * Feeds a ViewPager one EachWordFragment per word. Each fragment is told its index, the total
 * count, the language, the resource prefix and the recording path. setWordBeans swaps in the word
 * list and these settings together and then calls notifyDataSetChanged. Until it is called the
 * list is empty and no pages show.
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

public class WordContentPagerAdapter extends FragmentStatePagerAdapter {
    private List<WordListJson.ContentBean> wordBeans = new ArrayList<>();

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

    public WordContentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return wordBeans.size();
    }

    @NonNull
    @Override
    public Fragment getItem(final int position) {
        // A fresh fragment is built each time the pager asks for a page. Its settings come from
        // the latest setWordBeans call.
        return EachWordFragment.newInstance(language, wordBeans.get(position), mResHead, position, wordBeans.size(), mKouYuRecordPath);
    }

    /**
     * Without the super call, the fragment is neither removed nor has its state saved when its
     * page leaves the pager's window.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //不移除fragment
    }
}
