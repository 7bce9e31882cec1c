/*
 * Drives the words lesson. words() opens it from the course map, pins the practice types to type 1
 * before taking the started WordsActivity, confirms the download and waits for the word counter to
 * fill in. The first test records a pronunciation, reads the "得分：" score text, then practise
 * answers the three pages and expects 3 correct answers and a stored score of 100. The second test
 * shares the word card from the same result dialog and checks the stored share row and the WeChat
 * refusal.
 */
package com.valnevex.platform.ui.study_words;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.study_speak.Lessons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordsTest {
    @Before
    public void setUp() {
        server();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    static WordsActivity words() {
        Lessons.tapInMap("Words", 40106, false);
        // the book's practice types are drawn at random per page; the test keeps to practice A (pick the word)
        com.valnevex.platform.ui.study.StudyFragment.EXERCISES_TYPE = new java.util.ArrayList<>(java.util.List.of(1));
        WordsActivity a = next(WordsActivity.class);
        Lessons.confirmDownload();
        // A non-empty tv_total_pos is taken as the sign that the words have loaded.
        waitFor("words", () -> ((TextView) a.findViewById(R.id.tv_total_pos)).getText().length() > 0);
        return a;
    }

    /** Practises the three words (practice A: pick the word for its meaning) and returns the result dialog. */
    static CommonResultFragment practise(WordsActivity a) {
        click(a, R.id.image_work_practice);
        // The practice fragment is found by its tag; the cast fails if that tag holds another
        // type.
        WordsPracticeFragment practice = (WordsPracticeFragment) a.getSupportFragmentManager().findFragmentByTag("WordsPracticeFragment");
        androidx.viewpager.widget.ViewPager vp = practice.getView().findViewById(R.id.vp_practice_content);
        // Maps each meaning to the word that must be picked; a meaning outside this map gives
        // null, and then no choice is clicked.
        java.util.Map<String, String> words = java.util.Map.of("苹果", "apple", "红色", "red", "猫", "cat");
        for (int page = 0; page < 3; page++) {
            // Gives the pager a second to settle on the page before it is read.
            advance(1000);
            View p = null;
            // The current page is the child fragment laid out at currentItem × width: on a 1080-px
            // pager, page 2 sits at left 2160. If none matches, p stays null and the next line
            // throws.
            for (androidx.fragment.app.Fragment f : practice.getChildFragmentManager().getFragments())
                if (f.getView() != null && f.getView().getLeft() == vp.getCurrentItem() * vp.getWidth()) p = f.getView();
            String means = ((TextView) p.findViewById(R.id.tv_word_means)).getText().toString();
            for (int id : new int[]{R.id.tv_choose1, R.id.tv_choose2, R.id.tv_choose3})
                if (((TextView) p.findViewById(id)).getText().toString().equals(words.get(means))) click(p.findViewById(id));
            // Pages 0 and 1 move on with iv_next_practice; the last page finishes with iv_next.
            click(practice.getView().findViewById(page < 2 ? R.id.iv_next_practice : R.id.iv_next));
        }
        waitFor("result", () -> dialog(a, CommonResultFragment.class) != null);
        return dialog(a, CommonResultFragment.class);
    }

    /** Pronounces a word (scored by the stand-in from the recording), then practises the words to the result. */
    @Test
    public void learnsPronouncesAndPractisesWords() {
        WordsActivity a = words();
        Lessons.microphone(8000);
        View record = a.findViewById(R.id.iv_speaking_record);
        // record and stop take one tap per 1.2 s (counted from the lesson's tap on the course map): tapped until taken
        tapUntil(record, "recording", () -> record.getVisibility() != View.VISIBLE);
        // That is 24000 samples taken at 16 kHz.
        Lessons.recorded(1500);
        tapUntil(a.findViewById(R.id.iv_speaking_recording), "recording stopped", () -> record.getVisibility() == View.VISIBLE);
        waitFor("score", () -> texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("得分：")));
        String score = texts(a.getWindow().getDecorView()).stream().filter(t -> t.startsWith("得分：")).findFirst().get();
        // "得分：" is three characters, so "得分：85" yields 85.
        assertTrue(Integer.parseInt(score.substring(3)) > 0);
        CommonResultFragment result = practise(a);
        // All three pages were answered correctly.
        assertEquals("3", ((TextView) result.getView().findViewById(R.id.tv_result_correct)).getText().toString());
        waitFor("reported", () -> server().store().score(1001, 40106) == 100);
    }

    /** Shares the word card from the result: saved by the stub, WeChat not installed here. */
    @Test
    public void sharesWordCard() {
        WordsActivity a = words();
        CommonResultFragment result = practise(a);
        // Counted after the practice, so the new row shows the share was stored when the dialog
        // opened, before any target is tapped.
        int before = rows("shareWords").size();
        click(result.getView().findViewById(R.id.iv_study_share));
        waitFor("share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_friend) != null);
        assertEquals(before + 1, rows("shareWords").size());
        // The stored share must name this lesson, 40106, as its sourceId.
        assertTrue(rows("shareWords").toString().contains("\"sourceId\":\"40106\""));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_friend));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
