/*
 * Shows one page of a picture book in portrait and drives its reading-aloud and recorded
 * follow-reading modes. newInstance packs the page data into arguments, and onCreate unpacks them;
 * on the first page of a fresh start it also clears the static maps that all page fragments share.
 * onCreateView and initView then set up the views and buttons. A recording goes from startRecord
 * through the engine's listener callbacks into the score maps, into pathMapPB and, through
 * putPlayTime, into the timed page texts that writeLrc turns into a file. Page turns and book
 * completion reach other components only as EventBus posts.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.valnevex.platform.R;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.ui.training.picture_book.EVCurrent;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookFragment;
import com.valnevex.platform.utils.ToMD5;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import pl.droidsonroids.gif.GifImageView;

/**
 * One page of the portrait picture book (VerticalPictureBookContentPlayPagerAdapter): the picture,
 * the text, and either the reading controls or, when the book opens speaking (type 1) and the
 * selector is switched, the follow-reading controls. Reading: play() reads the page aloud and its
 * end is reported as "PLAYED" so the book turns the page. Follow-reading: the recording is scored
 * by the speech engine (stars into VerticalPictureBookActivity.starCountTotal/speakCount) and kept
 * in pathMapPB. "Next" on the last page hands the recordings over for merging ("WRITE_LRC", after
 * writing the lyric file log.lrc) or, with none, saves the reading ("SAVE_READING").
 */
public class VerticalPictureBookContentPlayFragment extends Fragment {

    /**
     * Recordings are written here as page_N.wav, with N the 1-based page number, and log.lrc goes
     * here too. startRecord, wavDurationMs and writeLrc all rely on this one directory.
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
     * Page text by position for every recorded page. putPlayTime uses it to rebuild pathMapPB_PLAY
     * in page order even when pages are recorded out of order. It is cleared with the other maps
     * when a new book starts.
     */
    private static final Map<Integer, String> PAGE_TEXTS = new TreeMap<>();

    /**
     * Layout views, used only after onCreateView. play and showPlaying check ivReadPlaying for
     * null, and the recording callbacks check ivSpeakingRecording and ivLeft, because those can
     * run before or after the views exist.
     */
    ImageView ivPicture;
    TextView tv;
    ImageView ivSelector;
    ImageView ivReadPlaying;
    ImageView ivReadNotPlayed;
    RelativeLayout rlReading;
    ImageView ivSpeakingRecord;
    GifImageView ivSpeakingRecording;
    ImageView ivSpeakingNotPlayed;
    ImageView ivSpeakingPlaying;
    ImageView ivSpeakingPlay;
    ImageView ivSpeakingUnplay;
    ImageView ivCenter;
    ImageView ivLeft;
    ImageView ivRight;
    RelativeLayout rlSpeaking;
    ImageView ivNext;

    private Unbinder unbinder;
    private String mContent;
    private String mAudio;
    private String mResHead;
    private int mPosition;
    private int mSize;
    private String mPicture;
    private int mType;
    /**
     * When true, the follow-reading panel is shown; when false (the starting value), the reading
     * panel is shown. Only the selector toggles it.
     */
    private boolean isSpeaking;
    /**
     * Set by the engine's start callback and reset by its end callback or by onDestroyView. While
     * it is true, play and startRecord return at once.
     */
    private boolean isRecording;

