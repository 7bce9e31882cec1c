/*
 * Shows a lesson's point-reading pages in a vertical ViewPager2 and plays their audio clips in
 * sequence. On creation it reads the lesson list and index from the arguments. It then gets the
 * lesson files in one of three ways: it downloads and unpacks the archive, it unzips an archive
 * already on disk, or it reads an unpacked folder. Each route ends with the presenter calling
 * onFileInfoReady, which parses the page JSON and builds the pager. The start checkbox chains the
 * page's mp3 items, and the current page fragment holds the highlighted anchor. The next button,
 * enabled only on the last page, reports progress or time spent through the presenter.
 */
package com.valnevex.platform.ui.english_point_reading.vertical_screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.util.SoundManager;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.point_reading.PointReadingJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.custom.AccordionTransformer2;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.ui.english_point_reading.PointReadingContract;
import com.valnevex.platform.ui.english_point_reading.PointReadingFragmentAdapter;
import com.valnevex.platform.ui.english_point_reading.PointReadingPresenter;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 点读机功能 （纵屏）
 */

public class VerticalPointReadingFragment extends BaseFragment implements PointReadingContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rt_translation)
    RTextView rtTranslation;
    @BindView(R.id.vp)
    ViewPager2 vp;
    @BindView(R.id.rt_position)
    RTextView rtPosition;
    @BindView(R.id.iv_translation)
    CheckBox ivTranslation;
    @BindView(R.id.iv_start)
    CheckBox ivStart;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    /**
     * Parsed page data; null until onFileInfoReady sets it, and the page and button handlers read
     * it.
     */
    private PointReadingJson mPointReadingJson;
    /**
     * Resource strings of the current page that contain "mp3", rebuilt by mp3 on each page change;
     * when empty, the start button only shows a toast.
     */
    private List<String> mp3List;
    /**
     * Local path of the clip last chosen: mResHead, a slash, then the MD5 of the resource string.
     * The completion listener compares against it to find where to continue.
     */
    private String mp3Res;
    private String mResHead;
    private PointReadingPresenter mPresenter;

    /**
     * Index into mLessonList of the lesson shown.
     */
    private int mClassPos;
    private static final String LESSON_LIST = "LESSON_LIST";
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;

    /**
     * Epoch milliseconds at creation or at the last onAgain; the next button turns it into whole
     * seconds spent.
     */
    private long mStartTime;
    private String mLessonId;

    /**
     * Registered in initView and unregistered in onDestroy when non-null.
     */
    private IntentReceiver intentReceiver;

    public VerticalPointReadingFragment() {
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
     * ClassCastException.
     */
    public static VerticalPointReadingFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList
            , int classPos) {
        Bundle args = new Bundle();
        args.putInt("CLASS_POS", classPos);
        args.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lessonList);
        VerticalPointReadingFragment fragment = new VerticalPointReadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance, and classPos must be a valid index, or get throws.
        mClassPos = getArguments().getInt("CLASS_POS");
        mLessonList = getArguments().getParcelableArrayList(LESSON_LIST);

        // Timing starts when the fragment is created, not when the content appears.
        mStartTime = Calendar.getInstance().getTimeInMillis();
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_reading_vertical, container, false);
        // Binding must come before initData, because its presenter calls can lead to
        // onFileInfoReady touching the bound views. mPresenter must already be set through
        // setPresenter.
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    /**
     * Picks a source for the lesson files from the two paths FileUtil derives from the resource
     * URL. As they are passed to uncompressedZIP, split[0] is the archive and split[1] is the
     * unpacked folder.
     */
    private void initData() {
        String[] split = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        String zipPath = split[0];
        String unzipPath = split[1];
        // Neither exists: register a listener so the downloader hands the unpacked path to
        // getFileInfo, then download the URL.
        if (!FileUtil.isExist(zipPath) && !FileUtil.isExist(unzipPath)) {
            //zip un
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String path) {
                    mPresenter.getFileInfo(path);
                }
            });
            String url = mLessonList.get(mClassPos).getRes();
            MyDownloader.getInstance().executeDownload(this, url, zipPath, unzipPath);
        } else {
            // An archive on disk takes priority, so when both the archive and the folder exist,
            // the archive is unzipped again.
            if (FileUtil.isExist(zipPath)) {
                //un
                mPresenter.uncompressedZIP(zipPath, unzipPath);
            } else {
                //dir
                mPresenter.getFileInfo(unzipPath);
            }
        }
    }

    private void initView() {
        intentReceiver = new IntentReceiver();
        // Listens for broadcasts whose action is "VerticalPointReadingFragment"; see
        // IntentReceiver.
        IntentFilter filter = new IntentFilter("VerticalPointReadingFragment");
        getActivity().registerReceiver(intentReceiver, filter);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // On each page change, this updates the counter and next button, stops sound and rebuilds
        // the clip list. It also resets the new page fragment's selection to item 0.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setNextClickAndColorMatrix(position);
                // Unchecking fires the start listener only if the box was checked. It runs before
                // mp3 rebuilds the list, so it still sees the previous page's clips.
                ivStart.setChecked(false);
                mp3(position);
                // Finds the page fragment by the tag "f" plus the position, in the activity's
                // fragment manager, because the adapter is built on the activity.
                VerticalPointReadingContentFragment fragment = (VerticalPointReadingContentFragment)
                        getActivity().getSupportFragmentManager().findFragmentByTag("f" + position);
                fragment.setCurrentPosition(0);
                SoundManager.getInstance().stopSoundNoCompletion();
            }
        });

        // Runs on both check and uncheck. It stops any sound, picks the clip for the selected item
        // and gives the page fragment the anchor to highlight; only a check starts playback.
        ivStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SoundManager.getInstance().stopSoundNoCompletion();
                // With no clips, the box is reverted; setChecked(false) re-enters this listener,
                // which returns at this same check.
                if (mp3List == null || mp3List.size() == 0) {
                    ToastUtil.showToast("当前页面没有可点读的");
                    ivStart.setChecked(false);
                    return;
                }

                PointReadingJson.ContentBean contentBean = mPointReadingJson.getContent().get(vp.getCurrentItem());

                VerticalPointReadingContentFragment fragment = (VerticalPointReadingContentFragment)
                        getActivity().getSupportFragmentManager().findFragmentByTag("f" + vp.getCurrentItem());
                int position = fragment.getCurrentPosition();

                rtTranslation.setText(contentBean.getResourceItems().get(position).getChinese());

                // If the selected item is not audio, the first mp3 item on the page is used
                // instead. For items [text, mp3 A, mp3 B] at position 0, A is picked with anchor
                // 1. Because mp3List is non-empty, the loop always finds one.
                int currentClickAnchor = position;
                if (contentBean.getResourceItems().get(position).getResource().contains("mp3")) {
                    //当前选中 article 为 音频 记录此下标为 当前点击下标
                    mp3Res = mResHead + "/" + ToMD5.md5(contentBean.getResourceItems().get(position).getResource());
                } else {
                    for (int i = 0; i < contentBean.getResourceItems().size(); i++) {
                        if (contentBean.getResourceItems().get(i).getResource().contains("mp3")) {
                            mp3Res = mResHead + "/" + ToMD5.md5(contentBean.getResourceItems().get(i).getResource());
                            currentClickAnchor = i;
                            break;
                        }
                    }
                }
                fragment.setCurrentClickAnchor(currentClickAnchor);

                // On completion the box is unchecked, and the first item from the anchor onward
                // whose path equals mp3Res is found. The anchor moves to the next mp3 item after
                // it, and performClick checks the box again, re-entering this listener. For [mp3
                // A, text, mp3 B] from anchor 0, the anchor moves to 2; after B no later mp3
                // exists and the box stays unchecked.
                if (isChecked) {
                    // Copied to an effectively final local so the anonymous completion listener
                    // can read it.
                    int finalCurrentClickAnchor = currentClickAnchor;
                    SoundManager.getInstance().playWithCompListener(mp3Res, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            ivStart.setChecked(false);
                            for (int i = finalCurrentClickAnchor; i < contentBean.getResourceItems().size(); i++) {
                                String mp3Res2 = mResHead + "/" + ToMD5.md5(contentBean.getResourceItems().get(i).getResource());
                                if (mp3Res.equals(mp3Res2)) {
                                    for (int j = i + 1; j < contentBean.getResourceItems().size(); j++) {
                                        if (contentBean.getResourceItems().get(j).getResource().contains("mp3")) {
                                            fragment.setCurrentClickAnchor(j);
                                            ivStart.performClick();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }, getActivity());
                } else {
                    SoundManager.getInstance().stopSoundNoCompletion();
                }
            }
        });

        // Only toggles visibility; the text itself is set by the start listener and by the
        // receiver.
        ivTranslation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rtTranslation.setVisibility(View.VISIBLE);
                } else {
                    rtTranslation.setVisibility(View.GONE);
                }
            }
        });

        // Reachable only on the last page, since the button is disabled elsewhere. With no custom
        // work id, progress "100" is reported. Otherwise whole seconds since mStartTime are sent.
        // For example, 1,000,000 ms and 1,045,500 ms become 1000 and 1045, giving 45.
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StudentWorkActivity.mCustomWorkId == 0) {
                    mPresenter.uploadLessonProcess(mLessonId, "100");
                } else {
                    int startTime = ((int) (mStartTime / 1000));
                    int endTime = ((int) (Calendar.getInstance().getTimeInMillis() / 1000));
                    Log.d("TAG", " 视频 ---> 开始时间：" + startTime + " , 结束时间：" + endTime);
                    mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId), mLessonId, endTime - startTime);
                }
            }
        });
    }

    /**
     * Keeps the presenter only if it is a PointReadingPresenter; any other type leaves mPresenter
     * unchanged.
     */
    @Override
    public void setPresenter(PointReadingContract.Presenter presenter) {
        if (presenter instanceof PointReadingPresenter) {
            mPresenter = ((PointReadingPresenter) presenter);
        }
    }

    /**
     * Called by the presenter once the files are ready. It stores the folder, parses the JSON with
     * Gson and builds the pages.
     */
    @Override
    public void onFileInfoReady(@Nullable String resHead, @Nullable String jsonStr) {
        mResHead = resHead;
        mPointReadingJson = new Gson().fromJson(jsonStr, PointReadingJson.class);
        onSetPointContent(resHead, mPointReadingJson);
    }

    /**
     * Sets a fresh adapter, then hands it the pages. Page 0's clip list and counter are prepared
     * here directly, so they are right before any page change.
     */
    private void onSetPointContent(String resHead, PointReadingJson json) {
        PointReadingFragmentAdapter pointReadingFragmentAdapter = new PointReadingFragmentAdapter(getActivity());
        vp.setAdapter(pointReadingFragmentAdapter);
        vp.setCurrentItem(0, false);
        pointReadingFragmentAdapter.setPointReadingPages(mResHead, json.getContent(), 1);
        vp.setPageTransformer(new AccordionTransformer2());
        mp3(0);
        setNextClickAndColorMatrix(0);
    }

    /**
     * Shows a non-cancellable result dialog; onAgain restarts the timer. The upload below reads
     * mStartTime now, before any onAgain.
     */
    @Override
    public void showResultContent(int level) {
        VerticalCommonResultFragment resultFragment = VerticalCommonResultFragment
                .newInstance(level, 0, 100, 0, mLessonList, mClassPos);
        resultFragment.setCancelable(false);
        resultFragment.show(getFragmentManager(), "ResultFragment");
        resultFragment.setCallbackListener(new VerticalCommonResultFragment.CallbackListener() {
            @Override
            public void onAgain() {
                mStartTime = Calendar.getInstance().getTimeInMillis();
                Log.d("TAG", "返回视频页的时间戳: --->" + mStartTime);
            }
        });

        mPresenter.uploadTimeProcess(mLessonId, mStartTime, 10);
    }

    /**
     * The upload result is ignored.
     */
    @Override
    public void onsetUploadTimeResult(@Nullable StatusJson statusJson) {

    }

    /**
     * On any status other than "Failed", clears the shared work id so later next clicks report
     * progress instead. It then opens the review result, passing "100".
     */
    @Override
    public void onsaveLessonWorkCount(@Nullable StatusJson statusJson) {
        if (statusJson.status.equals("Failed")) return;
        StudentWorkActivity.mCustomWorkId = 0;

        CustomCourseReviewResult.result(this, "100", mLessonList, mClassPos);
    }

    /**
     * Keeps, in page order, each resource string containing "mp3" anywhere; duplicates stay.
     */
    private void mp3(int positin) {
        mp3List = new ArrayList<>();
        for (int i = 0; i < mPointReadingJson.getContent().get(positin).getResourceItems().size(); i++) {
            if (mPointReadingJson.getContent().get(positin).getResourceItems().get(i).getResource().contains("mp3")) {
                mp3List.add(mPointReadingJson.getContent().get(positin).getResourceItems().get(i).getResource());
            }
        }
    }

    /**
     * Shows a one-based counter, for example 3/5 for position 2 of five pages. Next is enabled in
     * full colour only on the last page; on other pages saturation 0 greys it and it is disabled.
     */
    private void setNextClickAndColorMatrix(int position) {
        rtPosition.setText((position + 1) + "/" + mPointReadingJson.getContent().size());

        ColorMatrix cm = new ColorMatrix();
        if ((position + 1) == mPointReadingJson.getContent().size()) {
            cm.setSaturation(1);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            ivNext.setColorFilter(filter);
            ivNext.setEnabled(true);
        } else {
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            ivNext.setColorFilter(filter);
            ivNext.setEnabled(false);
        }
    }

    /**
     * Stops any playing audio and unregisters the receiver from the activity it was registered on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundNoCompletion();
        }
        if (intentReceiver != null)
            getActivity().unregisterReceiver(intentReceiver);
    }

    /**
     * Without a skin map, falls back to the default back icon; otherwise loads the skin's return
     * image, passing the default drawable too.
     */
    @Override
    protected void onChangeSkin(String name) {
        SkinMapJson map = SkinManager.getSkinMap();
        if (map == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(map.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }

    /**
     * Unchecking first fires the start listener, which stops sound and may set the translation
     * text. The title extra is set after that, so it replaces that text.
     */
    public class IntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ivStart.setChecked(false);
            rtTranslation.setText(intent.getStringExtra("title"));
        }
    }
}
