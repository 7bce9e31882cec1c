/*
 * Records 16 kHz mono 16-bit microphone audio through one shared instance. Raw PCM goes into a
 * .wav-named cache file, and the RIFF/WAVE header is added only when recording stops.
 * startRecording opens the output stream and the AudioRecord, then submits writePcmToFile to a
 * single-thread executor, which appends little-endian bytes while isRecording stays true.
 * pauseRecording and stopRecording clear that flag, stop capture and flush, sync and close the
 * stream; stopRecording then writes header plus PCM to a temp file and renames it over the
 * original. Elapsed milliseconds accumulate across these calls, and outcomes are reported through
 * the optional RecordingCallback.
 */
package com.valnevex.platform.utils;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.valnevex.platform.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioRecorderUtil {
    private static final String TAG = "AudioRecorderUtil3";
    /**
     * These three settings must agree with generateCorrectWavHeader, which writes one channel, 2
     * bytes per sample and this same rate into the header.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Standard PCM WAV header length: 12 bytes of RIFF chunk, 24 bytes of fmt chunk and the 8-byte
     * data chunk header.
     */
    private static final int WAV_HEADER_SIZE = 44;
    private static final String WAV_HEADER_FLAG = "RIFF";

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile AudioRecorderUtil instance;
    /**
     * Size in bytes, twice the platform minimum; writePcmToFile halves it to get a count of 16-bit
     * samples.
     */
    private final int bufferSize;
    private AudioRecord audioRecord;
    /**
     * Read by the executor thread as its loop condition, so clearing it ends the writer loop after
     * its current read returns.
     */
    private boolean isRecording = false;
    private boolean isPaused = false;
    private FileOutputStream pcmOutputStream; // PCM输出流
    private String audioFilePath;
    private RecordingCallback recordingCallback;
    /**
     * startTime, pauseTime and totalRecordTime hold wall-clock milliseconds used to sum the
     * recorded duration.
     */
    private long startTime;
    private long pauseTime = 0;
    private long totalRecordTime = 0;
    private ExecutorService recordExecutor;

    /**
     * Throws when no application context exists, so the first getInstance call fails instead of
     * producing an instance with no cache directory.
     */
    private AudioRecorderUtil() {
        if (MyApplication.getContext() == null) {
            Log.e(TAG, "初始化失败：MyApplication.getContext() 返回null");
            throw new RuntimeException("AudioRecorderUtil初始化失败：上下文为空");
        }
        initNewAudioFile();
        // For example, if the minimum is 1280 bytes, bufferSize is 2560, so each read asks for
        // 1280 samples, which is 80 ms of audio at 16 kHz.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT) * 2;
        recordExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Builds a fresh timestamped path in the external cache directory and zeroes timing and pause
     * state; audioFilePath stays null when no cache directory is available, which startRecording
     * checks before opening anything.
     */
    private void initNewAudioFile() {
        File cacheDir = MyApplication.getContext().getExternalCacheDir();
        if (cacheDir == null || !cacheDir.exists()) {
            Log.e(TAG, "缓存目录无效：cacheDir=" + cacheDir);
            cacheDir = MyApplication.getContext().getExternalCacheDir();
            if (cacheDir == null) {
                Log.e(TAG, "外部缓存目录也无效，文件无法生成");
                audioFilePath = null;
                return;
            }
        }
        // The millisecond field keeps two calls made within the same second from producing the
        // same file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault());
        String timestamp = sdf.format(new Date());
        File audioFile = new File(cacheDir, "recording_" + timestamp + ".wav"); // 直接生成wav后缀
        audioFilePath = audioFile.getAbsolutePath();
        Log.e(TAG, "初始化新音频文件路径：" + audioFilePath);
        Log.e(TAG, "缓存目录可写：" + cacheDir.canWrite() + "，剩余空间：" + (cacheDir.getFreeSpace() / 1024 / 1024) + "MB");

        totalRecordTime = 0;
        pauseTime = 0;
        startTime = 0;
        isPaused = false;
    }

    /**
     * Only the first caller to find instance null inside the lock constructs it; later calls
     * return the same object without locking.
     */
    public static AudioRecorderUtil getInstance() {
        if (instance == null) {
            synchronized (AudioRecorderUtil.class) {
                if (instance == null) {
                    instance = new AudioRecorderUtil();
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public boolean startRecording(RecordingCallback callback) {
        initNewAudioFile(); // 无论是否是上次同一文件，都生成新文件
        if (isRecording) {
            Log.e(TAG, "正在录制中，无需重复调用start");
            return false;
        }
        this.recordingCallback = callback;
        if (audioFilePath == null) {
            Log.e(TAG, "录制启动失败：文件路径无效");
            if (recordingCallback != null) {
                recordingCallback.onError("录制启动失败：文件路径无效");
            }
            return false;
        }
        // An AudioRecord that is still initialized, as after pause or stop, which only call
        // stop(), is reused; a new one is built only when none exists or the previous one is
        // unusable.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE,
                    CHANNEL_CONFIG,
                    AUDIO_FORMAT,
                    bufferSize
            );
            // A failed construction shows up as a state rather than an exception;
            // releaseAudioResource then clears the record, the stream and the executor.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                String errorMsg = "录音初始化失败：检查权限或麦克风";
                Log.e(TAG, errorMsg);
                if (recordingCallback != null) {
                    recordingCallback.onError(errorMsg);
                }
                releaseAudioResource();
                return false;
            }
        }
        File pcmFile = new File(audioFilePath); // 文件路径直接是wav，但写入的是PCM数据
        try {
            File parentDir = pcmFile.getParentFile();
            if (!parentDir.exists() && !parentDir.mkdirs()) {
                String errorMsg = "录制启动失败：无法创建父目录";
                if (recordingCallback != null) {
                    recordingCallback.onError(errorMsg);
                }
                return false;
            }
            if (pcmOutputStream != null) {
                pcmOutputStream.close();
            }
            // The false flag truncates, so the file holds only samples from this session.
            pcmOutputStream = new FileOutputStream(pcmFile, false); // PCM输出流
            Log.e(TAG, "打开PCM输出流：模式=覆盖（新文件），路径=" + audioFilePath);
            // Capture starts and isRecording is set before the writer is submitted, because the
            // writer loop exits at once if it sees the flag still false.
            audioRecord.startRecording();
            isRecording = true;
            isPaused = false;
            startTime = System.currentTimeMillis();
            // The writer is only submitted while the executor is live; releaseAudioResource shuts
            // it down and reset creates a new one.
            if (!recordExecutor.isShutdown()) {
                recordExecutor.submit(this::writePcmToFile);
            }
            Log.e(TAG, "开始新录制：仅存储PCM数据，stop时生成WAV头");
            if (recordingCallback != null) {
                recordingCallback.onStart();
            }
            pauseTime = 0;
            return true;
        } catch (Exception e) {
            String errorMsg = "录制启动失败：" + e.getMessage();
            Log.e(TAG, errorMsg, e);
            if (recordingCallback != null) {
                recordingCallback.onError(errorMsg);
            }
            releaseAudioResource();
            return false;
        }
    }

    /**
     * Runs on the executor thread and loops until isRecording is cleared, a read returns zero or a
     * negative error code, or a write throws.
     */
    private void writePcmToFile() {
        short[] buffer = new short[bufferSize / 2];
        long totalWrite = 0;
        while (isRecording) {
            int readSize = audioRecord.read(buffer, 0, buffer.length);
            if (readSize <= 0) {
                String errorMsg = getReadErrorMsg(readSize);
                Log.e(TAG, "PCM采集中断：" + errorMsg);
                if (recordingCallback != null) {
                    recordingCallback.onError("录音中断：" + errorMsg);
                }
                break;
            }
            // Each sample is split low byte first, the little-endian order WAV data uses: 0x1234
            // becomes 0x34, 0x12, and -1 becomes 0xFF, 0xFF because the mask drops sign extension.
            byte[] pcmData = new byte[readSize * 2];
            for (int i = 0; i < readSize; i++) {
                pcmData[i * 2] = (byte) (buffer[i] & 0xFF);
                pcmData[i * 2 + 1] = (byte) ((buffer[i] >> 8) & 0xFF);
            }
            // Silent buffers are only logged; they are still written to the file.
            if (isAllZero(pcmData)) {
                Log.e(TAG, "采集到静音数据：可能麦克风被遮挡");
            }
            try {
                if (pcmOutputStream != null) {
                    pcmOutputStream.write(pcmData);
                    totalWrite += pcmData.length;
                    Log.e(TAG, "单次写入PCM：" + pcmData.length + "字节，累计：" + totalWrite + "字节");
                }
            } catch (IOException e) {
                String errorMsg = "PCM写入失败：" + e.getMessage();
                Log.e(TAG, errorMsg, e);
                if (recordingCallback != null) {
                    recordingCallback.onError(errorMsg);
                }
                // Calling stopRecording here, on the writer thread, closes the stream and builds
                // the WAV from the bytes written so far.
                stopRecording();
                break;
            }
        }
        Log.e(TAG, "PCM写入线程结束，累计写入：" + totalWrite + "字节");
    }

    /**
     * Returns true for an empty array, but the caller only passes arrays of at least two bytes
     * because readSize is positive.
     */
    private boolean isAllZero(byte[] data) {
        for (byte b : data) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the negative AudioRecord error codes and zero to messages; any other value falls
     * through to the default with the raw code appended.
     */
    private String getReadErrorMsg(int errorCode) {
        switch (errorCode) {
            case AudioRecord.ERROR_INVALID_OPERATION:
                return "无效操作（未初始化）";
            case AudioRecord.ERROR_BAD_VALUE:
                return "参数错误（缓存区无效）";
            case AudioRecord.ERROR:
                return "通用错误（麦克风故障）";
            case AudioRecord.ERROR_DEAD_OBJECT:
                return "AudioRecord被系统回收";
            case 0:
                return "临时静音（0样本）";
            default:
                return "未知错误：" + errorCode;
        }
    }

    /**
     * Adds the current segment to totalRecordTime, for example start at 1000 ms and pause at 4000
     * ms gives 3000, then stops capture and closes the stream while leaving isPaused true so
     * stopRecording can still finish the file.
     */
    public boolean pauseRecording() {
        if (!isRecording || isPaused) {
            Log.e(TAG, "无法暂停：状态（录制中=" + isRecording + "，已暂停=" + isPaused + "）");
            return false;
        }

        try {
            pauseTime = System.currentTimeMillis();
            totalRecordTime += (pauseTime - startTime);
            // The flag is cleared before stop() and close() so the writer loop ends; the writer
            // also checks pcmOutputStream for null before each write.
            isRecording = false;
            isPaused = true;

            if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
                Log.e(TAG, "暂停录制：累计时长=" + totalRecordTime + "ms");
            }
            if (pcmOutputStream != null) {
                pcmOutputStream.flush();
                pcmOutputStream.getFD().sync();
                pcmOutputStream.close();
                pcmOutputStream = null;
                Log.e(TAG, "暂停时关闭PCM流");
            }

            if (recordingCallback != null) {
                recordingCallback.onPause();
            }
            return true;
        } catch (Exception e) {
            String errorMsg = "暂停失败：" + e.getMessage();
            Log.e(TAG, errorMsg, e);
            if (recordingCallback != null) {
                recordingCallback.onError(errorMsg);
            }
            return false;
        }
    }

    /**
     * Returns the absolute path of the finished WAV file, or null when there was nothing to stop
     * or any step failed.
     */
    public String stopRecording() {
        if (!isRecording && !isPaused) {
            Log.e(TAG, "无法停止：无录制任务");
            return null;
        }
        String pcmPath = null;
        File pcmFile = new File(audioFilePath);
        try {
            // With start at 1000 ms, pause at 4000 ms and stop at 6000 ms, this branch adds 6000 -
            // 4000, making the total 5000; while recording, start 1000 and stop 3500 add 2500.
            if (isPaused && pauseTime > 0) {
                totalRecordTime += (System.currentTimeMillis() - pauseTime);
            } else if (isRecording) {
                totalRecordTime += (System.currentTimeMillis() - startTime);
            }

            if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
                Log.e(TAG, "停止录音采集，总时长=" + totalRecordTime + "ms");
            }
            // 停止录制前，确保PCM数据写入磁盘
            if (pcmOutputStream != null) {
                pcmOutputStream.flush(); // 强制刷数据
                pcmOutputStream.getFD().sync(); // 同步磁盘
                pcmOutputStream.close();
                pcmOutputStream = null;
                Log.e(TAG, "PCM流已关闭，数据刷盘完成");
            }

            if (!pcmFile.exists()) {
                throw new IOException("PCM数据文件不存在");
            }
            // This length is the PCM payload only; the header is not yet part of the file.
            long pcmSize = pcmFile.length();
            if (pcmSize <= 0) {
                throw new IOException("无有效PCM数据（大小=" + pcmSize + "字节）");
            }

            // The header and then the PCM, copied in 1 KB chunks, go into a temp file in the same
            // directory, which then replaces the original at the same path.
            ByteBuffer wavHeader = generateCorrectWavHeader(pcmSize);
            File tempFile = new File(pcmFile.getParent(), "temp_final_" + System.currentTimeMillis() + ".wav");

            //临时文件写入逻辑
            try (FileOutputStream tempFos = new FileOutputStream(tempFile);
                 FileInputStream pcmFis = new FileInputStream(pcmFile)) {
                tempFos.write(wavHeader.array());
                byte[] buffer = new byte[1024];
                int readLen;
                while ((readLen = pcmFis.read(buffer)) != -1) {
                    tempFos.write(buffer, 0, readLen);
                }
                tempFos.flush(); // 确保临时文件数据刷盘
                tempFos.getFD().sync();
            }

            // 确保原PCM文件被替换为WAV文件
            if (pcmFile.delete() && tempFile.renameTo(pcmFile)) {
                pcmPath = pcmFile.getAbsolutePath();
                Log.e(TAG, "生成可播放WAV成功：路径=" + pcmPath + "，大小=" + pcmFile.length() + "字节");
                if (recordingCallback != null) {
                    recordingCallback.onStop(pcmPath);
                }
            } else {
                throw new IOException("文件替换失败，临时文件路径=" + tempFile.getAbsolutePath());
            }
        } catch (Exception e) {
            // Missing files, empty PCM data and copy or rename failures all end here, reported
            // through onError, and the method returns null.
            String errorMsg = "停止录制失败：" + e.getMessage();
            Log.e(TAG, errorMsg, e);
            if (recordingCallback != null) {
                recordingCallback.onError(errorMsg);
            }
            pcmPath = null;
            File tempFile = new File(pcmFile.getParent(), "temp_final_" + System.currentTimeMillis() + ".wav");
            if (tempFile.exists()) {
                tempFile.delete();
            }
        } finally {
            // State is cleared whatever the outcome, so a later startRecording is not refused; the
            // AudioRecord and executor are kept for reuse.
            isRecording = false;
            isPaused = false;
            pauseTime = 0;
            Log.e(TAG, "stopRecording完成，状态重置为「无录制」");
        }
        return pcmPath;
    }

    /**
     * All fields are little-endian. For 32000 bytes of PCM (one second), the RIFF size is 44 +
     * 32000 - 8 = 32036, the byte rate is 16000 × 2 × 1 = 32000, and the block align is 2. The int
     * casts wrap for PCM longer than Integer.MAX_VALUE bytes, about 18.6 hours at this rate.
     */
    private ByteBuffer generateCorrectWavHeader(long pcmDataLen) {
        ByteBuffer header = ByteBuffer.allocate(WAV_HEADER_SIZE);
        header.order(ByteOrder.LITTLE_ENDIAN);
        header.put(WAV_HEADER_FLAG.getBytes());
        header.putInt((int) (WAV_HEADER_SIZE + pcmDataLen - 8));
        header.put("WAVE".getBytes());
        header.put("fmt ".getBytes());
        header.putInt(16);
        // The first short is audio format 1 (linear PCM) and the second is the channel count.
        header.putShort((short) 1);
        header.putShort((short) 1);
        header.putInt(SAMPLE_RATE);
        header.putInt(SAMPLE_RATE * 2 * 1);
        header.putShort((short) (1 * 2));
        header.putShort((short) 16);
        header.put("data".getBytes());
        header.putInt((int) pcmDataLen);
        return header;
    }

    /**
     * The AudioRecord is released only if it initialized, and every field is nulled, so the next
     * startRecording builds a new recorder and reset must supply a new executor.
     */
    private void releaseAudioResource() {
        if (audioRecord != null) {
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
            }
            audioRecord = null;
            Log.e(TAG, "释放资源：AudioRecord");
        }
        if (pcmOutputStream != null) {
            try {
                pcmOutputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "释放流失败", e);
            }
            pcmOutputStream = null;
            Log.e(TAG, "释放资源：PCM输出流");
        }
        if (recordExecutor != null && !recordExecutor.isShutdown()) {
            recordExecutor.shutdown();
            recordExecutor = null;
            Log.e(TAG, "释放资源：录音线程池");
        }
    }

    /**
     * Stops any active or paused recording, releases every resource, then prepares a new file path
     * and executor and drops the callback, leaving the singleton ready for a fresh startRecording.
     */
    public void reset() {
        Log.e(TAG, "调用reset()，当前文件路径=" + audioFilePath);
        if (isRecording || isPaused) {
            stopRecording();
        }
        releaseAudioResource();
        initNewAudioFile();
        if (recordExecutor == null || recordExecutor.isShutdown()) {
            recordExecutor = Executors.newSingleThreadExecutor();
        }
        recordingCallback = null;
        Log.e(TAG, "重置完成：新文件路径=" + audioFilePath);
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    /**
     * Methods run on the calling thread; onError and onStop can also arrive from the executor
     * thread through writePcmToFile.
     */
    public interface RecordingCallback {
        void onStart();

        void onStop(String audioPath);

        void onPause();

        void onResume();

        void onError(String errorMsg);
    }

    /**
     * Milliseconds summed over recorded segments; initNewAudioFile resets it, so it is zero again
     * after any startRecording or reset call.
     */
    public long getTotalRecordTime() {
        return totalRecordTime;
    }
}
