/* Stand-in for the 17kouyu speech-scoring SDK (com.stkouyu, not served by any registry; the real one
 * is a native engine with a cloud service): initCloudEngine accepts any non-empty app key and secret
 * key and reports through the setting's OnInitEngineListener; startRecord records the host's
 * microphone (android.media.AudioRecord, 16 kHz mono 16-bit) into the WAV file the RecordSetting
 * names, reporting voice activity as it goes; stopRecord ends it and hands onRecordEnd a result JSON
 * whose scores Scorer computes from the recording against the reference text. Every callback runs
 * on the main looper. */
package com.stkouyu;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SkEgnManager {
    private static final String TAG = "SkEgnManager";
    static final int SAMPLE_RATE = 16000;
    private static final int CHUNK = SAMPLE_RATE / 10;
    private static final int CHUNK_MS = 100;
    private static final long MAX_RECORD_MS = 60_000;
    private static final int VAD_END_SILENCE_MS = 800;

    private static SkEgnManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile EngineSetting setting;
    private volatile boolean engineReady;
    private Recorder recorder;

    private SkEgnManager(Context context) {
        this.context = context;
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new SkEgnManager(app != null ? app : context);
        }
        return instance;
    }

    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        this.setting = setting;
        engineReady = false;
        final OnInitEngineListener listener = setting.getOnInitEngineListener();
        post(() -> {
            if (listener != null) listener.onStartInitEngine();
        });
        if (appKey == null || appKey.trim().isEmpty() || secretKey == null || secretKey.trim().isEmpty()) {
            log(Log.WARN, "init refused: empty app key or secret key");
            post(() -> {
                if (listener != null) listener.onInitEngineFailed("appKey and secretKey must not be empty");
            });
            return;
        }
        engineReady = true;
        log(Log.DEBUG, "engine ready for user '" + userId + "'");
        post(() -> {
            if (listener != null) listener.onInitEngineSuccess();
        });
    }

    public synchronized void startRecord(RecordSetting recordSetting, final OnRecordListener listener) {
        if (recorder != null) {
            recorder.finish(false);
            recorder = null;
        }
        if (!engineReady) {
            post(() -> listener.onRecordEnd(error(60001, "engine not initialised, call initCloudEngine first")));
            return;
        }
        recorder = new Recorder(recordSetting, listener, outputFile(recordSetting));
        recorder.start();
    }

    public synchronized void stopRecord() {
        if (recorder != null) {
            recorder.finish(true);
            recorder = null;
        }
    }

    public synchronized void cancel() {
        if (recorder != null) {
            recorder.finish(false);
            recorder = null;
        }
    }

    public synchronized void recycle() {
        cancel();
        engineReady = false;
    }

    private synchronized void ended(Recorder r) {
        if (recorder == r) {
            recorder = null;
        }
    }

    private File outputFile(RecordSetting rs) {
        File dir = rs.getRecordFilePath() != null ? new File(rs.getRecordFilePath())
                : new File(context.getFilesDir(), "skegn");
        String name = rs.getRecordName() != null ? rs.getRecordName() : "record_" + System.currentTimeMillis() + ".wav";
        return new File(dir, name);
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private void log(int priority, String msg) {
        EngineSetting s = setting;
        if (s != null && s.isLoggable(priority)) {
            Log.println(priority, TAG, msg);
        }
    }

    static String error(int errId, String message) {
        try {
            return new JSONObject().put("errId", errId).put("error", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sound intensity 0..100 of a chunk: -60 dBFS and below is 0, full scale is 100. */
    static int intensity(short[] buf, int n) {
        if (n <= 0) return 0;
        double sum = 0;
        for (int i = 0; i < n; i++) sum += (double) buf[i] * buf[i];
        double rms = Math.sqrt(sum / n);
        if (rms < 1) return 0;
        double dbfs = 20 * Math.log10(rms / 32768.0);
        return (int) Math.max(0, Math.min(100, Math.round((dbfs + 60) * 100 / 60)));
    }

    static void writeWav(File file, byte[] pcm, int sampleRate) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + pcm.length));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(sampleRate));
            out.writeInt(Integer.reverseBytes(sampleRate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(pcm.length));
            out.write(pcm);
        }
    }

    private final class Recorder extends Thread {
        private final RecordSetting recordSetting;
        private final OnRecordListener listener;
        private final File file;
        private volatile boolean stopRequested;
        private volatile boolean deliver = true;

        Recorder(RecordSetting recordSetting, OnRecordListener listener, File file) {
            super("skegn-record");
            this.recordSetting = recordSetting;
            this.listener = listener;
            this.file = file;
        }

        void finish(boolean deliverResult) {
            deliver = deliverResult;
            stopRequested = true;
        }

        @Override
        public void run() {
            AudioRecord audio = null;
            try {
                int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                audio = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, CHUNK * 4));
                if (audio.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IllegalStateException("the microphone could not be opened");
                }
                audio.startRecording();
            } catch (RuntimeException e) {
                if (audio != null) audio.release();
                failed("microphone not available: " + e.getMessage());
                return;
            }
            post(listener::onRecordStart);

            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            short[] buf = new short[CHUNK];
            long startNanos = System.nanoTime();
            long samples = 0;
            boolean heardVoice = false;
            int silenceMs = 0;
            int vad = 0;
            String readError = null;
            while (!stopRequested && samples * 1000 / SAMPLE_RATE < MAX_RECORD_MS) {
                int n = audio.read(buf, 0, CHUNK);
                if (n < 0) {
                    readError = "microphone read failed (" + n + ")";
                    break;
                }
                for (int i = 0; i < n; i++) {
                    pcm.write(buf[i] & 0xff);
                    pcm.write((buf[i] >> 8) & 0xff);
                }
                samples += n;
                int level = intensity(buf, n);
                if (level >= Scorer.VOICE_INTENSITY) {
                    heardVoice = true;
                    silenceMs = 0;
                    if (vad != 2) vad = 1;
                } else if (heardVoice) {
                    silenceMs += n * 1000 / SAMPLE_RATE;
                    if (setting != null && setting.isVADEnabled() && silenceMs >= VAD_END_SILENCE_MS) vad = 2;
                }
                final int status = vad;
                final int reported = recordSetting.isNeedSoundIntensity() ? level : 0;
                post(() -> listener.onRecording(status, reported));
                // A host that hands out samples faster than real time (no real microphone) is held
                // to real time, so the recording lasts as long as it is left running.
                long aheadMs = samples * 1000 / SAMPLE_RATE - (System.nanoTime() - startNanos) / 1_000_000;
                if (aheadMs > 0) {
                    try {
                        Thread.sleep(Math.min(aheadMs, CHUNK_MS));
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            try {
                audio.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            audio.release();

            byte[] data = pcm.toByteArray();
            try {
                writeWav(file, data, SAMPLE_RATE);
            } catch (IOException e) {
                failed("cannot write the recording " + file + ": " + e.getMessage());
                return;
            }
            ended(this);
            if (readError != null) {
                failed(readError);
                return;
            }
            if (!deliver) {
                return;
            }
            short[] s = new short[data.length / 2];
            for (int i = 0; i < s.length; i++) {
                s[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            }
            String json;
            try {
                json = Scorer.score(s, SAMPLE_RATE, recordSetting, file);
            } catch (JSONException e) {
                json = error(60020, "scoring failed: " + e.getMessage());
            }
            log(Log.DEBUG, "score " + json);
            final String result = json;
            post(() -> listener.onRecordEnd(result));
        }

        private void failed(String message) {
            ended(this);
            log(Log.WARN, message);
            if (deliver) {
                post(() -> listener.onRecordEnd(error(60010, message)));
            }
        }
    }
}
