/*
 * Plays app audio through two static MediaPlayer instances: one reused for short sounds started by
 * the playSound overloads, and one that loops background music. Each playSound call resets the
 * shared player, sets the source and listeners, and then prepares asynchronously. Playback starts
 * from the prepared callback, so a new sound always cuts off the previous one. A static
 * StopListener is notified when a sound ends through the default completion listener, when
 * stopSoundWithCompletion runs, or when another StopListener sound replaces it. Background music
 * is skipped while the preference read by isMainMusicOff is true, and both players live until
 * releaseAllMediaPlayer frees them.
 */
package com.valnevex.platform.utils.mediaplayer;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.TimeParse;
import com.valnevex.platform.utils.skin.SkinManager;

import java.io.IOException;

public class MediaPlayerManager {
    /**
     * Shared by every playSound overload and created lazily on first use. It is recreated after
     * releaseAllMediaPlayer sets it to null.
     */
    private static MediaPlayer commonMediaPlayer;
    /**
     * Looping background-music player, replaced by playMainSound and only stopped, not released,
     * by stopMainSound.
     */
    private static MediaPlayer mainMediaPlayer;
    public static final int MainSoundId = R.raw.main;//app主程序背景音乐

    /**
     * Cache of the stored preference, overwritten on each isMainMusicOff() call, so the stored
     * value wins over this initial true.
     */
    private static boolean isMainMusicOff = true;//用户是否设置了关闭背景音乐

    public static boolean isMainMusicOff() {
        // When nothing is stored under BG_MUSIC, the default true means the music counts as off.
        boolean off = (Boolean) SPHelper.get(MyApplication.application, "CONFIG_INFO", "BG_MUSIC", true);
        MediaPlayerManager.isMainMusicOff = off;
        return MediaPlayerManager.isMainMusicOff;
    }

    public static void setIsMainMusicOff(boolean isMainMusicOff) {
        MediaPlayerManager.isMainMusicOff = isMainMusicOff;
        // Persists the flag so that later isMainMusicOff() calls, which reread the preference, see
        // it.
        SPHelper.put(MyApplication.application, "CONFIG_INFO", "BG_MUSIC", isMainMusicOff);
    }

    /**
     * 播放一段音频
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        Log.d("TAG", "playSound: ---> 一段音频：" + path);
        if (commonMediaPlayer == null) {
            commonMediaPlayer = new MediaPlayer();
        }
        // reset() returns the player to the idle state that setDataSource requires, and drops
        // whatever sound was playing.
        commonMediaPlayer.reset();

        try {
            // An IOException is only printed. The player then stays idle, so prepareAsync below
            // throws IllegalStateException and its catch shows the toast.
            commonMediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (onCompletionListener != null) {
            commonMediaPlayer.setOnCompletionListener(onCompletionListener);
        } else {
            // Without a caller listener, completion is reported to the static StopListener, if one
            // is set.
            commonMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer player)
                {
                    if (mStopListener != null) {
                        mStopListener.onStop();
                    }
                }
            });
        }

        commonMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer player)
            {
                // Playback begins only here, after asynchronous preparation, so playSound returns
                // before any audio starts.
                player.start();
            }
        });

        commonMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {//设置播放出错监听
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //播放出错
                Log.d("TAG", "onError: --->" + mp.getDuration() + " , "
                        + what + " , "
                        + extra);
                Toast.makeText(MyApplication.application, "音频出错,播放失败", Toast.LENGTH_LONG).show();
                commonMediaPlayer.reset();// 恢复到初始状态
                // Returning false makes MediaPlayer also call the OnCompletionListener, so the
                // caller's listener or the StopListener still learns that the sound ended.
                return false;
            }
        });

        try {
            commonMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.d("TAG", "playSound: --->音频资源有问题:" + path);
            Toast.makeText(MyApplication.application, "音频资源有问题", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as the path overload, but it reads from the offset and length that the asset file
     * descriptor gives.
     */
    public static void playSound(AssetFileDescriptor path, MediaPlayer.OnCompletionListener onCompletionListener) {
        Log.d("TAG", "playSound: ---> 一段音频：" + path);
        if (commonMediaPlayer == null) {
            commonMediaPlayer = new MediaPlayer();
        }
        commonMediaPlayer.reset();

        try {
            commonMediaPlayer.setDataSource(path.getFileDescriptor(), path.getStartOffset(), path.getLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (onCompletionListener != null) {
            commonMediaPlayer.setOnCompletionListener(onCompletionListener);
        } else {
            commonMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer player)
                {
                    if (mStopListener != null) {
                        mStopListener.onStop();
                    }
                }
            });
        }

        commonMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer player)
            {
                player.start();
            }
        });

        commonMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {//设置播放出错监听
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //播放出错
                Log.d("TAG", "onError: --->" + mp.getDuration() + " , "
                        + what + " , "
                        + extra);
                Toast.makeText(MyApplication.application, "音频出错,播放失败", Toast.LENGTH_LONG).show();
                commonMediaPlayer.reset();// 恢复到初始状态
                return false;
            }
        });

        try {
            commonMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.d("TAG", "playSound: --->音频资源有问题:" + path.toString());
            Toast.makeText(MyApplication.application, "音频资源有问题", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Called when a sound started through playSound(String, StopListener) ends, is replaced, or is
     * ended by stopSoundWithCompletion.
     */
    public interface StopListener {
        void onStop();
    }

    /**
     * Never cleared once set. It keeps receiving onStop for later sounds that use the default
     * completion listener, and it can be called more than once for one sound.
     */
    private static StopListener mStopListener;

    public static void playSound(String path, StopListener stopListener) {
        // The listener being replaced is told its sound is stopping before the shared player is
        // reset for the new sound.
        if (mStopListener != null)
            mStopListener.onStop();
        mStopListener = stopListener;
        // The cast selects the OnCompletionListener overload. A bare null would match both String
        // overloads and not compile.
        playSound(path, (MediaPlayer.OnCompletionListener) null);
    }

    /**
     * 停止播放,并触发StopListener回调
     */
    public static void stopSoundWithCompletion() {
        if (commonMediaPlayer != null && commonMediaPlayer.isPlaying()) {
            // Seeking to the full duration moves playback straight to the end instead of pausing
            // midway.
            commonMediaPlayer.seekTo(commonMediaPlayer.getDuration());//让音频直接播完
            Log.d("TAG", "stopSoundWithCompletion: --->" + commonMediaPlayer.getCurrentPosition());
            // The listener is called here directly rather than waiting for the completion
            // callback.
            if (mStopListener != null) {
                mStopListener.onStop();
            }
        }
    }

    /**
     * 停止播放
     */
    public static void stopSound() {
        if (commonMediaPlayer != null && commonMediaPlayer.isPlaying()) {
            // stop() leaves the player stopped without calling the completion listener, so no
            // StopListener hears of it. The next playSound resets it.
            commonMediaPlayer.stop();
        }
        Log.d("TAG", "stopSound: --->");
    }

    public static long getResDuration(String localUrl) {
        // A temporary player leaves the shared one untouched. prepare() blocks the calling thread
        // until the source has been read.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(localUrl);
            mediaPlayer.prepare();
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }
        // Duration is in milliseconds, widened to long.
        int duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        return duration;
    }

    /**
     * Prepares a throwaway player asynchronously, so the caller does not wait, and shows the
     * length formatted by TimeParse in the label once known. The player is released afterwards;
     * on an error the label keeps its text.
     */
    public static void showResDuration(String url, final TextView label) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Callbacks arrive on the looper of the thread that created the player, or on
                    // the main looper if it has none, so setText runs on the UI thread when this
                    // is called from there.
                    label.setText(TimeParse.timeParse(mp.getDuration()));
                    mp.release();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    // Returning true marks the error as handled, so no completion callback follows
                    // on the already released player.
                    return true;
                }
            });
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // No callback will run after setDataSource fails, so the player is released here.
            player.release();
        }
    }

    /**
     * 获取当前播放进度
     */
    public static long getCurrPosition() {
        // Milliseconds. Returns 0 if nothing has been played since start or since
        // releaseAllMediaPlayer.
        if (commonMediaPlayer != null) {
            return commonMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 获取音频总时长
     */
    public static long getDuration() {
        // Milliseconds of the sound loaded last. Returns 0 while the shared player does not exist.
        if (commonMediaPlayer != null) {
            return commonMediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 音频是否正在播放
     */
    public static boolean soundIsPlaying() {
        if (commonMediaPlayer == null) {
            return false;
        }
        return commonMediaPlayer.isPlaying();
    }

    /**
     * 播放主界面的背景音乐
     */
    public static void playMainSound() {
        // Each call rereads the preference, so a change made with setIsMainMusicOff takes effect
        // on the next call.
        if (isMainMusicOff()) {
            return;
        }
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap != null) {
            // The skin's background-music entry is resolved to a file path and used only if that
            // file exists.
            String skinBgMusic = SkinManager.getRealPath(skinMap.getIndex().getAudio().getBgm());
            if (FileUtil.isExist(skinBgMusic)) {

                // The old player is released before the new one replaces it, which frees its
                // native resources.
                if (mainMediaPlayer != null) {
                    mainMediaPlayer.release();
                    mainMediaPlayer = null;
                }
                mainMediaPlayer = new MediaPlayer();
                try {
                    mainMediaPlayer.setDataSource(skinBgMusic);
                    // Synchronous preparation, so start() below can be called right away.
                    mainMediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (mainMediaPlayer != null) {
                mainMediaPlayer.reset();
            }
            // Without a skin map the bundled raw track is used. MediaPlayer.create returns a
            // player that is already prepared, or null if creation fails.
            mainMediaPlayer = MediaPlayer.create(MyApplication.application, MainSoundId); //重新设置要播放的音频
        }
        // 皮肤音乐文件不存在或创建失败时没有可播放的播放器
        if (mainMediaPlayer == null) {
            return;
        }
        // Looping keeps the music going until stopMainSound or releaseAllMediaPlayer.
        mainMediaPlayer.setLooping(true);
        mainMediaPlayer.start();
    }


    /**
     * 停止播放背景音乐
     */
    public static void stopMainSound() {
        // Stops without releasing. The instance is freed only when playMainSound replaces it or
        // releaseAllMediaPlayer runs.
        if (mainMediaPlayer != null && mainMediaPlayer.isPlaying()) {
            mainMediaPlayer.stop();
        }
    }

    /**
     * 释放所有的MediaPlayer
     */
    public static void releaseAllMediaPlayer() {
        // The fields are set to null so later calls create fresh players and the getters return 0
        // or false.
        if (commonMediaPlayer != null) {
            commonMediaPlayer.release();
            commonMediaPlayer = null;
        }
        if (mainMediaPlayer != null) {
            mainMediaPlayer.release();
            mainMediaPlayer = null;
        }
    }
}
