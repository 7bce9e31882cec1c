/*
 * Shows a pageable set of vocabulary words and plays each word's audio. The learner can score
 * their pronunciation with a speech engine and mark words as learned or favorited. A practice
 * fragment opens on top of this one and reports its result back through jumpResult. The entries
 * from the arguments (mLessonList) and the display beans built from them (wordBeans) stay
 * index-aligned, and the pager, the slide-out word list and the hold/collect buttons all index
 * them by the current pager item. On reaching the second-last page with the next arrow, or tapping
 * the last word in the list, addNextData fetches the next page with the same query options and
 * appends it to both lists.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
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
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.WordBankBeanJson;
import com.valnevex.platform.bean.WordListJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.custom.MyViewPager;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.data.remote.RetrofitService;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.ToastLikeDialog;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.valnevex.platform.wxapi.WXShareManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 单词学习
 */
public class WordsFragment2 extends BaseFragment implements WordsContract.View, WordsAdapter.OnWordClickListener, WordsPracticeFragment2.JumpToResultListener {

    /**
     * Argument key for the starting word index, which is also the pager's initial item.
     */
    private static final String CLASS_POS = "CLASS_POS";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_hold)
    ImageView ivHold;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.image_work_practice)
    ImageView ivWorkPractice;
    @BindView(R.id.image_volume_un_mute)
    ImageView ivMute;

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_speaking_recording)
    GifImageView ivSpeakingRecording;
    /**
     * Has no BindView, so onCreateView looks it up by id before binding; it is swapped in
     * visibility with ivSpeakingRecording so only one recording icon shows at a time.
     */
    ImageView ivSpeakingRecord;
    @BindView(R.id.tv_curr_pos)
    TextView tvCurrPos;
    @BindView(R.id.tv_total_pos)
    TextView tvTotalPos;
    @BindView(R.id.iv_next_word)
    ImageView ivNextWord;
    @BindView(R.id.iv_word_list)
    ImageView ivWordList;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.tv_word_previous)
    ImageView tvWordPrevious;
    @BindView(R.id.tv_word_next)
    ImageView tvWordNext;
    @BindView(R.id.view_shade)
    View viewShade;
    /**
     * Title of the slide-out list, found inside the manually inflated list view; when a skin
     * supplies listHeaderColor, it gets that background each time the list opens.
     */
    private RTextView rtvWordsTitle;
    @BindView(R.id.vp_word_content)
    MyViewPager vpWordContent;

    /**
     * mClassPos is the start index from the arguments, mCurrPagePos follows the pager selection,
     * and mScore is the last practice score as a whole percentage.
     */
    private int mClassPos, mCurrPagePos, mScore;
    private int mTotalCount, mCorrectCount;
    /**
     * One player is reused for all word audio; playWordSoundClick creates it lazily and
     * releaseMediaPlayer nulls it, so the next play builds a fresh one.
     */
    MediaPlayer mWordPlayer;
    /**
     * Prefix joined in front of each relative mp3 path; it is also handed to the pager adapter and
     * the practice fragment.
     */
    private String mResHead = com.valnevex.platform.download.OkhttpManager.storage("http://media.example/storage/");

    /**
     * Number of the last requested word-bank page; addNextData raises it before sending the
     * request.
     */
    private int page;
    private String fromType;
    /**
     * Query options from the arguments; they must contain bookId and are reused for next-page
     * requests with their page entry overwritten.
     */
    private Map<String, String> optionsList;

    /**
     * Raw word entries; addNextData appends to this list, and entry i always pairs with wordBeans
     * entry i.
     */
    List<WordBankBeanJson.WordListBean> mLessonList;
    private String mBookId;
    private WordContentPagerAdapter2 wordPagerAdapter;
    private WordsContract.Presenter mPresenter;
    private WordsAdapter wordsAdapter;
    /**
     * Display beans derived from mLessonList; recording results write their score field and
     * onPageSelected reads it back.
     */
    private List<WordListJson.ContentBean> wordBeans = new ArrayList<>();
    public static final String BREAK_LEVEL = "break_level";//断点
    public static final String FROM_BANK = "word_bank";

    /**
     * Skin image tails and colors filled by onChangeSkin; listHeaderColor is applied to the list
     * title when the list opens.
     */
    private String bgTail, listTail, nextWordTail;
    private String processColor, listHeaderColor, listBgColor;

    /**
     * 跳转至下一个练习,同时将此次练习的结果传到当前页面
     *
     * @param correctCount 正确个数
     * @param totalCount   所有个数
     * @param resultLists  练习结果集合
     */
    @Override
    public void jumpResult(int correctCount, int totalCount, ArrayList<String> resultLists) {
        // Integer division truncates, so 7 correct out of 9 gives 700 / 9 = 77.
        mScore = correctCount * 100 / totalCount;
        mCorrectCount = correctCount;
        mTotalCount = totalCount;

        // Builds a bracketed list of [index,result] pairs, so results "1" and "0" give
        // [[0,1],[1,0]]; resultLists needs at least totalCount entries or get throws.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < totalCount; i++) {
            sb.append("[");
            sb.append(i);
            sb.append(",");
            sb.append(resultLists.get(i));
            sb.append("]");
            if (i < totalCount - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        detail = sb.toString();

        String score = String.valueOf(mScore);
        // When the static StudentWorkActivity.mCustomWorkId is 0, the score and detail go to
        // uploadLessonProcess for the current word; otherwise the elapsed seconds and mScore go to
        // saveLessonWorkCount under that id.
        if (StudentWorkActivity.mCustomWorkId == 0) {//统计练习时间
            mPresenter.uploadLessonProcess("" + mLessonList.get(vpWordContent.getCurrentItem()).getWord_id(), score, detail);
        } else {
            // Both ends are cut to whole seconds before subtracting, so a start of 125,900 ms and
            // an end of 190,100 ms give 125 and 190, or 65 seconds.
            int startTIme = (int) (mStartTime / 1000);
            int endTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
            Log.d("TAG", " 单词 ---> 开始时间：" + startTIme + " , 结束时间：" + endTime);
            mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId), "" + mLessonList.get(vpWordContent.getCurrentItem()).getWord_id(), endTime - startTIme, mScore);
        }
    }

    /**
     * 获取的FileInfo
     */
    @Override
    public void onFileInfoReady(String filePath, String json) {

    }

    /**
     * 获取的ShareInfoJson
     *
     * @param json
     */
    @Override
    public void onsetShareInfo(ShareInfoJson json) {
        // Presenter callback that opens the share dialog with the received info.
        popSpeakShareDialog(json);
    }

    @Override
    public void onsaveLessonWorkCount(StatusJson statusJson, int score) {
        if (statusJson.status.equals("Failed")) {
        }

    }

    /**
     * Last practice result string built by jumpResult and sent with the lesson upload.
     */
    String detail;

    /**
     * The list and the map are cast to Serializable, so callers must pass implementations such as
     * ArrayList and HashMap or the cast throws ClassCastException.
     */
    public static WordsFragment2 newInstance(List<WordBankBeanJson.WordListBean> list, int page, int classPos, String fromBank, Map<String, String> options) {
        Bundle args = new Bundle();
        args.putSerializable("Lesson_List", (Serializable) list);
        args.putInt("page", page);
        args.putString("fromBank", fromBank);
        args.putInt(CLASS_POS, classPos);
        args.putSerializable("options_key", (Serializable) options);
        WordsFragment2 fragment = new WordsFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(WordsContract.Presenter presenter) {
        // Injected from outside; jumpResult and onDestroy call it, so it must be set before either
        // runs.
        mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // optionsList must be non-null here because bookId is read from it at once.
        mClassPos = getArguments().getInt(CLASS_POS);
        page = getArguments().getInt("page");
        fromType = getArguments().getString("fromBank");
        mLessonList = (List<WordBankBeanJson.WordListBean>) getArguments().getSerializable("Lesson_List");
        optionsList = (Map<String, String>) getArguments().getSerializable("options_key");
        mBookId = optionsList.get("bookId");
        // Seeded from the start index because the pager may not report a selection for the item it
        // opens on.
        mCurrPagePos = mClassPos;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_words2, container, false);
        // Looked up by hand because this field has no BindView.
        ivSpeakingRecord = rootView.findViewById(R.id.iv_record);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // SoundPoolManager's handler runs first through super.onClick, then the host activity
        // finishes.
        ivBack.setOnClickListener(
                new SoundPoolManager.OnReturnClickListener() {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        getActivity().finish();
                    }
                });
        initView();
        return rootView;
    }

    /**
     * Delivered on the main thread. Status name WORD_LIST toggles whether the list button is
     * clickable, and any other name sets ivNext visibility and isNext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setIsClickableVisibility(WordStatus status) {
        if ((status.getName()).equals("WORD_LIST")) {
            ivWordList.setClickable(status.isClickable());
        } else {
            isNext = true;
            ivNext.setVisibility(status.getIsVisibility());
        }
    }

    /**
     * Set to true by any status event that changes ivNext.
     */
    private boolean isNext;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Entry timestamp that jumpResult uses to measure time spent on the words.
        mStartTime = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "进入单词页的时间戳: --->" + mStartTime);
    }

    @Override
    public void onsetUploadTimeResult(StatusJson timeResultJson) {

    }

    private long mStartTime;

    private void initView() {
        ivWorkPractice.setVisibility(View.GONE);//隐藏   检查与测验
        // Display beans are built once from the entries present when the view is created.
        wordBeans = getWordsData();
        Typeface typeface = TypefaceUtil.getMSTypeface(getContext());
        tvCurrPos.setTypeface(typeface);
        tvTotalPos.setTypeface(typeface);
        // Shows the count at creation; pages appended later do not rewrite this label.
        tvTotalPos.setText(String.valueOf(wordBeans.size()));
        wordPagerAdapter = new WordContentPagerAdapter2(getFragmentManager());
        vpWordContent.setAdapter(wordPagerAdapter);
        // ViewPager raises offscreen limits below 1 to 1, so neighbours of the current page stay
        // loaded.
        vpWordContent.setOffscreenPageLimit(0);
        wordPagerAdapter.setWordBeans(0, wordBeans, mResHead, "1231");
        vpWordContent.setCurrentItem(mClassPos);
        // The previous arrow is hidden on the first word and shown otherwise.
        if (mClassPos == 0) {
            tvWordPrevious.setVisibility(View.INVISIBLE);
        } else {
            tvWordPrevious.setVisibility(View.VISIBLE);

        }
        // Skipped for an empty list; otherwise mClassPos must be a valid index into mLessonList.
        if (!wordBeans.isEmpty()) {
            if (mLessonList.get(mClassPos).getIs_know() == 0) {
                ivHold.setImageResource(R.drawable.picture_book_favorite_unknow);
            } else {
                ivHold.setImageResource(R.drawable.picture_book_favorite_know);
            }
            if (mLessonList.get(mClassPos).getIs_favorite() == 0) {
                ivCollect.setImageResource(R.drawable.picture_book_favorite_add);
            } else {
                ivCollect.setImageResource(R.drawable.picture_book_favorited);
            }
        }

        ivWordList.setVisibility(View.VISIBLE);  //展示单词列表
        // The list is inflated without a parent and added to prlRoot by hand so it can be slid in
        // and out.
        View wordListView = LayoutInflater.from(getContext()).inflate(R.layout.study_word_list, null);

        DisplayMetrics dm = new DisplayMetrics();//获取屏幕宽度
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The list takes 31.25% of screen width, so 1920 px gives 600 px.
        int wordListWidth = (int) (width * 31.25 / 100);

        PercentRelativeLayout.LayoutParams lpParams = new PercentRelativeLayout.LayoutParams(wordListWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        prlRoot.addView(wordListView, lpParams);
        // Starts off-screen to the left by exactly its own width.
        wordListView.setX(-wordListWidth);
        wordListView.requestLayout();
        rtvWordsTitle = wordListView.findViewById(R.id.rtv_worrds_title);
        RecyclerView recyclerView = wordListView.findViewById(R.id.rv_words);
        wordsAdapter = new WordsAdapter(getWords());

        wordsAdapter.setWordClickListener(WordsFragment2.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(wordsAdapter);
        //这里开始展开
        ObjectAnimator wordListFateOuter = ObjectAnimator.ofFloat(wordListView, "x", -wordListWidth, 0);
        // The list slides between -width and 0 while the list button moves between 0 and width, so
        // the button rides along the list's right edge; the toggle and the shade reuse these same
        // animators.
        ObjectAnimator wordListFateInner = ObjectAnimator.ofFloat(wordListView, "x", 0, -wordListWidth);

        ObjectAnimator listButtonFateOuter = ObjectAnimator.ofFloat(ivWordList, "x", 0, wordListWidth);
        ObjectAnimator listButtonFateInner = ObjectAnimator.ofFloat(ivWordList, "x", wordListWidth, 0);
        ivWordList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // wordListViewOuter records whether the list is open, so each tap reverses the
                // previous state.
                if (!wordListViewOuter) {
                    // Color.parseColor throws IllegalArgumentException on a malformed skin color,
                    // so the value must be a valid color string.
                    if (!TextUtils.isEmpty(listHeaderColor)) {
                        rtvWordsTitle.setBackgroundColorNormal(Color.parseColor(listHeaderColor));
                    }
                    // The shade covers the page while the list is open; tapping it closes the list
                    // the same way.
                    viewShade.setVisibility(View.VISIBLE);
                    wordListFateOuter.start();
                    listButtonFateOuter.start();
                    wordListViewOuter = true;
                } else {
                    viewShade.setVisibility(View.GONE);
                    wordListFateInner.start();
                    listButtonFateInner.start();
                    wordListViewOuter = false;
                }
            }
        });
        viewShade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShade.setVisibility(View.GONE);
                wordListFateInner.start();
                listButtonFateInner.start();
                wordListViewOuter = false;
            }
        });
        // Each selection refreshes the counter, the hold and collect icons from mLessonList, the
        // score label from wordBeans, and both arrows.
        vpWordContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mCurrPagePos = i;
                // The label is 1-based, so pager item 0 shows 1.
                tvCurrPos.setText(String.valueOf(mCurrPagePos + 1));  //设置下表加一
                if (mLessonList.get(mCurrPagePos).getIs_know() == 0) {
                    ivHold.setImageResource(R.drawable.picture_book_favorite_unknow);
                } else {
                    ivHold.setImageResource(R.drawable.picture_book_favorite_know);
                }
                if (mLessonList.get(mCurrPagePos).getIs_favorite() == 0) {
                    ivCollect.setImageResource(R.drawable.picture_book_favorite_add);
                } else {
                    ivCollect.setImageResource(R.drawable.picture_book_favorited);
                }
                // A stored score of 0 or below hides the label; a positive one slides it in.
                int score = wordBeans.get(i).score;
                if (score > 0) {
                    tvScore.setText("得分：" + score);
                    showScoreView();
                } else {
                    tvScore.setVisibility(View.GONE);
                }
                if (mCurrPagePos == 0) {
                    tvWordPrevious.setVisibility(View.INVISIBLE);
                } else {
                    tvWordPrevious.setVisibility(View.VISIBLE);
                }
                // On the last loaded page the next arrow hides; addNextData shows it again after
                // appending.
                if (mCurrPagePos == vpWordContent.getAdapter().getCount() - 1) {
                    tvWordNext.setVisibility(View.INVISIBLE);
                } else {
                    tvWordNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // ViewPager clamps an item past the end to the last one, so on the final page this replays
        // the current word.
        ivNextWord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                vpWordContent.setCurrentItem(mCurrPagePos + 1);
                playWordSoundClick();
            }
        });
        // Audio is released first. The practice fragment is added while this one is only hidden,
        // not removed, so its state and the jumpResult callback survive.
        ivNext.setOnClickListener(new SoundPoolManager.OnNextClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                releaseMediaPlayer();
                WordsPracticeFragment2 fragment = WordsPracticeFragment2.newInstance(wordBeans, mResHead);
                fragment.setOnJumpResultListener(WordsFragment2.this);
                FragmentTransaction showFlashFragment = getActivity().getSupportFragmentManager().beginTransaction()
                        .hide(WordsFragment2.this)
                        .add(R.id.frag_container, fragment, "WordsPracticeFragment");

                showFlashFragment.commit();
            }
        });
        // Advances only when not on the last page. When the starting item was the second-last, the
        // next page is fetched: with 20 words, pressing at item 18 moves to 19 and loads more.
        tvWordNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = vpWordContent.getCurrentItem();
                if (currentItem < vpWordContent.getAdapter().getCount() - 1) {
                    vpWordContent.setCurrentItem(mCurrPagePos + 1);
                    playWordSoundClick();
                }
                if (currentItem == vpWordContent.getAdapter().getCount() - 2) {
                    //下一页
                    addNextData();
                }
            }
        });
        // Replays the current word's audio.
        ivMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playWordSoundClick();
            }
        });
        // At the first word a toast replaces the move.
        tvWordPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vpWordContent.getCurrentItem() > 0) {
                    vpWordContent.setCurrentItem(vpWordContent.getCurrentItem() - 1);
                    playWordSoundClick();
                } else {
                    Toast.makeText(getContext(), "已经是第一个了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same practice flow as ivNext, without the sound-pool click handling.
        ivWorkPractice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseMediaPlayer();
                WordsPracticeFragment2 fragment = WordsPracticeFragment2.newInstance(wordBeans, mResHead);
                fragment.setOnJumpResultListener(WordsFragment2.this);
                FragmentTransaction showFlashFragment = getActivity().getSupportFragmentManager().beginTransaction()
                        .hide(WordsFragment2.this)
                        .add(R.id.frag_container, fragment, "WordsPracticeFragment");

                showFlashFragment.commit();
            }
        });
        // Continues only when applyPermission returns true and SoundManager is not playing, then
        // swaps the icons before starting the engine.
        ivSpeakingRecord.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                if (MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_RECORD,
                        MainActivity.PUI_CONTENT_RECORD, permissions)) {
                    if (SoundManager.getInstance().isPlaying()) {
                        return;
                    }
                    ivSpeakingRecord.setVisibility(View.GONE);
                    ivSpeakingRecording.setVisibility(View.VISIBLE);
                    initRecord();
                }

            }
        });
        // Tapping the recording icon stops the engine early and restores the idle icon.
        ivSpeakingRecording.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                SkEgnManager.getInstance(getActivity()).stopRecord();
                ivSpeakingRecord.setVisibility(View.VISIBLE);
                ivSpeakingRecording.setVisibility(View.GONE);
            }
        });
        ivHold.setVisibility(View.VISIBLE);
        // 每 intevalTime 毫秒内最多操作 4 次
        ivHold.setOnClickListener(v -> {
            // The throttle state is shared with ivCollect. The first window accepts 4 taps,
            // counting 4 down to 0, and the fifth is refused. A tap 15 s or more after the window
            // start opens a new window, refills the count to 4 without spending any, so later
            // windows accept 5 taps.
            long currTime = System.currentTimeMillis();
            if (startTime == 0) {
                startTime = currTime;
            }
            if (currTime - startTime < intevalTime) {
                if (intevalCount > 0) {
                    intevalCount--;
                } else {
                    new ToastLikeDialog(getActivity(), "操作过于频繁，请稍后再试");
                    return;
                }
            } else {
                startTime = currTime;
                intevalCount = 4;
            }

            // The user id defaults to 0 and the ticket to an empty string when preferences lack
            // them.
            Map<String, String> params = new HashMap<>();
            Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
            String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
            params.put("userId", String.valueOf(userId));
            params.put("ticket", ticket);
            params.put("bookId", mBookId);
            params.put("lessonWordsId", mLessonList.get(vpWordContent.getCurrentItem()).getWord_id() + "");
            params.put("type", "1");//0-收藏，1-学会

            // Only on a success status is the local is_know flag flipped to match, with the icon
            // and toast following it.
            addObservable(RetrofitService.BigApiCreator.newBigService().changeWordHoldCollectStatus(params), json -> {
                if (isSuccess(json.status)) {
                    if (mLessonList.get(vpWordContent.getCurrentItem()).getIs_know() == 0) {
                        mLessonList.get(vpWordContent.getCurrentItem()).setIs_know(1);
                        ivHold.setImageResource(R.drawable.picture_book_favorite_know);
                        new ToastLikeDialog(getActivity(), "已掌握");
                    } else {
                        mLessonList.get(vpWordContent.getCurrentItem()).setIs_know(0);
                        ivHold.setImageResource(R.drawable.picture_book_favorite_unknow);
                        new ToastLikeDialog(getActivity(), "已取消掌握");
                    }
                }
            });
        });
        ivCollect.setVisibility(View.VISIBLE);
        // Same throttle and request as ivHold, with type 0; taps on both buttons count toward one
        // shared budget.
        ivCollect.setOnClickListener(v -> {
            long currTime = System.currentTimeMillis();
            if (startTime == 0) {
                startTime = currTime;
            }
            if (currTime - startTime < intevalTime) {
                if (intevalCount > 0) {
                    intevalCount--;
                } else {
                    new ToastLikeDialog(getActivity(), "操作过于频繁，请稍后再试");
                    return;
                }
            } else {
                startTime = currTime;
                intevalCount = 4;
            }
            Map<String, String> params = new HashMap<>();
            Object userId = SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
            String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");
            params.put("userId", String.valueOf(userId));
            params.put("ticket", ticket);
            params.put("bookId", mBookId);
            params.put("lessonWordsId", mLessonList.get(vpWordContent.getCurrentItem()).getWord_id() + "");
            params.put("type", "0");//0-收藏，1-学会
            addObservable(RetrofitService.BigApiCreator.newBigService().changeWordHoldCollectStatus(params), json -> {
                if (isSuccess(json.status)) {
                    if (mLessonList.get(vpWordContent.getCurrentItem()).getIs_favorite() == 0) {
                        mLessonList.get(vpWordContent.getCurrentItem()).setIs_favorite(1);
                        ivCollect.setImageResource(R.drawable.picture_book_favorited);
                        new ToastLikeDialog(getActivity(), "已收藏");
                    } else {
                        mLessonList.get(vpWordContent.getCurrentItem()).setIs_favorite(0);
                        ivCollect.setImageResource(R.drawable.picture_book_favorite_add);
                        new ToastLikeDialog(getActivity(), "已取消收藏");
                    }

                }
            });

        });
        // The first word plays after a one-second delay, once the pager has moved to mClassPos.
        vpWordContent.postDelayed(() -> playWordSoundClick(), 1000);
    }

    /**
     * 获取下一页数据
     */
    private void addNextData() {

        // The raised page number is written into optionsList, so the same query returns the
        // following page.
        page = page + 1;
        optionsList.put("page", page + "");
        addObservableNoLoading(RetrofitService.BigApiCreator.newBigService().getWordBankJson2(optionsList), json -> {
            // An empty page returns before the adapters are touched, so the next arrow stays
            // hidden on the last word.
            if (json != null && isSuccess(json.getStatus())) {
                List<WordBankBeanJson.WordListBean> lessonList = json.getWordList();
                if (!lessonList.isEmpty()) {
                    mLessonList.addAll(lessonList);
                } else {
                    return;
                }
                // Same mapping as getWordsData, appended so each new bean shares its index with
                // the new mLessonList entry.
                for (WordBankBeanJson.WordListBean wordListBean : lessonList) {
                    WordListJson.ContentBean contentBean = new WordListJson.ContentBean();
                    contentBean.word = wordListBean.getWord();
                    contentBean.mp3 = wordListBean.getRes().getMp3();
                    contentBean.explain = wordListBean.getRes().getExplain();
                    contentBean.Cn = wordListBean.getRes().getCn();
                    contentBean.Img = wordListBean.getRes().getImg();
                    contentBean.eg = wordListBean.getRes().getEg();
                    contentBean.eg_cn = wordListBean.getRes().getEg_cn();
                    contentBean.eg_mp3 = wordListBean.getRes().getEg_mp3();
                    wordBeans.add(contentBean);
                }
                // Refreshes the pager and the list words, and shows the next arrow again.
                wordPagerAdapter.notifyDataSetChanged();
                wordsAdapter.setData(getWords());
                tvWordNext.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Throttle window of 15 s, remaining taps, and window start in ms; 0 means no window has
     * started yet.
     */
    private long intevalTime = 15000;
    private int intevalCount = 4;
    private long startTime = 0;

    /**
     * The score label slides down from 50 px above its place over 300 ms.
     */
    private void showScoreView() {
        tvScore.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, -50, Animation.ABSOLUTE, 0);
        animation.setDuration(300);
        tvScore.startAnimation(animation);
    }

    /**
     * Reverse of showScoreView; the label is set GONE only when the animation ends.
     */
    private void hideScoreView() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -50);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvScore.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tvScore.startAnimation(animation);
    }

    /**
     * Longest recording in ms before the timer stops the engine.
     */
    private long liveCountDown = 15 * 1000;
    /**
     * Created with the fragment on the main thread; onDestroyView clears its callbacks.
     */
    private Handler liveCountDownHandler = new Handler();

    private void initRecord() {

        // Scores the current word with the word.eval.pro core type and leaves audio URL, request
        // params and sound intensity out of the result.
        RecordSetting setting = new RecordSetting("word.eval.pro", wordBeans.get(vpWordContent.getCurrentItem()).word);
        setting.setNeedAttachAudioUrlInResult(false)
                .setNeedRequestParamsInResult(false)
                .setNeedSoundIntensity(false);
        SkEgnManager.getInstance(getActivity()).startRecord(setting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
                // Stops the engine after 15 s if it is still running and restores the idle icon.
                liveCountDownHandler.postDelayed(() -> {
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                    ivSpeakingRecord.setVisibility(View.VISIBLE);
                    ivSpeakingRecording.setVisibility(View.GONE);
                }, liveCountDown);
            }

            @Override
            public void onRecording(int vadStatus, int soundIntensity) {
                // A vadStatus of 2 from the engine ends recording without waiting for the user or
                // the timer.
                if (vadStatus == 2) {
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                }
            }

            @Override
            public void onRecordEnd(String s) {
                // Only payloads containing "result" are parsed. The overall score is stored on the
                // current word's bean, so coming back to that page shows it again through
                // onPageSelected.
                if (s.contains("result")) {
                    Log.e("打分结果：result：", "" + s);
                    KouYuResultJson resultJson = new Gson().fromJson(s, KouYuResultJson.class);
                    Log.e("打分结果：resultJson：", "" + resultJson);
                    if (resultJson == null) return;
                    KouYuResultJson.ResultBean result = resultJson.getResult();
                    if (result == null) return;
                    int score = result.getOverall();
                    wordBeans.get(vpWordContent.getCurrentItem()).score = score;
                    if (score > 0) {
                        tvScore.setText("得分：" + score);
                        showScoreView();
                    }
                    if (s.contains("applicationId")) {
                        return;
                    }
                    if (s.contains("errId")) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * Other sound from MediaPlayerManager is stopped first. prepare() is synchronous, so remote
     * audio is fetched on the calling thread before start(); an IOException is only printed.
     */
    public void playWordSoundClick() {
        if (mWordPlayer == null) {
            mWordPlayer = new MediaPlayer();
        }
        MediaPlayerManager.stopSoundWithCompletion();
        String mp3 = mResHead + wordBeans.get(vpWordContent.getCurrentItem()).mp3;
        if (mWordPlayer != null) {
            if (mWordPlayer.isPlaying()) {
                mWordPlayer.stop();
            }
            mWordPlayer.reset();
            try {
                mWordPlayer.setDataSource(mp3);
                mWordPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mWordPlayer.start();
        }
    }

    /**
     * Once released, the player is nulled so the next play creates a new instance.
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
     * Words in wordBeans order, so a list position equals the pager index.
     */
    private List<String> getWords() {
        List<String> words = new ArrayList<>();
        for (WordListJson.ContentBean contentBean : wordBeans) {
            words.add(contentBean.word);
        }
        return words;
    }

    /**
     * Maps each entry's word and res fields into a display bean; every entry needs a non-null
     * getRes().
     */
    private List<WordListJson.ContentBean> getWordsData() {
        List<WordListJson.ContentBean> wordBeans = new ArrayList<>();
        for (WordBankBeanJson.WordListBean wordListBean : mLessonList) {
            WordListJson.ContentBean contentBean = new WordListJson.ContentBean();
            contentBean.word = wordListBean.getWord();
            contentBean.mp3 = wordListBean.getRes().getMp3();
            contentBean.explain = wordListBean.getRes().getExplain();
            contentBean.Cn = wordListBean.getRes().getCn();
            contentBean.Img = wordListBean.getRes().getImg();
            contentBean.eg = wordListBean.getRes().getEg();
            contentBean.eg_cn = wordListBean.getRes().getEg_cn();
            contentBean.eg_mp3 = wordListBean.getRes().getEg_mp3();
            wordBeans.add(contentBean);
        }
        return wordBeans;
    }

    /**
     * True while the slide-out list is open.
     */
    private boolean wordListViewOuter;

    /**
     * Position of the last tapped list item.
     */
    private int recordPosition = 0;

    @Override
    public void onWordItemClick(int wordPos) {
        // The static flag is set only when the tapped position is above 1 and is not the one right
        // after the previous tap: after tapping 3, tapping 4 leaves it, while tapping 6 sets it.
        if (wordPos > 1) {
            if (recordPosition!=wordPos-1){
                EachWordFragment2.isClickWordsList = true;
            }
        }
        Log.e("123", "点击位置wordPos-> " + wordPos + " vpWordContent总计-> " + vpWordContent.getAdapter().getCount());
        vpWordContent.setCurrentItem(wordPos);
        playWordSoundClick();
        // The list is open when an item is tapped, so this toggle click slides it closed.
        ivWordList.performClick();
        recordPosition=wordPos;
        // Tapping the last loaded word fetches the next page.
        if (wordPos == vpWordContent.getAdapter().getCount() - 1) {
            //下一页
            addNextData();
        }
    }


    /**
     * 显示作业结果页面
     */
    @Override
    public void showResultContent(int level) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending 15 s stop so it never touches views of a destroyed layout.
        MediaPlayerManager.stopSound();
        liveCountDownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears static state shared with other screens: the path map, and the work id, reset to 0
        // so later screens take the lesson-upload branch.
        mPresenter.unsubscribe();
        EachWordFragment2.pathMap.clear();
        EventBus.getDefault().unregister(this);
        StudentWorkActivity.mCustomWorkId = 0;
    }


    @Override
    protected void onChangeSkin(String path) {
        // Without a skin map the defaults are restored; otherwise each image tail loads with its
        // bundled drawable as fallback and the colors are stored for later use.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
        } else {
            SkinMapJson.CommonBean.ImageBean imageNextBean = skinMap.getCommon().getImage();
            String next = imageNextBean.getNext().getUp();
            String back = imageNextBean.getReturnX().getUp();
            SkinManager.loadTailToIv(next, ivNext, R.drawable.common_next);
            SkinManager.loadTailToIv(back, ivBack, R.drawable.common_return);

            SkinMapJson.StudyWordBean.ImageBean imageBean = skinMap.getStudyWord().getImage();
            bgTail = imageBean.getBg();
            SkinManager.loadTailToBg(bgTail, prlRoot, R.drawable.study_word_bg);
            listTail = imageBean.getList();
            SkinManager.loadTailToIv(listTail, ivWordList, R.drawable.study_word_list);
            nextWordTail = imageBean.getNext();
            SkinManager.loadTailToIv(nextWordTail, ivNextWord, R.drawable.study_word_next);

            SkinMapJson.StudyWordBean.ColorBean colorBean = skinMap.getStudyWord().getColor();
            processColor = colorBean.getProcess();
            listHeaderColor = colorBean.getListHeader();
            listBgColor = colorBean.getListBg();
        }
    }

    @Override
    protected void onResetSkin() {

        // Restores only the bundled images; stored skin colors keep their values.
        ivBack.setImageResource(R.drawable.common_return);
        ivNext.setImageResource(R.drawable.common_next);
        ivNextWord.setImageResource(R.drawable.study_word_next);
        ivWordList.setImageResource(R.drawable.study_word_list);
        prlRoot.setBackgroundResource(R.drawable.study_word_bg);

    }

    /**
     * Friend sharing passes 0 and circle sharing passes 1 to WXShareManager, and each button
     * dismisses the dialog afterwards.
     */
    private void popSpeakShareDialog(final ShareInfoJson toshareInfoJson) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ActivateCodeDialogTheme);
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.share_view, null, false);
        final AlertDialog alertDialog = builder.create();
        ImageView ivClose = mView.findViewById(R.id.iv_close);
        ImageView ivShareFriend = mView.findViewById(R.id.iv_share_friend);
        ImageView ivShareCircle = mView.findViewById(R.id.iv_share_circle);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ivShareFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareManager.shareWebPage2(getActivity(), toshareInfoJson, 0);
                alertDialog.dismiss();
            }
        });
        ivShareCircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareManager.shareWebPage2(getActivity(), toshareInfoJson, 1);
                alertDialog.dismiss();
            }
        });
        // The dialog is shown before sizing and filling its window; the size is 40% by 30% of the
        // screen, so 1920 by 1080 px gives 768 by 324 px.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels; // 屏幕宽度
        int screenHeight = displayMetrics.heightPixels; // 屏幕高度
        lp.width = (int) (0.4 * screenWidth);
        lp.height = (int) (0.3 * screenHeight);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        alertDialog.setContentView(mView);
    }

}
