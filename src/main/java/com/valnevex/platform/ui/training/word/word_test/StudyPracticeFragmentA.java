/*
 * Shows one multiple-choice word question: the meaning and picture of the word at the given
 * position, a sound button, and three text choices, one of which is that word and two of which are
 * other words from the same list. onCreate reads the arguments that newInstance stored.
 * onCreateView builds the choices and wires the sound toggle and the answer clicks. A click marks
 * the picked choice right or wrong, reveals the right one if needed, locks all three and reports
 * the result to the listener set through setOnChooseListener. Skin callbacks swap the sound
 * button's idle and playing images.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.utils.RandomUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudyPracticeFragmentA extends BaseFragment {

    private static final String WORD_BEANS = "Word_Beans";
    private static final String RES_HEAD = "Res_Head";
    private static final String CURR_POS = "Curr_Pos";

    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.iv_word_pic)
    ImageView ivWordPic;
    @BindView(R.id.tv_choose1)
    TextView tvChoose1;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.tv_choose2)
    TextView tvChoose2;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.tv_choose3)
    TextView tvChoose3;
    @BindView(R.id.iv_select3)
    ImageView ivSelect3;
    @BindView(R.id.tv_word_means)
    TextView tvWordMeans;

    /**
     * Word list for the lesson; mCurrPos indexes the word this question asks for.
     */
    private List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> mWordBeans;
    /**
     * Prefix joined to each word's image and mp3 paths to form the address that is loaded.
     */
    private String mResHead;
    private int mCurrPos;
    private String mCurrWord;
    private List<String> mOtherWords;

    /**
     * Parallel lists: the choice at index i owns the right/wrong mark at the same index, and the
     * click handler finds that mark through indexOf.
     */
    private List<TextView> tvChooses = new ArrayList<>();
    private List<ImageView> ivJudges = new ArrayList<>();

    /**
     * Skin image keys for the sound button's idle and playing states, filled by onChangeSkin; each
     * load also passes a built-in drawable.
     */
    private String playTail;
    private String playingTail;

    /**
     * The list is cast to Serializable to fit in the Bundle, so its runtime class must implement
     * that interface, or this throws ClassCastException.
     */
    public static StudyPracticeFragmentA newInstance(
            List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> wordBeab, String resHead, int currPos
    ) {
        Bundle args = new Bundle();
        args.putSerializable(WORD_BEANS, (Serializable) wordBeab);
        args.putString(RES_HEAD, resHead);
        args.putInt(CURR_POS, currPos);
        StudyPracticeFragmentA fragment = new StudyPracticeFragmentA();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from newInstance; without arguments, getArguments returns null
        // and these reads fail.
        mWordBeans = (List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean>) getArguments().getSerializable(WORD_BEANS);
        mResHead = getArguments().getString(RES_HEAD);
        mCurrPos = getArguments().getInt(CURR_POS);
    }

    /**
     * 获取除了当前单词之外的其他单词
     */
    private List<String> getOtherWords() {
        List<String> otherWords = new ArrayList<>();
        for (GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean wordBean : mWordBeans) {
            otherWords.add(wordBean.getWord());
        }
        otherWords.remove(mCurrWord);
        return otherWords;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_practice_a, container, false);

        ButterKnife.bind(this, view);
        Typeface tfBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface tfMedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
       tvChoose1.setTypeface(tfMedium);
       tvChoose2.setTypeface(tfMedium);
       tvChoose3.setTypeface(tfMedium);
       tvWordMeans.setTypeface(tfBold);

        final GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean wordBean = mWordBeans.get(mCurrPos);

        // Set before getOtherWords runs, because that method excludes this word from the
        // distractor pool.
        mCurrWord = wordBean.getWord();
        mOtherWords = getOtherWords();
        Log.d("TAG", "otherWords: --->"+mOtherWords.toString());
        Log.e("wordtest", "frameworksA："+wordBean.getCn());
        // The meaning row is hidden rather than left blank when getCn is null or empty.
        if (wordBean.getCn() != null && !wordBean.getCn().isEmpty()) {
            tvWordMeans.setText(wordBean.getCn());
            tvWordMeans.setVisibility(View.VISIBLE);
        } else {
            tvWordMeans.setVisibility(View.GONE);
        }

        // Unlike getCn, getImg is not checked for null, so it must be non-null here.
        if (wordBean.getImg().isEmpty()) {
            ivWordPic.setVisibility(View.GONE);
        } else {
            ivWordPic.setVisibility(View.VISIBLE);
        }

        // The image is cropped to a circle and set on the view through a SimpleTarget once it is
        // ready.
        final RequestOptions options = new RequestOptions()
                .circleCrop();//圆形

        Glide.with(getContext()).load(mResHead + wordBean.getImg())
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivWordPic.setImageDrawable(resource);
                    }
                });

        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state doubles as the playing flag. A click while idle starts the
                // mp3 and shows the playing image; a click while playing stops it and restores the
                // idle image.
                if (!ivOptions.isSelected()) {
                    ivOptions.setSelected(true);
                    SkinManager.loadTailToIv(playingTail, ivOptions, R.drawable.study_speak_q_playing);
                    MediaPlayerManager.playSound(mResHead + wordBean.getMp3(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // ivOptions is nulled when the bindings are cleared, so a sound that
                            // finishes after the view is gone returns here instead of throwing.
                            if (ivOptions == null) {
                                return;
                            }
                            ivOptions.setSelected(false);
                            SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                        }
                    });
                } else {
                    ivOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                    MediaPlayerManager.stopSoundWithCompletion();
                }
            }
        });

        // The two returned indices pick the two distractors out of mOtherWords.
        int[] chooses = RandomUtil.randomCommon(0, mOtherWords.size(), 2);
        String choose1 = mOtherWords.get(chooses[0]);
        String choose2 = mOtherWords.get(chooses[1]);

        List<String> randomChooses = new ArrayList<>();//将两个干扰项和一个正确项加入集合，随机填入三个控件中
        randomChooses.add(choose1);
        randomChooses.add(choose2);
        randomChooses.add(mCurrWord);

        // Shuffling puts the right answer in a random one of the three slots; for example, dog,
        // cat, sun may become sun, dog, cat.
        Collections.shuffle(randomChooses);
        tvChoose1.setText(randomChooses.get(0));
        tvChoose2.setText(randomChooses.get(1));
        tvChoose3.setText(randomChooses.get(2));

        // The order here matches the two lists' indices: choice 1 goes with mark 1, and so on.
        tvChooses.add(tvChoose1);
        tvChooses.add(tvChoose2);
        tvChooses.add(tvChoose3);
        ivJudges.add(ivSelect1);
        ivJudges.add(ivSelect2);
        ivJudges.add(ivSelect3);

        for (final TextView tvChoose : tvChooses) {
            tvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvChoose.setSelected(true);
                    String choose = tvChoose.getText().toString();
                    int currPos = tvChooses.indexOf(tvChoose);
                    // The mark becomes visible either way; selected means right and unselected
                    // means wrong.
                    ivJudges.get(currPos).setVisibility(View.VISIBLE);
                    if (choose.equals(mCurrWord)) {
                        ivJudges.get(currPos).setSelected(true);
                        // mOnChooseListener is called without a null check, so setOnChooseListener
                        // must run before the user can pick.
                        mOnChooseListener.onChooseInFragA(true);
                    } else {
                        ivJudges.get(currPos).setSelected(false);
                        mOnChooseListener.onChooseInFragA(false);
                        // On a wrong pick, the slot that holds mCurrWord is also marked right, so
                        // the user sees both marks.
                        for (TextView tvChoose : tvChooses) {
                            String s = tvChoose.getText().toString();
                            if (s.equals(mCurrWord)) {
                                ivJudges.get(tvChooses.indexOf(tvChoose)).setSelected(true);;
                                ivJudges.get(tvChooses.indexOf(tvChoose)).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // This runs after either branch, so a single click decides the question.
                    for (TextView tvChoose : tvChooses) {
                        //选择之后，选项全部不能点击
                        tvChoose.setClickable(false);
                    }
                }
            });
        }
        return view;
    }

    @Override
    protected void onChangeSkin(String skinName) {
        // With no skin map, the idle image is reloaded using whatever playTail already holds;
        // otherwise both keys are refreshed from the map before the idle image is applied.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        playTail = skinMapJson.getStudyWordQues().getImage().getTitleAudio01().getPlay();
        playingTail = skinMapJson.getStudyWordQues().getImage().getTitleAudio01().getPlaying();
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    @Override
    protected void onResetSkin() {
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    private OnChooseListener mOnChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
    }

    public interface OnChooseListener {
        void onChooseInFragA(boolean isRight);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
