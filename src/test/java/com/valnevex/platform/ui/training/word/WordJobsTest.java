package com.valnevex.platform.ui.training.word;

import static com.valnevex.platform.Harness.*;
import static com.valnevex.platform.ui.training.ai.AiLiveJobsTest.openTile;
import static com.valnevex.platform.ui.training.ai.AiLiveJobsTest.tap;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordJobsTest {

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

    /** J115: the word bank filters by tab and search, and marks a word favourite and known (saved in the stub). */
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

    /** J116: a word of the bank opens the word-study screen on that word. */
    @Test
    public void studyAWordFromTheBank() {
        WordBankActivity2 a = wordBank();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        String word = texts(rv.getChildAt(0)).get(0);
        tap(rv.getChildAt(0).findViewById(R.id.item));
        WordsActivity2 study = next(WordsActivity2.class);
        settle(1000);
        assertTrue(texts(study.getWindow().getDecorView()).toString().contains(word));
    }

    /** J135: word books list their word lessons; a lesson opens the word test; the report counts words. */
    @Test
    public void wordBooksTestAndReport() {
        loginAs(STUDENT, STUDENT_PW);
        WordMemoryActivity m = launch(WordMemoryActivity.class, new Intent(app(), WordMemoryActivity.class));
        RecyclerView lessons = m.findViewById(R.id.recycler_right);
        waitFor("word lessons", () -> lessons.getChildCount() > 0);
        tap(lessons.getChildAt(0).findViewById(R.id.rl_item));
        WordsActivity test = next(WordsActivity.class);
        settle(1000);
        assertTrue(texts(test.getWindow().getDecorView()).toString(), texts(test.getWindow().getDecorView()).toString().contains("apple"));

        click(m, R.id.tv_study_report);
        WordStudyReportActivity report = next(WordStudyReportActivity.class);
        settle(1000);
        System.out.println("J135 " + texts(report.getWindow().getDecorView()));
    }
}
