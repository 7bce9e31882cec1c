/*
 * Builds one test page from the word bean and paths packed by newInstance, which onCreate reads
 * back from the arguments. The record button either starts a take through startRecord, after the
 * permission check, or stops the one already running. The speech engine's callbacks then drive the
 * two level bars, a timeout stop held in mHandler, the host's word list state and finally the
 * score, which is written into mWordBean. isRecording and the pending timeout are cleared together
 * when a take ends and when the view is torn down.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.RecordSetting;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.study_words.WordStatus;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * One word page of the word test (WordContentPagerAdapter): the word, its picture and meaning, and
 * a record button. The recording is scored by the speech engine against the word; the score is
 * written to the word bean (WordsFragment sums it when the lesson is saved) and shown, and the
 * recording can be played back. While recording, the host's word list is disabled
 * (WordStatus "WORD_LIST"); once the last word has been scored the host shows its practice button.
 */
public class EachWordFragment extends Fragment {

    private static final String RESOURCE_BASE_URL = "http://download.example/storage/";
    /**
     * How long a recording may run before it is stopped automatically, in milliseconds.
     */
    private static final long RECORD_TIMEOUT = 15 * 1000;

    /**
     * Set by the host when the user jumps to a word through the word list.
     */
    public static boolean isClickWordsList;

    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.iv_word_pic)
    ImageView ivWordPic;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_start_record)
    Button ivStartRecord;
    /**
     * Both bars show the same live loudness value; each is capped at 100 in onCreateView.
     */
    @BindView(R.id.pb_left)
    ProgressBar pbLeft;
    @BindView(R.id.pb_right)
    ProgressBar pbRight;
    @BindView(R.id.rl_record)
    PercentRelativeLayout rlRecord;
    /**
     * Hidden until the word has a scored recording; a tap replays the saved file.
     */
    @BindView(R.id.iv_play_record)
    ImageView ivPlayRecord;
    @BindView(R.id.iv_score)
    ImageView ivScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_word_means)
    TextView tvWordMeans;
    @BindView(R.id.rl_score)
    PercentRelativeLayout rlScore;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.view_aipha_bg)
    View viewAiphaBg;
    @BindView(R.id.iv_word_pic_new)
    ImageView ivWordPicNew;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;

    /**
     * Released in onDestroyView, after which the bound views are null; this is why the engine
     * callbacks check pbLeft and tvScore before touching them.
     */
    private Unbinder unbinder;
    /**
     * Word under test; its recording flag, score, recorded flag and audio path are set here during
     * and after each attempt.
     */
    private GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean mWordBean;
    /**
     * Folder part of the picture URL, placed between the storage base and the word's image name.
     */
    private String mResPath;
    /**
     * Zero-based index of this page; the recording file is named from position + 1, so position 0
     * records to item_1.mp3.
     */
    private int mPosition;
    /**
     * Number of words in the lesson; mPosition == mTotal - 1 marks the last page.
     */
    private int mTotal;
    private String mRecordPath;
    /**
     * True from the engine's start callback to its end callback; it makes the record button act as
     * stop and tells onDestroyView to cancel.
     */
    private boolean isRecording;
    /**
     * Created on the thread that builds the fragment and holds only the timeout stop, cleared with
     * removeCallbacksAndMessages(null).
     */
    private final Handler mHandler = new Handler();

    /**
     * Puts every value into the arguments, so the page can be recreated by the fragment manager;
     * onCreate reads the same keys back.
     */
    public static EachWordFragment newInstance(GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean wordBean,
                                               String resPath, int position, int total, String recordPath) {
        Bundle args = new Bundle();
        args.putSerializable("wordBean", wordBean);
        args.putString("resPath", resPath);
        args.putInt("position", position);
        args.putInt("total", total);
        args.putString("recordPath", recordPath);
        EachWordFragment fragment = new EachWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match those used in newInstance; a fragment made without newInstance has
        // no arguments and fails here.
        mWordBean = (GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean) getArguments().getSerializable("wordBean");
        mResPath = getArguments().getString("resPath");
        mPosition = getArguments().getInt("position");
        mTotal = getArguments().getInt("total");
        mRecordPath = getArguments().getString("recordPath");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_each_word_test, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvWord.setText(mWordBean.getWord());
        tvWordMeans.setText(mWordBean.getCn());
        // The URL is the storage base, then mResPath, then the image name, joined as they are with
        // no separator added between them.
        Glide.with(this).load(com.valnevex.platform.download.OkhttpManager.storage(RESOURCE_BASE_URL) + mResPath + mWordBean.getImg()).into(ivWordPic);
        ivWordPicNew.setVisibility(View.GONE);
        // onRecording passes its amp value straight to setProgress, so with max 100 an amp of 50
        // fills half of each bar and anything above 100 fills it.
        pbLeft.setMax(100);
        pbRight.setMax(100);
        // A page rebuilt after a scored attempt shows its score and play button again; a recorded
        // flag without an audio path counts as not recorded.
        if (mWordBean.isRecorded() && mWordBean.getAudioPath() != null) {
            showScore(mWordBean.score);
        } else {
            rlScore.setVisibility(View.GONE);
            ivPlayRecord.setVisibility(View.GONE);
        }
        ivStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while recording only asks the engine to stop; the score then
                // arrives through onRecordEnd.
                if (isRecording) {
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                    return;
                }
                String[] per = {Manifest.permission.RECORD_AUDIO};
                // startRecord runs only when applyPermission returns true.
                if (MainActivity.applyPermission(getActivity(), MainActivity.PUI_TITLE_RECORD, MainActivity.PUI_CONTENT_RECORD, per)) {
                    startRecord();
                }
            }
        });
        ivPlayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays only when a recording has been saved; the completion listener does
                // nothing.
                if (mWordBean.getAudioPath() != null) {
                    MediaPlayerManager.playSound(mWordBean.getAudioPath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                        }
                    });
                }
            }
        });
        return view;
    }

    private void startRecord() {
        // Stops any replay first, so the player is not sounding while the new take is recorded.
        MediaPlayerManager.stopSound();
        RecordSetting setting = new RecordSetting("word.eval.pro", mWordBean.getWord());
        setting.setRecordFilePath(mRecordPath);
        // Name is item_ plus the one-based position, e.g. item_3.mp3 for position 2; audioPath
        // below must build the same name in the same folder.
        setting.setRecordName("item_" + (mPosition + 1) + ".mp3");
        setting.setNeedAttachAudioUrlInResult(false);
        setting.setNeedRequestParamsInResult(false);
        // Sound intensity is requested here; onRecording feeds its amp value to the bars.
        setting.setNeedSoundIntensity(true);
        // Captured now so the end callback stores the path belonging to this attempt.
        final String audioPath = mRecordPath + "/item_" + (mPosition + 1) + ".mp3";
        SkEgnManager.getInstance(getActivity()).startRecord(setting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
                isRecording = true;
                mWordBean.setRecording(true);
                // Disables the host's word list for as long as the take runs.
                EventBus.getDefault().post(new WordStatus("WORD_LIST", false, View.VISIBLE));
                // Clears any earlier timer before arming a new one, so at most one timeout is
                // pending.
                mHandler.removeCallbacksAndMessages(null);
                // If neither the user nor voice detection stops the take, the engine is stopped
                // after RECORD_TIMEOUT, 15 000 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SkEgnManager.getInstance(getActivity()).stopRecord();
                    }
                }, RECORD_TIMEOUT);
            }

            @Override
            public void onRecording(int vadStatus, int amp) {
                // 2 means the speaker has stopped (voice activity ended).
                if (vadStatus == 2) {
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                }
                // The views are null once onDestroyView has unbound them, while the engine may
                // still report levels.
                if (pbLeft != null) {
                    pbLeft.setProgress(amp);
                    pbRight.setProgress(amp);
                }
            }

            @Override
            public void onRecordEnd(String s) {
                // Cancels the pending timeout so it cannot stop a later take.
                mHandler.removeCallbacksAndMessages(null);
                isRecording = false;
                mWordBean.setRecording(false);
                // Re-enables the word list even when the take produced no score.
                EventBus.getDefault().post(new WordStatus("WORD_LIST", true, View.VISIBLE));
                if (pbLeft != null) {
                    pbLeft.setProgress(0);
                    pbRight.setProgress(0);
                }
                // Output without the text result counts as failed, and a failed take leaves any
                // earlier score, flags and path as they were.
                if (s == null || !s.contains("result")) {
                    return;
                }
                KouYuResultJson resultJson = new Gson().fromJson(s, KouYuResultJson.class);
                if (resultJson == null || resultJson.getResult() == null) {
                    return;
                }
                // The overall score replaces any earlier score for this word.
                mWordBean.score = resultJson.getResult().getOverall();
                mWordBean.setRecorded(true);
                mWordBean.setAudioPath(audioPath);
                // Skipped when the view is gone; the bean still keeps the score, and onCreateView
                // shows it when the page is rebuilt.
                if (tvScore != null) {
                    showScore(mWordBean.score);
                }
                // Once the last word is scored the host may go on to the practice.
                if (mPosition == mTotal - 1) {
                    // For example, with mTotal 10 only the page at mPosition 9 posts this, and it
                    // does so after each scored attempt there.
                    EventBus.getDefault().post(new WordStatus("NEXT", true, View.VISIBLE));
                }
            }
        });
    }

    /**
     * Shows the score panel and the play button together; callers make sure the views are bound.
     */
    private void showScore(int score) {
        rlScore.setVisibility(View.VISIBLE);
        tvScore.setText(String.valueOf(score));
        ivPlayRecord.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the timeout first, so it cannot call the engine after the page is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (isRecording) {
            // cancel is used here rather than stopRecord, and isRecording is reset directly
            // without waiting for an end callback.
            SkEgnManager.getInstance(getActivity()).cancel();
            isRecording = false;
        }
        // Must come last, because the bound views are null after it.
        unbinder.unbind();
    }
}
