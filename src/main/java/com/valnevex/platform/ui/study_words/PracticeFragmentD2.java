/*
 * Runs one sentence-ordering exercise: the sentence of the entry at mCurrPos is split on spaces
 * into blanks, and the learner fills them by tapping words from a shuffled pool that mixes the
 * sentence's own words with one word from each other entry. Two adapters share state with this
 * fragment: tapping a pool word fills the lowest empty blank, and tapping a filled blank empties
 * it and frees that pool word again. wordRelationMap, checkWordList and vacancyList keep the
 * blanks and the pool in step. Once no blank is empty the check button appears; checking compares
 * the filled words with the sentence in order and reports the result through OnChooseListener. On
 * a miss it also reveals the sentence, marks the wrong blanks and moves the speaker button.
 */
package com.valnevex.platform.ui.study_words;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.WordListJson;
import com.valnevex.platform.utils.RandomUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 词汇学习
 */
public class PracticeFragmentD2 extends BaseFragment implements WordWordsChooseAdapter.OnWordChooseItemClickListener,
        WordWordsAdapter.OnWordWordsItemClickListener {
    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.rv_words)
    RecyclerView rvWords;
    @BindView(R.id.rv_choose_words)
    RecyclerView rvChooseWords;
    @BindView(R.id.iv_check_choose)
    ImageView ivCheckChoose;
    /**
     * 正确答案区
     */
    @BindView(R.id.tv_correct_word)
    TextView tvCorrectWord;
    /**
     * 单词意思区
     */
    @BindView(R.id.tv_word_means)
    TextView tvWordMeans;
    /**
     * Bundle key for the word list; newInstance writes it with RES_HEAD and CURR_POS, and onCreate
     * reads all three back.
     */
    private static final String WORD_BEANS = "Word_Beans";

    /**
     * All entries of the lesson; the one at mCurrPos is the question and each other entry supplies
     * one distractor word.
     */
    private List<WordListJson.ContentBean> mWordBeans;
    private static final String RES_HEAD = "Res_Head";
    private static final String CURR_POS = "Curr_Pos";

    /**
     * Skin image tails and a colour string, assigned only in onChangeSkin; they stay null until a
     * skin map has been read.
     */
    private String mResHead, playTail, playingTail, checkTail, correctWordColor;
    private int mCurrPos;
    private WordWordsAdapter wordWordsAdapter;
    private WordWordsChooseAdapter wordsChooseAdapter;

    /**
     * The correct sentence, taken from the word field of the current entry; split on single spaces
     * it gives both the blank count and the expected order.
     */
    private String mCurrSentence;
    // 构成句子的 完整的单词列表
    private String[] words;
    /**
     * Expected words, copied from words in checkAnswer and compared position by position with
     * checkWordList.
     */
    private List<String> sentenceWordsList = new ArrayList<>();
    // 已填入的位置与所选单词下标的对应关系
    private SparseArray<Integer> wordRelationMap = new SparseArray<>();
    // 待检查的单词集合
    private List<String> checkWordList = new ArrayList<>();
    // 可以放置单词的空位置集合
    private List<Integer> vacancyList = new ArrayList<>();


    /**
     * 答题结果回调
     */
    public interface OnChooseListener {
        /**
         * 答题结果
         *
         * @param isCorrect true:回答正确；false:回答错误
         */
        void onChooseInFragD(boolean isCorrect);
    }

    /**
     * Receives the verdict from checkAnswer; setOnChooseListener must be called before the check
     * button is tapped.
     */
    private OnChooseListener mOnChooseListener;

    /**
     * 构造
     *
     * @param beans    单词list
     * @param currPos  当前
     */
    public static PracticeFragmentD2 newInstance(List<WordListJson.ContentBean> beans, String resHead, int currPos) {
        Bundle args = new Bundle();
        // The cast requires beans to be an ArrayList of Parcelable elements, otherwise it throws
        // ClassCastException.
        args.putParcelableArrayList(WORD_BEANS, (ArrayList<? extends Parcelable>) beans);
        args.putString(RES_HEAD, resHead);
        args.putInt(CURR_POS, currPos);

        PracticeFragmentD2 fragment = new PracticeFragmentD2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are the ones set in newInstance; mCurrPos must be a valid index into
        // mWordBeans because onCreateView reads that entry.
        mWordBeans = getArguments().getParcelableArrayList(WORD_BEANS);
        mResHead = getArguments().getString(RES_HEAD);
        mCurrPos = getArguments().getInt(CURR_POS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_prcatice_d, container, false);
        ButterKnife.bind(this, view);
        Typeface BlackIsh = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        //设置字体
        Typeface BlackIsh1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
        // The Medium face styles the revealed answer and the Bold face styles the meaning.
        tvCorrectWord.setTypeface(BlackIsh1);
        tvWordMeans.setTypeface(BlackIsh);

        final WordListJson.ContentBean contentBean = mWordBeans.get(mCurrPos);
        mCurrSentence = contentBean.word;
        Log.e("alexlee", "frameworksD：" + contentBean.Cn);
        // The meaning line is hidden rather than left blank when the entry has no Cn text.
        if (contentBean.Cn != null && !contentBean.Cn.isEmpty()) {
            tvWordMeans.setText(contentBean.Cn);
            tvWordMeans.setVisibility(View.VISIBLE);
        } else {
            tvWordMeans.setVisibility(View.GONE);
        }
        // 播放按钮点击事件
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state serves as the playing flag: a tap while selected stops
                // playback and restores the play image, otherwise the entry's mp3 path prefixed by
                // mResHead is played and the playing image is shown.
                if (ivOptions.isSelected()) {
                    MediaPlayerManager.stopSoundWithCompletion();
                    ivOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                } else {
                    MediaPlayerManager.playSound(mResHead + contentBean.mp3,
                            new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // ivOptions may be null by the time playback ends; then there
                                    // is no button left to reset.
                                    if (ivOptions == null) {
                                        return;
                                    }
                                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                                    ivOptions.setSelected(false);
                                }
                            });
                    ivOptions.setSelected(true);
                    SkinManager.loadTailToIv(playingTail, ivOptions, R.drawable.study_speak_q_playing);
                }
            }
        });

        // 初始化单词列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        wordWordsAdapter = new WordWordsAdapter(getInitWords(), getActivity());
        wordWordsAdapter.setOnWordsItemClickListener(this);
        rvWords.setLayoutManager(layoutManager);
        rvWords.setAdapter(wordWordsAdapter);

        // 初始化供选择的单词列表
        FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(getContext());
        // 设置主轴排列方式
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        rvChooseWords.setLayoutManager(flexLayoutManager);
        wordsChooseAdapter = new WordWordsChooseAdapter(getChooseWords(), getActivity());
        wordsChooseAdapter.setOnChooseItemClickListener(this);
        rvChooseWords.setAdapter(wordsChooseAdapter);

        // Must run after getChooseWords, because it loops over words, which only that method
        // assigns; called earlier, words would still be null.
        initVacancyListAndCheckWordsList();

        return view;
    }


    /**
     * 初始化选择的单词列表
     */
    private List<WordWordsChooseAdapter.ChooseWordBean> getChooseWords() {
        List<WordWordsChooseAdapter.ChooseWordBean> chooseWordBeans = new ArrayList<>();
        words = mCurrSentence.split(" ");
        Log.d("TAG", "分割好的words数组: --->" + words);
        for (String word : words) {
            chooseWordBeans.add(new WordWordsChooseAdapter.ChooseWordBean(word));
        }

        // 初始化干扰单词
        List<String> allWordsList = new ArrayList<>();
        for (int i = 0; i < mWordBeans.size(); i++) {
            WordListJson.ContentBean bean = mWordBeans.get(i);
            allWordsList.add(bean.word);
        }
        // remove(Object) drops only the first entry equal to the sentence, so any duplicate of it
        // stays in the distractor list.
        allWordsList.remove(mCurrSentence);

        // 按随机顺序加入干扰单词，词组只取第一个单词
        int[] ints = RandomUtil.randomCommon(0, allWordsList.size(), allWordsList.size());
        for (int i = 0; i < ints.length; i++) {
            String word = allWordsList.get(ints[i]);
            if (word.contains(" ")) {
                String[] split = word.split(" ");
                chooseWordBeans.add(new WordWordsChooseAdapter.ChooseWordBean(split[0]));
            } else {
                chooseWordBeans.add(new WordWordsChooseAdapter.ChooseWordBean(word));
            }
        }

        // 单词打乱
        Collections.shuffle(chooseWordBeans);

        return chooseWordBeans;
    }

    /**
     * 初始化待填空的单词列表
     */
    private List<WordWordsAdapter.WordBean> getInitWords() {
        List<WordWordsAdapter.WordBean> words = new ArrayList<>();
        String[] split = mCurrSentence.split(" ");
        for (int i = 0; i < split.length; i++) {
            // One placeholder of six spaces per word; the same string marks an empty slot in
            // checkWordList and in the tap checks.
            words.add(new WordWordsAdapter.WordBean("      "));
        }
        return words;
    }

    /**
     * 对空的位置进行初始化
     */
    private void initVacancyListAndCheckWordsList() {
        // Every blank starts empty: three words give vacancyList [0, 1, 2] and three placeholders
        // in checkWordList.
        for (int i = 0; i < words.length; i++) {
            vacancyList.add(i);
            checkWordList.add("      ");
        }
        Log.d("TAG", "initVacancyListAndCheckWordsList: --->" + vacancyList + " , " + checkWordList);
    }

    /**
     * 单词点击
     */
    @Override
    public void onWordItemClick(int position) {
        // Taps are ignored after the answer is checked. Otherwise a filled blank is emptied, the
        // pool item recorded for it in wordRelationMap becomes available again, and the check
        // button hides because a blank is empty again.
        if (!wordWordsAdapter.isChecked) {
            WordWordsAdapter.WordBean wordBean = wordWordsAdapter.getWordBeans().get(position);
            if (wordBean.word == "      ") {
                return;
            }
            wordWordsAdapter.getWordBeans().get(position).word = "      ";
            wordWordsAdapter.notifyDataSetChanged();

            int letterIndex = wordRelationMap.get(position);
            wordsChooseAdapter.getChooseWordBeans().get(letterIndex).isChoosed = false;
            wordsChooseAdapter.notifyItemChanged(letterIndex);

            checkWordList.set(position, "      ");

            // The index is appended unsorted; onChooseItemClick sorts before taking the first one,
            // so the lowest empty blank is filled next. For example [1, 2] plus a cleared 0 gives
            // [1, 2, 0], sorted to [0, 1, 2].
            vacancyList.add(position);
            ivCheckChoose.setVisibility(View.GONE);
        }
    }

    /**
     * 选择单词，填入第一个空位置
     */
    @Override
    public void onChooseItemClick(int position, String chooseWord) {
        // With no empty blank the tap does nothing, and the pool item stays unselected.
        if (vacancyList.size() == 0) {
            return;
        }
        wordsChooseAdapter.getChooseWordBeans().get(position).isChoosed = true;
        wordsChooseAdapter.notifyItemChanged(position);

        Collections.sort(vacancyList);
        int vacancy = vacancyList.get(0);
        wordWordsAdapter.getWordBeans().get(vacancy).word = chooseWord;
        wordWordsAdapter.notifyDataSetChanged();

        // Records which pool item fills this blank so onWordItemClick can release it; pool item 4
        // placed in blank 0 stores 0 -> 4.
        wordRelationMap.put(vacancy, position);

        checkWordList.set(vacancy, chooseWord);

        vacancyList.remove(0);

        // When no placeholder is left, every blank is filled, so the check button is shown and
        // wired to checkAnswer.
        if (!checkWordList.contains("      ")) {
            ivCheckChoose.setVisibility(View.VISIBLE);
            ivCheckChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAnswer();
                }
            });
        }
    }

    /**
     * 对选择好的答案进行核对
     */
    private void checkAnswer() {
        // isChecked stops further blank taps, and every blank is first marked correct so that only
        // mismatches need flipping below.
        wordWordsAdapter.isChecked = true;
        for (WordWordsAdapter.WordBean wordBean : wordWordsAdapter.getWordBeans()) {
            wordBean.isCorrect = true;
        }

        // 得到正确的句子
        for (int i = 0; i < words.length; i++) {
            sentenceWordsList.add(words[i]);
        }
        // List equality compares position by position, so the right words in a wrong order still
        // fail.
        if (checkWordList.equals(sentenceWordsList)) {
            mOnChooseListener.onChooseInFragD(true);
            ivCheckChoose.setImageResource(R.drawable.speak_ques_correct);
        } else {
            mOnChooseListener.onChooseInFragD(false);
            tvCorrectWord.setVisibility(View.VISIBLE);
            tvCorrectWord.setText(mCurrSentence);
            SkinManager.loadColorToTV(correctWordColor, tvCorrectWord, R.color.white);
            ivCheckChoose.setImageResource(R.drawable.speak_ques_incorrect);

            //获取屏幕宽高信息
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Target x for the speaker button: for example 1080 px / 9.2 = 117.39, truncated to
            // 117.
            int width = (int) (displayMetrics.widthPixels / 9.2);

            //喇叭按钮图片左移动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivOptions, "x", width);
            animator.setDuration(800);
            animator.start();

            //正确答案出现渐现动画
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(1600);
            tvCorrectWord.startAnimation(alphaAnimation);

            // 给出错误的标记
            for (int i = 0; i < sentenceWordsList.size(); i++) {
                String s = sentenceWordsList.get(i);
                if (!s.equals(checkWordList.get(i))) {
                    wordWordsAdapter.getWordBeans().get(i).isCorrect = false;
                }
            }

        }
        wordWordsAdapter.notifyDataSetChanged();
        // After checking, every blank is filled and blank taps are ignored, so the button cannot
        // be wired again and a second tap does not recheck.
        ivCheckChoose.setClickable(false);
    }

    /**
     * 设置答题结果的回调监听
     */
    public void setOnChooseListener(OnChooseListener listener) {
        mOnChooseListener = listener;
    }

    @Override
    protected void onChangeSkin(String skinPath) {
        // Without a skin map it falls back to onResetSkin; otherwise it stores the image tails and
        // the answer colour, then reloads both buttons with the built-in drawables as defaults.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        checkTail = skinMap.getStudyWordQues().getImage().getCheck();
        playTail = skinMap.getStudyWordQues().getImage().getTitleAudio04().getPlay();
        playingTail = skinMap.getStudyWordQues().getImage().getTitleAudio04().getPlaying();
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);
        correctWordColor = skinMap.getStudyWordQues().getColor().getCorrectWord();
    }

    @Override
    protected void onResetSkin() {
        // Reapplies whatever tails are currently stored, with the built-in play and check
        // drawables as defaults.
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
