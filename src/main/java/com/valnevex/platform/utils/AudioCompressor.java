/*
 * Converts a PCM WAV file into a raw ADTS AAC stream in the same directory, on a background
 * AsyncTask, and reports the result through CompressionListener. compressWavToAacAsync creates a
 * CompressionTask, whose onPreExecute fires onStart. Its doInBackground parses the 44-byte header
 * and reads the samples in 8192-byte chunks. For 16-bit input it downmixes stereo to mono and
 * resamples to 16 kHz, then feeds each chunk to a MediaCodec AAC-LC encoder and writes the encoded
 * frames behind ADTS headers. It returns the output path, or null with errorMessage set, and
 * onPostExecute turns that into onSuccess or onFailure; the singleton keeps no state, so each call
 * gets its own task.
 */
package com.valnevex.platform.utils;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * AudioCompressor: 用于将 WAV 音频文件压缩为 AAC 格式。
 *
 * 使用压缩器
 * 获取压缩器实例
 * AudioCompressor compressor = AudioCompressor.getInstance();
 *
 * 异步压缩 WAV 文件
 * compressor.compressWavToAacAsync(mCurrVoicePath, new AudioCompressor.CompressionListener() {
 *         @Override
 *         public void onStart() {
 *             // 压缩开始，可以在这里更新UI状态，例如显示一个加载动画
 *             Log.d("MainActivity", "Compression started.");
 *         }
 *
 *         @Override
 *         public void onSuccess(String m4aFilePath) {
 *             // 压缩成功，可以在这里获取压缩后的文件路径
 *             Log.d("MainActivity", "Compression successful: " + m4aFilePath);
 *             if (compressor.deleteCompressedFile(mCurrVoicePath)) {
 *                 Log.d("MainActivity", "Original WAV file deleted successfully.");
 *             }
 *         }
 *
 *         @Override
 *         public void onFailure(String errorMessage) {
 *             // 压缩失败，显示错误信息
 *             Log.e("MainActivity", "Compression failed: " + errorMessage);
 *         }
 *     });
 *
 * 如果你需要在压缩完成后删除 wav文件,可以调用 `deleteCompressedFile(String filePath)` 方法。
 * 这个方法会删除指定的文件,并返回操作是否成功的结果。调用这个功能时请确保你的原始WAV文件在其他地方不会被使用
 */
public class AudioCompressor {

    /**
     * Log tag shared by the outer class and the task for every message in this file.
     */
    private static final String TAG = "AudioCompressor";

    // 目标 AAC 编码参数
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC; // AAC编码格式
    /**
     * The encoder is always configured for 16 kHz mono; a source WAV at another rate is
     * resampled to it.
     */
    private static final int TARGET_SAMPLE_RATE = 16000;                   // 目标采样率 (Hz) - 16kHz
    /**
     * 128 kbps is passed as KEY_BIT_RATE; the 16 kHz rate and the mono channel count come from the
     * other constant and the createAudioFormat call.
     */
    private static final int TARGET_BIT_RATE = 128000;                     // 目标比特率 (bps) - 128kbps

    /**
     * volatile lets the unsynchronized first check in getInstance see only a fully built instance.
     */
    private static volatile AudioCompressor instance = null;

    /**
     * 私有构造函数,实现单例模式。
     */
    private AudioCompressor() {
    }

