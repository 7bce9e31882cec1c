/*
 * Runs a sentence-ordering exercise for one entry of a word list. The entry's text is split on
 * spaces into blank slots in a horizontal row, and a wrapping grid offers those words mixed with
 * the first word of every other entry. Tapping a grid item fills the lowest blank slot and records
 * which item filled it, and tapping a filled slot empties it and frees that item again. When no
 * slot is blank, a check button appears that compares the slots with the sentence, reports the
 * result through OnChooseListener and marks wrong slots. A play button toggles the entry's audio,
 * and skin callbacks swap its images and the answer colour.
 */
package com.valnevex.platform.ui.study_words;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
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
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the click listener for both adapters: the slot row calls onWordItemClick and the choice
 * grid calls onChooseItemClick.
 */
public class PracticeFragmentD extends BaseFragment implements WordWordsChooseAdapter.OnWordChooseItemClickListener, WordWordsAdapter.OnWordWordsItemClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String WORD_BEANS = "Word_Beans";
    private static final String RES_HEAD = "Res_Head";
    private static final String CURR_POS = "Curr_Pos";

    @BindView(R.id.iv_check_choose)
    ImageView ivCheckChoose;
    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.rv_choose_words)
    RecyclerView rvChooseWords;
    @BindView(R.id.tv_word_means)
    TextView tvWordMeans;
    @BindView(R.id.rv_words)
    RecyclerView rvWords;
    @BindView(R.id.tv_correct_word)
    TextView tvCorrectWord;

    private List<WordListJson.ContentBean> mWordBeans;
    private String mResHead;
    /**
     * Image tails from the skin map, assigned only in onChangeSkin; each is handed to
     * SkinManager.loadTailToIv along with a built-in drawable.
     */
    private String checkTail, playTail, playingTail;
    private int mCurrPos;
    private String mCurrSentence;
    private WordWordsChooseAdapter wordsChooseAdapter;
    private WordWordsAdapter wordWordsAdapter;

    /**
     * The current sentence split on single spaces, assigned in getChooseWords; its length sets how
     * many entries vacancyList and checkWordList start with, and checkAnswer compares against it.
     */
    private String[] words;
    private List<String> sentenceWordsList = new ArrayList<>();
    /**
     * Maps a slot index to the grid position that filled it, so clearing the slot can release the
     * right grid item; filling slot 0 from grid item 3 stores 0 -> 3.
     */
    private SparseArray<Integer> wordRelationMap = new SparseArray<>();
    /**
     * One entry per slot in slot order, holding the chosen word or the six-space blank marker that
     * getInitWords also uses.
     */
    private List<String> checkWordList = new ArrayList<>();
    /**
     * Indices of currently blank slots; sorted before each fill so the lowest blank is filled
     * first.
     */
    private List<Integer> vacancyList = new ArrayList<>();
    private String correctWordColor;//正确答案的字体颜色
    private OnChooseListener mOnChooseListener;

    public PracticeFragmentD() {
    }

    /**
     * The list is cast to ArrayList to put it in the Bundle, so callers must pass an ArrayList or
     * the cast throws ClassCastException.
     */
    public static PracticeFragmentD newInstance(List<WordListJson.ContentBean> wordListJsons,
                                                String resHead, int currPos) {
        Bundle args = new Bundle();
        ArrayList<WordListJson.ContentBean> wordBeans = (ArrayList<WordListJson.ContentBean>) wordListJsons;
        args.putParcelableArrayList(WORD_BEANS, wordBeans);
        args.putString(RES_HEAD, resHead);
        args.putInt(CURR_POS, currPos);
        PracticeFragmentD fragmentD = new PracticeFragmentD();
        fragmentD.setArguments(args);
        return fragmentD;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments exist, which holds only when the fragment is built through
        // newInstance.
        mWordBeans = getArguments().getParcelableArrayList(WORD_BEANS);
        mResHead = getArguments().getString(RES_HEAD);
        mCurrPos = getArguments().getInt(CURR_POS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_prcatice_d, container, false);
        ButterKnife.bind(this, view);
        Typeface tfEnMed = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface tfCnMed = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
        tvCorrectWord.setTypeface(tfCnMed);
        tvWordMeans.setTypeface(tfEnMed);

        // mCurrPos must be a valid index into mWordBeans; the entry's word field is the sentence
        // to rebuild.
        WordListJson.ContentBean wordBean = mWordBeans.get(mCurrPos);
        mCurrSentence = wordBean.word;
        Log.e("PracticeD", "frameworksD：" + wordBean.Cn);
        // The meaning row is hidden when the entry has no Cn text, rather than showing an empty
        // label.
        if (wordBean.Cn == null || wordBean.Cn.isEmpty()) {
            tvWordMeans.setVisibility(View.GONE);
        } else {
            tvWordMeans.setText(wordBean.Cn);
            tvWordMeans.setVisibility(View.VISIBLE);
        }

        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state tracks whether audio is playing, so one button both starts
                // and stops playback and swaps between the play and playing images.
                if (ivOptions.isSelected()) {
                    MediaPlayerManager.stopSoundWithCompletion();
                    ivOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                } else {
                    // The sound is looked up under mResHead followed by the MD5 of the entry's mp3
                    // field.
                    MediaPlayerManager.playSound(mResHead + "/"
                            + ToMD5.md5(wordBean.mp3), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Completion can arrive after the view has gone, so the update is
                            // skipped when the bound image view is null.
                            if (ivOptions == null) return;
                            SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                            ivOptions.setSelected(false);
                        }
                    });
                    ivOptions.setSelected(true);
                    SkinManager.loadTailToIv(playingTail, ivOptions, R.drawable.study_speak_q_playing);
                }
            }
        });
        //处理最上面的已选单词框
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // One blank slot per word of the sentence; the horizontal LinearLayoutManager keeps the
        // slots in a single row.
        wordWordsAdapter = new WordWordsAdapter(getInitWords(), getActivity());
        wordWordsAdapter.setOnWordsItemClickListener(this);// 数据点击监听
        rvWords.setLayoutManager(linearManager);
        rvWords.setAdapter(wordWordsAdapter);

        //处理最下面的待选单词框
        FlexboxLayoutManager flexboxManager = new FlexboxLayoutManager(getContext());
        flexboxManager.setFlexDirection(FlexDirection.ROW);//主轴为水平方向，起点在左边
        flexboxManager.setFlexWrap(FlexWrap.WRAP);//按正常方向换行
        rvChooseWords.setLayoutManager(flexboxManager);
        // getChooseWords also assigns words, which initVacancyListAndCheckWordsList reads below,
        // so it must run before that call.
        wordsChooseAdapter = new WordWordsChooseAdapter(getChooseWords(), getActivity());
        wordsChooseAdapter.setOnChooseItemClickListener(this);
        rvChooseWords.setAdapter(wordsChooseAdapter);

        //初始化两个list，用于判空
        initVacancyListAndCheckWordsList();
        return view;
    }

    /**
     * 拿到最下方的选词的数据源
     */
    private List<WordWordsChooseAdapter.ChooseWordBean> getChooseWords() {
        // Builds the grid from every word of the sentence, then one distractor per other entry,
        // then shuffles everything so correct words are not grouped first.
        List<WordWordsChooseAdapter.ChooseWordBean> chooseWordBeans = new ArrayList<>();

        //添加正确选项
        words = mCurrSentence.split(" ");
        Log.d("TAG", "分割好的words数组: --->" + words);
        for (String word : words) {
            WordWordsChooseAdapter.ChooseWordBean chooseWordBean = new WordWordsChooseAdapter.ChooseWordBean(word);
            chooseWordBeans.add(chooseWordBean);
        }
        // Gathers the text of every entry in the list, including the current one.
        List<String> charactersList_2 = new ArrayList<>(); // 创建list集合，用于存放所有单词
        for (int i = 0; i < mWordBeans.size(); i++) {
            charactersList_2.add(mWordBeans.get(i).word);
        }
        // remove drops only the first equal entry, so a duplicate of the current sentence
        // elsewhere in the list stays as a distractor.
        charactersList_2.remove(mCurrSentence); //剔除正确选项的句子

        //打乱随机数组, 添加干扰项
        int[] randomInts_2 = RandomUtil.randomCommon(0, charactersList_2.size(), charactersList_2.size());
        // Each value from RandomUtil.randomCommon is used directly as an index into
        // charactersList_2, so each must lie from 0 to size minus 1.
        for (int i = 0; i < randomInts_2.length; i++) {
            String s = charactersList_2.get(randomInts_2[i]);
            // A multi-word entry contributes only its first word, so "take care" becomes the
            // choice "take".
            if (s.contains(" ")) {//含有空格，说明为句子，取第一个单词
                WordWordsChooseAdapter.ChooseWordBean chooseWordBean =
                        new WordWordsChooseAdapter.ChooseWordBean(s.split(" ")[0]);
                chooseWordBeans.add(chooseWordBean);
            } else {
                WordWordsChooseAdapter.ChooseWordBean chooseWordBean =
                        new WordWordsChooseAdapter.ChooseWordBean(s);
                chooseWordBeans.add(chooseWordBean);
            }
        }

        // 打乱顺序
        Collections.shuffle(chooseWordBeans);
        return chooseWordBeans;
    }

    /**
     * 获得初始化最上方单词框的数据源
     */
    private List<WordWordsAdapter.WordBean> getInitWords() {
        // Each slot starts as six spaces, the same blank marker that checkWordList and the fill
        // check test for.
        List<WordWordsAdapter.WordBean> wordBeans = new ArrayList<>();
        String[] words = mCurrSentence.split(" ");
        for (int i = 0; i < words.length; i++) {
            WordWordsAdapter.WordBean wordBean = new WordWordsAdapter.WordBean("      ");
            wordBeans.add(wordBean);
        }
        return wordBeans;
    }

    private void initVacancyListAndCheckWordsList() {
        // Every slot starts blank; a three-word sentence gives vacancyList [0, 1, 2] and three
        // blank markers.
        for (int i = 0; i < words.length; i++) {
            vacancyList.add(i);
            checkWordList.add("      ");
        }
        Log.d("TAG", "initVacancyListAndCheckWordsList: --->" + vacancyList + " , " + checkWordList);
    }

    /**
     * 已选择单词RecyclerView的item点击回调事件
     */
    @Override
    public void onWordItemClick(int position) {
        //未检测答案且点击的不是空白格
        if (!wordWordsAdapter.isChecked
                && wordWordsAdapter.getWordBeans().get(position).word != "      ") {
            //将点击的item置为空白
            wordWordsAdapter.getWordBeans().get(position).word = "      ";
            //通知数据源更新
            wordWordsAdapter.notifyDataSetChanged();
            //取出wordRelationMap中对应的待选项索引
            int key = wordRelationMap.get(position);
            //将选词框中对应的item变成可供选择
            wordsChooseAdapter.getChooseWordBeans().get(key).isChoosed = false;
            //通知item更新
            wordsChooseAdapter.notifyItemChanged(key);

            //checkWordList对应的位置也置为空白
            checkWordList.set(position, "      ");
            //将空位索引加入到集合中
            vacancyList.add(position);
            //隐藏对号
            ivCheckChoose.setVisibility(View.GONE);
        }
    }

    /**
     * 待选择单词RecyclerView的item点击回调事件
     *
     * @param position
     */
    @Override
    public void onChooseItemClick(int position, String word) {
        //检测是否还有空位
        if (vacancyList.size() == 0) {
            // With no blank slot left, grid taps are ignored until a slot is cleared.
            return;
        }
        //将点击的item置为不可选择状态
        wordsChooseAdapter.getChooseWordBeans().get(position).isChoosed = true;
        //通知item更新
        wordsChooseAdapter.notifyItemChanged(position);
        // Cleared slots are appended at the end, so sorting is needed: with slots 2 then 0
        // cleared, [2, 0] becomes [0, 2] and the next tap fills slot 0.
        Collections.sort(vacancyList);
        //将每次点击的item置入到最上方的空格子中,都是选择的集合最前面的空位
        int firstVacation = vacancyList.get(0);
        // The tapped word goes into the slot's bean, and the notify below redraws the row.
        wordWordsAdapter.getWordBeans().get(firstVacation).word = word;
        //通知数据源更新
        wordWordsAdapter.notifyDataSetChanged();

        //这个map存放的是每次点击最上面的空位索引和相应的对应待选择的索引，示例：0--3: 2--5: 4
        wordRelationMap.put(firstVacation, position);

        //记录该空位填入的单词
        checkWordList.set(firstVacation, word);

        //移除已填充的空位
        vacancyList.remove(0);

        //检测待选句子的空位集合，查看是否放满了
        if (!checkWordList.contains("      ")) {
            // The check button appears only once no slot holds the blank marker, and its click
            // listener is reattached each time the last slot is filled.
            ivCheckChoose.setVisibility(View.VISIBLE);
            ivCheckChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkAnswer();
                }
            });
        }
    }

    /**
     * 校验选择单词后的最终答案
     */
    private void checkAnswer() {
        //标志着接下来的非点击事件
        wordWordsAdapter.isChecked = true;
        // All slots are first marked correct; only the wrong-answer branch flips individual slots
        // to incorrect.
        for (WordWordsAdapter.WordBean bean : wordWordsAdapter.getWordBeans()) {
            bean.isCorrect = true;
        }

        //将本条正确的句子添加到sentenceWordsList, 用来和checkWordList进行对比
        for (int i = 0; i < words.length; i++) {
            sentenceWordsList.add(words[i]);
        }

        //①选择正确
        if (checkWordList.equals(sentenceWordsList)) {
            //通知回答正确
            mOnChooseListener.onChooseInFragD(true);
            // setOnChooseListener must have been called before the user can check, since the
            // listener is invoked here without a null test.
            ivCheckChoose.setImageResource(R.drawable.speak_ques_correct);
        } else {//②选择错误
            //通知回答错误
            mOnChooseListener.onChooseInFragD(false);
            // On a wrong answer the full sentence is shown in the skin's correct-word colour, with
            // white used when no skin colour applies.
            tvCorrectWord.setVisibility(View.VISIBLE);
            tvCorrectWord.setText(mCurrSentence);
            SkinManager.loadColorToTV(correctWordColor, tvCorrectWord, R.color.white);
            ivCheckChoose.setImageResource(R.drawable.speak_ques_incorrect);

            //屏幕宽度除以音频按钮左边剩余距离截止为停止位置
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The play button's target x is the screen width divided by 9.2, so a 1080-pixel-wide
            // screen gives 1080 / 9.2 = 117.39, truncated to 117.
            int widthPixels = (int) (metrics.widthPixels / 9.2);
            // Animates the view's x property to that position over 800 ms.
            final ObjectAnimator yAnim = ObjectAnimator.ofFloat(ivOptions, "x", widthPixels);
            yAnim.setDuration(800L);
            yAnim.start();

            // The revealed sentence fades in from transparent to opaque over 1600 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1600L);
            tvCorrectWord.startAnimation(alphaAnimation);

            // Marks each slot whose word differs from the sentence word at the same index.
            for (int i = 0; i < sentenceWordsList.size(); i++) {
                if (!sentenceWordsList.get(i).equals(checkWordList.get(i))) {
                    wordWordsAdapter.getWordBeans().get(i).isCorrect = false;
                }
            }
        }
        // Redraws the slot row so the isCorrect marks and the disabled state set above take
        // effect.
        wordWordsAdapter.notifyDataSetChanged();
        //设置对号按钮不再接受点击事件
        ivCheckChoose.setClickable(false);
    }

    //回答结果监听
    public void setOnChooseListener(OnChooseListener mOnChooseListener) {
        // Must be set before the user checks an answer, since checkAnswer reports through it.
        this.mOnChooseListener = mOnChooseListener;
    }

    public interface OnChooseListener {
        /**
         * Receives true when the filled slots match the sentence word for word, otherwise false.
         */
        void onChooseInFragD(boolean isCorrect);
    }

    @Override
    protected void onChangeSkin(String skinJsonPath) {
        // Without a skin map, the default images are restored instead.
        SkinMapJson skinJsonBean = SkinManager.getSkinMap();
        if (skinJsonBean == null) {
            onResetSkin();
            return;
        }

        // Tails for the check image and the two audio-button states all come from the study-word
        // question section of the skin map.
        checkTail = skinJsonBean.getStudyWordQues().getImage().getCheck();
        playTail = skinJsonBean.getStudyWordQues().getImage().getTitleAudio04().getPlay();
        playingTail = skinJsonBean.getStudyWordQues().getImage().getTitleAudio04().getPlaying();
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);

        // Read by checkAnswer when it shows the correct sentence; stays null until a skin map has
        // been applied.
        correctWordColor = skinJsonBean.getStudyWordQues().getColor().getCorrectWord();
    }

    @Override
    protected void onResetSkin() {
        // Reapplies whichever tails are stored, which remain null if no skin map was ever loaded.
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);
    }

    @Override
    public void onDestroyView() {
        // Only the base class teardown runs; no view references or playback are released here.
        super.onDestroyView();
    }

}
