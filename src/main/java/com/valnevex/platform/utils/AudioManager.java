/*
 * Records microphone audio into one MPEG-4/AAC file per prepareAudio call, through a process-wide
 * instance. The directory is fixed by the first getInstance call, and each later call only
 * replaces the file name. prepareAudio tears down any running recorder, creates the directory,
 * starts a new MediaRecorder on dir/name and notifies AudioStateListener. getVoiceLevel maps the
 * recorder's peak amplitude to a level while recording; release stops recording and keeps the
 * file, while cancel stops it and deletes the file.
 */
package com.valnevex.platform.utils;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * AudioManager 用于管理音频录制功能。
 * 采用单例模式，提供录制准备、开始、停止等核心功能。
 */
public class AudioManager {

    private MediaRecorder mMediaRecorder; // 媒体录音机实例
    private String mDir; // 录音文件存储目录
    private String mCurrFilePath; // 当前录音文件完整路径
    private static AudioManager mInstance; // 单例实例
    /**
     * Set only after prepare and start both succeed, and cleared by release; getVoiceLevel and
     * prepareAudio depend on it.
     */
    private boolean isPrepared; // 录音准备状态标志

    /**
     * 检查录音机是否已准备好。
     * @return true 如果录音机已准备，否则 false。
     */
    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * 私有构造函数，通过单例模式获取 AudioManager 实例。
     * @param dir 录音文件的存储目录。
     */
    private AudioManager(String dir) {
        mDir = dir;
    }

    /**
     * 获取当前录音文件的完整路径。
     * @return 录音文件路径。
     */
    public String getCurrFilePath() {
        return mCurrFilePath;
    }

    private AudioStateListener mListener; // 音频状态监听器

    /**
     * 设置音频状态监听器。
     * @param listener 监听器实例。
     */
    public void setOnAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    /**
     * 音频状态监听器接口，定义录音准备完成时的回调方法。
     */
    public interface AudioStateListener {
        /**
         * 录音准备就绪时的回调。
         */
        void wellPrepared();
    }

    private String mAudioName; // 音频文件的名称

    /**
     * 设置音频文件的名称。
     * @param audioName 音频文件名。
     */
    private void setAudioName(String audioName) {
        this.mAudioName = audioName;
    }

    /**
     * 获取 AudioManager 的单例实例。
     * @param dir 录音文件的存储目录。
     * @param oid_name 音频文件名。
     * @return AudioManager 实例。
     */
    public static AudioManager getInstance(String dir, String oid_name) {
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    // dir is used only when the instance is first created; later calls with
                    // another directory keep the first one.
                    mInstance = new AudioManager(dir);
                }
            }
        }
        // 设置或更新音频文件的名称
        mInstance.setAudioName(oid_name);
        return mInstance;
    }

    /**
     * 准备录音。
     * 如果录音机已准备，则先释放资源。
     * 创建录音目录，初始化 MediaRecorder，并开始录音。
     */
    public void prepareAudio() {

        if (isPrepared) {
            // A recording still running is stopped and released first, so only one MediaRecorder
            // is active at a time.
            release();
        }

        File dir = new File(mDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The file name is whatever the last getInstance call passed, so reusing a name overwrites
        // that earlier recording.
        String fileName = generateFileName();

        File file = new File(dir, fileName);
        Log.d("TAG", "prepareAudio: --->" + file.getAbsolutePath());
        mCurrFilePath = file.getAbsolutePath();

        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setOutputFile(file.getAbsolutePath());//设置输出文件的路径
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 使用手机自带麦克风
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//语音格式

        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // If prepare or start throws IOException, the flag stays false; wellPrepared below is
            // still called in that case.
            isPrepared = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (mListener != null) {
            mListener.wellPrepared();
        }
    }

    /**
     * 生成录音文件名。
     * @return 生成的文件名。
     */
    private String generateFileName() {
        return mAudioName;
    }

    private static final int MAX_VOICE_SPEED = 32768; // 最大录音振幅，用于计算音量

    /**
     * 获取当前录音的音量等级。
     * @param level 最大音量等级。
     * @return 当前音量等级。
     */
    public int getVoiceLevel(int level) {

        if (isPrepared) {
            // getMaxAmplitude returns 0 to 32767, so the result runs from 1 to level. For example,
            // level 7 with amplitude 16384 gives 7 × 16384 / 32768 + 1 = 4.
            return level * mMediaRecorder.getMaxAmplitude() / MAX_VOICE_SPEED + 1;
        }

        // Level 1 is the floor reported whenever no recording is running.
        return 1;
    }

    /**
     * 释放录音资源。
     * 停止录音，释放 MediaRecorder，并将准备状态设置为未准备。
     */
    public void release() {

        if (mMediaRecorder != null) {
            // stop must come before release; mMediaRecorder is set to null so later calls to
            // release or cancel skip this block.
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

        isPrepared = false;
    }

    /**
     * 取消录音。
     * 释放录音资源，并删除当前录音文件。
     */
    public void cancel() {
        if (mMediaRecorder != null) {
            release();
        }

        // The path is cleared after deletion, so a second cancel does nothing, and getCurrFilePath
        // returns null until the next prepareAudio.
        if (mCurrFilePath != null) {
            File file = new File(mCurrFilePath);
            file.delete();
            mCurrFilePath = null;
        }
    }

}
