/*
 * Mutable holder for an audio string and a photo string. The one-argument constructor fills only
 * the audio value, and either value can be set later through its setter.
 */
package com.example.baselibrary.event;

public class UploadSuccessEvent {
    private String mAudio;
    private String mPhoto;
    public UploadSuccessEvent(String audio) {
        mAudio=audio;

    }

    public UploadSuccessEvent() {
    }

    public String getAudio() {
        return mAudio;
    }

    public void setAudio(String mAudio) {
        this.mAudio = mAudio;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }
}
