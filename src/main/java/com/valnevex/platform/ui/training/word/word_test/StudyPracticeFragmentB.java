/*
 * Shows one picture-choice question from a word lesson. The fragment displays the current word
 * with a button that plays its audio, and fills three slots with round images: the correct word's
 * picture and two other words picked at random, in shuffled order. Tapping a slot or its image
 * marks that choice right or wrong, also marks the correct slot when the choice is wrong, reports
 * the result to OnChooseListener, and then locks every slot. Create the fragment with newInstance
 * so that onCreate finds its arguments, and set the listener before the user can answer. Skin
 * changes swap the images used for the play button.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.utils.RandomUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyPracticeFragmentB extends BaseFragment {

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
     * Bundle keys, shared by newInstance for writing and onCreate for reading, so they must stay
     * in step.
     */
    private static final String WORDS_BEAN = "Words_Bean";
    private static final String RES_HEAD = "ResHead";
    private static final String CURR_POS = "Curr_Pos";

    /**
     * The whole lesson's word list; mCurrPos indexes the word this question asks about.
     */
    private List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> mWordBeans;
    /**
     * Holds the candidates for wrong answers; onCreateView replaces it with the result of
     * getOtherPics.
     */
    private List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> mOtherPics = new ArrayList<>();
    private List<String> mOtherPicsMeans = new ArrayList<>();
    private String mResHead;
    private int mCurrPos;
    private String mCurrWord, mCurrPic;
    /**
     * Maps each choice image to its word. An entry is added only when that image's Glide load
     * completes, not when the slots are filled.
     */
    private Map<ImageView, GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> selectRelation=new HashMap<>();
    /**
     * Maps each slot layout to its word. It is filled right after the shuffle, so every slot has
     * an entry before any tap.
     */
    private Map<PercentRelativeLayout, GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> selectLayoutRelation=new HashMap<>();
    private OnChooseListener mOnChooseListener;
    /**
     * These four lists are filled in slot order 1, 2, 3, the same order as the shuffled pics list,
     * so one index addresses the layout, image, indicator and meaning text of a single slot.
     */
    private List<PercentRelativeLayout> ivChooseLayoutList = new ArrayList<>();
    private List<ImageView> ivChooseList = new ArrayList<>();
    private List<ImageView> ivSelectList = new ArrayList<>();
    private List<TextView> tvMeansList = new ArrayList<>();
    /**
     * Skin image names for the play button's idle and playing states. onChangeSkin sets them.
     */
    private String playTail, playingTail;

    /**
     * Packs the word list, the resource base path and the current index into the arguments bundle,
     * so the values come back in onCreate.
     */
    public static StudyPracticeFragmentB newInstance(List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> mBeans,
                                                     String mResHead, int mCurrPos) {
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list passed in also implements
        // Serializable, as ArrayList does.
        args.putSerializable(WORDS_BEAN, (Serializable) mBeans);
        args.putString(RES_HEAD, mResHead);
        args.putInt(CURR_POS, mCurrPos);
        StudyPracticeFragmentB fragment = new StudyPracticeFragmentB();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Unchecked cast back to the list type stored by newInstance.
        mWordBeans = (List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean>) bundle.getSerializable(WORDS_BEAN);
        mResHead = bundle.getString(RES_HEAD);
        mCurrPos = bundle.getInt(CURR_POS);
    }

    /**
     * All words except those matching the current word's image and meaning.
     */
    private List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> getOtherPics() {
        // An entry is kept when either its img or its cn differs from the current word's. Only
        // entries equal on both are dropped, including the current word itself. Example: for a
        // current word {a, x}, the entry {a, y} is kept and {a, x} is dropped.
        List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> mBeans = new ArrayList<>();
        for (GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean bean : mWordBeans) {
            if (!bean.getImg().equals(mWordBeans.get(mCurrPos).getImg()) || !bean.getCn().equals(mWordBeans.get(mCurrPos).getCn())) {
                Log.e("PracticeLog", "framgmentB add");
                mBeans.add(bean);
            }
        }
        return mBeans;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_practice_b, container, false);
        ButterKnife.bind(this, view);
        // Both fonts are loaded from the app's assets on every onCreateView: bold for the three
        // meanings, medium for the word.
        Typeface mTF = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface wordTF = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Medium.ttf");
        tvWord.setTypeface(wordTF);
        tvChoose1.setTypeface(mTF);
        tvChoose2.setTypeface(mTF);
        tvChoose3.setTypeface(mTF);

        // This needs mWordBeans, so it must run after onCreate has read the arguments.
        mOtherPics = getOtherPics();
        final GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean wordBean = mWordBeans.get(mCurrPos);
        tvWord.setText(wordBean.getWord());
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of ivOptions records whether audio is playing, so each tap
                // toggles between starting and stopping playback.
                if (!ivOptions.isSelected()) {
                    SkinManager.loadTailToIv(playingTail, ivOptions, R.drawable.study_speak_q_playing);
                    // The audio path is mResHead joined straight to the mp3 value, with no slash,
                    // unlike the image paths below.
                    MediaPlayerManager.playSound(mResHead + wordBean.getMp3(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Completion can arrive after the views have been unbound and their
                            // fields set to null, so the handler returns early instead of touching
                            // the view.
                            if (ivOptions == null) {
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
        // The two indices returned for the range from 0 up to mOtherPics.size() pick the two wrong
        // answers.
        int[] twoRandom = RandomUtil.randomCommon(0, mOtherPics.size(), 2);
        GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean wordBean1
                = mOtherPics.get(twoRandom[0]);
        GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean wordBean2
                = mOtherPics.get(twoRandom[1]);
        mCurrPic = wordBean.getImg();
        final List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> pics = new ArrayList<>();
        pics.add(wordBean1);
        pics.add(wordBean2);
        pics.add(wordBean);
        // Shuffling places the correct answer in a random slot; pics index i is slot i + 1 from
        // now on.
        Collections.shuffle(pics);
        RequestOptions option = new RequestOptions().circleCrop();

        // Slot layouts are tied to their words at once, so tapping a layout works even before its
        // image has loaded.
        selectLayoutRelation.put(rlLayout1,pics.get(0));
        selectLayoutRelation.put(rlLayout2,pics.get(1));
        selectLayoutRelation.put(rlLayout3,pics.get(2));

        // An empty img hides only the image view. The slot layout stays visible and clickable, and
        // the load below is still requested.
        if (pics.get(0).getImg().isEmpty()) {
            ivChoose1.setVisibility(View.GONE);
        } else {
            ivChoose1.setVisibility(View.VISIBLE);
        }
        // The image URL is mResHead, a slash, and the img value hashed by ToMD5.md5. circleCrop
        // makes the image round.
        Glide.with(getContext()).load(mResHead + "/" + ToMD5.md5(pics.get(0).getImg())).apply(option).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ivChoose1.setImageDrawable(resource);
                // Until this callback runs, the image has no entry in selectRelation.
                selectRelation.put(ivChoose1,pics.get(0));
            }
        });
        if (pics.get(1).getImg().isEmpty()) {
            ivChoose2.setVisibility(View.GONE);
        } else {
            ivChoose2.setVisibility(View.VISIBLE);
        }
        Glide.with(getContext()).load(mResHead + "/" + ToMD5.md5(pics.get(1).getImg())).apply(option).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ivChoose2.setImageDrawable(resource);
                selectRelation.put(ivChoose2,pics.get(1));
            }
        });

        if (pics.get(2).getImg().isEmpty()) {
            ivChoose3.setVisibility(View.GONE);
        } else {
            ivChoose3.setVisibility(View.VISIBLE);
        }
        Glide.with(getContext()).load(mResHead + "/" + ToMD5.md5(pics.get(2).getImg())).apply(option).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ivChoose3.setImageDrawable(resource);
                selectRelation.put(ivChoose3,pics.get(2));
            }
        });

        // All meanings start hidden; the loop below shows a meaning only when its cn value is
        // non-empty.
        tvChoose1.setVisibility(View.GONE);
        tvChoose2.setVisibility(View.GONE);
        tvChoose3.setVisibility(View.GONE);
        tvMeansList.add(tvChoose1);
        tvMeansList.add(tvChoose2);
        tvMeansList.add(tvChoose3);
        // Each slot's word is matched by img and cn against the two wrong answers and then the
        // correct word. Whichever branch matches, the text shown is that slot's own cn. Example:
        // if the shuffle gives [wordBean2, wordBean, wordBean1], tvChoose1 shows wordBean2's cn.
        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).getImg().equals(wordBean1.getImg())&&pics.get(i).getCn().equals(wordBean1.getCn())) {
                if (!wordBean1.getCn().isEmpty()) {
                    tvMeansList.get(i).setText(wordBean1.getCn());
                    tvMeansList.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvMeansList.get(i).setVisibility(View.GONE);
                }
            } else if (pics.get(i).getImg().equals(wordBean2.getImg())&&pics.get(i).getCn().equals(wordBean2.getCn())) {
                if (!wordBean2.getCn().isEmpty()) {
                    tvMeansList.get(i).setText(wordBean2.getCn());
                    tvMeansList.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvMeansList.get(i).setVisibility(View.GONE);
                }
            } else if (pics.get(i).getImg().equals(wordBean.getImg())&&pics.get(i).getCn().equals(wordBean.getCn())) {
                if (!wordBean.getCn().isEmpty()) {
                    tvMeansList.get(i).setText(wordBean.getCn());
                    tvMeansList.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvMeansList.get(i).setVisibility(View.GONE);
                }
            }
        }

        ivChooseList.add(ivChoose1);
        ivChooseList.add(ivChoose2);
        ivChooseList.add(ivChoose3);

        ivSelectList.add(ivSelect1);
        ivSelectList.add(ivSelect2);
        ivSelectList.add(ivSelect3);

        ivChooseLayoutList.add(rlLayout1);
        ivChooseLayoutList.add(rlLayout2);
        ivChooseLayoutList.add(rlLayout3);

        // Gives each slot layout an answer handler; the image handlers below do the same but look
        // the word up in selectRelation.
        for (final PercentRelativeLayout relativeLayout : ivChooseLayoutList) {
            Log.e("PracticeLog","ivSelectList:"+ivSelectList.size()+" "+"ivChooseLayoutList:"+ivChooseLayoutList.size());
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean bean=selectLayoutRelation.get(relativeLayout);
                    // The position in ivChooseLayoutList is also the slot's index in ivSelectList
                    // and pics.
                    int index=ivChooseLayoutList.indexOf(relativeLayout);
                    ivSelectList.get(index).setVisibility(View.VISIBLE);

                    // A choice is correct when its img and cn both equal the current word's.
                    // getOtherPics keeps such entries out of the wrong answers, so only the
                    // correct slot can match.
                    if (bean.getImg().equals(wordBean.getImg())&&bean.getCn().equals(wordBean.getCn())) {
                        // The indicator's selected state tells a right choice (true) from a wrong
                        // one (false).
                        ivSelectList.get(index).setSelected(true);
                        mOnChooseListener.onChooseInFragB(true);
                    } else {
                        ivSelectList.get(index).setSelected(false);
                        mOnChooseListener.onChooseInFragB(false);
                        // reveal the right answer
                        for(GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean bean1:pics){
                            // Finds the correct slot in pics and shows its indicator as right, so
                            // a wrong answer also reveals the right one.
                            if(bean1.getImg().equals(wordBean.getImg())&&bean1.getCn().equals(wordBean.getCn())){
                                int indexR=pics.indexOf(bean1);
                                ivSelectList.get(indexR).setVisibility(View.VISIBLE);
                                ivSelectList.get(indexR).setSelected(true);
                            }
                        }

                    }
                    // Turning off clicks on both images and layouts lets each question be answered
                    // only once.
                    for (ImageView choose : ivChooseList) {
                        choose.setClickable(false);
                    }
                    for (PercentRelativeLayout rl : ivChooseLayoutList) {
                        rl.setClickable(false);
                    }
                }
            });
        }

        for (final ImageView ivChoose : ivChooseList) {
            ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This lookup finds a word only after that image's load callback has run.
                    GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean bean=selectRelation.get(ivChoose);
                    int index=ivChooseList.indexOf(ivChoose);
                    ivSelectList.get(index).setVisibility(View.VISIBLE);

                    // Same rule as the layout handler: img and cn must both match the current
                    // word.
                    if (bean.getImg().equals(wordBean.getImg())&&bean.getCn().equals(wordBean.getCn())) {
                        ivSelectList.get(index).setSelected(true);
                        mOnChooseListener.onChooseInFragB(true);
                    } else {
                        ivSelectList.get(index).setSelected(false);
                        mOnChooseListener.onChooseInFragB(false);
                        // Shows the correct slot's indicator as right after a wrong pick.
                        for(GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean bean1:pics){
                            if(bean1.getImg().equals(wordBean.getImg())&&bean1.getCn().equals(wordBean.getCn())){
                                int indexR=pics.indexOf(bean1);
                                ivSelectList.get(indexR).setVisibility(View.VISIBLE);
                                ivSelectList.get(indexR).setSelected(true);
                            }
                        }
                    }
                    // Locks all slots, so a second tap cannot change the reported answer.
                    for (ImageView choose : ivChooseList) {
                        choose.setClickable(false);
                    }
                    for (PercentRelativeLayout rl : ivChooseLayoutList) {
                        rl.setClickable(false);
                    }
                }
            });
        }
        return view;
    }

    @Override
    protected void onChangeSkin(String currSkinName) {
        // With no skin map, the button falls back to onResetSkin. Otherwise the play and playing
        // image names are read from the question's audio entry.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // Both names are stored in fields so the click and completion handlers use the current
        // skin.
        playTail = skinMap.getStudyWordQues().getImage().getTitleAudio02().getPlay();
        playingTail = skinMap.getStudyWordQues().getImage().getTitleAudio02().getPlaying();
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    @Override
    protected void onResetSkin() {
        // Loads playTail into the play button, with the built-in play drawable passed alongside
        // it.
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_speak_q_play);
    }

    /**
     * The click handlers call this listener directly, so set it before the user can answer.
     */
    public void setOnChooseListener(OnChooseListener mOnChooseListener) {
        this.mOnChooseListener = mOnChooseListener;
    }

    /**
     * Called once per question, with true for the correct choice and false for any other.
     */
    public interface OnChooseListener {
        void onChooseInFragB(boolean isRight);
    }

    /**
     * Adds nothing to the superclass's teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
