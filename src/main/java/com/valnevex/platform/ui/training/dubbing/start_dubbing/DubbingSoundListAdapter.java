/*
 * Shows the lines of a dubbing exercise, one row per SoundBean, and drives three actions on each
 * row: playing the original track, recording the user's take for scoring, and replaying that take.
 * Row state is kept on the beans (isRecording, isRecorded, isMiss, isAudioPlaying, recordProgress)
 * and in adapter-wide flags. Click handlers and the record listener change those fields and then
 * call notifyItemChanged, so onBindViewHolder redraws the row from them. Track playback and the
 * auto/manual button's clickability are handed to the AdapterTransmitter. A recording ends when
 * the engine reports vadStatus 2 or when a Handler countdown fills the row's progress to 100.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.RecordSetting;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.bean.KouYuSDKError;
import com.valnevex.platform.bean.KouYuServerError;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.SoundBean;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.TimeUtils;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.dubbing.MyProgressBar;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 配音列表适配器
 */
public class DubbingSoundListAdapter extends RecyclerView.Adapter<DubbingSoundListAdapter.ViewHolder> {
    
    /**
     * Static and keyed by row position; the value is the record file path built on each record
     * tap, e.g. position 2 maps to kouyuPath/item_3.mp3. A repeated take on the same row replaces
     * its entry, and the map is shared by every adapter instance.
     */
    public static HashMap<Integer, String> pathMap = new HashMap<>();
    /**
     * Static set of the positions where a recording was started; repeated takes on one row add
     * nothing new.
     */
    public static HashSet<Integer> hs = new HashSet<>();
    public static int sErrorCount;
    
    private Context mContext;
    private SpannableString ss;
    
    /**
     * 原文录音表
     **/
    private List<SoundBean> mContentBeans;
    
    /**
     * 当前录音的 item 位置
     **/
    private int mWaitingPos = -1;
    /**
     * 当前正在朗读 or 录音的 item 的position
     */
    private int mCurrReadPos = -1;
    /**
     * view点击事件 防连击
     */
    private boolean mAllowClickable = true;
    /**
     * recoding
     */
    private boolean isRecoding = false;
    /**
     * audio is playing
     */
    private boolean isAudioPlaying = false;
    /**
     * video is playing
     */
    private boolean isVideoPlaying = false;
    /**
     * 记录 rsSetting
     */
    private RecordSetting mCurRecordSetting;
    /**
     * Set to the same path stored in pathMap on every record tap.
     */
    private String mCurrentKouYuRecordPath;
    
    /**
     * 口语的存放路径 是否自动播放
     */
    private String mKouYuRecordPath;
    /**
     * Cleared on every startMusic click and set through setAuto.
     */
    private boolean mIsAuto;
    /**
     * 资源路径
     */
    private String mResHead;
    /**
     * 评测类型
     */
    private String mCoreType;
    
    private String musicUpTail;
    private String musicPlayingTail;
    
    /**
     * Static, so each adapter built with a skin overwrites these for all instances. An adapter
     * built without one keeps the earlier values, or null.
     */
    private static String recordUpTail;
    private static String recordingTail;
    
    /**
     * Chosen per bind by the bean's isAudioPlaying flag to skin the playback button.
     */
    private String playbackUpTail;
    private String playbackPlayingTail;
    
    private AdapterTransmitter mTransmitter;
    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter, so countdown
     * ticks run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * One countdown counter for the whole adapter, stepping from 0 to 100; onRecordStart resets
     * it.
     */
    int progress = 0;
    /**
     * The latest countdown tick; each tick reposts this field.
     */
    private Runnable runnable;
    private SkinMapJson.StudySpeakBean.ImageBean mImageBean;
    private OnDubbingItemClickListener onDubbingItemClickListenerr;
    /**
     * releaseDisposes only clears it and does not dispose it, so it stays usable afterwards.
     */
    private CompositeDisposable mCompositeDisposable;
    
