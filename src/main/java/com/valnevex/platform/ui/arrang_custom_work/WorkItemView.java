/*
 * Holds one editable homework item made of a title field, an AudioLayout, a MediaLayout and a
 * delete button, whose values are gathered in one WorkBean. The title is written on every text
 * change and the picture and video by MediaLayout. The audio is read from AudioLayout only when
 * getWorkBean is called. Picker results reach the media area through onPhotoChoose.
 */
package com.valnevex.platform.ui.arrang_custom_work;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnevex.platform.R;

import java.util.List;

public class WorkItemView extends FrameLayout {

    //初始化控件
    //删除
    private ImageView deleteThisWork;
    //电子编辑框
    private EditText etQTitle;
    //语音的容器的布局
    private AudioLayout audioLayout;
    //图片、视频容器的布局
    private MediaLayout mediaLayout;
    OnDeleteClickListener onDeleteClickListener;
    private WorkBean workBean =new WorkBean();

    public WorkBean getWorkBean(){
        // Audio is copied in on each call, so the bean reflects the recording at the moment of the
        // call.
        workBean.audio=audioLayout.getQAudio();
        return workBean;
    }

    public int childCount;

    public WorkItemView(Context context) {
        this(context,null);
    }

    public WorkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.frag_custom_item,this,true);

        etQTitle =view.findViewById(R.id.et_q_title);
        audioLayout =view.findViewById(R.id.audio_layout);
        mediaLayout =view.findViewById(R.id.media_layout);
        deleteThisWork =view.findViewById(R.id.delete_this_work);


        deleteThisWork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewParent parent = getParent();
                // The item is removed from its parent before the callback runs.
                // setOnDeleteClickListener must have been called first, since the listener is
                // invoked without a null check. A tap after removal does nothing because the
                // parent is then null.
                if (parent != null) {
                    ((ViewGroup) parent).removeView(WorkItemView.this);
                    onDeleteClickListener.onDeleteClick();
                }
            }
        });

        //输入框监听器
        etQTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String title = s.toString().trim();
                // The stored title is the trimmed text with three leading spaces; for example, "
                // Q1 " becomes "   Q1", and an emptied field gives three spaces.
                workBean.qTitle = "   "+title;


            }
        });

    }

    //定义回调接口
    public interface OnDeleteClickListener{
        void onDeleteClick();
    }

    //对外提供一个添加监听器的方法
    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;

    }
    /**
     * 接受WorkFragment传过来的图片、视频列表
     * @param mImagePaths
     */
    public void onPhotoChoose(List<String> mImagePaths) throws Exception {
        mediaLayout.onPhotoChoosed(mImagePaths,this);
        // The tag is reset only after onPhotoChoosed returns normally; if it throws, the tag keeps
        // its earlier value.
        setTag(false);
    }


    public static class WorkBean{
        public String qTitle;
        public String picture;
        public String video;
        public String audio;
    }
}
