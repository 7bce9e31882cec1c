/* Stand-in for the 17kouyu speech-scoring SDK (com.stkouyu, not served by any registry): one
 * evaluation request - the core type ("word.eval.pro", "sent.eval.pro"), the reference text, where
 * the recording is written (a 16 kHz mono 16-bit WAV, whatever the file's extension) and what the
 * result carries. */
package com.stkouyu.setting;

public class RecordSetting {
    private final String coreType;
    private final String refText;
    private String recordFilePath;
    private String recordName;
    private boolean needAttachAudioUrlInResult;
    private boolean needRequestParamsInResult;
    private boolean needSoundIntensity;

    public RecordSetting(String coreType, String refText) {
        this.coreType = coreType;
        this.refText = refText;
    }

    public String getCoreType() {
        return coreType;
    }

    public String getRefText() {
        return refText;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecordName() {
        return recordName;
    }

    public RecordSetting setNeedAttachAudioUrlInResult(boolean need) {
        needAttachAudioUrlInResult = need;
        return this;
    }

    public boolean isNeedAttachAudioUrlInResult() {
        return needAttachAudioUrlInResult;
    }

    public RecordSetting setNeedRequestParamsInResult(boolean need) {
        needRequestParamsInResult = need;
        return this;
    }

    public boolean isNeedRequestParamsInResult() {
        return needRequestParamsInResult;
    }

    public RecordSetting setNeedSoundIntensity(boolean need) {
        needSoundIntensity = need;
        return this;
    }

    public boolean isNeedSoundIntensity() {
        return needSoundIntensity;
    }
}
