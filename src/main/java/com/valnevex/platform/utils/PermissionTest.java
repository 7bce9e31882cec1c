/*
 * Checks camera and microphone access by actually opening the device and treating any exception as
 * a missing permission.
 */
package com.valnevex.platform.utils;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class PermissionTest {

    /**
     * 判断权限集合
     */
    public static boolean isCameraPermission() {
        try {
            //检测是否有相机权限
            Camera mCamera = Camera.open();
            // Releasing at once frees the camera for the real user; a null from open() lands in
            // the catch and yields false.
            mCamera.release();
            return true;//有相机权限
        } catch (Exception e) {
            return false;//没有相机权限
        }

    }
    public static boolean isVoicePermission() {
        try {
            //检测是否有麦克风权限
            int bufferSize = AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // Opens a 22050 Hz mono 16-bit recorder with the minimum buffer size; a denied
            // permission shows up as an exception or as a recorder that never starts.
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            // If recording did not start, the state stays STOPPED, and that is read as no
            // microphone access.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                return false;//没有麦克风权限
            }
            audioRecord.release();
            return true;//有麦克风麦克风权限
        } catch (Exception e){
            return false;//没有麦克风权限
    }
    }
}
