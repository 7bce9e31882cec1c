/*
 * Drives the speaking lesson end to end under Robolectric. speaking() walks from home through the
 * course map into SpeakActivity, and speakAll confirms the download, waits for the three sentence
 * rows and records each one through recordSentence, which feeds the microphone a tone (silence for
 * the first sentence) and reads the score the row then shows. The tests compare those scores with
 * the result dialog and with the score the test server stores, then save, list, delete and share
 * the merged recording through the result dialog and the PronunciationFragment list. The audio
 * source set by Lessons.microphone is static, so tearDown clears it after every test.
 */
package com.valnevex.platform.ui.study_speak;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SpeakTest {
    @Before
    public void setUp() {
        server();
    }

    @After
    public void tearDown() {
        // Without this, a later test's recorder would still read the tone the previous test
        // installed.
        ShadowAudioRecord.clearSource();
    }

    static View row(RecyclerView rv, int pos) {
        // findViewHolderForAdapterPosition only finds laid-out rows, so the row is scrolled into
        // view and the layout gets 50 ms to run first; if the holder is still absent, the next
        // line throws.
        rv.scrollToPosition(pos);
        advance(50);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Selects sentence pos, records it for a while from the microphone, and returns the score shown. */
    static String recordSentence(RecyclerView rv, int pos, int amplitude) {
        Lessons.microphone(amplitude);
        // The first click selects the sentence; the iv_record clicks after it start and then stop
        // the recording. The row is fetched again each time because scrolling can rebind its
        // holder.
        click(row(rv, pos));
        click(row(rv, pos).findViewById(R.id.iv_record));
        // 1500 ms here means 1500 × 16 = 24000 samples taken from the microphone before the stop
        // tap.
        Lessons.recorded(1500);
        click(row(rv, pos).findViewById(R.id.iv_record));
        waitFor("score", () -> row(rv, pos).findViewById(R.id.tv_score).getVisibility() == View.VISIBLE);
        return ((TextView) row(rv, pos).findViewById(R.id.tv_score)).getText().toString();
    }

    /** Opens the speaking lesson behind the book grant, records its three sentences (the first in silence),
     *  and returns the scores shown. */
    public static int[] speakAll(SpeakActivity speak) {
        RecyclerView rv = speak.findViewById(R.id.rv_content);
        Lessons.confirmDownload();
        // Exactly three rows are awaited; a lesson with any other count makes this wait time out.
        waitFor("sentences", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        // The sentences are recorded in order 0, 1, 2, with amplitude 0 (silence) for the first
        // and 8000 for the other two.
        int[] scores = {Integer.parseInt(recordSentence(rv, 0, 0)), Integer.parseInt(recordSentence(rv, 1, 8000)),
                Integer.parseInt(recordSentence(rv, 2, 8000))};
        waitFor("result", () -> dialog(speak, SpeakResultFragment.class) != null); // shown once the lesson's upload has answered
        return scores;
    }

    static SpeakActivity speaking() {
        // part2 is false, so no earlier lesson is played first; the lesson's zip is removed, which
        // is why speakAll has to confirm a download.
        Lessons.tapInMap("Speaking", 40104, false);
        return next(SpeakActivity.class);
    }

    /** Records the speaking lesson's sentences; each shows the stand-in's score, the average is reported. */
    @Test
    public void recordsAndScoresSentences() {
        SpeakActivity speak = speaking();
        int[] s = speakAll(speak);
        assertEquals(0, s[0]);
        // Silence is expected to score 0, and each tone a positive score.
        assertTrue(s[1] > 0 && s[2] > 0);
        SpeakResultFragment result = dialog(speak, SpeakResultFragment.class);
        assertNotNull(result);
        // Integer division truncates: scores 0, 80 and 90 give 170 / 3 = 56, the text expected in
        // tv_result_accuracy.
        int average = (s[0] + s[1] + s[2]) / 3;
        assertEquals(String.valueOf(average), ((TextView) result.getView().findViewById(R.id.tv_result_accuracy)).getText().toString());
        // The report arrives asynchronously, so the test waits for it instead of asserting at
        // once.
        waitFor("reported", () -> server().store().score(1001, 40104) == average);
    }

    /** Saves the merged recording from the result dialog; the list of my recordings then opens with it. */
    static PronunciationFragment saveRecording(SpeakActivity speak) {
        speakAll(speak);
        SpeakResultFragment result = dialog(speak, SpeakResultFragment.class);
        click(result.getView().findViewById(R.id.btn_save_work));
        waitFor("recordings", () -> dialog(speak, PronunciationFragment.class) != null);
        return dialog(speak, PronunciationFragment.class);
    }

    /** Saves the lesson's recording, sees it listed, deletes it. */
    @Test
    public void savesListsAndDeletesRecordings() {
        // Counted before the lesson runs, so the checks hold whatever rows are already stored.
        int before = rows("pronunciations").size();
        SpeakActivity speak = speaking();
        PronunciationFragment list = saveRecording(speak);
        assertEquals("保存作品成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, rows("pronunciations").size());
        RecyclerView works = list.getView().findViewById(R.id.recy_speak_works);
        waitFor("listed", () -> works.getChildCount() == before + 1);
        // Deletes the first listed recording; the stored row count must then return to its
        // starting value.
        click(works.getChildAt(0).findViewById(R.id.delete_work));
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, rows("pronunciations").size());
        // The empty image is checked only when the list started out empty.
        if (before == 0) assertEquals(View.VISIBLE, list.getView().findViewById(R.id.img_empty).getVisibility());
    }

    /** Shares a saved recording: WeChat is not installed here; Works Show takes it. */
    @Test
    public void sharesRecordingToWeChatAndWorksShow() {
        SpeakActivity speak = speaking();
        PronunciationFragment list = saveRecording(speak);
        RecyclerView works = list.getView().findViewById(R.id.recy_speak_works);
        waitFor("listed", () -> works.getChildCount() > 0);
        click(works.getChildAt(0).findViewById(R.id.share_work));
        waitFor("share dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_friend) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_friend));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        click(works.getChildAt(0).findViewById(R.id.share_work));
        // isShowing is also required here, so the wait does not pass on the dialog left over from
        // the first share.
        waitFor("share dialog", () -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_app) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_app));
        waitFor("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored shares, taken as text, must include one whose source_type is Pronunciation.
        assertTrue(rows("shares").toString().contains("\"source_type\":\"Pronunciation\""));
    }
}
