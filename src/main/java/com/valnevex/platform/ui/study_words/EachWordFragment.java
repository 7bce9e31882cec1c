/*
 * Builds one word's page from a bean and runs a record-and-score round on it. A page is made
 * through newInstance, whose withArgs stores the arguments and also puts the host's bean straight
 * into the field; onCreate reads the rest back, and onCreateView inflates layoutId, binds the
 * views and fills them in initView. Tapping record goes through startRecord to the SkEgnManager
 * engine. Its listener drives the level bars, stops the recording on silence or timeout and, in
 * onRecordEnd, writes the score, the recording path and the flags into the bean and into
 * recordings(). isRecording is the shared gate: while it is set, the play taps do nothing and the
 * record button stops rather than starts. EachWordFragment2 changes resPath, layoutId,
 * openedFromWordsList and recordings.
 */
package com.valnevex.platform.ui.study_words;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.RecordSetting;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.bean.WordListJson;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One word page of the word lesson: the word, its meaning, picture and example sentence, a
 * button that plays the word, and a record button. The recording is scored against the word; the
 * score is written to the word bean and shown, and the recording can be played back. While
 * recording the host's word list is disabled (WordStatus "WORD_LIST"); once the last word has been
 * scored the host shows its next button (WordStatus "NEXT").
 */
public class EachWordFragment extends BaseFragment {

    /** Position of a word to the file its recording was written to. */
    public static Map<Integer, String> pathMap = new HashMap<>();

    /**
     * Set by the host when the user jumps to a word through the word list: that page is made
     * while already the current one, so it runs its entrance when its view is created.
     */
    public static boolean isClickWordsList;

    /** A recording stops by itself after this long, in milliseconds. */
    private static final long RECORD_TIMEOUT = 15 * 1000;

