package com.valnevex.platform.ui.study_speak;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.study.StudyActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The way into the speech-scored lessons: home "Start" behind the book grant, then the lesson. */
public final class Lessons {
    private Lessons() {
    }

    /** From home: "Start" is refused for the ungranted book; granted by test code, it opens the course map. */
    public static MainActivity courseMapBehindGrant(String phone, String pw, int userId) {
        MainActivity main = home(phone, pw);
        ShadowToast.reset();
        click(main, R.id.iv_index_start);
        waitFor("refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.book_has_not_been_activated_yet), ShadowToast.getTextOfLatestToast());
        server().store().grantBook(userId, 201, true);
        org.robolectric.Shadows.shadowOf(app()).clearNextStartedActivities();
        click(main, R.id.iv_index_start);
        waitFor("course map", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        Intent map = started();
        assertEquals(StudyActivity.class.getName(), map.getComponent().getClassName());
        return main;
    }

    /** The granted book's lesson as the course map hands it to IntoLessonHelper (a one-lesson list). */
    public static ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lesson(
            int lessonId, String subject, int lessonType, int direction) {
        courseMapBehindGrant(STUDENT, STUDENT_PW, 1001);
        // the app keeps lessons under a fixed host path: start from a fresh download
        String root = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/";
        delete(new java.io.File(root + "zip/" + lessonId + ".zip"));
        java.io.File[] books = new java.io.File(root + "lessonsCache").listFiles();
        if (books != null) for (java.io.File b : books) delete(new java.io.File(b, String.valueOf(lessonId)));
        String json = "[{\"lessonId\":" + lessonId + ",\"subject\":\"" + subject + "\",\"type\":" + lessonType
                + ",\"icon\":\"lessons/icons/type" + lessonType + ".png\",\"direction\":" + direction
                + ",\"res\":\"lessons/" + lessonId + ".zip\",\"bookId\":201,\"weight\":1,\"locked\":0,\"videoTime\":60}]";
        return new Gson().fromJson(json,
                new TypeToken<ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean>>() { }.getType());
    }

    /** Off WiFi the lesson asks before downloading its zip: the user confirms. */
    public static void confirmDownload() {
        waitFor("download prompt", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    private static void delete(java.io.File f) {
        java.io.File[] in = f.listFiles();
        if (in != null) for (java.io.File c : in) delete(c);
        f.delete();
    }
}
