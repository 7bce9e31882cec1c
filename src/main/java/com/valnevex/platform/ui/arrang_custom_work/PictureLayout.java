/*
 * Inflates picture_layout into itself and, once inflation finishes, finds the img_picture child
 * and routes its clicks to openBigImage.
 */
package com.valnevex.platform.ui.arrang_custom_work;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnevex.platform.R;

/**
 * 选择图片后的按内容自定义的布局
 */
public class PictureLayout extends FrameLayout {


    //查看大图的 按空间
    private ImageView imgPicture;
    //dialog
    private Dialog openBigImageDialog;

    //构造函数
    public PictureLayout(Context context) {
        this(context,null);
    }

    /**
     * Inflating with this as root attaches the children directly, so img_picture exists by the
     * time onFinishInflate looks it up.
     */
    public PictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.picture_layout,this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //找控件
        imgPicture = findViewById(R.id.img_picture);
        imgPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后，查看大图
                openBigImage();
            }
        });
    }

    private void openBigImage() {


    }
}