    /**
     * 获取 AudioCompressor 的单例实例。
     *
     * @return AudioCompressor 的单例实例。
     */
    public static AudioCompressor getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AudioCompressor.class) {
                if (instance == null) {
                    instance = new AudioCompressor();
                }
            }
        }
        return instance;
    }

    /**
     * 压缩结果回调接口,用于通知调用方压缩状态。
     */
    public interface CompressionListener {
        /**
         * 压缩任务开始时调用。
         */
        void onStart();

        /**
         * 压缩成功时调用。
         *
         * @param m4aFilePath 压缩后生成的文件绝对路径。
         */
        void onSuccess(String m4aFilePath);

        /**
         * 压缩失败时调用。
         *
         * @param errorMessage 失败时的错误信息。
         */
        void onFailure(String errorMessage);
    }

    /**
     * 将WAV音频文件异步压缩为AAC格式。
     *
     * @param wavFilePath 待压缩的WAV文件绝对路径。
     * @param listener    用于接收压缩结果的回调。
     */
    public void compressWavToAacAsync(String wavFilePath, CompressionListener listener) {
        // AsyncTask requires execute to be called on the main thread; on its default serial
        // executor, several requested compressions run one after another.
        CompressionTask task = new CompressionTask(wavFilePath, listener);
        task.execute();
    }

    /**
     * 删除压缩后的文件。
     *
     * @param filePath 待删除的文件的绝对路径。
     * @return 如果文件删除成功返回true,否则返回false。
     */
    public boolean deleteCompressedFile(String filePath) {
        // A null path, a missing file and a failed delete all give false. The path need not be a
        // compressed file; the class example passes the source WAV.
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists() && file.delete()) {
            Log.d(TAG, "临时压缩文件已删除: " + filePath);
            return true;
        } else {
            Log.w(TAG, "删除临时压缩文件失败或文件不存在: " + filePath);
            return false;
        }
    }

    /**
     * 异步任务类,用于在后台线程执行压缩操作。
     */
    private static class CompressionTask extends AsyncTask<Void, Void, String> {
        /**
         * Path of the WAV to read; the output file is created in its parent directory.
         */
        private final String wavFilePath;
        /**
         * May be null; every callback checks it first.
         */
        private final CompressionListener listener;
        /**
         * Non-null marks failure: finally deletes the partial output file when it is set, and
         * onPostExecute passes it to onFailure.
         */
        private String errorMessage;

        public CompressionTask(String wavFilePath, CompressionListener listener) {
            this.wavFilePath = wavFilePath;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so onStart is delivered before any
            // work begins.
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            File sourceFile = new File(wavFilePath);
            // These checks return null before an encoder or stream is opened, so the finally
            // cleanup is not reached.
            if (!sourceFile.exists() || !sourceFile.canRead()) {
                errorMessage = "源文件不存在或无法读取: " + wavFilePath;
                Log.e(TAG, errorMessage);
                return null; // 返回null表示失败
            }

            WavInfo wavInfo;
            try {
                // parseWavHeader throws IOException only on read errors; a short or non-RIFF
                // header instead comes back as null and is handled next.
                wavInfo = parseWavHeader(sourceFile);
            } catch (IOException e) {
                errorMessage = "解析 WAV 文件头失败: " + e.getMessage();
                Log.e(TAG, errorMessage, e);
                return null;
            }

            if (wavInfo == null) {
                errorMessage = "无法解析 WAV 文件，格式可能不正确。";
                Log.e(TAG, errorMessage);
                return null;
            }

            Log.d(TAG, "WAV Info: SampleRate=" + wavInfo.sampleRate
                    + ", Channels=" + wavInfo.channels
                    + ", BitsPerSample=" + wavInfo.bitsPerSample);

            // 构建目标文件路径
            String fileName = "compressed_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".aac";
            // For a path without a directory part, getParentFile is null and the File(null, name)
            // constructor resolves the name like a plain relative path.
            File parentDir = sourceFile.getParentFile(); // 与源文件同级目录
            File targetFile = new File(parentDir, fileName);
            String targetFilePath = targetFile.getAbsolutePath();

            // Declared outside the try so the finally block can close whichever of them was opened
            // before a failure.
            MediaCodec encoder = null;
            FileOutputStream fos = null;
            FileInputStream fis = null;

            try {
                // 配置 MediaFormat 用于AAC编码
                MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, TARGET_SAMPLE_RATE, 1); // 始终配置为单声道输出
                format.setInteger(MediaFormat.KEY_BIT_RATE, TARGET_BIT_RATE);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                // This has to cover the 8192-byte read chunk, because each chunk is put whole into
                // one input buffer; resampled up from 8 kHz it doubles to 16384 bytes.
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384); // 输入缓冲区大小

                // 创建并配置 MediaCodec 编码器
                encoder = MediaCodec.createEncoderByType(MIME_TYPE);
                // configure must precede start; both throw IllegalStateException on codec errors,
                // which the catch below reports.
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                encoder.start();

                fos = new FileOutputStream(targetFile);
                fis = new FileInputStream(sourceFile);

                // 跳过WAV文件头
                fis.skip(wavInfo.headerSize);

                // 编码循环
                ByteBuffer[] inputBuffers = encoder.getInputBuffers();
                ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                // isEos records that the empty end-of-stream input has been queued. isOutputEos
                // records that the encoder has emitted its last output, which ends the loop.
                boolean isEos = false;
                boolean isOutputEos = false;
                // Running timestamp in microseconds given to each queued input buffer; it starts
                // at 0 for the first chunk.
                long presentationTimeUs = 0;
                byte[] chunk = new byte[8192]; // 一次读取8192个字节

                // Cancelling the task ends the loop early; the task then still returns the target
                // path, since errorMessage stays null.
                while (!isCancelled() && (!isOutputEos)) {
                    // 处理输入缓冲区 (输入结束后不再送入)
                    int inputBufferIndex = isEos ? -1 : encoder.dequeueInputBuffer(-1);
                    // The input index is -1 once end of stream has been queued, so only output is
                    // drained from then on; otherwise dequeueInputBuffer(-1) blocks until a buffer
                    // is free.
                    if (inputBufferIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                        inputBuffer.clear();
                        int bytesRead = fis.read(chunk);
                        if (bytesRead <= 0) {
                            // A read of zero or fewer bytes queues an empty buffer flagged
                            // END_OF_STREAM; the loop then drains the encoder until its output
                            // carries END_OF_STREAM too.
                            encoder.queueInputBuffer(inputBufferIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            isEos = true;
                        } else {
                            // 转换音频格式为单声道 (如果原始是立体声)
                            byte[] processedChunk = chunk;
                            int processedBytesRead = bytesRead;
                            if (wavInfo.channels == 2) {
                                // Each 4-byte stereo frame becomes one 2-byte sample, so an
                                // 8192-byte chunk shrinks to 4096 bytes; 8-bit stereo is returned
                                // as it is.
                                processedChunk = stereoToMono(chunk, bytesRead, wavInfo.bitsPerSample);
                                processedBytesRead = processedChunk.length;
                            }
                            // 重采样为目标采样率 (如果原始不是16kHz)
                            if (wavInfo.sampleRate != TARGET_SAMPLE_RATE && wavInfo.bitsPerSample == 16) {
                                // Resampling reads the chunk as 16-bit samples. Each chunk is
                                // resampled separately, starting again at sample 0, so output
                                // samples are not carried across chunk edges.
                                processedChunk = resample(processedChunk, processedBytesRead, wavInfo.sampleRate);
                                processedBytesRead = processedChunk.length;
                            }

                            inputBuffer.put(processedChunk, 0, processedBytesRead);
                            // 根据处理后的数据量和位深计算呈现时间
                            long pts = (long) (1000000.0 * (double) processedBytesRead / (wavInfo.bitsPerSample / 8 * TARGET_SAMPLE_RATE));
                            // Each buffer is queued with the time reached so far, and the time
                            // then advances by the chunk's duration. For example, 8192 bytes of
                            // 16-bit audio at 16 kHz is 8192 / (2 × 16000) seconds, so the next
                            // chunk starts 256000 µs later.
                            encoder.queueInputBuffer(inputBufferIndex, 0, processedBytesRead, presentationTimeUs, 0);
                            presentationTimeUs += pts;
                        }
                    }

                    // 处理输出缓冲区
                    int outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000);
                    while (outputBufferIndex >= 0) {
                        ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                        byte[] outData = new byte[bufferInfo.size];
                        outputBuffer.get(outData);
                        // Each AAC frame goes out behind its ADTS header; the codec-config bytes
                        // are no frame.
                        if (bufferInfo.size > 0 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                            // Codec-config and empty buffers are skipped: the ADTS header carries
                            // the profile, rate and channel settings each frame needs.
                            fos.write(adtsHeader(bufferInfo.size));
                            fos.write(outData);
                        }
                        // OR-assignment keeps the flag set once seen; the buffer is still released
                        // before the outer loop ends on it.
                        isOutputEos |= (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        encoder.releaseOutputBuffer(outputBufferIndex, false);
                        // Further dequeues use a 0 timeout, so only output already waiting is
                        // drained before more input is fed.
                        outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
                    }
                }

                Log.i(TAG, "压缩成功! 输出文件: " + targetFilePath);
                return targetFilePath;

            } catch (IOException e) {
                errorMessage = "压缩过程中发生 I/O 错误: " + e.getMessage();
                Log.e(TAG, errorMessage, e);
                return null;
            } catch (IllegalStateException e) {
                errorMessage = "MediaCodec 状态异常: " + e.getMessage();
                Log.e(TAG, errorMessage, e);
                return null;
            } finally {
                // 清理资源
                if (encoder != null) {
                    // Runs on success, failure and cancellation alike; stop is followed by release
                    // so the codec's resources are freed.
                    encoder.stop();
                    encoder.release();
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e(TAG, "关闭输出流失败", e);
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        Log.e(TAG, "关闭输入流失败", e);
                    }
                }

                // 如果有任何错误，则删除已生成的（不完整的）目标文件
                if (errorMessage != null && targetFile.exists()) {
                    targetFile.delete();
                }
            }
        }

        /**
         * The 7-byte ADTS header of one AAC-LC frame of frameSize bytes, for the encoder's output:
         * TARGET_SAMPLE_RATE 16 kHz (sampling index 8), one channel.
         */
        private byte[] adtsHeader(int frameSize) {
            // ADTS frame length counts the 7 header bytes. For a 300-byte frame, length 307 gives
            // bytes 0x40, 0x26 and 0x7F in positions 3 to 5, because length is split 2/8/3 bits
            // across them.
            int length = frameSize + 7;
            return new byte[]{(byte) 0xFF, (byte) 0xF1, (byte) 0x60, (byte) (0x40 | (length >> 11)),
                    (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC};
        }

        /**
         * 将立体声PCM数据转换为单声道。
         * @param stereoData 立体声PCM数据
         * @param stereoSize 立体声数据大小
         * @param bitsPerSample 位深，目前仅支持16位
         * @return 单声道PCM数据
         */
        private byte[] stereoToMono(byte[] stereoData, int stereoSize, int bitsPerSample) {
            if (bitsPerSample != 16) {
                // 目前仅支持16位的立体声转单声道
                return stereoData;
            }

            // A 16-bit stereo frame is 4 bytes, so 8192 bytes give 2048 frames and a 4096-byte
            // mono array; a trailing partial frame is dropped.
            int frameCount = stereoSize / (2 * (bitsPerSample / 8));
            byte[] monoData = new byte[frameCount * (bitsPerSample / 8)];

            for (int i = 0; i < frameCount; i++) {
                // 16位数据,每个样本包含2个字节
                short leftSample = (short) ((stereoData[i * 4 + 1] & 0xFF) << 8 | (stereoData[i * 4] & 0xFF));
                short rightSample = (short) ((stereoData[i * 4 + 3] & 0xFF) << 8 | (stereoData[i * 4 + 2] & 0xFF));

                // 取平均值
                short monoSample = (short) ((leftSample + rightSample) / 2);

                // 写入单声道数据
                monoData[i * 2] = (byte) (monoSample & 0xFF);
                monoData[i * 2 + 1] = (byte) ((monoSample >> 8) & 0xFF);
            }
            return monoData;
        }

        /**
         * 将16位单声道PCM数据按线性插值重采样为 TARGET_SAMPLE_RATE。
         * @param monoData 单声道PCM数据
         * @param monoSize 单声道数据大小
         * @param sampleRate 源采样率
         * @return 目标采样率的单声道PCM数据
         */
        private byte[] resample(byte[] monoData, int monoSize, int sampleRate) {
            // The product is computed in long before dividing to avoid int overflow. For a 44100
            // Hz source, 4096 bytes give 2048 input samples and 2048 × 16000 / 44100 = 743 output
            // samples, or 1486 bytes.
            int inCount = monoSize / 2;
            int outCount = (int) ((long) inCount * TARGET_SAMPLE_RATE / sampleRate);
            byte[] outData = new byte[outCount * 2];

            for (int i = 0; i < outCount; i++) {
                // Output sample i sits at i × sampleRate / 16000 input positions, for example
                // 2.75625 × i at 44100 Hz. The sample is interpolated between the samples at j and
                // k, with k clamped to the last input sample.
                double pos = (double) i * sampleRate / TARGET_SAMPLE_RATE;
                int j = (int) pos;
                int k = Math.min(j + 1, inCount - 1);
                short a = (short) ((monoData[j * 2 + 1] & 0xFF) << 8 | (monoData[j * 2] & 0xFF));
                short b = (short) ((monoData[k * 2 + 1] & 0xFF) << 8 | (monoData[k * 2] & 0xFF));
                short sample = (short) Math.round(a + (b - a) * (pos - j));

                outData[i * 2] = (byte) (sample & 0xFF);
                outData[i * 2 + 1] = (byte) ((sample >> 8) & 0xFF);
            }
            return outData;
        }

        /**
         * 解析WAV文件头以获取音频信息。
         *
         * @param wavFile WAV文件
         * @return 包含WAV文件信息的对象,如果解析失败则返回null。
         * @throws IOException 文件读取错误。
         */
        private WavInfo parseWavHeader(File wavFile) throws IOException {
            // A single read call must return all 44 bytes; a shorter file or a short read is
            // treated as unparseable.
            FileInputStream fis = new FileInputStream(wavFile);
            byte[] header = new byte[44]; // 标准 WAV 文件头是 44 字节

            if (fis.read(header) != 44) {
                fis.close();
                return null;
            }

            // 检查 RIFF 标志
            if (header[0] != 'R' || header[1] != 'I' || header[2] != 'F' || header[3] != 'F') {
                fis.close();
                return null;
            }

            WavInfo info = new WavInfo();
            // Fixed at 44, so the compression loop skips exactly that many bytes before reading
            // samples.
            info.headerSize = 44;
            // 解析采样率 (Hz)
            info.sampleRate = ByteBuffer.wrap(new byte[]{header[24], header[25], header[26], header[27]})
                    .order(ByteOrder.LITTLE_ENDIAN).getInt();
            // 解析声道数
            info.channels = ByteBuffer.wrap(new byte[]{header[22], header[23]})
                    .order(ByteOrder.LITTLE_ENDIAN).getShort();
            // 解析位深
            info.bitsPerSample = ByteBuffer.wrap(new byte[]{header[34], header[35]})
                    .order(ByteOrder.LITTLE_ENDIAN).getShort();

            fis.close();
            return info;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread with doInBackground's return value, so listener callbacks
            // can update the UI directly.
            super.onPostExecute(result);
            if (listener != null) {
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    // errorMessage 已经在 doInBackground 中设置
                    listener.onFailure(errorMessage != null ? errorMessage : "未知错误");
                }
            }
        }

        /**
         * 内部类，用于存储WAV文件的关键信息。
         */
        private static class WavInfo {
            /**
             * These fields are filled only by parseWavHeader and then read by the encoding loop.
             */
            int headerSize;      // WAV文件头大小
            short channels;      // 声道数
            int sampleRate;      // 采样率
            short bitsPerSample; // 位深
        }
    }
}
