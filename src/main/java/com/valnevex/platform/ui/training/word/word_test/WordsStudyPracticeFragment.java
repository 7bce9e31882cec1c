/*
 * Runs one practice round over a lesson's word list. A pager shows one exercise per word, and
 * answers come back through onChoose from the adapter. The fragment keeps the current index, the
 * number of correct answers and a per-question list of "1"/"0" results. After an answer, the
 * next-practice button moves the index, page, progress bar and counter forward together. After the
 * last answer, the next button reports the results to the JumpToResultListener.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.media.MediaPlayer;
import android.os.Bundle;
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
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.custom.NoDragViewPager;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordsStudyPracticeFragment extends BaseFragment implements WordsStudyPracticePagerAdapter.OnChooseListener {
    private static final String RES_PATH = "RES_PATH";
    private static final String WORD_BEANS = "Word_Beans";
    private static final String RESOURCE_BASE_URL = "http://download.example/storage/";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.timer_progressbar)
    ProgressBar timerProgressBar;
    @BindView(R.id.tv_cur_pos)
    TextView tvCurPos;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.vp_practice_content)
    NoDragViewPager vpPractice;
    @BindView(R.id.iv_next_practice)
    ImageView ivNextPractice;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    // 当前练习题的位置
    private int currItemPos;
    // 答对的题数
    private int correctCount;
    // 每道单词题的倍率
    private float progressBlock;
    // 单词资源列表
    private List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> mWordBeans;
    // 资源基路径
    private String mResPath;
    // 用户单词做题详情
    private ArrayList<String> detailValue = new ArrayList<>();
    /**
     * Must be set before the last question's next button is tapped, since that click calls it
     * without a null check.
     */
    private JumpToResultListener jumpToResultListener;

    /**
     * Stores the list and path as arguments. The list is cast to Serializable, so it must be a
     * serializable implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static WordsStudyPracticeFragment newInstance(List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> wordBeans,
                                                         String resPath) {
        Bundle args = new Bundle();
        args.putSerializable(WORD_BEANS,(Serializable) wordBeans);
        args.putString(RES_PATH,resPath);
        WordsStudyPracticeFragment fragment = new WordsStudyPracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only if the fragment was made through newInstance. An empty list would
        // make the later get(0) throw.
        mWordBeans = (List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean>) getArguments().getSerializable(WORD_BEANS);
        mResPath = getArguments().getString(RES_PATH);
        progressBlock = 1000f / mWordBeans.size();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_practice,container,false);
        ButterKnife.bind(this,view);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Progress moves in steps of ten per word, starting at the first step. With 5 words, the
        // max is 50, progress starts at 10, and each next press adds 10, reaching 50 on the last
        // word.
        timerProgressBar.setMax(mWordBeans.size() * 10);
        timerProgressBar.setProgress(10);
        TypefaceUtil.getMSTypeface(getContext());
        tvCurPos.setText(String.valueOf(currItemPos + 1));
        tvTotalCount.setText(String.valueOf(mWordBeans.size()));

        WordsStudyPracticePagerAdapter practicePagerAdapter = new WordsStudyPracticePagerAdapter(getChildFragmentManager());
        // setData shuffles this same list object in place, so afterwards mWordBeans is in the
        // adapter's order and get(position) here refers to the word shown on that page.
        practicePagerAdapter.setData(mWordBeans,com.valnevex.platform.download.OkhttpManager.storage(RESOURCE_BASE_URL) + mResPath);
        practicePagerAdapter.setOnChooseListener(this);
        vpPractice.setCouldScroll(false);
        vpPractice.setAdapter(practicePagerAdapter);
        vpPractice.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean bean = mWordBeans.get(position);
                // 播放字音
                MediaPlayerManager.playSound(com.valnevex.platform.download.OkhttpManager.storage(RESOURCE_BASE_URL) + mResPath + bean.getMp3(), new MediaPlayer.OnCompletionListener() {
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
                // Index, page, progress and counter move together so they stay in step. Hiding the
                // button means the new question must be answered before moving on.
                currItemPos++;
                vpPractice.setCurrentItem(currItemPos);
                timerProgressBar.setProgress((currItemPos + 1) * 10);
                tvCurPos.setText(String.valueOf(currItemPos + 1));
                ivNextPractice.setVisibility(View.GONE);
            }
        });

        // The listener was registered after setAdapter, so page 0 never triggers onPageSelected
        // and its sound is played here instead.
        playSound(0);
        return view;
    }

    private void playSound(int position) {
        MediaPlayerManager.playSound(com.valnevex.platform.download.OkhttpManager.storage(RESOURCE_BASE_URL) + mResPath + mWordBeans.get(position).getMp3(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
    }

    @Override
    public void onChoose(boolean isCorrect) {
        if (isCorrect) {
            correctCount++;
            detailValue.add(currItemPos,"1");
            SoundPoolManager.getInstance().playQueRightSound();
        }else {
            detailValue.add(currItemPos,"0");
            SoundPoolManager.getInstance().playQueWrongSound();
        }

        // Before the last page, only the next-practice button appears. On the last page, the
        // finish button is shown and wired instead.
        if (vpPractice.getCurrentItem() < mWordBeans.size() - 1) {
            ivNextPractice.setVisibility(View.VISIBLE);
        }else {
            ivNext.setVisibility(View.VISIBLE);
            ivNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the correct count, the total number of words and the result list as it
                    // stands at click time.
                    jumpToResultListener.jumpResult(correctCount, mWordBeans.size(),detailValue);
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
    protected void onChangeSkin(String skinPackageName) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // back btn
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        // next btn
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getNext().getUp(), ivNext, R.drawable.common_next);
        // background
        SkinManager.loadTailToBg(skinMap.getStudyWord().getImage().getBg(), prlRoot, R.drawable.study_word_bg);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.study_word_bg);
        ivNext.setImageResource(R.drawable.common_next);
    }

    public interface JumpToResultListener {
        void jumpResult(int correctCount,int totalCount,ArrayList<String> details);
    }
}
