/*
 * A spelling practice screen for one word: the word appears as a row of blank slots, and a
 * six-column grid offers the word's own letters plus three random lowercase letters, shuffled.
 * Tapping a grid letter fills the leftmost blank slot, and tapping a filled slot sends its letter
 * back to the grid. The two click handlers keep vacancyList, charToChooseMap and checkCharList in
 * step with the two adapters. Once no slot is blank a check image appears; tapping it compares the
 * filled letters with the word, reports the result through OnChooseListener and marks the wrong
 * slots. Create it with newInstance, and call setOnChooseListener before the user can check.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyPracticeFragmentC extends BaseFragment implements StudyWordCharsAdapter.OnWordCharItemClickListener, StudyWordCharsChooseAdapter.OnWordChooseItemClickListener {
    /**
     * Maps a filled slot index to the grid index of the letter in it, so onCharItemClick can
     * un-choose that grid item; the entry is overwritten when the slot is filled again.
     */
    private Map<Integer, Integer> charToChooseMap = new HashMap<>();// word char位置 -> choose char位置（从0开始）
    /**
     * Indexes of blank slots: onChooseItemClick sorts the list and takes the smallest, and
     * onCharItemClick appends a freed slot.
     */
    private List<Integer> vacancyList = new ArrayList<>();//空缺的word char位置
    /**
     * One entry per letter of the word, a space for a blank slot; checkAnswer compares it with
     * mWordCharList using List.equals.
     */
    private List<Character> checkCharList = new ArrayList<>();//用于校验答案
    private List<Character> mWordCharList = new ArrayList<>();
    private OnChooseListener mOnChooseListener;

    private List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> mWordBeans;
    private String mResHead, mCurrWord;
    private int mCurrPos;
    private StudyWordCharsAdapter studyWordCharsAdapter;
    private StudyWordCharsChooseAdapter studyWordCharsChooseAdapter;
    /**
     * Skin values set only in onChangeSkin; the play listener, onResetSkin and checkAnswer read
     * them later.
     */
    private String checkTail;//打钩的皮肤资源
    private String playTail;//喇叭播放
    private String playingTail;//播放中
    private String correctWordColor;//填空正确的字体颜色

    private static final String WORD_BEANS = "Word_Beans";
    private static final String RES_HEAD = "Res_Head";
    private static final String CURR_POS = "Curr_Pos";

    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * Serializable or the cast throws ClassCastException.
     */
    public static StudyPracticeFragmentC newInstance(List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> wordBeans, String resHead, int pos) {

        Bundle args = new Bundle();
        args.putSerializable(WORD_BEANS, (Serializable) wordBeans);
        args.putString(RES_HEAD, resHead);
        args.putInt(CURR_POS, pos);
        StudyPracticeFragmentC fragment = new StudyPracticeFragmentC();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what newInstance stored; a fragment built without these arguments fails here.
        mWordBeans = (List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean>) getArguments().getSerializable(WORD_BEANS);
        mResHead = getArguments().getString(RES_HEAD);
        mCurrPos = getArguments().getInt(CURR_POS);
    }

    @BindView(R.id.iv_options)
    ImageView ivOptions;//喇叭
    @BindView(R.id.rv_word_chars)
    RecyclerView rvWordChars;//单词所有的字符
    @BindView(R.id.rv_choose_chars)
    RecyclerView rvChooseChars;//选择的字符
    @BindView(R.id.iv_check_choose)
    ImageView ivCheckChoose;//打钩
    @BindView(R.id.tv_correct_word)
    TextView tvCorrectWord;//填空正确的单词
    @BindView(R.id.tv_word_means)
    TextView tvWordMeans;//单词的中文意义

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_practice_c, container, false);
        ButterKnife.bind(this, view);
        //本地字体
        Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface typefaceMedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
        tvCorrectWord.setTypeface(typefaceMedium);
        tvWordMeans.setTypeface(typefaceBold);
        // mCurrPos picks the word to practise; final so the anonymous play listener can use it.
        final GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean contentBean = mWordBeans.get(mCurrPos);
        mCurrWord = contentBean.getWord();
        // Must run after mCurrWord is set, because it adds one slot index per letter.
        initVacancyList();
        for (char c : mCurrWord.toCharArray()) {
            mWordCharList.add(c);
        }

        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state marks playback in progress, so a second tap stops the sound
                // and restores the play icon.
                if (ivOptions.isSelected()) {//正在播放
                    MediaPlayerManager.stopSoundWithCompletion();
                    ivOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                } else {
                    // The sound path is mResHead with the word's mp3 name appended.
                    MediaPlayerManager.playSound(mResHead + contentBean.getMp3(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The view field is null once the bindings are cleared, so a sound
                            // that finishes after the view is gone is ignored.
                            if (ivOptions == null) {
                                return;
                            }
                            ivOptions.setSelected(false);
                            SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                        }
                    });
                    ivOptions.setSelected(true);
                    SkinManager.loadTailToIv(playingTail, ivOptions, R.drawable.study_speak_q_playing);
                }
            }
        });

        // Horizontal row of letter slots, one per character of the word.
        LinearLayoutManager wordCharsLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        studyWordCharsAdapter = new StudyWordCharsAdapter(initWordChars(), getActivity());
        studyWordCharsAdapter.setOnCharItemClickListener(this);
        rvWordChars.setAdapter(studyWordCharsAdapter);
        rvWordChars.setLayoutManager(wordCharsLayoutManager);

        // Six choices per row; a five-letter word gives eight choices, which fill one row of six
        // and one of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvChooseChars.setLayoutManager(gridLayoutManager);
        studyWordCharsChooseAdapter = new StudyWordCharsChooseAdapter(getChooseChars(), getActivity());
        studyWordCharsChooseAdapter.setOnChooseItemClickListener(this);
        rvChooseChars.setAdapter(studyWordCharsChooseAdapter);

        Log.e("lisi", "frameworksC：" +contentBean.getCn());
        // The meaning line is shown only when the text is non-empty; otherwise it takes no space.
        if (contentBean.getCn() != null && !contentBean.getCn().isEmpty()) {
            tvWordMeans.setText(contentBean.getCn());
            tvWordMeans.setVisibility(View.VISIBLE);
        } else {
            tvWordMeans.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Adds a blank slot bean and a space to checkCharList for each letter, so checkCharList is
     * sized before any click handler calls set on it.
     */
    private List<StudyWordCharsAdapter.WordCharBean> initWordChars() {
        List<StudyWordCharsAdapter.WordCharBean> wordCharBeans = new ArrayList<>();
        for (int i = 0; i < mCurrWord.length(); i++) {
            wordCharBeans.add(new StudyWordCharsAdapter.WordCharBean(' '));
            checkCharList.add(' ');
        }
        Log.d("TAG", "initWordChars: --->" + checkCharList);
        return wordCharBeans;
    }

    private List<Character> getWordChars(String word) {
        List<Character> chars = new ArrayList<>();
        for (int i = 0; i < word.length(); i++) {
            chars.add(word.charAt(i));
        }
        return chars;
    }

    /**
     * For "cat" the list is c, a, t plus three random letters, six items in random order; a random
     * letter may repeat one already in the word.
     */
    public List<Character> getChooseChars() {
        List<Character> list = getWordChars(mCurrWord);
        //单词字符外再加3个随机字母作为干扰项
        int[] indexes = RandomUtil.randomCommon(0, 26, 3);
        list.add("abcdefghijklmnopqrstuvwxyz".charAt(indexes[0]));
        list.add("abcdefghijklmnopqrstuvwxyz".charAt(indexes[1]));
        list.add("abcdefghijklmnopqrstuvwxyz".charAt(indexes[2]));

        Collections.shuffle(list);
        return list;
    }

    //所有的空缺位置，初始为所有的位置
    private void initVacancyList() {
        for (int i = 0; i < mCurrWord.length(); i++) {
            vacancyList.add(i);
        }
    }

    @Override
    public void onCharItemClick(int charPosition) {
        // After checkAnswer the slots are locked and no letter can be taken back.
        if (studyWordCharsAdapter.isChecked) return;//已经校验
        // A blank slot holds no letter to return.
        if (studyWordCharsAdapter.getWordCharBeans().get(charPosition).aChar == ' ') {//空缺，不处理
            return;
        }

        //将字符返回给选项
        int choosePosition = charToChooseMap.get(charPosition);
        studyWordCharsChooseAdapter.getChooseBeanList().get(choosePosition).isChoosed = false;
        studyWordCharsChooseAdapter.notifyDataSetChanged();
        vacancyList.add(charPosition);
        studyWordCharsAdapter.getWordCharBeans().get(charPosition).aChar = ' ';
        studyWordCharsAdapter.notifyDataSetChanged();
        checkCharList.set(charPosition, ' ');

        // The word now has a gap, so the check image is hidden until every slot is filled again.
        ivCheckChoose.setVisibility(View.GONE);//隐藏打钩
    }

    @Override
    public void onChooseItemClick(int choosePosition, char aChar) {
        // All slots are full, so extra grid taps are ignored.
        if (vacancyList.size() == 0) {
            return;
        }
        // Sorting makes the leftmost gap fill first: with five slots full, removing slot 3 and
        // then slot 1 leaves [3, 1], sorted to [1, 3], so the next letter goes into slot 1.
        Collections.sort(vacancyList);
        int charPosition = vacancyList.get(0);
        vacancyList.remove(0);
        studyWordCharsAdapter.getWordCharBeans().get(charPosition).aChar = aChar;
        studyWordCharsAdapter.notifyDataSetChanged();

        // Records which grid item filled the slot so onCharItemClick can undo it, then greys out
        // that grid item.
        charToChooseMap.put(charPosition, choosePosition);
        checkCharList.set(charPosition, aChar);
        studyWordCharsChooseAdapter.getChooseBeanList().get(choosePosition).isChoosed = true;
        studyWordCharsChooseAdapter.notifyDataSetChanged();

        //没有空缺显示打钩
        if (!checkCharList.contains(' ')) {
            ivCheckChoose.setVisibility(View.VISIBLE);
            ivCheckChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAnswer();
                }
            });
        }
    }

    private void checkAnswer() {
        // Locks the slots; every bean is first marked correct and only wrong positions are cleared
        // in the incorrect branch.
        studyWordCharsAdapter.isChecked = true;//点击后设置为已校验
        for (StudyWordCharsAdapter.WordCharBean wordCharBean : studyWordCharsAdapter.getWordCharBeans()) {
            wordCharBean.isCorrect = true;
        }
        // Both lists hold one Character per letter, so equality means every slot matches the word
        // in order.
        if (checkCharList.equals(mWordCharList)) {
            mOnChooseListener.onChooseInFragC(true);
            ivCheckChoose.setImageResource(R.drawable.speak_ques_correct);
        } else {
            mOnChooseListener.onChooseInFragC(false);
            // On a wrong answer the full word is shown in the skin colour and faded in while the
            // speaker slides aside.
            tvCorrectWord.setVisibility(View.VISIBLE);
            tvCorrectWord.setText(mCurrWord);
            SkinManager.loadColorToTV(correctWordColor, tvCorrectWord,R.color.white);
            ivCheckChoose.setImageResource(R.drawable.speak_ques_incorrect);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // The speaker moves to x = width / 9.2; on a 1080-pixel-wide screen that is 117.
            int x = (int) (width / 9.2);
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(ivOptions, "x", x);//喇叭移动
            mAnimator.setDuration(800);
            mAnimator.start();
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(1600);
            tvCorrectWord.startAnimation(alphaAnimation);//tvCorrectWord淡入
            // Marks each slot whose letter differs from the word at the same position.
            for (int i = 0; i < mWordCharList.size(); i++) {
                if (!mWordCharList.get(i).equals(checkCharList.get(i))) {
                    studyWordCharsAdapter.getWordCharBeans().get(i).isCorrect = false;
                }
            }
        }
        studyWordCharsAdapter.notifyDataSetChanged();
        // Prevents a second check after one result has been reported.
        ivCheckChoose.setClickable(false);//点击一次后，不可重复点击
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }

    public interface OnChooseListener {
        void onChooseInFragC(boolean isCorrect);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Without a skin map it falls back to onResetSkin; otherwise it stores the image tails and
     * colour and applies them to the speaker and check images.
     */
    @Override
    protected void onChangeSkin(String skinName) {
        //具体修改皮肤的代码
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinMapJson.StudyWordQuesBean studyWordQuesBean = skinMap.getStudyWordQues();
        checkTail = studyWordQuesBean.getImage().getCheck();
        playTail = studyWordQuesBean.getImage().getTitleAudio03().getPlay();
        playingTail = studyWordQuesBean.getImage().getTitleAudio03().getPlaying();
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);
        correctWordColor = studyWordQuesBean.getColor().getCorrectWord();
    }

    @Override
    protected void onResetSkin() {
        //恢复皮肤
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);
    }

}