    /**
     * Every argument goes into the Bundle, so a fragment recreated by the system gets them back in
     * onCreate. currentPictureBookRes, activityId, title and isHighLevel are stored but never read
     * in this class.
     */
    public static VerticalPictureBookContentPlayFragment newInstance(String content, String audio, String resHead,
                                                                     int position, int size, String currentPictureBookRes,
                                                                     int activityId, String title, String picture,
                                                                     int isHighLevel, int type) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("audio", audio);
        args.putString("resHead", resHead);
        args.putInt("position", position);
        args.putInt("size", size);
        args.putString("currentPictureBookRes", currentPictureBookRes);
        args.putInt("activityId", activityId);
        args.putString("title", title);
        args.putString("picture", picture);
        args.putInt("isHighLevel", isHighLevel);
        args.putInt("type", type);
        VerticalPictureBookContentPlayFragment fragment = new VerticalPictureBookContentPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist, so the fragment has to be created through newInstance.
        Bundle args = getArguments();
        mContent = args.getString("content");
        mAudio = args.getString("audio");
        mResHead = args.getString("resHead");
        mPosition = args.getInt("position");
        mSize = args.getInt("size");
        mPicture = args.getString("picture");
        mType = args.getInt("type");
        // A new book starts with no recordings.
        if (mPosition == 0 && savedInstanceState == null) {
            // The savedInstanceState check keeps a restored first page from wiping recordings made
            // on later pages. Only a freshly created page 0 resets the shared maps.
            pathMapPB.clear();
            pathMapPB_PLAY.clear();
            PAGE_TEXTS.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_book_content_play_vertical, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (!TextUtils.isEmpty(mPicture)) {
            Glide.with(this).load(new File(resPath(mPicture))).into(ivPicture);
        }
        tv.setText(mContent);
        // Follow-reading is offered only for books opened for speaking and pages with audio.
        ivSelector.setVisibility(mType == 1 && !TextUtils.isEmpty(mAudio) ? View.VISIBLE : View.GONE);
        // Any playing audio is stopped before the panels swap, so the playing icons are reset for
        // both modes.
        ivSelector.setOnClickListener(v -> {
            stopPlaying();
            isSpeaking = !isSpeaking;
            showMode();
        });
        // At the start nothing is playing or recording. The own-recording button appears only if
        // pathMapPB already holds this page, so a recreated view shows a recording made earlier.
        showMode();
        showPlaying(false);
        showRecording(false);
        showOwnRecording(pathMapPB.get(mPosition) != null);

        ivReadNotPlayed.setOnClickListener(v -> play());
        ivSpeakingNotPlayed.setOnClickListener(v -> play());
        ivReadPlaying.setOnClickListener(v -> stopPlaying());
        ivSpeakingPlaying.setOnClickListener(v -> stopPlaying());
        ivSpeakingRecord.setOnClickListener(v -> startRecord());
        // Ends the recording by hand instead of waiting for the stop that onRecording triggers.
        ivSpeakingRecording.setOnClickListener(v -> SkEgnManager.getInstance(getActivity()).stopRecord());
        // Plays the user's own recording for this page. The completion callback is empty, so this
        // playback never posts PLAYED or turns the page.
        ivSpeakingPlay.setOnClickListener(v -> {
            String path = pathMapPB.get(mPosition);
            if (path != null) {
                SoundManager.getInstance().stopSoundNoCompletion();
                SoundManager.getInstance().playWithCompListener(path, mp -> { }, getActivity());
            }
        });

        // Only the last page shows Next, so finishBook can run only from there.
        ivNext.setVisibility(mPosition == mSize - 1 ? View.VISIBLE : View.GONE);
        ivNext.setOnClickListener(v -> finishBook());
    }

    private void showMode() {
        ivSelector.setSelected(isSpeaking);
        rlReading.setVisibility(isSpeaking ? View.GONE : View.VISIBLE);
        rlSpeaking.setVisibility(isSpeaking ? View.VISIBLE : View.GONE);
    }

    /**
     * A resource file is found by the MD5 of its name under mResHead: for name n the result is
     * mResHead + "/" + md5(n). Pictures and page audio are both looked up this way.
     */
    private String resPath(String name) {
        return mResHead + "/" + ToMD5.md5(name);
    }

    /**
     * Plays the page's audio. While reading, its end is reported as "PLAYED"; a page without audio
     * is reported at once.
     */
    public void play() {
        // Does nothing before the views exist or while a recording runs.
        if (ivReadPlaying == null || isRecording) {
            return;
        }
        // The mode is captured when playback starts. If the user switches to follow-reading while
        // the audio plays, the completion still posts PLAYED, because playback began in reading
        // mode.
        final boolean reading = !isSpeaking;
        if (TextUtils.isEmpty(mAudio)) {
            if (reading) {
                EventBus.getDefault().post(new EVCurrent(PictureBookFragment.PICTURE_BOOK_TYPE_READING, "PLAYED", mPosition));
            }
            return;
        }
        // Any sound already playing is stopped first, so only one plays at a time.
        SoundManager.getInstance().stopSoundNoCompletion();
        showPlaying(true);
        SoundManager.getInstance().playWithCompListener(resPath(mAudio), mp -> {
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

    private void showPlaying(boolean playing) {
        // This also runs from a sound completion callback, which can arrive when the views are not
        // there.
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
        // Without text there is nothing to score against, and a second start during a recording is
        // ignored.
        if (TextUtils.isEmpty(mContent) || isRecording) {
            return;
        }
        stopPlaying();
        String coreType = mContent.trim().contains(" ") ? "sent.eval.pro" : "word.eval.pro";
        RecordSetting setting = new RecordSetting(coreType, mContent);
        setting.setRecordFilePath(RECORD_DIR);
        // The file name depends only on the page, so recording a page again overwrites its file,
        // and pathMapPB keeps one path per page.
        setting.setRecordName("page_" + (mPosition + 1) + ".wav");
        // This must match the directory and name given to the engine, because playback and
        // wavDurationMs read the file from this path.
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
                // The engine reporting vadStatus 2 ends the recording without a tap.
                if (vadStatus == 2) {
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                }
            }

            @Override
            public void onRecordEnd(String s) {
                isRecording = false;
                if (ivSpeakingRecording != null) {
                    showRecording(false);
                }
                // Output without "result" counts as a failed evaluation. The user is asked to
                // record again and nothing is stored, so this page's earlier stars and recording
                // stay as they were.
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
                // For example, an overall score of 72 gives 2 stars, which lights the left and
                // centre stars.
                int stars = starsOf(resultJson.getResult().getOverall());
                // The activity's maps are keyed by page, so re-recording a page replaces its score
                // rather than adding to it.
                VerticalPictureBookActivity.starCountTotal.put(mPosition, stars);
                VerticalPictureBookActivity.speakCount.put(mPosition, 1);
                pathMapPB.put(mPosition, path);
                // This must run after pathMapPB.put, because putPlayTime walks pathMapPB to
                // rebuild the timeline.
                putPlayTime(mPosition, mContent);
                if (ivLeft != null) {
                    ivLeft.setSelected(stars >= 1);
                    ivCenter.setSelected(stars >= 2);
                    ivRight.setSelected(stars >= 3);
                    showOwnRecording(true);
                }
            }
        });
    }

