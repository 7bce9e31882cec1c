/*
 * Plays a point-reading lesson as swipeable pages, one per content entry of a JSON descriptor,
 * with a play toggle, a translation toggle and a finish button that works only on the last page.
 * onCreate reads the lesson list, the lesson index and the start time. onCreateView binds the
 * views and asks the presenter to download, unzip or read the lesson resource. The presenter
 * answers through onFileInfoReady, which parses the JSON and builds the pager. The finish button
 * either uploads progress or saves time spent, depending on the static
 * StudentWorkActivity.mCustomWorkId. Later presenter callbacks open the result dialogs.
 */
package com.valnevex.platform.ui.english_point_reading;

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
import com.valnevex.platform.custom.CommonResultFragment;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PointReadingFragment extends BaseFragment implements PointReadingContract.View {

    @BindView(R.id.rt_translation)
    RTextView rtTranslation;
    @BindView(R.id.iv_start)
    CheckBox ivStart;
    @BindView(R.id.iv_translation)
    CheckBox ivTranslation;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.vp)
    ViewPager2 vp;
    @BindView(R.id.rt_position)
    RTextView rtPosition;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Lessons from the arguments; mClassPos indexes the one shown, and the whole list is passed on
     * to both result dialogs.
     */
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private int mClassPos;
    /**
     * Null until onFileInfoReady; the page callback, mp3() and setNextClickAndColorMatrix all
     * dereference it.
     */
    private PointReadingJson mPointReadingJson;
    private PointReadingPresenter mPresenter;
    /**
     * Resource folder from the presenter; an audio file's path is mResHead + "/" + md5 of its
     * resource string.
     */
    private String mResHead;
    private static final String LESSON_LIST = "LESSON_LIST";
    /**
     * Epoch millis at creation, reset by the result dialog's onAgain; the source of spent time and
     * of the time upload.
     */
    private long mStartTime;
    private String mLessonId;

    public static PointReadingFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("CLASS_POS", pos);
        // lessonList must really be an ArrayList, or this cast throws ClassCastException.
        bundle.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lessonList);
        PointReadingFragment fragment = new PointReadingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CLASS_POS must be a valid index into the list, or the get below throws.
        mClassPos = getArguments().getInt("CLASS_POS");
        mLessonList = getArguments().getParcelableArrayList(LESSON_LIST);
        mStartTime = Calendar.getInstance().getTimeInMillis();//获取当前时间戳
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_reading, container, false);
        // Binding comes first because initView sets listeners on the bound fields.
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    /**
     * When neither zipPath nor unzipPath exists, the resource is downloaded and the ready path goes
     * to getFileInfo. When zipPath exists, it is unpacked into unzipPath. Otherwise unzipPath is read
     * directly. This needs mPresenter to be set before the view is created.
     */
    private void initData() {
        //split 资源名字
        String[] split = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        // The first part is where the zip is kept and the second is the unpacked folder the
        // presenter reads.
        String zipPath = split[0];
        String unzipPath = split[1];
        //如果文件不存在
        if (!FileUtil.isExist(zipPath) && !FileUtil.isExist(unzipPath)) {
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String s) {
                    mPresenter.getFileInfo(s);
                }
            });
            //下载zip文件
            String zipUrl = mLessonList.get(mClassPos).getRes();//下载的资源
            MyDownloader.getInstance().executeDownload(this, zipUrl, zipPath, unzipPath);
        } else {
            if (FileUtil.isExist(zipPath)) {
                mPresenter.uncompressedZIP(zipPath, unzipPath);
            } else {
                mPresenter.getFileInfo(unzipPath);
            }
        }
    }

    private void initView() {
        // Any broadcast with action "PointReadingFragment" unchecks the play toggle and shows its
        // "title" extra; onDestroy unregisters it.
        intentReceiver = new IntentReceiver();
        IntentFilter intentFilter = new IntentFilter("PointReadingFragment");
        getActivity().registerReceiver(intentReceiver, intentFilter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // On each page change the counter, finish button and audio list follow the new page, and
        // playback is stopped.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setNextClickAndColorMatrix(position);
                ivStart.setChecked(false);
                mp3(position);
                // The adapter is built with the activity, so pages live in the activity's fragment
                // manager, where FragmentStateAdapter tags them "f" plus the item id, which is the
                // position because getItemId is not overridden.
                PointReadingContentFragment fragmentByTag = (PointReadingContentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("f" + position);
                fragmentByTag.setCurrentPosition(0);
                SoundManager.getInstance().stopSoundNoCompletion();
            }

        });
        // Every toggle first stops the sound; a page whose resource list holds no "mp3" entry
        // shows a toast and unchecks.
        ivStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SoundManager.getInstance().stopSoundNoCompletion();
                if (mp3List == null || mp3List.size() == 0) {
                    ToastUtil.showToast("当前页面没有可点读的");
                    ivStart.setChecked(false);
                    return;
                }
                PointReadingJson.ContentBean contentBean = mPointReadingJson.getContent().get(vp.getCurrentItem());
                PointReadingContentFragment fragmentByTag = (PointReadingContentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("f" + vp.getCurrentItem());
                //应该播放的位置
                int currentPosition = fragmentByTag.getCurrentPosition();

                // The page fragment's current position picks the item whose Chinese text is shown,
                // even if that item has no audio.
                rtTranslation.setText(contentBean.getResourceItems().get(currentPosition).getChinese());
                int currentClickAnchor = currentPosition;
                // A substring match on "mp3". For items [text, a.mp3, b.mp3] and position 0, item
                // 0 fails, so the loop below picks i = 1 and the anchor becomes 1.
                if (contentBean.getResourceItems().get(currentPosition).getResource().contains("mp3")) {
                    currentClickAnchor = currentPosition;
                    mp3Res = mResHead + "/" + ToMD5.md5(contentBean.getResourceItems().get(currentPosition).getResource());
                } else {
                    for (int i = 0; i < contentBean.getResourceItems().size(); i++) {
                        if (contentBean.getResourceItems().get(i).getResource().contains("mp3")) {
                            currentClickAnchor = i;
                            mp3Res = mResHead + "/" + ToMD5.md5(contentBean.getResourceItems().get(i).getResource());
                            break;
                        }
                    }
                }
                fragmentByTag.setCurrentClickAnchor(currentClickAnchor);
                if (b) {
                    // A copy is needed because currentClickAnchor is reassigned, and an anonymous
                    // class may only capture effectively final locals.
                    int finalCurrentPosition = currentClickAnchor;
                    SoundManager.getInstance().playWithCompListener(mp3Res, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            ivStart.setChecked(false);
                            // On completion, it finds the item at or after the anchor whose path
                            // equals mp3Res, then the next "mp3" item after it. In the example, j
                            // = 1 matches and k = 2 becomes the anchor. performClick then
                            // re-checks ivStart, which runs this listener again with b true.
                            for (int j = finalCurrentPosition; j < contentBean.getResourceItems().size(); j++) {
                                String s = mResHead + "/" + ToMD5.md5(contentBean.getResourceItems().get(j).getResource());
                                if (mp3Res.equals(s)) {
                                    for (int k = j + 1; k < contentBean.getResourceItems().size(); k++) {
                                        if (contentBean.getResourceItems().get(k).getResource().contains("mp3")) {
                                            fragmentByTag.setCurrentClickAnchor(k);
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
        // Only shows or hides the translation text; its content is set elsewhere.
        ivTranslation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rtTranslation.setVisibility(View.VISIBLE);
                } else {
                    rtTranslation.setVisibility(View.GONE);
                }
            }
        });
        // Only enabled on the last page. With no custom work id, lesson progress "100" is
        // uploaded; otherwise the seconds spent are saved.
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StudentWorkActivity.mCustomWorkId == 0) {
                    mPresenter.uploadLessonProcess(mLessonId , "100");
                } else {
                    //记录获取当前时间戳，单位为秒
                    int startSecond = (int) (mStartTime / 1000L);
                    int endSecond = (int) (Calendar.getInstance().getTimeInMillis() / 1000L);
                    int spendTime = endSecond - startSecond;
                    mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId), mLessonId, spendTime);
                }
            }
        });
    }

    @Override
    public void setPresenter(PointReadingContract.Presenter presenter) {
        // Other Presenter implementations are ignored, leaving mPresenter unchanged, which is null
        // at first.
        if (presenter instanceof PointReadingPresenter) {
            mPresenter = (PointReadingPresenter) presenter;
        }
    }

    @Override
    public void onFileInfoReady(@Nullable String s, @Nullable String json) {
        // s is the folder holding the unpacked resources; it is used as the base path for every
        // page and audio file.
        mResHead = s;
        Gson gson = new Gson();
        mPointReadingJson = gson.fromJson(json, PointReadingJson.class);
        onSetPointContent(s, mPointReadingJson);
    }

    @Override
    public void onsetUploadTimeResult(@Nullable StatusJson json) {

    }

    /**
     * Direction 0 must stay, because the page-change and play handlers cast each page to
     * PointReadingContentFragment.
     */
    private void onSetPointContent(String path, PointReadingJson pointReadingJson) {
        PointReadingFragmentAdapter pointReadingFragmentAdapter = new PointReadingFragmentAdapter(getActivity());
        vp.setAdapter(pointReadingFragmentAdapter);
        vp.setCurrentItem(0, false);
        pointReadingFragmentAdapter.setPointReadingPages(mResHead, pointReadingJson.getContent(), 0);
        vp.setPageTransformer(new AccordionTransformer2());
        // Page 0's audio list and counter are set here directly, so they match the first page once
        // content shows.
        mp3(0);
        setNextClickAndColorMatrix(0);
    }

    @Override
    public void showResultContent(int resultCode) {
        //每次观看结束返回建课结果对话框
        CommonResultFragment commonResultFragment = CommonResultFragment.newInstance(resultCode, 0, 100, 0, mLessonList, mClassPos);
        commonResultFragment.setCancelable(false);
        commonResultFragment.show(getFragmentManager(), "ResultFragment");
        commonResultFragment.setCallbackListener(new CommonResultFragment.CallbackListener() {
            @Override
            public void onAgain() {
                mStartTime = Calendar.getInstance().getTimeInMillis();//获取当前时间戳
                Log.d("TAG", "返回视频页的时间戳: --->" + mStartTime);
            }
        });
        //您观看了这个视频，上传进度
        mPresenter.uploadTimeProcess(mLessonId, mStartTime, 10);
    }

    /**
     * Resource strings of the current page that contain "mp3"; null before the first mp3() call,
     * which the play toggle treats as empty.
     */
    private List<String> mp3List;

    /**
     * Rebuilds the list for one page; items ["a.png", "b.mp3"] give ["b.mp3"].
     */
    private void mp3(int currentPosition) {
        mp3List = new ArrayList<>();
        for (int i = 0; i < mPointReadingJson.getContent().get(currentPosition).getResourceItems().size(); i++) {
            if (mPointReadingJson.getContent().get(currentPosition).getResourceItems().get(i).getResource().contains("mp3")) {
                mp3List.add(mPointReadingJson.getContent().get(currentPosition).getResourceItems().get(i).getResource());
            }
        }
    }

    @Override
    public void onsaveLessonWorkCount(@Nullable StatusJson json) {
        // A "Failed" status leaves the work id set, so the next finish click saves work time
        // again.
        if (json.status.equals("Failed")) {
            return;
        }
        // Clearing the static id makes later finish clicks take the progress-upload path.
        StudentWorkActivity.mCustomWorkId = 0;
        //请求进度完成后才能打开结果框
        CustomCourseReviewResult.result(this, "100", mLessonList, mClassPos);
    }

    /**
     * Full path of the audio last picked by the play toggle; the completion callback compares
     * against it to find the item just played.
     */
    private String mp3Res;

    private void setNextClickAndColorMatrix(int position) {
        // With 3 pages, position 2 shows "3/3" and takes the first branch: full colour and
        // enabled. Positions 0 and 1 are greyed with saturation 0 and disabled.
        rtPosition.setText((position + 1) + "/" + mPointReadingJson.getContent().size());
        ColorMatrix colorMatrix = new ColorMatrix();
        if ((position + 1) == mPointReadingJson.getContent().size()) {
            colorMatrix.setSaturation(1);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            ivNext.setColorFilter(colorFilter);
            ivNext.setEnabled(true);
        } else {
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            ivNext.setColorFilter(colorFilter);
            ivNext.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped so audio doesn't outlive the fragment.
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundNoCompletion();
        }
        if (intentReceiver != null) {
            getActivity().unregisterReceiver(intentReceiver);
        }
    }

    private IntentReceiver intentReceiver;

    /**
     * Non-static so it can reach the fragment's views.
     */
    public class IntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ivStart.setChecked(false);
            rtTranslation.setText(intent.getStringExtra("title"));
        }
    }

    @Override
    protected void onChangeSkin(String name) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        // With no skin map, the default back icon is restored.
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // The back icon comes from the skin map's common return "up" image, with common_return
        // also passed.
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }

}
