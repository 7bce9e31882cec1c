/*
 * Shows one word-practice question: the word at mCurrPos, a button that plays its audio, and three
 * picture cards in random order, one holding the word and two drawn from the other words in the
 * list. onCreateView builds it all at once: it collects the other words through getOtherPics,
 * picks two of them, shuffles the three beans, and then ties card slot i to container i, picture
 * i, label i and tick mark i through parallel lists and maps. A tap on a card compares that card's
 * Img and Cn with the target's. It then shows a tick mark, selected when right and unselected when
 * wrong, and when wrong it also marks the right card. It reports the result through
 * OnChooseListener and disables all three cards. The skin callbacks swap the image on the audio
 * button.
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
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PracticeFragmentB2 extends BaseFragment {

    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String WORDS_BEAN = "Words_Bean";
    private static final String RES_HEAD = "ResHead";
    private static final String CURR_POS = "Curr_Pos";

    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.iv_choose1)
    ImageView ivChoose1;
    @BindView(R.id.tv_choose1)
    TextView tvChoose1;
    @BindView(R.id.iv_choose2)
    ImageView ivChoose2;
    @BindView(R.id.tv_choose2)
    TextView tvChoose2;
    @BindView(R.id.iv_choose3)
    ImageView ivChoose3;
    @BindView(R.id.tv_choose3)
    TextView tvChoose3;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.iv_select3)
    ImageView ivSelect3;
    @BindView(R.id.rl_layout3)
    PercentRelativeLayout rlLayout3;
    @BindView(R.id.rl_layout2)
    PercentRelativeLayout rlLayout2;
    @BindView(R.id.rl_layout1)
    PercentRelativeLayout rlLayout1;


    /**
     * The full word list, the path prefix and the index of the word this question asks about;
     * mResHead is put in front of every Img and mp3 path before it is loaded.
     */
    private List<WordListJson.ContentBean> mWordBeans;
    private String mResHead;
    private int mCurrPos;

    /**
     * Receives each answer. It must be set through setOnChooseListener before the user can tap a
     * card, because both click handlers call it without a null check.
     */
    private OnChooseListener mOnChooseListener;

    private String mCurrPic;
    private String mCurrWord;

    /**
     * Beans from mWordBeans other than the target; the two wrong cards come from this pool.
     */
    private List<WordListJson.ContentBean> mOtherPics = new ArrayList<>();
    private List<String> mOtherPicsMeans = new ArrayList<>();

    /**
     * Card-to-bean lookups for the click handlers: selectLayoutRelation is filled as soon as the
     * cards are shuffled, selectRelation only when Glide delivers each picture.
     */
    private Map<ImageView, WordListJson.ContentBean> selectRelation = new HashMap<>();
    private Map<PercentRelativeLayout, WordListJson.ContentBean> selectLayoutRelation = new HashMap<>();

    /**
     * Parallel lists indexed by card slot 0 to 2, so one index finds a card's picture, tick mark,
     * container and label.
     */
    private List<ImageView> ivChooseList = new ArrayList<>();
    private List<ImageView> ivSelectList = new ArrayList<>();
    private List<PercentRelativeLayout> ivChooseLayoutList = new ArrayList<>();
    private List<TextView> tvMeansList = new ArrayList<>();

    /**
     * Skin image names for the idle and playing states of the audio button, filled in by
     * onChangeSkin.
     */
    private String playTail;
    private String playingTail;

    /**
     * Packs the list, path prefix and position into arguments so they survive when the fragment is
     * re-created. The cast needs wordsBean to be an ArrayList; any other List type throws
     * ClassCastException.
     */
    public static PracticeFragmentB2 newInstance(List<WordListJson.ContentBean> wordsBean, String resHead, int position) {

        Bundle args = new Bundle();

        args.putParcelableArrayList(WORDS_BEAN, (ArrayList<? extends Parcelable>) wordsBean);
        args.putString(RES_HEAD, resHead);
        args.putInt(CURR_POS, position);

        PracticeFragmentB2 fragment = new PracticeFragmentB2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance. mCurrPos must be a
        // valid index into mWordBeans, because every later step reads mWordBeans.get(mCurrPos).
        mWordBeans = getArguments().getParcelableArrayList(WORDS_BEAN);
        mResHead = getArguments().getString(RES_HEAD);
        mCurrPos = getArguments().getInt(CURR_POS);
    }

    /**
     * Keeps every bean whose Img or Cn differs from the target's, so only exact Img-and-Cn copies
     * of the target are dropped. Example: for target (a.png, "cat"), the entries (a.png, "cat"),
     * (a.png, "kitten") and (b.png, "dog") leave the last two. Duplicates among the other words
     * are kept.
     */
    private List<WordListJson.ContentBean> getOtherPics(){
        List<WordListJson.ContentBean> means = new ArrayList<>();
        for (WordListJson.ContentBean contentBean : mWordBeans) {
            Log.e("chenyu", "framgmentB contentBean.Img:" + contentBean.Img + " Cn:"
                    + contentBean.Cn + " Img:" +
                    mWordBeans.get(mCurrPos).Img + " Cn:" + mWordBeans.get(mCurrPos).Cn);
            //不能重复
            if(!contentBean.Img.equals(mWordBeans.get(mCurrPos).Img) || !contentBean.Cn.equals(mWordBeans.get(mCurrPos).Cn)){
                Log.e("chenyu", "framgmentB add");
                means.add(contentBean);
            }
        }
        return means;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_practice_b, container, false);
        ButterKnife.bind(this, view);

        // The bold face is for the three card labels, the medium face for the word itself.
        Typeface fontType = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface fontType1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
        tvWord.setTypeface(fontType1);
        tvChoose1.setTypeface(fontType);
        tvChoose2.setTypeface(fontType);
        tvChoose3.setTypeface(fontType);

        // Label slots follow card order 1 to 3; the label loop below writes to them by shuffled
        // index.
        tvMeansList.add(tvChoose1);
        tvMeansList.add(tvChoose2);
        tvMeansList.add(tvChoose3);

        mOtherPicsMeans.clear();

        mOtherPics = getOtherPics();

        // The target bean. It is final so the audio listener and the card listeners can capture
        // it.
        final WordListJson.ContentBean wordBean = mWordBeans.get(mCurrPos);

        tvWord.setText(wordBean.word);

        // The button's selected state serves as the playing flag. The first tap starts the mp3 and
        // shows the playing image; the next tap stops it and restores the play image.
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 控制播放按钮的显示状态
                if (!ivOptions.isSelected()) {
                    SkinManager.loadTailToIv(playingTail, ivOptions, R.drawable.study_speak_q_playing);
                    MediaPlayerManager.playSound(mResHead + wordBean.mp3, new MediaPlayer
                            .OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The completion can arrive after the view bindings have been cleared,
                            // and clearing them sets ivOptions to null.
                            if (null == ivOptions){
                                return;
                            }
                            ivOptions.setSelected(false);
                            SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                        }
                    });
                    ivOptions.setSelected(true);
                } else {
                    ivOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
                    MediaPlayerManager.stopSoundWithCompletion();
                }
            }
        });

        // Picks the two wrong cards from mOtherPics, using the indexes RandomUtil returns for the
        // range 0 to the pool's size.
        int[] indexs = RandomUtil.randomCommon(0, mOtherPics.size(), 2);
        final WordListJson.ContentBean pic1 = mOtherPics.get(indexs[0]);
        final WordListJson.ContentBean pic2 = mOtherPics.get(indexs[1]);
        mCurrPic = wordBean.Img;
        // The right bean and the two wrong ones are shuffled, so the correct card can land in any
        // of the three slots. Later code finds it again by comparing Img and Cn, not by its
        // position.
        final List<WordListJson.ContentBean> pics = new ArrayList<>();
        pics.add(pic1);
        pics.add(pic2);
        pics.add(wordBean);
        Collections.shuffle(pics);


        // Every card picture gets corners rounded by 30 dp, converted to pixels for this screen.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(DisplayUtil.dp2px(getContext(), 30.0F)));
        // Slot i of pics belongs to container i+1, so a tap on a container finds its bean straight
        // away.
        selectLayoutRelation.put(rlLayout1, pics.get(0));
        selectLayoutRelation.put(rlLayout2, pics.get(1));
        selectLayoutRelation.put(rlLayout3, pics.get(2));

        //图片是否为空，1
        if(pics.get(0).Img.isEmpty()){
            ivChoose1.setVisibility(View.GONE);
        }else {
            ivChoose1.setVisibility(View.VISIBLE);
        }
        // The load runs even when Img is empty. The bean is registered for ivChoose1 only when the
        // drawable arrives, so until then selectRelation has no entry for this picture.
        Glide.with(getContext()).load(mResHead + pics.get(0).Img)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable>
                            transition) {
                        ivChoose1.setImageDrawable(resource);
                        selectRelation.put(ivChoose1, pics.get(0));
                    }
                });

        //图片是否为空，2
        if(pics.get(1).Img.isEmpty()){
            ivChoose2.setVisibility(View.GONE);
        }else {
            ivChoose2.setVisibility(View.VISIBLE);
        }
        Glide.with(getContext()).load(mResHead + pics.get(1).Img)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable>
                            transition) {
                        ivChoose2.setImageDrawable(resource);
                        selectRelation.put(ivChoose2, pics.get(1));
                    }
                });

        //图片是否为空，3
        if(pics.get(2).Img.isEmpty()){
            ivChoose3.setVisibility(View.GONE);
        }else {
            ivChoose3.setVisibility(View.VISIBLE);
        }
        Glide.with(getContext()).load(mResHead + pics.get(2).Img)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable>
                            transition) {
                        ivChoose3.setImageDrawable(resource);
                        selectRelation.put(ivChoose3, pics.get(2));
                    }
                });

        // Labels start hidden; the loop below shows only those whose bean has a non-empty Cn.
        tvChoose1.setVisibility(View.GONE);
        tvChoose2.setVisibility(View.GONE);
        tvChoose3.setVisibility(View.GONE);

        // Works out which of the three beans sits in slot i by Img and Cn, and writes its meaning
        // to label i. Example: if the shuffle gives [pic2, wordBean, pic1], tvChoose1 shows
        // pic2.Cn, tvChoose2 the target's Cn and tvChoose3 pic1.Cn.
        for (int i = 0; i < pics.size(); i++) {
            Log.e("chenyu", "fragmentB pics.get(i)" + pics.get(i) + " pic1:" + pic1.Img + " pic2:" + pic2.Img + " mCurrPic:" + mWordBeans.get(mCurrPos).Img
                    + " tvMeans1:" + pic1.Cn + " tvMeans2:" + pic2.Cn + " wordBean.Cn:" + wordBean.Cn);
            if (pics.get(i).Img.equals(pic1.Img) && pics.get(i).Cn.equals(pic1.Cn)) {
                if (!pic1.Cn.isEmpty()){
                    tvMeansList.get(i).setText(pic1.Cn);
                    tvMeansList.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvMeansList.get(i).setVisibility(View.GONE);
                }
            }else if (pics.get(i).Img.equals(pic2.Img) && pics.get(i).Cn.equals(pic2.Cn)) {
                if (!pic2.Cn.isEmpty()){
                    tvMeansList.get(i).setText(pic2.Cn);
                    tvMeansList.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvMeansList.get(i).setVisibility(View.GONE);
                }
            }else if (pics.get(i).Img.equals(wordBean.Img) && pics.get(i).Cn.equals(wordBean.Cn)) {
                if (!wordBean.Cn.isEmpty()){
                    tvMeansList.get(i).setText(wordBean.Cn);
                    tvMeansList.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvMeansList.get(i).setVisibility(View.GONE);
                }
            }
        }

        // These lists are filled before the handlers below are attached, because each handler
        // looks up its card by index in them.
        ivChooseList.add(ivChoose1);
        ivChooseList.add(ivChoose2);
        ivChooseList.add(ivChoose3);
        ivSelectList.add(ivSelect1);
        ivSelectList.add(ivSelect2);
        ivSelectList.add(ivSelect3);

        ivChooseLayoutList.add(rlLayout1);
        ivChooseLayoutList.add(rlLayout2);
        ivChooseLayoutList.add(rlLayout3);

        // Tapping a container and tapping a picture run the same grading. A container responds as
        // soon as the view exists.
        for (final PercentRelativeLayout rlLayout : ivChooseLayoutList) {
            Log.e("chenyu", "ivSelectList:" + ivSelectList.size() + " ivChooseLayoutList:" + ivChooseLayoutList.size());
            rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WordListJson.ContentBean onePic = selectLayoutRelation.get(rlLayout);
                    // The tick mark uses the same slot index as the container.
                    int position = ivChooseLayoutList.indexOf(rlLayout);
                    ivSelectList.get(position).setVisibility(View.VISIBLE);
                    // A card is correct when both Img and Cn match the target.
                    if (onePic.Img.equals(wordBean.Img) && onePic.Cn.equals(wordBean.Cn)) {
                        ivSelectList.get(position).setSelected(true);
                        mOnChooseListener.onChooseInFragB(true);
                    } else {
                        ivSelectList.get(position).setSelected(false);
                        mOnChooseListener.onChooseInFragB(false);
                        // 标出正确答案
                        for (WordListJson.ContentBean pic : pics) {
                            if(pic.Img.equals(wordBean.Img) && pic.Cn.equals(wordBean.Cn)){
                                // indexOf returns the first slot holding a bean equal to pic; that
                                // slot's tick mark is shown selected beside the wrong one.
                                int rightPosition = pics.indexOf(pic);
                                ivSelectList.get(rightPosition).setVisibility(View.VISIBLE);
                                ivSelectList.get(rightPosition).setSelected(true);
                            }
                        }
                    }

                    // 设置点击不可用
                    for (ImageView imageView : ivChooseList) {
                        // Clickable is cleared on both the pictures and the containers, so each
                        // question takes only one answer.
                        imageView.setClickable(false);
                    }
                    for (PercentRelativeLayout percentRelativeLayout : ivChooseLayoutList) {
                        percentRelativeLayout.setClickable(false);
                    }
                }
            });
        }

        // Picture handlers: the same steps as the container ones, but keyed by selectRelation,
        // whose entries exist only after Glide has loaded each picture.
        for (final ImageView ivChoose : ivChooseList) {
            ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WordListJson.ContentBean onePic = selectRelation.get(ivChoose);
                    int position = ivChooseList.indexOf(ivChoose);
                    ivSelectList.get(position).setVisibility(View.VISIBLE);
                    if (onePic.Img.equals(wordBean.Img) && onePic.Cn.equals(wordBean.Cn)) {
                        ivSelectList.get(position).setSelected(true);
                        mOnChooseListener.onChooseInFragB(true);
                    } else {
                        ivSelectList.get(position).setSelected(false);
                        mOnChooseListener.onChooseInFragB(false);
                        // 标出正确答案
                        for (WordListJson.ContentBean pic : pics) {
                            if(pic.Img.equals(wordBean.Img) && pic.Cn.equals(wordBean.Cn)){
                                int rightPosition = pics.indexOf(pic);
                                ivSelectList.get(rightPosition).setVisibility(View.VISIBLE);
                                ivSelectList.get(rightPosition).setSelected(true);
                            }
                        }
                    }
                    // 设置点击不可用
                    for (ImageView imageView : ivChooseList) {
                        imageView.setClickable(false);
                    }
                    for (PercentRelativeLayout percentRelativeLayout : ivChooseLayoutList) {
                        percentRelativeLayout.setClickable(false);
                    }
                }
            });
        }

        return view;
    }

    /**
     * Reads this screen's idle and playing button images from the skin map and shows the idle one.
     * With no skin map it falls back to onResetSkin.
     */
    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        playTail = skinMapJson.getStudyWordQues().getImage().getTitleAudio02().getPlay();
        playingTail = skinMapJson.getStudyWordQues().getImage().getTitleAudio02().getPlaying();

        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    @Override
    protected void onResetSkin() {
        // Reapplies the play image, passing the bundled play drawable along with playTail.
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
    }

    /**
     * Called once per question, with true when the tapped card holds the target word.
     */
    public interface OnChooseListener {
        void onChooseInFragB(boolean isCorrect);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