    /**
     * @param path 资源路径。
     */
    public DubbingSoundListAdapter(Context context, String path, String kouyuPath) {
        // The skin is optional. Without a skin map or image bean, the instance tails stay null and
        // the static ones keep their earlier values; these are passed on to SkinManager together
        // with a default drawable.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap != null) {
            // A non-null skin map is expected to carry the study-speak section, since it is read
            // without a check.
            mImageBean = skinMap.getStudySpeak().getImage();
            if (mImageBean != null) {
                this.musicUpTail = mImageBean.getPlay().getUp();
                this.musicPlayingTail = mImageBean.getPlay().getPlaying();
                recordUpTail = mImageBean.getRecord().getUp();
                recordingTail = mImageBean.getRecord().getRecording();
                this.playbackUpTail = mImageBean.getPlayback().getUp();
                this.playbackPlayingTail = mImageBean.getPlayback().getPlaying();
            }
        }
        this.mContext = context;
        this.mKouYuRecordPath = kouyuPath;
        this.mResHead = path;
        mCompositeDisposable = new CompositeDisposable();
    }
    
    /**
     * Keeps the caller's list object itself and sends no notification. It must be called before
     * the adapter is asked for its count or rows, which read the list directly.
     */
    public void setContentBeansData(List<SoundBean> contentBeans) {
        mContentBeans = contentBeans;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the parent's layout params apply while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dubbing_sound, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Every listener created below captures position and contentBean as of this bind; the
        // notifyItemChanged calls that follow each action rebind the row and refresh them.
        final SoundBean contentBean = mContentBeans.get(position);
        holder.speakContent.setText(contentBean.getSrtBody());
        
        // Shows a 1-based index, e.g. position 0 appears as "1" next to the list size.
        holder.curPos.setText(position + 1 + "");
        holder.totalCount.setText(mContentBeans.size() + "");
        
        // The duration between the line's begin and end times, shown with an "s" suffix; the
        // countdown treats the same value as seconds.
        double dateDiff2 = TimeUtils.dateDiff2(contentBean.getBeginTime(), contentBean.getEndTime());
        // A maximum of 100 matches the countdown's 100 steps, which write recordProgress shown
        // here as secondary progress.
        holder.seekBar.setMax(100);
        holder.seekBar.setSecondaryProgress(contentBean.recordProgress);
        holder.sond_time.setText(dateDiff2+ "s");
        
        // playback 皮肤
        changeUiState(holder.playBack, contentBean.isAudioPlaying ? playbackPlayingTail : playbackUpTail,
                contentBean.isAudioPlaying ? R.drawable.speak_playback_playing : R.drawable.speak_playback);
        /// 录制 开始、停止 pb_no_need
        if (contentBean.isRecording) {
            // 状态1 录制中，显示录制状态的动图，把主按钮和回放按钮隐藏
            holder.startRecord.setVisibility(View.INVISIBLE);
            holder.gifRecording.setVisibility(View.VISIBLE);
            holder.pbNoNeed.setVisibility(View.INVISIBLE);
            holder.playBack.setVisibility(View.INVISIBLE);
        } else if (contentBean.isRecorded) {
            // 状态2 录制完成 需要主按钮正常状态，不需要显示录制状态的动图icon
            holder.startRecord.setVisibility(View.VISIBLE);
            holder.gifRecording.setVisibility(View.INVISIBLE);
            holder.pbNoNeed.setVisibility(View.INVISIBLE);
            // A row can count as recorded while audioPath is still empty, for example after a new
            // take cleared it; the playback button stays hidden then.
            holder.playBack.setVisibility(TextUtils.isEmpty(contentBean.audioPath) ? View.INVISIBLE : View.VISIBLE);
        } else {
            // 初始化的状态, 主按钮正常，不需要显示其他状态的控件
            holder.startRecord.setVisibility(View.VISIBLE);
            holder.gifRecording.setVisibility(View.INVISIBLE);
            holder.playBack.setVisibility(View.INVISIBLE);
            // isMiss is set when recording starts and cleared in onRecordEnd. Once stopRecording
            // clears isRecording, the row falls into this branch and shows the spinner until the
            // result arrives.
            holder.pbNoNeed.setVisibility(contentBean.isMiss ? View.VISIBLE : View.INVISIBLE);
        }
        
        // mAllowClickable is the value last passed to notifyStateChanged for any row; a row only
        // picks it up when it is rebound.
        holder.contentArea.setEnabled(mAllowClickable);
        // Recording is blocked while this row's track or replay plays, and while a result is still
        // pending (isMiss).
        holder.startRecord.setEnabled(!contentBean.isMusicPlaying && !contentBean.isAudioPlaying && !contentBean.isMiss);
        holder.playBack.setEnabled(!contentBean.isMusicPlaying && !contentBean.isRecording);

        holder.contentArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These flags are adapter-wide, so taps on any row are ignored while any recording
                // or replay is running.
                if (isRecoding) {
                    return;
                }
                if (isAudioPlaying) {
                    return;
                }
                // Marks only this bean as selected, then runs the startMusic handler as if it had
                // been tapped.
                prepareItemDataState(contentBean, position);
                holder.startMusic.performClick();
            }
        });
        
        holder.startMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAuto = false;
                // A second tap on the row already in mCurrReadPos does nothing. Example: tap row 2
                // and it plays; tap row 2 again and it is ignored; tap row 3 and row 3 plays. A
                // record tap resets mCurrReadPos to -1.
                if (mCurrReadPos != position) {
                    // 准备播放材料的position
                    mCurrReadPos = position;
                    // 当前的动作原来已经触发播放了，那么点击时，就是做一个停止播放的交互
                    if (!contentBean.isMusicPlaying) {
                        // readAloud clears isMusicPlaying and re-enables clicks before the
                        // transmitter starts the track.
                        readAloud(contentBean, position);
                        mTransmitter.playSoundtrack(mCurrReadPos, contentBean);
                    } else {
                        MediaPlayerManager.stopSoundWithCompletion();
                    }
                }
            }
        });       
        holder.startRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 权限检测
                String[] permission = new String[]{Manifest.permission.RECORD_AUDIO};
                // A false result ends the tap without recording; nothing here retries it.
                boolean permDone = MainActivity.applyPermission(mContext, MainActivity.PUI_TITLE_RECORD,
                        MainActivity.PUI_CONTENT_RECORD, permission);
                if (!permDone) {
                    return;
                }
                if (isRecoding) {
                    return;
                }
                if (isAudioPlaying) {
                    return;
                }
                // The transmitter is called before the record setup below.
                mTransmitter.playSoundPytrack(position, contentBean);
                // 判断当前item的text是单词还是句子（是否有空格），然后对应的对打分机制进行更改
                mWaitingPos = position;
                // Any space selects sentence scoring. For example, "good morning" gives
                // "sent.eval.pro" and "morning" gives "word.eval.pro".
                if (contentBean.getSrtBody().contains(" ")) {
                    mCoreType = "sent.eval.pro";
                } else {
                    mCoreType = "word.eval.pro";
                }
                
                mCurRecordSetting = new RecordSetting(mCoreType, contentBean.getSrtBody());
                mCurRecordSetting.setNeedAttachAudioUrlInResult(true).setNeedRequestParamsInResult(true).setNeedSoundIntensity(true);
                
                mCurRecordSetting.setRecordFilePath(mKouYuRecordPath);
                // 录音保存名称
                mCurRecordSetting.setRecordName("item_" + (position + 1) + ".mp3");
                Log.d("录完一条口语的音频路径：", mKouYuRecordPath + "/item_" + (position + 1) + ".mp3");
                pathMap.put(position, mKouYuRecordPath + "/item_" + (position + 1) + ".mp3");
                hs.add(position);
                Log.d("录完一条后map长度：", pathMap.size() + "");
                mCurrentKouYuRecordPath = mKouYuRecordPath + "/item_" + (position + 1) + ".mp3";
                // The listener keeps this holder, this bean and the current mWaitingPos as sendId
                // for the run.
                SkEgnManager.getInstance(mContext).startRecord(mCurRecordSetting, new MyRecordListener(holder, contentBean, mWaitingPos));
                // 重置为-1，用于下一个点击
                mCurrReadPos = -1;
            }
        });
        // The empty listener makes the gif clickable, so taps on it are consumed and do nothing.
        holder.gifRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        
        holder.playBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecoding) {
                    return;
                }
                if (isAudioPlaying) {
                    return;
                }
                //播放录音
                if (!contentBean.isAudioPlaying) {
                    // Both flags are set before playback starts, so every row's handlers return
                    // early until the completion callback clears them and re-enables clicks.
                    isAudioPlaying = true;
                    contentBean.isAudioPlaying = true;
                    String audioPath = contentBean.audioPath;
                    mTransmitter.playSoundPytrack(position, contentBean);
                    MediaPlayerManager.playSound(audioPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            isAudioPlaying = false;
                            contentBean.isAudioPlaying = false;
                            notifyStateChanged(true, position);
                        }
                    });
                    // Disables clicks and redraws the row with the playing skin while the take
                    // plays.
                    notifyStateChanged(false, position);
                } else {
                    MediaPlayerManager.stopSoundWithCompletion();
                }
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return mContentBeans.size();
    }
    
    public void setOnDubbingItemClickListenerr(OnDubbingItemClickListener onDubbingItemClickListenerr) {
        this.onDubbingItemClickListenerr = onDubbingItemClickListenerr;
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.iv_speaker_icon)
        ImageView speakerIcon;
        @BindView(R.id.tv_cur_pos)
        TextView curPos;
        @BindView(R.id.tv_total_count)
        TextView totalCount;
        @BindView(R.id.tv_speak_content)
        TextView speakContent;
        @BindView(R.id.ll_content_area)
        LinearLayout contentArea;
        @BindView(R.id.iv_start_music)
        ImageView startMusic;
        @BindView(R.id.iv_start_record)
        ImageView startRecord;
        @BindView(R.id.iv_recording)
        ImageView gifRecording;
        @BindView(R.id.pb_no_need)
        ProgressBar pbNoNeed;
        @BindView(R.id.iv_playback)
        ImageView playBack;
        @BindView(R.id.tv_score)
        TextView score;
        @BindView(R.id.ll_action_area)
        LinearLayout actionArea;
        @BindView(R.id.sond_time)
        TextView sond_time;
        @BindView(R.id.seek_bar)
        MyProgressBar seekBar;
        
        /**
         * ButterKnife fills the bound fields first, because the skin loads below use gifRecording
         * and startRecord.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            TypefaceUtil.getMSTypeface(itemView.getContext());
            // 加载录制按钮的皮肤
            SkinManager.loadGifToIv(recordingTail, gifRecording, R.drawable.speak_recording);
            // The static tails are read once, when the holder is created, not on each bind.
            SkinManager.loadTailToIv(recordUpTail, startRecord, R.drawable.speak_record);
        }
    }
    
    /**
     * 把所有 item 的选中状态清除，只把当前点击的 item 标记为选中
     *
     * @param contentBean
     * @param clickItem   当前点击记录的 item 的 position
     */
    private void prepareItemDataState(SoundBean contentBean, int clickItem) {
        // Clears isSelected on every bean so that exactly one is marked; no notification is sent
        // here.
        Iterator<SoundBean> iterator = mContentBeans.iterator();
        while (iterator.hasNext()) {
            SoundBean bean = iterator.next();
            bean.isSelected = false;
        }
        contentBean.isSelected = true;
    }
    
    /**
     * [朗读某句]
     * 私有工具方法，统一状态处理
     */
    private void readAloud(SoundBean contentBean, int currClickPosition) {
        // Re-enabling clicks through notifyStateChanged(true) also rebinds the tapped row.
        contentBean.isMusicPlaying = false;
        notifyStateChanged(true, currClickPosition);
    }
    
    /**
     * One listener per record tap; its callbacks update the bean and holder captured at that tap.
     */
    class MyRecordListener implements OnRecordListener {
        /**
         * 当前的SoundBean对象
         */
        SoundBean contentBean;
        /**
         * 录音的 item 位置
         **/
        int sendId;
        ViewHolder holder;
        
        public MyRecordListener(ViewHolder holder, SoundBean bean, int mWaitingPos) {
            this.contentBean = bean;
            this.sendId = mWaitingPos;
            this.holder = holder;
        }
        
        @Override
        public void onRecordStart() {
            // The adapter-wide flag blocks taps on every row until onRecordEnd clears it.
            isRecoding = true;
            // 实时显示 停止录制Icon
            contentBean.isRecorded = false;
            contentBean.isRecording = true;
            contentBean.audioPath = "";
            // The old audioPath and isRecorded are dropped, and isMiss keeps the record button
            // disabled until a result arrives.
            contentBean.isMiss = true;
            notifyStateChanged(false, sendId);
            double dateDiff2 = TimeUtils.dateDiff2(contentBean.getBeginTime(), contentBean.getEndTime());
            // Example: a 3.5 s line gives 3500 ms, so the countdown ticks every 35 ms for 100
            // steps.
            progress = 0;
            holder.seekBar.setMax(100);
            Countdown(holder.seekBar, (int) (dateDiff2 * 1000), contentBean);
        }
        
        @Override
        public void onRecording(int vadStatus, int soundIntensity) {
            // Only vadStatus 2 stops the recording early; other values are ignored here.
            if (vadStatus == 2) {
                stopRecording(contentBean);
            }
        }
        
        @Override
        public void onRecordEnd(String resultJson) {
            // The record flags are cleared before the payload is examined, so every payload kind
            // leaves the recording state.
            isRecoding = false;
            contentBean.isRecording = false;
            contentBean.isMiss = false;
            // The payload kind is chosen by substring, and "result" is checked first, so a payload
            // containing more than one of these keys goes down this path.
            if (resultJson.contains("result")) {
                Log.e("打分结果：result：", "" + resultJson);
                // A null parse or a missing result shows a toast through onException, which
                // re-enables clicks and rebinds the row.
                KouYuResultJson kouYuResultJson = new Gson().fromJson(resultJson, KouYuResultJson.class);
                Log.e("打分结果：resultJson：", "" + kouYuResultJson);
                if (kouYuResultJson == null) {
                    onException("Result类型转换失败");
                    return;
                }
                KouYuResultJson.ResultBean result = kouYuResultJson.getResult();
                if (result == null) {
                    onException("ResultBean为空");
                    return;
                }
                // 成功接收
                handleRightResult(result);
                //更新数据集合，holder会重新绑定
                ss = new SpannableString(contentBean.getSrtBody());
                // Stores a plain SpannableString of the line text on the bean at mWaitingPos.
                mContentBeans.get(mWaitingPos).mSpannableString = ss;
                notifyItemStateChanged(mWaitingPos);
                //播放评测音源
                if (!contentBean.isAudioPlaying) {
                    // Plays the fresh take right away, using the same flag pattern as the playback
                    // button.
                    isAudioPlaying = true;
                    contentBean.isAudioPlaying = true;
                    mTransmitter.playSoundPytrack(mWaitingPos, contentBean);
                    // audioPath was set by handleRightResult just above.
                    MediaPlayerManager.playSound(contentBean.audioPath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            isAudioPlaying = false;
                            contentBean.isAudioPlaying = false;
                            notifyStateChanged(true, sendId);
                        }
                    });
                    notifyStateChanged(false, sendId);
                } else {
                    MediaPlayerManager.stopSoundWithCompletion();
                }
            } else if (resultJson.contains("applicationId")) {
                // Server and SDK error payloads are recognised by these keys and parsed; their
                // flags were already cleared above.
                KouYuServerError kouYuServerError =
                        new Gson().fromJson(resultJson, KouYuServerError.class);
            } else if (resultJson.contains("errId")) {
                KouYuSDKError kouYuSDKError =
                        new Gson().fromJson(resultJson, KouYuSDKError.class);
                
            }
        }
        
        private void handleRightResult(KouYuResultJson.ResultBean resultBean) {
            // Any scored result counts as recorded, whatever warnings it carries.
            contentBean.isRecorded = true;
            // 环境噪音太大、录音音量太小、录音音量太大
            if (VersionUtil.isApkInDebug(mContext)) {
                // Only debug builds show warnings, and only the first one.
                List<KouYuResultJson.ResultBean.WarningBean> warning = resultBean.getWarning();
                if (warning != null && warning.size() != 0) {
                    String msg = warning.get(0).getMessage();
                    // The first matching keyword wins; a message containing both "low" and "noisy"
                    // shows the low-volume text. A message that matches none is shown as it is.
                    if (msg.contains("valid")) {
                        msg = mContext.getString(R.string.no_valid_audio_detected);
                    } else if (msg.contains("low")) {
                        msg = mContext.getString(R.string.audio_volume_too_low);
                    } else if (msg.contains("high")) {
                        msg = mContext.getString(R.string.audio_volume_too_high);
                    } else if (msg.contains("noisy")) {
                        msg = mContext.getString(R.string.audio_noisy);
                    } else if (msg.contains("complete")) {
                        msg = mContext.getString(R.string.audio_not_complete);
                    }
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
            // 播放器路径
            contentBean.audioPath = mCurRecordSetting.getRecordFilePath() + "/" + mCurRecordSetting.getRecordName();
            notifyStateChanged(true, sendId);
        }
        
        private void onException(String errMsg) {
            Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            notifyStateChanged(true, sendId);
        }
    }
    
    /**
     * 采用接口的方式来完成数据的转发以及事件的处理
     *
     * @param transmitter
     */
    public void setAdapterTransmitter(AdapterTransmitter transmitter) {
        mTransmitter = transmitter;
    }
    
    public interface AdapterTransmitter {
        /**
         * 自动 or 手动 的按钮可以点击
         *
         * @param clickable
         */
        void notifyAutoBtnClickable(boolean clickable);
        
        /**
         * subItem 点击播放材料
         */
        void playSoundtrack(int position, SoundBean contentBean);
        
        /**
         * subItem 点击用于评测录音结果播放
         */
        void playSoundPytrack(int position, SoundBean contentBean);
        
        /**
         * subItem 暂停
         */
        void pauseSoundtract();
    }
    
    /**
     * Rebinds only that row, without touching the clickable flag.
     */
    private void notifyItemStateChanged(int mWaitingPos) {
        notifyItemChanged(mWaitingPos);
    }
    
    /**
     * 改变当前 item 及自动/手动按钮是否可以点击
     *
     * @param enable 描述当前view是否可点击
     */
    private void notifyStateChanged(boolean enable, int position) {
        // The only null check on the transmitter; other calls dereference it directly.
        if (mTransmitter != null) {
            mTransmitter.notifyAutoBtnClickable(enable);
        }
        // Adapter-wide, but only the given row is rebound to show it.
        mAllowClickable = enable;
        this.notifyItemChanged(position);
    }
    
    public void setAuto(boolean isAuto) {
        mIsAuto = isAuto;
    }
    
    public List<SoundBean> getmContentBeans() {
        return mContentBeans;
    }
    
    private void changeUiState(ImageView imageView, String tail, int defResId) {
        /*
         * 改变动画背景
         * */
        SkinManager.loadTailToIv(tail, imageView, defResId);
    }
    
    public void setVideoPlaying(boolean videoPlaying) {
        isVideoPlaying = videoPlaying;
    }
    
    /**
     * Clears isRecording and asks the engine to stop. isMiss stays set until onRecordEnd runs,
     * which keeps the spinner visible.
     */
    private void stopRecording(SoundBean contentBean) {
        contentBean.isRecording = false;
        notifyItemStateChanged(mCurrReadPos);
        SkEgnManager.getInstance(mContext).stopRecord();
    }
    
    public interface OnDubbingItemClickListener {
        /**
         * 点击某行监听
         *
         * @param position     在哪一行点击
         * @param dubbingListBean 点击实体类
         */
        void onDubbingItemClick(int position, DubbingJson.DubbingListBean dubbingListBean);
    }
    
    public void releaseDisposes() {
        if (mCompositeDisposable != null) {
            // Clearing disposes the held items but keeps the container open for new ones.
            mCompositeDisposable.clear();
        }
    }
    
    /*
    * 录音倒计时，进度满 100 后停止录音
    * */
    private void Countdown(SeekBar seekBar, int size, SoundBean soundBean) {
        // Each tick adds one to the shared progress, copies it to the bean, rebinds the row and
        // reposts after size/100 ms. Integer division means a size under 100 gives zero delay. At
        // 100 it resets recordProgress and stops recording.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (progress < 100) {
                    progress += 1;
                    soundBean.recordProgress = progress;
                    notifyItemStateChanged(mWaitingPos);
                    mHandler.postDelayed(runnable, size / 100);
                    
                } else {
                    soundBean.recordProgress = 0;
                    stopRecording(soundBean);
                    mHandler.removeCallbacks(this);
                }
            }
        };
        // The first tick runs after 1 ms.
        mHandler.postDelayed(runnable, 1);
        
    }
    
}
