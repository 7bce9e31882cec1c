package com.example.baselibrary;

public class Constant {
    /**
     * Remote prefix; QueFragment appends mResUrl and the file name directly after it.
     */
    public static final String ResUrl="http://download.eduapp.example/storage/";
    public static final String RecordPath ="/storage/emulated/0/Android/data/com.eduapp.platform/files/eduapp/recordsCache/";
    public static final String STUDENT_RECORDS = "StudentRecords/";

    /**
     * A fixed storage address, or in private mode the private host's /storage/: the library's way
     * to download.OkhttpManager.storage, which the app's own classes call.
     */
    public static String storage(String fixedUrl) {
        return com.valnevex.platform.download.OkhttpManager.storage(fixedUrl);
    }
}
