/*
 * Each ContentBean carries per-row flags (selected, original audio playing, recording, recorded,
 * own recording playing), and onBindViewHolder turns them into the row's views. Taps, playback
 * completions and recorder callbacks change these flags and then refresh the rows. mSelectedPos,
 * mRecordingPos and isAuto are the adapter-wide state. While mRecordingPos is set, selecting,
 * starting another recording and playing back are all blocked. Auto reading has no loop: each
 * completion listener selects the next position, and any tap, recording or playback clears isAuto
 * so the chain ends after the current sentence. Scored recordings go into mScores and the static
 * pathMap, and scoring the last sentence hands the scores to the host.
 */
package com.valnevex.platform.ui.study_speak;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.RecordSetting;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.bean.SpeakContent;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * The sentences of a speaking lesson. A tapped sentence is selected: its picture goes to the
 * screen and its original audio plays. The selected sentence can be recorded; the recording is
 * scored against the sentence and can be played back. Auto play reads the sentences aloud one
 * after another. Recordings are kept per position in pathMap, which the result screen merges.
 */
public class SpeakContentAdapter extends RecyclerView.Adapter<SpeakContentAdapter.ContentViewHolder> {

    /** Position of a sentence to the file its recording was written to. */
    public static Map<Integer, String> pathMap = new HashMap<>();

    /** A recording stops by itself after this many seconds. */
    private static final int RECORD_SECONDS = 15;

    /**
     * Host callbacks. onAudioPlaying fires only while auto reading. onAutoFinish gets the last
     * position read, or -1 when auto was asked for on an empty list.
     */
    public interface AdapterTransmitter {
        void onTransmitImgRes(String imgPath);

        void onAudioPlaying(int pos);

        void notifyAutoBtnClickable(boolean isClickable);

        void onAutoFinish(int pos);

        void startTestOrResultFragment(Collection<Integer> scores);
    }

    private final Context mContext;
    private final String mResHead;
    private final String mRecordPath;
    private final int mLanguage;
    /**
     * Never null after setContentBeansData, so getItemCount and the isEmpty check in
     * performItemByAuto need no null test.
     */
    private List<SpeakContent.ContentBean> mContentBeans = new ArrayList<>();
    /**
     * Keyed by position, so values come back in sentence order. Recording a sentence again
     * replaces its earlier score.
     */
    private final TreeMap<Integer, Integer> mScores = new TreeMap<>();
    private AdapterTransmitter mTransmitter;
    private boolean isAuto;
    /**
     * Stays -1 until something is selected; performItemByAuto then starts from 0.
     */
    private int mSelectedPos = -1;
    /**
     * Stays -1 when no recording is running; set before the recorder starts, so taps are locked
     * out at once.
     */
    private int mRecordingPos = -1;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * language 0 is an English lesson (scored on En); any other value scores the Chinese text.
     */
    public SpeakContentAdapter(Context context, String resHead, String recordPath, int language) {
        mContext = context;
        mResHead = resHead;
        mRecordPath = recordPath;
        mLanguage = language;
    }

    public void setContentBeansData(List<SpeakContent.ContentBean> contentBeans) {
        // Only the scores are reset here; pathMap is static and keeps its entries across lists and
        // adapter instances.
        mContentBeans = contentBeans == null ? new ArrayList<SpeakContent.ContentBean>() : contentBeans;
        mScores.clear();
        notifyDataSetChanged();
    }

