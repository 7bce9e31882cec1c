/*
 * Holds the current book, unit, part and lesson selection, the lesson's resource root path and a
 * homework-assignment flag as static fields for the whole process. Any screen can set or read them
 * without passing them along. Nothing synchronizes access, and values stay until overwritten.
 */
package com.valnevex.platform.utils;

public class ModouInfoManager {

    private static String bookName; 

    private static  String bookId; 

    private static  String unitName;

    private static  String partName;

    private static  String lessonName;

    private static String lessonResRoot;//选中课文的资源路径

    /**
     * Defaults to false until setArrangeWork is called.
     */
    private static  boolean isArrangeWork=false;//是否为布置作业

    public static boolean isArrangeWork() {
        return isArrangeWork;
    }

    public static void setArrangeWork(boolean arrangeWork) {
        isArrangeWork = arrangeWork;
    }

    public static String getLessonResRoot() {
        return lessonResRoot;
    }

    public static void setLessonResRoot(String lessonResRoot) {
        ModouInfoManager.lessonResRoot = lessonResRoot;
    }

    public static  String getBookName() {
        return bookName;
    }

    /**
     * setCurrBookName and setCurrBookId write the values returned by getBookName and getBookId.
     */
    public static  void setCurrBookName(String currBookName) {
        bookName = currBookName;
    }

    public static String getBookId() {
        return bookId;
    }

    public static void setCurrBookId(String currBookId) {
        bookId = currBookId;
    }

    public static String getUnitName() {
        return unitName;
    }

    public static void setUnitName(String unitName) {
        ModouInfoManager.unitName = unitName;
    }

    public static String getPartName() {
        return partName;
    }

    public static void setPartName(String partName) {
        ModouInfoManager.partName = partName;
    }



    public static String getLessonName() {
        return lessonName;
    }

    public static void setLessonName(String lessonName) {
        ModouInfoManager.lessonName = lessonName;
    }


}
