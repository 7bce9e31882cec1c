/*
 * Pages through a lesson's words, one EachWordFragment per ContentBean, which
 * FragmentStatePagerAdapter creates on demand. setWordBeans replaces the whole list together with
 * the resource path, recording path and lesson id, then notifies the pager so that getCount and
 * getItem read the new data.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valnevex.platform.bean.training.word.GetWordBookListJson;

import java.util.ArrayList;
import java.util.List;

public class WordContentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty so getCount returns 0 until setWordBeans is called.
     */
    private List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> wordBeans = new ArrayList<>();
    private String mResPath;
    private String mKouYuRecordPath;
    private String mLessonId;

    public WordContentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setWordBeans(List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> wordBeans, String resPath, String recordPath, String lessonId) {
        this.wordBeans = wordBeans;
        mResPath = resPath;
        mKouYuRecordPath = recordPath;
        mLessonId = lessonId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wordBeans.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Without a lesson id each page uses its own word's res_path, and with one every page
        // shares mResPath; e.g. an empty lessonId gives page 2 the path
        // wordBeans.get(2).getRes_path().
        if(TextUtils.isEmpty(mLessonId)){
            return EachWordFragment.newInstance(wordBeans.get(position),
                    wordBeans.get(position).getRes_path(),
                    position,
                    wordBeans.size(),
                    mKouYuRecordPath);
        }else{
            return EachWordFragment.newInstance(wordBeans.get(position),
                    mResPath,
                    position,
                    wordBeans.size(),
                    mKouYuRecordPath);
        }
    }


    /**
     * The empty body means the base class's page removal and state saving are not run for pages
     * leaving the pager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

}
