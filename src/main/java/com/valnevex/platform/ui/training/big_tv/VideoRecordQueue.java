/*
 * Keeps a process-wide list of watched video entries, most recent first and capped at a limit. It
 * is loaded once from a serialized file when the singleton is first used, and written back only
 * when saveRecordToFile is called. Reading accepts only java.lang, java.util and video-list bean
 * classes, and any unreadable file yields an empty list. Adding an entry that is already present
 * moves it to the front.
 */
package com.valnevex.platform.ui.training.big_tv;

import com.valnevex.platform.bean.training.tv.VideoListJson;
import com.valnevex.platform.utils.FileUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.List;

public class VideoRecordQueue {

    private VideoRecordQueue() {
        // Field initializers run before this body even though they are declared below it, so the
        // path and limit are already set for the load; getRecordFromFile assigns the field itself
        // and also returns it.
        mVideoListQueue = getRecordFromFile();
    }

    /**
     * Default capacity of six entries.
     */
    private int mLimit = 6;

    private LinkedList<VideoListJson.VideoListBean> mVideoListQueue;

    private String mRecordFilePath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/videosCache/.nomedia/BiGTV/VideoRecord.txt";

    /**
     * The holder class is initialised on the first getInstance call, which makes creation lazy and
     * guarded by class initialisation.
     */
    private static class InstanceHolder {
        private static VideoRecordQueue sInstance = new VideoRecordQueue();
    }

    public static VideoRecordQueue getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * remove uses the bean's equals. E.g. with limit 6 and six entries without this video, the
     * last is dropped and the video is prepended, so the size stays 6. If the video is already
     * present, the size drops to 5 first, then returns to 6. When the list is longer than the
     * limit, for example after resetLimit lowers it, the call only removes.
     */
    public void add(VideoListJson.VideoListBean video) {
        mVideoListQueue.remove(video);
        if (mVideoListQueue.size() <= mLimit) {
            if (mVideoListQueue.size() == mLimit) {
                mVideoListQueue.removeLast();
            }
            mVideoListQueue.addFirst(video);
        }
    }

    public int getSize() {
        return mVideoListQueue != null ? mVideoListQueue.size() : 0;
    }

    public List<VideoListJson.VideoListBean> getVideosRecord() {
        // Returns the live list itself, so callers see and affect later changes.
        return mVideoListQueue;
    }

    /**
     * Existing entries are not trimmed; the new limit applies from the next add.
     */
    public void resetLimit(int limit) {
        this.mLimit = limit;
    }

    /**
     * Overwrites the file with the whole list through Java serialization; IOExceptions propagate
     * to the caller.
     */
    public void saveRecordToFile() throws IOException {
        FileOutputStream outputStream = new FileOutputStream(mRecordFilePath);
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
        objectOutputStream.writeObject(mVideoListQueue);
        objectOutputStream.flush();
        objectOutputStream.close();
        outputStream.close();
    }

    /**
     * Each failing stage prints its stack trace and falls through, leaving the field unset for the
     * null check at the end.
     */
    @SuppressWarnings("unchecked")
    private LinkedList<VideoListJson.VideoListBean> getRecordFromFile() {
        if (!FileUtil.isExist(mRecordFilePath)) {
            mVideoListQueue = new LinkedList<>();
            return mVideoListQueue;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(mRecordFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ObjectInputStream objectInputStream = null;
        if (inputStream != null) {
            try {
                // resolveClass runs for every class descriptor in the stream, before that class is
                // loaded.
                objectInputStream = new ObjectInputStream(inputStream) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!isRecordClass(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected class in video record");
                        }
                        return super.resolveClass(desc);
                    }
                };
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (objectInputStream != null) {
            try {
                mVideoListQueue = (LinkedList<VideoListJson.VideoListBean>) objectInputStream.readObject();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        try {
            if (objectInputStream != null) {
                objectInputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // unreadable record file: start with an empty record
        if (mVideoListQueue == null) {
            mVideoListQueue = new LinkedList<>();
        }
        return mVideoListQueue;
    }

    /**
     * Strips array markers; a single remaining character is a primitive code. "L...;" is unwrapped
     * to its class name, e.g. "[Ljava.lang.String;" becomes "java.lang.String" and is accepted.
     * The prefix test on VideoListJson's name also admits its nested classes.
     */
    private static boolean isRecordClass(String name) {
        String type = name;
        while (type.startsWith("[")) {
            type = type.substring(1);
        }
        if (type.length() == 1) {
            return true;
        }
        if (type.startsWith("L") && type.endsWith(";")) {
            type = type.substring(1, type.length() - 1);
        }
        return type.startsWith("java.lang.")
                || type.startsWith("java.util.")
                || type.startsWith(VideoListJson.class.getName());
    }
}
