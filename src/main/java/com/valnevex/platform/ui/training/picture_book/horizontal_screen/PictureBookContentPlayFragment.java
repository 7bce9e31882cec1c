/*
 * Sets up one picture-book page from its fragment arguments and drives its playback, recording and
 * end-of-book step. On the first page of a fresh start, onCreate clears the static maps. initView
 * sets visibility and clicks from the current mode. Audio plays through SoundManager, and
 * recordings go through SkEgnManager. A scored recording stores stars in PictureBookActivity's
 * maps and its file path in pathMapPB, then rebuilds the pathMapPB_PLAY timeline. On the last
 * page, finishBook posts an EVCurrent event for the mode. All page instances share the static
 * maps.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.baselibrary.util.SoundManager;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.RecordSetting;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.training.picture_book.EVCurrent;
import com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordFragment;
import com.valnevex.platform.utils.CollapsibleTextView;
import com.valnevex.platform.utils.ToMD5;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import pl.droidsonroids.gif.GifImageView;

/**
 * One page of the landscape picture book (PictureBookContentPlayPagerAdapter): the picture, the
 * English text (collapsible) with its Chinese translation, and the controls of the mode set in
 * PictureBookRecordFragment.PICTURE_BOOK_TYPE:
 * <ul>
 * <li>1, reading: play() reads the page aloud; when the audio ends the page tells
 * PictureBookFragment ("PLAYED") so it turns to the next page; "next" on the last page saves the
 * reading ("SAVE_READING").</li>
 * <li>2, follow-reading: the page plays the original, records the child reading it, scores it with
 * the speech engine (stars into PictureBookActivity.starCountTotal/speakCount) and keeps the
 * recording in pathMapPB; "next" on the last page has them merged ("WRITE_LRC").</li>
 * <li>3, free follow-reading: the host records the whole book; "next" on the last page ends it
 * ("CONTINUE_SPEAKING").</li>
 * </ul>
 */
public class PictureBookContentPlayFragment extends Fragment {

    /**
     * Every recording is written here as page_N.wav, so recording a page again overwrites its
     * file.
     */
    private static final String RECORD_DIR = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/PictureBookCache";

    /**
     * The page recordings by page position, in page order: the order they are merged in.
     */
    public static TreeMap<Integer, String> pathMapPB = new TreeMap<>();
    /**
     * The page texts of the merged recording, each under the time (ms from its start) at which its
     * page's recording ends; the share screen shows them as lyrics.
     */
    public static LinkedHashMap<Integer, String> pathMapPB_PLAY = new LinkedHashMap<>();

    /**
     * Null checks on ivReadPlaying, ivSpeakingRecording and ivLeft are used below to tell whether
     * the page's views are available.
     */
    TextView tv;
    LinearLayout llReading;
    TextView tvReading;
    TextView tvReadingUS;
    LinearLayout llSpeaking;
    TextView tvSpeaking;
    TextView tvSpeakingUS;
    LinearLayout llDubTabSelector;
    ImageView ivReadPlaying;
    ImageView ivReadNotPlayed;
    RelativeLayout rlReading;
    ImageView ivSpeakingRecord;
    GifImageView ivSpeakingRecording;
    ImageView ivSpeakingNotPlayed;
    ImageView ivSpeakingPlaying;
    ImageView ivSpeakingPlay;
    ImageView ivSpeakingUnplay;
    ImageView ivLeft;
    ImageView ivCenter;
    ImageView ivRight;
    RelativeLayout rlSpeaking;
    ImageView ivNext;
    ImageView ivPicture;
    RelativeLayout rlFlower;
    RelativeLayout scrollContainer;
    CollapsibleTextView collapsibleText;
    ImageView ivExpand;
    ImageView ivZh;

    private Unbinder unbinder;
    private String mExplain;
    private String mExplainCn;
    private String mExplainMp3;
    private String mResHead;
    private int mPosition;
    private int mSize;
    private String mExplainImg;
    /**
     * True from the engine's onRecordStart until onRecordEnd. While it is true, play and a second
     * recording are refused, and onDestroyView cancels the engine.
     */
    private boolean isRecording;

