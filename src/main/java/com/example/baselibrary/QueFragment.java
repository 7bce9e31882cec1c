/*
 * Shows one question page. onCreate reads the arguments that newInstance stored, and onCreateView
 * fills the header: side or top image, video thumbnail and duration, title, prompt audio and check
 * button. The answer list is built lazily by toBuildView into a MultiAdapter, and the later
 * answer, upload, recording and rate calls delegate to that adapter. toBuildView is tried from
 * both onViewCreated and setUserVisibleHint and builds at most once. Prompt audio goes through the
 * shared SoundManager and is started when the page becomes visible and stopped when it is hidden.
 * For unfinished assessments the passed-in student answer is kept as a baseline for diffAnswer.
 */
package com.example.baselibrary;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.baselibrary.adapter.MultiAdapter;
import com.example.baselibrary.adapter.QuePagerAdapter;
import com.example.baselibrary.custom.AudioPlayLayout;
import com.example.baselibrary.custom.QTitleImgView;
import com.example.baselibrary.json.ContentBean;
import com.example.baselibrary.json.QuestionJson;
import com.example.baselibrary.q_bean.Comment;
import com.example.baselibrary.q_bean.QueAnswerBean;
import com.example.baselibrary.util.CustomCovertUtil;
import com.valnevex.platform.utils.DialogUtil;
import com.example.baselibrary.util.SoundManager;
import com.example.baselibrary.util.TimeParse;
import com.example.baselibrary.util.ToMD5;
import com.example.baselibrary.util.TypefaceUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.IOException;

/**
 * The fragment is also the prepared listener of a short-lived MediaPlayer that is used only to
 * read the video's duration.
 */
public class QueFragment extends Fragment implements MediaPlayer.OnPreparedListener {

    /**
     * These Bundle keys are shared by newInstance and onCreate, so renaming a key on one side
     * breaks the other.
     */
    static String POSITION = "POSITION";
    static String QUE_BEAN = "QUE_BEAN";
    static String RES_URL = "RES_URL";
    static String CHECK = "CHECK";
    static String FROM_NET = "FROM_NET";
    static String QUE_CHECKED = "QUE_CHECKED";
    static String DO_WORK = "DO_WORK";
    static String IS_ASSESSMENT = "IS_ASSESSMENT";
    static String IS_FINISHED = "IS_FINISHED";
    static String IS_EXERCISE = "IS_EXERCISE";
    String TAG = getClass().getSimpleName();
    private QuestionJson mQueBean;
    private QuePagerAdapter mPagerAdapter;
    MultiAdapter mMultiAdapter;
    private String mResUrl;
    private boolean mQChecked;
    private boolean mDoWork;
    private boolean mIsAssessment;
    private boolean mFromNet;
    private boolean mIsFinished;
    private boolean mIsExercise;
    private boolean isVisible;
    private boolean isViewCreated;
    private boolean hasBuildView;
    private boolean mIsHidden;
    ImageView ivVideo;
    QTitleImgView ivRightImg;
    QTitleImgView ivTopImg;
    RecyclerView mRecyclerView;
    NestedScrollView mScrollView;
    /**
     * 显示视频的布局
     */
    RelativeLayout relaShowVideo;
    /**
     * 视频显示图片和时长的
     */
    RelativeLayout wholePicture;
    /**
     * 视频时长
     */
    TextView videoTimes;
    ImageView ivAudioView;
    PercentLinearLayout presentLin;
    LinearLayout llTeacherAppraise;
    TextView tvTitle;
    ImageView ivPlaceHolder;
    ImageView ivOk;
    private ContentBean mContentBean;
    /**
     * Holds the resolved prompt audio location. It stays null when the question has no audio,
     * which turns off both autoplay and the play button.
     */
    String res;
    private int mQueId;
    private String checkStr;
    private QueAnswerBean mOriginalAnswer;
    /**
     * Starts at 100, but onCreate replaces it with the argument, or with 0 when the key is absent.
     * Page 0 plays its prompt audio as soon as its view is created.
     */
    private int position = 100;