    /**
     * Overall 81–100 gives 3 stars, 61–80 gives 2, 40–60 gives 1, anything else 0.
     */
    private static int starsOf(int overall) {
        if (overall >= 81 && overall <= 100) {
            return 3;
        } else if (overall >= 61 && overall <= 80) {
            return 2;
        } else if (overall >= 40 && overall <= 60) {
            return 1;
        }
        return 0;
    }

    /**
     * Rebuilds pathMapPB_PLAY from the recordings in page order: each page's text under the end
     * time of its recording in the merged audio.
     */
    private static void putPlayTime(int position, String text) {
        // For example, pages 0 and 2 recorded at 1500 ms and 2300 ms give {1500: text0, 3800:
        // text2}. Recording page 1 at 1000 ms afterwards gives end times 1500, 2500 and 4800,
        // because the TreeMap is walked in page order. A file that reads as 0 ms gets the previous
        // end time and replaces that page's text.
        PAGE_TEXTS.put(position, text);
        // The map is rebuilt in full, so a re-recorded page with a new length shifts every later
        // end time.
        pathMapPB_PLAY.clear();
        int end = 0;
        for (Map.Entry<Integer, String> entry : pathMapPB.entrySet()) {
            end += wavDurationMs(new File(entry.getValue()));
            pathMapPB_PLAY.put(end, PAGE_TEXTS.get(entry.getKey()));
        }
    }

    /**
     * Estimates a WAV file's length from its size, taking the header as 44 bytes: (length − 44) ×
     * 1000 / byteRate. For example, 88,244 bytes at a byte rate of 32,000 gives 88,200 × 1000 /
     * 32,000 = 2756 ms.
     */
    private static int wavDurationMs(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // A missing or unreadable file, a file of 44 bytes or less, or a byte rate of 0 or
            // below all give 0 ms.
            if (in.length() <= 44) {
                return 0;
            }
            // Offset 28 holds the byte rate in the standard WAV header. It is stored
            // little-endian, so readInt's big-endian result is reversed.
            in.seek(28);
            int byteRate = Integer.reverseBytes(in.readInt());
            if (byteRate <= 0) {
                return 0;
            }
            // in.length() is a long, so the product is computed in long and cannot overflow before
            // the division.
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
        // Each line is stamped with its start time, which is the previous entry's end time, or 0
        // for the first. For example, {1500: "A", 3800: "B"} gives "[00:00.00]A" and
        // "[00:01.50]B", so the last end time is never written.
        StringBuilder lrc = new StringBuilder();
        int start = 0;
        for (Map.Entry<Integer, String> entry : pathMapPB_PLAY.entrySet()) {
            // The stamp is minutes, seconds within the minute and hundredths: 65,430 ms becomes
            // [01:05.43]. Locale.US keeps the digits ASCII.
            lrc.append(String.format(Locale.US, "[%02d:%02d.%02d]", start / 60000, (start / 1000) % 60, (start % 1000) / 10))
                    .append(entry.getValue() == null ? "" : entry.getValue()).append('\n');
            start = entry.getKey();
        }
        File file = new File(RECORD_DIR, "log.lrc");
        // If mkdirs fails, the failure shows up as the IOException from FileOutputStream below.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Overwrites any earlier log.lrc. An IOException here goes to finishBook, which shows a
        // toast and does not post WRITE_LRC.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(lrc.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void finishBook() {
        stopPlaying();
        // With no recordings, the book is saved as read rather than spoken.
        if (pathMapPB.isEmpty()) {
            EventBus.getDefault().post(new EVCurrent(PictureBookFragment.PICTURE_BOOK_TYPE_READING, "SAVE_READING", mPosition));
            return;
        }
        try {
            writeLrc();
        } catch (IOException e) {
            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Posted only after log.lrc has been written, so a handler of WRITE_LRC finds the file in
        // place.
        EventBus.getDefault().post(new EVCurrent(PictureBookFragment.PICTURE_BOOK_TYPE_SPEAKING, "WRITE_LRC", mPosition));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recording still running when the view goes away is cancelled through the engine.
        // isRecording is reset so the next view can record.
        if (isRecording) {
            SkEgnManager.getInstance(getActivity()).cancel();
            isRecording = false;
        }
        unbinder.unbind();
    }
}
