/*
 * Shows one word-practice question: the word at the current position, a button that plays that
 * word's audio, and three picture choices. The choices are two entries picked at random from the
 * rest of the list plus the current entry, in shuffled order. newInstance packs the list, resource
 * prefix and position into arguments, onCreate reads them back, and onCreateView builds the whole
 * question from them. Choices are matched to the correct entry by comparing both Img and Cn.
 * Tapping a choice marks it right or wrong, reports the result through OnChooseListener, reveals
 * the right slot after a wrong pick, and makes every choice unclickable.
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
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PracticeFragmentB extends BaseFragment {

    /**
     * Argument keys shared by newInstance (write) and onCreate (read), so both must use the same
     * constants.
     */
    private static final String WORDS_BEAN = "Words_Bean";
    private static final String RES_HEAD = "ResHead";
    private static final String CURR_POS = "Curr_Pos";
    /**
     * Full word list from the arguments; mCurrPos indexes into it, so it must be a valid index
     * here.
     */
    private List<WordListJson.ContentBean> mWordBeans;
    private String mResHead;
    private int mCurrPos;
    /**
     * Every entry except the current one, rebuilt by getOtherPics in onCreateView; the two wrong
     * choices are drawn from it.
     */
    private List<WordListJson.ContentBean> mOtherPics = new ArrayList<>();
    private List<String> mOtherPicsMeans = new ArrayList<>();
    /**
     * Set through setOnChooseListener; both click paths call it without a null check, so it must
     * be set before the user can tap a choice.
     */
    private OnChooseListener mOnChooseListener;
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
    @BindView(R.id.iv_choose1)
    ImageView ivChoose1;
    @BindView(R.id.iv_choose2)
    ImageView ivChoose2;
    @BindView(R.id.iv_choose3)
    ImageView ivChoose3;
    /**
     * Maps each choice image to its entry, but an entry is only put here inside that image's Glide
     * load callback, not when the view is built.
     */
    private Map<ImageView, WordListJson.ContentBean> selectRelation = new HashMap<>();
    private List<ImageView> ivChooseList = new ArrayList<>();
    private List<ImageView> ivSelectList = new ArrayList<>();
    private List<TextView> tvMeansList = new ArrayList<>();
    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.rl_layout1)
    PercentRelativeLayout rlLayout1;
    @BindView(R.id.rl_layout2)
    PercentRelativeLayout rlLayout2;
    @BindView(R.id.rl_layout3)
    PercentRelativeLayout rlLayout3;
    /**
     * Maps each choice layout to its entry; filled synchronously in onCreateView, unlike
     * selectRelation.
     */
    private Map<PercentRelativeLayout, WordListJson.ContentBean> selectLayoutRelation = new HashMap<>();
    private List<PercentRelativeLayout> ivChooseLayoutList = new ArrayList<>();
    private String mCurrPic;
    private String mCurrWord;
    @BindView(R.id.tv_word)
    TextView tvWord;
    /**
     * Image tails from the skin map for the idle and playing states of the audio button; both stay
     * null until onChangeSkin finds a skin map.
     */
    private String playTail;
    private String playingTail;

    /**
     * Cast to ArrayList of Parcelable, so callers must pass an ArrayList whose elements are
     * Parcelable or a ClassCastException is thrown here.
     */
    public static PracticeFragmentB newInstance(List<WordListJson.ContentBean> wordBeans,
                                                String resHead, int currPos) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(WORDS_BEAN, (ArrayList<? extends Parcelable>) wordBeans);
        bundle.putString(RES_HEAD, resHead);
        bundle.putInt(CURR_POS, currPos);
        PracticeFragmentB fragment = new PracticeFragmentB();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only populated when the fragment was built through newInstance.
        mWordBeans = getArguments().getParcelableArrayList(WORDS_BEAN);
        mResHead = getArguments().getString(RES_HEAD);
        mCurrPos = getArguments().getInt(CURR_POS);
    }

    /**
     * Two entries count as the same only when both Img and Cn are equal, so every copy of the
     * current entry is left out. For example, with list [A, B, C, D] and mCurrPos 2, the result is
     * [A, B, D].
     */
    private List<WordListJson.ContentBean> getOtherPics() {
        List<WordListJson.ContentBean> otherPics = new ArrayList<>();
        for (WordListJson.ContentBean contentBean : mWordBeans) {
            Log.e("devtag", "framgmentB contentBean.Img:" + contentBean.Img + " Cn:" + contentBean.Cn
                    + " Img:" + mWordBeans.get(mCurrPos).Img + " Cn:" + mWordBeans.get(mCurrPos).Cn);
            if (contentBean.Img.equals(mWordBeans.get(mCurrPos).Img) &&
                    contentBean.Cn.equals(mWordBeans.get(mCurrPos).Cn)) continue;
            Log.e("devtag", "framgmentB add");
            otherPics.add(contentBean);
        }
        return otherPics;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_word_practice_b, container, false);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, v);
        Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Poppins-Bold.ttf");
        Typeface typefaceMedium = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Poppins-Medium.ttf");
        tvWord.setTypeface(typefaceMedium);
        tvChoose1.setTypeface(typefaceBold);
        tvChoose2.setTypeface(typefaceBold);
        tvChoose3.setTypeface(typefaceBold);
        // Order 1, 2, 3 here matches the order of the choice images, select marks and layouts, so
        // one slot index addresses all four lists.
        tvMeansList.add(tvChoose1);
        tvMeansList.add(tvChoose2);
        tvMeansList.add(tvChoose3);
        mOtherPicsMeans.clear();
        mOtherPics = getOtherPics();
        // Final so the click listeners below can compare every pick against this entry.
        final WordListJson.ContentBean contentBean = mWordBeans.get(mCurrPos);
        tvWord.setText(contentBean.word);
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of ivOptions doubles as the playing flag: a tap while
                // unselected starts playback, and a tap while selected stops it.
                if (!ivOptions.isSelected()) {
                    SkinManager.loadTailToIv(playingTail, ivOptions, R.drawable.study_speak_q_playing);
                    // The audio path is the resource prefix, a slash, and the MD5 of the entry's
                    // mp3 value; picture paths are built the same way from Img.
                    MediaPlayerManager.playSound(mResHead + "/" + ToMD5.md5(contentBean.mp3),
                            new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Playback can finish after the view is gone, so the bound
                                    // field is checked before the icon is reset.
                                    if (ivOptions == null) return;
                                    ivOptions.setSelected(false);
                                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                                }
                            });
                    ivOptions.setSelected(true);
                } else {
                    ivOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                    // Stopping by tap resets the icon here directly instead of waiting for the
                    // completion callback.
                    MediaPlayerManager.stopSoundWithCompletion();
                }
            }
        });
        // two random distractors plus the current word, in shuffled order
        int[] twoPos = RandomUtil.randomCommon(0, mOtherPics.size(), 2);
        // The two indexes from randomCommon are used directly as positions in mOtherPics, so the
        // list needs at least as many entries as those indexes reach.
        final WordListJson.ContentBean pic1Content = mOtherPics.get(twoPos[0]);
        final WordListJson.ContentBean pic2Content = mOtherPics.get(twoPos[1]);
        mCurrPic = contentBean.Img;
        final List<WordListJson.ContentBean> pics = new ArrayList<>();
        pics.add(pic1Content);
        pics.add(pic2Content);
        pics.add(contentBean);
        // After shuffling, pics index i is slot i+1 on screen, so the correct answer can land in
        // any of the three slots.
        Collections.shuffle(pics);
        // Corner radius is 30dp converted to pixels for the current display.
        RequestOptions requestOptions =
                new RequestOptions()
                        .transform(new RoundedCorners(DisplayUtil.dp2px(getContext(), 30)));
        // Layouts are bound to entries right away, so a tap on a layout always finds its entry.
        selectLayoutRelation.put(rlLayout1, pics.get(0));
        selectLayoutRelation.put(rlLayout2, pics.get(1));
        selectLayoutRelation.put(rlLayout3, pics.get(2));
        // An entry with an empty Img hides its image view, but the Glide load below is still
        // issued for it.
        if (pics.get(0).Img.isEmpty()) {
            ivChoose1.setVisibility(View.GONE);
        } else {
            ivChoose1.setVisibility(View.VISIBLE);
        }
        // Only after this image is ready is ivChoose1 entered in selectRelation.
        Glide.with(getContext()).load(mResHead + "/" + ToMD5.md5(pics.get(0).Img))
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivChoose1.setImageDrawable(resource);
                        selectRelation.put(ivChoose1, pics.get(0));
                    }
                });
        if (pics.get(1).Img.isEmpty()) {
            ivChoose2.setVisibility(View.GONE);
        } else {
            ivChoose2.setVisibility(View.VISIBLE);
        }
        Glide.with(getContext()).load(mResHead + "/" + ToMD5.md5(pics.get(1).Img))
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivChoose2.setImageDrawable(resource);
                        selectRelation.put(ivChoose2, pics.get(1));
                    }
                });
        if (pics.get(2).Img.isEmpty()) {
            ivChoose3.setVisibility(View.GONE);
        } else {
            ivChoose3.setVisibility(View.VISIBLE);
        }
        Glide.with(getContext()).load(mResHead + "/" + ToMD5.md5(pics.get(2).Img))
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivChoose3.setImageDrawable(resource);
                        selectRelation.put(ivChoose3, pics.get(2));
                    }
                });
        // All meaning texts start hidden; the loop below shows only slots whose entry has a
        // non-empty Cn.
        tvChoose1.setVisibility(View.GONE);
        tvChoose2.setVisibility(View.GONE);
        tvChoose3.setVisibility(View.GONE);
        // Each slot finds which of the three entries it holds by testing Img and Cn against each
        // in turn. For example, if pics is [current, pic2, pic1], slot 0 shows contentBean.Cn,
        // slot 1 shows pic2Content.Cn and slot 2 shows pic1Content.Cn.
        for (int i = 0; i < pics.size(); i++) {
            Log.e("devtag", "fragmentB pics.get(i)" + pics.get(i)
                    + " pic1:" + pic1Content.Img
                    + " pic2:" + pic2Content.Img
                    + " mCurrPic:" + mWordBeans.get(mCurrPos).Img
                    + " tvMeans1:" + pic1Content.Cn
                    + " tvMeans2:" + pic2Content.Cn
                    + " wordBean.Cn:" + contentBean.Cn);
            if (pics.get(i).Img.equals(pic1Content.Img) &&
                    pics.get(i).Cn.equals(pic1Content.Cn)) {
                if (!pic1Content.Cn.isEmpty()) {
                    tvMeansList.get(i).setText(pic1Content.Cn);
                    tvMeansList.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvMeansList.get(i).setVisibility(View.GONE);
                }
            } else if (pics.get(i).Img.equals(pic2Content.Img) &&
                    pics.get(i).Cn.equals(pic2Content.Cn)) {
                if (!pic2Content.Cn.isEmpty()) {
                    tvMeansList.get(i).setText(pic2Content.Cn);
                    tvMeansList.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvMeansList.get(i).setVisibility(View.GONE);
                }
            } else if (pics.get(i).Img.equals(contentBean.Img) &&
                    pics.get(i).Cn.equals(contentBean.Cn)) {
                if (!contentBean.Cn.isEmpty()) {
                    tvMeansList.get(i).setText(contentBean.Cn);
                    tvMeansList.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvMeansList.get(i).setVisibility(View.GONE);
                }
            }
        }
        // These lists are filled in slot order so that indexOf on a tapped view gives the same
        // slot index used in pics and ivSelectList.
        ivChooseList.add(ivChoose1);
        ivChooseList.add(ivChoose2);
        ivChooseList.add(ivChoose3);
        ivSelectList.add(ivSelect1);
        ivSelectList.add(ivSelect2);
        ivSelectList.add(ivSelect3);
        ivChooseLayoutList.add(rlLayout1);
        ivChooseLayoutList.add(rlLayout2);
        ivChooseLayoutList.add(rlLayout3);
        // Each layout gets a listener that captures its own layout, used as the key into
        // selectLayoutRelation.
        for (final PercentRelativeLayout relativeLayout : ivChooseLayoutList) {
            Log.e("devtag", "ivSelectList:" + ivSelectList.size()
                    + " ivChooseLayoutList:" + ivChooseLayoutList.size());
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WordListJson.ContentBean chosenBean = selectLayoutRelation.get(relativeLayout);
                    // Slot index 0 to 2 of the tapped layout, used to show its mark.
                    int selectNO = ivChooseLayoutList.indexOf(relativeLayout);
                    ivSelectList.get(selectNO).setVisibility(View.VISIBLE);
                    // The same Img and Cn test as getOtherPics decides correctness; the mark's
                    // selected state then shows right or wrong.
                    if (chosenBean.Img.equals(contentBean.Img) && chosenBean.Cn.equals(contentBean.Cn)) {
                        ivSelectList.get(selectNO).setSelected(true);
                        mOnChooseListener.onChooseInFragB(true);
                    } else {
                        ivSelectList.get(selectNO).setSelected(false);
                        mOnChooseListener.onChooseInFragB(false);
                        // mark the right answer as well
                        for (WordListJson.ContentBean pic : pics) {
                            if (pic.Img.equals(contentBean.Img) && pic.Cn.equals(contentBean.Cn)) {
                                // Slot index of the correct entry in the shuffled list, which
                                // lines up with ivSelectList, so its mark is shown as right next
                                // to the wrong pick.
                                int rightAnswer = pics.indexOf(pic);
                                ivSelectList.get(rightAnswer).setVisibility(View.VISIBLE);
                                ivSelectList.get(rightAnswer).setSelected(true);
                            }
                        }
                    }
                    // After one answer both the images and the layouts stop taking clicks, so a
                    // question is answered only once.
                    for (ImageView imageView : ivChooseList) {
                        imageView.setClickable(false);
                    }
                    for (PercentRelativeLayout layout : ivChooseLayoutList) {
                        layout.setClickable(false);
                    }
                }
            });
        }
        // Same handling as the layout taps, except the entry comes from selectRelation, which
        // holds an image only after its load callback has run.
        for (final ImageView ivChoose : ivChooseList) {
            ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WordListJson.ContentBean chosenBean = selectRelation.get(ivChoose);
                    int selectNO = ivChooseList.indexOf(ivChoose);
                    ivSelectList.get(selectNO).setVisibility(View.VISIBLE);
                    if (chosenBean.Img.equals(contentBean.Img) && chosenBean.Cn.equals(contentBean.Cn)) {
                        ivSelectList.get(selectNO).setSelected(true);
                        mOnChooseListener.onChooseInFragB(true);
                    } else {
                        ivSelectList.get(selectNO).setSelected(false);
                        mOnChooseListener.onChooseInFragB(false);
                        // mark the right answer as well
                        for (WordListJson.ContentBean pic : pics) {
                            if (pic.Img.equals(contentBean.Img) && pic.Cn.equals(contentBean.Cn)) {
                                int rightAnswer = pics.indexOf(pic);
                                ivSelectList.get(rightAnswer).setVisibility(View.VISIBLE);
                                ivSelectList.get(rightAnswer).setSelected(true);
                            }
                        }
                    }
                    for (ImageView imageView : ivChooseList) {
                        imageView.setClickable(false);
                    }
                    for (PercentRelativeLayout layout : ivChooseLayoutList) {
                        layout.setClickable(false);
                    }
                }
            });
        }
        return v;
    }

    @Override
    protected void onChangeSkin(String skinName) {
        // With no skin map the button falls back to onResetSkin; otherwise both audio tails are
        // refreshed before the idle icon is drawn.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        // Only the play tail is drawn now; the playing tail is used later when playback starts.
        playTail = skinMapJson.getStudyWordQues().getImage().getTitleAudio02().getPlay();
        playingTail = skinMapJson.getStudyWordQues().getImage().getTitleAudio02().getPlaying();
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    @Override
    protected void onResetSkin() {
        // Redraws the idle icon from the current playTail with the default play drawable as the
        // fallback argument.
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives true when the picked entry matches the current entry on both Img and Cn, and false
     * otherwise.
     */
    public interface OnChooseListener {
        void onChooseInFragB(boolean isRight);
    }
}
