/*
 * Runs a word quiz that shows one question per page in a pager that cannot be dragged, then hands
 * the score to a host listener. The word list and a resource prefix come from the fragment
 * arguments. Each page reports its answer through onChoose, which records a 1 or 0, plays a right
 * or wrong cue, and reveals the next-question button or, on the last question, the finish button.
 * Each word's audio path is resHead followed directly by its mp3 field, with no separator. Tapping
 * finish passes the correct count, the total and the per-question results to the listener.
 */
package com.valnevex.platform.ui.study_words;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.WordListJson.ContentBean;
import com.valnevex.platform.custom.NoDragViewPager;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class WordsPracticeFragment2 extends BaseFragment implements WordsPracticePagerAdapter2.OnChooseListener {
    private JumpToResultListener jumpToResultListener;

    /**
     * The host receives the correct count, the number of words, and one "1" or "0" per question.
     */
    public interface JumpToResultListener {
        void jumpResult(int correctCount, int totalCount, ArrayList<String> detailValue);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cur_pos)
    TextView tvCurPos;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.timer_progressbar)
    ProgressBar timerProgressBar;
    @BindView(R.id.vp_practice_content)
    NoDragViewPager vpPractice;
    @BindView(R.id.iv_next_practice)
    ImageView ivNextPractice;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    private List<ContentBean> mWordBeans;
    private String mResHead;
    private static final String RES_HEAD = "Res_Head";
    private static final String WORD_BEANS = "Word_Beans";
    private int correctCount;
    private float progressBlock;
    /**
     * Index of the question on screen; only the next-question button advances it, and it is both
     * the pager position and the index used in detailValue.
     */
    private int currItemPos;
    /**
     * Each answer is inserted at currItemPos, and ArrayList.add throws when that index passes the
     * list's size, so answers must arrive one per question, in order.
     */
    private ArrayList<String> detailValue = new ArrayList<>();

    public static WordsPracticeFragment2 newInstance(List<ContentBean> wordBeans, String resHead) {
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be an ArrayList, or it throws ClassCastException.
        bundle.putParcelableArrayList(WORD_BEANS, (ArrayList<? extends Parcelable>) wordBeans);
        bundle.putString(RES_HEAD, resHead);
        WordsPracticeFragment2 wordsPracticeFragment = new WordsPracticeFragment2();
        wordsPracticeFragment.setArguments(bundle);
        return wordsPracticeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here means instances must be made through newInstance.
        mWordBeans = getArguments().getParcelableArrayList(WORD_BEANS);
        mResHead = getArguments().getString(RES_HEAD);
        progressBlock = 1000F / (float) mWordBeans.size();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_word_practice, container, false);
        ButterKnife.bind(this, rootView);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Ten units per question: with four words the max is 40 and the first question shows 10.
        timerProgressBar.setMax(10 * mWordBeans.size());
        timerProgressBar.setProgress(10);
        TypefaceUtil.getMSTypeface(getContext());
        tvCurPos.setText(String.valueOf(currItemPos + 1));
        tvTotalCount.setText(String.valueOf(mWordBeans.size()));

        WordsPracticePagerAdapter2 wordsPracticePagerAdapter = new WordsPracticePagerAdapter2(getChildFragmentManager());
        wordsPracticePagerAdapter.setData(mWordBeans, mResHead);
        wordsPracticePagerAdapter.setOnChooseListener(this);

        // Swiping is disabled, so the pages advance only through the next-question button.
        vpPractice.setCouldScroll(false);
        vpPractice.setAdapter(wordsPracticePagerAdapter);
        vpPractice.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ContentBean contentBean = mWordBeans.get(position);
                // The prefix and the mp3 field are joined as is, so any separator must already be
                // part of one of them.
                MediaPlayerManager.playSound(mResHead + contentBean.mp3, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivNextPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving from index 1 to 2 with four words sets progress to 30 of 40. The button
                // hides again until the next answer.
                currItemPos++;
                vpPractice.setCurrentItem(currItemPos);
                timerProgressBar.setProgress(10 * (currItemPos+1));
                tvCurPos.setText(String.valueOf(currItemPos + 1));
                ivNextPractice.setVisibility(View.GONE);
            }
        });

        // The first page appears without a page change, so its audio is started here.
        playSound(0);

        return rootView;
    }

    private void playSound(int pos) {
        ContentBean contentBean = mWordBeans.get(pos);
        MediaPlayerManager.playSound(mResHead + contentBean.mp3, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }
        });
    }

    /**
     * Called by the pager adapter when the user answers the question on screen.
     */
    @Override
    public void onChoose(boolean isRight) {
        if (isRight) {
            correctCount++;
            detailValue.add(currItemPos,String.valueOf(1));
            SoundPoolManager.getInstance().playQueRightSound();
        } else {
            detailValue.add(currItemPos,String.valueOf(0));
            SoundPoolManager.getInstance().playQueWrongSound();
        }

        // With four words, items 0 to 2 show the next-question button and item 3 shows the finish
        // button.
        if (vpPractice.getCurrentItem() < mWordBeans.size() - 1) {
            ivNextPractice.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
            // The finish handler is attached only after the last answer and reports the score with
            // no network call.
            ivNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToResultListener.jumpResult(correctCount, mWordBeans.size(), detailValue);
                }
            });
        }
    }

    public void setOnJumpResultListener(JumpToResultListener jumpToResultListener) {
        this.jumpToResultListener = jumpToResultListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onChangeSkin(String skinName) {
        // With no skin map, onResetSkin restores the built-in images.
        SkinMapJson mapJson = SkinManager.getSkinMap();
        if (mapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(mapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToIv(mapJson.getCommon().getImage().getNext().getUp(), ivNext, R.drawable.common_next);
        SkinManager.loadTailToBg(mapJson.getStudyWord().getImage().getBg(), prlRoot, R.drawable.study_word_bg);
    }

    @Override
    protected void onResetSkin() {
        // Restores the default back, background and finish images.
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.study_word_bg);
        ivNext.setImageResource(R.drawable.common_next);
    }
}
