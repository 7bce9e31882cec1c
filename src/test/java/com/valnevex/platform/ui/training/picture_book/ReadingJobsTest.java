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
    private static ThemeLibraryActivity library() {
        MainActivity main = home(STUDENT, STUDENT_PW);
        click(main, R.id.iv_index_reading);
        ThemeLibraryActivity lib = open(ThemeLibraryActivity.class);
        RecyclerView grid = lib.findViewById(R.id.recyclerview);
        waitFor("parts", () -> grid.getAdapter().getItemCount() > 0);
        return lib;
    }

    /**
     * The screen the app started last, created; the splash's second MainActivity start (its GIF's
     * end and its timer both go home, see LaunchFragment) may come meanwhile and is passed over.
     */
    static <T extends Activity> T open(Class<T> type) {
        starting(type);
        return next(type);
    }

    /** Whether the app has started a screen, the splash's second MainActivity start passed over when type is another. */
    private static boolean starting(Class<? extends Activity> type) {
        android.content.Intent i = org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity();
        if (i != null && i.getComponent().getClassName().equals(MainActivity.class.getName()) && type != MainActivity.class) {
            started();
        }
        return org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null;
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

    /** Taps a guarded view until the app starts a screen; that screen, created (see open). */
    static <T extends Activity> T tapOpen(View v, Class<T> type) {
        tapUntil(v, type.getSimpleName() + " started", () -> starting(type));
        return open(type);
    }

    static int number(View root, int id) {
        return Integer.parseInt(((TextView) root.findViewById(id)).getText().toString());
    }

    private static void tapText(View root, String s) {
        TextView t = text(root, s);
        assertNotNull("no " + s + " in " + texts(root), t);
        click(t);
    }

    /** An image the app loaded from the stub (not a placeholder from the app's resources). */
    public static boolean loaded(android.widget.ImageView image) {
        return image.getDrawable() != null && org.robolectric.Shadows.shadowOf(image.getDrawable()).getCreatedFromResId() == -1;
    }

    /** Browse the library: series and book (with its cover), a book's units, its parts, the unread filter. */
    @Test
    public void browseLibraryBySeriesBookAndUnit() {
        ThemeLibraryActivity lib = library();
        List<String> shown = texts(lib.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Read with me", "Level 1", "Animals", "Seasons")));
        RecyclerView grid = lib.findViewById(R.id.recyclerview);
        assertEquals(List.of("The big bear", "Little cat"), texts(grid));
        assertEquals(View.GONE, part(lib, "The big bear").findViewById(R.id.rl_lock).getVisibility());
        waitFor("cover", () -> loaded(part(lib, "The big bear").findViewById(R.id.iv_icon)));
        // unread only: the parts I have no reading record of
        List<String> unread = new java.util.ArrayList<>();
        if (!hasRecord(5201)) unread.add("The big bear");
        if (!hasRecord(5202)) unread.add("Little cat");
        click(lib, R.id.iv_read);
        waitFor("unread parts " + unread, () -> texts(grid).equals(unread) || (unread.isEmpty()
                && lib.findViewById(R.id.ll_empty_tip).getVisibility() == View.VISIBLE));
        click(lib, R.id.iv_read);
        tapText(lib.findViewById(R.id.recyclerview_tag), "Seasons");
        waitFor("Seasons parts", () -> !texts(grid).contains("The big bear") && grid.getChildCount() > 0);
        View paid = grid.getChildAt(0);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.rl_lock).getVisibility());
    }

    /** A paid unit's part opens the price options; buying ends in WeChat "not installed", still locked. */
    @Test
    public void buyPictureBookUnitEndsUnpaid() {
        ThemeLibraryActivity lib = library();
        RecyclerView grid = lib.findViewById(R.id.recyclerview);
        tapText(lib.findViewById(R.id.recyclerview_tag), "Seasons");
        waitFor("Seasons parts", () -> !texts(grid).contains("The big bear") && grid.getChildCount() > 0);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.rl_lock).getVisibility());
        tapUntil(grid.getChildAt(0).findViewById(R.id.item), "price options", () -> dialog(lib, PicBookPayDialog.class) != null);
        PicBookPayDialog pay = dialog(lib, PicBookPayDialog.class);
        View sheet = pay.getDialog().findViewById(R.id.tv_buy).getRootView();
        assertTrue(texts(sheet).toString(), texts(sheet).contains("Unlock all picture books of Seasons."));
        click(pay.getDialog().findViewById(R.id.tv_buy));
        VerifyDialog verify = dialog(lib, VerifyDialog.class);
        assertNotNull(verify);
        assertEquals("2500", Constant.PAY_PRICE);
        assertEquals("5102", Constant.PAY_UNIT_ID);
        passGate(verify);
        PayActivity payActivity = open(PayActivity.class);
        assertEquals("pbl", Constant.PAY_TYPE);
        click(payActivity, R.id.rl_wxpay);
        click(payActivity, R.id.btn_confirm_pay);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** A free part opens its introduction page with its reading modes. */
    @Test
    public void openPictureBookShowsModes() {
        ThemeLibraryActivity lib = library();
        Activity intro = intro(part(lib, "The big bear").findViewById(R.id.item), "The big bear");
        List<String> shown = texts(intro.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("The big bear", "Level A", "阅读")));
        assertEquals(4, ((RecyclerView) intro.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** Library → "The big bear" → its introduction page → the lesson of the given mode (0..3). */
    public static Activity openMode(int mode, Class<? extends Activity> screen) {
        // a device that has not downloaded this book nor its word list yet (the app keeps them under fixed paths)
        String[] paths = com.valnevex.platform.utils.FileUtil.splitFileNameForClass("pbl/5201.zip");
        String[] words = com.valnevex.platform.utils.FileUtil.splitFileNameForClass("pbl/words/52013.zip");
        for (String path : new String[]{paths[0], paths[1], words[0], words[1]}) {
            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(java.nio.file.Paths.get(path))) {
                files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            } catch (java.io.IOException absent) {
                // not downloaded yet
            }
        }
        new java.io.File(paths[0]).getParentFile().mkdirs();
        return lesson(intro(part(library(), "The big bear").findViewById(R.id.item), "The big bear"), mode, screen);
    }

    /** An introduction page's lesson of the given mode (0..3), opened. */
    private static Activity lesson(Activity intro, int mode, Class<? extends Activity> screen) {
        RecyclerView modes = intro.findViewById(R.id.recyclerview);
        java.util.function.Supplier<TextView> tag = () -> modes.findViewHolderForAdapterPosition(mode).itemView.findViewById(R.id.tv_tag_level);
        waitFor("mode " + mode, () -> { // scrolled to again: the details the page fetches on resume replace its list
            modes.scrollToPosition(mode);
            return tag.get() != null;
        });
        tapUntil(tag.get(), "mode " + mode + " chosen", () -> tag.get().getCurrentTextColor() == android.graphics.Color.WHITE); // the chosen mode: white on blue
        advance(600); // the lesson starts 0.5 s after
        Activity a = open(screen);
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
        throw new IllegalStateException("no page " + vp.getCurrentItem());
    }

    private static int pageIndex(androidx.fragment.app.Fragment f) {
        return f.getArguments() == null ? -1 : f.getArguments().getInt("position", -1);
    }

    /** The book is read aloud page by page; the last page saves the reading (3 stars) and opens the share page. */
    @Test
    public void listenToPictureBookReadAloud() {
        Activity book = openMode(0, PictureBookActivity.class);
        TextView position = book.findViewById(R.id.tv_position);
        waitFor("pages", () -> "1/3".contentEquals(position.getText()));
        click(page(book).findViewById(R.id.iv_read_not_played));
        advance(2100);
        advance(1100);
        assertEquals("2/3", position.getText().toString());
        toShare(book, 2, PictureBookShareActivity.class);
        com.google.gson.JsonObject rec = record(5201);
        assertEquals(3, rec.get("starCount").getAsInt());
    }

    /** Turns the book to its last page and taps on: the reading is saved and the share page opens. */
    private static Activity toShare(Activity book, int lastPage, Class<? extends Activity> share) {
        ((androidx.viewpager.widget.ViewPager) book.findViewById(R.id.vp_picture_book)).setCurrentItem(lastPage);
        waitFor("the last page", () -> page(book).findViewById(R.id.iv_next).getVisibility() == View.VISIBLE);
        click(page(book).findViewById(R.id.iv_next));
        waitFor("share page", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        return open(share);
    }

    private static boolean hasRecord(int partId) {
        for (com.google.gson.JsonElement e : rows("pblRecords"))
            if (e.getAsJsonObject().get("partId").getAsInt() == partId && e.getAsJsonObject().get("userId").getAsInt() == userId())
                return true;
        return false;
    }

    private static com.google.gson.JsonObject record(int partId) {
        for (com.google.gson.JsonElement e : rows("pblRecords")) {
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

    /** Follow-reads every page of the book (scored by the speech stand-in) and taps on, until the share page starts. */
    private static void followRead(Activity book, int pages) {
        TextView position = book.findViewById(R.id.tv_position);
        waitFor("pages", () -> ("1/" + pages).contentEquals(position.getText()));
        androidx.viewpager.widget.ViewPager vp = book.findViewById(R.id.vp_picture_book);
        for (int i = 0; i < pages; i++) {
            vp.setCurrentItem(i);
            View[] shown = new View[1];
            waitFor("page " + i, () -> (shown[0] = page(book)) != null);
            View page = shown[0];
            speak();
            click(page.findViewById(R.id.iv_speaking_record));
            waitFor("page " + i + " scored", () -> page.findViewById(R.id.rl_flower).getVisibility() == View.VISIBLE);
            ShadowAudioRecord.clearSource();
        }
        click(page(book).findViewById(R.id.iv_next));
        waitFor("share page", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
    }

    /** Follow-read every page (scored by the speech stand-in), merge, save as my work and share. */
    @Test
    public void followReadPictureBookScoredSavedAndShared() {
        followRead(openMode(1, PictureBookActivity.class), 3);
        com.google.gson.JsonObject rec = record(5201);
        assertEquals(3, rec.get("speakCount").getAsInt());
        Activity share = open(PictureBookShareActivity.class);
        int before = rows("pblWorks").size();
        tapUntil(share.findViewById(R.id.ll_picture_book_my), "work saved", () -> rows("pblWorks").size() > before);
        android.app.Dialog saving = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapUntil(share.findViewById(R.id.ll_share), "share options", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != saving
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(rows("pblWorks").toString().contains(".lrc"));
    }

    /** From the search, a book of the older lists, opened by its activity id, is follow-read and saved as my work, which my works list. */
    @Test
    public void followReadSearchedBookSavedAsMyWork() {
        ThemeLibraryActivity lib = library();
        RecyclerView list = search(lib, "bear").findViewById(R.id.recyclerview);
        followRead(lesson(intro(item(list, "Brown Bear").findViewById(R.id.item), "Brown Bear"), 1, PictureBookActivity.class), 2);
        Activity share = open(PictureBookShareActivity.class);
        tapUntil(share.findViewById(R.id.ll_picture_book_my), "saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        itemWith(tapOpen(lib.findViewById(R.id.tv_mine_product), com.valnevex.platform.ui.mine.MineWorkActivity.class), R.id.recyclerview, "Brown Bear");
    }

    /** The library's word bank opens. */
    @Test
    public void openWordBank() {
        ThemeLibraryActivity lib = library();
        click(lib, R.id.tv_word_bank);
        WordBankActivity bank = open(WordBankActivity.class);
        waitFor("the book's words", () -> texts(bank.getWindow().getDecorView()).containsAll(List.of("bear", "honey")));
    }

    /** The landscape introduction page a tap on a book opens, once it shows that book. */
    static Activity intro(View book, String title) {
        Activity intro = tapOpen(book, PictureBookIntroductionPageHorizontalScreenActivity.class);
        waitFor(title + " introduced", () -> texts(intro.getWindow().getDecorView()).contains(title));
        return intro;
    }

    /** Search the library by title; a landscape book found opens its own introduction page, not an earlier one's. */
    @Test
    public void searchPictureBooks() {
        ThemeLibraryActivity lib = library();
        intro(part(lib, "The big bear").findViewById(R.id.item), "The big bear");
        RecyclerView list = search(lib, "bear").findViewById(R.id.recyclerview);
        assertTrue(texts(list).contains("Brown Bear"));
        assertFalse(texts(list).contains("My Family"));
        Activity intro = intro(item(list, "Brown Bear").findViewById(R.id.item), "Brown Bear");
        assertFalse(texts(intro.getWindow().getDecorView()).contains("The big bear"));
        // read to its end, the reading is saved as that book's record (3 stars; the seed had 2)
        Activity book = lesson(intro, 0, PictureBookActivity.class);
        TextView position = book.findViewById(R.id.tv_position);
        waitFor("pages", () -> "1/2".contentEquals(position.getText()));
        toShare(book, 1, PictureBookShareActivity.class);
        assertTrue(rows("pictureBookRecords").toString(), rows("pictureBookRecords").asList().stream()
                .map(com.google.gson.JsonElement::getAsJsonObject).anyMatch(r -> r.get("activityId").getAsInt() == 9701
                        && r.get("userId").getAsInt() == userId() && r.get("starCount").getAsInt() == 3));
    }

    /** A search cell that showed an unread book, reused for a read one on the next page, shows that book's reading date. */
    @Test
    public void searchShowsReadDateInReusedCell() {
        com.google.gson.JsonArray books = server().store().rows("pictureBooks");
        List<com.google.gson.JsonElement> unread = new java.util.ArrayList<>();
        for (int i = 0; i < 10; i++) { // a first page of unread books, Brown Bear (read) first on the next
            com.google.gson.JsonObject b = books.get(1).getAsJsonObject().deepCopy();
            b.addProperty("activity_id", 9790 + i);
            unread.add(b);
        }
        books.asList().addAll(0, unread);
        try {
            RecyclerView list = search(library(), "a").findViewById(R.id.recyclerview);
            int row = list.getChildAt(0).getHeight();
            list.smoothScrollBy(0, 2 * row); // to the end of the first page, which asks for the next
            waitFor("the next page", () -> {
                advance(100);
                return list.getAdapter().getItemCount() == 13;
            });
            list.scrollBy(0, row); // the first row's cells are reused for the next page's
            assertEquals(View.VISIBLE, item(list, "Brown Bear").findViewById(R.id.rl_top).getVisibility());
        } finally {
            books.asList().removeAll(unread);
        }
    }

    /** My reading report shows the totals. */
    @Test
    public void viewStudyReport() {
        ThemeLibraryActivity lib = library();
        click(lib, R.id.iv_study_report);
        StudyReportActivity report = open(StudyReportActivity.class);
        waitFor("report", () -> ((TextView) report.findViewById(R.id.tv_activity_total)).getText().length() > 0);
        assertEquals(String.valueOf(rows("pblParts").size()),
                ((TextView) report.findViewById(R.id.tv_activity_total)).getText().toString());
    }

    /** The first listed item (search or theme list) whose title is title. */
    static View item(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), title) != null) return list.getChildAt(i);
        throw new AssertionError("no " + title + " in " + texts(list));
    }

    /** Library → search → the results for a word. */
    private SearchActivity search(ThemeLibraryActivity lib, String word) {
        click(lib, R.id.rl_search);
        SearchActivity search = open(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerview);
        waitFor("every book", () -> list.getChildCount() > 0);
        RecyclerView.Adapter<?> every = list.getAdapter();
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        waitFor("results for " + word, () -> list.getAdapter() != every && list.getChildCount() > 0); // page 1 comes in a new adapter
        return search;
    }

    /** Answers the arithmetic gate before payment. */
    static void passGate(androidx.fragment.app.DialogFragment verify) {
        View gate = verify.getDialog().findViewById(R.id.recyclerview).getRootView();
        int a = number(gate, R.id.tv_question1), b = number(gate, R.id.tv_question2), c = number(gate, R.id.tv_question3);
        String op = ((TextView) gate.findViewById(R.id.tv_add_subtract)).getText().toString();
        tapText(gate.findViewById(R.id.recyclerview), String.valueOf(op.equals("+") ? a * b + c : a * b - c));
    }

    /** The word-exercise mode opens the picture book's word practice on the book's word list. */
    @Test
    public void practicePictureBookWords() {
        Activity words = openMode(3, com.valnevex.platform.ui.study_words.WordsActivity.class);
        waitFor("the book's words", () -> texts(words.getWindow().getDecorView()).containsAll(List.of("bear", "熊")));
        assertEquals("pic", Constant.WORD_PIC);
        assertEquals("52013", Constant.LESSON_ID);
    }

    /** The reading-level test: answer the paper's choices right, the result is saved and the result screen shows the level earned. */
    @Test
    public void takeReadingLevelTest() {
        ThemeLibraryActivity lib = library();
        Activity start = tapOpen(lib.findViewById(R.id.iv_test), com.valnevex.platform.ui.training.picture_book.test.StartAnswerActivity.class);
        click(start, R.id.tv_start_answer);
        Activity test = open(com.valnevex.platform.ui.training.picture_book.test.answering_question.AnsweringQuestionActivity.class);
        View define = test.findViewById(R.id.rtv_define), vp = test.findViewById(R.id.vp);
        java.util.function.BooleanSupplier saved = () -> rows("levelTests").toString().contains("\"userId\":" + userId());
        waitFor("the first question's picture", () -> loaded(vp.findViewById(R.id.iv_content)));
        String[][] right = {{"apple"}, {"A"}, {"cat", "dog"}}; // the paper's right choices (the second one a picture)
        for (String[] choices : right) {
            waitFor("a question", define::isEnabled);
            for (String choice : choices) {
                View item = itemWith(() -> vp.findViewById(R.id.recyclerview), choice);
                if (choice.equals("A")) { // the picture option, its picture from the stub's /storage/e_Ques/
                    android.widget.ImageView picture = item.findViewById(R.id.iv);
                    waitFor("the picture option", () -> loaded(picture));
                    click(picture);
                } else click(item.findViewById(R.id.item));
            }
            Object group = ((androidx.viewpager.widget.ViewPager) vp).getAdapter(); // each group of questions comes in a new adapter
            tapUntil(define, "the answers taken", () -> ((androidx.viewpager.widget.ViewPager) vp).getAdapter() != group || !define.isEnabled());
        }
        waitFor("result saved", saved);
        waitFor("the result shown", () -> test.findViewById(R.id.rl_test_report).getVisibility() == View.GONE); // gives way to the passed panel once the app has the answer
        assertEquals(View.VISIBLE, test.findViewById(R.id.rl_passed).getVisibility());
        click(test, R.id.rt_try_again);
        Activity result = open(com.valnevex.platform.ui.training.picture_book.test.result.TestResultActivity.class);
        assertTrue(texts(result.getWindow().getDecorView()).contains("L5"));
        assertTrue(rows("levelTests").toString().contains("\"score\":100"));
    }

    /** The old theme library (started by its intent) lists books by tag and opens one; its level dialog resets my level. */
    @Test
    public void oldThemeLibraryResetsLevel() {
        home(STUDENT, STUDENT_PW);
        ThemeLibraryActivity lib = launch(ThemeLibraryActivity.class, new android.content.Intent(app(), ThemeLibraryActivity.class));
        RecyclerView list = lib.findViewById(R.id.recyclerview);
        waitFor("books", () -> list.getChildCount() > 0);
        assertTrue(texts(list).toString(), texts(list).contains("Brown Bear"));
        intro(item(list, "Brown Bear").findViewById(R.id.item), "Brown Bear");
        tapUntil(lib.findViewById(R.id.iv_test_reading_ability), "the level dialog", () -> dialog(lib, EnglishProficiencyTestDialog.class) != null);
        EnglishProficiencyTestDialog level = dialog(lib, EnglishProficiencyTestDialog.class);
        assertNotNull(level);
        click(level.getView() != null ? level.getView().findViewById(R.id.tv_reset_level)
                : level.getDialog().findViewById(R.id.tv_reset_level));
        waitFor("level reset", () -> !rows("levelTests").toString().contains("\"userId\":" + userId()));
    }

    /** A paid series book opens the product page; buying ends in WeChat "not installed". */
    @Test
    public void unlockPaidSeriesEndsUnpaid() {
        SearchActivity search = search(library(), "Family");
        Activity product = tapOpen(item(search.findViewById(R.id.recyclerview), "My Family").findViewById(R.id.item),
                com.valnevex.platform.ui.training.picture_book.pay.PBProductIntroductionActivity.class);
        waitFor("product", () -> ((TextView) product.findViewById(R.id.tv_price)).getText().length() > 0);
        assertTrue(texts(product.getWindow().getDecorView()).toString(),
                texts(product.getWindow().getDecorView()).contains("Every picture book of the library for one year."));
        click(product, R.id.rt_buy);
        androidx.fragment.app.DialogFragment verify = dialog((androidx.fragment.app.FragmentActivity) product,
                com.valnevex.platform.ui.training.picture_book.pay.VerifyDialog.class);
        passGate(verify);
        Activity pay = open(com.valnevex.platform.ui.training.picture_book.pay.PBPayActivity.class);
        tapUntil(pay.findViewById(R.id.btn_confirm_pay), "WeChat not installed", () -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** A portrait picture book from search: intro, then read page by page in the pinned pager; the end saves the reading and opens the share page. */
    @Test
    public void readPortraitPictureBook() {
        SearchActivity search = search(library(), "Garden");
        Activity intro = tapOpen(item(search.findViewById(R.id.recyclerview), "School Garden").findViewById(R.id.item),
                com.valnevex.platform.ui.training.picture_book.vertical_screen.VerticalPictureBookIntroductionPageActivity.class);
        Activity book = tapOpen(intro.findViewById(R.id.iv_next),
                com.valnevex.platform.ui.training.picture_book.vertical_screen.VerticalPictureBookActivity.class);
        download();
        assertEquals(0x7f0a0933, R.id.vp_picture_book);
        TextView position = book.findViewById(R.id.tv_position);
        waitFor("pages", () -> position.getText().toString().startsWith("1/"));
        assertTrue(texts(book.getWindow().getDecorView()).containsAll(List.of("Hello! I am Tom.", "1/2")));
        toShare(book, 1, com.valnevex.platform.ui.training.picture_book.vertical_screen.share.VerticalPictureBookShareActivity.class);
        assertTrue(rows("pictureBookRecords").toString().contains("{\"activityId\":9703,\"userId\":" + userId()));
    }

    /** The everyday-reading record list (started by its intent) shows my level and read books. */
    @Test
    public void everydayReadingRecords() {
        home(STUDENT, STUDENT_PW);
        Activity records = launch(com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordActivity.class,
                new android.content.Intent(app(), com.valnevex.platform.ui.training.picture_book.everyday_read.PictureBookRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.recyclerview);
        waitFor("records", () -> list.getChildCount() > 0);
        assertTrue(texts(list).toString(), texts(list).contains("Brown Bear"));
        assertTrue(texts(records.getWindow().getDecorView()).toString(), texts(records.getWindow().getDecorView()).contains("累计开口：4次"));
    }

    /** The picture-book library home (no screen hosts it: a plain activity does) shows the teacher's picks, which open, and its tiles. */
    @Test
    public void pictureBookLibraryHome() {
        home(STUDENT, STUDENT_PW);
        androidx.fragment.app.FragmentActivity host = launch(androidx.fragment.app.FragmentActivity.class, null);
        PictureBookLibraryFragment home = new PictureBookLibraryFragment();
        new PictureBookLibraryPresenter(com.valnevex.platform.MyApplication.application.getDataRespositoryComponent().excute(), home);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView picks = home.getView().findViewById(R.id.recyclerview);
        waitFor("teacher's picks", () -> picks.getAdapter() != null && picks.getChildCount() > 0);
        assertTrue(texts(picks).toString(), texts(picks).contains("Brown Bear"));
        intro(item(picks, "Brown Bear").findViewById(R.id.rl_item), "Brown Bear");
        click(home.getView().findViewById(R.id.ll_course_center));
        assertEquals(com.valnevex.platform.ui.training.picture_book.course_center.series_book_list.SeriesBookListActivity.class.getName(),
                started().getComponent().getClassName());
    }

    /** The course centre (started by its intent): a book not bought opens the product page; once the course centre is paid, its lessons. */
    @Test
    public void courseCentreBehindPurchase() {
        home(STUDENT, STUDENT_PW);
        Class<? extends Activity> series = com.valnevex.platform.ui.training.picture_book.course_center.series_book_list.SeriesBookListActivity.class;
        Activity books = launch(series, new android.content.Intent(app(), series));
        RecyclerView list = books.findViewById(R.id.recyclerview);
        waitFor("books", () -> list.getChildCount() > 0);
        View book = item(list, "Happy English 1");
        assertEquals(View.VISIBLE, book.findViewById(R.id.rl_lock).getVisibility());
        click(book.findViewById(R.id.rl_item));
        assertEquals("course_center", open(com.valnevex.platform.ui.training.picture_book.pay.PBProductIntroductionActivity.class)
                .getIntent().getStringExtra("type"));
        com.valnevex.platform.ui.study.StudyTest.paidOrder("create_ai_book_center_order");
        books = launch(series, new android.content.Intent(app(), series));
        RecyclerView list2 = books.findViewById(R.id.recyclerview);
        waitFor("books", () -> list2.getChildCount() > 0);
        click(item(list2, "Happy English 1").findViewById(R.id.rl_item));
        Activity lessons = open(com.valnevex.platform.ui.training.picture_book.course_center.lesson_list.LessonListActivity.class);
        waitFor("parts", () -> texts(lessons.getWindow().getDecorView()).contains("Part 1 Greetings"));
        server().store().revokeBook(userId(), 201);
    }

    /** The school's own picture books (started by its intent); a landscape one opens. */
    @Test
    public void schoolExclusiveBooks() {
        // a landscape book of the school: a copy of the seed's first book (Brown Bear)
        com.google.gson.JsonObject own = rows("pictureBooks").get(0).getAsJsonObject();
        own.addProperty("activity_id", 9709);
        own.addProperty("title", "Our School");
        own.addProperty("schoolId", 1);
        server().store().rows("pictureBooks").add(own);
        home(STUDENT, STUDENT_PW);
        Class<? extends Activity> school = com.valnevex.platform.ui.training.picture_book.school_exclusive.SchoolExclusiveActivity.class;
        Activity a = launch(school, new android.content.Intent(app(), school));
        View screen = a.getWindow().getDecorView();
        waitFor("school books", () -> texts(screen).contains("School Garden") && texts(screen).contains("Our School"));
        assertFalse(texts(screen).contains("Brown Bear"));
        intro(item(a.findViewById(R.id.recyclerview), "Our School").findViewById(R.id.item), "Our School");
    }
}
