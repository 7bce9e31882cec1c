/*
 * Runs a spoken-practice lesson screen. It finds or downloads the lesson's resource package,
 * parses the package's JSON into sentence content, and hands that content to a list adapter that
 * plays audio and records the learner. The presenter drives loading and calls back
 * onFileInfoReady, and onSetSpeakContent then builds the list and wires the buttons. When the
 * learner taps Next, the adapter's scores are reduced to best, worst, average and a detail string.
 * Those values decide whether lesson progress is uploaded or a custom-work review runs, and later
 * presenter callbacks open the test, result, saved-works and share screens. The score fields and
 * mStartTime are shared across these callbacks, so the result screen relies on the scoring step
 * having already run.
 */
package com.valnevex.platform.ui.study_speak;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.PronunciationJson;
import com.valnevex.platform.bean.SaveSpeakWorkJson;
import com.valnevex.platform.bean.ScoreInfoBean;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.SpeakContent;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.study.LessonTestContent;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.ui.study.StudyFragment;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.RecyclerViewUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.valnevex.platform.wxapi.WXShareManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Serves three roles: the presenter's view, the adapter's callback target for images, scrolling
 * and auto-play state, and the listener the test screen calls when it finishes. setPresenter must
 * be called before onActivityCreated, because fetchInitData uses mPresenter right away.
 */
public class SpeakFragment extends BaseFragment implements SpeakContract.View, SpeakContentAdapter.AdapterTransmitter, SpeakTestFragment.JumpToResultListener {

    private static final String BOOK_ID = "BookId";
    /**
     * Argument key for the index of the current lesson within the lesson list.
     */
    private static final String CLASS_POS = "ClassPos";


