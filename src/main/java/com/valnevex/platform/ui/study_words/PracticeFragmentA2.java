/*
 * Shows one vocabulary question with three choices: the word's meaning and picture, a speaker
 * button that plays its audio, and three option buttons. The options hold the target word and two
 * other words from the same list, in shuffled order. newInstance packs the word list, the resource
 * prefix and the position into the fragment's arguments, onCreate unpacks them, and onCreateView
 * builds every view and handler from them. A tap on any option marks it right or wrong, reveals
 * the correct option, locks all three and reports the result through OnChooseListener. Skin
 * changes swap the speaker images through SkinManager.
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
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PracticeFragmentA2 extends BaseFragment {

    /**
     * Argument keys; newInstance writes them and onCreate reads them back, so both sides must use
     * the same constant.
     */
    private static final String CURR_POS = "Curr_Pos";
    private static final String WORD_BEANS = "Word_Beans";
    private static final String RES_HEAD = "Res_Head";

    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.iv_word_pic)
    ImageView ivWordPic;
    @BindView(R.id.tv_choose1)
    TextView tvChoose1;
    @BindView(R.id.tv_word_means)
    TextView tvWordMeans;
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

    /**
     * Parallel lists: the option text at index i is judged by the icon at the same index in
     * ivJudges, and the click handler relies on this through indexOf.
     */
    private List<TextView> tvChooses = new ArrayList<>();
    private List<ImageView> ivJudges = new ArrayList<>();
    /**
     * The pool the two wrong choices are drawn from: every word in the list except one copy of the
     * current word.
     */
    private List<WordListJson.ContentBean> mWordBeans;
    private List<String> mOtherWords;
    private String mCurrWord;
    /**
     * Prefix joined directly to each bean's Img and mp3 values to form the image and audio
     * addresses.
     */
    private String mResHead;
    private int mCurrPos;
    /**
     * Skin image tails for the idle and playing speaker; both stay null until onChangeSkin finds a
     * skin map.
     */
    private String playTail;
    private String playingTail;
    private OnChooseListener mOnChooseListener;

    /**
     * The cast requires the caller to pass an ArrayList of Parcelable beans; any other List type
     * fails here with ClassCastException.
     */
    public static PracticeFragmentA2 newInstance(List<WordListJson.ContentBean> wordBeans, String resHead, int currPos) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(WORD_BEANS, (ArrayList<? extends Parcelable>) wordBeans);
        args.putString(RES_HEAD, resHead);
        args.putInt(CURR_POS, currPos);

        PracticeFragmentA2 fragmentA = new PracticeFragmentA2();
        fragmentA.setArguments(args);
        return fragmentA;
    }

    /**
     * Assumes the fragment was built by newInstance; without those arguments getArguments()
     * returns null and these reads throw.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWordBeans = getArguments().getParcelableArrayList(WORD_BEANS);
        mResHead = getArguments().getString(RES_HEAD);
        mCurrPos = getArguments().getInt(CURR_POS);
    }

    /**
     * Collects every word, then removes only the first entry equal to mCurrWord, so it must run
     * after mCurrWord is set. Example: [cat, dog, cat, sun] with current word cat gives [dog, cat,
     * sun].
     */
    private List<String> getOtherWords() {
        List<String> otherWords = new ArrayList<>();
        for (WordListJson.ContentBean wordBean : mWordBeans) {
            otherWords.add(wordBean.word);
        }
        otherWords.remove(mCurrWord);
        return otherWords;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_word_practice_a, container, false);
        ButterKnife.bind(this, inflate);

        // The options use the medium face and the meaning uses the bold one; both are loaded from
        // the activity's assets each time the view is built.
        Typeface bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface medium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
        tvChoose1.setTypeface(medium);
        tvChoose2.setTypeface(medium);
        tvChoose3.setTypeface(medium);
        tvWordMeans.setTypeface(bold);

        // mCurrPos must be a valid index into mWordBeans, or this get throws.
        final WordListJson.ContentBean currBean = mWordBeans.get(mCurrPos);
        mCurrWord = currBean.word;

        mOtherWords = getOtherWords();
        Log.d("TAG", "otherWords: --->" + mOtherWords.toString());

        Log.e("devlog","frameworksA："+currBean.Cn);
        // The meaning line collapses entirely when the bean has no Cn text.
        if (currBean.Cn != null && !currBean.Cn.isEmpty()) {
            tvWordMeans.setText(currBean.Cn);
            tvWordMeans.setVisibility(View.VISIBLE);
        } else {
            tvWordMeans.setVisibility(View.GONE);
        }

        RequestOptions options = new RequestOptions().transform(new RoundedCorners(DisplayUtil.dp2px(getContext(), 30)));
        // Visibility depends only on Img; the load below is still requested when Img is empty, and
        // the picture simply stays hidden.
        if (currBean.Img.isEmpty()) {
            ivWordPic.setVisibility(View.GONE);
        } else {
            ivWordPic.setVisibility(View.VISIBLE);
        }
        // The SimpleTarget sets the drawable on the ImageView by hand once Glide delivers it.
        Glide.with(getContext()).load(mResHead + currBean.Img).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ivWordPic.setImageDrawable(resource);
            }
        });

        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state serves as the playing flag: unselected means idle,
                // so a tap starts playback, and a tap while selected stops it.
                if (!ivOptions.isSelected()) {
                    ivOptions.setSelected(true);
                    SkinManager.loadTailToIv(playingTail, ivOptions, R.drawable.study_speak_q_playing);
                    MediaPlayerManager.playSound(mResHead + currBean.mp3, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Note: ivOptions有可能为空，请慎重！
                            if (ivOptions == null) return;
                            ivOptions.setSelected(false);
                            SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                        }
                    });
                } else {
                    // Restores the idle image before stopping, so the button is reset even if no
                    // completion callback follows.
                    ivOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                    MediaPlayerManager.stopSoundWithCompletion();
                }
            }
        });

        // Draws two indexes into mOtherWords, so the list needs at least two entries for both get
        // calls to succeed. The current word is added third, and the shuffle spreads all three
        // across the buttons.
        int[] indexes = RandomUtil.randomCommon(0, mOtherWords.size(), 2);
        final String otherWord1 = mOtherWords.get(indexes[0]);
        final String otherWord2 = mOtherWords.get(indexes[1]);
        List<String> words = new ArrayList<>();
        words.add(otherWord1);
        words.add(otherWord2);
        words.add(mCurrWord);
        Collections.shuffle(words);

        tvChoose1.setText(words.get(0));
        tvChoose2.setText(words.get(1));
        tvChoose3.setText(words.get(2));

        tvChooses.add(tvChoose1);
        tvChooses.add(tvChoose2);
        tvChooses.add(tvChoose3);

        ivJudges.add(ivSelect1);
        ivJudges.add(ivSelect2);
        ivJudges.add(ivSelect3);

        // Each listener captures its own TextView, so one handler shape serves all three options.
        for (final TextView tvChoose : tvChooses) {
            tvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvChoose.setSelected(true);
                    String selectWord = tvChoose.getText().toString();
                    int index = tvChooses.indexOf(tvChoose);
                    ivJudges.get(index).setVisibility(View.VISIBLE);

                    // A correct tap shows a selected icon on that option. A wrong tap shows an
                    // unselected icon there, then also reveals a selected icon on every option
                    // whose text equals mCurrWord.
                    if (selectWord.equals(mCurrWord)) {
                        ivJudges.get(index).setSelected(true);
                        // mOnChooseListener is called without a null check, so setOnChooseListener
                        // must run before the user can tap an option.
                        mOnChooseListener.onChooseInFragA(true);
                    } else {
                        ivJudges.get(index).setSelected(false);
                        mOnChooseListener.onChooseInFragA(false);
                        for (TextView tvChooseWord : tvChooses) {
                            if (tvChooseWord.getText().toString().equals(mCurrWord)) {
                                ivJudges.get(tvChooses.indexOf(tvChooseWord)).setSelected(true);
                                ivJudges.get(tvChooses.indexOf(tvChooseWord)).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Disabling every option after the first tap means each question can be
                    // answered only once.
                    for (TextView chooseWord : tvChooses) {
                        chooseWord.setClickable(false);
                    }
                }
            });
        }

        return inflate;
    }

    @Override
    protected void onChangeSkin(String skin) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }

        playTail = skinMap.getStudyWordQues().getImage().getTitleAudio01().getPlay();
        playingTail = skinMap.getStudyWordQues().getImage().getTitleAudio01().getPlaying();

        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    @Override
    protected void onResetSkin() {
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    /**
     * Stores the single receiver of answer results; a later call replaces the earlier one.
     */
    public void setOnChooseListener(OnChooseListener listener) {
        mOnChooseListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives the outcome of a tap: isRight is true only when the tapped option's text equals the
     * current word.
     */
    public interface OnChooseListener {
        void onChooseInFragA(boolean isRight);
    }
}