    public void setAdapterTransmitter(AdapterTransmitter transmitter) {
        mTransmitter = transmitter;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    /**
     * The scores of the sentences recorded so far, in sentence order.
     */
    public Collection<Integer> getScoresCollection() {
        // A copy, so later recordings do not change a collection already handed out.
        return new ArrayList<>(mScores.values());
    }

    /**
     * With auto false, selects the current (first) sentence and plays it once. With auto true,
     * reads the sentences aloud from the selected one to the last.
     */
    public void performItemByAuto(boolean auto) {
        isAuto = auto;
        if (mContentBeans.isEmpty()) {
            if (auto && mTransmitter != null) {
                mTransmitter.onAutoFinish(-1);
            }
            return;
        }
        // Example: nothing selected yet starts at 0; after sentence 3 was tapped, auto reading
        // restarts at 3.
        selectAndPlay(mSelectedPos < 0 ? 0 : mSelectedPos);
    }

    /**
     * Stops the pending record timeouts.
     */
    public void releaseDisposes() {
        // clear disposes the pending timers but keeps the container usable for later recordings. A
        // recording already running is not stopped here.
        mDisposables.clear();
    }

    private String resPath(String name) {
        // Audio and icon files are looked up under resHead by the ToMD5.md5 form of the bean's
        // name. Img is not resolved this way; it goes to the host as it stands.
        return mResHead + "/" + ToMD5.md5(name);
    }

    private void selectAndPlay(final int pos) {
        // Ignored during a recording, which also ends an auto chain that reaches this point.
        if (mRecordingPos >= 0) {
            return;
        }
        // Flags are cleared on every bean so only one row shows as selected or playing. The full
        // refresh below is needed because the previously selected row changes too.
        for (SpeakContent.ContentBean bean : mContentBeans) {
            bean.isSelected = false;
            bean.isMusicPlaying = false;
            bean.isAudioPlaying = false;
        }
        mSelectedPos = pos;
        final SpeakContent.ContentBean bean = mContentBeans.get(pos);
        bean.isSelected = true;
        bean.isMusicPlaying = true;
        notifyDataSetChanged();
        if (mTransmitter != null) {
            mTransmitter.onTransmitImgRes(bean.Img);
            if (isAuto) {
                mTransmitter.onAudioPlaying(pos);
            }
        }
        // The listener captures pos and bean. Example with 4 sentences and auto started at 2: 2
        // plays, then 3; then 4 < 4 fails, isAuto is cleared and onAutoFinish(3) fires.
        MediaPlayerManager.playSound(resPath(bean.Mp3), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                bean.isMusicPlaying = false;
                notifyItemChanged(pos);
                if (!isAuto) {
                    return;
                }
                if (pos + 1 < mContentBeans.size()) {
                    selectAndPlay(pos + 1);
                } else {
                    isAuto = false;
                    if (mTransmitter != null) {
                        mTransmitter.onAutoFinish(pos);
                    }
                }
            }
        });
    }

    private void startRecord(final int pos) {
        final SpeakContent.ContentBean bean = mContentBeans.get(pos);
        // Auto reading ends and the original audio is stopped, so nothing is playing while the
        // user speaks.
        isAuto = false;
        MediaPlayerManager.stopSound();
        String text = mLanguage == 0 ? bean.En : bean.Cn;
        text = text == null ? "" : text.trim();
        // The core type depends on whether the trimmed text has a space: "How are you" gives
        // "sent.eval.pro", "apple" gives "word.eval.pro", and Chinese text without spaces gives
        // "word.eval.cn".
        String kind = text.contains(" ") ? "sent" : "word";
        RecordSetting setting = new RecordSetting(kind + (mLanguage == 0 ? ".eval.pro" : ".eval.cn"), text);
        setting.setNeedAttachAudioUrlInResult(false);
        setting.setNeedRequestParamsInResult(false);
        setting.setNeedSoundIntensity(false);
        setting.setRecordFilePath(mRecordPath);
        // One file name per position, so recording a sentence again overwrites its file. The path
        // rebuilt in onRecordEnd must match this name.
        setting.setRecordName("item_" + pos + ".wav");
        mRecordingPos = pos;
        bean.isRecording = true;
        notifyItemChanged(pos);
        if (mTransmitter != null) {
            mTransmitter.notifyAutoBtnClickable(false);
        }
        SkEgnManager.getInstance(mContext).startRecord(setting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
                // The timeout starts only once the recorder reports it has started. It fires on
                // the main thread and is kept in mDisposables so onRecordEnd or releaseDisposes
                // can cancel it.
                mDisposables.add(Observable.timer(RECORD_SECONDS, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                SkEgnManager.getInstance(mContext).stopRecord();
                            }
                        }));
            }

            @Override
            public void onRecording(int vadStatus, int soundIntensity) {
                // 2: the speaker has stopped.
                if (vadStatus == 2) {
                    SkEgnManager.getInstance(mContext).stopRecord();
                }
            }

            @Override
            public void onRecordEnd(String result) {
                // Cancels the timeout so it cannot stop a later recording.
                mDisposables.clear();
                // The lock is released before the result is parsed, so a failed or empty result
                // still lets the user record again.
                mRecordingPos = -1;
                bean.isRecording = false;
                if (mTransmitter != null) {
                    mTransmitter.notifyAutoBtnClickable(true);
                }
                KouYuResultJson resultJson = null;
                // Text without "result", or a parse that yields no result object, only refreshes
                // the row. isRecorded and any earlier score are left as they were.
                if (result != null && result.contains("result")) {
                    resultJson = new Gson().fromJson(result, KouYuResultJson.class);
                }
                if (resultJson == null || resultJson.getResult() == null) {
                    notifyItemChanged(pos);
                    return;
                }
                bean.score = resultJson.getResult().getOverall();
                bean.isRecorded = true;
                bean.audioPath = mRecordPath + File.separator + "item_" + pos + ".wav";
                // Both maps are keyed by position, matching the file name chosen in startRecord.
                pathMap.put(pos, bean.audioPath);
                mScores.put(pos, bean.score);
                notifyItemChanged(pos);
                // The last sentence scored ends the reading part.
                if (pos == mContentBeans.size() - 1 && mTransmitter != null) {
                    // Fires each time the last sentence is scored, re-recordings included. It
                    // carries only the sentences scored so far; for example, sentences 0 and 4 of
                    // 5 give two scores.
                    mTransmitter.startTestOrResultFragment(getScoresCollection());
                }
            }
        });
    }

    private void playMine(final int pos) {
        final SpeakContent.ContentBean bean = mContentBeans.get(pos);
        // Does nothing until the sentence has a scored recording.
        if (TextUtils.isEmpty(bean.audioPath)) {
            return;
        }
        isAuto = false;
        bean.isAudioPlaying = true;
        notifyItemChanged(pos);
        MediaPlayerManager.playSound(bean.audioPath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                bean.isAudioPlaying = false;
                notifyItemChanged(pos);
            }
        });
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.speak_content_item, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        // Listeners are rebuilt on every bind, so each captures the position of its latest bind.
        final int pos = position;
        SpeakContent.ContentBean bean = mContentBeans.get(position);
        // The prepared styled text takes precedence over plain En.
        holder.tvEn.setText(bean.mSpannableString != null ? bean.mSpannableString : bean.En);
        holder.tvCn.setText(bean.Cn);
        holder.tvSpeaker.setText(bean.Speaker);
        if (!TextUtils.isEmpty(bean.Icon)) {
            Glide.with(mContext).load(new File(resPath(bean.Icon))).into(holder.ivIcon);
        }
        holder.itemView.setSelected(bean.isSelected);
        holder.ivPlay.setSelected(bean.isMusicPlaying);
        // The record button appears only on the selected row. Play-back and score appear only
        // after a scored recording.
        holder.ivRecord.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
        holder.ivRecord.setSelected(bean.isRecording);
        holder.ivPlayMine.setVisibility(bean.isRecorded ? View.VISIBLE : View.GONE);
        holder.ivPlayMine.setSelected(bean.isAudioPlaying);
        holder.tvScore.setVisibility(bean.isRecorded ? View.VISIBLE : View.GONE);
        holder.tvScore.setText(String.valueOf(bean.score));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual tap ends auto reading. The chain stops once the current sentence
                // finishes, because its listener checks isAuto.
                isAuto = false;
                selectAndPlay(pos);
            }
        });
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAuto = false;
                selectAndPlay(pos);
            }
        });
        holder.ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the row being recorded stops it early. Taps on other rows during
                // a recording are ignored.
                if (mRecordingPos == pos) {
                    SkEgnManager.getInstance(mContext).stopRecord();
                } else if (mRecordingPos < 0) {
                    startRecord(pos);
                }
            }
        });
        holder.ivPlayMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play-back of the user's own recording is blocked while any recording runs.
                if (mRecordingPos < 0) {
                    playMine(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentBeans.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvEn;
        TextView tvCn;
        TextView tvSpeaker;
        ImageView ivIcon;
        ImageView ivPlay;
        ImageView ivRecord;
        ImageView ivPlayMine;
        TextView tvScore;

        ContentViewHolder(View itemView) {
            super(itemView);
            tvEn = itemView.findViewById(R.id.tv_en);
            tvCn = itemView.findViewById(R.id.tv_cn);
            tvSpeaker = itemView.findViewById(R.id.tv_speaker);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivPlay = itemView.findViewById(R.id.iv_play);
            ivRecord = itemView.findViewById(R.id.iv_record);
            ivPlayMine = itemView.findViewById(R.id.iv_play_mine);
            tvScore = itemView.findViewById(R.id.tv_score);
        }
    }
}