    /**
     * The bound views are set by ButterKnife in onCreateView and set back to null by unbind in
     * onDestroyView, which is why the sound and recording callbacks check them for null before
     * touching them.
     */
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_word_means)
    TextView tvWordMeans;
    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.tv_word_eg)
    TextView tvWordEg;
    @BindView(R.id.iv_word_pic)
    ImageView ivWordPic;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_start_record)
    Button ivStartRecord;
    @BindView(R.id.pb_left)
    ProgressBar pbLeft;
    @BindView(R.id.pb_right)
    ProgressBar pbRight;
    @BindView(R.id.rl_record)
    PercentRelativeLayout rlRecord;
    @BindView(R.id.iv_play_record)
    ImageView ivPlayRecord;
    @BindView(R.id.iv_score)
    ImageView ivScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_score)
    PercentRelativeLayout rlScore;
    @BindView(R.id.eg_content)
    PercentLinearLayout eGContent;
    @BindView(R.id.iv_word_flower)
    ImageView ivWordFlower;
    @BindView(R.id.iv_slide)
    ImageView ivSlide;
    @BindView(R.id.iv_word_pic_new)
    ImageView ivWordPicNew;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.view_bg)
    View viewBg;
    /**
     * This is the cover that playEntrance fades out; setUserVisibleHint also uses it being
     * non-null as the sign that the view exists.
     */
    @BindView(R.id.view_aipha_bg)
    View viewAiphaBg;

    /**
     * Kept so that onDestroyView can unbind the views bound in onCreateView.
     */
    private Unbinder unbinder;
    private int mLanguage;
    /**
     * The same object the host holds, so the score, flags and audio path written here are what the
     * host reads back.
     */
    private WordListJson.ContentBean mWordBean;
    /**
     * Protected so that a subclass's resPath can build paths from it.
     */
    protected String mResHead;
    private int mPosition;
    private int mTotal;
    /**
     * Folder the engine writes recordings into; the file name comes from the position.
     */
    private String mRecordPath;
    /**
     * Set from the start of a recording until onRecordEnd or onDestroyView, and checked by every
     * tap listener.
     */
    private boolean isRecording;
    /**
     * Holds only the recording timeout runnable; it is cleared at each start, each end and on
     * destroy, so at most one timeout is pending.
     */
    private final Handler mHandler = new Handler();

    /**
     * language 0 is an English word list (scored as English); any other value scores Chinese.
     */
    public static EachWordFragment newInstance(int language, WordListJson.ContentBean wordBean, String resHead,
                                               int position, int total, String recordPath) {
        return withArgs(new EachWordFragment(), language, wordBean, resHead, position, total, recordPath);
    }

    /**
     * Generic so that a subclass's newInstance gets its own type back; the cast is what lets this
     * static method set the private field, which is not reachable through the type variable.
     */
    static <T extends EachWordFragment> T withArgs(T fragment, int language, WordListJson.ContentBean wordBean,
                                                   String resHead, int position, int total, String recordPath) {
        Bundle args = new Bundle();
        args.putInt("language", language);
        args.putParcelable("wordBean", wordBean);
        args.putString("resHead", resHead);
        args.putInt("position", position);
        args.putInt("total", total);
        args.putString("recordPath", recordPath);
        fragment.setArguments(args);
        // The host keeps the bean to read its score, so this page works on the same instance.
        ((EachWordFragment) fragment).mWordBean = wordBean;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set by withArgs; a page made any other way has none and
        // fails here.
        mLanguage = getArguments().getInt("language");
        // When the field was not set by withArgs, for example after the framework re-creates the
        // page through its empty constructor, the bean comes from the arguments instead.
        if (mWordBean == null) {
            mWordBean = getArguments().getParcelable("wordBean");
        }
        mResHead = getArguments().getString("resHead");
        mPosition = getArguments().getInt("position");
        mTotal = getArguments().getInt("total");
        mRecordPath = getArguments().getString("recordPath");
    }

    /**
     * Resource files sit under the MD5 of their name: resHead "/x" and name "a.png" give "/x/"
     * followed by the MD5 of "a.png".
     */
    protected String resPath(String name) {
        return mResHead + "/" + ToMD5.md5(name);
    }

    /** The page's layout (the word-bank page has its own). */
    protected int layoutId() {
        return R.layout.fragment_each_word;
    }

    /** Whether the host opened this page from its word list; clears the flag. */
    protected boolean openedFromWordsList() {
        // The flag is read and cleared in one step, so only the first page whose view is created
        // after a jump plays the entrance.
        boolean clicked = isClickWordsList;
        isClickWordsList = false;
        return clicked;
    }

    /** Where this kind of page keeps its recordings, by position. */
    protected Map<Integer, String> recordings() {
        // Keyed by position, and static so that the host can read it; a subclass returns its own
        // map so two studies don't mix positions.
        return pathMap;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(layoutId(), container, false);
        // Binding has to come before initView, which uses every bound view.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // setUserVisibleHint can arrive before the view exists and then does nothing, so a page
        // opened straight from the list plays its entrance here instead.
        if (openedFromWordsList()) {
            playEntrance();
        }
        return view;
    }

    private void initView() {
        tvWord.setText(mWordBean.word);
        // A word with no meaning text drops that line instead of showing it empty.
        if (TextUtils.isEmpty(mWordBean.Cn)) {
            tvWordMeans.setVisibility(View.GONE);
        } else {
            tvWordMeans.setText(mWordBean.Cn);
        }
        boolean hasEg = !TextUtils.isEmpty(mWordBean.eg);
        boolean hasImg = !TextUtils.isEmpty(mWordBean.Img);
        // With an example the picture sits beside it; without one it takes the centre.
        eGContent.setVisibility(hasEg ? View.VISIBLE : View.GONE);
        // With both picture and example, ivWordPic shows; with a picture and no example,
        // ivWordPicNew shows; with no picture, both stay hidden.
        ivWordPic.setVisibility(hasImg && hasEg ? View.VISIBLE : View.GONE);
        ivWordPicNew.setVisibility(hasImg && !hasEg ? View.VISIBLE : View.GONE);
        if (hasImg) {
            Glide.with(this).load(resPath(mWordBean.Img)).into(hasEg ? ivWordPic : ivWordPicNew);
        }
        if (hasEg) {
            // When both are present the example shows as two lines, the sentence then its meaning;
            // with no eg_cn it shows the sentence alone.
            tvWordEg.setText(TextUtils.isEmpty(mWordBean.eg_cn) ? mWordBean.eg : mWordBean.eg + "\n" + mWordBean.eg_cn);
            eGContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The example sound is ignored while recording, and when the bean has no
                    // eg_mp3.
                    if (!isRecording && !TextUtils.isEmpty(mWordBean.eg_mp3)) {
                        MediaPlayerManager.playSound(resPath(mWordBean.eg_mp3), (MediaPlayer.OnCompletionListener) null);
                    }
                }
            });
        }
        // The swipe hint shows on the first of several words only.
        ivSlide.setVisibility(mPosition == 0 && mTotal > 1 ? View.VISIBLE : View.GONE);
        // The level panel stays hidden until startRecord shows it.
        rlRecord.setVisibility(View.GONE);
        // Sound intensity is set as the progress unchanged, so levels are read on a 0 to 100 scale
        // and anything higher fills the bar.
        pbLeft.setMax(100);
        pbRight.setMax(100);
        // When the view is rebuilt for a word already scored, the earlier score comes back from
        // the bean.
        if (mWordBean.isRecorded) {
            showScore(mWordBean.score);
        } else {
            rlScore.setVisibility(View.GONE);
            ivWordFlower.setVisibility(View.GONE);
            ivPlayRecord.setVisibility(View.GONE);
        }

        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    return;
                }
                // The selected state marks the word sound as playing; a tap while it is selected
                // stops the sound instead of starting it again.
                if (!ivOptions.isSelected()) {
                    ivOptions.setSelected(true);
                    ivOptions.setImageResource(R.drawable.study_speak_q_playing);
                    MediaPlayerManager.playSound(resPath(mWordBean.mp3), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Playback can finish after the view was unbound, when this field is
                            // already null.
                            if (ivOptions == null) {
                                return;
                            }
                            ivOptions.setSelected(false);
                            ivOptions.setImageResource(R.drawable.study_speak_q_play);
                        }
                    });
                } else {
                    MediaPlayerManager.stopSoundWithCompletion();
                }
            }
        });
        ivStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button both starts and stops; stopping leads to onRecordEnd, which resets
                // the state.
                if (isRecording) {
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                } else {
                    startRecord();
                }
            }
        });
        ivPlayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // audioPath is only set once a recording has been scored, so this does nothing
                // before the first score.
                if (!isRecording && !TextUtils.isEmpty(mWordBean.audioPath)) {
                    MediaPlayerManager.playSound(mWordBean.audioPath, (MediaPlayer.OnCompletionListener) null);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the entrance each time the page becomes the visible one, but only once its view
        // exists.
        if (isVisibleToUser && viewAiphaBg != null) {
            playEntrance();
        }
    }

    /**
     * The page fades in from behind its translucent cover.
     */
    private void playEntrance() {
        // The cover goes from opaque to clear in 300 ms, and fillAfter keeps it clear after the
        // animation ends.
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        viewAiphaBg.startAnimation(animation);
    }

    private void startRecord() {
        // Any sound still playing is stopped first so it does not overlap the recording.
        MediaPlayerManager.stopSound();
        // The word itself is the reference text; language 0 picks the English word test and any
        // other value the Chinese one.
        RecordSetting setting = new RecordSetting(mLanguage == 0 ? "word.eval.pro" : "word.eval.cn", mWordBean.word);
        // Named by position, so position 3 gives "word_3.wav" and a second try at the same word is
        // given the same name.
        final String name = "word_" + mPosition + ".wav";
        setting.setRecordFilePath(mRecordPath);
        setting.setRecordName(name);
        setting.setNeedAttachAudioUrlInResult(false);
        setting.setNeedRequestParamsInResult(false);
        setting.setNeedSoundIntensity(true);
        // Built from the same folder and name given to the setting: folder "/r" and position 3
        // give "/r/word_3.wav".
        final String audioPath = mRecordPath + File.separator + name;
        // The state is set before the engine starts, so taps during start-up are already gated,
        // and the host disables its word list.
        isRecording = true;
        mWordBean.isRecording = true;
        rlRecord.setVisibility(View.VISIBLE);
        ivSlide.setVisibility(View.GONE);
        EventBus.getDefault().post(new WordStatus("WORD_LIST", false, View.VISIBLE));
        SkEgnManager.getInstance(getActivity()).startRecord(setting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
                // Any earlier timeout is dropped before a new one is armed, so a recording stops
                // by itself 15 s after it starts.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SkEgnManager.getInstance(getActivity()).stopRecord();
                    }
                }, RECORD_TIMEOUT);
            }

            @Override
            public void onRecording(int vadStatus, int soundIntensity) {
                // Level updates can still arrive after the view is gone; both bars are unbound
                // together, so checking one covers both.
                if (pbLeft != null) {
                    pbLeft.setProgress(soundIntensity);
                    pbRight.setProgress(soundIntensity);
                }
                // 2: the speaker has stopped.
                if (vadStatus == 2) {
                    // The engine reports that the speaker has stopped, so recording ends without a
                    // tap.
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                }
            }

            @Override
            public void onRecordEnd(String s) {
                // The pending timeout is removed so that it cannot stop a later recording.
                mHandler.removeCallbacksAndMessages(null);
                isRecording = false;
                mWordBean.isRecording = false;
                // The word list is enabled again even when no score follows.
                EventBus.getDefault().post(new WordStatus("WORD_LIST", true, View.VISIBLE));
                if (rlRecord != null) {
                    rlRecord.setVisibility(View.GONE);
                }
                // Without a result in the text nothing is written, so the bean keeps any earlier
                // score and isRecorded stays as it was.
                if (s == null || !s.contains("result")) {
                    return;
                }
                KouYuResultJson resultJson = new Gson().fromJson(s, KouYuResultJson.class);
                if (resultJson == null || resultJson.getResult() == null) {
                    return;
                }
                // The overall score goes into the shared bean, where the host reads it.
                mWordBean.score = resultJson.getResult().getOverall();
                mWordBean.isRecorded = true;
                mWordBean.audioPath = audioPath;
                // Another recording of the same position replaces that position's entry.
                recordings().put(mPosition, audioPath);
                // The view may be gone by now; the bean is already updated, so initView shows the
                // score when the view is rebuilt.
                if (tvScore != null) {
                    showScore(mWordBean.score);
                }
                // Once the last word is scored the host may go on to the practice.
                if (mPosition == mTotal - 1) {
                    // With 10 words this fires for position 9, and fires again each time that word
                    // is scored.
                    EventBus.getDefault().post(new WordStatus("NEXT", true, View.VISIBLE));
                }
            }
        });
    }

    /**
     * Shows the score; 80 and up also earns the flower.
     */
    private void showScore(int score) {
        // Scores of 80 and up get the good image and the flower, 60 to 79 the fair image, and
        // lower the poor one; for example 85 shows the flower, 70 shows fair and 59 shows poor.
        // The playback button is shown with any score.
        rlScore.setVisibility(View.VISIBLE);
        tvScore.setText(String.valueOf(score));
        ivScore.setImageResource(score >= 80 ? R.drawable.word_score_good : score >= 60 ? R.drawable.word_score_fair : R.drawable.word_score_poor);
        ivWordFlower.setVisibility(score >= 80 ? View.VISIBLE : View.GONE);
        ivPlayRecord.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onChangeSkin(String type) {

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timeout goes first, so it cannot call stopRecord after the page is gone.
        mHandler.removeCallbacksAndMessages(null);
        // A recording still running is cancelled and its state reset here, and the host's word
        // list is enabled again, because onRecordEnd may not run for it.
        if (isRecording) {
            SkEgnManager.getInstance(getActivity()).cancel();
            isRecording = false;
            mWordBean.isRecording = false;
            EventBus.getDefault().post(new WordStatus("WORD_LIST", true, View.VISIBLE));
        }
        // Unbinding sets the bound views to null, which later callbacks check for.
        unbinder.unbind();
    }
}
