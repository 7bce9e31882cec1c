/*
 * Shows one multiple-choice question of a lesson test and scores the learner's single tap.
 * newInstance packs the question bean and a resource folder path into arguments, and onCreate
 * unpacks them. onCreateView binds the views, fills the slot lists and builds the audio player,
 * then initView fills the title, the image and up to four answers and attaches the click handlers.
 * A tap is checked against the 1-based Right index, reported through AnswerChooseListener,
 * answered with a sound and the listening text, and then locks its row.
 */
package com.valnevex.platform.ui.study.common;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonTestContent;
import com.valnevex.platform.utils.GlideRoundTransformation;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 测试单个题目fragment
 */

public class EachTestFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and onCreate; the bundle only round-trips if both sides
     * use these same keys.
     */
    public static final String LESSON_TEST_CONTENT = "TestContent";
    public static final String LESSON_RES_HEAD = "ResHead";
    /**
     * The annotated views below are assigned during ButterKnife.bind in onCreateView, so they are
     * null before that and can't be read in onCreate.
     */
    @BindView(R.id.iv_playRes)
    ImageView ivPlayRes;
    @BindView(R.id.tv_part_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.cv_mp3text)
    CardView cvMp3Text;
    @BindView(R.id.tv_mp3text)
    TextView tvMp3Text;
    @BindView(R.id.ll_answers_ens)
    LinearLayout llAnswersEns;
    /**
     * Slots 0-3 form the text-answer row: each FrameLayout holds one answer TextView and one judge
     * icon.
     */
    @BindView(R.id.fl_answer_0)
    FrameLayout flAnswer0;
    @BindView(R.id.fl_answer_1)
    FrameLayout flAnswer1;
    @BindView(R.id.fl_answer_2)
    FrameLayout flAnswer2;
    @BindView(R.id.fl_answer_3)
    FrameLayout flAnswer3;
    @BindView(R.id.tv_answer_0)
    TextView tvAnswer0;
    @BindView(R.id.tv_answer_1)
    TextView tvAnswer1;
    @BindView(R.id.tv_answer_2)
    TextView tvAnswer2;
    @BindView(R.id.tv_answer_3)
    TextView tvAnswer3;
    @BindView(R.id.iv_judge_0)
    ImageView ivJudge0;
    @BindView(R.id.iv_judge_1)
    ImageView ivJudge1;
    @BindView(R.id.iv_judge_2)
    ImageView ivJudge2;
    @BindView(R.id.iv_judge_3)
    ImageView ivJudge3;
    @BindView(R.id.ll_answers_imgs)
    LinearLayout llAnswersImgs;
    /**
     * Slots 4-7 form the image-answer row; they pair with ivAnswer0-3 and ivJudge4-7 in the same
     * order, so position i in each list names the same answer.
     */
    @BindView(R.id.fl_answer_4)
    FrameLayout flAnswer4;
    @BindView(R.id.fl_answer_5)
    FrameLayout flAnswer5;
    @BindView(R.id.fl_answer_6)
    FrameLayout flAnswer6;
    @BindView(R.id.fl_answer_7)
    FrameLayout flAnswer7;
    @BindView(R.id.iv_answer_0)
    ImageView ivAnswer0;
    @BindView(R.id.iv_answer_1)
    ImageView ivAnswer1;
    @BindView(R.id.iv_answer_2)
    ImageView ivAnswer2;
    @BindView(R.id.iv_answer_3)
    ImageView ivAnswer3;
    @BindView(R.id.iv_judge_4)
    ImageView ivJudge4;
    @BindView(R.id.iv_judge_5)
    ImageView ivJudge5;
    @BindView(R.id.iv_judge_6)
    ImageView ivJudge6;
    @BindView(R.id.iv_judge_7)
    ImageView ivJudge7;
    private String mResHead;
    private List<LessonTestContent.ContentBean.AnsBean> mAnsBeans;
    /**
     * Parallel slot lists indexed by answer position: onPrepared puts four views in each and
     * initView trims them to the answer count, so the index found by indexOf in a click handler is
     * the answer position compared with Right.
     */
    private List<FrameLayout> flAnswers = new ArrayList<>();
    private List<TextView> tvAnswers = new ArrayList<>();
    private List<ImageView> ivJudges = new ArrayList<>();
    private List<FrameLayout> flAnswers2 = new ArrayList<>();
    private List<ImageView> ivAnswers = new ArrayList<>();
    private List<ImageView> ivJudges2 = new ArrayList<>();

    public EachTestFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the question bean in as a Parcelable and the folder as a string; onCreate reads only
     * these arguments, so the fragment gets its data here rather than through the constructor.
     */
    public static EachTestFragment newInstance(String path, LessonTestContent.ContentBean ansBeans) {
        EachTestFragment fragment = new EachTestFragment();
        Bundle args = new Bundle();
        args.putParcelable(LESSON_TEST_CONTENT, ansBeans);
        args.putString(LESSON_RES_HEAD, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are expected from newInstance; mContentBean, mAnsBeans and mResHead are
        // read by every later step.
        if (getArguments() != null) {
            mContentBean = getArguments().getParcelable(LESSON_TEST_CONTENT);
            mAnsBeans = mContentBean.Ans;
            mResHead = getArguments().getString(LESSON_RES_HEAD);
        }
        // Title-image options: 12 px rounded corners and a fallback drawable when the file can't
        // load; answer images get their own options in initView.
        options = RequestOptions
                .bitmapTransform(new RoundedCorners(12))
                .error(R.drawable.img_load_error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_each_lesson_test, container, false);
        // Order matters: views must be bound before onPrepared collects them into lists, and the
        // lists and player must exist before initView uses them.
        ButterKnife.bind(this, view);
        onPrepared();
        initView();

        return view;
    }

    @Override
    protected void onChangeSkin(String skinName) {
        // A null map means no skin is active and goes to onResetSkin; otherwise the title takes
        // the skin's colour string, or the default colour resource when that string is empty, and
        // Color.parseColor expects a form such as #RRGGBB.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
        } else {
            String questionTitle = skinMap.getStudySpeakQues().getColor().getQuestionTitle();
            tvTitle.setTextColor(!TextUtils.isEmpty(questionTitle) ? Color.parseColor(questionTitle) : getResources()
                    .getColor(R.color.speak_test_tv_title_color));
        }

    }

    private LessonTestContent.ContentBean mContentBean;
    /**
     * Created in onPrepared even when the question has no audio, so the isPlaying checks in
     * stopMediaPlayerAndRelease and onDestroyView have an object; onDestroyView releases it and
     * sets it to null.
     */
    private MediaPlayer mediaPlayer;
    private RequestOptions options;

    /**
     * With no Mp3 name it hides the play button and returns before any data source or completion
     * listener is set, so the hidden button can't reach the player.
     */
    private void onPrepared() {
        flAnswers.add(flAnswer0);
        flAnswers.add(flAnswer1);
        flAnswers.add(flAnswer2);
        flAnswers.add(flAnswer3);
        tvAnswers.add(tvAnswer0);
        tvAnswers.add(tvAnswer1);
        tvAnswers.add(tvAnswer2);
        tvAnswers.add(tvAnswer3);
        ivJudges.add(ivJudge0);
        ivJudges.add(ivJudge1);
        ivJudges.add(ivJudge2);
        ivJudges.add(ivJudge3);

        flAnswers2.add(flAnswer4);
        flAnswers2.add(flAnswer5);
        flAnswers2.add(flAnswer6);
        flAnswers2.add(flAnswer7);
        ivAnswers.add(ivAnswer0);
        ivAnswers.add(ivAnswer1);
        ivAnswers.add(ivAnswer2);
        ivAnswers.add(ivAnswer3);
        ivJudges2.add(ivJudge4);
        ivJudges2.add(ivJudge5);
        ivJudges2.add(ivJudge6);
        ivJudges2.add(ivJudge7);
        mediaPlayer = new MediaPlayer();
        if (TextUtils.isEmpty(mContentBean.Mp3)) {
            ivPlayRes.setVisibility(View.GONE);
            return;
        }
        try {
            // The file name is the MD5 of the Mp3 value; an IOException is only printed, and the
            // player then stays unprepared.
            mediaPlayer.setDataSource("file://" + mResHead + "/" + ToMD5.md5(mContentBean.Mp3));
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clears the play button's selected look when playback ends on its own.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 音频播放完毕
                ivPlayRes.setSelected(false);
            }
        });
    }

    /**
     * Stops playback if it is running; freeing the player happens in onDestroyView.
     */
    public void stopMediaPlayerAndRelease() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    private void initView() {
        // The play button toggles: a tap while playing stops it and deselects the button,
        // otherwise the player is rebuilt from the file and started.
        ivPlayRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    ivPlayRes.setSelected(false);
                } else {
                    // After stop() a MediaPlayer can't start again without a new prepare, so reset
                    // returns it to the idle state and the source is set and prepared afresh on
                    // each play.
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource("file://" + mResHead + "/" + ToMD5.md5(mContentBean.Mp3));
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.start();
                    ivPlayRes.setSelected(true);
                }
            }
        });

        // The question image is optional; with no Img name its view is removed from the layout.
        if (!TextUtils.isEmpty(mContentBean.Img)) {
            String path = "file://" + mResHead + "/" + ToMD5.md5(mContentBean.Img);
            Glide.with(MyApplication.application)
                    .load(path)
                    .apply(options)
                    .into(ivTitle);
            Log.d("TAG", "题目的图片: --->" + path);
        } else {
            ivTitle.setVisibility(View.GONE);
        }
        TypefaceUtil.getMSTypeface(getContext());
        tvTitle.setText(mContentBean.Que);

        // Caps the answer count at four, the number of slots per row. Example: 6 answers give size
        // 4, and answers 5 and 6 never show; 2 answers give size 2, and only slots 0 and 1 get
        // text and listeners.
        int size = mAnsBeans.size();
        if (size > 4) {
            size = 4;
        }
        // subList returns a view over the first size items; the lists are reassigned so later
        // loops, indexOf and the Right range checks see only the shown slots.
        flAnswers = flAnswers.subList(0, size);
        tvAnswers = tvAnswers.subList(0, size);
        ivJudges = ivJudges.subList(0, size);
        flAnswers2 = flAnswers2.subList(0, size);
        ivAnswers = ivAnswers.subList(0, size);
        ivJudges2 = ivJudges2.subList(0, size);
        // Only the first answer decides each row: an empty En hides the text row, and later an
        // empty Img hides the image row, so one question can show both rows.
        if (TextUtils.isEmpty(mAnsBeans.get(0).En)) {
            llAnswersEns.setVisibility(View.GONE);
        } else {
            llAnswersEns.setVisibility(View.VISIBLE);
            TypefaceUtil.getMSTypeface(getContext());
            // Slots beyond size are not touched here, so they keep whatever visibility the layout
            // gives them.
            for (int i = 0; i < flAnswers.size(); i++) {
                flAnswers.get(i).setVisibility(View.VISIBLE);
                tvAnswers.get(i).setText(mAnsBeans.get(i).En);
            }

            /**
             * 互动选择题答案，如果选择错误，则要显示正确答案，选择正确则只显示正确答案
             */
            for (final TextView tvAnswer : tvAnswers) {
                tvAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvAnswer.setSelected(true);
                        int index = tvAnswers.indexOf(tvAnswer);
                        ivJudges.get(index).setVisibility(View.VISIBLE);
                        // Right is 1-based while index is 0-based. Example: with Right = 3, a tap
                        // on slot 1 gives index + 1 = 2, so that judge shows unselected (wrong)
                        // and slot 2's judge is shown selected (right).
                        if (mContentBean.Right == index + 1) {
                            ivJudges.get(index).setSelected(true);
                            mListener.whenAnswerChoose(true);
                            SoundPoolManager.getInstance().playQueRightSound();
                        } else {
                            ivJudges.get(index).setSelected(false);
                            // Marks the correct slot only when it lies inside the trimmed list:
                            // Right = 4 with 3 answers gives 3 < 3, which is false, so no correct
                            // mark appears.
                            if (mContentBean.Right - 1 < ivJudges.size()) {
                                ivJudges.get(mContentBean.Right - 1).setVisibility(View.VISIBLE);
                                ivJudges.get(mContentBean.Right - 1).setSelected(true);
                            }
                            mListener.whenAnswerChoose(false);
                            SoundPoolManager.getInstance().playQueWrongSound();
                        }
                        // 添加听力解析部分
                        if (!TextUtils.isEmpty(mContentBean.Mp3text)) {
                            cvMp3Text.setVisibility(View.VISIBLE);
                            TypefaceUtil.getMSTypeface(getContext());
                            tvMp3Text.setText(mContentBean.Mp3text);
                        }
                        // Disables every text answer, so only the first tap in this row is scored
                        // and reported.
                        refreshTvClickable();
                    }
                });
            }
        }

        if (TextUtils.isEmpty(mAnsBeans.get(0).Img)) {
            llAnswersImgs.setVisibility(View.GONE);
        } else {
            llAnswersImgs.setVisibility(View.VISIBLE);
            for (int i = 0; i < flAnswers2.size(); i++) {
                flAnswers2.get(i).setVisibility(View.VISIBLE);
                ivAnswers.get(i).setVisibility(View.VISIBLE);
                Uri uri = Uri.parse("file://" + mResHead + "/" + ToMD5.md5(mAnsBeans.get(i).Img));
                RequestOptions options = new RequestOptions()
                        .optionalTransform(new GlideRoundTransformation(getContext(), 12));
                Glide.with(MyApplication.application)
                        .load(uri)
                        .apply(options)
                        .into(ivAnswers.get(i));
            }

            for (final ImageView ivAnswer : ivAnswers) {
                ivAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // View.setForeground exists from API 23, so older devices get no selection
                        // overlay, but scoring still runs.
                        if (Build.VERSION.SDK_INT >= 23) {
                            ivAnswer.setForeground(getResources().getDrawable(R.drawable.speak_answer_img_select));
                        }
                        int index = ivAnswers.indexOf(ivAnswer);
                        ivJudges2.get(index).setVisibility(View.VISIBLE);
                        if (mContentBean.Right == index + 1) {
                            ivJudges2.get(index).setSelected(true);
                            mListener.whenAnswerChoose(true);
                            SoundPoolManager.getInstance().playQueRightSound();
                        } else {
                            ivJudges2.get(index).setSelected(false);
                            if (mContentBean.Right - 1 < ivJudges2.size()) {
                                ivJudges2.get(mContentBean.Right - 1).setVisibility(View.VISIBLE);
                                ivJudges2.get(mContentBean.Right - 1).setSelected(true);
                            }
                            mListener.whenAnswerChoose(false);
                            SoundPoolManager.getInstance().playQueWrongSound();
                        }
                        // 添加听力解析部分
                        if (!TextUtils.isEmpty(mContentBean.Mp3text)) {
                            cvMp3Text.setVisibility(View.VISIBLE);
                            TypefaceUtil.getMSTypeface(getContext());
                            tvMp3Text.setText(mContentBean.Mp3text);
                        }
                        // Locks the image row after one choice, as refreshTvClickable does for the
                        // text row; the other row, if shown, stays clickable.
                        refreshIvClickable();
                    }
                });
            }
        }
    }

    /**
     * setClickable(false) makes the views ignore taps without removing their listeners.
     */
    private void refreshTvClickable() {
        for (TextView tv : tvAnswers) {
            tv.setClickable(false);
        }
    }

    private void refreshIvClickable() {
        for (ImageView iv : ivAnswers) {
            iv.setClickable(false);
        }
    }

    @Override
    protected void onResetSkin() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops before release; afterwards the field is null, so stopMediaPlayerAndRelease must
        // not be called after this point.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Receives one call for each accepted tap; it must be set before the user can tap, since the
     * click handlers call it directly.
     */
    private AnswerChooseListener mListener;

    public void setAnswerChooseListener(AnswerChooseListener listener) {
        mListener = listener;
    }

    /**
     * Reports whether the chosen answer matched Right.
     */
    public interface AnswerChooseListener {
        void whenAnswerChoose(boolean isRight);
    }
}
