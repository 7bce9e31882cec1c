/*
 * Runs a swipeable picture-book player that loads a lesson's pages, plays them, records the
 * learner reading along, saves a reading record and then opens a share screen. The lesson comes
 * from the bean in the arguments, and initData finds, unzips or downloads its resource. The View
 * callback onFileInfoReady parses the JSON and builds the pager. Page changes schedule page
 * playback through a shared Handler. EventBus messages from the page fragments drive auto-advance,
 * merging of recordings and record saving, and the save callbacks launch PictureBookShareActivity
 * and finish the host activity.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.util.SoundManager;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.picture_book.PicReadingRecordSaveJson;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.bean.picture_book.SaveUserPictureBookRecordJson;
import com.valnevex.platform.bean.training.picture_book.PicBookResJson;
import com.valnevex.platform.custom.AccordionTransformer;
import com.valnevex.platform.custom.MyViewPager;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.training.picture_book.EVCurrent;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.share.PictureBookShareActivity;
import com.valnevex.platform.utils.AudioRecorderUtil;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.WavMergeUtil;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of PictureBookContract. setPresenter must run before onCreateView, because
 * initData calls the presenter straight away.
 */
public class PictureBookFragment extends BaseFragment implements PictureBookContract.View, View.OnClickListener {

    /**
     * Resource prefix handed over in onFileInfoReady. It is public and static, so it is
     * overwritten each time a book loads and other classes can read it.
     */
    public static String PICTURE_BOOK_RES_HEAD;
    /**
     * Names for Intent extras sent to the share screen. The READING and SPEAKING values are also
     * compared with the type carried by EVCurrent events.
     */
    public static String PICTURE_BOOK_TYPE = "type";
    public static String PICTURE_BOOK_TYPE_READING = "reading";

    public static String PICTURE_BOOK_TYPE_SPEAKING = "speaking";
    public static String PICTURE_BOOK_RECORD_TOTAL = "recordTotal";
    public static String PICTURE_BOOK_SPEAK_TOTAL = "speakTotal";
    public static String PICTURE_BOOK_STAR_TOTAL = "starTotal";
    public static String PICTURE_BOOK_STAR_COUNT = "starCount";
    public static String PICTURE_BOOK_SCHOOL_TITLE = "schoolTitle";
    public static String PICTURE_BOOK_TITLE = "title";
    public static String PICTURE_BOOK_LRC = "lrc";
    public static String PICTURE_BOOK_MP3 = "mp3";
    public static String PICTURE_BOOK_ISHIGHLEVEL = "isHighLevel";
    @BindView(R.id.vp_picture_book)
    MyViewPager vpPictureBook;

