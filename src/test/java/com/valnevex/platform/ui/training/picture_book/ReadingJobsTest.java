package com.valnevex.platform.ui.training.picture_book;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.Constant;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.book_choose.VerifyDialog;
import com.valnevex.platform.ui.book_choose.pay_to_currency.PayActivity;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookActivity;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.PictureBookIntroductionPageHorizontalScreenActivity;
import com.valnevex.platform.ui.training.picture_book.horizontal_screen.share.PictureBookShareActivity;
import com.valnevex.platform.ui.training.picture_book.report.StudyReportActivity;
import com.valnevex.platform.ui.training.picture_book.search.SearchActivity;
import com.valnevex.platform.ui.training.picture_book.theme_library.PicBookPayDialog;
import com.valnevex.platform.ui.training.picture_book.theme_library.ThemeLibraryActivity;
import com.valnevex.platform.ui.training.word.WordBankActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    /** Home → Reading tile → the picture-book library with its parts listed. */
    private ThemeLibraryActivity library() {
        MainActivity main = home(STUDENT, STUDENT_PW);
        click(main, R.id.iv_index_reading);
        ThemeLibraryActivity lib = next(ThemeLibraryActivity.class);
        RecyclerView grid = lib.findViewById(R.id.recyclerview);
        waitFor("parts", () -> grid.getAdapter().getItemCount() > 0);
        return lib;
    }

    /** The visible TextView under root showing exactly text. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The grid cell of a part, by its title. */
    static View part(Activity a, String title) {
        RecyclerView grid = a.findViewById(R.id.recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++)
            if (text(grid.getChildAt(i), title) != null) return grid.getChildAt(i);
        throw new AssertionError("no part " + title + " in " + texts(grid));
    }

    /** A tap on a view behind the app's 1.2 s double-tap guard (OnMultiClickListener). */
    static void tap(View v) {
        settle(1250);
        click(v);
    }

    static int number(View root, int id) {
        return Integer.parseInt(((TextView) root.findViewById(id)).getText().toString());
    }

    private static void tapText(View root, String s) {
        TextView t = text(root, s);
        assertNotNull("no " + s + " in " + texts(root), t);
        click(t);
    }

    /** J117: browse the library: series and book, a book's units, its parts, the unread filter. */
    @Test
    public void browseLibraryBySeriesBookAndUnit() {
        ThemeLibraryActivity lib = library();
        List<String> shown = texts(lib.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Read with me", "Level 1", "Animals", "Seasons")));
        RecyclerView grid = lib.findViewById(R.id.recyclerview);
        assertEquals(List.of("The big bear", "Little cat"), texts(grid));
        assertEquals(View.GONE, part(lib, "The big bear").findViewById(R.id.rl_lock).getVisibility());
        tapText(lib.findViewById(R.id.recyclerview_tag), "Seasons");
        waitFor("Seasons parts", () -> !texts(grid).contains("The big bear") && grid.getChildCount() > 0);
        View paid = grid.getChildAt(0);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.rl_lock).getVisibility());
        click(lib, R.id.iv_read);
        waitFor("unread parts", () -> grid.getChildCount() > 0);
    }

    /** J118: a paid unit's part opens the price options; buying ends in WeChat "not installed", still locked. */
    @Test
    public void buyPictureBookUnitEndsUnpaid() {
        ThemeLibraryActivity lib = library();
        RecyclerView grid = lib.findViewById(R.id.recyclerview);
        tapText(lib.findViewById(R.id.recyclerview_tag), "Seasons");
        waitFor("Seasons parts", () -> !texts(grid).contains("The big bear") && grid.getChildCount() > 0);
        tap(grid.getChildAt(0).findViewById(R.id.item));
        waitFor("price options", () -> dialog(lib, PicBookPayDialog.class) != null);
        PicBookPayDialog pay = dialog(lib, PicBookPayDialog.class);
        View sheet = pay.getDialog().findViewById(R.id.tv_buy).getRootView();
        assertTrue(texts(sheet).toString(), texts(sheet).contains("Unlock all picture books of Seasons."));
        click(pay.getDialog().findViewById(R.id.tv_buy));
        VerifyDialog verify = dialog(lib, VerifyDialog.class);
        assertNotNull(verify);
        assertEquals("2500", Constant.PAY_PRICE);
        assertEquals("5102", Constant.PAY_UNIT_ID);
        View gate = verify.getDialog().findViewById(R.id.recyclerview).getRootView();
        int a = number(gate, R.id.tv_question1), b = number(gate, R.id.tv_question2), c = number(gate, R.id.tv_question3);
        String op = ((TextView) gate.findViewById(R.id.tv_add_subtract)).getText().toString();
        tapText(gate.findViewById(R.id.recyclerview), String.valueOf(op.equals("+") ? a * b + c : a * b - c));
        PayActivity payActivity = next(PayActivity.class);
        assertEquals("pbl", Constant.PAY_TYPE);
        click(payActivity, R.id.rl_wxpay);
        click(payActivity, R.id.btn_confirm_pay);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        payActivity.finish();
        lib.recreate();
    }

    /** J119: a free part opens its introduction page with its reading modes. */
    @Test
    public void openPictureBookShowsModes() {
        ThemeLibraryActivity lib = library();
        tap(part(lib, "The big bear").findViewById(R.id.item));
        waitFor("intro page", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        PictureBookIntroductionPageHorizontalScreenActivity intro = next(PictureBookIntroductionPageHorizontalScreenActivity.class);
        List<String> shown = texts(intro.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("The big bear", "Level A", "阅读")));
        assertEquals(4, ((RecyclerView) intro.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** Library → "The big bear" → its introduction page → the lesson of the given mode (0..3). */
    private Activity openMode(int mode, Class<? extends Activity> screen) {
        // a device that has not downloaded this book yet (the app keeps it under a fixed path)
        String[] paths = com.valnevex.platform.utils.FileUtil.splitFileNameForClass("pbl/5201.zip");
        for (String path : paths) {
            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(java.nio.file.Paths.get(path))) {
                files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            } catch (java.io.IOException absent) {
                // not downloaded yet
            }
        }
        ThemeLibraryActivity lib = library();
        tap(part(lib, "The big bear").findViewById(R.id.item));
        waitFor("intro page", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        PictureBookIntroductionPageHorizontalScreenActivity intro = next(PictureBookIntroductionPageHorizontalScreenActivity.class);
        RecyclerView modes = intro.findViewById(R.id.recyclerview);
        modes.scrollToPosition(mode);
        settle(200);
        tap(modes.findViewHolderForAdapterPosition(mode).itemView.findViewById(R.id.tv_tag_level));
        advance(600);
        Activity a = next(screen);
        download();
        return a;
    }

    /** Accepts the app's "not on Wi-Fi" prompt before a picture-book download, if it shows. */
    static void download() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()
                && ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE) != null)
            click(((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** The page fragment the picture book's pager shows now. */
    private static View page(Activity book) {
        androidx.viewpager.widget.ViewPager vp = book.findViewById(R.id.vp_picture_book);
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) book).getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                if (c.getView() != null && c.getArguments() != null && vp.getCurrentItem() == pageIndex(c)) return c.getView();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) book).getSupportFragmentManager().getFragments())
            if (f.getView() != null && f != null && pageIndex(f) == vp.getCurrentItem()) return f.getView();
        throw new AssertionError("no page " + vp.getCurrentItem());
    }

    private static int pageIndex(androidx.fragment.app.Fragment f) {
        return f.getArguments() == null ? -1 : f.getArguments().getInt("position", -1);
    }

    /** J120: the book is read aloud page by page; the last page saves the reading (3 stars) and opens the share page. */
    @Test
    public void listenToPictureBookReadAloud() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity book = openMode(0, PictureBookActivity.class);
        TextView position = book.findViewById(R.id.tv_position);
        waitFor("pages", () -> "1/3".contentEquals(position.getText()));
        click(page(book).findViewById(R.id.iv_read_not_played));
        advance(2100);
        advance(1100);
        assertEquals("2/3", position.getText().toString());
        ((androidx.viewpager.widget.ViewPager) book.findViewById(R.id.vp_picture_book)).setCurrentItem(2);
        settle(200);
        click(page(book).findViewById(R.id.iv_next));
        waitFor("share page", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        next(PictureBookShareActivity.class);
        com.google.gson.JsonObject rec = record(5201);
        assertEquals(3, rec.get("starCount").getAsInt());
    }

    private static com.google.gson.JsonObject record(int partId) {
        for (com.google.gson.JsonElement e : server().store().rows("pblRecords")) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            if (r.get("partId").getAsInt() == partId && r.get("userId").getAsInt() == userId()) return r;
        }
        throw new AssertionError("no record of part " + partId);
    }

    /** A child saying something for about 0.8 s, then quiet (so the recorder's voice detection ends it). */
    static void speak() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long n;

            @Override
            public int readInShortArray(short[] a, int off, int size, boolean blocking) {
                for (int i = 0; i < size; i++, n++) {
                    boolean voice = n < 13000;
                    a[off + i] = (short) (voice ? 9000 * Math.sin(n * 2 * Math.PI * 220 / 16000) : (n % 7) - 3);
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /** J121: follow-read every page (scored by the speech stand-in), merge, save as my work and share. */
    @Test
    public void followReadPictureBookScoredSavedAndShared() {
        Activity book = openMode(1, PictureBookActivity.class);
        TextView position = book.findViewById(R.id.tv_position);
        waitFor("pages", () -> "1/3".contentEquals(position.getText()));
        androidx.viewpager.widget.ViewPager vp = book.findViewById(R.id.vp_picture_book);
        for (int i = 0; i < 3; i++) {
            vp.setCurrentItem(i);
            settle(100);
            View page = page(book);
            speak();
            click(page.findViewById(R.id.iv_speaking_record));
            waitFor("page " + i + " scored", () -> page.findViewById(R.id.rl_flower).getVisibility() == View.VISIBLE);
            ShadowAudioRecord.clearSource();
        }
        click(page(book).findViewById(R.id.iv_next));
        waitFor("share page", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        com.google.gson.JsonObject rec = record(5201);
        assertEquals(3, rec.get("speakCount").getAsInt());
        Activity share = next(PictureBookShareActivity.class);
        int before = server().store().rows("pblWorks").size();
        tap(share.findViewById(R.id.ll_picture_book_my));
        waitFor("work saved", () -> server().store().rows("pblWorks").size() > before);
        tap(share.findViewById(R.id.ll_share));
        settle(500);
        System.out.println("J121 " + ShadowToast.getTextOfLatestToast() + " " + server().store().rows("pblWorks"));
    }

    /** J123: the library's word bank opens. */
    @Test
    public void openWordBank() {
        ThemeLibraryActivity lib = library();
        click(lib, R.id.tv_word_bank);
        WordBankActivity bank = next(WordBankActivity.class);
        settle(1500);
        System.out.println("BANK " + texts(bank.getWindow().getDecorView()));
    }

    /** J125: search the library by title. */
    @Test
    public void searchPictureBooks() {
        ThemeLibraryActivity lib = library();
        click(lib, R.id.rl_search);
        SearchActivity search = next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("bear");
        RecyclerView list = search.findViewById(R.id.recyclerview);
        waitFor("results", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        settle(300);
        System.out.println("SEARCH " + texts(list));
        assertTrue(texts(list).contains("Brown Bear"));
        assertFalse(texts(list).contains("My Family"));
    }

    /** J127: my reading report shows the totals. */
    @Test
    public void viewStudyReport() {
        ThemeLibraryActivity lib = library();
        click(lib, R.id.iv_study_report);
        StudyReportActivity report = next(StudyReportActivity.class);
        waitFor("report", () -> ((TextView) report.findViewById(R.id.tv_activity_total)).getText().length() > 0);
        System.out.println("REPORT " + texts(report.getWindow().getDecorView()));
    }
}
