/*
 * Shows one recommended work in a dialog. onCreate reads the RecommendedWorkJson from the
 * arguments and the alert background from the skin map. onViewCreated sizes the window, and
 * onStart fills the views. Media paths are built by joining the OkhttpManager.storage prefix, the
 * room work's workRes folder and each relative path. Each section (message, title audio, top
 * image, video, answer list, teacher comment) is hidden when its field is empty. onStart can run
 * again on the same view, so its bindings are written to be repeated.
 */
package com.valnevex.platform.ui.message.dialog;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.baselibrary.util.SoundManager;
import com.example.baselibrary.util.TypefaceUtil;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.message.Comment;
import com.valnevex.platform.bean.message.RecommendedWorkJson;
import com.valnevex.platform.custom.MagnifyImageView;
import com.valnevex.platform.custom.MyAudioPlayLayout;
import com.valnevex.platform.ui.arrang_custom_work.MediaPlayerActivity;
import com.valnevex.platform.utils.CustomCovertUtil;
import com.valnevex.platform.utils.UiUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;


public class WorkRecommendDialog extends BaseDialog {

    /**
     * Log tag for the lifecycle messages in this dialog.
     */
    static String TAG = "WorkRecommendDialog";

    /**
     * Filled from the arguments in onCreate; onStart reads it without a null check, so the dialog
     * has to be created through newInstance.
     */
    RecommendedWorkJson mRecommendedWorkJson;
    /**
     * Bundle key under which newInstance stores the parcelable bean and onCreate reads it back.
     */
    public static final String RECOMMEND_WORK = "Recommended_Work";

    RecyclerView rvAnswerContent;

    /**
     * Root view kept from onCreateView so onStart can look up the children; onStart returns early
     * while it is null.
     */
    private View view;