    /**
     * All page data travels in the arguments, so a page rebuilt by the pager gets the same data
     * back.
     */
    public static PictureBookContentPlayFragment newInstance(PictureBookDetailsBean detailsBean, String explain, String explainCn,
                                                             String explainMp3, String resHead, int position, int size,
                                                             String currentPictureBookRes, int activityId, String title,
                                                             int isHighLevel, String explainImg, int type) {
        Bundle args = new Bundle();
        args.putSerializable("key_bean", detailsBean);
        args.putString("explain", explain);
        args.putString("explain_cn", explainCn);
        args.putString("explain_mp3", explainMp3);
        args.putString("resHead", resHead);
        args.putInt("position", position);
        args.putInt("size", size);
        args.putString("currentPictureBookRes", currentPictureBookRes);
        args.putInt("activityId", activityId);
        args.putString("title", title);
        args.putInt("isHighLevel", isHighLevel);
        args.putString("explain_img", explainImg);
        args.putInt("type", type);
        PictureBookContentPlayFragment fragment = new PictureBookContentPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mExplain = args.getString("explain");
        mExplainCn = args.getString("explain_cn");
        mExplainMp3 = args.getString("explain_mp3");
        mResHead = args.getString("resHead");
        mPosition = args.getInt("position");
        mSize = args.getInt("size");
        mExplainImg = args.getString("explain_img");
        // A new book starts with no recordings.
        if (mPosition == 0 && savedInstanceState == null) {
            // Only page 0 created without saved state clears the maps. A restored page 0 keeps the
            // recordings, and later pages never clear. PAGE_TEXTS is cleared along with them, so a
            // new timeline does not reuse texts of the previous book.
            pathMapPB.clear();
            pathMapPB_PLAY.clear();
            PAGE_TEXTS.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_book_content_play, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (!TextUtils.isEmpty(mExplainImg)) {
            // Picture and audio files are looked up under mResHead by the MD5 of their names (see
            // resPath).
            Glide.with(this).load(new File(resPath(mExplainImg))).into(ivPicture);
        }
        // Without English text the text area is hidden, and startRecord refuses to record.
        if (TextUtils.isEmpty(mExplain)) {
            scrollContainer.setVisibility(View.GONE);
        } else {
            collapsibleText.setText(mExplain);
        }
        tv.setText(mExplainCn);
        // The translation starts hidden. ivZh toggles it and is hidden when there is no
        // translation.
        tv.setVisibility(View.GONE);
        ivZh.setVisibility(TextUtils.isEmpty(mExplainCn) ? View.GONE : View.VISIBLE);
        ivZh.setOnClickListener(v -> tv.setVisibility(tv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        ivExpand.setOnClickListener(v -> {
            if (collapsibleText.isExpand) {
                collapsibleText.restoreCollapsed();
            } else {
                collapsibleText.showFullText();
            }
        });

        tvReading.setText("阅读");
        tvReadingUS.setText("Reading");
        tvSpeaking.setText("跟读");
        tvSpeakingUS.setText("Speaking");
        // Only mode 2 shows the follow-reading controls; modes 1 and 3, and any other value, show
        // the reading controls.
        boolean speaking = PictureBookRecordFragment.PICTURE_BOOK_TYPE == 2;
        llReading.setSelected(!speaking);
        llSpeaking.setSelected(speaking);
        rlReading.setVisibility(speaking ? View.GONE : View.VISIBLE);
        rlSpeaking.setVisibility(speaking ? View.VISIBLE : View.GONE);
        rlFlower.setVisibility(View.GONE);
        showPlaying(false);
        showRecording(false);
        // Shows the play-own-recording button again when the page is rebuilt, because pathMapPB
        // outlives the view.
        showOwnRecording(pathMapPB.get(mPosition) != null);

        ivReadNotPlayed.setOnClickListener(v -> play());
        ivSpeakingNotPlayed.setOnClickListener(v -> play());
        ivReadPlaying.setOnClickListener(v -> stopPlaying());
        ivSpeakingPlaying.setOnClickListener(v -> stopPlaying());
        ivSpeakingRecord.setOnClickListener(v -> startRecord());
        // Stops the recording by hand, the same call onRecording makes on its automatic stop.
        ivSpeakingRecording.setOnClickListener(v -> SkEgnManager.getInstance(getActivity()).stopRecord());
        ivSpeakingPlay.setOnClickListener(v -> {
            String path = pathMapPB.get(mPosition);
            if (path != null) {
                SoundManager.getInstance().stopSoundNoCompletion();
                // Plays the child's own recording for this page. The empty completion callback
                // leaves the page's icons unchanged.
                SoundManager.getInstance().playWithCompListener(path, mp -> { }, getActivity());
            }
        });

        // Next appears only on the last page; for example, with size 5 it shows on position 4.
        ivNext.setVisibility(mPosition == mSize - 1 ? View.VISIBLE : View.GONE);
        ivNext.setOnClickListener(v -> finishBook());
    }

    private String resPath(String name) {
        // For example, resHead "/x" and name "p1.mp3" give "/x/" followed by the MD5 of "p1.mp3".
        return mResHead + "/" + ToMD5.md5(name);
    }

    /**
     * Plays the page's audio. In reading mode the end of it is reported as "PLAYED"; a page
     * without audio is reported at once.
     */
    public void play() {
        // Does nothing before the views exist and while recording.
        if (ivReadPlaying == null || isRecording) {
            return;
        }
        // The mode is read when play() is called, not when the page was created.
        final boolean reading = PictureBookRecordFragment.PICTURE_BOOK_TYPE == 1;
        if (TextUtils.isEmpty(mExplainMp3)) {
            if (reading) {
                EventBus.getDefault().post(new EVCurrent(PictureBookFragment.PICTURE_BOOK_TYPE_READING, "PLAYED", mPosition));
            }
            return;
        }
        SoundManager.getInstance().stopSoundNoCompletion();
        showPlaying(true);
        // The completion callback resets the icons, and in reading mode it posts "PLAYED" for this
        // page's position.
        SoundManager.getInstance().playWithCompListener(resPath(mExplainMp3), mp -> {
            showPlaying(false);
            if (reading) {
                EventBus.getDefault().post(new EVCurrent(PictureBookFragment.PICTURE_BOOK_TYPE_READING, "PLAYED", mPosition));
            }
        }, getActivity());
    }

    private void stopPlaying() {
        SoundManager.getInstance().stopSoundNoCompletion();
        showPlaying(false);
    }

    /**
     * One null check covers all four icons, which are relied on to be present together.
     */
    private void showPlaying(boolean playing) {
        if (ivReadPlaying == null) {
            return;
        }
        ivReadPlaying.setVisibility(playing ? View.VISIBLE : View.GONE);
        ivReadNotPlayed.setVisibility(playing ? View.GONE : View.VISIBLE);
        ivSpeakingPlaying.setVisibility(playing ? View.VISIBLE : View.GONE);
        ivSpeakingNotPlayed.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    private void showRecording(boolean recording) {
        ivSpeakingRecording.setVisibility(recording ? View.VISIBLE : View.GONE);
        ivSpeakingRecord.setVisibility(recording ? View.GONE : View.VISIBLE);
    }

    private void showOwnRecording(boolean recorded) {
        ivSpeakingPlay.setVisibility(recorded ? View.VISIBLE : View.GONE);
        ivSpeakingUnplay.setVisibility(recorded ? View.GONE : View.VISIBLE);
    }

    private void startRecord() {
        // Refused when the page has no text to score against, or while a recording is running.
        if (TextUtils.isEmpty(mExplain) || isRecording) {
            return;
        }
        stopPlaying();
        String coreType = mExplain.trim().contains(" ") ? "sent.eval.pro" : "word.eval.pro";
        RecordSetting setting = new RecordSetting(coreType, mExplain);
        setting.setRecordFilePath(RECORD_DIR);
        // Pages are numbered from 1, so position 0 records page_1.wav. The path built on the next
        // line must match this directory and name.
        setting.setRecordName("page_" + (mPosition + 1) + ".wav");
        final String path = RECORD_DIR + "/page_" + (mPosition + 1) + ".wav";
        SkEgnManager.getInstance(getActivity()).startRecord(setting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
                isRecording = true;
                if (ivSpeakingRecording != null) {
                    showRecording(true);
                }
            }

            @Override
            public void onRecording(int vadStatus, int soundIntensity) {
                // When the engine reports vadStatus 2, the recording is stopped without a tap.
                if (vadStatus == 2) {
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                }
            }

            @Override
            public void onRecordEnd(String s) {
                // Cleared before the result check, so a failed score still unlocks play and
                // record.
                isRecording = false;
                if (ivSpeakingRecording != null) {
                    showRecording(false);
                }
                // Only a reply containing "result" is parsed. Anything else shows a toast, and no
                // stars or recording are kept.
                if (s == null || !s.contains("result")) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "评分失败，请重新录音", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                KouYuResultJson resultJson = new Gson().fromJson(s, KouYuResultJson.class);
                if (resultJson == null || resultJson.getResult() == null) {
                    return;
                }
                // For example, an overall score of 75 gives 2 stars.
                int stars = starsOf(resultJson.getResult().getOverall());
                // Keyed by position, so recording a page again replaces its stars, and speakCount
                // stays 1 per page.
                PictureBookActivity.starCountTotal.put(mPosition, stars);
                PictureBookActivity.speakCount.put(mPosition, 1);
                // Only scored recordings are kept for merging. Their text timeline is then rebuilt
                // to include this page.
                pathMapPB.put(mPosition, path);
                putPlayTime(mPosition, mExplain);
                // Without views, only the UI update is skipped; the scores and path are already
                // saved.
                if (ivLeft != null) {
                    showStars(stars);
                    showOwnRecording(true);
                }
            }
        });
    }

    /**
     * Overall 81–100 gives 3 stars, 61–80 gives 2, 40–60 gives 1, anything else 0.
     */
    private static int starsOf(int overall) {
        // Scores outside the ranges give 0: for example, 39 gives 0, 101 gives 0, 60 gives 1 and
        // 61 gives 2.
        if (overall >= 81 && overall <= 100) {
            return 3;
        } else if (overall >= 61 && overall <= 80) {
            return 2;
        } else if (overall >= 40 && overall <= 60) {
            return 1;
        }
        return 0;
    }

    private void showStars(int stars) {
        rlFlower.setVisibility(View.VISIBLE);
        // The three flowers light up together: 2 stars select the left and centre ones.
        ivLeft.setSelected(stars >= 1);
        ivCenter.setSelected(stars >= 2);
        ivRight.setSelected(stars >= 3);
    }

    /**
     * Text of each recorded page by position, so every rebuild of pathMapPB_PLAY can find the
     * texts of pages recorded earlier.
     */
    private static final Map<Integer, String> PAGE_TEXTS = new TreeMap<>();

    /**
     * Rebuilds pathMapPB_PLAY from the recordings in page order: each page's text under the end
     * time of its recording in the merged audio.
     */
    private static void putPlayTime(int position, String text) {
        // The whole timeline is rebuilt because recording an earlier page shifts all later times.
        // For example, page 0 at 3000 ms and page 2 at 2000 ms give {3000: text0, 5000: text2}.
        // Adding page 1 at 1500 ms gives {3000: text0, 4500: text1, 6500: text2}.
        PAGE_TEXTS.put(position, text);
        pathMapPB_PLAY.clear();
        int end = 0;
        for (Map.Entry<Integer, String> entry : pathMapPB.entrySet()) {
            // Durations are read from the files as they are now. A missing or unreadable file
            // counts as 0 ms.
            end += wavDurationMs(new File(entry.getValue()));
            pathMapPB_PLAY.put(end, PAGE_TEXTS.get(entry.getKey()));
        }
    }

    /**
     * Duration of a PCM WAV file from its header: data bytes over the byte rate.
     */
    private static int wavDurationMs(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // Assumes the 44-byte canonical WAV header. A file with no data after it counts as 0
            // ms.
            if (in.length() <= 44) {
                return 0;
            }
            in.seek(28);
            // The header is little-endian, but RandomAccessFile.readInt reads big-endian, hence
            // reverseBytes. Offset 28 holds the byte rate.
            int byteRate = Integer.reverseBytes(in.readInt());
            if (byteRate <= 0) {
                return 0;
            }
            // in.length() is a long, so the multiplication does not overflow. For example, a byte
            // rate of 32000 and 64000 data bytes give 2000 ms.
            return (int) ((in.length() - 44) * 1000 / byteRate);
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Writes log.lrc beside the merged audio: one "[mm:ss.xx]text" line per recorded page, at the
     * time its recording starts in the merged audio.
     */
    private static void writeLrc() throws IOException {
        StringBuilder lrc = new StringBuilder();
        int start = 0;
        // Each line is stamped with the previous entry's end time, so the first page starts at 0.
        // For example, {3000: A, 5000: B} gives [00:00.00]A and then [00:03.00]B.
        for (Map.Entry<Integer, String> entry : pathMapPB_PLAY.entrySet()) {
            // Minutes, seconds and hundredths: for example, 65430 ms is written as [01:05.43].
            lrc.append(String.format(java.util.Locale.US, "[%02d:%02d.%02d]", start / 60000, (start / 1000) % 60, (start % 1000) / 10))
                    .append(entry.getValue() == null ? "" : entry.getValue()).append('\n');
            start = entry.getKey();
        }
        File file = new File(RECORD_DIR, "log.lrc");
        // The directory is created if needed. FileOutputStream replaces any earlier log.lrc.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(lrc.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    private void finishBook() {
        stopPlaying();
        // Mode 2 needs at least one recording, and log.lrc is written before the event is posted.
        // If writing fails, a toast is shown and no event is sent.
        switch (PictureBookRecordFragment.PICTURE_BOOK_TYPE) {
            case 2:
                if (pathMapPB.isEmpty()) {
                    Toast.makeText(getActivity(), "请先跟读", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    writeLrc();
                } catch (IOException e) {
                    Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                EventBus.getDefault().post(new EVCurrent(PictureBookFragment.PICTURE_BOOK_TYPE_SPEAKING, "WRITE_LRC", mPosition));
                break;
            case 3:
                EventBus.getDefault().post(new EVCurrent(PictureBookFragment.PICTURE_BOOK_TYPE_SPEAKING, "CONTINUE_SPEAKING", mPosition));
                break;
            // Covers mode 1 and any other value.
            default:
                EventBus.getDefault().post(new EVCurrent(PictureBookFragment.PICTURE_BOOK_TYPE_READING, "SAVE_READING", mPosition));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recording still running when the view goes is cancelled. The flag is reset so a
        // rebuilt view can record again.
        if (isRecording) {
            SkEgnManager.getInstance(getActivity()).cancel();
            isRecording = false;
        }
        unbinder.unbind();
    }
}
