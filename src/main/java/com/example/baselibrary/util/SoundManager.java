/*
 * Plays one sound at a time from a URL through one shared MediaPlayer. Each playWithCompListener
 * call releases the current player, builds a new one, and starts it once asynchronous preparation
 * completes. The stop, position and isPlaying methods act on that current player. getDuration is
 * separate: it prepares its own player and hands it only to the caller's listeners.
 */
package com.example.baselibrary.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

public class SoundManager {

    String TAG = getClass().getSimpleName();
    private static SoundManager sPlayerManager;
    /**
     * Replaced by a new player on every play call and set to null by release; the other methods
     * check for null first.
     */
    private MediaPlayer mPlayer = new MediaPlayer();

    private SoundManager() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
    }

    /**
     * Double-checked creation: the class lock is taken only while no instance exists yet.
     */
    public static SoundManager getInstance() {
        if (sPlayerManager == null) {
            synchronized (SoundManager.class) {
                if (sPlayerManager == null) {
                    sPlayerManager = new SoundManager();
                }
            }
        }
        return sPlayerManager;
    }


    public void play(String soundUrl, Context context) {
        playWithCompListener(soundUrl, null, context);
    }

    /**
     * The new player is never stored here, so the duration can be read only from the player given
     * to onPrepared, and the caller owns it afterwards. If the source cannot be set, no listener
     * is ever called.
     */
    public static void getDuration(String soundUrl,
                                   MediaPlayer.OnPreparedListener onPreparedListener,
                                   MediaPlayer.OnErrorListener onErrorListener) {
        final MediaPlayer mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(soundUrl);
            Log.d("TAG", "   ");
            Log.d("TAG", "getDuration的 Url: --->" + soundUrl);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mPlayer.setOnPreparedListener(onPreparedListener);
        mPlayer.setOnErrorListener(onErrorListener);
        mPlayer.prepareAsync();
    }

    public void playWithCompListener(String soundUrl, MediaPlayer.OnCompletionListener listener, Context context) {

        // The previous player is released first, which also silences it.
        release();
        mPlayer = new MediaPlayer();
        if (mPlayer == null) {
            Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("TAG", "playWithCompListener: ---> soundUrl： " + soundUrl);
        mPlayer.reset();
        try {
            // If the source cannot be set, the method returns with a new but unprepared player,
            // and nothing plays.
            mPlayer.setDataSource(soundUrl);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        if (listener != null) {
            mPlayer.setOnCompletionListener(listener);
        }
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Starting in onPrepared is required because prepareAsync returns before the
                // player is ready.
                mediaPlayer.start();
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                Log.d(TAG, "音频播放错误: --->"
                        + mediaPlayer.getDuration()
                        + " , "
                        + i
                        + " , "
                        + i1);
                Toast.makeText(context, "音频出错", Toast.LENGTH_SHORT).show();
                mediaPlayer.reset();
                // Returning false makes MediaPlayer also call the completion listener, so callers
                // waiting for completion are still told.
                return false;
            }
        });

        mPlayer.prepareAsync();
    }

    public void playWithCompListener(String soundUrl,
                                     MediaPlayer.OnCompletionListener listener,
                                     MediaPlayer.OnErrorListener errorListener,
                                     Context context) {

        release();
        mPlayer = new MediaPlayer();
        if (mPlayer == null) {
            Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("TAG", "playWithCompListener: ---> soundUrl： " + soundUrl);
        mPlayer.reset();
        try {
            mPlayer.setDataSource(soundUrl);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        if (listener != null) {
            mPlayer.setOnCompletionListener(listener);
        }
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        // The caller's error listener replaces the toast-and-reset handling of the other overload.
        mPlayer.setOnErrorListener(errorListener);
        mPlayer.prepareAsync();
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void stopSoundNoCompletion() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            // stop does not fire the completion listener, so callers waiting for completion are
            // not told.
            mPlayer.stop();
            Log.d(TAG, "stopSoundNoCompletion: --->");
        }
    }

    public void stopSoundWithCompletion() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            // Seeking to the end instead of stopping lets playback finish normally so that any
            // completion listener can run.
            mPlayer.seekTo(mPlayer.getDuration());
            Log.d(TAG, "stopSoundWithCompletion: --->" + mPlayer.getCurrentPosition());
        }

    }

    public long getCurrPosition() {
        if (mPlayer != null) {
            // In milliseconds; 0 once the player has been released.
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }


    public void release() {
        if (mPlayer != null) {
            // After this, isPlaying is false and getCurrPosition returns 0 until the next play
            // call.
            mPlayer.release();
            mPlayer = null;
        }
    }

}
