package com.valnevex.platform.ui.study_speak;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.valnevex.platform.R;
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
        if (server().store().grant(userId, 201) == null) { // the stub lives as long as the JVM: refused once
            ShadowToast.reset();
            click(main, R.id.iv_index_start);
            waitFor("refusal", () -> ShadowToast.getLatestToast() != null);
            assertEquals(main.getString(R.string.book_has_not_been_activated_yet), ShadowToast.getTextOfLatestToast());
            server().store().grantBook(userId, 201, true);
        }
        org.robolectric.Shadows.shadowOf(app()).clearNextStartedActivities();
        click(main, R.id.iv_index_start);
        waitFor("course map", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        Intent map = org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), map.getComponent().getClassName());
        return main;
    }

    /** From home behind the grant to the course map, then the lesson with that subject tapped (its zip removed
     *  first, so it downloads afresh); part 2's lessons open once part 1 has a star, earned in the speaking lesson. */
    public static StudyActivity tapInMap(String subject, int lessonId, boolean part2) {
        courseMapBehindGrant(STUDENT, STUDENT_PW, 1001);
        Intent mapIntent = started();
        if (part2 && server().store().score(1001, 40104) <= 0) {
            StudyActivity map = map(mapIntent);
            fresh(40104);
            tapLesson(map, "Speaking");
            com.valnevex.platform.ui.study_speak.SpeakActivity speak = next(com.valnevex.platform.ui.study_speak.SpeakActivity.class);
            SpeakTest.speakAll(speak);
            speak.finish();
        }
        StudyActivity map = map(mapIntent);
        fresh(lessonId);
        tapLesson(map, subject);
        return map;
    }

    static StudyActivity map(Intent mapIntent) {
        StudyActivity map = launch(StudyActivity.class, mapIntent);
        waitFor("map", () -> !lessonRows(map.getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        return map;
    }

    /** Taps the lesson with that subject: its part's lesson row scrolled to it. */
    public static void tapLesson(StudyActivity map, String subject) {
        for (androidx.recyclerview.widget.RecyclerView rv : lessonRows(map.getWindow().getDecorView(), new ArrayList<>()))
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                advance(50);
                androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (h != null && subject.equals(((android.widget.TextView) h.itemView.findViewById(R.id.tv_lesson_name)).getText().toString())) {
                    click(h.itemView.findViewById(R.id.iv_lesson));
                    return;
                }
            }
        fail("no lesson " + subject);
    }

    static java.util.List<androidx.recyclerview.widget.RecyclerView> lessonRows(android.view.View v, java.util.List<androidx.recyclerview.widget.RecyclerView> out) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() instanceof com.valnevex.platform.ui.study.LessonAdapter)
            out.add((androidx.recyclerview.widget.RecyclerView) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) lessonRows(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The app keeps lessons under a fixed host path: removes the lesson's zip and files, so it downloads afresh. */
    public static void fresh(int lessonId) {
        String root = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/";
        delete(new java.io.File(root + "zip/" + lessonId + ".zip"));
        new java.io.File(root + "zip").mkdirs();
        java.io.File[] books = new java.io.File(root + "lessonsCache").listFiles();
        if (books != null) for (java.io.File b : books) delete(new java.io.File(b, String.valueOf(lessonId)));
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
    private static final java.util.concurrent.atomic.AtomicLong heard = new java.util.concurrent.atomic.AtomicLong();

    /** The microphone hears a steady tone of the given amplitude (0 = silence), and counts what the recorder has taken. */
    public static void microphone(int amplitude) {
        heard.set(0);
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            long t;

            @Override
            public int readInShortArray(short[] a, int off, int n, boolean blocking) {
                for (int i = 0; i < n; i++) a[off + i] = (short) (amplitude * Math.sin(2 * Math.PI * 220 * t++ / 16000));
                heard.addAndGet(n);
                return n;
            }
        });
    }

    /** Waits until the recording has run for ms: the recorder (16 kHz, held to real time) has taken that much from the microphone. */
    public static void recorded(long ms) {
        com.valnevex.platform.Harness.waitFor(ms + " ms recorded", () -> heard.get() >= ms * 16);
    }

}