    public static WorkRecommendDialog newInstance(RecommendedWorkJson recommendedWorkJson) {
        Bundle args = new Bundle();
        args.putParcelable(RECOMMEND_WORK, recommendedWorkJson);
        WorkRecommendDialog fragment = new WorkRecommendDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Alert background path from the current skin; stays null when SkinManager has no skin map.
     */
    private String alertBg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mRecommendedWorkJson = getArguments().getParcelable(RECOMMEND_WORK);
        }
        //换肤
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // With no skin map alertBg stays null; the getter chain after the check assumes every
        // nested skin object is present.
        if (skinMapJson != null) {
            alertBg = skinMapJson.getCommon().getImage().getAlert().getBg();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the DialogFragment attaches the returned view to its own
        // dialog.
        view = inflater.inflate(R.layout.recommend_dialog, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (view == null) return;

        //解析数据
        RecommendedWorkJson.RecommendWorkBean recommendWorkBean = mRecommendedWorkJson.getRecommendWork();
        // workRes is the work's resource folder, inserted between the storage prefix and every
        // relative asset path below.
        String workRes = mRecommendedWorkJson.getRoomWork().getWorkRes();

        TextView tvMsgContent = view.findViewById(R.id.tv_msg_content);

        ImageView ivTitleAudio = view.findViewById(R.id.iv_title_audio);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView queVideoTimes = view.findViewById(R.id.que_video_times);
        MagnifyImageView ivTopImg = view.findViewById(R.id.iv_topImg);
        LinearLayout linQueImgs = view.findViewById(R.id.lin_que_imgs);
        RelativeLayout queWholePicture = view.findViewById(R.id.que_whole_picture);
        RelativeLayout relaVideoView = view.findViewById(R.id.rela_video_view);
        ImageView ivQueVideo = view.findViewById(R.id.iv_que_video);


        //消息内容
        String messageContent = mRecommendedWorkJson.getMessageContent();

        // An empty or null message hides the text view instead of leaving a blank line.
        if (!TextUtils.isEmpty(messageContent)) {
            tvMsgContent.setText(messageContent);
        } else {
            tvMsgContent.setVisibility(View.GONE);
        }

        //题目
        String title = recommendWorkBean.getTitle();

        Log.d("TAG", "题目1: --->" + title + "题目2--->" + recommendWorkBean.getContent().getTitle());
        tvTitle.setText(title);

        String audio1 = recommendWorkBean.getContent().getAudio();

        if (!TextUtils.isEmpty(audio1)) {//题目中有音频则可点击播放，否则不显示音频播放按钮
            ivTitleAudio.setVisibility(View.VISIBLE);
            // Plain concatenation with no separator added, e.g. workRes "w1/" and audio "a.mp3"
            // give prefix + "w1/a.mp3".
            String audio = com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + workRes + audio1;//播放地址拼接

            final String finalAudio = audio;
            ivTitleAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A click while SoundManager is playing only stops it; otherwise the view's
                    // selected state decides whether to start or stop.
                    if (SoundManager.getInstance().isPlaying()) {
                        SoundManager.getInstance().stopSoundWithCompletion();
                    } else {
                        if (!v.isSelected()) {
                            // The completion listener clears the selection, so the icon returns to
                            // its idle state when the clip ends on its own.
                            SoundManager.getInstance().playWithCompListener(finalAudio, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    v.setSelected(false);
                                }
                            }, getContext());
                            // Selected marks the button as playing until completion or the next
                            // click.
                            v.setSelected(true);
                        } else {
                            // Selected but SoundManager not playing: clear the state and stop
                            // MediaPlayerManager instead.
                            v.setSelected(false);
                            MediaPlayerManager.stopSound();
                        }
                    }
                }
            });
        } else {
            ivTitleAudio.setVisibility(View.GONE);//没有,不显示音频播放按钮
        }

        //图片
        String imgTop = recommendWorkBean.getContent().getImgTop();
        String video1 = recommendWorkBean.getContent().getVideo();

        if (!TextUtils.isEmpty(imgTop)) {
            ivTopImg.setUrlForInit(com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + workRes + imgTop);
        } else {
            ivTopImg.setVisibility(View.GONE);
        }

        // Top image and video share the lin_que_imgs block, so it is hidden only when both are
        // empty.
        if (TextUtils.isEmpty(imgTop) && TextUtils.isEmpty(video1)) {//当没有 imgTop 并且 没有 video 时，整块的内容部分，都会被隐藏
            linQueImgs.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(imgTop)) {
                ivTopImg.setUrlForInit(com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + workRes + imgTop);
            } else {
                ivTopImg.setVisibility(View.GONE);
            }

            //关于视频
            if (!TextUtils.isEmpty(video1)) {
                // Shows the picture area that holds the video preview and its click target.
                queWholePicture.setVisibility(View.VISIBLE);

                final String video = com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + workRes + video1;//拼接地址

                // The rotating placeholder shows while the preview loads; bg is shown if the load
                // fails.
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.drawable.bg)
                        .placeholder(R.drawable.rotate_pro);

                // Glide loads a frame from the video URL as the preview; thumbnail(0.1f) first
                // shows a copy at 10% of full size.
                Glide.with(getActivity())
                        .load(video)
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(ivQueVideo);

                //获取视频时长
                MediaPlayerManager.showResDuration(video, queVideoTimes);

                queWholePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getActivity(), "点击播放视频", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
                        if (video.contains("http://")) {
                            intent.putExtra("videoPath", video);
                        } else {
                            intent.putExtra("videoPath", com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + video);//拼接地址,播放
                        }
                        view.getContext().startActivity(intent);
                    }
                });
            } else {
                // No video: the video view is hidden while the top image may still show.
                relaVideoView.setVisibility(View.GONE);
            }
        }


        /**
         * =========================================================================================
         * 答案内容填充
         * **/
        rvAnswerContent = view.findViewById(R.id.rv_answer_contents);
        // The adapter gets the whole JSON and draws the answer rows from it.
        RecommendAdapter recommendAdapter = new RecommendAdapter(mRecommendedWorkJson, getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvAnswerContent.setAdapter(recommendAdapter);
        rvAnswerContent.setLayoutManager(linearLayoutManager);
        // onStart can run again on the same view, for example after returning from
        // MediaPlayerActivity; without this check each run would add another decoration and double
        // the gaps, 10 px becoming 20 px.
        if (rvAnswerContent.getItemDecorationCount() == 0) {
            rvAnswerContent.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // 10 px above and below each row, so neighbouring answers end up 20 px apart.
                    outRect.top = 10;
                    outRect.bottom = 10;
                }
            });
        }

        rvAnswerContent.setHasFixedSize(true);
        rvAnswerContent.setNestedScrollingEnabled(false);
        /**
         * 答案内容部分
         * =========================================================================================
         * **/

        /**
         * =========================================================================================
         * 老师点评
         * **/
        TextView tvTeacherScoreLevel = view.findViewById(R.id.tv_teacher_score_level);
        TextView tvTeacherComment = view.findViewById(R.id.tv_teacher_comment);
        MyAudioPlayLayout myAudioPlayLayout = view.findViewById(R.id.my_audio_play_layout);//老师点评音频

        Comment comment = recommendWorkBean.getComment();

        String text = comment.getText();
        // Only the first comment audio is used; an empty list becomes "", which hides the player
        // below.
        String audio = comment.getAudio().size() == 0 ? "" : comment.getAudio().get(0);

        if (TextUtils.isEmpty(text)) {
            tvTeacherComment.setVisibility(View.GONE);
        } else {
            tvTeacherComment.setText(text);
        }

        int score = recommendWorkBean.getScore();

        // The numeric score is mapped by CustomCovertUtil to a level label and its colour.
        tvTeacherScoreLevel.setText(CustomCovertUtil.convertToDesLevel(score));
        tvTeacherScoreLevel.setTypeface(TypefaceUtil.getBRTypeface(getContext()));
        tvTeacherScoreLevel.setTextColor(CustomCovertUtil.convertToDesColor(score));

        if(!TextUtils.isEmpty(audio)){
            // Comment audio gets only the storage prefix, without workRes, unlike the title
            // assets.
            myAudioPlayLayout.setAudioUrl( com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + audio);
        }else{
            //失活
            myAudioPlayLayout.setVisibility(View.GONE);
        }

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();//直接关闭弹窗
            }
        });
        /**
         * 老师点评
         * =========================================================================================
         * **/

        Log.d(TAG, "onStart: --->");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The window is resized here, after the view exists and before onStart binds the content.
        Window dialogWindow = getDialog().getWindow();

        float screenHeight = UiUtil.getScreenHeight(getActivity());
        float screenWidth = UiUtil.getScreenWidth(getActivity());

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // 90% of screen width and 95% of height, e.g. 1080x1920 gives 972x1824 px.
        layoutParams.width = (int) (screenWidth * 0.9);
        layoutParams.height = (int) (screenHeight * 0.95);
        dialogWindow.setAttributes(layoutParams);

        Log.d(TAG, "onViewCreated: --->");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: --->");
        // Stops MediaPlayerManager playback when the dialog's view is torn down.
        MediaPlayerManager.stopSound();
    }
}
