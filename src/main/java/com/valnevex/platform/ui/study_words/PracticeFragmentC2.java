/*
 * Runs a spelling exercise for one word from a list. The word's letters, plus three extra alphabet
 * letters, are shuffled into a six-column grid, and tapping a grid letter drops it into the lowest
 * empty slot of a horizontal row as long as the word. Tapping a filled slot sends its letter back
 * to the grid. The slot beans, checkCharList, vacancyList and charToChooseMap must change together
 * on every tap. Once no slot is empty a check button appears, and checking marks wrong slots and
 * reports the result to the OnChooseListener, which must be set before that.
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

import androidx.annotation.NonNull;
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
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both adapter listener interfaces, so taps on the answer row and on the letter grid
 * both arrive here.
 */
public class PracticeFragmentC2 extends BaseFragment implements WordCharsAdapter.OnWordCharItemClickListener, WordCharsChooseAdapter.OnWordChooseItemClickListener {

  @BindView(R.id.iv_options)
  ImageView ivOptions;
  @BindView(R.id.rv_word_chars)
  RecyclerView rvWordChars;
  @BindView(R.id.rv_choose_chars)
  RecyclerView rvChooseChars;
  @BindView(R.id.iv_check_choose)
  ImageView ivCheckChoose;
  @BindView(R.id.tv_correct_word)
  TextView tvCorrectWord;
  @BindView(R.id.tv_word_means)
  TextView tvWordMeans;
  /**
   * Argument keys shared by newInstance and onCreate.
   */
  private static final String CURR_POS = "Curr_Pos";
  private static final String WORD_BEANS = "Word_Beans";
  private static final String RES_HEAD = "Res_Head";
  /**
   * The three tail fields and correctWordColor are filled only by onChangeSkin and stay null until
   * a skin map is applied.
   */
  private String mResHead, mCurrWord, playTail, playingTail, checkTail, correctWordColor;
  private List<WordListJson.ContentBean> mWordBeans;
  private int mCurrPos;
  private WordCharsAdapter wordCharsAdapter;
  private WordCharsChooseAdapter wordCharsChooseAdapter;
  /**
   * Maps a slot index to the grid position whose letter fills it, so emptying the slot can
   * re-enable that grid item.
   */
  private Map<Integer, Integer> charToChooseMap = new HashMap<>();
  /**
   * Indices of empty slots; its size always equals the number of spaces in checkCharList.
   */
  private List<Integer> vacancyList = new ArrayList<>();
  /**
   * The answer typed so far, one entry per slot, with a space marking an empty slot.
   */
  private List<Character> checkCharList = new ArrayList<>();
  private List<Character> mWordCharList = new ArrayList<>();
  private OnChooseListener mOnChooseListener;


