/*
 * Shows one multiple-choice word question: the word's meaning and picture, a button that plays its
 * sound, and three choices made of the right word plus two others from the same list, in shuffled
 * order. newInstance packs the word list, a resource base path and the index of the asked word
 * into arguments, onCreate reads them back, and onCreateView builds the question from them. The
 * first tap on a choice marks it right or wrong, also marks the right word after a wrong answer,
 * reports the result through OnChooseListener and disables all choices. onChangeSkin supplies the
 * icon names for the sound button's play and playing states.
 */
package com.valnevex.platform.ui.study_words;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.WordListJson;
import com.valnevex.platform.utils.DisplayUtil;
import com.valnevex.platform.utils.RandomUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PracticeFragmentA extends BaseFragment {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String WORD_BEANS = "Word_Beans";
    private static final String CURR_POS = "Curr_Pos";
    private static final String RES_HEAD = "Res_Head";

    private List<WordListJson.ContentBean> mWordBeans;
    /**
     * Index into mWordBeans of the asked word; onCreateView calls get with it, so it must be in
     * range.
     */
    private int mCurrPos;
    /**
     * Base path for media: image and sound are loaded from mResHead + "/" + the MD5 of the bean's
     * file name.
     */
    private String mResHead;
    private String mCurrWord;
    /**
     * Candidates for the wrong answers; filled only after mCurrWord is known.
     */
    private List<String> mOtherWords;

    @BindView(R.id.tv_word_means)
    TextView tvWordMeans;
    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.iv_word_pic)
    ImageView ivWordPic;
    @BindView(R.id.tv_choose1)
    TextView tvChoose1;
    @BindView(R.id.tv_choose2)
    TextView tvChoose2;
    @BindView(R.id.tv_choose3)
    TextView tvChoose3;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.iv_select3)
    ImageView ivSelect3;

    /**
     * tvChooses and ivJudges are kept parallel, so entry i of one pairs with entry i of the other;
     * the click handler relies on this by using an index from tvChooses to pick from ivJudges.
     */
    private List<TextView> tvChooses = new ArrayList<>();
    private List<ImageView> ivJudges = new ArrayList<>();

    /**
     * The cast requires wordBeans to actually be an ArrayList whose items are Parcelable; any
     * other List type fails here.
     */
    public static PracticeFragmentA newInstance(List<WordListJson.ContentBean> wordBeans,
                                                String resHead, int currPos) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(WORD_BEANS, (ArrayList<? extends Parcelable>) wordBeans);
        args.putString(RES_HEAD, resHead);
        args.putInt(CURR_POS, currPos);
        PracticeFragmentA fragment = new PracticeFragmentA();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made by newInstance, since getArguments is used without a null
        // check.
        mWordBeans = getArguments().getParcelableArrayList(WORD_BEANS);
        mResHead = getArguments().getString(RES_HEAD);
        mCurrPos = getArguments().getInt(CURR_POS);
    }

    /**
     * Depends on mCurrWord already being set; remove(Object) drops only the first equal entry, so
     * for words [cat, dog, cat] asking cat it returns [dog, cat].
     */
    private List<String> getOtherWords() { //获取除当前单词外的其他单词
        List<String> tempWords = new ArrayList<>();
        for (WordListJson.ContentBean wordBean : mWordBeans) {
            tempWords.add(wordBean.word);
        }
        tempWords.remove(mCurrWord); //减掉当前单词
        return tempWords;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_practice_a, container, false);
        ButterKnife.bind(this, view);
        Typeface semiBoldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
        tvChoose1.setTypeface(typeface);
        tvChoose2.setTypeface(typeface);
        tvChoose3.setTypeface(typeface);
        tvWordMeans.setTypeface(semiBoldTypeface);
        // Order matters: mCurrWord must be set before getOtherWords reads it.
        final WordListJson.ContentBean wordBean = mWordBeans.get(mCurrPos);
        mCurrWord = wordBean.word;
        mOtherWords = getOtherWords();
        Log.d("TAG", "otherWords: --->" + mOtherWords.toString());
        Log.e("dev_user", "frameworksA：" + wordBean.Cn);
        // A null or empty Chinese meaning hides the text view instead of showing an empty line.
        if (wordBean.Cn == null || wordBean.Cn.isEmpty()) {
            tvWordMeans.setVisibility(View.GONE);
        } else {
            tvWordMeans.setText(wordBean.Cn);
            tvWordMeans.setVisibility(View.VISIBLE);
        }
        // Corner radius of 30dp, converted to pixels for the current screen.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(DisplayUtil.dp2px(getContext(), 30)));
        // Only visibility depends on Img; the load below is started either way. A null Img would
        // throw here, so every bean is expected to carry an Img string.
        if (wordBean.Img.isEmpty()) {
            ivWordPic.setVisibility(View.GONE); //仅图片隐藏
        } else {
            ivWordPic.setVisibility(View.VISIBLE);
        }
        //加载图片
        Glide.with(getContext())
                .load(mResHead + "/" + ToMD5.md5(wordBean.Img))
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    // Glide calls this once the rounded image is ready, and it is placed into
                    // ivWordPic by hand.
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivWordPic.setImageDrawable(resource);
                    }
                });
        // The selected state of ivOptions tracks playback: false shows the play icon, true the
        // playing icon. A tap either starts the sound or stops it.
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ivOptions.isSelected()) { //默认值：false
                    ivOptions.setSelected(true); //true：playing
                    SkinManager.loadTailToIv(playingTail, ivOptions, R.drawable.study_speak_q_playing);
                    // The sound path is built from mResHead and the MD5 of the bean's mp3 name,
                    // like the picture path.
                    MediaPlayerManager.playSound(mResHead + "/" + ToMD5.md5(wordBean.mp3),
                            new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (ivOptions == null) { //视图可能已被解绑
                                        return;
                                    }
                                    // Completion returns the button to its play state, so the next
                                    // tap starts the sound again.
                                    ivOptions.setSelected(false);
                                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                                }
                            });
                } else { //true：playing
                    ivOptions.setSelected(false); //false：play
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                    MediaPlayerManager.stopSoundWithCompletion();
                }
            }
        });

        // The two results are used directly as indexes into mOtherWords, so they must lie between
        // 0 and size minus 1. The list therefore has to hold at least two other words.
        int[] randomNums = RandomUtil.randomCommon(0, mOtherWords.size(), 2); //从其他单词中随机选两个
        final String word1 = mOtherWords.get(randomNums[0]);
        final String word2 = mOtherWords.get(randomNums[1]);
        List<String> randomList = new ArrayList<>();
        randomList.add(word1);
        randomList.add(word2);
        randomList.add(mCurrWord);
        // Shuffling puts the right word at a random one of the three positions. The texts are then
        // assigned in the shuffled order.
        Collections.shuffle(randomList);
        tvChoose1.setText(randomList.get(0));
        tvChoose2.setText(randomList.get(1));
        tvChoose3.setText(randomList.get(2));
        // Filled in the same order as ivJudges below so the two lists stay aligned.
        tvChooses.add(tvChoose1);
        tvChooses.add(tvChoose2);
        tvChooses.add(tvChoose3);
        ivJudges.add(ivSelect1);
        ivJudges.add(ivSelect2);
        ivJudges.add(ivSelect3);
        for (final TextView tvChoose : tvChooses) {
            tvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvChoose.setSelected(true);
                    String chooseWordStr = tvChoose.getText().toString();
                    // Each TextView is added once, so indexOf gives its own position, which also
                    // selects its judge icon.
                    int currPos = tvChooses.indexOf(tvChoose);
                    ivJudges.get(currPos).setVisibility(View.VISIBLE);
                    // Correctness is decided by text, comparing the tapped word with mCurrWord.
                    if (chooseWordStr.equals(mCurrWord)) { //选择正确
                        ivJudges.get(currPos).setSelected(true);
                        // setOnChooseListener must have been called before the first tap, because
                        // the listener is used without a null check.
                        mOnChooseListener.onChooseInFragA(true);
                    } else { //选择错误
                        ivJudges.get(currPos).setSelected(false);
                        mOnChooseListener.onChooseInFragA(false);
                        // Example: choices [dog, cat, pig] with cat right and dog tapped; judge 0
                        // becomes visible and unselected, then judge 1 becomes visible and
                        // selected.
                        for (TextView tvChoose : tvChooses) { //同时标出正确单词
                            String tempWord = tvChoose.getText().toString();
                            if (tempWord.equals(mCurrWord)) {
                                ivJudges.get(tvChooses.indexOf(tvChoose)).setSelected(true);
                                ivJudges.get(tvChooses.indexOf(tvChoose)).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    //取消所有选项的点击事件
                    for (TextView tvChoose : tvChooses) {
                        // Disabling every choice makes only the first tap count.
                        tvChoose.setClickable(false);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Icon names taken from the skin map. Both stay null until onChangeSkin finds a map, and the
     * drawable id passed beside them is the local fallback.
     */
    private String playTail;
    private String playingTail;
    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map, the reset path is used, which leaves both icon names unchanged.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        playTail = skinMapJson.getStudyWordQues().getImage().getTitleAudio01().getPlay();
        playingTail = skinMapJson.getStudyWordQues().getImage().getTitleAudio01().getPlaying();
        // Shows the play-state icon, matching the unselected state of ivOptions.
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    @Override
    protected void onResetSkin() {
        // Passes the current playTail, null if no skin map was ever loaded, together with the
        // default play drawable.
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    /**
     * Receives the result of each answered question; it is set from outside through
     * setOnChooseListener.
     */
    private OnChooseListener mOnChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }

    /**
     * Only calls the superclass; no bindings or listeners are released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * isRight is true when the tapped choice's text equals the asked word.
     */
    public interface OnChooseListener {
        void onChooseInFragA(boolean isRight);
    }
}
