package com.valnevex.platform.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture-book lists' name ("yuan jiao": rounded corner) for RoundCornerImageView.
 */
public class YuanJiaoImageView extends RoundCornerImageView {

    public YuanJiaoImageView(Context context) {
        super(context);
    }

    public YuanJiaoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
