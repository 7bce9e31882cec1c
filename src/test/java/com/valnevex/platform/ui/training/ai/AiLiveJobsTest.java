package com.valnevex.platform.ui.training.ai;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.ai_class.live.LiveActivity;
import com.valnevex.platform.ui.training.online_teaching.evaluation.AppraiseDialog;
import com.valnevex.platform.ui.training.online_teaching.evaluation.TeacherAppraiseDialog;
import com.valnevex.platform.ui.training.online_teaching.trtcmeeting.TRTCVideoRoomActivity;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AiLiveJobsTest {

    private final java.util.Map<Integer, JsonObject> moved = new java.util.HashMap<>();

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        // other tests see the seed's lessons again (time, playback)
        moved.forEach((id, row) -> row.keySet().forEach(k -> schedule(id).add(k, row.get(k))));
    }

    /** Moves a lesson's start (seconds) for this test. */
    private void startAt(int id, long start) {
        moved.putIfAbsent(id, schedule(id).deepCopy());
        schedule(id).addProperty("startTime", start);
    }

    /** Home → Training tile → the training hub's tile drawn with the given image. */
    public static void openTile(String phone, String pw, int tileImage) {
        MainActivity main = home(phone, pw);
        click(main, R.id.iv_index_training);
        TrainingActivity hub = next(TrainingActivity.class);
        RecyclerView rv = hub.findViewById(R.id.recyclerview);
        waitFor("hub tiles", () -> rv.getAdapter() != null && rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            ImageView iv = rv.getChildAt(i).findViewById(R.id.iv);
            if (shadowOf(iv.getDrawable()).getCreatedFromResId() == tileImage) {
                click(iv);
                return;
            }
        }
        throw new AssertionError("no tile");
    }

    /** The student's lesson list, opened from the hub's live-lesson tile. */
    private static AILiveClassListActivity lessons() {
        openTile(STUDENT, STUDENT_PW, R.drawable.online_teach_icon);
        return list();
    }

    /** The lesson list the live-lesson tile opened, once loaded. */
    private static AILiveClassListActivity list() {
        AILiveClassListActivity list = next(AILiveClassListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_ailive_class);
        waitFor("lessons", () -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return list;
    }

    /** The row of the lesson with this title, scrolled into view. */
    private static View row(AILiveClassListActivity list, String title) {
        RecyclerView rv = list.findViewById(R.id.rv_ailive_class);
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            advance(50);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            if (h != null && title.equals(((TextView) h.itemView.findViewById(R.id.lesson_name)).getText().toString()))
                return h.itemView;
        }
        throw new AssertionError("no lesson " + title);
    }

    /** A tap on a view; one guarded by OnMultiClickListener (it drops taps within 1.2 s of real time of the last it took) is tapped until it takes one. */
    public static void tap(View v) {
        if (!(shadowOf(v).getOnClickListener() instanceof OnMultiClickListener)) {
            click(v);
            return;
        }
        long before = lastGuardedTap();
        waitFor("tap taken", () -> {
            click(v);
            return lastGuardedTap() != before;
        });
    }

    private static JsonObject schedule(int id) {
        for (JsonElement e : server().store().rows("liveSchedules"))
            if (e.getAsJsonObject().get("lbScheduleId").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError();
    }

    /** Removes the lesson's zip and unpacked folder (the app keeps them under a fixed path), so it is downloaded again. */
    private static void freshDownload(String res) {
        for (String path : com.valnevex.platform.utils.FileUtil.splitFileNameForAI(res)) {
            deleteTree(new java.io.File(path));
            new java.io.File(path).getParentFile().mkdirs();
        }
    }

    /** Answers "确定下载" to the app's question about downloading off WiFi. */
    private static void confirmDownload() {
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void deleteTree(java.io.File f) {
        java.io.File[] children = f.listFiles();
        if (children != null) for (java.io.File c : children) deleteTree(c);
        f.delete();
    }

    /** A microphone that hears a clear word: 0.75 s of voice, then 1.25 s of quiet, over and over (16 kHz). */
    public static ShadowAudioRecord.AudioRecordSource voice() {
        return new ShadowAudioRecord.AudioRecordSource() {
            long n;

            @Override
            public int readInShortArray(short[] a, int off, int size, boolean blocking) {
                for (int i = 0; i < size; i++, n++) {
                    boolean voice = n % 32000 < 12000;
                    a[off + i] = (short) (voice ? 9000 * Math.sin(n * 2 * Math.PI * 220 / 16000) : (n % 7) - 3);
                }
                return size;
            }
        };
    }

    /** Lets main-looper time run along with real time (recording runs in real time) until the app shows what is awaited. */
    private static void play(String what, BooleanSupplier shown) {
        long[] at = {System.currentTimeMillis()};
        waitFor(what, () -> {
            long now = System.currentTimeMillis();
            advance(now - at[0]);
            at[0] = now;
            return shown.getAsBoolean();
        });
    }

    /** The live-lesson tile lists the student's AI and live lessons with times and teacher. */
    @Test
    public void listAiAndLiveLessons() {
        AILiveClassListActivity list = lessons();
        View ai = row(list, "Hello AI");
        assertTrue(texts(ai).contains("王芳"));
        String start = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(schedule(9501).get("startTime").getAsLong() * 1000));
        assertTrue(texts(ai).toString(), texts(ai).toString().contains(start));
        row(list, "Live class with Ms Wang");
        row(list, "Last week's live class");
    }

    /** Enters an AI lesson in its first seconds; the spoken answer is scored, the playback saved, the hours attended and the share card shown. */
    @Test
    public void attendAiLessonAndSpeak() {
        ShadowAudioRecord.setSource(voice());
        freshDownload("ai/9401.zip");
        openTile(STUDENT, STUDENT_PW, R.drawable.online_teach_icon);
        startAt(9501, System.currentTimeMillis() / 1000 - 1); // started a second before the list shows it
        AILiveClassListActivity list = list();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(12000, 0)); // the lesson's 12 s videos
        tap(row(list, "Hello AI").findViewById(R.id.enter_classroom));
        LiveActivity live = next(LiveActivity.class);
        confirmDownload();
        View result = live.findViewById(R.id.rl_result);
        // video, "apple" spoken until the answer time is over
        play("answer time over", () -> live.findViewById(R.id.rl_record).getVisibility() == View.GONE);
        play("result", () -> result.getVisibility() == View.VISIBLE);
        waitFor("playback saved", () -> schedule(9501).get("playback_json").getAsString().contains("playbackSpeak"));
        String playback = schedule(9501).get("playback_json").getAsString();
        assertTrue(playback, playback.contains("\"score\":3") && playback.contains("upload\\/ai\\/1001\\/"));
        assertTrue(texts(result).toString(), texts(result).contains(live.getString(R.string.live_speak_count)) && result.findViewById(R.id.tv_opening_number) != null);
        // 累计上课: the student's only attended AI lesson, its 12 s reported as 1
        TextView attended = live.findViewById(R.id.tv_class_time);
        waitFor("hours attended", () -> attended.getText().length() > 0);
        assertEquals("1", attended.getText().toString());
        tap(live.findViewById(R.id.rt_share));
        waitFor("share card", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_friend) != null);
    }

    /** Enters a teacher's live class room with the student's own signature, then leaves it. */
    @Test
    public void joinLiveClassRoom() {
        startAt(9502, System.currentTimeMillis() / 1000 + 120); // the room opens 5 min before
        AILiveClassListActivity list = lessons();
        tap(row(list, "Live class with Ms Wang").findViewById(R.id.enter_classroom));
        TRTCVideoRoomActivity room = next(TRTCVideoRoomActivity.class);
        assertTrue(texts(room.getWindow().getDecorView()).toString().contains("123456"));
        click(room, R.id.btn_leave_room);
        assertTrue(room.isFinishing());
    }

    /** Plays back yesterday's AI lesson, my recorded answer and its stars included. */
    @Test
    public void watchAiLessonPlayback() {
        freshDownload("ai/9402.zip");
        AILiveClassListActivity list = lessons();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        View playback = row(list, "Yesterday's AI lesson").findViewById(R.id.tv_playback);
        assertEquals(View.VISIBLE, playback.getVisibility());
        tap(playback);
        com.valnevex.platform.ui.training.ai_class.playback.PlayBackActivity p = next(com.valnevex.platform.ui.training.ai_class.playback.PlayBackActivity.class);
        confirmDownload();
        play("my answer's stars", () -> texts(p.getWindow().getDecorView()).contains("+ 2"));
        assertTrue(texts(p.getWindow().getDecorView()).contains("+ 2"));
    }

    /** Rates a finished live class (saved in the stub) and reads the teacher's appraisal of me. */
    @Test
    public void rateLessonAndSeeTeachersAppraisal() {
        AILiveClassListActivity list = lessons();
        View last = row(list, "Last week's live class");
        tap(last.findViewById(R.id.ll_level_tip));
        waitFor("teacher's appraisal", () -> dialog(list, TeacherAppraiseDialog.class) != null);
        View d = dialog(list, TeacherAppraiseDialog.class).getDialog().getWindow().getDecorView();
        assertTrue(texts(d).contains("Tom spoke clearly."));
        dialog(list, TeacherAppraiseDialog.class).dismiss();

        tap(last.findViewById(R.id.score_btn));
        AppraiseDialog rate = dialog(list, AppraiseDialog.class);
        View rd = rate.getDialog().getWindow().getDecorView();
        RecyclerView items = rd.findViewById(R.id.live_eval_recycler);
        advance(50);
        ((RatingBar) items.getChildAt(0).findViewById(R.id.eval_rating)).setRating(4);
        ((TextView) rd.findViewById(R.id.eval_reviews)).setText("Great class");
        click(rd.findViewById(R.id.btn_ok));
        waitFor("appraisal saved", () -> rows("appraisals").toString().contains("Great class"));
        assertTrue(rows("appraisals").toString().contains("\"score\":4"));
    }
}
