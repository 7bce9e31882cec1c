/*
 * Runs a word-study screen: it gets a lesson's word resources by downloading, unzipping or reading
 * them through the presenter, then shows one word per page in a ViewPager. Around the pager it
 * adds a slide-out word list, audio playback for each word, and pronunciation recording that a
 * speech engine scores. Data arrives in onFileInfoReady, which parses the JSON into wordBeans and
 * builds every view and listener in initView; from then on every handler shares wordBeans,
 * mCurrPagePos and the pager's current item. From the last page or the practice button the
 * fragment hides itself under a practice fragment, whose result comes back through jumpResult,
 * goes to the presenter for upload, and ends in showResultContent or onsaveLessonWorkCount.
 * EventBus messages toggle the list and practice controls, and skin callbacks swap icons and
 * colors.
 */
package com.valnevex.platform.ui.study_words;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.util.SoundManager;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.RecordSetting;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.WordListJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.custom.MyViewPager;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.valnevex.platform.wxapi.WXShareManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the presenter's view, as the click target for rows in the word list, and as the receiver
 * of the practice fragment's result, so all three flows come back into this one instance.
 */
public class WordsFragment extends BaseFragment implements WordsContract.View, WordsAdapter.OnWordClickListener, WordsPracticeFragment.JumpToResultListener {
    /**
     * Argument key under which newInstance stores the index of the chosen lesson.
     */
    private static final String CLASS_POS = "CLASS_POS";
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_speaking_record)
    ImageView ivRecord;
    @BindView(R.id.image_volume_un_mute)
    ImageView ivMute;
    @BindView(R.id.iv_hold)
    ImageView ivHold;
    @BindView(R.id.iv_next_word)
    ImageView ivNextWord;
    @BindView(R.id.tv_word_next)
    ImageView tvWordNext;
    @BindView(R.id.tv_word_previous)
    ImageView tvWordPrevious;
    @BindView(R.id.iv_word_list)
    ImageView ivWordList;
    @BindView(R.id.view_shade)
    View viewShade;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.image_work_practice)
    ImageView ivWorkPractice;
    @BindView(R.id.vp_word_content)
    MyViewPager vpWordContent;
    @BindView(R.id.tv_curr_pos)
    TextView tvCurrPos;
    @BindView(R.id.tv_total_pos)
    TextView tvTotalPos;
    @BindView(R.id.iv_speaking_recording)
    GifImageView ivSpeakingRecording;

    /**
     * Percentage computed in jumpResult as correctCount * 100 / totalCount, then passed to the
     * result dialog and the upload calls.
     */
    private int mScore;
    /**
     * Index into mLessonList that picks the lesson whose resources, ids and result data this
     * screen uses.
     */
    private int mClassPos;
    private int mCorrectCount;
    private int mTotalCount;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private WordsContract.Presenter mPresenter;
    /**
     * Words parsed from the lesson JSON; a word's list index is its pager page and its row in the
     * word list, and recording writes each word's score back into it.
     */
    private List<WordListJson.ContentBean> wordBeans;
    /**
     * Updated only in onPageSelected; the next-word buttons step forward from it, so it must match
     * the page on screen.
     */
    private int mCurrPagePos;
    private RTextView rtvWordsTitle;

    private String bgTail;
    private String listTail;
    private String nextWordTail;
    private String processColor;//进度条颜色
    private String listHeaderColor;
    private String listBgColor;

    private long mStartTime;
    private String mBookId;
    private String mLessonId;
    String detail;
    private String mResHead;
    /**
     * True while the word list drawer is slid onto the screen; each click on the list button flips
     * it.
     */
    private boolean wordListViewOuter;
    private boolean isNext;//判断是否为答题页面需要下一页了

    /**
     * Folder for recorded audio; initView wipes and recreates it, it is handed to the pager
     * adapter, and onDestroy deletes it.
     */
    private String mKouYuRecordPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/spoken";
    /**
     * Longest time a recording may run before the delayed stop in initRecord fires, in
     * milliseconds (15000 ms is 15 seconds).
     */
    private long liveCountDown = 15000L;
    /**
     * Runs the delayed stop that ends a recording; its pending callbacks are cleared before each
     * new recording and in onDestroyView.
     */
    private Handler liveCountDownHandler = new Handler();

    /**
     * The list is cast to ArrayList to go into the Bundle, so callers must pass an ArrayList of
     * Parcelable lessons or the cast throws.
     */
    public static WordsFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> list, int classPos) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) list);
        args.putInt(CLASS_POS, classPos);
        WordsFragment fragment = new WordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(WordsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values newInstance stored; getArguments() is non-null only when the
        // fragment was built through newInstance.
        mClassPos = getArguments().getInt(CLASS_POS);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_words1, container, false);
        ButterKnife.bind(this, view);
        // Registers for WordStatus events handled in setIsClickableVisibility; the matching
        // unregister happens in onDestroy.
        EventBus.getDefault().register(this);
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getActivity().finish();
            }
        });
        // Loading starts only after ButterKnife has bound the views, because the data path ends in
        // initView, which touches those views.
        fetchInitData();
        return view;
    }

    /**
     * Runs on the main thread; an event named "WORD_LIST" only enables or disables the list
     * button, and any other name sets isNext and applies its visibility to the practice button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setIsClickableVisibility(WordStatus wordStatus) {
        if (wordStatus.getName().equals("WORD_LIST")) {
            ivWordList.setClickable(wordStatus.isClickable());
        } else {
            isNext = true;
            ivNext.setVisibility(wordStatus.getIsVisibility());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Start of the study session in milliseconds; jumpResult turns it into a duration and
        // showResultContent uploads it, and onAgain resets it.
        mStartTime = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "进入单词页的时间戳: --->" + mStartTime);
    }

    /**
     * Chooses one of three paths: if neither the archive nor the extracted folder exists, it
     * downloads first; if the archive exists, the presenter unzips it; otherwise the presenter
     * reads the extracted folder directly.
     */
    private void fetchInitData() {
        String[] strings = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        String srcFile = strings[0];
        String mExtractedFile = strings[1];
        if (!FileUtil.isExist(srcFile) && !FileUtil.isExist(mExtractedFile)) {
            // The listener is set on the shared downloader before the download starts, so the
            // finished path is handed to the presenter as soon as it is ready.
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String dstFile) {
                    mPresenter.getFileInfo(dstFile);
                }
            });
            MyDownloader.getInstance().executeDownload(this, mLessonList.get(mClassPos).getRes(), srcFile, mExtractedFile);
        } else if (FileUtil.isExist(srcFile)) {
            mPresenter.uncompressedZIP(srcFile, mExtractedFile);
        } else {
            mPresenter.getFileInfo(mExtractedFile);
        }
    }

    @Override
    public void onFileInfoReady(String resPath, String jsonContent) {
        // Turns the lesson JSON into WordListJson; its Content list becomes wordBeans and its
        // Language goes to the pager adapter.
        WordListJson wordJson = new Gson().fromJson(jsonContent, WordListJson.class);
        // mResHead must be set before initView, because audio paths in playWordSoundClick and the
        // practice fragment both build on it.
        mResHead = resPath;
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
        mBookId = String.valueOf(mLessonList.get(mClassPos).getBookId());
        initView(wordJson);
    }

    private void initView(WordListJson content) {
        // Deletes the recording folder and creates it again, so each session starts with no
        // leftover recordings.
        if (FileUtil.isExist(mKouYuRecordPath)) {
            FileUtil.delete(mKouYuRecordPath);
        }
        FileUtil.createDirIfNotExist(mKouYuRecordPath);
        wordBeans = content.Content;
        Typeface msTypeface = TypefaceUtil.getMSTypeface(getContext());
        tvCurrPos.setTypeface(msTypeface);
        tvTotalPos.setTypeface(msTypeface);
        tvTotalPos.setText(String.valueOf(wordBeans.size()));
        WordContentPagerAdapter wordContentPagerAdapter = new WordContentPagerAdapter(getFragmentManager());
        vpWordContent.setAdapter(wordContentPagerAdapter);
        vpWordContent.setOffscreenPageLimit(0);
        vpWordContent.setCurrentItem(0);
        // Hands the words, language, resource root and recording folder to the adapter that was
        // attached to the pager just above.
        wordContentPagerAdapter.setWordBeans(content.Language, wordBeans, mResHead, mKouYuRecordPath);
        tvWordPrevious.setVisibility(View.INVISIBLE);
        ivWordList.setVisibility(View.VISIBLE);
        View listWordView = LayoutInflater.from(getContext()).inflate(R.layout.study_word_list, null);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The drawer takes 31.25% of the screen width; on a 1920-pixel-wide display this is 1920 *
        // 31.25 / 100 = 600 pixels.
        int width = (int) (dm.widthPixels * 31.25 / 100.0);
        PercentRelativeLayout.LayoutParams percentRelativeLayout = new PercentRelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        prlRoot.addView(listWordView, percentRelativeLayout);
        // Moves the drawer one full width to the left, so it sits off screen until it is opened.
        listWordView.setX(-width);
        listWordView.requestLayout();
        rtvWordsTitle = listWordView.findViewById(R.id.rtv_worrds_title);
        RecyclerView recyclerView = listWordView.findViewById(R.id.rv_words);
        WordsAdapter wordsAdapter = new WordsAdapter(getWords());
        wordsAdapter.setWordClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(wordsAdapter);
        // Four animators on absolute x values: opening moves the drawer from -width to 0 and the
        // list button from 0 to width, so the button rides along on the drawer's edge; the other
        // two reverse both moves.
        ObjectAnimator objectAnimatorOuter = ObjectAnimator.ofFloat(listWordView, "x", -width, 0);
        ObjectAnimator objectAnimatorInner = ObjectAnimator.ofFloat(listWordView, "x", 0, -width);
        ObjectAnimator objectAnimatorOuterWordList = ObjectAnimator.ofFloat(ivWordList, "x", 0, width);
        ObjectAnimator objectAnimatorInnerWordList = ObjectAnimator.ofFloat(ivWordList, "x", width, 0);
        ivWordList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses wordListViewOuter to tell open from closed; the shade is shown while the
                // drawer is open so a tap outside can close it.
                if (!wordListViewOuter) {
                    // listHeaderColor is filled only by onChangeSkin, so without a skin the title
                    // keeps its layout color.
                    if (!TextUtils.isEmpty(listHeaderColor)) {
                        rtvWordsTitle.setBackgroundColorNormal(Color.parseColor(listHeaderColor));
                    }
                    viewShade.setVisibility(View.VISIBLE);
                    objectAnimatorOuter.start();
                    objectAnimatorOuterWordList.start();
                    wordListViewOuter = true;
                } else {
                    viewShade.setVisibility(View.GONE);
                    objectAnimatorInner.start();
                    objectAnimatorInnerWordList.start();
                    wordListViewOuter = false;
                }
            }
        });
        // Tapping the shaded area runs the same steps as closing through the list button and keeps
        // wordListViewOuter in step.
        viewShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShade.setVisibility(View.GONE);
                objectAnimatorInner.start();
                objectAnimatorInnerWordList.start();
                wordListViewOuter = false;
            }
        });

        vpWordContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrPagePos = position;
                tvCurrPos.setText(String.valueOf(mCurrPagePos + 1));
                // A score above 0 means this word was already graded by a recording, so it is
                // shown again when the page comes back; 0 hides the label.
                int score = wordBeans.get(position).score;
                if (score > 0) {
                    tvScore.setText("得分：" + score);
                    showScoreView();
                } else {
                    tvScore.setVisibility(View.GONE);
                }

                // On the last page the practice button appears if an EventBus message has set
                // isNext; on every other page it is hidden.
                if (mCurrPagePos == wordBeans.size() - 1) {
                    //最后一页
                    if (isNext && position == wordBeans.size() - 1) {
                        ivNext.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivNext.setVisibility(View.GONE);
                }
                if (mCurrPagePos == 0) {
                    tvWordPrevious.setVisibility(View.INVISIBLE);
                } else {
                    tvWordPrevious.setVisibility(View.VISIBLE);
                }

                // This block runs after the one above and sets ivNext again: on the last page it
                // ends up visible and the forward arrow is hidden; on any other page ivNext ends
                // up INVISIBLE.
                if (mCurrPagePos == vpWordContent.getAdapter().getCount() - 1) {
                    tvWordNext.setVisibility(View.INVISIBLE);
                    ivNext.setVisibility(View.VISIBLE);
                } else {
                    tvWordNext.setVisibility(View.VISIBLE);
                    ivNext.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        ivNextWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps one page past mCurrPagePos, then plays the sound of whatever page is now
                // current.
                vpWordContent.setCurrentItem(mCurrPagePos + 1);
                playWordSoundClick();
            }
        });

        ivNext.setOnClickListener(new SoundPoolManager.OnNextClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Frees the word player before the practice screen opens, so audio from this
                // screen does not keep playing under it.
                releaseMediaPlayer();
                WordsPracticeFragment wordsPracticeFragment = WordsPracticeFragment.newInstance(wordBeans, mResHead);
                wordsPracticeFragment.setOnJumpResultListener(WordsFragment.this);
                // The transaction hides this fragment instead of replacing it, so its words,
                // scores and listeners stay alive until the practice fragment calls jumpResult.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .hide(WordsFragment.this)
                        .add(R.id.frag_container, wordsPracticeFragment, "WordsPracticeFragment")
                        .commit();
            }
        });

        tvWordNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the last page it moves forward one word; on the last page the same button
                // opens practice instead.
                if (vpWordContent.getCurrentItem() < vpWordContent.getAdapter().getCount() - 1) {
                    vpWordContent.setCurrentItem(mCurrPagePos + 1);
                    // The current item is read after setCurrentItem, so the score and the sound
                    // both belong to the new page; the score label is also handled in
                    // onPageSelected.
                    int score = wordBeans.get(vpWordContent.getCurrentItem()).score;
                    if (score > 0) {
                        tvScore.setText("得分：" + score);
                        showScoreView();
                    } else {
                        tvScore.setVisibility(View.GONE);
                    }
                    playWordSoundClick();
                } else {
                    releaseMediaPlayer();
                    WordsPracticeFragment wordsPracticeFragment = WordsPracticeFragment.newInstance(wordBeans, mResHead);
                    wordsPracticeFragment.setOnJumpResultListener(WordsFragment.this);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .hide(WordsFragment.this)
                            .add(R.id.frag_container, wordsPracticeFragment, "WordsPracticeFragment")
                            .commit();
                }
            }
        });
        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playWordSoundClick();
            }
        });
        tvWordPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first page it shows a toast instead of moving, so the index never goes
                // below 0.
                if (vpWordContent.getCurrentItem() > 0) {
                    vpWordContent.setCurrentItem(vpWordContent.getCurrentItem() - 1);
                    int score = wordBeans.get(vpWordContent.getCurrentItem()).score;
                    if (score > 0) {
                        tvScore.setText("得分：" + score);
                        showScoreView();
                    } else {
                        tvScore.setVisibility(View.GONE);
                    }
                    playWordSoundClick();
                } else {
                    Toast.makeText(getContext(), "已经是第一个了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivWorkPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseMediaPlayer();
                WordsPracticeFragment wordsPracticeFragment = WordsPracticeFragment.newInstance(wordBeans, mResHead);
                wordsPracticeFragment.setOnJumpResultListener(WordsFragment.this);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .hide(WordsFragment.this)
                        .add(R.id.frag_container, wordsPracticeFragment, "WordsPracticeFragment")
                        .commit();
            }
        });
        ivRecord.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                String[] mPermissionsArrays = new String[]{Manifest.permission.RECORD_AUDIO};
                // If the record-audio permission is not granted yet, applyPermission returns false
                // and the click does nothing.
                boolean hasPermission = MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_RECORD, MainActivity.PUI_CONTENT_RECORD, mPermissionsArrays);
                if (!hasPermission) {
                    return;
                }
                // Ignores the tap while SoundManager reports playback, so a recording never starts
                // during that audio.
                if (SoundManager.getInstance().isPlaying()) {
                    return;
                }
                ivRecord.setVisibility(View.GONE);
                ivSpeakingRecording.setVisibility(View.VISIBLE);
                initRecord();
            }
        });

        ivSpeakingRecording.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // A manual stop, which ends the session before the 15-second timer or voice
                // detection does, and swaps the icons back.
                SkEgnManager.getInstance(getActivity()).stopRecord();

                ivRecord.setVisibility(View.VISIBLE);
                ivSpeakingRecording.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打分结果得分显示
     */
    private void showScoreView() {
        tvScore.setVisibility(View.VISIBLE);
        // Slides the score label down from 50 pixels above its place over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.ABSOLUTE, -50.0f, Animation.ABSOLUTE, 0.0f);
        animation.setDuration(300);
        tvScore.startAnimation(animation);
    }

    /**
     * 打分结果得分隐藏
     */
    private void hideScoreView() {
        // Mirrors showScoreView, sliding the label up by 50 pixels over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -50.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The label becomes GONE only once the slide ends, so it stays visible while it
                // animates.
                tvScore.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvScore.startAnimation(animation);
    }

    /**
     * Starts a word-pronunciation assessment of the current page's word; the result is written
     * back into that word's score, and the listener below stops the engine by timer or by voice
     * status.
     */
    private void initRecord() {
        //初始化测评器，评测类型为单词评测，评测内容为当前单词
        RecordSetting setting = new RecordSetting("word.eval.pro", this.wordBeans.get(vpWordContent.getCurrentItem()).word);
        //可选参数，获取在线语音音频文件
        setting.setNeedAttachAudioUrlInResult(false);
        //可选参数，设置评测是否带入获取评测参数，包括传入的音频，文本，评测的分档和维度
        setting.setNeedRequestParamsInResult(false);
        //可选参数，设置是否获取过程中的音量强度
        setting.setNeedSoundIntensity(false);
        SkEgnManager.getInstance(getActivity()).startRecord(setting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
                //录音超时后自动停止
                liveCountDownHandler.removeCallbacksAndMessages(null);
                // Any timer left from an earlier recording was removed just above, so only this
                // session's 15000 ms countdown can stop the engine and restore the record icon.
                liveCountDownHandler.postDelayed(() -> {
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                    ivRecord.setVisibility(View.VISIBLE);
                    ivSpeakingRecording.setVisibility(View.GONE);
                }, liveCountDown);
            }

            @Override
            public void onRecording(int vadStatus, int amp) {
                // The engine is stopped as soon as it reports a vadStatus of exactly 2; the delayed
                // timer above covers the case where that report never comes.
                if (vadStatus == 2) {
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                }
            }

            @Override
            public void onRecordEnd(String s) {
                // Only engine output that contains "result" is parsed; other output is ignored.
                if (s.contains("result")) {

                    Log.e("打分结果：result：", "" + s);
                    KouYuResultJson resultJson = new Gson().fromJson(s, KouYuResultJson.class);
                    Log.e("打分结果：resultJson：", "" + resultJson);
                    // Gson may return an object without its result part, so both levels are
                    // checked before reading overall.
                    if (resultJson == null) {
                        return;
                    }
                    KouYuResultJson.ResultBean result = resultJson.getResult();
                    if (result == null) {
                        return;
                    }
                    int overall = result.getOverall();
                    // The score goes to whichever page is current when the result arrives, and
                    // onPageSelected shows it again on later visits; an overall of 0 is stored but
                    // not displayed.
                    wordBeans.get(vpWordContent.getCurrentItem()).score = overall;
                    if (overall > 0) {
                        tvScore.setText("得分：" + overall);
                        showScoreView();
                    }

                    if (s.contains("applicationId")) return;
                    if (s.contains("errId")) ;
                }
            }
        });
    }


    MediaPlayer mWordPlayer;

    /**
     * Plays the current page's word audio on one reused MediaPlayer, creating it if
     * releaseMediaPlayer has set it to null.
     */
    public void playWordSoundClick() {
        if (mWordPlayer == null) {
            mWordPlayer = new MediaPlayer();
        }
        // Stops MediaPlayerManager's sound first; the file path built next is the resource root
        // plus the MD5 of the word's mp3 name.
        MediaPlayerManager.stopSoundWithCompletion();
        //播放声音
        String mp3Path = mResHead + "/" + ToMD5.md5(wordBeans.get(vpWordContent.getCurrentItem()).mp3);
        if (mWordPlayer != null) {
            if (mWordPlayer.isPlaying()) {
                mWordPlayer.stop();
            }
            // reset returns the player to its idle state, which setDataSource needs before a new
            // file can be loaded.
            mWordPlayer.reset();
            try {
                mWordPlayer.setDataSource(mp3Path);
                // prepare runs synchronously; if the file cannot be opened, the IOException is
                // logged and playback is skipped without starting.
                mWordPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mWordPlayer.start();
        }
    }

    /**
     * Stops and frees the player and sets it to null, so the next playWordSoundClick builds a
     * fresh one.
     */
    public void releaseMediaPlayer() {
        if (mWordPlayer != null) {
            if (mWordPlayer.isPlaying()) {
                mWordPlayer.stop();
            }
            mWordPlayer.release();
            mWordPlayer = null;
        }
    }


    /**
     * Builds the word strings in wordBeans order, so a row position in the list equals a page
     * index in the pager.
     */
    private List<String> getWords() {
        List<String> list = new ArrayList<>();
        for (WordListJson.ContentBean wordBean : wordBeans) {
            list.add(wordBean.word);
        }
        return list;
    }

    /**
     * Row position of the last word-list click, compared against the next click in
     * onWordItemClick.
     */
    private int recordPosition = 0;

    @Override
    public void onWordItemClick(int position) {
        // Sets EachWordFragment.isClickWordsList only for rows past index 1 that do not directly
        // follow the last clicked row; for example, a click on 5 after 3 sets it, but a click on 5
        // after 4 does not.
        if (position > 1) {
            if (recordPosition != position - 1) {
                EachWordFragment.isClickWordsList = true;
            }
        }
        vpWordContent.setCurrentItem(position);
        playWordSoundClick();
        // Clicking the list button runs its toggle listener, which closes the drawer that is open
        // while a row is tapped.
        ivWordList.performClick();
        recordPosition = position;
    }

    @Override
    public void jumpResult(int correctCount, int totalCount, ArrayList<String> list) {
        // Integer division truncates: 7 correct out of 9 gives 700 / 9 = 77; totalCount must not
        // be 0, or the division throws ArithmeticException.
        mScore = correctCount * 100 / totalCount;
        mCorrectCount = correctCount;
        mTotalCount = totalCount;
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Pairs each index with its list entry, so for entries "1" and "0" the detail is
        // [[0,1],[1,0]]; list needs at least totalCount entries.
        for (int i = 0; i < totalCount; i++) {
            sb.append("[").append(i).append(",").append(list.get(i)).append("]");
            if (i < totalCount - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        detail = sb.toString();
        String score = String.valueOf(mScore);
        // A mCustomWorkId of 0 means a plain lesson, whose score and detail are uploaded; any
        // other id takes the assignment path, which reports duration and score instead.
        if (StudentWorkActivity.mCustomWorkId == 0) {
            mPresenter.uploadLessonProcess(mLessonId, score, detail);
        } else {
            // Both times are converted to whole seconds before subtracting; a start of 100000 ms
            // and an end of 160500 ms give 160 - 100 = 60 seconds.
            int startTime = (int) (mStartTime / 1000);
            int endTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
            Log.d("TAG", " 单词 ---> 开始时间：" + startTime + " , 结束时间：" + endTime);
            mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId), mLessonId, endTime - startTime, mScore);
        }
    }

    @Override
    public void showResultContent(int ret) {
        // Result dialog that cannot be canceled, built from the counts and score that jumpResult
        // stored.
        CommonResultFragment commonResultFragment = CommonResultFragment.
                newInstance(ret, mTotalCount, mScore, mCorrectCount, mLessonList, mClassPos);
        commonResultFragment.setCancelable(false);
        commonResultFragment.setCallbackListener(new CommonResultFragment.CallbackListener() {
            @Override
            public void onAgain() {
                // When the learner chooses to try again, the practice button is hidden again until
                // the next EventBus message, and a new session timer starts.
                isNext = false;
                mStartTime = Calendar.getInstance().getTimeInMillis();
                Log.d("TAG", "返回单词页的时间戳: --->" + mStartTime);
            }

            @Override
            public void onShare(int accuracy, int totalCount, int lessonId, int stars) {
                mPresenter.saveShareWord(accuracy, totalCount, lessonId, stars);
            }
        });
        commonResultFragment.show(getActivity().getSupportFragmentManager(), "CommonResultFragment");
        // Sends the session start time with type 6 for the lesson when the result is shown.
        mPresenter.uploadTimeProcess(mLessonId, mStartTime, 6);
    }

    @Override
    public void onsetShareInfo(ShareInfoJson toshareInfoJson) {
        popSpeakShareDialog(toshareInfoJson);
    }

    @Override
    public void onsaveLessonWorkCount(StatusJson statusJson,int score) {
        // A status of "Failed" stops here, so the assignment review result is only shown after a
        // successful save.
        if (statusJson.status.equals("Failed")) {
            return;
        }
        CustomCourseReviewResult.result(this,String.valueOf(score),mLessonList,mClassPos);
    }

    @Override
    public void onsetUploadTimeResult(StatusJson statusJson) {

    }

    /**
     * Builds a share dialog with one close button and two share buttons; each share button passes
     * the share info with a different scene value, 0 or 1, and then closes the dialog.
     */
    private void popSpeakShareDialog(ShareInfoJson toshareInfoJson) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ActivateCodeDialogTheme);
        View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.share_view, null, false);
        final AlertDialog dialog = builder.create();
        ImageView ivClose = shareView.findViewById(R.id.iv_close);
        ImageView ivShareFriend = shareView.findViewById(R.id.iv_share_friend);
        ImageView ivShareCircle = shareView.findViewById(R.id.iv_share_circle);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareManager.shareWebPage2(getActivity(), toshareInfoJson, 0);
                dialog.dismiss();
            }
        });
        ivShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareManager.shareWebPage2(getActivity(), toshareInfoJson, 1);
                dialog.dismiss();
            }
        });
        // The dialog is shown before it is sized, because its window attributes are changed only
        // after it is on screen.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // The dialog takes 40% of the screen width and 30% of the height; a 1920 by 1200 screen
        // gives 768 by 360 pixels.
        layoutParams.width = (int) (widthPixels * 0.4);
        layoutParams.height = (int) (heightPixels * 0.3);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // Setting the content after show puts share_view in place of the layout AlertDialog built.
        dialog.setContentView(shareView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MediaPlayerManager.stopSound();

        // Drops any pending recording timeout, so it cannot run stopRecord and change views after
        // they are destroyed.
        liveCountDownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
        // Deletes the recording folder and clears the static path map shared with
        // EachWordFragment, so the next session starts empty.
        FileUtil.delete(mKouYuRecordPath);
        /**清空全部集合数据*/
        EachWordFragment.pathMap.clear();
        // Ends the EventBus registration made in onCreateView.
        EventBus.getDefault().unregister(this);
        // Resets the assignment id, so later sessions take the plain-lesson branch in jumpResult
        // unless it is set again.
        StudentWorkActivity.mCustomWorkId = 0;
    }

    @Override
    protected void onChangeSkin(String tail) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // With no skin map loaded, the default images are restored and no skin values are read.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        SkinMapJson.CommonBean.ImageBean imageBean = skinMapJson.getCommon().getImage();
        //图标
        String nextUp = imageBean.getNext().getUp();
        String returnUp = imageBean.getReturnX().getUp();
        SkinManager.loadTailToIv(nextUp, ivNext, R.drawable.common_next);
        SkinManager.loadTailToIv(returnUp, ivBack, R.drawable.common_return);

        //背景
        SkinMapJson.StudyWordBean.ImageBean imageBean1 = skinMapJson.getStudyWord().getImage();
        // Each image tail is loaded with a built-in drawable as fallback, and the tails are also
        // kept in fields.
        bgTail = imageBean1.getBg();
        SkinManager.loadTailToBg(bgTail, prlRoot, R.drawable.study_word_bg);
        listTail = imageBean1.getList();
        SkinManager.loadTailToIv(listTail, ivWordList, R.drawable.study_word_list);
        nextWordTail = imageBean1.getNext();
        SkinManager.loadTailToIv(nextWordTail, ivNextWord, R.drawable.study_word_next);

        //颜色
        SkinMapJson.StudyWordBean.ColorBean colorBean = skinMapJson.getStudyWord().getColor();
        // Only listHeaderColor is read elsewhere, when the drawer opens; the other colors are just
        // stored.
        processColor = colorBean.getProcess();
        listHeaderColor = colorBean.getListHeader();
        listBgColor = colorBean.getListBg();
    }

    @Override
    protected void onResetSkin() {
        // Puts back the built-in drawables for the icons and background; the stored color fields
        // are left as they are.
        ivBack.setImageResource(R.drawable.common_return);
        ivNext.setImageResource(R.drawable.common_next);
        ivNextWord.setImageResource(R.drawable.study_word_next);
        ivWordList.setImageResource(R.drawable.study_word_list);
        prlRoot.setBackgroundResource(R.drawable.study_word_bg);
    }
}