  /**
   * Packs the whole word list, the audio path prefix and the index of the word to practise into
   * the arguments.
   */
  public static PracticeFragmentC2 newInstance(@NonNull List<WordListJson.ContentBean> wordBeans,
                                              @Nullable String resHead, int currpos) {
    Bundle bundle = new Bundle();
    // The list must really be an ArrayList of Parcelable beans, or this cast throws
    // ClassCastException.
    bundle.putParcelableArrayList(WORD_BEANS, (ArrayList<? extends Parcelable>) wordBeans);
    bundle.putString(RES_HEAD, resHead);
    bundle.putInt(CURR_POS, currpos);
    PracticeFragmentC2 fragment = new PracticeFragmentC2();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mWordBeans = getArguments().getParcelableArrayList(WORD_BEANS);
    mResHead = getArguments().getString(RES_HEAD);
    mCurrPos = getArguments().getInt(CURR_POS);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_word_practice_c, container, false);
    ButterKnife.bind(this, rootView);
    Typeface typeface_1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
    Typeface typeface_2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
    tvCorrectWord.setTypeface(typeface_2);
    tvWordMeans.setTypeface(typeface_1);
    // mCurrPos must be a valid index into mWordBeans; everything below depends on mCurrWord.
    final WordListJson.ContentBean wordBean = mWordBeans.get(mCurrPos);
    mCurrWord = wordBean.word;
    // Must run after mCurrWord is set: for "cat" it fills vacancyList with 0, 1, 2.
    initVacancyList();
    char[] charArray = mCurrWord.toCharArray();
    for (int i = 0; i < charArray.length; i++) {
      mWordCharList.add(charArray[i]);
    }
    ivOptions.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The selected state doubles as the playing flag, so a second tap stops playback instead
        // of starting it again.
        if (ivOptions.isSelected()) {//正在播放
          MediaPlayerManager.stopSoundWithCompletion();
          ivOptions.setSelected(false);
          SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
        } else {
          MediaPlayerManager.playSound(mResHead + wordBean.mp3, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
              // Playback can end after the view fields have been set to null, so the callback
              // returns early.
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


    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    // initWordChars also fills checkCharList with spaces, so it must run before any tap is
    // handled.
    wordCharsAdapter = new WordCharsAdapter(initWordChars(), getActivity());
    wordCharsAdapter.setOnCharItemClickListener(this);
    rvWordChars.setAdapter(wordCharsAdapter);
    rvWordChars.setLayoutManager(layoutManager);

    // Six columns fit a three-letter word plus its three extra letters in one row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
    rvChooseChars.setLayoutManager(gridLayoutManager);
    wordCharsChooseAdapter = new WordCharsChooseAdapter(getChooseChars(), getActivity());
    wordCharsChooseAdapter.setOnChooseItemClickListener(this);
    rvChooseChars.setAdapter(wordCharsChooseAdapter);

    Log.e("devlog", "frameworksC：" + wordBean.Cn);
    // The meaning row is hidden when the bean's Cn text is null or empty.
    if (wordBean.Cn != null && !wordBean.Cn.isEmpty()) {
      tvWordMeans.setText(wordBean.Cn);
      tvWordMeans.setVisibility(View.VISIBLE);
    } else {
      tvWordMeans.setVisibility(View.GONE);
    }
    return rootView;
  }


  /**
   * Builds one blank slot per letter and mirrors each blank as a space in checkCharList.
   */
  private List<WordCharsAdapter.WordCharBean> initWordChars() {
    List<WordCharsAdapter.WordCharBean> beans = new ArrayList<>();
    for (int j = 0; j < mCurrWord.length(); j++) {
      beans.add(new WordCharsAdapter.WordCharBean(' '));
      checkCharList.add(' ');
    }
    Log.d("TAG", "initWordChars: --->" + checkCharList);
    return beans;
  }

  private List<Character> getWordChars(String word) {
    List<Character> wordChars = new ArrayList<>();
    for (int i = 0; i < word.length(); i++) {
      wordChars.add(word.charAt(i));
    }
    return wordChars;
  }

  /**
   * For "cat" with extra letters x, q, m, the result is six shuffled letters such as [q, a, m, c,
   * t, x], so every letter of the word is offered once.
   */
  public List<Character> getChooseChars() {
    List<Character> wordChars = getWordChars(mCurrWord);
    // Each index picks a letter from the lowercase alphabet string below.
    int[] ints = RandomUtil.randomCommon(0, 26, 3);
    String str = "abcdefghijklmnopqrstuvwxyz";
    wordChars.add(str.charAt(ints[0]));
    wordChars.add(str.charAt(ints[1]));
    wordChars.add(str.charAt(ints[2]));
    Collections.shuffle(wordChars);
    return wordChars;
  }

  private void initVacancyList() {
    for (int i = 0; i < mCurrWord.length(); i++) {
      vacancyList.add(i);
    }
  }


  /**
   * Returns a filled slot's letter to the grid: for slot 0 holding 'a' from grid position 4, item
   * 4 is re-enabled, 0 rejoins vacancyList and the slot turns blank again.
   */
  @Override
  public void onCharItemClick(int pos) {
    // Once the answer has been checked, slots can no longer be emptied.
    if (!wordCharsAdapter.isChecked) {
      if (wordCharsAdapter.getWordCharBeans().get(pos).aChar != ' ') {
        int i = charToChooseMap.get(pos);
        wordCharsChooseAdapter.getChooseBeanList().get(i).isChoosed = false;
        wordCharsChooseAdapter.notifyDataSetChanged();
        vacancyList.add(pos);
        wordCharsAdapter.getWordCharBeans().get(pos).aChar = ' ';
        wordCharsAdapter.notifyDataSetChanged();
        checkCharList.set(pos, ' ');
        // Hides the check button, because the answer has a gap again.
        ivCheckChoose.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Fills the lowest empty slot with the tapped letter: with vacancyList [2, 0] and grid position
   * 4 holding 'a', slot 0 gets 'a' and 0→4 is recorded.
   */
  @Override
  public void onChooseItemClick(int pos, char aChar) {
    // When every slot is full the tap is ignored, and this also blocks input after checking.
    if (vacancyList.size() == 0) {
      return;
    }
    // onCharItemClick appends returned indices at the end, so sorting is what makes the leftmost
    // gap fill first.
    Collections.sort(vacancyList);
    int i = vacancyList.get(0);
    vacancyList.remove(0);
    wordCharsAdapter.getWordCharBeans().get(i).aChar = aChar;
    wordCharsAdapter.notifyDataSetChanged();
    charToChooseMap.put(i, pos);

    //放进来
    checkCharList.set(i, aChar);

    wordCharsChooseAdapter.getChooseBeanList().get(pos).isChoosed = true;
    wordCharsChooseAdapter.notifyDataSetChanged();

    // No spaces left means every slot holds a letter; the listener is attached again each time the
    // row becomes full.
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

  /**
   * Every slot is first marked correct, and on a wrong answer only the mismatched positions are
   * switched back.
   */
  private void checkAnswer() {
    wordCharsAdapter.isChecked = true;
    for (WordCharsAdapter.WordCharBean bean : wordCharsAdapter.getWordCharBeans()) {
      bean.isCorrect = true;
    }
    // The two character lists are compared element by element, so both the letters and their order
    // must match.
    if (checkCharList.equals(mWordCharList)) {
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
      // On a 1080-pixel-wide screen, 1080 / 9.2 = 117.39 is truncated to 117, the x position the
      // play button slides to.
      int width_2 = (int) (dm.widthPixels / 9.2);
      ObjectAnimator animator = ObjectAnimator.ofFloat(ivOptions, "x", width_2);
      animator.setDuration(800);
      animator.start();
      AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
      alphaAnimation.setDuration(1600);
      tvCorrectWord.startAnimation(alphaAnimation);
      // For "cat" answered as "cta", positions 1 and 2 differ and are flagged incorrect.
      for (int i = 0; i < mWordCharList.size(); i++) {
        if (mWordCharList.get(i).equals(checkCharList.get(i))) {
          continue;
        } else {
          wordCharsAdapter.getWordCharBeans().get(i).isCorrect = false;
        }
      }
    }
    wordCharsAdapter.notifyDataSetChanged();
    // Makes the check a one-time action for this fragment.
    ivCheckChoose.setClickable(false);
  }

  /**
   * Must be called before the answer is checked, since checkAnswer calls the listener directly.
   */
  public void setOnChooseListener(OnChooseListener onChooseListener) {
    mOnChooseListener = onChooseListener;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Stores the skin's image tails and correct-word colour for later use by the play callback and
   * checkAnswer; with no skin map it reverts instead.
   */
  @Override
  protected void onChangeSkin(String skinPath) {
    SkinMapJson skinMapJson = SkinManager.getSkinMap();
    if (skinMapJson == null) {
      onResetSkin();
      return;
    }
    SkinMapJson.StudyWordQuesBean studyWordQues = skinMapJson.getStudyWordQues();
    checkTail = studyWordQues.getImage().getCheck();
    playTail = studyWordQues.getImage().getTitleAudio03().getPlay();
    playingTail = studyWordQues.getImage().getTitleAudio03().getPlaying();
    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);
    correctWordColor = studyWordQues.getColor().getCorrectWord();
  }

  /**
   * Reloads both icons from whatever tails are currently stored, passing the bundled drawables
   * alongside.
   */
  @Override
  protected void onResetSkin() {
    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    SkinManager.loadTailToIv(checkTail, ivCheckChoose, R.drawable.word_ques_check);
  }

  /**
   * Receives whether the checked answer matched the word.
   */
  public interface OnChooseListener {
    void onChooseInFragC(boolean isRight);
  }
}
