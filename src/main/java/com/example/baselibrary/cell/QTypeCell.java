/*
 * Base class for question cells that holds the question data, the context and the shared Glide
 * options. Subclasses implement collectAnswer to write the student's answer into the bean, and set
 * isAnswerCorrect when they show a checked result.
 */
package com.example.baselibrary.cell;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StuAnsBean;

public abstract class QTypeCell implements Cell {

    /**
     * False until a subclass shows a checked verdict.
     */
    protected boolean isAnswerCorrect;
    protected String TAG = this.getClass().getSimpleName();

    protected Context mContext;
    protected QTypeJson mQTypeJson;
    protected RequestOptions glideOptions;

    public QTypeCell(QTypeJson qTypeJson, Context context) {
        this.mQTypeJson = qTypeJson;
        this.mContext = context;
        // Corners are rounded with a radius of 32; both memory and disk caches are skipped, so
        // each load fetches the image again.
        this.glideOptions = RequestOptions.bitmapTransform(new RoundedCorners(32)).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public abstract void collectAnswer(StuAnsBean stuAnsBean);

    /**
     * Empty hook that subclasses may override.
     */
    public void onRelease() {
    }

    public boolean isAnswerCorrect() {
        return isAnswerCorrect;
    }

    protected QTypeJson getQTypeJson() {
        return mQTypeJson;
    }
}