    /**
     * Every value travels in the arguments bundle so that it survives recreation, and onCreate
     * reads each one back. commitStr is an image location for the check button and is loaded only
     * when non-empty.
     */
    public static QueFragment newInstance(
            int position,
            String commitStr,
            QuestionJson queBean,
            String resUrl,
            boolean fromNet,
            boolean doWork,
            boolean isChecked,
            boolean isAssessment,
            boolean isFinished,
            boolean isExercise) {

        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putString(CHECK, commitStr);
        args.putParcelable(QUE_BEAN, queBean);
        args.putString(RES_URL, resUrl);
        args.putBoolean(FROM_NET, fromNet);
        args.putBoolean(QUE_CHECKED, isChecked);
        args.putBoolean(DO_WORK, doWork);
        args.putBoolean(IS_ASSESSMENT, isAssessment);
        args.putBoolean(IS_FINISHED, isFinished);
        args.putBoolean(IS_EXERCISE, isExercise);

        QueFragment fragment = new QueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The pager adapter is not stored in the arguments, so it must be set again after recreation.
     * The check button skips it when it is null.
     */
    public void setQuePagerAdapter(QuePagerAdapter pagerAdapter) {
        mPagerAdapter = pagerAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        if (getArguments() != null) {
            position = getArguments().getInt(POSITION, 0);
            mQueBean = getArguments().getParcelable(QUE_BEAN);
            // mContentBean and mQueId stay unset when no question bean was passed. onCreateView
            // and toBuildView only use them after checking mQueBean.
            if (mQueBean != null) {
                mContentBean = mQueBean.getContent();
                mQueId = mContentBean.getQuestionid();
            }

            mResUrl = getArguments().getString(RES_URL);
            mFromNet = getArguments().getBoolean(FROM_NET);
            mQChecked = getArguments().getBoolean(QUE_CHECKED);
            mDoWork = getArguments().getBoolean(DO_WORK);
            mIsAssessment = getArguments().getBoolean(IS_ASSESSMENT);
            mIsFinished = getArguments().getBoolean(IS_FINISHED);
            mIsExercise = getArguments().getBoolean(IS_EXERCISE);
            checkStr = getArguments().getString(CHECK);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "");
        View view = inflater.inflate(R.layout.fragment_que, container, false);
        mScrollView = view.findViewById(R.id.scrollView);
        mRecyclerView = view.findViewById(R.id.rv_que);
        ivRightImg = view.findViewById(R.id.iv_rightImg);
        ivTopImg = view.findViewById(R.id.iv_top);
        ivVideo = view.findViewById(R.id.iv_video);
        /**
         * 显示视频布局
         * */
        relaShowVideo = view.findViewById(R.id.rela_show_video);
        wholePicture = view.findViewById(R.id.whole_picture);
        /**
         * 视频时长
         * */
        videoTimes = view.findViewById(R.id.video_times);


        ivAudioView = view.findViewById(R.id.iv_audio);
        presentLin = (PercentLinearLayout) view.findViewById(R.id.present_lin);
        tvTitle = view.findViewById(R.id.tv_title);
        ivPlaceHolder = view.findViewById(R.id.iv_placeHolder);
        llTeacherAppraise = view.findViewById(R.id.ll_teacher_appraise);
        ivOk = view.findViewById(R.id.iv_check);

        if (!TextUtils.isEmpty(checkStr)) {
            Glide.with(getActivity()).asBitmap().load(checkStr).into(ivOk);
        }
        if (mIsExercise) {
            ivOk.setVisibility(View.VISIBLE);
            // In exercise mode the check button tells the adapter to mark answers, then hides
            // itself. It then notifies the pager adapter twice, once in general and once with this
            // page's position. Finally it scrolls to the bottom, and it relies on mMultiAdapter
            // already being built.
            ivOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMultiAdapter.clickOKToCheck(true);
                    ivOk.setVisibility(View.GONE);
                    if (mPagerAdapter != null) {
                        mPagerAdapter.onOKClick();
                        mPagerAdapter.onOKClickOne(position);
                    }
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else {
            ivOk.setVisibility(View.GONE);
        }
        if (mQueBean != null) {


            String imgLeft = mQueBean.getContent().getImgLeft();
            String imgRight = mQueBean.getContent().getImgRight();
            Log.d(TAG, "大题的左右图: ---> imgLeft:" + imgLeft + " imgRight:" + imgRight);
            String imageUrl = null;

            // With no left image, the right image takes its place. With neither, the image view
            // and its placeholder are hidden. The braceless else binds to the inner if.
            if (TextUtils.isEmpty(imgLeft))
                if (!TextUtils.isEmpty(imgRight))
                    imgLeft = imgRight;
                else {
                    ivRightImg.setVisibility(View.GONE);
                    ivPlaceHolder.setVisibility(View.GONE);
                }

            if (!TextUtils.isEmpty(imgLeft)) {
                ivRightImg.setVisibility(View.VISIBLE);
                // Online, a resource is located by the storage base plus the resource path plus
                // the file name. Offline, it is a file in the resource directory named by the MD5
                // of the file name. For example, directory d and image a.png give d, a slash, then
                // md5 of a.png.
                if (mFromNet) imageUrl = Constant.storage(Constant.ResUrl) + mResUrl + imgLeft;
                else imageUrl = mResUrl + "/" + ToMD5.md5(imgLeft);
                ivRightImg.loadUrl(getContext(), imageUrl);
            }


            String imgTop = mQueBean.getContent().getImgTop();
            String video = mQueBean.getContent().getVideo();
            // The top block is hidden only when both the top image and the video are empty.
            // Otherwise both locations are derived, even if one of the names is empty.
            if (TextUtils.isEmpty(imgTop) && TextUtils.isEmpty(video))
                presentLin.setVisibility(View.GONE);
            else {
                if (mFromNet) imgTop = Constant.storage(Constant.ResUrl) + mResUrl + imgTop;
                else imgTop = mResUrl + "/" + ToMD5.md5(imgTop);
                final String videoUrl;
                if (mFromNet) {
                    videoUrl = Constant.storage(Constant.ResUrl) + mResUrl + video;
                } else {
                    videoUrl = mResUrl + "/" + ToMD5.md5(video);
                }

                ivTopImg.loadUrl(getContext(), imgTop);
                /**
                 * 视频缩略图加载配置
                 * */
                RequestOptions options = new RequestOptions().error(R.drawable.bg).placeholder(R.drawable.rotate_pro);
                // Without a video, only the video area is hidden at this point. The else branch
                // below also hides the thumbnail and duration overlay.
                if (TextUtils.isEmpty(video)) {
                    relaShowVideo.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(video)) {
                    Glide.with(getActivity()).load(videoUrl)
                            .apply(options)
                            .thumbnail(0.1f)
                            .into(ivVideo);
                    // This player only measures the duration. prepareAsync leads to onPrepared,
                    // which reads the duration and releases the player. The error listener
                    // releases it on failure, and the IOException path releases it too.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(videoUrl);
                        mediaPlayer.setOnPreparedListener(QueFragment.this);
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                mp.release();
                                return true;
                            }
                        });
                        mediaPlayer.prepareAsync();

                    } catch (IOException e) {
                        Log.e("Q视频长度有误：", e.getMessage());
                        e.printStackTrace();
                        mediaPlayer.release();
                    }
                    // Tapping the video area opens the player activity, passing the resolved
                    // location under the videoPath extra.
                    relaShowVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getContext(), "即将播放视频", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getContext(), QueMediaPlayerActivity.class);
                            intent.putExtra("videoPath", videoUrl);
                            getContext().startActivity(intent);
                        }
                    });

                } else {
                    relaShowVideo.setVisibility(View.GONE);
                    wholePicture.setVisibility(View.GONE);
                }

            }


            final String title = mContentBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // The title gets a fixed colour and font, with one leading space added before the
                // text.
                tvTitle.setTextColor(Color.parseColor("#FFB74D"));
                tvTitle.setTypeface(TypefaceUtil.getMSTypeface(getContext()));
                tvTitle.setText(" " + title);

            } else tvTitle.setVisibility(View.GONE);


            String audio = mQueBean.getContent().getAudio();
            if (!TextUtils.isEmpty(audio)) {
                if (mFromNet)
                    res = Constant.storage(Constant.ResUrl) + mResUrl + audio;
                else
                    res = mResUrl + "/" + ToMD5.md5(audio);
            } else ivAudioView.setVisibility(View.INVISIBLE);

            // Only the first page starts its prompt audio on creation. The other pages start
            // theirs through setUserVisibleHint when shown.
            if (position == 0 && !TextUtils.isEmpty(res)) {
                ivAudioView.setSelected(true);
                SoundManager.getInstance().playWithCompListener(res, listener, getContext());
            }
        }
        // The audio button toggles. If anything is playing through the shared SoundManager, it
        // stops it. Otherwise it plays this page's audio when a location exists. The completion
        // listener clears the selected state.
        ivAudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoundManager.getInstance().isPlaying()) {
                    ivAudioView.setSelected(false);
                    SoundManager.getInstance().stopSoundWithCompletion();
                } else {
                    if (!TextUtils.isEmpty(res)) {
                        ivAudioView.setSelected(true);
                        SoundManager.getInstance().playWithCompListener(res, listener, getContext());
                    }

                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");

        // The baseline answer comes from the student answer in the arguments and is taken only for
        // assessments still in progress. Otherwise mOriginalAnswer stays null.
        if (mIsAssessment && !mIsFinished) {
            /**
             * 未完成的测评，记录原始答案
             * */
            mOriginalAnswer = getOriginalAnswer();
        }

        // Now that the view fields exist, this marks the view as ready and attempts the build.
        isViewCreated = true;
        toBuildView();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogUtil.dismissProDialog();
        Log.d(TAG, "onResume");
    }

    /**
     * Clears the audio button's selected state when playback finishes.
     */
    MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            ivAudioView.setSelected(false);
            Log.d(TAG, "onCompletion: --->" + mp.getDuration());
        }
    };

    /**
     * 构建布局
     */
    private void toBuildView() {
        // The build runs once per instance. The flag is set only after the question bean and
        // resource path are confirmed present, so a call made while data is missing lets a later
        // call retry.
        if (hasBuildView) return;

        if (mQueBean != null && !TextUtils.isEmpty(mResUrl)) {
            hasBuildView = true;
            mMultiAdapter = new MultiAdapter(mQueBean, mResUrl, mFromNet, mDoWork, mQChecked, mIsFinished, getContext());

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mMultiAdapter);
            // Adds 10 pixels above and below each list item.
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = 10;
                    outRect.bottom = 10;
                }
            });
            // Scrolling is left to the enclosing NestedScrollView, so the list itself neither
            // takes focus nor scrolls.
            mRecyclerView.setFocusable(false);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);

            // The teacher appraise panel appears only for checked work whose adapter reports a sub
            // type. Otherwise the panel is hidden and the method returns, but the list has already
            // been built by then.
            if (mQChecked) {
                if (mMultiAdapter != null ? !mMultiAdapter.hasSubType() : true) {
                    llTeacherAppraise.setVisibility(View.GONE);
                    return;
                }
                final Comment comment = mQueBean.getComment();
                llTeacherAppraise.setVisibility(View.VISIBLE);

                // CustomCovertUtil turns the score into both a level text and a text colour.
                int score = mQueBean.getScore();
                String levelStr = CustomCovertUtil.convertToDesLevel(score);
                TextView teacherScore = llTeacherAppraise.findViewById(R.id.tv_teacher_score_level);
                teacherScore.setText(levelStr);
                teacherScore.setTypeface(TypefaceUtil.getBRTypeface(getContext()));
                int scoreRes = CustomCovertUtil.convertToDesColor(score);
                teacherScore.setTextColor(scoreRes);

                TextView teacherComment = llTeacherAppraise.findViewById(R.id.tv_teacher_comment);
                // The teacher comment text and the first audio entry are each shown only when
                // present. Any further audio entries are ignored.
                if (TextUtils.isEmpty(comment.getText())) {
                    teacherComment.setVisibility(View.GONE);
                } else teacherComment.setText(comment.getText());
                AudioPlayLayout audioPlayLayout = llTeacherAppraise.findViewById(R.id.audio_play_layout);
                String audio = "";
                if (comment.getAudio().size() != 0) {
                    audio = comment.getAudio().get(0);
                }

                if (!TextUtils.isEmpty(audio)) {
                    // Teacher audio always uses the storage base, whatever mFromNet says. Unlike
                    // question resources, it has no resource path and no MD5 naming.
                    String audioUrl = Constant.storage(Constant.ResUrl) + audio;
                    audioPlayLayout.setAudioUrl(audioUrl);
                } else {
                    audioPlayLayout.setVisibility(View.GONE);
                }
            } else {
                llTeacherAppraise.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint");
        // Each visibility change records the flag and attempts the build again, since the data may
        // only become complete now.
        isVisible = isVisibleToUser;
        toBuildView();

        // When the page is hidden, this tells the adapter, clears the audio button and stops the
        // shared sound. When shown, it restarts this page's prompt audio if the button exists and
        // a location was resolved.
        if (!isVisibleToUser) {
            if (mMultiAdapter != null) {
                mMultiAdapter.onFragmentHint();
            }
            if (ivAudioView != null) ivAudioView.setSelected(false);
            SoundManager.getInstance().stopSoundWithCompletion();

        } else if (ivAudioView != null) {

            if (!TextUtils.isEmpty(res)) {
                ivAudioView.setSelected(true);
                SoundManager.getInstance().playWithCompListener(res, listener, getContext());
            }

        }
    }

    /**
     * =======================Public================================
     */
    public boolean diffAnswer() {
        // Reports a change only when the adapter yields an answer that does not equal the
        // baseline. With no baseline captured, any non-null answer counts as changed.
        QueAnswerBean answerBean = getQueAnswerBean();
        return answerBean != null && !answerBean.equals(mOriginalAnswer);
    }

    public QueAnswerBean getQueAnswerBean() {
        // Returns null until toBuildView has created the adapter.
        return mMultiAdapter == null ? null : mMultiAdapter.getQueAnswerBean();
    }

    private QueAnswerBean getOriginalAnswer() {
        Log.d(TAG, "从Original拿: --->");
        QueAnswerBean answerBean = new QueAnswerBean();
        answerBean.setOriginalAnswer(mQueBean.getStudentAnswer());
        answerBean.setQid(mQueId);
        return answerBean;
    }

    public void onsetAudioForAdapter(String recordName, int pos) {
        // This and the following upload and state forwarders call the adapter directly, so they
        // need the list to have been built.
        mMultiAdapter.onAudioUploaded(recordName, pos);
    }

    public void onsetPhotoForAdapter(String photoName, int pos) {
        mMultiAdapter.onPhotoUploaded(photoName, pos);
    }
    public void onsetVideoForAdapter(String videoName, int pos)throws IOException {
        mMultiAdapter.onVideoUploaded(videoName, pos);
    }

    public void tryToStopIfRecording() {
        // Unlike the forwarders, this one does nothing when the adapter does not exist yet.
        if (mMultiAdapter != null) mMultiAdapter.tryToStopIfRecording();
    }

    public void setPhotoUploadingState(int photoState) {
        mMultiAdapter.setPhotoUploadingState(photoState);
    }
    public void setVideoUploadingState(int videoState, String videoState2) {
        mMultiAdapter.setVideoUploadingState(videoState,videoState2);
    }

    public int[] getRateData() {
        // Without an adapter, this returns an array of two zeros.
        return mMultiAdapter != null ? mMultiAdapter.getRateData() : new int[2];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the adapter release its resources when the fragment is destroyed.
        if (mMultiAdapter != null) mMultiAdapter.onRelease();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        // Reads the duration in milliseconds and releases the player at once. TimeParse then
        // formats it for the video duration label.
        int videoTimes1 = mediaPlayer.getDuration();
        mediaPlayer.release();
        Log.d("视频长度：", videoTimes1 + "");
        String times1 = TimeParse.timeParse(videoTimes1);
        videoTimes.setText(times1);

    }
}
