/*
 * Runs a sentence-ordering exercise: the target sentence is split on spaces into one blank slot
 * per word, shown in a horizontal row. Its words, plus one word from each of three other randomly
 * picked entries, are shuffled into a wrapping pool of chips below. Tapping a chip fills the
 * lowest-numbered free slot, and tapping a filled slot puts its word back; wordRelationMap,
 * checkWordList and vacancyList stay in step so each slot knows its chip, its word and whether it
 * is free. When no slot is empty a check button appears, and pressing it compares the slots to the
 * sentence, colors wrong slots, reports through OnChooseListener and locks further edits. The
 * speaker button plays the item's audio, and skin data swaps its icons and colors.
 */
package com.valnevex.platform.ui.training.word.word_test;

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
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.utils.RandomUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listens to both adapters: chip taps come from the choice pool and slot taps come from the answer
 * row.
 */
public class StudyPracticeFragmentD extends BaseFragment implements StudyWordWordsChooseAdapter.OnWordChooseItemClickListener, StudyWordWordsAdapter.OnWordWordsItemClickListener {


    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.rv_words)
    RecyclerView rvWords;
    @BindView(R.id.rv_choose_words)
    RecyclerView rvChooseWords;
    @BindView(R.id.iv_check_choose)
    ImageView ivCheckChoose;
    @BindView(R.id.tv_correct_word)
    TextView tvCorrectWord;
    @BindView(R.id.tv_word_means)
    TextView tvWordMeans;

    /**
     * Argument keys shared by newInstance and onCreate, so the same key must be used in both
     * places.
     */
    private static final String WORD_BEANS = "Word_Beans";
    private static final String RES_HEAD = "Res_Head";
    private static final String CURR_POS = "Curr_Pos";
    //数据
    private List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> mWordBeans;
    //音频域名
    private String mResHead;
    //真正默写的单词的下标
    private int mCurrPos;
    //当前句子
    private String mCurrSentence;
    //正确句子的单词列表
    private List<String> sentenceWordsList = new ArrayList<>();

    //皮肤更换数据
    private String checkTail, playTail, playingTail;
    private String correctWordColor;
    //适配器
    private StudyWordWordsAdapter studyWordWordsAdapter;
    private StudyWordWordsChooseAdapter studyWordWordsChooseAdapter;
    //要插入的位置map
    private SparseArray<Integer> wordRelationMap = new SparseArray<>();
    //要插入位置的集合
    private List<String> checkWordList = new ArrayList<>();
    //上方单词中空位的下标集合
    private List<Integer> vacancyList = new ArrayList<>();

    /**
     * Words of the current sentence, filled by getChooseWords and read later when the check data
     * is built and the answer is compared.
     */
    private String[] words;

    //回调
    private StudyPracticeFragmentD.OnChooseListener mOnChooseListener;

    public interface OnChooseListener {
        void onChooseInFragD(boolean isCorrect);
    }

    /**
     * The list must be Serializable at runtime for the cast to succeed, and currPos must be a
     * valid index into it because onCreateView reads that entry directly.
     */
    public static StudyPracticeFragmentD newInstance(List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> wordBeans,
                                                     String resHead, int currPos) {
        Bundle args = new Bundle();
        args.putSerializable(WORD_BEANS, (Serializable) wordBeans);
        args.putString(RES_HEAD, resHead);
        args.putInt(CURR_POS, currPos);
        StudyPracticeFragmentD fragment = new StudyPracticeFragmentD();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what newInstance stored; a fragment created without those arguments gets null
        // from getArguments here.
        mWordBeans = (List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean>) getArguments().getSerializable(WORD_BEANS);
        mResHead = getArguments().getString(RES_HEAD);
        mCurrPos = getArguments().getInt(CURR_POS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_prcatice_d, container, false);
        ButterKnife.bind(this, view);
        Typeface tfB = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface tfM = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
        tvCorrectWord.setTypeface(tfM);
        tvWordMeans.setTypeface(tfB);
        GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean contentBean = mWordBeans.get(mCurrPos);
        mCurrSentence = contentBean.getWord();
        Log.e("testuser", "frameworksD：" + contentBean.getCn());
        // A null or empty getCn value hides the meaning line with GONE, so it takes no space in
        // the layout.
        if (contentBean.getCn() == null || contentBean.getCn().isEmpty()) {
            tvWordMeans.setVisibility(View.GONE);
        } else {
            tvWordMeans.setText(contentBean.getCn());
            tvWordMeans.setVisibility(View.VISIBLE);
        }

        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state doubles as the playing flag: a tap while selected stops
                // playback and restores the play icon.
                if (ivOptions.isSelected()) {//正在读
                    MediaPlayerManager.stopSoundWithCompletion();
                    ivOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                } else {
                    // The audio path joins mResHead, a slash and the MD5 hash of getMp3().
                    MediaPlayerManager.playSound(mResHead + "/" + ToMD5.md5(contentBean.getMp3()), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Playback can finish after the view field is cleared, so the callback
                            // returns early rather than touching a null view.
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

        //上方单词
        LinearLayoutManager wordLayout = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // Starts with one blank slot for each word of the sentence.
        studyWordWordsAdapter = new StudyWordWordsAdapter(getInitWords(), getActivity());
        studyWordWordsAdapter.setOnWordsItemClickListener(this);
        rvWords.setLayoutManager(wordLayout);
        rvWords.setAdapter(studyWordWordsAdapter);

        //下方备选单词
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);

        rvChooseWords.setLayoutManager(layoutManager);
        // getChooseWords must run before initVacancyListAndCheckWordsList, because it fills words,
        // which that method loops over.
        studyWordWordsChooseAdapter = new StudyWordWordsChooseAdapter(getChooseWords(), getActivity());
        studyWordWordsChooseAdapter.setOnChooseItemClickListener(this);
        rvChooseWords.setAdapter(studyWordWordsChooseAdapter);

        //准备验证答案的数据
        initVacancyListAndCheckWordsList();
        return view;
    }

    /**
     * 获取下方备选单词：当前句子的单词，加上从其他句子中随机选取的三个单词
     */
    private List<StudyWordWordsChooseAdapter.ChooseWordBean> getChooseWords() {
        List<StudyWordWordsChooseAdapter.ChooseWordBean> chooseWordBeans = new ArrayList<>();
        //放入当前要默写的句子
        words = mCurrSentence.split(" ");
        Log.d("TAG", "分割好的words数组: --->" + words);
        for (String word : words) {
            chooseWordBeans.add(new StudyWordWordsChooseAdapter.ChooseWordBean(word));
        }
        //随机选取其他三个句子
        List<String> wordBeans = new ArrayList<>();
        for (int i = 0; i < mWordBeans.size(); i++) {
            wordBeans.add(mWordBeans.get(i).getWord());
        }
        // Removes the first entry equal to the current sentence so the distractors come from other
        // entries.
        wordBeans.remove(mCurrSentence);
        // Three random indices from RandomUtil, each used below to look up an entry in the reduced
        // list.
        int[] ints = RandomUtil.randomCommon(0, wordBeans.size(), 3);
        for (int i = 0; i < ints.length; i++) {
            String s = wordBeans.get(ints[i]);
            // A multi-word entry contributes only its first word, so each distractor adds exactly
            // one chip; with a three-word sentence the pool holds 3 + 3 = 6 chips.
            if (s.contains(" ")) {
                String[] split = s.split(" ");
                chooseWordBeans.add(new StudyWordWordsChooseAdapter.ChooseWordBean(split[0]));
            } else {
                chooseWordBeans.add(new StudyWordWordsChooseAdapter.ChooseWordBean(s));
            }

        }
        // Shuffling mixes the sentence words with the distractors so their order gives no hint.
        Collections.shuffle(chooseWordBeans);
        return chooseWordBeans;
    }

    /**
     * 初始化单词 ，根据当前下标默写的句子计算长度
     */
    private List<StudyWordWordsAdapter.WordBean> getInitWords() {
        List<StudyWordWordsAdapter.WordBean> wordBeans = new ArrayList<>();
        String[] words = mCurrSentence.split(" ");
        for (String word : words) {
            // The six-space placeholder marks an empty slot, and the other methods test slots
            // against this same string.
            wordBeans.add(new StudyWordWordsAdapter.WordBean("      "));
        }
        return wordBeans;
    }

    /**
     * 准备验证答案的数据checkWord/vacancyList，包括几个空单词，空的位置在哪里
     */
    private void initVacancyListAndCheckWordsList() {
        // At the start every slot is free: for three words vacancyList is [0, 1, 2] and
        // checkWordList holds three placeholders.
        for (int i = 0; i < words.length; i++) {
            vacancyList.add(i);
            checkWordList.add("      ");
        }
        Log.d("TAG", "initVacancyListAndCheckWordsList: --->" + vacancyList + " , " + checkWordList);
    }

    /**
     * 撤销选择，回调
     */
    @Override
    public void onWordItemClick(int i) {
        //验证答案完毕后不能撤销
        if (!studyWordWordsAdapter.isChecked) {
            // Tapping an empty slot does nothing; only a filled slot is cleared.
            if (studyWordWordsAdapter.getWordBeans().get(i).word != "      ") {
                //恢复上方单词
                studyWordWordsAdapter.getWordBeans().get(i).word = "      ";
                studyWordWordsAdapter.notifyDataSetChanged();
                //恢复下方单词
                int choosePositon = wordRelationMap.get(i);
                studyWordWordsChooseAdapter.getChooseWordBeans().get(choosePositon).isChoosed = false;
                studyWordWordsChooseAdapter.notifyItemChanged(choosePositon);
                checkWordList.set(i, "      ");
                // The freed slot is appended unsorted, and onChooseItemClick sorts before taking
                // the smallest. For example, freeing slot 0 from [1, 2] gives [1, 2, 0], and the
                // next chip still lands in slot 0.
                vacancyList.add(i);
                // With a slot empty again the answer is incomplete, so the check button is hidden.
                ivCheckChoose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 选择答案，设置回调
     */
    @Override
    public void onChooseItemClick(int i, String word) {
        // With no free slot, further chip taps are ignored and the chip stays unmarked.
        if (vacancyList.size() == 0) {
            return;
        }
        //标记备选单词为已选择
        studyWordWordsChooseAdapter.getChooseWordBeans().get(i).isChoosed = true;
        studyWordWordsChooseAdapter.notifyItemChanged(i);
        //取vacancyList最小的下标
        Collections.sort(vacancyList);
        // Fills slots left to right. If vacancyList is [1, 2] and chip 4 holding "like" is tapped,
        // slot 1 gets "like", wordRelationMap maps 1 to 4, and vacancyList becomes [2].
        int wordPositon = vacancyList.get(0);
        studyWordWordsAdapter.getWordBeans().get(wordPositon).word = word;
        studyWordWordsAdapter.notifyDataSetChanged();
        //存关系
        wordRelationMap.put(wordPositon, i);
        checkWordList.set(wordPositon, word);
        // Removes by index, which takes out the slot just filled because the list is sorted.
        vacancyList.remove(0);
        //检查是否完整,是则出现确定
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
     * 检查结果
     */
    private void checkAnswer() {
        // Setting isChecked stops onWordItemClick from changing slots after the answer is judged.
        studyWordWordsAdapter.isChecked = true;
        List<StudyWordWordsAdapter.WordBean> wordBeans = studyWordWordsAdapter.getWordBeans();
        // Every slot starts out marked correct, and only the wrong-answer branch marks mismatches
        // false.
        for (StudyWordWordsAdapter.WordBean wordBean : wordBeans) {
            wordBean.isCorrect = true;
        }
        for (int i = 0; i < words.length; i++) {
            sentenceWordsList.add(words[i]);
        }
        //根据答案是否正确设置答案颜色
        if (checkWordList.equals(sentenceWordsList)) {
            // The listener is called without a null test, so setOnChooseListener must have run
            // before the check button can be pressed.
            mOnChooseListener.onChooseInFragD(true);
            ivCheckChoose.setImageResource(R.drawable.speak_ques_correct);
        } else {
            mOnChooseListener.onChooseInFragD(false);
            tvCorrectWord.setVisibility(View.VISIBLE);
            tvCorrectWord.setText(mCurrSentence);
            // correctWordColor is set only in onChangeSkin, and R.color.white is passed alongside
            // it as the default resource.
            SkinManager.loadColorToTV(correctWordColor, tvCorrectWord, R.color.white);
            ivCheckChoose.setImageResource(R.drawable.speak_ques_incorrect);
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            int widthPixels = metric.widthPixels;  // 屏幕宽度（像素）
            // The speaker icon slides to about one ninth of the screen width; for example 1080 /
            // 9.2 = 117.39, which is truncated to x = 117.
            int moveL = (int) (widthPixels / 9.2);
            ObjectAnimator moveOut = ObjectAnimator.ofFloat(ivOptions, "x", moveL);
            moveOut.setDuration(800);
            moveOut.start();
            // The correct sentence fades in over 1600 ms, twice as long as the 800 ms icon slide.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
            alphaAnimation.setDuration(1600);
            tvCorrectWord.startAnimation(alphaAnimation);
            // Compares position by position and marks each slot whose word differs from the
            // sentence word at the same index.
            for (int i = 0; i < sentenceWordsList.size(); i++) {
                if (!sentenceWordsList.get(i).equals(checkWordList.get(i))) {
                    studyWordWordsAdapter.getWordBeans().get(i).isCorrect = false;
                }
            }
        }
        studyWordWordsAdapter.notifyDataSetChanged();
        // Makes the check button unclickable once the answer has been judged.
        ivCheckChoose.setClickable(false);
    }

    /**
     * The host registers here to receive the result from checkAnswer.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
    }

    @Override
    protected void onChangeSkin(String oldSkinName) {
        // A null skin map leaves the stored tails unchanged and only reloads the icons through
        // onResetSkin.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // The tails are kept in fields so the play and playing state changes and onResetSkin can
        // reuse them later.
        checkTail = skinMap.getStudyWordQues().getImage().getCheck();
        playTail = skinMap.getStudyWordQues().getImage().getTitleAudio04().getPlay();
        playingTail = skinMap.getStudyWordQues().getImage().getTitleAudio04().getPlaying();
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);
        correctWordColor = skinMap.getStudyWordQues().getColor().getCorrectWord();
    }

    @Override
    protected void onResetSkin() {
        // Reapplies the stored tails; these are still null if onChangeSkin has never read a skin
        // map.
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
