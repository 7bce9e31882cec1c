/*
 * Robolectric UI tests for the training hub's dubbing part. They open the clip list from the hub's
 * third tile, open a clip's page with its ranking, record both lines from a fake microphone, merge
 * them and reach the review screen, then save, share, like or delete works. Outcomes are checked
 * against the stub server's "activityWorks" rows. The helpers chain as dubbing() → firstClip() →
 * recordDubbing(), and each one waits for its screen's data before returning. The fake microphone
 * is global ShadowAudioRecord state, so tearDown removes it after every test.
 */
package com.valnevex.platform.ui.training.dubbing;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static com.valnevex.platform.ui.training.TrainingJobsTest.item;
import static com.valnevex.platform.ui.training.ai.AiLiveJobsTest.tap;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.TrainingJobsTest;
import com.valnevex.platform.ui.training.dubbing.dubbing_class.DubbingDisplayActivity;
import com.valnevex.platform.ui.training.dubbing.dubbing_class.ShowWorksDialog;
import com.valnevex.platform.ui.training.dubbing.dubbing_review.DubbingReviewActivity;
import com.valnevex.platform.ui.training.dubbing.dubbing_works.DubbingWorksReviewActivity;
import com.valnevex.platform.ui.training.dubbing.start_dubbing.StartDubbingActivity;
import com.valnevex.platform.utils.ossupload.OSSUploadUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DubbingJobsTest {

    @After
    public void tearDown() {
        // The source set by microphone() is static, so leaving it set would feed the tone to
        // recorders in whichever test runs next.
        ShadowAudioRecord.clearSource();
    }

    static String text(View v, int id) {
        // Throws ClassCastException if id is not a TextView, and NullPointerException if v has no
        // such view.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The hub's dubbing tile → the dubbing screen with its clip list. */
    static DubbingActivity dubbing() {
        TrainingJobsTest.forget("9011", "9012");
        TrainingActivity t = TrainingJobsTest.hub();
        click(item(t.findViewById(R.id.recyclerview), 2).findViewById(R.id.iv));
        DubbingActivity d = TrainingJobsTest.await(DubbingActivity.class);
        RecyclerView clips = d.findViewById(R.id.rv_showreel);
        // Only the adapter's existence is awaited; browseDubbingClips then expects exactly two
        // clips in it.
        waitFor("clips", () -> clips.getAdapter() != null);
        return d;
    }

    /** The first clip's page, its video loaded and its ranking shown. */
    static DubbingDisplayActivity firstClip() {
        DubbingActivity d = dubbing();
        click(item(d.findViewById(R.id.rv_showreel), 0));
        DubbingDisplayActivity page = next(DubbingDisplayActivity.class);
        TrainingJobsTest.confirmDownload();
        // The title is looked up through the decor view on every poll, so the wait ends only once
        // the page has bound this clip's data.
        waitFor("clip", () -> "At the zoo".equals(text(page.getWindow().getDecorView(), R.id.tv_video_title)));
        RecyclerView ranking = page.findViewById(R.id.rv_dubbing_list);
        waitFor("ranking", () -> ranking.getAdapter() != null);
        return page;
    }

    /** The dubbing tile lists the book's clips. */
    @Test
    public void browseDubbingClips() {
        DubbingActivity d = dubbing();
        RecyclerView clips = d.findViewById(R.id.rv_showreel);
        assertEquals(2, clips.getAdapter().getItemCount());
        assertEquals("At the zoo", text(item(clips, 0), R.id.tv_dubbing_title));
        assertEquals("Birthday party", text(item(clips, 1), R.id.tv_dubbing_title));
    }

    /** A clip's page shows its ranking; watching another's work and liking it raises the count. */
    @Test
    public void watchRankedWorkAndLike() {
        DubbingDisplayActivity page = firstClip();
        RecyclerView ranking = page.findViewById(R.id.rv_dubbing_list);
        // Rank 0 is user 1003's work 9101, seeded with one like; the like is then given as user
        // 1001, which should raise the count to 2.
        assertEquals(server().store().user(1003).nameZh, text(item(ranking, 0), R.id.ranking_name));
        assertEquals("1", text(item(ranking, 0), R.id.ranking_like_count));
        click(item(ranking, 0));
        ShowWorksDialog work = dialog(page, ShowWorksDialog.class);
        assertNotNull(work);
        click(work.getDialog().findViewById(R.id.like_btn));
        // likes() returns the likes field as JSON text, so this is a substring test on the
        // serialized value.
        waitFor("liked", () -> likes(9101).contains("1001"));
        waitFor("count", () -> "2".equals(text(item(ranking, 0), R.id.ranking_like_count)));
    }

    /** The microphone hears a steady tone. */
    static void microphone() {
        // Each read fills all n requested samples with a 220 Hz sine of amplitude 8000, assuming
        // 16000 samples a second, and returns n. The counter t runs across reads, so the wave
        // stays continuous: t = 0 gives 0, and t = 18 gives sin(2π·220·18/16000) ≈ 0.9999, about
        // 7999.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long t;

            @Override
            public int readInShortArray(short[] a, int off, int n, boolean blocking) {
                for (int i = 0; i < n; i++) a[off + i] = (short) (8000 * Math.sin(2 * Math.PI * 220 * t++ / 16000));
                return n;
            }
        });
    }

    /** From a clip's page: records both lines of the clip one by one, then merges them over the backing track. */
    static StartDubbingActivity recordDubbing() throws Exception {
        DubbingDisplayActivity page = firstClip();
        click(page, R.id.btn_dubbind_start);
        StartDubbingActivity dub = next(StartDubbingActivity.class);
        RecyclerView lines = dub.findViewById(R.id.rv_dubbing_list);
        waitFor("lines", () -> lines.getAdapter() != null);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("Look at the lion!", text(item(lines, 0), R.id.tv_speak_content));
        microphone();
        for (int i = 0; i < 2; i++) {
            // The loop index is copied into an effectively final local so the lambdas below can
            // capture it.
            int pos = i;
            click(item(lines, pos).findViewById(R.id.iv_start_record));
            waitFor("recording line " + pos, () -> item(lines, pos).findViewById(R.id.iv_recording).getVisibility() == View.VISIBLE);
            // the line's 2 s countdown ends the recording, which then plays back
            waitFor("recorded line " + pos, () -> {
                // Each poll moves the clock 100 ms, so the line's 2 s countdown can run out while
                // the wait polls; without it the recording would never end.
                advance(100);
                // A line counts as done only when its playback icon shows and its record button is
                // enabled again.
                return item(lines, pos).findViewById(R.id.iv_playback).getVisibility() == View.VISIBLE
                        && item(lines, pos).findViewById(R.id.iv_start_record).isEnabled();
            });
        }
        // The merge tap is the last step here; callers wait for DubbingReviewActivity themselves.
        click(dub, R.id.btn_dubbind_composs);
        return dub;
    }

    /** Records the clip line by line from the microphone and merges the lines over the backing track. */
    @Test
    public void recordDubbingLineByLine() throws Exception {
        recordDubbing();
        DubbingReviewActivity review = TrainingJobsTest.await(DubbingReviewActivity.class);
        File merged = new File(TrainingJobsTest.FILES + "DubbingCache/dubbing/dubbingMergeAudio.mp4");
        // Only the first four bytes are read; the merged output must start with the RIFF tag.
        byte[] head = Arrays.copyOf(Files.readAllBytes(merged.toPath()), 4);
        assertEquals("RIFF", new String(head, "US-ASCII"));
        assertNotNull(review);
    }

    /** Reviews the new dubbing, saves it (kept by the stub), shares it to Works Show and tries WeChat. */
    @Test
    public void saveAndShareNewDubbing() throws Exception {
        recordDubbing();
        DubbingReviewActivity review = TrainingJobsTest.await(DubbingReviewActivity.class);
        // The count is taken before saving so the wait can demand exactly one new row.
        int before = myDubbings();
        click(review, R.id.save_dubbing);
        waitFor("saved", () -> myDubbings() == before + 1);
        waitFor("share bar", () -> review.findViewById(R.id.share_works_ll).getVisibility() == View.VISIBLE);
        tap(review.findViewById(R.id.share_app_img)); // the share button ignores taps within 1.2 s of the last guarded tap
        int work = TrainingJobsTest.lastWork(1001, 9011);
        waitFor("on Works Show", () -> TrainingJobsTest.shared(1001, "Dubbing", work));
        click(review, R.id.share_wx_img);
        waitFor("WeChat answer", () -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Saving while the storage is not known yet (no base info) or can't be reached tells the user it failed; the next tap saves it. */
    @Test
    public void saveDubbingWhenUploadFails() throws Exception {
        recordDubbing();
        DubbingReviewActivity review = TrainingJobsTest.await(DubbingReviewActivity.class);
        int before = myDubbings();
        // The endpoint is static and shared with every other test, so it is saved here and
        // restored in finally.
        String endpoint = OSSUploadUtils.endpoint;
        try {
            // Two failing cases: no endpoint at all, and a local port where nothing accepts
            // connections.
            for (String storage : new String[]{null, "http://127.0.0.1:1"}) { // nothing listens at the second
                // Clearing toasts stops the wait from matching the previous round's failure
                // message.
                ShadowToast.reset();
                OSSUploadUtils.endpoint = storage;
                click(review, R.id.save_dubbing);
                waitFor("failure shown", () -> "保存录音失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
                // After a failure the progress dialog must be closed, or the next tap could not
                // reach the save button.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            OSSUploadUtils.endpoint = endpoint;
        }
        // Neither failed attempt added a row; with the real endpoint back, a third tap must save.
        assertEquals(before, myDubbings());
        click(review, R.id.save_dubbing);
        waitFor("saved", () -> myDubbings() == before + 1);
    }

    /** My showreel lists my dubbing; I watch it, share it to Works Show, then delete it. */
    @Test
    public void myDubbingShowreel() {
        // Work 9101 is deleted by this test, so a detached copy of its row is kept for restoring
        // it afterwards.
        JsonObject seedWork = null;
        for (JsonElement e : rows("activityWorks"))
            if (e.getAsJsonObject().get("workId").getAsInt() == 9101) seedWork = e.getAsJsonObject().deepCopy();
        try {
            // This signs in with a second account, which owns work 9101 as user 1003.
            TrainingActivity t = TrainingJobsTest.hub("13800000003", "student456");
            click(item(t.findViewById(R.id.recyclerview), 2).findViewById(R.id.iv));
            DubbingActivity d = TrainingJobsTest.await(DubbingActivity.class);
            click(d, R.id.tv_showreel);
            ShowReelListFragment reel = null;
            // The showreel fragment is located by type; if it is absent, reel stays null and the
            // next line throws.
            for (androidx.fragment.app.Fragment f : d.getSupportFragmentManager().getFragments())
                if (f instanceof ShowReelListFragment) reel = (ShowReelListFragment) f;
            RecyclerView works = reel.getView().findViewById(R.id.rv_showreel);
            // Exactly one item is expected: the seeded work 9101.
            waitFor("showreel", () -> works.getAdapter() != null && works.getAdapter().getItemCount() == 1);
            assertEquals("At the zoo", text(item(works, 0), R.id.tv_dubbing_title));
            click(item(works, 0));
            DubbingWorksReviewActivity watch = next(DubbingWorksReviewActivity.class);
            waitFor("work", () -> "At the zoo".equals(text(watch.getWindow().getDecorView(), R.id.tv_video_title)));
            tap(watch.findViewById(R.id.share_app_img)); // the share button ignores taps within 1.2 s of the last guarded tap
            waitFor("on Works Show", () -> TrainingJobsTest.shared(1003, "Dubbing", 9101));
            // The watch page is closed so the tap below reaches the showreel list underneath.
            watch.finish();
            click(item(works, 0).findViewById(R.id.del_img));
            // lastWork returns -1 once user 1003 has no work left under activity 9011.
            waitFor("deleted", () -> TrainingJobsTest.lastWork(1003, 9011) == -1);
            waitFor("unlisted", () -> works.getAdapter().getItemCount() == 0);
        } finally {
            // The copy is put back only if the row is really gone, so a failed delete never leaves
            // a duplicate for later tests.
            if (TrainingJobsTest.lastWork(1003, 9011) == -1) server().store().rows("activityWorks").add(seedWork);
        }
    }

    /**
     * Counts user 1001's works under activity 9011; callers compare this count before and after a
     * save.
     */
    static int myDubbings() {
        int n = 0;
        for (JsonElement e : rows("activityWorks")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("userId").getAsInt() == 1001 && w.get("activityId").getAsInt() == 9011) n++;
        }
        return n;
    }

    static String likes(int workId) {
        for (JsonElement e : rows("activityWorks")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("workId").getAsInt() == workId) return w.get("likes").toString();
        }
        // An unknown work gives the empty string, so callers' contains checks fail instead of
        // throwing.
        return "";
    }
}
