/*
 * Records microphone audio into an AAC-encoded MPEG-4 file through one shared instance.
 * getInstance(dir, name) creates the instance with a directory and sets the file name, then
 * prepareAudio starts a new MediaRecorder and calls the listener. While recording, getVoiceLevel
 * maps the peak amplitude to a level. release ends recording, and cancel also deletes the file.
 */
package com.example.baselibrary.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class AudioManager {
    // 单例模式
    private static AudioManager mInstance;
    // 录音类
    private MediaRecorder mMediaRecorder;
    // 保存录音文件的目录
    private String mDir;
    // 指定录音文件的名字
    private String mAudioName;
    private String mCurrFilePath;
    /**
     * True only between a successful start in prepareAudio and the next release; getVoiceLevel
     * reads the recorder only while it is set.
     */
    private boolean isPrepared;

    public boolean isPrepared() {
        return isPrepared;
    }

    private AudioManager(String dir) {
        mDir = dir;
    }

    public String getCurrFilePath() {
        return mCurrFilePath;
    }

    private AudioStateListener mListener;

    public void setOnAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    private void setAudioName(String audioName) {
        mAudioName = audioName;
    }

    // 单例模式
    public static AudioManager getInstance(String dir, String audioName) {
        // The directory is fixed by the first call; later calls ignore their dir and only replace
        // the file name.
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager(dir);
                }
            }
        }
        mInstance.setAudioName(audioName);
        return mInstance;

    }

    public static AudioManager getInstance() {
        return mInstance != null ? mInstance : null;
    }

    // 回调准备结束
    public interface AudioStateListener {
        void wellPrepared();
    }

    // 准备
    public void prepareAudio() {
        isPrepared = false;
        File dir = new File(mDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The name is exactly the one last given to getInstance, so preparing twice with the same
        // name overwrites the earlier file.
        String fileName = generateFileName();
        File file = new File(dir, fileName);
        mCurrFilePath = file.getAbsolutePath();


        mMediaRecorder = new MediaRecorder();
        // 设置输出文件
        mMediaRecorder.setOutputFile(file.getAbsolutePath());
        // 设置麦克风
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置输出文件的格式
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // 输出音频编码
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // On IOException the recorder is released and cleared so that release skips it later, and
        // isPrepared stays false.
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // 准备结束
            isPrepared = true;

        } catch (IOException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        // 回调接口
        if (mListener != null) {
            // This runs whether or not recording started, so the listener has to check isPrepared.
            mListener.wellPrepared();
        }

    }

    private String generateFileName() {
        return mAudioName;
    }

    /**
     * 获得音量大小
     *
     * @param level 音量几级（等级自定义）
     */
    public int getVoiceLevel(int level) {
        // Maps amplitude onto 1..level: with level 7 and amplitude 32767, 7*32767/32768 = 6, plus
        // 1 gives 7; amplitude 0 gives 1.
        if (isPrepared) {
            // mMediaRecorder.getMaxAmplitude 范围 1 ~ 32767
            return level * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
        }
        return 1;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mMediaRecorder != null) {
            try {
                // stop throws if no valid data was recorded yet; catching it still lets the
                // recorder be released.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isPrepared = false;
    }

    /**
     * 取消录音，并把文件删掉
     */
    public void cancel() {
        // Releasing first stops the recorder writing before its file is deleted.
        release();
        if (mCurrFilePath != null) {
            File file = new File(mCurrFilePath);
            file.delete();
            mCurrFilePath = null;
        }
    }


}
