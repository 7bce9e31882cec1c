/*
 * Runs a spelling exercise for one word: the word's letters appear as blank slots, and a
 * six-column grid offers those letters plus three random ones, shuffled. Tapping a grid letter
 * fills the leftmost blank slot; tapping a filled slot empties it and frees its grid letter. When
 * no slot is blank, a check button appears. Checking compares the slots with the word and reports
 * the result to OnChooseListener; on a miss it also shows the correct word and flags the wrong
 * slots. A separate button plays or stops the word's audio, and the skin callbacks choose that
 * button's icons.
 */
package com.valnevex.platform.ui.study_words;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.valnevex.platform.bean.WordListJson;
import com.valnevex.platform.utils.RandomUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PracticeFragmentC extends BaseFragment implements WordCharsAdapter.OnWordCharItemClickListener, WordCharsChooseAdapter.OnWordChooseItemClickListener {

    /**
     * Argument keys shared by newInstance and onCreate; both must use the same keys for the values
     * to round-trip.
     */
    private static final String WORD_BEANS = "Word_Beans";
    private static final String RES_HEAD = "Res_Head";
    private static final String CURR_POS = "Curr_Pos";

    @BindView(R.id.rv_word_chars)
    RecyclerView rvWordChars;
    @BindView(R.id.rv_choose_chars)
    RecyclerView rvChooseChars;
    @BindView(R.id.iv_options)
    ImageView ivOptions;

    @BindView(R.id.tv_word_means)
    TextView tvWordMeans;
    @BindView(R.id.tv_correct_word)
    TextView tvCorrectWord;
    @BindView(R.id.iv_check_choose)
    ImageView ivCheckChoose;

    private List<WordListJson.ContentBean> mWordBeans;
    private String mResHead;
    private int mCurrPos;

    private WordCharsAdapter wordCharsAdapter;
    private WordCharsChooseAdapter wordCharsChooseAdapter;

    /**
     * Maps a slot index to the grid position whose letter fills it, so emptying a slot knows which
     * grid letter to mark unused again.
     */
    private Map<Integer, Integer> charToChooseMap = new HashMap<>();

    /**
     * Indices of currently blank slots; after sorting, its first entry is the slot the next grid
     * tap fills.
     */
    private List<Integer> vacancyList = new ArrayList<>();
    /**
     * Letters currently in the slots, with ' ' marking a blank; it is compared against
     * mWordCharList at check time.
     */
    private List<Character> checkCharList = new ArrayList<>();
    private List<Character> mWordCharList = new ArrayList<>();
    private String mCurrWord;

    /**
     * Skin image and colour names filled in by onChangeSkin; they stay null until a skin map is
     * present.
     */
    private String playTail;
    private String playingTail;
    private String checkTail;
    private String correctWordColor;

    /**
     * The list is cast to ArrayList to store it in the Bundle, so callers must pass an ArrayList
     * or the cast throws ClassCastException.
     */
    public static PracticeFragmentC newInstance(List<WordListJson.ContentBean> wordBeans, String resHead, int currPos) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(WORD_BEANS, (ArrayList<? extends Parcelable>) wordBeans);
        args.putString(RES_HEAD, resHead);
        args.putInt(CURR_POS, currPos);
        PracticeFragmentC fragment = new PracticeFragmentC();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads back the values newInstance stored, so the fragment must be created through
     * newInstance or getArguments returns null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWordBeans = getArguments().getParcelableArrayList(WORD_BEANS);
        mResHead = getArguments().getString(RES_HEAD);
        mCurrPos = getArguments().getInt(CURR_POS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_practice_c, container, false);
        ButterKnife.bind(this, view);

        Typeface typeface_bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");

        Typeface typeface_medium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
        tvCorrectWord.setTypeface(typeface_medium);
        tvWordMeans.setTypeface(typeface_bold);

        // mCurrPos must be a valid index into mWordBeans, because the whole exercise is built from
        // that single bean.
        final WordListJson.ContentBean wordBean = mWordBeans.get(mCurrPos);
        mCurrWord = wordBean.word;


        // Marks every slot index as blank before any adapter is built; for "cat" this gives [0, 1,
        // 2].
        initVacancyList();


        for (char c : mCurrWord.toCharArray()) {
            mWordCharList.add(c);
        }


        // The selected state of ivOptions records whether audio is playing. A tap while selected
        // stops playback and restores the play icon. A tap otherwise starts the clip, found under
        // mResHead by the MD5 of the bean's mp3 name, and shows the playing icon.
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ivOptions.isSelected()) {
                    MediaPlayerManager.stopSoundWithCompletion();
                    ivOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                } else {
                    MediaPlayerManager.playSound(mResHead + "/" + ToMD5.md5(wordBean.mp3),
                            new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    // Playback can finish after the view field has become null, so
                                    // the callback returns early rather than touching a missing
                                    // view.
                                    if (ivOptions == null) return;
                                    ivOptions.setSelected(false);
                                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                                }
                            });
                    ivOptions.setSelected(true);
                    SkinManager.loadTailToIv(playingTail, ivOptions, R.drawable.study_speak_q_playing);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // initWordChars also fills checkCharList with one blank per letter, so it must run before
        // any grid tap reaches onChooseItemClick.
        wordCharsAdapter = new WordCharsAdapter(initWordChars(), getActivity());
        wordCharsAdapter.setOnCharItemClickListener(this);
        rvWordChars.setAdapter(wordCharsAdapter);
        rvWordChars.setLayoutManager(linearLayoutManager);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvChooseChars.setLayoutManager(gridLayoutManager);

        wordCharsChooseAdapter = new WordCharsChooseAdapter(getChooseChars(), getActivity());
        wordCharsChooseAdapter.setOnChooseItemClickListener(this);
        rvChooseChars.setAdapter(wordCharsChooseAdapter);

        Log.e("devlog", "frameworksC：" + wordBean.Cn);
        if (wordBean.Cn != null &&
                !wordBean.Cn.isEmpty()) {
            tvWordMeans.setText(wordBean.Cn);
            tvWordMeans.setVisibility(View.VISIBLE);
        } else {
            tvWordMeans.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Builds one blank slot bean per letter and adds a matching ' ' to checkCharList, keeping the
     * two lists the same length as the word.
     */
    private List<WordCharsAdapter.WordCharBean> initWordChars() {
        List<WordCharsAdapter.WordCharBean> wordCharBeans = new ArrayList<>();
        for (int i = 0; i < mCurrWord.length(); i++) {
            wordCharBeans.add(new WordCharsAdapter.WordCharBean(' '));

            checkCharList.add(' ');
        }
        Log.d("TAG", "initWordChars: --->" + checkCharList);
        return wordCharBeans;
    }

    private List<Character> getWordChars(String word) {
        List<Character> wordChars = new ArrayList<>();
        for (int i = 0; i < word.length(); i++)
            wordChars.add(word.charAt(i));
        return wordChars;
    }

    /**
     * Returns the word's letters plus three alphabet letters picked by RandomUtil.randomCommon,
     * shuffled together. For "cat" the grid holds six letters. Nothing excludes picks that repeat
     * the word's own letters.
     */
    public List<Character> getChooseChars() {
        List<Character> chooseBeans = getWordChars(mCurrWord);

        // 单词字母之外再加3个随机干扰字母
        String ALPHABET = "abcdefghijklmnopqrstuvwxyz";
        int[] choose = RandomUtil.randomCommon(0, ALPHABET.length(), 3);

        chooseBeans.add(ALPHABET.charAt(choose[0]));
        chooseBeans.add(ALPHABET.charAt(choose[1]));
        chooseBeans.add(ALPHABET.charAt(choose[2]));
        Collections.shuffle(chooseBeans);
        return chooseBeans;
    }

    private void initVacancyList() {
        for (int i = 0; i < mCurrWord.length(); i++) {
            vacancyList.add(i);
        }
    }

    /**
     * Ignored once the answer has been checked, because isChecked freezes the slots.
     */
    @Override
    public void onCharItemClick(int wordCharPos) {
        if (wordCharsAdapter.isChecked) {
            return;
        }
        WordCharsAdapter.WordCharBean wordCharBean = wordCharsAdapter.getWordCharBeans().get(wordCharPos);
        // Only a filled slot reacts. It frees its grid letter, returns its index to vacancyList,
        // blanks the slot and its checkCharList entry, and hides the check button, since the
        // answer is no longer complete.
        if (wordCharBean.aChar != ' ') {  //已选字母，则点击去除

            //恢复选择位置的状态
            int chooseCharPos = charToChooseMap.get(wordCharPos);
            WordCharsChooseAdapter.ChooseBean chooseBean = wordCharsChooseAdapter.getChooseBeanList().get(chooseCharPos);
            chooseBean.isChoosed = false;
            wordCharsChooseAdapter.notifyDataSetChanged();

            //恢复空位置
            vacancyList.add(wordCharPos);

            //恢复选择列表状态
            wordCharBean.aChar = ' ';
            wordCharsAdapter.notifyDataSetChanged();

            checkCharList.set(wordCharPos, ' ');

            ivCheckChoose.setVisibility(View.GONE);

        }
    }

    /**
     * Fills the lowest-index blank slot with the tapped letter. It records which grid position
     * filled the slot, marks that grid letter used, and shows the check button once no blank is
     * left.
     */
    @Override
    public void onChooseItemClick(int pos, char aChar) {
        // With all slots filled, further grid taps do nothing until a slot is emptied.
        if (vacancyList.size() == 0) {
            return;
        }
        // Sorting keeps the fill order left to right after slots are freed in any order. For
        // example, if slot 2 and then slot 0 are emptied, vacancyList [2, 0] becomes [0, 2], and
        // the next letter goes into slot 0.
        Collections.sort(vacancyList);
        int wordCharPos = vacancyList.get(0);
        vacancyList.remove(0);  //移除最前的空位

        //填入空位
        WordCharsAdapter.WordCharBean wordCharBean = wordCharsAdapter.getWordCharBeans().get(wordCharPos);
        wordCharBean.aChar = aChar;
        wordCharsAdapter.notifyDataSetChanged();

        charToChooseMap.put(wordCharPos, pos);

        //选择checkChar
        checkCharList.set(wordCharPos, aChar);

        //选择后修改状态
        WordCharsChooseAdapter.ChooseBean chooseBean = wordCharsChooseAdapter.getChooseBeanList().get(pos);
        chooseBean.isChoosed = true;
        wordCharsChooseAdapter.notifyDataSetChanged();

        // checkCharList has no ' ' only when every slot holds a letter; the click listener is set
        // again on each completion.
        if (!checkCharList.contains(' ')) { //无空格
            ivCheckChoose.setVisibility(View.VISIBLE);
            ivCheckChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //检查答案
                    checkAnswer();
                }
            });
        }
    }

    /**
     * Locks the slots, then marks every slot correct first so that only mismatches need to be
     * flipped afterwards.
     */
    private void checkAnswer() {
        wordCharsAdapter.isChecked = true;
        for (WordCharsAdapter.WordCharBean wordCharBean : wordCharsAdapter.getWordCharBeans()) {
            wordCharBean.isCorrect = true;
        }

        // List equality compares the Character entries position by position, so the slot letters
        // must match the word exactly and in order.
        if (checkCharList.equals(mWordCharList)) {
            // mOnChooseListener must have been set through setOnChooseListener before checking,
            // because it is called without a null test.
            mOnChooseListener.onChooseInFragC(true);
            ivCheckChoose.setImageResource(R.drawable.speak_ques_correct);

        } else {
            mOnChooseListener.onChooseInFragC(false);

            tvCorrectWord.setVisibility(View.VISIBLE);
            tvCorrectWord.setText(mCurrWord);
            SkinManager.loadColorToTV(correctWordColor, tvCorrectWord, R.color.white);
            ivCheckChoose.setImageResource(R.drawable.speak_ques_incorrect);


            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Moves the audio button to about a ninth of the screen width; on a 1080-pixel-wide
            // display, 1080 / 9.2 truncates to x = 117.
            int width = (int) (dm.widthPixels / 9.2);
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivOptions, "x", width);
            animator.setDuration(800);
            animator.start();


            final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(1600);
            tvCorrectWord.startAnimation(alphaAnimation);

            // Flags each slot whose letter differs from the word's letter at the same index; both
            // lists have the word's length.
            for (int i = 0; i < mWordCharList.size(); i++) {
                if (!mWordCharList.get(i).equals(checkCharList.get(i))) {
                    WordCharsAdapter.WordCharBean wordCharBean = wordCharsAdapter.getWordCharBeans().get(i);
                    wordCharBean.isCorrect = false;
                }
            }
        }

        wordCharsAdapter.notifyDataSetChanged();
        // Stops further checks, which together with isChecked makes the result final for this
        // fragment.
        ivCheckChoose.setClickable(false);
    }

    private OnChooseListener mOnChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Implemented by the host to receive true or false when the learner checks a completed answer.
     */
    public interface OnChooseListener {
        void onChooseInFragC(boolean isCorrect);
    }

    /**
     * Without a skin map it falls back to onResetSkin. Otherwise it stores the check, play and
     * playing image names and the correct-word colour, then applies the check and play images
     * right away.
     */
    @Override
    protected void onChangeSkin(String curSkinDir) {

        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }

        SkinMapJson.StudyWordQuesBean studyWordQues = skinMap.getStudyWordQues();

        checkTail = studyWordQues.getImage().getCheck();
        playTail = studyWordQues.getImage().getTitleAudio03().getPlay();
        playingTail = studyWordQues.getImage().getTitleAudio03().getPlaying();

        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);

        correctWordColor = studyWordQues.getColor().getCorrectWord();

    }

    /**
     * Reloads both icons using the stored names, passing the built-in drawables as the fallback
     * resources.
     */
    @Override
    protected void onResetSkin() {
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);
    }
}
