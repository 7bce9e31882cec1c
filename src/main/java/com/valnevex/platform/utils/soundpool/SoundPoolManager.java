/*
 * Plays the app's interface sound effects, preferring a file from the current skin and falling
 * back to a raw resource bundled with the app. Most play methods first check the persisted sound
 * switch and ask SkinManager for the skin map. They then pass the skin's configured path and the
 * default resource to performClick. performClick plays an existing skin file through
 * MediaPlayerManager and otherwise loads the default into a SoundPool. The nested
 * View.OnClickListener classes let views attach these sounds to clicks. State lives in one lazily
 * created instance, and certificate sounds also record their stream so they can be stopped.
 */
package com.valnevex.platform.utils.soundpool;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;

/**
 * @Description: 皮肤音效 SP 管理器
 */

public class SoundPoolManager {

    /**
     * Created once by getInstance using double-checked locking on the class object.
     */
    private static SoundPoolManager mInstance;
    private SoundPool mSoundPool;

    /**
     * Starts false, but the constructor replaces it with the persisted BG_SOUND value, which
     * defaults to true.
     */
    private boolean mIsSoundOn = false;
    /**
     * Starts true; setIsColorOn changes it and saves it under SPEAK_TEXT_COLOR.
     */
    private boolean mIsColorOn = true;

    /**
     * These hold raw resource ids set by prepareSound, not SoundPool sample ids; samples are
     * created only when playSound or playSound2 loads them.
     */
    private static int soundID_partUnlock;
    private static int soundID_wrong, soundID_right, soundID_comm, soundID_loading, soundID_next, soundID_result, soundID_back;
    private static int soundID_cer0, soundID_cer3, soundID_cer4, soundID_cer5;

    public static SoundPoolManager getInstance() {
        if (mInstance == null) {
            synchronized (SoundPoolManager.class) {
                if (mInstance == null) {
                    mInstance = new SoundPoolManager();
                }
            }
        }
        return mInstance;
    }

    private SoundPoolManager() {
        // At most 10 streams play at once on the music stream. prepareSound only records resource
        // ids, so nothing is loaded into the pool here.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        prepareSound();

        // The switch persists across launches in the CONFIG_INFO preferences.
        mIsSoundOn = (boolean) SPHelper.get(MyApplication.application, "CONFIG_INFO", "BG_SOUND", true);
        Log.d("TAG", "音效是否打开: ---> " + mIsSoundOn);
    }

    public boolean isSoundOn() {
        return mIsSoundOn;
    }

    public void setIsSoundOn(boolean isSoundOn) {
        // The play methods read this in-memory flag, and saving it lets the next process start
        // with the same value.
        this.mIsSoundOn = isSoundOn;
        SPHelper.put(MyApplication.application, "CONFIG_INFO", "BG_SOUND", mIsSoundOn);
    }

    public boolean isColorOn() {
        return mIsColorOn;
    }

    public void setIsColorOn(boolean isColorOn) {
        this.mIsColorOn = isColorOn;
        SPHelper.put(MyApplication.application, "CONFIG_INFO", "SPEAK_TEXT_COLOR", mIsColorOn);
    }

    private void prepareSound() {
        soundID_partUnlock = R.raw.part_unlock;

        soundID_comm = R.raw.common_click;
        soundID_loading = R.raw.loading;
        soundID_next = R.raw.next;
        soundID_result = R.raw.result;
        soundID_back = R.raw.back;
        soundID_right = R.raw.correct;
        soundID_wrong = R.raw.worry;

        soundID_cer0 = R.raw.cer0;
        soundID_cer3 = R.raw.cer3;
        soundID_cer4 = R.raw.cer4;
        soundID_cer5 = R.raw.cer5;
    }

