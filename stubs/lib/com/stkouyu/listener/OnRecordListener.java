/* Stand-in for the 17kouyu speech-scoring SDK (com.stkouyu, not served by any registry): the
 * recording callbacks, delivered on the main looper. onRecording gets the voice-activity status
 * (0 no voice yet, 1 voice, 2 voice ended: silence after speech, only with VAD on) and the sound
 * intensity 0..100 (0 unless the RecordSetting asks for it). onRecordEnd gets the result JSON, or an
 * error JSON with "errId" and "error". */
package com.stkouyu.listener;

public interface OnRecordListener {
    void onRecordStart();

    void onRecording(int vadStatus, int soundIntensity);

    void onRecordEnd(String resultJson);
}
