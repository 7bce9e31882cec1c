package com.valnevex.platform.ui.training.word;

import static com.valnevex.platform.Harness.*;
import static com.valnevex.platform.ui.training.ai.AiLiveJobsTest.openTile;
import static com.valnevex.platform.ui.training.ai.AiLiveJobsTest.tap;
import static com.valnevex.platform.ui.training.ai.AiLiveJobsTest.voice;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.study_words.WordsActivity2;
import com.valnevex.platform.ui.training.word.report.WordStudyReportActivity;
import com.valnevex.platform.ui.training.word.word_test.WordsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class WordJobsTest {

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    private static WordBankActivity2 wordBank() {
        openTile(STUDENT, STUDENT_PW, R.drawable.word_memory_icon);
        WordBankActivity2 a = next(WordBankActivity2.class);
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        waitFor("words", () -> rv.getChildCount() > 0);
        return a;
    }

    private static String tab(WordBankActivity2 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The word bank filters by tab and search, and marks a word favourite and known (saved in the stub). */
    @Test
    public void filterSearchAndMarkWords() {
        WordBankActivity2 a = wordBank();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        int total = rv.getAdapter().getItemCount();
        assertEquals("单词数" + total, tab(a, R.id.tv_all));

        tap(rv.getChildAt(0).findViewById(R.id.iv_collect));
        waitFor("favourite", () -> tab(a, R.id.tv_like).equals("已收藏1"));
        tap(rv.getChildAt(0).findViewById(R.id.iv_hold));
        waitFor("known", () -> tab(a, R.id.tv_un_know).equals("未掌握" + (total - 1)));

        click(a, R.id.tv_like);
        waitFor("favourites only", () -> rv.getAdapter().getItemCount() == 1);
        click(a, R.id.tv_un_know);
        waitFor("not yet known", () -> rv.getAdapter().getItemCount() == total - 1);
        click(a, R.id.tv_all);
        EditText search = a.findViewById(R.id.et_search);
        search.setText("cat");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search", () -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(rv).contains("cat"));
    }

    /** A word of the bank opens the word-study screen on that word; saying it gets a score; its practice is recorded. */
    @Test
    public void studyAWordFromTheBank() {
        // the bank's practice draws its types from StudyFragment.EXERCISES_TYPE, which only an earlier screen fills: here a picture book's word exercise
        com.valnevex.platform.ui.training.picture_book.ReadingJobsTest.openMode(3, com.valnevex.platform.ui.study_words.WordsActivity.class);
        WordBankActivity2 a = wordBank();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        String word = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_test)).getText().toString();
        tap(rv.getChildAt(0).findViewById(R.id.item));
        WordsActivity2 study = next(WordsActivity2.class);
        waitFor(word, () -> texts(study.getWindow().getDecorView()).toString().contains(word));

        ShadowAudioRecord.setSource(voice());
        View page = null;
        for (androidx.fragment.app.Fragment f : study.getSupportFragmentManager().getFragments())
            if (f instanceof com.valnevex.platform.ui.study_words.EachWordFragment2 && f.isMenuVisible()) page = f.getView();
        click(page.findViewById(R.id.iv_start_record));
        TextView score = page.findViewById(R.id.tv_score);
        waitFor("pronunciation score", () -> score.getText().length() > 0 && score.isShown());
        assertTrue(Integer.parseInt(score.getText().toString()) >= 80);

        click(study, R.id.iv_next); // to the practice
        practise(study.getSupportFragmentManager().findFragmentByTag("WordsPracticeFragment"));
        int wordId = rows("words").asList().stream().filter(w -> w.getAsJsonObject().get("word").getAsString().equals(word))
                .findFirst().get().getAsJsonObject().get("word_id").getAsInt();
        waitFor("practice recorded", () -> server().store().score(1001, wordId) >= 0);
    }

    /** Answers the practice page on show: a choice (A/B), or every letter/word tile then the check mark (C/D). */
    private static void answer(androidx.fragment.app.Fragment practice) {
        View page = page(practice);
        if (page.findViewById(R.id.rl_layout1) != null) click(page.findViewById(R.id.rl_layout1));
        else if (page.findViewById(R.id.tv_choose1) != null) click(page.findViewById(R.id.tv_choose1));
        else {
            RecyclerView tiles = page.findViewById(page.findViewById(R.id.rv_choose_chars) != null ? R.id.rv_choose_chars : R.id.rv_choose_words);
            View check = page.findViewById(R.id.iv_check_choose);
            for (int i = 0; i < tiles.getChildCount() && check.getVisibility() != View.VISIBLE; i++) {
                advance(50);
                View tile = tiles.getChildAt(i).findViewById(page.findViewById(R.id.rv_choose_chars) != null ? R.id.tv_choose_char : R.id.tv_choose_word);
                if (tile.isEnabled()) click(tile);
            }
            click(check);
        }
    }

    /** The practice page on show. */
    private static View page(androidx.fragment.app.Fragment practice) {
        View page = null;
        for (androidx.fragment.app.Fragment f : practice.getChildFragmentManager().getFragments())
            if (f.isMenuVisible() && f.getView() != null) page = f.getView();
        return page;
    }

    /** Answers every page of a word practice, then taps on to the results. */
    private static void practise(androidx.fragment.app.Fragment practice) {
        for (int word = 0; word < 10; word++) {
            advance(100);
            answer(practice);
            advance(100);
            View next = practice.getView().findViewById(R.id.iv_next_practice);
            if (next.getVisibility() != View.VISIBLE) break;
            click(next);
        }
        click(practice.getView().findViewById(R.id.iv_next));
    }

    /** A word book's lesson is studied (its pictures shown) and practised; the record is saved, the report counts it (its words, book and day) and the wrong-word book holds the words got wrong. */
    @Test
    public void wordBooksTestAndReport() {
        loginAs(STUDENT, STUDENT_PW);
        // the book's practice has the picture choice (B) alone while the app loads its lessons
        com.google.gson.JsonObject book = server().store().rows("books").asList().stream()
                .filter(b -> b.getAsJsonObject().get("bookId").getAsInt() == 201).findFirst().get().getAsJsonObject();
        com.google.gson.JsonElement types = book.get("exercises_type");
        book.add("exercises_type", com.google.gson.JsonParser.parseString("[2]"));
        WordMemoryActivity m = launch(WordMemoryActivity.class, new Intent(app(), WordMemoryActivity.class));
        RecyclerView lessons = m.findViewById(R.id.recycler_right);
        waitFor("word lessons", () -> lessons.getChildCount() > 0);
        book.add("exercises_type", types);
        tap(lessons.getChildAt(0).findViewById(R.id.rl_item));
        WordsActivity test = next(WordsActivity.class);
        waitFor("apple", () -> texts(test.getWindow().getDecorView()).toString().contains("apple"));
        waitFor("the word's picture", () -> com.valnevex.platform.ui.training.picture_book.ReadingJobsTest.loaded(test.findViewById(R.id.iv_word_pic)));

        click(test, R.id.iv_next); // to the practice
        androidx.fragment.app.Fragment practice = test.getSupportFragmentManager().findFragmentByTag("WordsStudyPracticeFragment");
        // its three picture options, each fetched by the MD5 of the picture's name
        for (int id : new int[]{R.id.iv_choose1, R.id.iv_choose2, R.id.iv_choose3})
            waitFor("a picture option", () -> com.valnevex.platform.ui.training.picture_book.ReadingJobsTest.loaded(page(practice).findViewById(id)));
        practise(practice);
        waitFor("record saved", () -> server().store().score(1001, 40106) >= 0);

        click(m, R.id.tv_study_report);
        WordStudyReportActivity report = next(WordStudyReportActivity.class);
        waitFor("report", () -> ((TextView) report.findViewById(R.id.tv_word_study)).getText().length() > 0);
        assertEquals("3个", ((TextView) report.findViewById(R.id.tv_word_study)).getText().toString());
        // one of the two books with word lessons, on one day
        assertEquals("1本", ((TextView) report.findViewById(R.id.tv_book_study)).getText().toString());
        assertEquals("2本", ((TextView) report.findViewById(R.id.tv_book_total)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_days)).getText().toString());

        // the practice's answers are random: the wrong-word book holds what the app reported wrong, or says there is nothing
        java.util.List<String> wrong = new java.util.ArrayList<>();
        for (String w : new String[]{"apple", "red", "cat"}) if (server().store().watched.contains("1001:error:" + w)) wrong.add(w);
        org.robolectric.Shadows.shadowOf(app()).clearNextStartedActivities(); // the sign-in screen's start of the home
        tap(m.findViewById(R.id.tv_wrong_word));
        if (wrong.isEmpty()) {
            waitFor("nothing to review", () -> "暂无掌握不牢靠单词".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            return;
        }
        waitFor("wrong-word book", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        WordsActivity review = next(WordsActivity.class);
        waitFor("the wrong word", () -> texts(review.getWindow().getDecorView()).contains(wrong.get(0)));
    }
}