    /**
     * The listener classes hold no state and call into the singleton. Because this one is nested
     * in the class, it can reach the private playCommonSound.
     */
    public static class OnCommonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SoundPoolManager.getInstance().playCommonSound();
        }
    }

    public static class OnReturnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SoundPoolManager.getInstance().playReturnSound();
        }
    }

    public static class OnNextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SoundPoolManager.getInstance().playNextSound();
        }
    }

    public static class OnResultClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SoundPoolManager.getInstance().playResultSound();
        }
    }

    public static class OnRightClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SoundPoolManager.getInstance().playQueRightSound();
        }
    }

    public static class OnWrongClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SoundPoolManager.getInstance().playQueWrongSound();
        }
    }

    public static class OnPartUnlockListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Unlike the other listeners, this one also shows a short toast with the listener's
            // name before playing.
            Toast.makeText(MyApplication.application, "OnPartUnlockListener", Toast.LENGTH_SHORT).show();
            SoundPoolManager.getInstance().playUnlockSound();
        }
    }

    /**
     * Stream of the last sound started by playSound2. stopSound stops only this stream, and each
     * newer playSound2 overwrites it.
     */
    private int streamId;


    /**
     * Every call loads the resource into the pool again and replaces the pool's single load
     * listener. That listener plays whichever sample finishes loading, without checking the load
     * status. The returned stream id is only logged, so this class keeps no handle to stop these
     * sounds.
     */
    public void playSound(int soundIDHere) {
        // 加载播放的声音
        mSoundPool.load(MyApplication.application, soundIDHere, 1);
        // 加载完毕后开始播放
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // 左右音量 0.8, 优先级 1, 不循环, 正常速率
                int playerId = soundPool.play(sampleId, 0.8f, 0.8f, 1, 0, 1);
                Log.d("TAG", sampleId + "是否播放成功: --->" + playerId);
            }
        });
    }

    /**
     * 播放并记录 streamId, 以便 stopSound 停止播放
     *
     * @param soundIDHere 音频 Id
     */
    public void playSound2(int soundIDHere) {
        // Same load-then-play flow as playSound, but the stream id is kept in streamId.
        mSoundPool.load(MyApplication.application, soundIDHere, 1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // This runs only after loading completes, so a stopSound call made before then
                // still sees the previous id.
                streamId = soundPool.play(sampleId, 0.8f, 0.8f, 1, 0, 1);
                Log.d("TAG", sampleId + "是否播放成功: --->" + streamId);
            }
        });
    }

    public void stopSound() {
        if (mSoundPool != null) {
            // Streams started by playSound are not affected.
            mSoundPool.stop(streamId);
        }
    }

    // 皮肤中有对应音效时用 MediaPlayer 播放, 否则播放默认资源
    private void performClick(String skinSoundPath, int defResId) {
        // Skin sounds are files, so they play through MediaPlayerManager rather than the pool. The
        // cast only fixes the type of the null completion listener.
        String skinSoundRealPath = SkinManager.getRealPath(skinSoundPath);
        if (FileUtil.isExist(skinSoundRealPath)) {
            MediaPlayerManager.playSound(skinSoundRealPath, (MediaPlayer.OnCompletionListener) null);
        } else {
            SoundPoolManager.getInstance().playSound(defResId);
        }
    }

    public void playUnlockSound() {
        // Only this method treats an empty configured path as absent before calling performClick.
        // When the map is missing or has no unlock sound, the bundled resource plays.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SkinMapJson skinMapJson = SkinManager.getSkinMap();
            String s_click_unlock = "";
            if (skinMapJson != null)
                s_click_unlock = skinMapJson.getStudyList().getAudio().getPartUnlock();
            if (!TextUtils.isEmpty(s_click_unlock))
                SoundPoolManager.getInstance().performClick(s_click_unlock, soundID_partUnlock);
            else
                SoundPoolManager.getInstance().playSound(soundID_partUnlock);
        }
    }

    public void playDownLoadingSound() {
        // A present map sends its loading path to performClick, which falls back to the bundled
        // resource when the resolved file does not exist.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SkinMapJson skinMapJson = SkinManager.getSkinMap();
            String click_path;
            if (skinMapJson != null) {
                click_path = skinMapJson.getDownload().getAudio().getLoading();
                SoundPoolManager.getInstance().performClick(click_path, soundID_loading);
            } else {
                SoundPoolManager.getInstance().playSound(soundID_loading);
            }
        }
    }


    public void playResultSound() {
        // Same pattern with the study result screen's show sound.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SkinMapJson skinMapJson = SkinManager.getSkinMap();
            String s_click_result;
            if (skinMapJson != null) {
                s_click_result = skinMapJson.getStudyResult().getAudio().getShow();
                SoundPoolManager.getInstance().performClick(s_click_result, soundID_result);
            } else {
                SoundPoolManager.getInstance().playSound(soundID_result);
            }
        }

    }

    /**
     * Private; it is reached through OnCommonClickListener.
     */
    private void playCommonSound() {
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SkinMapJson skinMapJson = SkinManager.getSkinMap();
            String click_path;
            if (skinMapJson != null) {
                click_path = skinMapJson.getCommon().getAudio().getClick();
                SoundPoolManager.getInstance().performClick(click_path, soundID_comm);
            } else {
                SoundPoolManager.getInstance().playSound(soundID_comm);
            }
        }
    }

    public void playReturnSound() {
        // Uses the skin's common return sound (getReturnX) and falls back to the back resource.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SkinMapJson skinMapJson = SkinManager.getSkinMap();
            String s_click_back;
            if (skinMapJson != null) {
                s_click_back = skinMapJson.getCommon().getAudio().getReturnX();
                SoundPoolManager.getInstance().performClick(s_click_back, soundID_back);
            } else {
                SoundPoolManager.getInstance().playSound(soundID_back);
            }
        }
    }

    public void playNextSound() {
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SkinMapJson skinMapJson = SkinManager.getSkinMap();
            String click_path;
            if (skinMapJson != null) {
                click_path = skinMapJson.getCommon().getAudio().getNext();
                SoundPoolManager.getInstance().performClick(click_path, soundID_next);
            } else {
                SoundPoolManager.getInstance().playSound(soundID_next);
            }
        }
    }

    public void playQueRightSound() {
        // Uses the common answer-right sound, falling back to the correct resource.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SkinMapJson skinMapJson = SkinManager.getSkinMap();
            String quesRightPath;
            if (skinMapJson != null) {
                quesRightPath = skinMapJson.getCommon().getAudio().getQuesRight();
                SoundPoolManager.getInstance().performClick(quesRightPath, soundID_right);
            } else {
                SoundPoolManager.getInstance().playSound(soundID_right);
            }
        }
    }

    public void releaseSoundPool() {
        // Frees the pool and the samples loaded into it; the singleton keeps its reference to this
        // pool.
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }

    public void playQueWrongSound() {
        // Uses the common answer-wrong sound, falling back to the worry resource.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SkinMapJson skinMapJson = SkinManager.getSkinMap();
            String quesRightPath;
            if (skinMapJson != null) {
                quesRightPath = skinMapJson.getCommon().getAudio().getQuesWrong();
                SoundPoolManager.getInstance().performClick(quesRightPath, soundID_wrong);
            } else {
                SoundPoolManager.getInstance().playSound(soundID_wrong);
            }
        }
    }

    public void playCertSound(int certLevel) {
        // Only levels 0, 3, 4 and 5 have a sound, and any other level plays nothing. This method
        // skips the sound switch, uses bundled resources only, and goes through playSound2 so
        // stopCertSound can stop it.
        switch (certLevel) {
            case 0:
                SoundPoolManager.getInstance().playSound2(soundID_cer0);
                break;
            case 3:
                SoundPoolManager.getInstance().playSound2(soundID_cer3);
                break;
            case 4:
                SoundPoolManager.getInstance().playSound2(soundID_cer4);
                break;
            case 5:
                SoundPoolManager.getInstance().playSound2(soundID_cer5);
        }
    }


    public void stopCertSound() {
        // Stops only the most recent certificate sound, through the recorded streamId.
        SoundPoolManager.getInstance().stopSound();
    }

}
