/*
 * Exercises the book rack: choosing series and books, code activation, details, picking a book to
 * study, clearing a cache, and the path to buying a book. Each test enters the rack from home
 * through rack(). Slots and details are found by position in the rack's first row. The stub
 * store's grant for user 1001 and book 202 is revoked before each rack is opened and after each
 * test, so a grant made in one test cannot leak into another. solveVerify is public so that other
 * tests can pass the same arithmetic gate.
 */
package com.valnevex.platform.ui.book_choose;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.book_choose.book_info.ActivationDialog;
import com.valnevex.platform.ui.book_choose.book_info.BookInfoFragment;
import com.valnevex.platform.ui.book_choose.book_info.ClearCacheDialog;
import com.valnevex.platform.ui.book_choose.books_rack.BooksActivity;
import com.valnevex.platform.ui.study.StudyActivity;
import com.valnevex.platform.ui.book_choose.buy_book.BuyBookFragment;
import com.valnevex.platform.ui.book_choose.pay_to_currency.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    /**
     * Reports external storage as mounted, since the cache test writes under the external storage
     * path.
     */
    @org.junit.Before
    public void mounted() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    @After
    public void revoke() {
        // Undoes any grant of book 202 that a test made for user 1001.
        server().store().revokeBook(1001, 202);
    }

    /** Home "book" bar → the rack, its list answered. */
    private static BooksActivity rack() {
        // Book 202 starts ungranted, so its details begin in the "unusable" state.
        server().store().revokeBook(1001, 202);
        com.valnevex.platform.ui.main.MainActivity main = home(STUDENT, STUDENT_PW);
        click(main, R.id.iv_index_book);
        BooksActivity books = next(BooksActivity.class);
        RecyclerView series = books.findViewById(R.id.rv_series);
        // The rack counts as ready once the series list shows at least one row.
        waitFor("book list", () -> series.getChildCount() > 0);
        return books;
    }

    /** Slot i of the rack's first row: cover (child 0) and current-book marker (child 1). */
    private static ViewGroup slot(BooksActivity books, int i) {
        RecyclerView rack = books.findViewById(R.id.rv_books);
        // Advances the clock by 100 before reading, so the rack's rows are laid out.
        advance(100);
        return (ViewGroup) ((ViewGroup) rack.getChildAt(0).findViewById(R.id.ll_bookRack)).getChildAt(i);
    }

    /** Taps the cover in slot i and waits for the book's details. */
    private static View details(BooksActivity books, int i) {
        click(slot(books, i).getChildAt(0));
        // The details count as shown once the book's name text is not empty. The view returned is
        // that of the BookInfoFragment which is visible, and the test fails if there is none.
        waitFor("book info", () -> {
            View v = books.findViewById(R.id.tv_book_name);
            return v != null && ((TextView) v).getText().length() > 0;
        });
        for (androidx.fragment.app.Fragment f : books.getSupportFragmentManager().getFragments())
            if (f instanceof BookInfoFragment && f.isVisible()) return f.getView();
        throw new AssertionError("no book info shown");
    }

    /** Types a code into the shown ActivationDialog and confirms it. */
    private static void enterCode(BooksActivity books, String code) {
        ActivationDialog d = dialog(books, ActivationDialog.class);
        assertNotNull(d);
        Dialog dlg = d.getDialog();
        ((EditText) dlg.findViewById(R.id.et_input_activation)).setText(code);
        // The dialog's own activation button sends the code.
        click(dlg.findViewById(R.id.rtv_activation));
    }

    /**
     * Waits for the latest toast to equal the text. On timeout it fails with the toast that
     * actually came last, which makes the failure readable.
     */
    private static void toast(String text) {
        try {
            waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("latest toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** The rack shows the series with the "add" tile and the current series' books; another series shows its own. */
    @Test
    public void browseTheBookRackBySeries() {
        BooksActivity books = rack();
        RecyclerView series = books.findViewById(R.id.rv_series);
        // Three series entries are expected, the last of them the "add" tile used below.
        assertEquals(3, series.getAdapter().getItemCount());
        // Slot 1 holds a book and slot 2 is empty, so the current series has two books.
        assertEquals(View.VISIBLE, slot(books, 1).getVisibility());
        assertEquals(View.INVISIBLE, slot(books, 2).getVisibility());
        // The marker goes on slot 0 if book 201 is current, and on slot 1 otherwise; the other
        // slot's marker must be invisible.
        int current = server().store().user(1001).currentBookId == 201 ? 0 : 1;
        assertEquals(View.VISIBLE, slot(books, current).getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, slot(books, 1 - current).getChildAt(1).getVisibility());
        click(series.getChildAt(1));
        // The second series has only one book, so slot 1 turns invisible once its books are shown.
        waitFor("the other series' one book", () -> slot(books, 1).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, slot(books, 0).getVisibility());
    }

    /** The "+" tile takes a code; an empty one is asked for again, a wrong one is refused and nothing is added. */
    @Test
    public void addABookWithAnActivationCode() {
        BooksActivity books = rack();
        RecyclerView series = books.findViewById(R.id.rv_series);
        // Child 2 of the series list is the "+" tile, which opens the code box.
        click(series.getChildAt(2).findViewById(R.id.iv_series_item));
        enterCode(books, "");
        // An empty code gets the "enter the code" toast from the activity's strings.
        toast(books.getString(R.string.enter_the_code));
        enterCode(books, "NO-SUCH-CODE");
        toast(app().getString(R.string.activationCode_notFound)); // the presenter reads the application's strings (the device's language)
        // The tile is tapped again to open a fresh code box for the third code.
        click(series.getChildAt(2).findViewById(R.id.iv_series_item));
        enterCode(books, "HE1-USED-0001");
        toast(app().getString(R.string.activationCode_used));
    }

    /** An ungranted book's details say "unusable" without GO; a granted one shows its expiry and GO. */
    @Test
    public void viewBookDetails() {
        BooksActivity books = rack();
        View info = details(books, 1);
        assertEquals("Happy English 2", ((TextView) info.findViewById(R.id.tv_book_name)).getText().toString());
        assertEquals(books.getString(R.string.unusable), ((TextView) info.findViewById(R.id.tv_end_time)).getText().toString());
        assertEquals(View.INVISIBLE, info.findViewById(R.id.rtv_go).getVisibility());

        // The grant is made in the store and the details reopened, so the screen reloads them and
        // shows the expiry date and GO.
        server().store().grantBook(1001, 202, false);
        click(info.findViewById(R.id.iv_back));
        info = details(books, 1);
        assertTrue(texts(info).toString(), ((TextView) info.findViewById(R.id.tv_end_time)).getText().toString().startsWith(books.getString(R.string.expire_date)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.rtv_go).getVisibility());
    }

    /** The book's own code box refuses a code of another book and a code that passes every check (activation stays refused). */
    @Test
    public void activateThisBookWithACode() {
        BooksActivity books = rack();
        View info = details(books, 0);
        click(info.findViewById(R.id.rtv_input_activation_code));
        // Book 0's code box refuses code HE2-TOM-0004 as a mismatch; book 1's box gets further
        // with it but refuses it as out of authorization.
        enterCode(books, "HE2-TOM-0004");
        toast(app().getString(R.string.book_notMatch));
        click(info.findViewById(R.id.iv_back));
        info = details(books, 1);
        click(info.findViewById(R.id.rtv_input_activation_code));
        enterCode(books, "HE2-TOM-0004");
        toast(app().getString(R.string.activation_code_out_of_authorization));
        // After both refusals the store still has no grant for user 1001 and book 202.
        assertNull(server().store().grant(1001, 202));
    }

    /** A granted book's GO makes it current and opens the study screen (behind the grant). */
    @Test
    public void chooseABookAndStartIt() {
        BooksActivity books = rack();
        View info = details(books, 1);
        click(info.findViewById(R.id.rtv_go));
        // Without a grant, GO only shows a toast and starts nothing.
        toast(books.getString(R.string.book_has_not_been_activated_yet));
        assertNull(started());

        server().store().grantBook(1001, 202, false);
        click(info.findViewById(R.id.rtv_go));
        // Once the grant exists, GO must start StudyActivity, make 202 the user's current book and
        // finish the rack.
        waitFor("study screen", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(StudyActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(202, server().store().user(1001).currentBookId);
        assertTrue(books.isFinishing());
    }

    /** "clear cache" shows the size of the book's cached lessons and deletes them on confirm. */
    @Test
    public void clearABooksCache() throws Exception {
        BooksActivity books = rack();
        View info = details(books, 1);
        // Writes a 2048-byte file into the cache folder of book 41101 of "Happy English 2", so the
        // dialog has a size to report.
        File cache = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/lessonsCache/Happy English 2/41101");
        cache.mkdirs();
        Files.write(new File(cache, "1.JSON").toPath(), new byte[2048]);
        click(info.findViewById(R.id.tv_clear_cache));
        ClearCacheDialog d = dialog(books, ClearCacheDialog.class);
        TextView tip = d.getDialog().findViewById(R.id.tv_tip01);
        // The tip must start with the memory-size text once the size has been worked out.
        waitFor("cache size", () -> tip.getText().toString().startsWith(books.getString(R.string.book_resource_memory_reaches)));
        click(d.getDialog().findViewById(R.id.rtv_sure));
        toast("清除成功");
        // Confirming deletes the folder, so opening the dialog again shows the no-cache text.
        assertFalse(cache.exists());
        click(info.findViewById(R.id.tv_clear_cache));
        assertEquals(books.getString(R.string.no_cache),
                ((TextView) dialog(books, ClearCacheDialog.class).getDialog().findViewById(R.id.tv_tip01)).getText().toString());
    }

    /** Solves the shown arithmetic gate, after one wrong pick that brings a new puzzle. */
    public static void solveVerify(androidx.fragment.app.FragmentActivity a) {
        waitFor("verify", () -> dialog(a, VerifyDialog.class) != null);
        Dialog d = dialog(a, VerifyDialog.class).getDialog();
        // Advances the clock so the number tiles are laid out before they are read.
        advance(100);
        RecyclerView tiles = d.findViewById(R.id.recyclerview);
        int answer = answer(d);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView t = tiles.getChildAt(i).findViewById(R.id.tv_number);
            // Taps the first tile that does not show the answer. The dialog must stay open and,
            // after 300 more, show "?" again with a new puzzle.
            if (!t.getText().toString().equals(String.valueOf(answer))) {
                click(t);
                break;
            }
        }
        assertNotNull(dialog(a, VerifyDialog.class));
        advance(300);
        assertEquals("?", ((TextView) d.findViewById(R.id.tv_answer)).getText().toString());
        // The answer is worked out again, since the wrong pick replaced the numbers.
        answer = answer(d);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView t = tiles.getChildAt(i).findViewById(R.id.tv_number);
            if (t.getText().toString().equals(String.valueOf(answer))) {
                click(t);
                return;
            }
        }
        // Fails if no tile shows the answer to the new puzzle.
        fail("no tile with " + answer);
    }

    /**
     * Reads the three numbers and the sign, and returns a×b+c for "+" or a×b−c otherwise; e.g. 3,
     * 4, 2 with "+" gives 14, and with any other sign 10.
     */
    private static int answer(Dialog d) {
        int a = Integer.parseInt(((TextView) d.findViewById(R.id.tv_question1)).getText().toString());
        int b = Integer.parseInt(((TextView) d.findViewById(R.id.tv_question2)).getText().toString());
        int c = Integer.parseInt(((TextView) d.findViewById(R.id.tv_question3)).getText().toString());
        return "+".equals(((TextView) d.findViewById(R.id.tv_add_subtract)).getText().toString()) ? a * b + c : a * b - c;
    }

    /** "buy" passes the parents' arithmetic gate to the payment screen; WeChat is not installed here, so the book stays ungranted. */
    @Test
    public void buyABook() {
        BooksActivity books = rack();
        View info = details(books, 1);
        click(info.findViewById(R.id.rtv_go_on_exchange));
        BuyBookFragment buy = null;
        // The buy screen is found among the rack's fragments; if there are several, the last one
        // found is used.
        for (androidx.fragment.app.Fragment f : books.getSupportFragmentManager().getFragments())
            if (f instanceof BuyBookFragment) buy = (BuyBookFragment) f;
        assertEquals("￥99", ((TextView) buy.getView().findViewById(R.id.tv_actual_price)).getText().toString());
        click(buy.getView().findViewById(R.id.btn_action));
        // The buy button opens the arithmetic gate, and the payment screen only comes after it is
        // solved.
        solveVerify(books);
        PayActivity pay = next(PayActivity.class);
        waitFor("the book to pay for", () -> texts(pay.getWindow().getDecorView()).contains("Happy English 2"));
        click(pay, R.id.btn_confirm_pay);
        toast("未安装微信");
        // With the payment unable to go on, no grant for book 202 may appear.
        assertNull(server().store().grant(1001, 202));
    }
}
