/*
 * A question cell that shows a prompt and collects a free-form answer made of text, up to seven
 * photos, a video and one audio recording. The constructor creates an empty answer bean whose
 * audio, image and video lists are the same objects as the cell's own list fields, so adding to or
 * removing from those lists changes the answer. onBindViewHolder takes a holder, swaps in any
 * saved answer, rebuilds the photo row, video preview and recording view, and then either wires
 * editing listeners or switches to a read-only display. The picking and uploading are done by the
 * UploadFileListener, which later calls back onPhotoUploaded, onVideoUploaded or onAudioUploaded
 * to append the result and draw it. collectAnswer reads the pending text and hands out a copy of
 * the bean. The callbacks and the loading-state methods use the holder field, so they must run
 * after a bind.
 */
package com.example.baselibrary.cell;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.baselibrary.QueMediaPlayerActivity;
import com.example.baselibrary.R;
import com.example.baselibrary.custom.QTitleImgView;
import com.example.baselibrary.custom.RecordLayout;
import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.holder.Subject7Holder;
import com.example.baselibrary.q_bean.QTypeJson;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.example.baselibrary.util.SoundManager;
import com.example.baselibrary.util.ToMD5;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Subject7Cell extends QTypeCell {
    String TAG = getClass().getSimpleName();
    /**
     * Upper bound on photos per answer; the free-slot count starts here and drops by one per photo
     * shown.
     */
    private final int MAX_PHOTO_COUNT = 7;
    /**
     * Remaining photo slots. For example, 3 saved photos leave 7 - 3 = 4. setPhotoToHolder
     * decrements it and a photo's delete button increments it again.
     */
    int needPhotosCount = MAX_PHOTO_COUNT;
    /**
     * Receives the add-photo, add-video and recording-stopped clicks; it is expected to upload the
     * file and report back through the on...Uploaded methods.
     */
    private UploadFileListener mUploadFileListener;
    /**
     * Holder from the most recent bind. It stays null until onBindViewHolder runs, and most
     * methods here dereference it without a check.
     */
    Subject7Holder holder;
    private RelativeLayout wholePicture;
    private ImageView imgShowVideo;
    private ImageView addVideo;
    private TextView tvYasuo;
    private ImageView ivDeleteVideo;
    private TextView tvAdd;
    /**
     * Glide options for the video frame: a rotating placeholder while loading and a fallback
     * drawable on error.
     */
    private RequestOptions options = new RequestOptions().error(R.drawable.bg)
            .placeholder(R.drawable.rotate_pro);
    private StartRecordListener mStartRecordListener;
    private StuAnsBean.T7Bean t7AnswerJson;//之后置为已经解析好的T7AnswerJson
    /**
     * These lists and text mirror the fields of t7AnswerJson; the lists are shared references, so
     * edits to them write straight into the answer.
     */
    private List<String> audios;
    private List<String> imgs;
    private List<String> videos;
    private String text;
    public Subject7Cell(QTypeJson qTypeJson, Context mContext) {
        super(qTypeJson, mContext);
        // Rounded-corner transform, with its radius taken from a dimension resource; initQStem
        // applies it to the prompt image.
        glideOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.y4)));
        // The answer field has no initializer, so this builds a fresh bean and attaches the three
        // empty lists to it; text starts as an empty string.
        if (t7AnswerJson == null) {
            this.t7AnswerJson = new StuAnsBean.T7Bean();
            this.audios = new ArrayList<>();
            this.imgs = new ArrayList<>();
            this.videos = new ArrayList<>();
            this.text = "";
            t7AnswerJson.setAudio(audios);
            t7AnswerJson.setImg(imgs);
            t7AnswerJson.setVideo(videos);
        }
    }
    //T7根据上面成员变量的值填写。如果孩子填写了，那么不为空。没有的话说明没有做这个题
    @Override
    public void collectAnswer(StuAnsBean collection) {
        // text is refreshed when the input loses focus; if it still has focus, read it directly.
        if (holder != null && holder.etInput.getTag() == this && holder.etInput.hasFocus()) {
            // The tag check matters because holders are reused: only if the input is still tagged
            // with this cell does its content belong to this answer.
            text = holder.etInput.getText().toString();
        }
        this.t7AnswerJson.setText(text);
        collection.setT7(t7AnswerJson.copy());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.q_type_subject7;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false so the parent supplies layout params without the view
        // being added to it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        Subject7Holder holder = new Subject7Holder(view);
        return holder;
    }

    public RelativeLayout getWholePicture() {
        return wholePicture;
    }

    public ImageView getImgShowVideo() {
        return imgShowVideo;
    }

    public ImageView getAddVideo() {
        return addVideo;
    }

    public TextView getTvYasuo() {
        return tvYasuo;
    }

    public ImageView getIvDeleteVideo() {
        return ivDeleteVideo;
    }

    public TextView getTvAdd() {
        return tvAdd;
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, String cacheQpath, boolean isNetwork, StaAnsBean mStaAnsBean, boolean isEnableAction, StuAnsBean stuAnsBean, boolean isReview, boolean isFromAnaly) {
        holder = (Subject7Holder) baseHolder;
        // Marks this cell as the current owner of the input, which collectAnswer checks before
        // reading it.
        holder.etInput.setTag(this);
        wholePicture = holder.wholePicture;
        imgShowVideo = holder.imgShowVideo;
        addVideo = holder.addVideo;
        tvAdd = holder.tvAdd;
        tvYasuo = holder.tvYasuo;
        ivDeleteVideo = holder.ivDeleteVideo;
        //显示题干
        initQStem(holder, cacheQpath, isNetwork);
        // Browse mode returns before the answer fields are reloaded, so only the prompt and the
        // content panel are shown.
        if (!isEnableAction) {//代表学生不做动作，仅浏览
            holder.llStuAction.setVisibility(View.GONE);
            holder.tvContentPanel.setVisibility(View.VISIBLE);
            return;
        }
        //重新解析孩子作答内容。保证在显示中需要这个字段的地方，都能引用到。
        if (stuAnsBean != null && stuAnsBean.getT7() != null) {
            // A saved answer replaces the bean, and the lists below are re-read from it, so later
            // uploads and deletes modify the saved answer itself.
            this.t7AnswerJson = stuAnsBean.getT7();
        }
        this.audios = t7AnswerJson.getAudio();
        this.imgs = t7AnswerJson.getImg();
        this.videos = t7AnswerJson.getVideo();
        this.text = t7AnswerJson.getText();
        //图片展示、删除、操作处理
        for (int i = holder.flowLayout.getChildCount() - 1; i >= 0; i--) {
            View child = holder.flowLayout.getChildAt(i);
            if (child != holder.rlAddPic && child.getTag() instanceof String) {
                holder.flowLayout.removeViewAt(i);
            }
        }
        if (imgs != null && imgs.size() > 0) {
            for (String photoPath : imgs) {
                if (!TextUtils.isEmpty(photoPath)) {
                    setPhotoToHolder(photoPath, isReview || isFromAnaly);
                }
            }
            // Overrides the per-photo decrements with a count based on list size. Empty paths are
            // skipped when drawing but still counted here, so 2 paths and 1 empty string give 7 -
            // 3 = 4.
            needPhotosCount = MAX_PHOTO_COUNT - imgs.size();
        }
        if (needPhotosCount == 0) {
            holder.rlAddPic.setVisibility(View.GONE);
        }
        //视频展示、删除、文件的显示
        if (videos != null && videos.size() > 0) {
            for (String videoPath : videos) {
                if (!TextUtils.isEmpty(videoPath)) {
                    setVideoToHolder(videoPath, isReview || isFromAnaly, isFromAnaly);
                }
            }
        } else {
            // In review with no video there is nothing to show, so the whole add-video area is
            // hidden.
            if (isReview) {
                holder.rlAddVideo.setVisibility(View.GONE);
            }
        }
        String audio = null;
        // Only the first audio entry is used; onAudioUploaded keeps the list at one element.
        if (audios != null && audios.size() > 0) {
            audio = audios.get(0);
        }
        if (!TextUtils.isEmpty(audio)) {
            // Stored paths are relative, so the full URL is the storage prefix followed by the
            // path.
            String url = com.example.baselibrary.Constant.storage("http://download.host.example/storage/") + audio;
            holder.recordLayout.setAudioUrl(url);
        }
        holder.tvContentPanel.setVisibility(View.GONE);
        //是否可操作问题处理
        if (!isReview && !isFromAnaly) {//不是复盘，也不是解析，可作答
            holder.etInput.setText(t7AnswerJson.getText());
            // Text is copied into the field only when the input loses focus; collectAnswer covers
            // the case where it still has focus.
            holder.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        text = holder.etInput.getText().toString();
                        Log.d(TAG, "onFocusChange: --->" + "保存了答案" + text);
                    }
                }
            });
            //图
            if (needPhotosCount > 0) {
                holder.rlAddPic.setVisibility(View.VISIBLE);
            } else {
                holder.rlAddPic.setVisibility(View.GONE);
            }
            holder.rlAddPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUploadFileListener != null) {
                        //计算已经添加的图片数量
                        int countHasAdd = MAX_PHOTO_COUNT - needPhotosCount;
                        // countHasAdd + 1 is the 1-based number of the next photo. For example,
                        // with 2 already added, needPhotosCount is 5 and the listener receives 3.
                        mUploadFileListener.onAddPhotoClick(Subject7Cell.this, holder.getLayoutPosition(), countHasAdd+1);
                    }
                }
            });
            //视
            holder.addVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUploadFileListener != null) {
                        // The clicked view is passed along so the listener can anchor whatever it
                        // shows to it.
                        mUploadFileListener.onAddVideoClick(Subject7Cell.this, holder.getLayoutPosition(), v);
                    }
                }
            });
            //音频录音上传
            holder.recordLayout.setActionListener(new RecordLayout.OnActionListener() {
                @Override
                public void onStartRecord() {
                    if (mStartRecordListener != null) {
                        mStartRecordListener.onStartRecord(Subject7Cell.this, holder.getLayoutPosition());
                    }

                }

                @Override
                public void onStopRecording(String path) {//如果返回路径，就上传
                    File file = new File(path);
                    if (file.exists()) {
                        if (mUploadFileListener != null) {
                            mUploadFileListener.onRecordStopClick(Subject7Cell.this, holder.getLayoutPosition(), file.getPath());
                        }
                    }
                }

                @Override
                public void onDeleteAudio() {
                    // Clearing the shared list removes the audio from the answer itself.
                    audios.clear();
                }
            });
        } else {
            //不可操作
            String content = t7AnswerJson.getText();
            // Read-only mode shows the saved text as a label instead of the editable input, and
            // hides the label when there is no text.
            if (TextUtils.isEmpty(content)) {
                holder.tvMAnswer.setVisibility(View.GONE);
            } else {
                holder.tvMAnswer.setVisibility(View.VISIBLE);
                holder.tvMAnswer.setText(content);
            }
            holder.etInput.setVisibility(View.GONE);
            //录音只做显示
            if (TextUtils.isEmpty(audio)) {
                // The recorder is hidden when there is no audio; otherwise it is kept, using the
                // URL set earlier in this bind.
                holder.recordLayout.setVisibility(View.GONE);
            } else {
                holder.recordLayout.setChecked();
            }
            // Hides every editing control, which leaves only the display views.
            holder.ivDeleteVideo.setVisibility(View.GONE);
            holder.rlAddPic.setVisibility(View.GONE);
            holder.tvAttention.setVisibility(View.GONE);
        }
    }

    private void initQStem(Subject7Holder holder, String cacheQpath, boolean isNetwork) {
        // The reference block is shown if the prompt has either text or audio, and hidden only
        // when both are empty.
        String mText = mQTypeJson.getM_Text();
        String mAudio = mQTypeJson.getM_Audio();
        if (TextUtils.isEmpty(mText) && TextUtils.isEmpty(mAudio)) {
            holder.llRefer.setVisibility(View.GONE);
        } else {
            holder.llRefer.setVisibility(View.VISIBLE);
            // The prompt is numbered from the holder position plus one, so position 0 reads "1). "
            // followed by the text.
            holder.tvMText.setText(holder.getLayoutPosition() + 1 + "). " + (TextUtils.isEmpty(mText) ? "" : mText));
            if (TextUtils.isEmpty(mAudio)) {//不显示参考声音
                holder.ivPlayVoice.setVisibility(View.INVISIBLE);
            } else {
                holder.ivPlayVoice.setVisibility(View.VISIBLE);
                String url;
                // Remote assets use the storage prefix plus cacheQpath plus the name; local ones
                // are files inside the cacheQpath directory named by the MD5 of the asset name.
                if (isNetwork) {
                    url = com.example.baselibrary.Constant.storage("http://download.host.example/storage/") + cacheQpath + mAudio;
                } else {
                    url = cacheQpath + "/" + ToMD5.md5(mAudio);
                }
                holder.ivPlayVoice.setAudioUrl(url);
            }
        }
        String mImg = mQTypeJson.getM_Img();
        if (!TextUtils.isEmpty(mImg)) {
            holder.ivMImg.setVisibility(View.VISIBLE);
            String imgPath;
            if (isNetwork) {
                imgPath = com.example.baselibrary.Constant.storage("http://download.host.example/storage/") + cacheQpath + mImg;
            } else {
                imgPath = cacheQpath + "/" + ToMD5.md5(mImg);
            }
            // Applies the rounded-corner options built in the constructor.
            Glide.with(mContext).load(imgPath).apply(glideOptions).into(holder.ivMImg);
        } else {
            holder.ivMImg.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the uploaded path to the shared list, and so to the answer, then draws its thumbnail
     * with a delete button.
     */
    public void onPhotoUploaded(String filePath) {
        imgs.add(filePath);
        Log.d("TAG", " 成功上传了一张Photo：--->" + imgs.toString());
        setPhotoToHolder(filePath, false);

    }

    /**
     * Records the uploaded video in the shared list and shows its preview with delete enabled.
     */
    public void onVideoUploaded(String filePath) {
        videos.add(filePath);
        Log.d("TAG", " 成功上传了一个视频：--->" + videos.toString());
        setVideoToHolder(filePath, false, false);
    }

    public void setPhotoLoadingState() {
        // Hides the add tile while an upload is in progress; setPhotoToHolder shows it again if a
        // slot remains.
        holder.rlAddPic.setVisibility(View.GONE);
    }

    /**
     * Hides the current preview while a new video uploads. It uses the options field, which
     * setVideoToHolder rebuilds.
     */
    public void setVideoLoadingState(String filePath) {
        holder.wholePicture.setVisibility(View.GONE);
        holder.imgShowVideo.setVisibility(View.GONE);
        holder.ivDeleteVideo.setVisibility(View.GONE);
        // thumbnail(0.1f) first shows a copy at one tenth of the size while the full frame loads.
        Glide.with(mContext)
                .load(com.example.baselibrary.Constant.storage("http://download.host.example/storage/") + filePath)
                .apply(options)
                .thumbnail(0.1f)
                .into(holder.imgShowVideo);
    }

    private void setPhotoToHolder(String photoUrlPath, boolean readOnly) {
        //圖片處理
        --needPhotosCount;
        FlowLayout flowLayout = holder.flowLayout;
        // Inserting before the current last child keeps the add tile at the end of the row when it
        // is the last child.
        int indexToAdd = flowLayout.getChildCount() - 1;
        View inflate = LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.qtype_07_picview, null);
        // The path tag lets the next bind find and remove this thumbnail.
        inflate.setTag(photoUrlPath);
        QTitleImgView iv_pic = (QTitleImgView) inflate.findViewById(R.id.iv_pic);
        iv_pic.setScaleType1(ImageView.ScaleType.CENTER_CROP);
        String photoPath = com.example.baselibrary.Constant.storage("http://download.host.example/storage/") + photoUrlPath;
        iv_pic.loadUrl(mContext, photoPath);
        flowLayout.addView(inflate, indexToAdd);
        View viewInflate = holder.rlAddPic;
        if (needPhotosCount == 0) {
            viewInflate.setVisibility(View.GONE);
        } else {
            viewInflate.setVisibility(View.VISIBLE);
        }
        ImageView imageView = inflate.findViewById(R.id.iv_delete_action);
        if (readOnly) {
            imageView.setVisibility(View.GONE);
            // The add tile is hidden too, so read-only photos can be neither removed nor added.
            holder.rlAddPic.setVisibility(View.GONE);
        } else {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flowLayout.removeView(inflate);
                    holder.rlAddPic.setVisibility(View.VISIBLE);
                    ++needPhotosCount;
                    // Frees the slot and removes the first entry equal to this path from the
                    // answer.
                    imgs.remove(photoUrlPath);
                }
            });
        }
    }

    private void setVideoToHolder(String videoPath, boolean readOnly, boolean isFromAnaly) {
        // Rebuilds the field that setVideoLoadingState also uses.
        options = new RequestOptions().error(R.drawable.bg)
                .placeholder(R.drawable.rotate_pro);
        if (!TextUtils.isEmpty(videoPath)) {
            holder.imgShowVideo.setVisibility(View.VISIBLE);
            holder.wholePicture.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(com.example.baselibrary.Constant.storage("http://download.host.example/storage/") + videoPath)
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(holder.imgShowVideo);
            holder.addVideo.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.GONE);
            // The player is used only to prepare the video; the holder receives the prepared
            // event, and the error listener releases the player so it is not left holding
            // resources.
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(com.example.baselibrary.Constant.storage("http://download.host.example/storage/") + videoPath);
                mediaPlayer.setOnPreparedListener(holder);
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mp.release();
                        return true;
                    }
                });
                // prepareAsync returns at once; the result arrives later through the holder's
                // listener.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                Log.e("7Holder视频长度有误：", e.getMessage());
                e.printStackTrace();
                // If the data source cannot be set, the player is released right away.
                mediaPlayer.release();
            }
            holder.wholePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(mContext, "即将播放视频", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, QueMediaPlayerActivity.class);
                    // The player screen receives the full URL under the "videoPath" extra.
                    intent.putExtra("videoPath", com.example.baselibrary.Constant.storage("http://download.host.example/storage/") + videoPath);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.wholePicture.setVisibility(View.GONE);
            holder.imgShowVideo.setVisibility(View.GONE);
            holder.ivDeleteVideo.setVisibility(View.GONE);
            holder.addVideo.setVisibility(View.VISIBLE);
            holder.tvAdd.setVisibility(View.VISIBLE);
        }
        if (readOnly) {
            // In read-only mode the preview is always visible and tappable, and the add controls
            // are hidden.
            holder.wholePicture.setVisibility(View.VISIBLE);
            holder.addVideo.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.GONE);
            holder.wholePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(mContext, "即将播放视频", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, QueMediaPlayerActivity.class);
                    intent.putExtra("videoPath", com.example.baselibrary.Constant.storage("http://download.host.example/storage/") + videoPath);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.wholePicture.setVisibility(View.GONE);
                    holder.imgShowVideo.setVisibility(View.GONE);
                    holder.addVideo.setVisibility(View.VISIBLE);
                    holder.tvAdd.setVisibility(View.VISIBLE);
                    holder.tvYasuo.setVisibility(View.GONE);
                    // Removes this path from the answer and restores the add-video controls.
                    videos.remove(videoPath);
                }
            });
        }
    }

    //还可添加的照片数量
    public int getNeedPhotosCount() {
        return needPhotosCount;
    }

    public void onAudioUploaded(String filePath) {
        // Clearing first keeps at most one recording in the answer.
        audios.clear();
        audios.add(filePath);
        Log.d("TAG", "onAudioUploaded: --->"+audios.get(0));
        String url;
        // An empty path gives a null URL, so no storage prefix is added to an empty name.
        if (TextUtils.isEmpty(filePath)){
            url = null;
        }else{
            url = com.example.baselibrary.Constant.storage("http://download.host.example/storage/") +  filePath;
        }
        holder.recordLayout.setAudioUrl(url);
    }

    /**
     * Implemented by the screen that owns the cells. It receives the cell and its position so it
     * can call the matching upload callback on that cell.
     */
    public interface UploadFileListener {
        /**
         * index is the 1-based number of the photo about to be added.
         */
        void onAddPhotoClick(Subject7Cell cell, int layoutPosition,int index);

        void onAddVideoClick(Subject7Cell cell, int layoutPosition, View viewToAnchor);

        void onRecordStopClick(Subject7Cell cell, int layoutPosition, String filePath);
    }

    public interface StartRecordListener {
        /**
         * Called when recording starts, with the cell and its holder position.
         */
        void onStartRecord(Subject7Cell cell,int position);
    }

    public void setStartRecordListener(StartRecordListener mStartRecordListener) {
        this.mStartRecordListener = mStartRecordListener;
    }

    public void setSubject7CellUploadFileListener(UploadFileListener listener) {
        this.mUploadFileListener = listener;
    }

    /**
     * Calls cancelRecording rather than stopRecording, and it does nothing before a holder has
     * been bound.
     */
    public void onFragmentHint() {
        cancelRecording();
    }

    private void cancelRecording(){
        if (holder == null){
            return;
        }
        if (holder.recordLayout.isRecording()){
            holder.recordLayout.cancelRecording();
        }
    }

    /**
     * Stops an active recording if there is a bound holder, and always stops sound playback
     * through the shared SoundManager.
     */
    public void stopRecordingAndSound() {
        if (holder != null && holder.recordLayout.isRecording()){
            holder.recordLayout.stopRecording();
        }
        SoundManager.getInstance().stopSoundWithCompletion();
    }

    /**
     * Uses the same stop logic as stopRecordingAndSound, so a submit ends any recording or
     * playback before answers are collected.
     */
    public void stopRecordingToSubmit() {
        stopRecordingAndSound();
    }
}
