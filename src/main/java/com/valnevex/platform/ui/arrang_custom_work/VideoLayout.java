/*
 * Inflates video_layout into itself and, once inflation finishes, looks up its thumbnail, delete
 * button and fram_video frame. Unlike the video views MediaLayout builds, it attaches no listeners
 * and loads no content.
 */
package com.valnevex.platform.ui.arrang_custom_work;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnevex.platform.R;

/**
 * 选择视频后的自定义布局
 */
public class VideoLayout extends FrameLayout {

    //初始化对象
    //选择视频后的缩略图
    private ImageView imgVideo;

    //点击删除，删除按钮
    private ImageView deleteVideo;

    //帧布局
    private FrameLayout fram_video;

    //构造函数
    public VideoLayout(Context context) {
        this(context,null);
    }

    /**
     * Inflating with this as root adds the children directly, so onFinishInflate can find them.
     */
    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.video_layout,this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imgVideo = findViewById(R.id.img_video);
        deleteVideo = findViewById(R.id.delete_video);
        fram_video = findViewById(R.id.fram_video);

    }

}