    @BindView(R.id.tv_recommend_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_auto_play)
    ImageView ivAutoPlay;
    @BindView(R.id.iv_gif_auto_playing)
    ImageView ivGifAutoPlaying;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_back)
    ImageView ivReturn;
    @BindView(R.id.iv_share_work)
    ImageView ivShareWorks;
    @BindView(R.id.iv_content_img)
    ImageView ivContentImg;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    SpeakTestFragment speakTestFragment;
    private SpeakResultFragment speakResultFragment;
    private PronunciationFragment pronunciationFragment;


    /**
     * Index into mLessonList of the lesson on screen. Every lookup of the lesson's resource, id
     * and subject goes through it.
     */
    private int mClassPos;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;

    private SpeakContentAdapter mAdapter;
    private SpeakContract.Presenter mPresenter;
    private SpeakContent mSpeakContent;
    /**
     * Root folder of the unpacked lesson. Content image URIs are built under it, and it is passed
     * on to the test screen.
     */
    private String mResHead;


    /**
     * 我的跟读原音存储路径
     */

    private String mKouYuRecordPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/spoken";


    /**
     * Question field of the parsed content. A non-empty value tells the result dialog that the
     * lesson has questions.
     */
    private String mQue;
    private String mLessonId;

    /**
     * Backing list of the saved-works dialog. Deletions remove entries from it by the index held
     * in postion.
     */
    private List<PronunciationJson.PronunciationListBean> pronunciationBean;



    /**
     * Number of sentences in the lesson. It is the divisor of the average, and the worst score is
     * only reported once this many scores exist.
     */
    private int totalCount;
    /**
     * These four strings are filled by startTestOrResultFragment and read later by
     * showResultContent and jumpResult.
     */
    private String averageScore;
    private String worstScore;
    private String bestScore;
    private String detail;

    /**
     * Start of the current timing interval in milliseconds. It is set on entry and set again when
     * the result dialog closes.
     */
    private long mStartTime;


    /**
     * Packs the lesson list and position into the arguments. The list is cast to ArrayList, so
     * callers must pass an ArrayList, otherwise the cast throws ClassCastException.
     */
    public static SpeakFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos) {
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) lessonList);
        bundle.putInt(CLASS_POS, classPos);

        SpeakFragment fragment = new SpeakFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setPresenter(SpeakContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate, so both fields are ready before any view or loading code
        // runs.
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
        mClassPos = getArguments().getInt(CLASS_POS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_speak_fragment_c, container, false);
        ButterKnife.bind(this, root);
        // pathMap is a static map shared by every adapter instance, so clearing it here gives each
        // new screen an empty map.
        if (SpeakContentAdapter.pathMap.size() > 0) SpeakContentAdapter.pathMap.clear();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchInitData();
        initView();
        // Timing starts once loading has been kicked off. The elapsed seconds are later used for
        // custom-work counts and for study-time upload.
        mStartTime = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "进入口语页的时间戳: --->" + mStartTime);
    }

    /**
     * Chooses between three sources for the lesson. If neither the zip nor the folder exists, the
     * package is downloaded. If the zip exists, it is unpacked, even when a folder also exists.
     * Otherwise the existing folder is read.
     */
    private void fetchInitData() {
        String[] pathInfo = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        String zipPath = pathInfo[0];
        String filePath = pathInfo[1];
        Log.d("TAG", "zipPath: --->" + zipPath);
        Log.d("TAG", "filePath: --->" + filePath);
        if (!FileUtil.isExist(zipPath) && !FileUtil.isExist(filePath)) {
            // The ready listener is registered before executeDownload is called, so the download's
            // completion can route the file path to getFileInfo.
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String filePath) {
                    mPresenter.getFileInfo(filePath);
                }
            });
            MyDownloader.getInstance().executeDownload(this, mLessonList.get(mClassPos).getRes(), zipPath, filePath);
        } else if (FileUtil.isExist(zipPath)) {
            // Both paths come from splitting the lesson's res value. For example, when both the
            // zip and the folder are present, this branch still runs because the zip check comes
            // first.
            mPresenter.uncompressedZIP(zipPath, filePath);
        } else {
            mPresenter.getFileInfo(filePath);
        }
    }

    private void initView() {
        // 返回上一层
        ivReturn.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                // Audio is stopped before the activity finishes, so playback does not keep going
                // after the screen is gone.
                MediaPlayerManager.stopSound();
                super.onClick(v);
                getActivity().finish();
            }
        });

        TypefaceUtil.getMSTypeface(getContext());

    }


    /**
     * 文件信息已获取
     *
     * @param resPath
     * @param data
     */
    @Override
    public void onFileInfoReady(String resPath, String data) {
        // The presenter supplies the resource path together with the raw JSON. That path becomes
        // mResHead in onSetSpeakContent.
        Gson gson = new Gson();
        mSpeakContent = gson.fromJson(data, SpeakContent.class);
        // 更新内容
        onSetSpeakContent(resPath, mSpeakContent);
    }

    /**
     * 数据获取完成，初始化RecyclerView
     *
     * @param mResHead
     * @param speakContent
     */
    public void onSetSpeakContent(final String mResHead, SpeakContent speakContent) {

        // 重新创建录音文件夹
        if (FileUtil.isExist(mKouYuRecordPath)) {
            // Any recordings from an earlier session are removed, so each lesson starts with an
            // empty recordings folder.
            FileUtil.delete(mKouYuRecordPath);
        }
        if (!FileUtil.createDirIfNotExist(mKouYuRecordPath)) {
            // If the folder cannot be created, nothing is bound. The list stays empty, and the
            // buttons keep no listeners.
            return;
        }

        this.mResHead = mResHead;
        Log.d("TAG", "口语里的mResHead: --->" + this.mResHead);
        mQue = speakContent.Que;

        // The lesson id is stored as a string and used by every upload, save, list and time call
        // below.
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mAdapter = new SpeakContentAdapter(getActivity(), mResHead, mKouYuRecordPath, speakContent.Language);
        Log.d("口语模块录音原音路径：", mKouYuRecordPath);
        rvContent.setAdapter(mAdapter);
        // totalCount is taken from the content size before scoring can happen, because
        // startTestOrResultFragment divides by it.
        totalCount = speakContent.Content.size();
        mAdapter.setContentBeansData(speakContent.Content);
        rvContent.setLayoutManager(layoutManager);
        mAdapter.setAdapterTransmitter(this);
        // A zero change duration makes item refreshes redraw at once instead of animating.
        rvContent.getItemAnimator().setChangeDuration(0);

        // 检测到已经滑动到底部
        rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Next is shown only while the list sits at its bottom, so the learner reaches
                // scoring only after scrolling past every sentence.
                if (RecyclerViewUtil.isSlideToBottom(rvContent)) {
                    ivNext.setVisibility(View.VISIBLE);
                } else {
                    ivNext.setVisibility(View.GONE);
                }
            }
        });

        tvTitle.setText(speakContent.Title);

        /**
         * 自动播放点击事件
         */
        ivAutoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static play icon and the animated one swap places, and the adapter switches
                // into automatic mode.
                ivAutoPlay.setVisibility(View.INVISIBLE);
                ivGifAutoPlaying.setVisibility(View.VISIBLE);
                mAdapter.performItemByAuto(true);
            }
        });

        /**
         * 点击停止自动播放
         */
        ivGifAutoPlaying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAutoPlay.setVisibility(View.VISIBLE);
                ivGifAutoPlaying.setVisibility(View.INVISIBLE);
                // Clears the adapter's auto flag before stopping the sound, so the completion that
                // follows does not move on to the next item.
                mAdapter.setAuto(false);
                MediaPlayerManager.stopSoundWithCompletion();
            }
        });

        /**
         * 点击分享上传作品
         */
        ivShareWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 展示上传的作品列表
                 */
                mPresenter.uploadPronunciationList(mLessonId);
            }
        });
        ivNext.setOnClickListener(new SoundPoolManager.OnNextClickListener() {
            @Override
            public void onClick(View v) {
                // Auto play and audio are stopped before the scores are read, so playback does not
                // continue over the result flow.
                mAdapter.setAuto(false);
                MediaPlayerManager.stopSoundWithCompletion();

                startTestOrResultFragment(mAdapter.getScoresCollection());

            }
        });
        mAdapter.performItemByAuto(false);
    }


    @Override
    public void onTransmitImgRes(String imgPath) {
        // An empty path leaves the current image unchanged.
        if (TextUtils.isEmpty(imgPath)) return;
        Uri imgUri = Uri.parse("file://" + mResHead + "/" + ToMD5.md5(imgPath));
        ivContentImg.setImageURI(imgUri);
    }


    /**
     * 自动播放过程中，控制适配器列表滚动
     */
    @Override
    public void onAudioPlaying(int pos) {
        if (rvContent != null) {
            // Scrolling to pos + 1 keeps the row after the playing one in view.
            rvContent.scrollToPosition(pos + 1);
        }
    }

    @Override
    public void notifyAutoBtnClickable(boolean isClickable) {
        if (ivAutoPlay != null) {
            ivAutoPlay.setEnabled(isClickable);
        }
    }

    @Override
    public void onAutoFinish(int pos) {
        // Restores the idle play icon whatever the final position was.
        if (ivAutoPlay != null && ivGifAutoPlaying != null) {
            ivAutoPlay.setVisibility(View.VISIBLE);
            ivGifAutoPlaying.setVisibility(View.INVISIBLE);
        }
        // A pos of -1 skips scrolling. Otherwise the last row scrolls back to the top. For
        // example, with 10 items, pos 9 goes to 0 while pos 4 stays at 4.
        if (pos == -1) ;
        else {
            rvContent.smoothScrollToPosition((pos == mAdapter.getItemCount() - 1) ? 0 : pos);
        }
    }

    @Override
    public void startTestOrResultFragment(Collection<Integer> scores) {
        // Reduces the scores to summary strings. For example, scores 80, 60 and 90 with totalCount
        // 4 give best "90" and worst "0" (only 3 of 4 scored). The average is "57", from 230 / 4
        // with integer division, and detail is "[80,60,90]".
        Object[] array = scores.toArray();
        int len = array.length;
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            list.add((Integer) array[i]);
        }
        bestScore = String.valueOf(Collections.max(list));
        // The real minimum is reported only when every sentence has a score. Otherwise worst is
        // "0".
        worstScore = list.size() == totalCount ? String.valueOf(Collections.min(list)) : "0";
        int sum = 0;
        for (int i = 0; i < len; i++) {
            sum += (Integer) array[i];
        }
        // The sum is divided by totalCount rather than by the number of scores, so unscored
        // sentences pull the average down.
        averageScore = String.valueOf(sum / totalCount);
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i < len - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        detail = sb.toString();

        // In the full version, a zero custom work id uploads classroom progress. A custom work
        // with an average of at least 70 saves the work count, and a lower average goes straight
        // to the review. Other versions upload a fixed "60" with the detail.
        if (StudyFragment.isFullVersion == 1) {
            // 课堂作业情况
            if (StudentWorkActivity.mCustomWorkId == 0) {   /** --课堂 */
                mPresenter.uploadLessonProcess(mLessonId, averageScore, detail);
            } else {    // --自定义作业
                if (Integer.parseInt(averageScore) >= 70) {
                    // Both times are turned into whole seconds before subtracting. The difference
                    // is the elapsed time sent with the work count.
                    int mStart = (int) (mStartTime / 1000);
                    int mEnd = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                    Log.d("TAG", " 口语 ---> 开始时间：" + mStart + " , 结束时间：" + mEnd);
                    // On a non-failed reply, onsaveLessonWorkCount then runs the same review shown
                    // in the else branch.
                    mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId), mLessonId,(mEnd -mStart));
                } else {
                    /**
                     * 分数低于70，进行评语
                     */
                    CustomCourseReviewResult.result(this, averageScore, mLessonList, mClassPos);
                }
            }
        } else {    /** 免费内容 */
            mPresenter.uploadLessonProcess(mLessonId, "60", detail);
        }

    }

    @Override
    public void showTestContent(String data) {
        Gson gson = new Gson();
        LessonTestContent content = gson.fromJson(data, LessonTestContent.class);
        // The test screen receives this fragment as its jump listener, and its finish comes back
        // through jumpResult.
        speakTestFragment = SpeakTestFragment.newInstance(mResHead, content);
        speakTestFragment.setOnJumpResultListener(this);
        // This fragment is hidden rather than replaced, so it and its list stay alive behind the
        // test screen.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .hide(this)
                .add(R.id.frag_container, speakTestFragment, "SpeakTestFragment")
                .commit();
    }


    @Override
    public void showResultContent(int level) {
        // Only the full version passes real scores. Otherwise the dialog gets a zero level and
        // empty score strings.
        if (StudyFragment.isFullVersion == 1) {
            speakResultFragment = SpeakResultFragment.newInstance(level, worstScore, averageScore, bestScore, mLessonList, mClassPos);
        } else {
            speakResultFragment = SpeakResultFragment.newInstance(0, "", "", "", mLessonList, mClassPos);
        }
        speakResultFragment.setCancelable(false);  //默认取消对话框,true：取消 false:不取消
        // The dialog is told whether the lesson has questions, based on whether the content's Que
        // field was non-empty.
        speakResultFragment.setHasQues(!TextUtils.isEmpty(mQue));
        speakResultFragment.setOnDismissListener(new SpeakResultFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the result dialog starts a new timing interval, so time spent in the
                // dialog is not counted as the next session.
                mStartTime = Calendar.getInstance().getTimeInMillis();
                Log.d("TAG", "返回口语页的时间戳: --->" + mStartTime);
            }
        });
        speakResultFragment.show(getFragmentManager(), "ResultFragment");

        ScoreInfoBean info = new ScoreInfoBean();
        info.setSentences(totalCount);
        // averageScore and bestScore must already be set by startTestOrResultFragment, because
        // parsing a null string would throw NumberFormatException.
        info.setAvg(Integer.parseInt(averageScore));
        info.setHighest(Integer.parseInt(bestScore));
        info.setTitle(mLessonList.get(mClassPos).getSubject());

        List<String> enSentences = new ArrayList<>();
        // Collects the En text of each sentence into the score summary, which is then serialized
        // to JSON for the save request.
        for (int i = 0; i < mSpeakContent.Content.size(); i++) {
            enSentences.add(mSpeakContent.Content.get(i).En);
        }
        info.setContent(enSentences);
        Gson gson = new Gson();
        String scoreInfo = gson.toJson(info);

        speakResultFragment.setOnSaveWorkClickListener(new SpeakResultFragment.SaveWorkListener() {
            @Override
            public void onSaveWork(String path) {
                // An empty path means no new recording was made, so nothing is sent and a toast
                // tells the learner.
                if (!TextUtils.isEmpty(path)) {
                    mPresenter.onSavedSpeakWorks(mLessonId, scoreInfo, path);
                } else {
                    Toast.makeText(getActivity(), "没有检测到您的新录音哦", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Study time is uploaded only when at least 10 whole seconds have passed since mStartTime.
        // For example, a start at 1000 s and an end at 1012 s gives 12, which is uploaded.
        int mStart = (int) (mStartTime / 1000);
        int mEnd = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        Log.d("TAG", " 口语 ---> 开始时间：" + mStart + " , 结束时间：" + mEnd);
          /*保存学习时间*/
        if ((mEnd -mStart) >= 10) {
            mPresenter.uploadTimeProcess(mLessonId,mStartTime,4);
        }

    }

    /**
     * 作品列表更新
     *
     * @param json
     */
    @Override
    public void onsetPronunciationList(PronunciationJson json) {
        // The returned list is kept so that deletions can edit it in place before refreshing the
        // dialog.
        pronunciationBean = json.getPronunciationList();
        Log.d("SpeakFragment--->", "pronunciationBean:" + pronunciationBean.size());
        pronunciationFragment = PronunciationFragment.newInstance(pronunciationBean);
        pronunciationFragment.setCancelable(true);  //默认取消对话框,true：取消 false:不取消
        pronunciationFragment.show(getFragmentManager(), "PronunciationFragment");

        pronunciationFragment.setOnBtnClickListener(new PronunciationFragment.OnBtnClickListener() {
            @Override
            public void onDelete(int recordId, int pos) {
                // The position is stored before the delete request is sent. onDeleteSavedSpeakWork
                // relies on it to remove the right entry when the reply arrives.
                postion = pos;
                mPresenter.onDeleteSpeakWork(String.valueOf(recordId));
            }

            @Override
            public void onDismis() {
                pronunciationFragment.dismiss();
            }

            @Override
            public void onShare(int RecordId, String locationUrl) {

                // Sharing requests share info only in the full version. Otherwise a toast explains
                // that the feature is unavailable.
                if(StudyFragment.isFullVersion==1){
                    mPresenter.getShareInfo("pronunciation", String.valueOf(RecordId), locationUrl);
                }else {
                    Toast.makeText(getActivity(), "本功能仅支持个人增强版和学校版用户使用", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Index of the saved work being deleted. It is set in onDelete and read in
     * onDeleteSavedSpeakWork.
     */
    private int postion;

    /**
     * 回调上传结果
     *
     * @param json
     */
    @Override
    public void onsetSaveSpeakWork(SaveSpeakWorkJson json) {
        // On success, the result dialog is closed and the saved-works list is requested again,
        // which reopens that dialog with the new entry.
        if (json.getStatus().equals("Success")) {
            Toast.makeText(getActivity(), "保存作品成功", Toast.LENGTH_LONG).show();
            speakResultFragment.dismiss();
            mPresenter.uploadPronunciationList(mLessonId);
        }
        try {
            // The message is checked whatever the status is, and a too-many-works message shows
            // the limit notice.
            if (!TextUtils.isEmpty(json.message)) {
                if (json.message.equals("Work_TooMany")) {
                    Toast.makeText(getActivity(), R.string.exceed_volume_limits_delete_previous_records_first, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Resources.NotFoundException e) {
            // Resources.NotFoundException from the string lookup is caught and logged, so a
            // missing resource does not stop the callback.
            e.printStackTrace();
        }
    }

    /**
     * 删除成功
     *
     * @param json
     */
    @Override
    public void onDeleteSavedSpeakWork(StatusJson json) {
        // Removes the entry at the position stored by onDelete and passes the shortened list back
        // to the dialog.
        pronunciationBean.remove(postion);
        pronunciationFragment.notifyItem(pronunciationBean);
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 回调分享
     *
     * @param toshareInfoJson
     * @param workID
     * @param locationUrl
     */
    @Override
    public void onsetShareInfo(ShareInfoJson toshareInfoJson, String workID, String locationUrl) {
        Log.d("获取到分享详情:", toshareInfoJson.getShareInfo().getImage());
        popSpeakShareDialog(toshareInfoJson, workID, locationUrl);
    }

    @Override
    public void onsaveLessonWorkCount(StatusJson json) {
        // A failed save ends here. Any other status moves on to the course review with the current
        // average.
        if (json.status.equals("Failed")){
            return;
        }
        CustomCourseReviewResult.result(this, averageScore, mLessonList, mClassPos);
    }

    /**
     * 回调学习时间上传
     *
     * @param json
     */
    @Override
    public void onsetUploadTimeResult(StatusJson json) {
    }


    @Override
    public void onUpdateShareInAppInfo(final StatusJson json) {
        // Any status other than Success shows the server's message text instead.
        if (json.status.equals("Success")) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), json.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享对话框
     *
     * @param toshareInfoJson
     * @param workID
     * @param locationUrl
     */
    private void popSpeakShareDialog(final ShareInfoJson toshareInfoJson, final String workID, final String locationUrl) {
        final AlertDialog mshareDialog = new AlertDialog.Builder(getActivity(), R.style.ActivateCodeDialogTheme).create();
        View view ;
        // The extra in-app share button appears only for non-teacher users when the share feature
        // flag is on. Otherwise the plain share layout is used.
        if (!MyApplication.getContext().isTeacher() && Constant.Api.isFunc_share) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.share_view_app, null, false);
            ImageView mShareApp = view.findViewById(R.id.iv_share_app);
            mShareApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.updateShareInAppInfo("pronunciation", workID, locationUrl);
                    mshareDialog.dismiss();
                }
            });
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.share_view, null, false);
        }
        ImageView close = view.findViewById(R.id.iv_close);
        ImageView mWechat = view.findViewById(R.id.iv_share_friend);
        ImageView mWechatFirends = view.findViewById(R.id.iv_share_circle);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mshareDialog.dismiss();
            }
        });
        mWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two share buttons call the same helper and differ only in the last argument,
                // 0 or 1. Each one closes the dialog after sharing.
                WXShareManager.shareWebPage(getActivity(), toshareInfoJson, 0);
                mshareDialog.dismiss();
            }
        });
        mWechatFirends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareManager.shareWebPage(getActivity(), toshareInfoJson, 1);
                mshareDialog.dismiss();
            }
        });
        // The dialog is shown before its window is sized and its content set, because an
        // AlertDialog's window content is only in place after show.
        mshareDialog.show();
        Window dialogWindow = mshareDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        int height = d.heightPixels;
        // The window is sized from the screen metrics. For example, a 1080 by 1920 screen gives a
        // 432 by 576 dialog window, centred.
        lp.width = (int) (width * 0.4);
        lp.height = (int) (height * 0.3);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        mshareDialog.setContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            // Lets the adapter release its subscriptions when the view goes away.
            mAdapter.releaseDisposes();
        }
        Log.d("TAG", "口语Fragment:---> onDestroyView");
        // Resets the static custom work id, so a later speaking screen starts in classroom mode
        // unless it is set again.
        StudentWorkActivity.mCustomWorkId = 0;
    }

    @Override
    public void onDestroy() {
        // Stops presenter subscriptions and removes this session's recordings folder before the
        // fragment is destroyed.
        mPresenter.unsubscribe();
        FileUtil.delete(mKouYuRecordPath);
        super.onDestroy();
    }

    @Override
    public void jumpResult() {
        // Called when the test screen finishes. It uploads the average and detail from the last
        // scoring pass.
        mPresenter.uploadLessonProcess(mLessonId, averageScore, detail);

    }

    private String autoStopTail;
    private String autoPlayingTail;
    private String share_up;
    private String share_down;

    /**
     * 更换皮肤
     * @param info
     */
    @Override
    protected void onChangeSkin(String info) {
        SkinMapJson mapJson = SkinManager.getSkinMap();
        // With no skin map, the default drawables and colour are applied instead.
        if(mapJson==null)onResetSkin();
        else {
            SkinManager.loadTailToBg(mapJson.getStudySpeak().getImage().getBg(),prlRoot,R.drawable.speak_bg);
            autoStopTail= mapJson.getStudySpeak().getImage().getPlayAll().getUp();
            autoPlayingTail= mapJson.getStudySpeak().getImage().getPlayAll().getPlaying();
            // The share image lookup is wrapped separately. If the chain throws, share_down keeps
            // its earlier value and loading falls back to the default share drawable.
            try {
                share_down= mapJson.getStudySpeak().getImage().getShare().getUp();
            }catch (Exception e){
                e.printStackTrace();
            }
            SkinManager.loadTailToIv(share_down, ivShareWorks, R.drawable.share_works);
            SkinManager.loadTailToIv(autoStopTail,ivAutoPlay,R.drawable.speak_all_play);
            SkinManager.loadGifToIv(autoPlayingTail, ivGifAutoPlaying, R.drawable.speak_all_playing);

            // The Next and Return icons come from the skin's common section, while the rest come
            // from its speaking section.
            SkinManager.loadTailToIv(mapJson.getCommon().getImage().getNext().getUp(),ivNext,R.drawable.common_next);
            SkinManager.loadTailToIv(mapJson.getCommon().getImage().getReturnX().getUp(),ivReturn,R.drawable.common_return);

            SkinManager.loadColorToTV(mapJson.getStudySpeak().getColor().getTitle(), tvTitle, R.color.speak_img_title);
        }
    }

    @Override
    protected void onResetSkin() {
        prlRoot.setBackgroundResource(R.drawable.speak_bg);

        ivNext.setImageResource(R.drawable.common_next);
        ivShareWorks.setImageResource(R.drawable.share_works);
        ivAutoPlay.setImageResource(R.drawable.speak_all_play);
        // The playing animation still goes through SkinManager, with the last stored tail and the
        // default gif.
        SkinManager.loadGifToIv(autoPlayingTail, ivGifAutoPlaying, R.drawable.speak_all_playing);
        tvTitle.setTextColor(getResources().getColor(R.color.speak_img_title));
        ivReturn.setImageResource(R.drawable.common_return);
    }
}