    @BindView(R.id.iv_speaking_play)
    ImageView ivComplete;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_speaking)
    LinearLayout llSpeaking;
    @BindView(R.id.iv_record_start)
    ImageView ivRecordStart;
    @BindView(R.id.iv_speaking_recording)
    ImageView ivRecording;

    /**
     * Handler used by both the auto-advance event and page-change playback. A forward page change
     * removes all its pending work before posting new work, and onDestroy clears it.
     */
    private Handler handler;
    private String mCurrentPictureBookRes;
    private int mActivityId;
    private String mTitle;
    private PicBookResJson bookResJson;
    private PictureBookContract.Presenter mPresenter;
    private int speakCount;
    private String mM4aOSSPath;
    private String mLrcOSSPath;
    private int starCount;
    /**
     * Lesson type taken from the checked lesson in onCreate and passed to the pager adapter.
     */
    private int type;
    private int isHighLevel;
    /**
     * Index of the last selected page. onPageSelected compares it with the new position to tell a
     * backward swipe from a forward one.
     */
    private int mPosition;
    /**
     * True while the merged or recorded audio is playing through SoundManager, so the next click
     * on ivComplete stops playback instead of starting it.
     */
    private boolean isPlaying;
    /**
     * Path of the recorder's output, read after stopRecording. It is set to null when that file is
     * missing or empty, and to a placeholder file path in CONTINUE_SPEAKING when the recorder
     * returns no path.
     */
    public static String totalPath;

    private PictureBookContentPlayPagerAdapter wordPagerAdapter;
    private PictureBookDetailsBean detailsBean;

    /**
     * Stores the bean under "key_bean", which is the key onCreate reads back.
     */
    public static PictureBookFragment newInstance(PictureBookDetailsBean bean) {
        Bundle bundle = new Bundle();
        PictureBookFragment pictureBookFragment = new PictureBookFragment();
        bundle.putSerializable("key_bean", bean);
        pictureBookFragment.setArguments(bundle);
        return pictureBookFragment;
    }

    /**
     * Handles page-fragment events on the main thread, branching first on the event type and then
     * on its play status string. Unknown statuses do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPictureBookContract(EVCurrent currentPagEV) {
        String type = currentPagEV.getType();
        if (type.equals(PICTURE_BOOK_TYPE_READING)) {
            if (currentPagEV.getPlayStatus().equals("PLAYED")) {
                // After a page finishes playing in reading mode, moves to the next page one second
                // later. A new Handler replaces the field, so the page-change listener can still
                // cancel this post.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vpPictureBook.setCurrentItem(currentPagEV.getPosition() + 1);
                    }
                }, 1000);
            }
            // Saving a reading record: reading type 1, zero speak count and a fixed three stars.
            if (currentPagEV.getPlayStatus().equals("SAVE_READING")) {
                detailsBean.setReadingType(1);
                starCount = 3;
                mPresenter.saveUserReadingPictureBookRecord(detailsBean, 0, 3);
            }
        }
        if (type.equals(PICTURE_BOOK_TYPE_SPEAKING)) {
            // Collects every non-null recording path in the map's iteration order. Null entries
            // are dropped, so a page without a recording adds nothing.
            if (currentPagEV.getPlayStatus().equals("WRITE_LRC")) {
                detailsBean.setReadingType(2);
                List<File> fileList = new ArrayList<>();
                Log.d("所有录音的长度-->", "" + PictureBookContentPlayFragment.pathMapPB.size());
                //将所有录音文件的路径获取到list中
                for (Integer integer : PictureBookContentPlayFragment.pathMapPB.keySet()) {
                    String path = PictureBookContentPlayFragment.pathMapPB.get(integer);
                    if (path != null) {
                        fileList.add(new File(path));
                    }
                }
                Log.d("得到的最后音频长度为：", "" + fileList.size());
                for (int i = 0; i < fileList.size(); i++) {
                    Log.d("得到最后音频：", "的第" + i + "个是：" + fileList.get(i));
                }
                //将录音合并
                try {
                    if (fileList.size() > 0) {
                        // Joins the recordings into one fixed cache file. Nothing happens when no
                        // recordings exist, and an IOException is only logged.
                        WavMergeUtil.mergeWav(fileList, new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/PictureBookCache/audioMerge.m4a"));
                        //跟读可见模式下显示播放按钮，否则直接保存记录
                        if (PictureBookRecordFragment.PICTURE_BOOK_TYPE == 3) {
                            ivComplete.setVisibility(View.VISIBLE);
                        } else {
                            ivComplete.setVisibility(View.INVISIBLE);

                            onOSSLrcAndM4a("", "");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (currentPagEV.getPlayStatus().equals("CONTINUE_SPEAKING")) {
                // Ends recording and keeps the file path for saving. The record uses reading type
                // 3.
                AudioRecorderUtil.getInstance().stopRecording();
                totalPath = AudioRecorderUtil.getInstance().getAudioFilePath();
                detailsBean.setReadingType(3);
                // With no recording, a placeholder file is written so that totalPath always names
                // a file before the save.
                if (TextUtils.isEmpty(totalPath)) {
                    File emptyFile = new File("/storage/emulated/0/Android/data/com.valnevex.platform/cache/empty.mp3");
                    if (!emptyFile.getParentFile().exists()) {
                        emptyFile.getParentFile().mkdirs();
                    }
                    try {
                        // createNewFile is true only for a new file. An existing empty file is
                        // also filled, while an existing non-empty file is left as it is.
                        if (emptyFile.createNewFile() || emptyFile.length() == 0) {
                            // 写入占位内容
                            byte[] emptyContent = createEmptyMp3WithInfo("暂无音频");
                            try (FileOutputStream fos = new FileOutputStream(emptyFile)) {
                                fos.write(emptyContent);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    totalPath = "/storage/emulated/0/Android/data/com.valnevex.platform/cache/empty.mp3";
                }
                // Saves with an empty m4a URL and zero stars. The recorder is reset only after the
                // save call has been issued.
                onOSSM4a("");
                AudioRecorderUtil.getInstance().reset();
            }
        }
    }

    /**
     * Builds a 128-byte block that starts with the "TAG" marker in the style of an ID3v1 trailer.
     * The text goes at offset 3 and the prefixed remark at offset 98, and each copy is capped at
     * 30 bytes, so a 40-byte text keeps only its first 30 bytes. Any exception returns a short
     * fallback byte array instead.
     */
    private byte[] createEmptyMp3WithInfo(String mp3Info) {
        try {
            // 使用ISO-8859-1编码
            byte[] baseContent = "TAG".getBytes(StandardCharsets.ISO_8859_1);

            // 创建128字节的缓冲区并复制基础内容
            byte[] result = new byte[128];
            System.arraycopy(baseContent, 0, result, 0, 3);

            // 写入信息（最多30字节）
            byte[] albumBytes = mp3Info.getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(albumBytes, 0, result, 3, Math.min(albumBytes.length, 30));

            // 写入备注信息（从第98字节开始，最多30字节）
            byte[] remarkBytes = ("备注：" + mp3Info).getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(remarkBytes, 0, result, 98,
                    Math.min(remarkBytes.length, 30));

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "empty_mp3".getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    @Override
    public void setPresenter(PictureBookContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bean passed in by newInstance. The first lesson whose isCheck is true supplies
        // the resource path, lesson id and type, and the book title comes from the lesson info.
        detailsBean = (PictureBookDetailsBean) getArguments().getSerializable("key_bean");
        PictureBookDetailsBean.LessonInfoBean.LessonsBean lessonsBean = null;
        for (PictureBookDetailsBean.LessonInfoBean.LessonsBean bean : detailsBean.getLessonInfo().getLessons()) {
            if (bean.isCheck()) {
                lessonsBean = bean;
                break;
            }
        }
        mCurrentPictureBookRes = lessonsBean.getRes();
        mActivityId = lessonsBean.getLesson_id();
        mTitle = detailsBean.getLessonInfo().getTitle();
        type = lessonsBean.getType();

    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView and initData, because both use the bound
        // views.
        View view = inflater.inflate(R.layout.fragment_picture_book, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Registration has to come before any EventBus event is posted. onDestroy is the matching
        // unregister.
        EventBus.getDefault().register(this);
        ivBack.setOnClickListener(this);
        vpPictureBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a one-based counter. For example, position 4 of 5 pages shows "5/5", and
                // because that is the last page the counter is hidden and the complete button
                // shown.
                tvPosition.setText((position + 1) + "/" + bookResJson.getContent().size());
                if ((position + 1) == bookResJson.getContent().size()) {
                    tvPosition.setVisibility(View.INVISIBLE);
                    ivComplete.setVisibility(View.VISIBLE);
                } else {
                    ivComplete.setVisibility(View.INVISIBLE);
                    tvPosition.setVisibility(View.VISIBLE);
                }
                // Stops the previous page's audio so two pages never play at once.
                if (SoundManager.getInstance().isPlaying()) {
                    SoundManager.getInstance().stopSoundWithCompletion();
                }
                // A backward swipe only cancels pending playback and auto-advance, so earlier
                // pages are not replayed.
                if (position < mPosition) {
                    //向前滑动
                    //移除所有handler
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                } else {
                    //向后滑动
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    // A forward swipe cancels pending work and plays the current page after 800
                    // ms.
                    handler = new Handler();
                    handler.postDelayed(() -> {
                                // Finds the page fragment by the "android:switcher:<pager
                                // id>:<position>" tag, using the pager's current item at the
                                // moment the post runs rather than at the time of the swipe.
                                PictureBookContentPlayFragment fragment = (PictureBookContentPlayFragment) getActivity().getSupportFragmentManager().
                                        findFragmentByTag("android:switcher:" + R.id.vp_picture_book + ":" + vpPictureBook.getCurrentItem());

                                fragment.play();
                            }
                            , 800);
                }
                mPosition = position;
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The recording controls appear only when the record screen's type is 3.
        if (PictureBookRecordFragment.PICTURE_BOOK_TYPE == 3) {
            llSpeaking.setVisibility(View.VISIBLE);
        } else {
            llSpeaking.setVisibility(View.GONE);
        }


        // Stops recording first, so the newest file is complete before it is checked or played.
        ivComplete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                AudioRecorderUtil.getInstance().stopRecording();
                totalPath = AudioRecorderUtil.getInstance().getAudioFilePath();
                if (TextUtils.isEmpty(totalPath)) {
                    if (TextUtils.isEmpty(totalPath)) {
                        Toast.makeText(getActivity(), "暂无跟读", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!isPlaying) {
                        File f = new File(totalPath);
                        // A missing or zero-length file counts as no recording. totalPath is
                        // cleared and playback does not start.
                        if (!f.exists() || f.length() <= 0) {
                            Toast.makeText(getActivity(), "未录制音频", Toast.LENGTH_SHORT).show();
                            totalPath = null;
                            return;
                        }
                        isPlaying = true;
                        ivRecording.setVisibility(View.GONE);
                        ivRecordStart.setEnabled(false);
                        // Setting saturation to 0 greys the record button while it is disabled
                        // during playback.
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.setSaturation(0); // 将饱和度设为0，使图像变为黑白色
                        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(colorMatrix);
                        ivRecordStart.setColorFilter(grayColorFilter);
                        ivComplete.setImageResource(R.drawable.picture_book_read_playing);
                        // The completion listener restores the record button and the play icon
                        // when playback ends by itself.
                        SoundManager.getInstance().playWithCompListener(totalPath, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                isPlaying = false;
                                ivRecordStart.setEnabled(true);
                                ivRecordStart.clearColorFilter();
                                ivComplete.setImageResource(R.drawable.picture_book_read_play);
                            }
                        }, getActivity());
                    } else {
                        // A second click during playback stops it and restores the same UI state
                        // as the completion listener.
                        SoundManager.getInstance().stopSoundWithCompletion();
                        isPlaying = false;
                        ivRecordStart.setEnabled(true);
                        ivRecordStart.clearColorFilter();
                        ivComplete.setImageResource(R.drawable.picture_book_read_play);
                    }


                }
            }
        });

        // 开始录音按钮
        ivRecordStart.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The callback switches the record and pause icons as the recorder reports its
                // state.
                AudioRecorderUtil.getInstance().startRecording(callback);
            }
        });
        // 暂停录音按钮
        ivRecording.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Pausing leads to the callback's onPause, which shows the start icon again.
                AudioRecorderUtil.getInstance().pauseRecording();
            }
        });
    }

    /**
     * 录音状态回调
     */
    private AudioRecorderUtil.RecordingCallback callback = new AudioRecorderUtil.RecordingCallback() {
        @Override
        public void onStart() {

            getActivity().runOnUiThread(() -> {
                ivRecordStart.setVisibility(View.GONE);
                ivRecording.setVisibility(View.VISIBLE);
            });
        }

        @Override
        public void onStop(String filePath) {


        }

        @Override
        public void onPause() {

            getActivity().runOnUiThread(() -> {
                ivRecordStart.setVisibility(View.VISIBLE);
                ivRecording.setVisibility(View.GONE);
            });

        }

        @Override
        public void onResume() {
            getActivity().runOnUiThread(() -> {
                ivRecordStart.setVisibility(View.GONE);
                ivRecording.setVisibility(View.VISIBLE);
            });
        }

        @Override
        public void onError(String error) {
            // Errors change no views. The posted task is empty.
            getActivity().runOnUiThread(() -> {
            });
        }
    };

    /**
     * splitFileNameForClass gives the zip path at index 0 and the extracted path at index 1.
     */
    private void initData() {
        String[] split = FileUtil.splitFileNameForClass(mCurrentPictureBookRes);
        String zipFilePath = split[0];
        String filePath = split[1];
        Log.e("filePath", filePath);
        Log.e("zipPath", zipFilePath);
        //判断本地是否已有文件
        if (FileUtil.isExist(zipFilePath) || FileUtil.isExist(filePath)) {
            //有文件直接解压找json
            if (FileUtil.isExist(zipFilePath)) {
                //解压
                mPresenter.uncompressedZIP(zipFilePath, filePath);
            } else {
                mPresenter.getFileInfo(filePath);
            }

        } else {
            //没有文件，先下载
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String path) {
                    //下载完成，读取文件信息
                    mPresenter.getFileInfo(path);
                }
            });

            MyDownloader.getInstance().executeDownload(this, mCurrentPictureBookRes, zipFilePath, filePath);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onFileInfoReady(String resHeadUrl, String json) {
        PICTURE_BOOK_RES_HEAD = resHeadUrl;
        Log.e("获取json内容", json);
        bookResJson = new Gson().fromJson(json, PicBookResJson.class);
        wordPagerAdapter = new PictureBookContentPlayPagerAdapter(getFragmentManager());
        vpPictureBook.setAdapter(wordPagerAdapter);
        vpPictureBook.setOffscreenPageLimit(1);
        vpPictureBook.setCurrentItem(0);
        wordPagerAdapter.setPictureBookPages(detailsBean, bookResJson.getContent(),
                PICTURE_BOOK_RES_HEAD,
                mCurrentPictureBookRes,
                mActivityId,
                mTitle,
                isHighLevel,
                type);

        vpPictureBook.setPageTransformer(true, new AccordionTransformer());
        // Sets the counter directly, because setCurrentItem(0) on a new adapter does not go
        // through onPageSelected with a change.
        tvPosition.setText("1/" + bookResJson.getContent().size());
    }

    @Override
    public void onOSSM4a(String mp3Url) {
        starCount = 0;
        mM4aOSSPath = mp3Url;
        detailsBean.setBookResJson(bookResJson);
        detailsBean.setM4aOSSPath(mM4aOSSPath);
        mPresenter.saveUserReadingPictureBookRecord(detailsBean, 0, starCount);

    }

    @Override
    public void onOSSLrcAndM4a(String lrcUrl, String m4aUrl) {
        mLrcOSSPath = lrcUrl;
        mM4aOSSPath = m4aUrl;
        speakCount = 0;
        int starSum = 0;
        for (Integer o : PictureBookActivity.starCountTotal.values()) {
            starSum += o;
        }
        for (Integer o : PictureBookActivity.speakCount.values()) {
            speakCount += o;
        }
        starCount = 0;
        // Example: 7 stars over 4 attempts gives 700 / 12 = 58.33.
        double i = starSum * 100.0 / (speakCount * 3);
        // Keeps the digits before the decimal point, so 58.33 becomes 58.
        int index = Integer.parseInt(String.valueOf(i).split("\\.")[0]);
        // Bands: up to 40 gives 0 stars, 41–59 gives 1, 60–79 gives 2 and 80–100 gives 3, so 58
        // gives 1 star. A value above 100 matches no band and leaves 0.
        if (index <= 40) {
            starCount = 0;
        }
        if (index > 40 && index < 60) {
            starCount = 1;
        }
        if (index >= 60 && index < 80) {
            starCount = 2;
        }
        if (index >= 80 && index <= 100) {
            starCount = 3;
        }
        detailsBean.setBookResJson(bookResJson);
        detailsBean.setM4aOSSPath(mM4aOSSPath);

        detailsBean.setLrcOSSPath(mLrcOSSPath);

        mPresenter.saveUserReadingPictureBookRecord(detailsBean, speakCount, starCount);

    }

    @Override
    public void onSaveUserPictureBookRecord(PicReadingRecordSaveJson json) {
        if (json.getStatus().equals("Success")) {
            Intent start = new Intent(getActivity(), PictureBookShareActivity.class);
            start.putExtra(PICTURE_BOOK_RECORD_TOTAL, json.getRecordTotal());
            start.putExtra(PICTURE_BOOK_SPEAK_TOTAL, String.valueOf(speakCount));
            // The star total sent is the number of entries in the map, not the sum of its values.
            start.putExtra(PICTURE_BOOK_STAR_TOTAL, String.valueOf(PictureBookActivity.starCountTotal.size()));
            start.putExtra(PICTURE_BOOK_TITLE, mTitle);
            start.putExtra(PICTURE_BOOK_STAR_COUNT, starCount);
            start.putExtra(PICTURE_BOOK_LRC, "1");
            start.putExtra(PICTURE_BOOK_MP3, "1");
            start.putExtra("currentPictureBookRes", mCurrentPictureBookRes);
            start.putExtra("currentPictureActivityId", mActivityId);
            start.putExtra("name", json.getUser().getName_en());
            start.putExtra(PICTURE_BOOK_TYPE, "Speaking");
            start.putExtra(PICTURE_BOOK_SCHOOL_TITLE, json.getUser().getName_zh());
            start.putExtra("key_bean", detailsBean);
            startActivity(start);
            getActivity().finish();
        } else {
            String errorStr = "";
            // Two known error codes are shown as localized text. Any other message is shown as it
            // is.
            switch (json.getMessage()) {
                case "Student_NotFound":
                    errorStr = "找不到学生";
                    break;
                case "Student_Not_In_School":
                    errorStr = "学生不在学校";
                    break;
                default:
                    errorStr = json.getMessage();
                    break;
            }
            Toast.makeText(getActivity(), errorStr, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onSaveUserReadingPictureBookRecord(SaveUserPictureBookRecordJson json) {
        if (json.getStatus().equals("Success")) {
            Intent start = new Intent(getActivity(), PictureBookShareActivity.class);
            start.putExtra(PICTURE_BOOK_RECORD_TOTAL, json.getRecordTotal());
            start.putExtra(PICTURE_BOOK_SPEAK_TOTAL, json.getSpeakTotal());
            start.putExtra(PICTURE_BOOK_STAR_TOTAL, json.getStarTotal());
            start.putExtra(PICTURE_BOOK_TITLE, mTitle);
            start.putExtra(PICTURE_BOOK_STAR_COUNT, 0);
            start.putExtra(PICTURE_BOOK_LRC, "1");
            start.putExtra(PICTURE_BOOK_MP3, "1");
            start.putExtra("currentPictureBookRes", mCurrentPictureBookRes);
            start.putExtra("currentPictureActivityId", mActivityId);
            start.putExtra("name", json.getUser().getName_en());
            start.putExtra("userIcon", json.getUser().getUser_icon());
            start.putExtra(PICTURE_BOOK_TYPE, "Reading");
            start.putExtra(PICTURE_BOOK_SCHOOL_TITLE, json.getSchoolTitle());
            start.putExtra("key_bean", detailsBean);
            startActivity(start);
            getActivity().finish();
        } else {
            String errorStr = "";
            switch (json.getMessage()) {
                case "Student_NotFound":
                    errorStr = "找不到学生";
                    break;
                case "Student_Not_In_School":
                    errorStr = "学生不在学校";
                    break;
                default:
                    errorStr = json.getMessage();
                    break;
            }
            Toast.makeText(getActivity(), errorStr, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onChangeSkin(String skin) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }


}
