/*
 * Shows a lesson's words one per page in a pager, with a page counter, a slide-out word list,
 * per-word audio and navigation buttons, then hands off to a practice fragment and saves what it
 * reports. Arguments packed by newInstance are read in onCreate, and onCreateView binds the views,
 * registers with EventBus and builds every listener in initView. The practice fragment calls back
 * into jumpResult, which picks one of two presenter saves depending on whether a lesson id was
 * given, and the presenter answers through onSaveWordBookRecord or onSaveWordErrorResult. Skin
 * callbacks swap images and store colours that the list toggle reads later.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.bean.training.word.SaveWordBookRecordJson;
import com.valnevex.platform.custom.MyViewPager;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.ui.study_words.WordStatus;
import com.valnevex.platform.ui.study_words.WordsAdapter;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordsFragment extends BaseFragment implements
        WordsContract.View, WordsAdapter.OnWordClickListener, WordsStudyPracticeFragment.JumpToResultListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.vp_word_content)
    MyViewPager vpWordContent;
    @BindView(R.id.iv_next_word)
    ImageView ivNextWord;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_curr_pos)
    TextView tvCurrPos;
    @BindView(R.id.tv_total_pos)
    TextView tvTotalPos;
    @BindView(R.id.iv_word_list)
    ImageView ivWordList;
    @BindView(R.id.view_shade)
    View viewShade;
    @BindView(R.id.tv_word_previous)
    ImageView tvWordPrevious;
    @BindView(R.id.tv_word_next)
    ImageView tvWordNext;
    @BindView(R.id.image_work_practice)
    ImageView ivWorkPractice;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.image_volume_un_mute)
    ImageView ivMute;
    /**
     * Index last reported by onPageSelected; the next-word buttons advance from this value, while
     * playWordSoundClick reads the pager's own current item.
     */
    private int mCurrPagePos;
    private List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> wordBeans;
    private WordsContract.Presenter mPresenter;
    /**
     * Directory for spoken recordings; initView deletes and recreates it so each visit starts with
     * it empty, it is handed to the pager adapter, and onDestroy deletes it again.
     */
    private String mKouYuRecordPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/spoken";
    /**
     * True while the word list panel is slid onto the screen; the list button toggles it and a tap
     * on the shade clears it.
     */
    private boolean wordListViewOuter;
    /**
     * Only used when no lesson id was given, as the id passed to saveWordErrorResult.
     */
    private int mWordId;
    //从上个页面传过来的资源路径
    private String mResPath;
    /**
     * Set when the activity is created and reset when the result dialog's onAgain fires; in this
     * class it is only logged.
     */
    private long mStartTime;
    private String mLessonId;
    private RTextView rtvWordsTitle;
    /**
     * Becomes true once any WordStatus event other than WORD_LIST arrives; onPageSelected shows
     * the practice button on the last page only while it is true, and onAgain clears it.
     */
    private boolean isNext;
    /**
     * Last position tapped in the word list, compared on the next tap to decide whether to set the
     * word-list flag.
     */
    private int recordPosition = 0;
    private String processColor;

    public WordsFragment() {
    }

    /**
     * The list is cast to Serializable to fit in the bundle, so the caller must pass a
     * serializable list type; the fragment must be built here because onCreate reads the bundle
     * without a null check.
     */
    public static WordsFragment newInstance(List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> wordBeans, String res_path, String lessonId, int wordId) {
        Bundle args = new Bundle();
        args.putSerializable("contentBean", (Serializable) wordBeans);
        args.putString("res_path", res_path);
        args.putString("lessonId", lessonId);
        args.putInt("wordId", wordId);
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
        // Restores the four arguments stored by newInstance; wordId falls back to 0 when absent.
        wordBeans = (List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean>) getArguments().getSerializable("contentBean");
        mResPath = getArguments().getString("res_path");
        mLessonId = getArguments().getString("lessonId");
        mWordId = getArguments().getInt("wordId", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_words, container, false);
        ButterKnife.bind(this, view);
        // Registered so setIsClickableVisibility receives WordStatus events; the matching
        // unregister happens in onDestroy.
        EventBus.getDefault().register(this);
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling super keeps the base return listener's own click handling before the
                // activity is finished.
                super.onClick(v);
                getActivity().finish();
            }
        });
        initView();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setIsClickableVisibility(WordStatus wordStatus) {
        // WORD_LIST events enable or disable the list button; any other name sets isNext and
        // applies the event's visibility value to the practice button.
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
        mStartTime = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "进入单词页的时间戳: --->" + mStartTime);
    }

    private void initView() {
        // Clears leftover recordings from an earlier visit before recreating the directory.
        if (FileUtil.isExist(mKouYuRecordPath)) {
            FileUtil.delete(mKouYuRecordPath);
        }
        FileUtil.createDirIfNotExist(mKouYuRecordPath);
        Typeface typeface = TypefaceUtil.getMSTypeface(getContext());
        tvCurrPos.setTypeface(typeface);
        tvTotalPos.setTypeface(typeface);
        // The total is fixed from the argument list; the current position text is only set once a
        // page is selected.
        tvTotalPos.setText(String.valueOf(wordBeans.size()));
        WordContentPagerAdapter wordContentPagerAdapter = new WordContentPagerAdapter(getFragmentManager());
        vpWordContent.setAdapter(wordContentPagerAdapter);
        vpWordContent.setOffscreenPageLimit(0);
        vpWordContent.setCurrentItem(0);
        wordContentPagerAdapter.setWordBeans(wordBeans, mResPath, mKouYuRecordPath, mLessonId);
        ivWordList.setVisibility(View.VISIBLE);

        //单词列表
        View wordListView = LayoutInflater.from(getContext()).inflate(R.layout.study_word_list, null);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The list panel takes 31.25% of the screen width; a 1280 px wide screen gives (int)(1280
        // * 31.25 / 100) = 400 px.
        int wordViewWidth = (int) (dm.widthPixels * 31.25 / 100);
        PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(wordViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        prlRoot.addView(wordListView, params);
        // Starts fully off the left edge; the animators below slide it between minus its width and
        // 0, and move the list button by the same distance so it stays at the panel's right edge.
        wordListView.setX(-wordViewWidth);
        wordListView.requestLayout();
        rtvWordsTitle = wordListView.findViewById(R.id.rtv_worrds_title);
        //单词列表
        RecyclerView rvWords = wordListView.findViewById(R.id.rv_words);
        WordsAdapter wordsAdapter = new WordsAdapter(getWords());
        wordsAdapter.setWordClickListener(this);
        rvWords.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWords.setAdapter(wordsAdapter);
        //列表出现动画
        ObjectAnimator outerAnimator = ObjectAnimator.ofFloat(wordListView, "x", -wordViewWidth, 0);
        ObjectAnimator innerAnimator = ObjectAnimator.ofFloat(wordListView, "x", 0, -wordViewWidth);
        //按钮出现动画
        ObjectAnimator ivOuterAnimator = ObjectAnimator.ofFloat(ivWordList, "x", 0, wordViewWidth);
        ObjectAnimator ivInnerAnimator = ObjectAnimator.ofFloat(ivWordList, "x", wordViewWidth, 0);
        ivWordList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wordListViewOuter) {
                    // The skin's header colour is applied each time the list opens; an empty or
                    // unset colour leaves the title's default background.
                    if (!TextUtils.isEmpty(listHeaderColor)){
                        rtvWordsTitle.setBackgroundColorNormal(Color.parseColor(listHeaderColor));
                    }
                    viewShade.setVisibility(View.VISIBLE);
                    outerAnimator.start();
                    ivOuterAnimator.start();
                    wordListViewOuter = true;
                } else {
                    viewShade.setVisibility(View.GONE);
                    innerAnimator.start();
                    ivInnerAnimator.start();
                    wordListViewOuter = false;
                }
            }
        });
        // Tapping the shade always closes the panel, so the list can be dismissed without reaching
        // the list button.
        viewShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShade.setVisibility(View.GONE);
                innerAnimator.start();
                ivInnerAnimator.start();
                wordListViewOuter = false;
            }
        });
        //单词页面切换监听
        vpWordContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops the previous word's audio so it does not keep playing over the new page.
                SoundManager.getInstance().stopSoundNoCompletion();
                mCurrPagePos = position;
                tvCurrPos.setText(String.valueOf(mCurrPagePos + 1));
                // Only the last page can show the practice button, and only after a WordStatus
                // event has set isNext; any other page hides it.
                if (mCurrPagePos == wordBeans.size() - 1) {
                    if (isNext && position == wordBeans.size() - 1) {
                        ivNext.setVisibility(View.VISIBLE);
                    }

                } else {
                    ivNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //下一个单词并播放
        ivNextWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bound check here; the pager keeps the index in range, and playWordSoundClick
                // then plays whichever page the pager settled on.
                vpWordContent.setCurrentItem(mCurrPagePos + 1);
                playWordSoundClick();
            }
        });
        //下一个（练习）
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance().stopSoundNoCompletion();
                WordsStudyPracticeFragment wordsStudyPracticeFragment = WordsStudyPracticeFragment.newInstance(wordBeans, mResPath);
                wordsStudyPracticeFragment.setOnJumpResultListener(WordsFragment.this);
                // The words fragment is hidden rather than replaced, so it stays alive to receive
                // jumpResult and the presenter callbacks.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .hide(WordsFragment.this)
                        .add(R.id.frag_container, wordsStudyPracticeFragment, "WordsStudyPracticeFragment")
                        .commit();
                //播放学习模块切换音效
                SoundPoolManager.getInstance().playReturnSound();
            }
        });
        //上一个
        tvWordPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page nothing moves and a toast is shown instead.
                if (vpWordContent.getCurrentItem() > 0) {
                    vpWordContent.setCurrentItem(vpWordContent.getCurrentItem() - 1);
                    playWordSoundClick();
                } else {
                    Toast.makeText(getContext(), "已经是第一个了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //下一个
        tvWordNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below the last page it advances and plays the word; on the last page it opens
                // practice exactly like the practice button.
                if (vpWordContent.getCurrentItem() < vpWordContent.getAdapter().getCount() - 1) {
                    vpWordContent.setCurrentItem(mCurrPagePos + 1);
                    playWordSoundClick();
                } else {
                    SoundManager.getInstance().stopSoundNoCompletion();
                    WordsStudyPracticeFragment wordsStudyPracticeFragment = WordsStudyPracticeFragment.newInstance(wordBeans, mResPath);
                    wordsStudyPracticeFragment.setOnJumpResultListener(WordsFragment.this);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .hide(WordsFragment.this)
                            .add(R.id.frag_container, wordsStudyPracticeFragment, "WordsStudyPracticeFragment")
                            .commit();
                    SoundPoolManager.getInstance().playReturnSound();
                }
            }
        });
        //练习
        ivWorkPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance().stopSoundNoCompletion();
                WordsStudyPracticeFragment wordsStudyPracticeFragment = WordsStudyPracticeFragment.newInstance(wordBeans, mResPath);
                wordsStudyPracticeFragment.setOnJumpResultListener(WordsFragment.this);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .hide(WordsFragment.this)
                        .add(R.id.frag_container, wordsStudyPracticeFragment, "WordsStudyPracticeFragment")
                        .commit();
                SoundPoolManager.getInstance().playReturnSound();
            }
        });
        // Replays the current page's word audio.
        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWordSoundClick();
            }
        });
    }


    /**
     * 播放单词音频
     */
    public void playWordSoundClick() {
        // Joins the storage root from OkhttpManager, the lesson resource path and the current
        // page's mp3 name, then stops any playing clip so two words never overlap.
        String wordSoundPath = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + mResPath + wordBeans.get(vpWordContent.getCurrentItem()).getMp3();
        Log.e("tester", "wordres:" + wordSoundPath);
        SoundManager.getInstance().stopSoundNoCompletion();
        SoundManager.getInstance().playWithCompListener(wordSoundPath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        }, new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a playback error the SoundManager is released; returning false lets
                // MediaPlayer also invoke the completion listener, which does nothing here.
                Toast.makeText(getActivity(), "音频出错", Toast.LENGTH_SHORT).show();
                SoundManager.getInstance().release();
                return false;
            }
        }, getContext());
    }

    /**
     * Returns the word texts in the same order as wordBeans, so a list position matches a pager
     * page.
     */
    private List<String> getWords() {
        List<String> words = new ArrayList<>();
        for (GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean wordBean : wordBeans) {
            words.add(wordBean.getWord());
        }
        return words;
    }

    @Override
    public void onWordItemClick(int position) {
        // For positions above 1 the flag is set unless the tap is exactly one past the previous
        // tap; with recordPosition 2, tapping 3 leaves it untouched while tapping 5 sets it.
        if (position > 1){
        if (recordPosition == position - 1){
        }else{
            EachWordFragment.isClickWordsList = true;
        }
        }
        vpWordContent.setCurrentItem(position);
        playWordSoundClick();
        // The list is open whenever an item can be tapped, so this toggle closes it and removes
        // the shade.
        ivWordList.performClick();
        recordPosition = position;
    }

    /**
     * 模块练习完成
     * lessonId不为空，为词库单词练习完成，保存练习结果
     * lessonId为空，为单词测试练习，保存出错单词
     */
    @Override
    public void jumpResult(int correctCount, int totalCount, ArrayList<String> details) {
        // details is read by the same index as wordBeans, so it must hold at least
        // wordBeans.size() entries. With no lesson id, entries equal to "1" mark the words that go
        // into the error list. With a lesson id, entries equal to "0" are sent for review, and
        // every other entry counts as a full 100 choice score.
        if (TextUtils.isEmpty(mLessonId)) {
            // Without a lesson id, each index whose detail is "1" adds its word to the error list.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < wordBeans.size(); i++) {
                if (details.get(i).equals("1")) {
                    jsonArray.put(wordBeans.get(i).getWord());
                }
            }
            // With no error words the activity finishes at once and the presenter is never called.
            if (jsonArray.length() > 0) {
                mPresenter.saveWordErrorResult(mWordId, jsonArray.toString());
            } else {
                getActivity().finish();
            }
        } else {
            JSONArray jsonArray = new JSONArray();
            // startNum counts words scoring at least 90, and sumAnswerScore totals all word
            // scores.
            int startNum = 0;
            int sumAnswerScore=0;
            int sumChooseScore=0;
            for (int i = 0; i < wordBeans.size(); i++) {
                if(wordBeans.get(i).score >=90){
                    startNum++;
                }
                sumAnswerScore+=wordBeans.get(i).score;
                // Words marked "0" are serialized with their resource path for the record; every
                // other mark adds a full 100 to the choice total.
                if (details.get(i).equals("0")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("word", wordBeans.get(i).getWord());
                        jsonObject.put("mp3", wordBeans.get(i).getMp3());
                        jsonObject.put("explain", wordBeans.get(i).getExplain());
                        jsonObject.put("Cn", wordBeans.get(i).getCn());
                        jsonObject.put("Img", wordBeans.get(i).getImg());
                        jsonObject.put("eg", wordBeans.get(i).getEg());
                        jsonObject.put("eg_cn", wordBeans.get(i).getEg_cn());
                        jsonObject.put("eg_mp3", wordBeans.get(i).getEg_mp3());
                        jsonObject.put("res_path", mResPath);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    sumChooseScore+=100;
                }
            }
            // Both averages use integer division; scores 95, 80 and 70 with details "1", "0", "1"
            // give startNum 1, answer average 245/3 = 81 and choice average 200/3 = 66. An empty
            // word list would throw ArithmeticException here.
            mPresenter.saveWordBookRecord(mLessonId, String.valueOf(startNum), String.valueOf(sumAnswerScore/wordBeans.size()), String.valueOf(sumChooseScore/wordBeans.size()), jsonArray.toString());
        }
    }

    @Override
    public void onSaveWordBookRecord(SaveWordBookRecordJson result) {
        // A "Failed" status only shows the server message; any other status opens the result
        // dialog.
        if (result.getStatus().equals("Failed")) {
            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            CommonResultFragment fragment = CommonResultFragment.newInstance(result.getStar_count(), result.getSpokenScore(), result.getAnswerScore(), result.getAverageScore());
            // The dialog cannot be dismissed by back or outside taps, so leaving goes through its
            // own buttons.
            fragment.setCancelable(false);
            fragment.setCallbackListener(new CommonResultFragment.CallbackListener() {
                @Override
                public void onAgain() {
                    // Going again clears isNext, so the last page hides the practice button until
                    // a new WordStatus event arrives.
                    isNext = false;
                    mStartTime = Calendar.getInstance().getTimeInMillis();
                    Log.d("TAG", "返回单词页的时间戳: --->" + mStartTime);
                }
            });
            fragment.show(getActivity().getSupportFragmentManager(), "CommonResultFragment");
        }

    }

    @Override
    public void onSaveWordErrorResult(StatusJson result) {
        // Finishes the activity whatever status the result carries.
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any MediaPlayerManager playback when the view goes away.
        MediaPlayerManager.stopSound();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup order: presenter subscriptions, the recordings directory, EachWordFragment's
        // shared path map, the EventBus registration, then the static work id is reset to 0.
        mPresenter.unsubscribe();
        FileUtil.delete(mKouYuRecordPath);
        com.valnevex.platform.ui.study_words.EachWordFragment.pathMap.clear();
        EventBus.getDefault().unregister(this);
        StudentWorkActivity.mCustomWorkId = 0;
    }

    /**
     * Skin values saved by onChangeSkin; of these only listHeaderColor is read later, by the list
     * toggle.
     */
    private String bgTail;
    private String listTail;
    private String nextWordTail;
    private String listHeaderColor;
    private String listBgColor;

    @Override
    protected void onChangeSkin(String skin) {
        // Without a skin map the default drawables are restored instead.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        //返回
        SkinMapJson.CommonBean.ImageBean commonImageBean = skinMapJson.getCommon().getImage();
        String imageNextTail = commonImageBean.getNext().getUp();
        String imageReturnTail = commonImageBean.getReturnX().getUp();
        // Each tail is loaded into its view, with the named drawable used as the fallback.
        SkinManager.loadTailToIv(imageNextTail, ivNext, R.drawable.common_next);
        SkinManager.loadTailToIv(imageReturnTail, ivBack, R.drawable.common_return);
        //学单词
        SkinMapJson.StudyWordBean.ImageBean imageBean = skinMapJson.getStudyWord().getImage();
        bgTail = imageBean.getBg();
        SkinManager.loadTailToBg(bgTail, prlRoot, R.drawable.study_word_bg);
        listTail = imageBean.getList();
        SkinManager.loadTailToIv(listTail, ivWordList, R.drawable.study_word_list);
        nextWordTail = imageBean.getNext();
        SkinManager.loadTailToIv(nextWordTail, ivNextWord, R.drawable.study_word_next);
        // The colours are stored rather than applied immediately; the header colour takes effect
        // the next time the list opens.
        SkinMapJson.StudyWordBean.ColorBean colorBean = skinMapJson.getStudyWord().getColor();
        processColor = colorBean.getProcess();
        listHeaderColor = colorBean.getListHeader();
        listBgColor = colorBean.getListBg();
    }


    @Override
    protected void onResetSkin() {
        // Restores the same images and background that onChangeSkin can change; the stored colours
        // are left as they are.
        ivBack.setImageResource(R.drawable.common_return);
        ivNext.setImageResource(R.drawable.common_next);
        ivNextWord.setImageResource(R.drawable.study_word_next);
        ivWordList.setImageResource(R.drawable.study_word_list);

        prlRoot.setBackgroundResource(R.drawable.study_word_bg);
    }
}
