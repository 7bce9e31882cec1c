/*
 * Describes an upload by a type constant and a request id, plus one payload per constructor: a
 * photo path list, an audio path or a video path string. Fields the chosen constructor does not
 * set stay null.
 */
package com.example.baselibrary.event;

import java.util.List;

public class UploadFileEvent {

    public static final int PHOTO_TYPE=0;
    public static final int AUDIO_TYPE=1;
    public static final int VIDEO_TYPE=2;
    private int mFileType;
    private List<String> mPhotos;
    private String mAudioPath;
    private String mVideoPaths;
    private int mRequestId;

    public int getRequestId() {
        return mRequestId;
    }

    /**
     * fileType is stored as given; nothing ties it to the constructor used or to the payload.
     */
    public UploadFileEvent(int fileType, List<String> photos,int requestId) {
        mFileType=fileType;
        mPhotos=photos;
        mRequestId = requestId;
    }
    public UploadFileEvent(int fileType, String audioPath,int requestId){
        mFileType=fileType;
        mAudioPath=audioPath;
        mRequestId = requestId;
    }
    /**
     * Takes the String first, unlike the audio constructor; since both take a String and two ints,
     * this order is what lets the compiler tell the two overloads apart.
     */
    public UploadFileEvent(String videoPaths,int fileType,int requestId){
        mFileType=fileType;
        mVideoPaths=videoPaths;
        mRequestId = requestId;
    }
    public int getFileType(){
        return mFileType;
    }
    public String getAudioPath(){
        return mAudioPath;
    }
    public List<String> getPhotos(){
        return mPhotos;
    }

    public String getmVideoPaths() {
        return mVideoPaths;
    }
}
