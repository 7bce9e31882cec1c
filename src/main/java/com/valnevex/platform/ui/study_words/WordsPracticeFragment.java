/*
 * Runs a word quiz that shows one question per page and reports the score to a host listener. The
 * word list and a resource prefix come in as fragment arguments. onCreateView sets up a pager that
 * cannot be dragged, and its pages report each answer back through onChoose. onChoose records a 1
 * or 0, plays a right or wrong cue, and then shows either the next-question button or, on the last
 * question, the finish button. When Constant.WORD_PIC is empty, finishing calls the listener
 * directly; otherwise a record is saved through the remote service first.
 */
package com.valnevex.platform.ui.study_words;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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

import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.WordListJson.ContentBean;
import com.valnevex.platform.bean.picture_book.PicReadingRecordSaveJson;
import com.valnevex.platform.custom.NoDragViewPager;
import com.valnevex.platform.data.remote.RetrofitService;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordsPracticeFragment extends BaseFragment implements WordsPracticePagerAdapter.OnChooseListener {
    private JumpToResultListener jumpToResultListener;

    /**
     * Implemented by the host to receive the final score; detailValue holds "1" for a right answer
     * and "0" for a wrong one, inserted at each question's index.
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
     * Index of the question on screen; only the next-question button advances it, and it serves as
     * both the pager position and the insert index into detailValue.
     */
    private int currItemPos;
    /**
     * ArrayList.add at an index larger than the current size throws, so answers must be recorded
     * in question order, one per question.
     */
    private ArrayList<String> detailValue = new ArrayList<>();

    /**
     * The cast means the caller's list must really be an ArrayList, or a ClassCastException is
     * thrown here.
     */
    public static WordsPracticeFragment newInstance(List<ContentBean> wordBeans, String resHead) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(WORD_BEANS, (ArrayList<? extends Parcelable>) wordBeans);
        bundle.putString(RES_HEAD, resHead);
        WordsPracticeFragment wordsPracticeFragment = new WordsPracticeFragment();
        wordsPracticeFragment.setArguments(bundle);
        return wordsPracticeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are filled from the arguments, so the fragment must be built through
        // newInstance; otherwise getArguments returns null.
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

        // The bar uses 10 units per question, so five words give a max of 50, and a start value of
        // 10 shows the first question as one fifth done.
        timerProgressBar.setMax(10 * mWordBeans.size());
        timerProgressBar.setProgress(10);
        TypefaceUtil.getMSTypeface(getContext());
        tvCurPos.setText(String.valueOf(currItemPos + 1));
        tvTotalCount.setText(String.valueOf(mWordBeans.size()));

        WordsPracticePagerAdapter wordsPracticePagerAdapter = new WordsPracticePagerAdapter(getChildFragmentManager());
        wordsPracticePagerAdapter.setData(mWordBeans, mResHead);
        wordsPracticePagerAdapter.setOnChooseListener(this);

        // Swiping is off, so the only way forward is the next-question button, which appears after
        // an answer.
        vpPractice.setCouldScroll(false);
        vpPractice.setAdapter(wordsPracticePagerAdapter);
        vpPractice.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Plays the selected word's audio from resHead, a slash, and the MD5 of the word's mp3
            // field.
            @Override
            public void onPageSelected(int position) {
                ContentBean contentBean = mWordBeans.get(position);
                MediaPlayerManager.playSound(mResHead + "/" + ToMD5.md5(contentBean.mp3), new MediaPlayer.OnCompletionListener() {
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
                // Moving from index 0 to 1 with five words sets progress to 20 of 50. The button
                // then hides itself, so the next question must be answered before moving on again.
                currItemPos++;
                vpPractice.setCurrentItem(currItemPos);
                timerProgressBar.setProgress(10 * (currItemPos+1));
                tvCurPos.setText(String.valueOf(currItemPos + 1));
                ivNextPractice.setVisibility(View.GONE);
            }
        });

        // The first page is shown without a page change, so its audio is started here directly.
        playSound(0);

        return rootView;
    }

    private void playSound(int pos) {
        ContentBean contentBean = mWordBeans.get(pos);
        MediaPlayerManager.playSound(mResHead + "/" + ToMD5.md5(contentBean.mp3), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }
        });
    }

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

        // With five words, items 0 to 3 reveal the next-question button, while item 4, the last
        // index, reveals the finish button.
        if (vpPractice.getCurrentItem() < mWordBeans.size() - 1) {
            ivNextPractice.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
            // This class attaches the finish handler only here, once the last question has been
            // answered.
            ivNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty Constant.WORD_PIC sends the score straight to the listener;
                    // otherwise the score waits until the save request succeeds.
                    if (TextUtils.isEmpty(Constant.WORD_PIC)) {
                        jumpToResultListener.jumpResult(correctCount, mWordBeans.size(), detailValue);
                    } else {
                        // User id and login ticket are read from shared preferences, defaulting to
                        // 0 and an empty string when absent.
                        Object userID = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
                        String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("userId", userID);
                        map.put("ticket", ticket);
                        map.put("bookId", Constant.BOOK_ID);
                        map.put("partId", Constant.PART_ID);
                        map.put("lessonId", Constant.LESSON_ID);
                        // mode is fixed at 3; speakCount is the number of words and starCount
                        // comes from getStart, both sent as strings.
                        map.put("mode", 3);
                        map.put("speakCount", String.valueOf(mWordBeans.size()));
                        map.put("starCount", String.valueOf(getStart(correctCount, mWordBeans.size())));
                        // The listener runs only for a non-null response whose status passes
                        // isSuccess; on any other response the screen stays on the last question.
                        addObservable(RetrofitService.BigApiCreator.newBigService().saveUserPictureBookRecord(map),
                                (PicReadingRecordSaveJson picReadingRecordSaveJson) -> {
                                    if (picReadingRecordSaveJson != null && isSuccess(picReadingRecordSaveJson.getStatus())) {
                                        jumpToResultListener.jumpResult(correctCount, mWordBeans.size(), detailValue);
                                    }
                                });
                    }
                }
            });
        }
    }

    // Star count derived from the percentage of correct answers.
    private int getStart(int correctCount, int totalCount) {
        // Multiplying by 100.0 keeps the division in double, so 9 of 10 gives 90.0 and 2 stars
        // rather than 0. For example, 8 of 10 gives 1, 7 of 10 gives 0, and only a full score
        // gives 3.
        double correctRate = correctCount * 100.0 / totalCount;
        if (correctRate == 100) {
            return 3;
        } else if (correctRate >= 90) {
            return 2;
        } else if (correctRate >= 80) {
            return 1;
        }
        return 0;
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
        // Without a skin map, the built-in images are restored through onResetSkin.
        SkinMapJson mapJson = SkinManager.getSkinMap();
        if (mapJson == null) {
            onResetSkin();
            return;
        }
        // Each loadTail call gets a fallback drawable, which matches the defaults onResetSkin
        // sets.
        SkinManager.loadTailToIv(mapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToIv(mapJson.getCommon().getImage().getNext().getUp(), ivNext, R.drawable.common_next);
        SkinManager.loadTailToBg(mapJson.getStudyWord().getImage().getBg(), prlRoot, R.drawable.study_word_bg);
    }

    @Override
    protected void onResetSkin() {
        // Puts back the default back, finish and background images.
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.study_word_bg);
        ivNext.setImageResource(R.drawable.common_next);
    }
}
