package com.valnevex.platform.ui.study;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.game.GameActivity;
import com.valnevex.platform.ui.game.GameResultFragment;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.study.unlock_rule.RuleInfoDialog;
import com.valnevex.platform.ui.study_listen.ListenActivity;
import com.valnevex.platform.ui.study_listen.ListenFragment;
import com.valnevex.platform.ui.study_listen.ListenTestFragment;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.ToMD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    static final String AMY = "13800000003", AMY_PW = "student456";

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        server().store().revokeBook(1003, 201);
        server().store().revokeBook(1002, 201);
        server().store().resetProgress(1003);
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        server().store().revokeBook(1003, 201);
        server().store().revokeBook(1002, 201);
    }

    /** Home "Start": refused while the book is not granted; granted by test code (trial or full), the course map opens. */
    static StudyActivity courseMap(String phone, String pw, int userId, boolean full) {
        MainActivity main = home(phone, pw);
        ShadowToast.reset();
        click(main, R.id.iv_index_start);
        waitFor("refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.book_has_not_been_activated_yet), ShadowToast.getTextOfLatestToast());
        server().store().grantBook(userId, 201, full);
        click(main, R.id.iv_index_start);
        android.content.Intent[] study = new android.content.Intent[1];
        waitFor("course map", () -> {
            android.content.Intent i = started();
            if (i != null && i.getComponent().getClassName().equals(StudyActivity.class.getName())) study[0] = i;
            return study[0] != null;
        });
        StudyActivity map = launch(StudyActivity.class, study[0]);
        waitFor("parts", () -> parts(map).getAdapter().getItemCount() > 0);
        advance(100);
        return map;
    }

    static RecyclerView parts(StudyActivity map) {
        return map.findViewById(R.id.rv_part_list);
    }

    /** The part card at adapter position i (laid out). */
    static View part(StudyActivity map, int i) {
        RecyclerView rv = parts(map);
        rv.scrollToPosition(i);
        advance(100);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("part " + i, h);
        return h.itemView;
    }

    /** The course map shows the unit, its parts and lessons; a part without a starred predecessor is locked; the unit menu switches units. */
    @Test
    public void browseTheCourseMap() {
        StudyActivity map = courseMap(AMY, AMY_PW, 1003, true);
        assertEquals("Unit 1 Hello!", ((TextView) map.findViewById(R.id.tv_unit_info)).getText().toString());
        assertEquals(3, parts(map).getAdapter().getItemCount());
        View p0 = part(map, 0);
        assertEquals("Part 1 Greetings", ((TextView) p0.findViewById(R.id.tv_part_title)).getText().toString());
        assertEquals(7, ((RecyclerView) p0.findViewById(R.id.rv_class_list)).getAdapter().getItemCount());
        assertTrue(texts(p0).contains("Exercise"));
        assertEquals(View.GONE, p0.findViewById(R.id.rl_lock).getVisibility());
        View p1 = part(map, 1);
        assertEquals(View.VISIBLE, p1.findViewById(R.id.rl_lock).getVisibility());
        assertEquals(map.getString(R.string.unlock_condition), ((TextView) p1.findViewById(R.id.tv_lock_tip)).getText().toString());

        click(map, R.id.iv_menu);
        RecyclerView units = map.findViewById(R.id.rv_menu_unit);
        advance(100);
        assertEquals(2, units.getAdapter().getItemCount());
        click(units.getChildAt(1));
        assertEquals("Unit 2 My family", ((TextView) map.findViewById(R.id.tv_unit_info)).getText().toString());
        assertEquals(1, SPHelper.get(map, "UNIT_INFO", "BOOK_UNIT_POS", 0));
        assertEquals("Part 1 Family", ((TextView) part(map, 0).findViewById(R.id.tv_part_title)).getText().toString());
    }

    /**
     * On a full version the unlock animation plays where PartAdapter.isPartUnlock's chain (which skips a part that
     * is not isPayment 0) opens a part that isPartUnlock2's (every part before it starred) keeps locked: here unit 1 is
     * made (in the store, test only) Greetings, Colours (free-try, no star), Greetings, Greetings, Numbers, and a star
     * in Greetings plays it on Numbers; the lock layer goes when the GIF has played and the lesson opens by touch.
     * Numbers is scrolled to directly: a locked row bound before it (part 2) would set isUnlockPosition and stop it.
     */
    @Test
    public void anUnlockedPartPlaysItsUnlock() {
        com.google.gson.JsonObject unit = null;
        for (com.google.gson.JsonElement b : server().store().rows("books"))
            if (b.getAsJsonObject().get("bookId").getAsInt() == 201) unit = b.getAsJsonObject().getAsJsonArray("units").get(0).getAsJsonObject();
        com.google.gson.JsonArray seeded = unit.getAsJsonArray("parts"), five = new com.google.gson.JsonArray();
        for (int i : new int[]{0, 1, 0, 0, 2}) five.add(seeded.get(i));
        unit.add("parts", five);
        try {
            StudyActivity first = courseMap(AMY, AMY_PW, 1003, true);
            com.valnevex.platform.ui.personal.PersonalJobsTest.post("upload_lesson_process", "lessonId", "40101", "score", "66");
            StudyActivity map = launch(StudyActivity.class, first.getIntent());
            waitFor("parts", () -> parts(map).getAdapter().getItemCount() == 5);
            View lock = part(map, 4).findViewById(R.id.rl_lock);
            assertEquals(View.VISIBLE, lock.getVisibility());
            waitFor("the unlock played", () -> {
                advance(100);
                return lock.getVisibility() == View.GONE;
            });
            shadowOf(app()).clearNextStartedActivities();
            touch(lessonIcon(map, 4, 0));
            assertEquals(com.valnevex.platform.ui.study_exercise.ExerciseActivity.class.getName(), started().getComponent().getClassName());
        } finally {
            unit.add("parts", seeded);
        }
    }

    /** On a trial the free-try part offers "try now"; trying it turns it into a normal part that opens by the star rule (locked while the part before has no star). */
    @Test
    public void tryALockedPartForFree() {
        StudyActivity map = courseMap(AMY, AMY_PW, 1003, false);
        View free = part(map, 1);
        assertEquals(View.VISIBLE, free.findViewById(R.id.prl_now_experience).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.rl_lock).getVisibility());
        shadowOf(app()).clearNextStartedActivities();
        touch(lessonIcon(map, 1, 0)); // the try layer over the part's lessons takes the touch
        assertNull("no lesson opens before trying", started());
        assertEquals(View.VISIBLE, map.findViewById(R.id.btn_to_learn).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.btn_sure).getVisibility());
        click(map, R.id.btn_to_learn);
        assertTrue(com.valnevex.platform.AppConfigSp.getInstance().getTryNow("3012"));
        assertEquals(View.GONE, map.findViewById(R.id.part_buy_rl).getVisibility());
        free = part(map, 1);
        assertEquals(View.GONE, free.findViewById(R.id.prl_now_experience).getVisibility());
        assertEquals(View.VISIBLE, free.findViewById(R.id.rl_lock).getVisibility());
        assertEquals(map.getString(R.string.unlock_condition), ((TextView) free.findViewById(R.id.tv_lock_tip)).getText().toString());
        touch(lessonIcon(map, 1, 0));
        assertNull("a star-locked part's lesson opens nothing", started());
    }

    /** A part's info icon shows its star rules: the next level's required total against my total. */
    @Test
    public void viewAPartsStarRules() {
        StudyActivity map = courseMap(TEACHER, TEACHER_PW, 1002, true);
        View p0 = part(map, 0);
        assertEquals(View.VISIBLE, p0.findViewById(R.id.iv_unlock_rule_info).getVisibility());
        click(p0.findViewById(R.id.iv_unlock_rule_info));
        RuleInfoDialog rules = dialog(map, RuleInfoDialog.class);
        assertNotNull(rules);
        View v = rules.getView();
        assertEquals("Part 1 Greetings", ((TextView) v.findViewById(R.id.tv_recommend_title)).getText().toString());
        assertEquals(" 50", ((TextView) v.findViewById(R.id.tv_require_score)).getText().toString());
        assertEquals(" 0", ((TextView) v.findViewById(R.id.tv_my_score)).getText().toString());
    }

    /** Star rules for more lessons than the part lists (one for a lesson it no longer has, made so in the store, test only): a row for each of its lessons. */
    @Test
    public void starRulesForMoreLessonsThanThePartHas() {
        JsonObject standard = null;
        for (JsonElement b : server().store().rows("books"))
            if (b.getAsJsonObject().get("bookId").getAsInt() == 201)
                standard = b.getAsJsonObject().getAsJsonArray("units").get(0).getAsJsonObject().getAsJsonArray("parts").get(0).getAsJsonObject().getAsJsonObject("standard");
        JsonObject seeded = standard.getAsJsonObject("L1"), more = seeded.deepCopy();
        JsonArray rules = standard.getAsJsonObject("L5").getAsJsonArray("lesson").deepCopy();
        rules.add(JsonParser.parseString("{\"id\": 40199, \"score\": 60}"));
        more.add("lesson", rules);
        standard.add("L1", more);
        try {
            StudyActivity map = courseMap(TEACHER, TEACHER_PW, 1002, true);
            click(part(map, 0).findViewById(R.id.iv_unlock_rule_info));
            RecyclerView rows = dialog(map, RuleInfoDialog.class).getView().findViewById(R.id.rv_require);
            rows.scrollToPosition(rules.size() - 1);
            advance(100);
            assertEquals(7, rows.getAdapter().getItemCount());
        } finally {
            standard.add("L1", seeded);
        }
    }

    /** Lesson j's icon in part i on the course map, once a tap on it would be taken (taps within 1.2 s of the last are dropped). */
    static View lessonIcon(StudyActivity map, int part, int lesson) {
        RecyclerView lessons = part(map, part).findViewById(R.id.rv_class_list);
        lessons.scrollToPosition(lesson);
        advance(100);
        RecyclerView.ViewHolder h = lessons.findViewHolderForAdapterPosition(lesson);
        assertNotNull("lesson " + lesson, h);
        advance(1300);
        return h.itemView.findViewById(R.id.iv_lesson);
    }

    /** Taps lesson j of part i on the course map and returns the lesson screen it starts. */
    static <T extends android.app.Activity> T openLesson(StudyActivity map, int part, int lesson, Class<T> type) {
        click(lessonIcon(map, part, lesson));
        return next(type);
    }

    /** A fresh install: no cached copy of the lesson on the device. */
    static void noCache(int lessonId) {
        com.valnevex.platform.utils.FileUtil.delete(CACHE + "lessonsCache/" + com.valnevex.platform.utils.ModouInfoManager.getBookName() + "/" + lessonId);
        com.valnevex.platform.utils.FileUtil.delete(CACHE + "zip/" + lessonId + ".zip");
    }

    static final String CACHE = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/";

    /** Not on WiFi: the downloader asks first; the user confirms. */
    static void confirmDownload() {
        waitFor("download prompt", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        click(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens the exercise lesson (fresh download) and answers two of its three questions right, then "next". */
    static com.valnevex.platform.ui.study_exercise.ExerciseActivity exercise(StudyActivity map) {
        noCache(40101);
        com.valnevex.platform.ui.study_exercise.ExerciseActivity ex = openLesson(map, 0, 0, com.valnevex.platform.ui.study_exercise.ExerciseActivity.class);
        confirmDownload();
        View root = ex.getWindow().getDecorView();
        waitFor("questions", () -> withText(root, "A. apple") != null && withText(root, "A. cat") != null && withText(root, "C. dog") != null);
        click(withText(root, "A. apple"));
        click(withText(root, "A. cat"));
        click(withText(root, "C. dog"));
        java.util.List<View> oks = new java.util.ArrayList<>();
        byId(root, R.id.iv_check, oks);
        assertEquals(3, oks.size());
        for (View ok : oks) click(ok);
        assertEquals(View.VISIBLE, ex.findViewById(R.id.iv_next).getVisibility());
        click(ex, R.id.iv_next);
        waitFor("result", () -> dialog(ex, com.valnevex.platform.custom.ExerciseResultFragment.class) != null);
        return ex;
    }

    /** An exercise lesson downloads and unzips, its checked answers give the score the stub keeps and the result dialog shows. */
    @Test
    public void doAnExerciseLesson() {
        com.valnevex.platform.ui.study_exercise.ExerciseActivity ex = exercise(courseMap(AMY, AMY_PW, 1003, true));
        View result = dialog(ex, com.valnevex.platform.custom.ExerciseResultFragment.class).getView();
        assertEquals(66, server().store().score(1003, 40101));
        assertEquals("3", ((TextView) result.findViewById(R.id.tv_result_total)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_result_correct)).getText().toString());
        assertEquals("66", ((TextView) result.findViewById(R.id.tv_result_accuracy)).getText().toString());
    }

    /** The result dialog's "again" reopens the same lesson and "next" the part's next lesson (listening). */
    @Test
    public void retryOrGoToTheNextLessonFromTheResult() {
        com.valnevex.platform.ui.study_exercise.ExerciseActivity ex = exercise(courseMap(AMY, AMY_PW, 1003, true));
        View result = dialog(ex, com.valnevex.platform.custom.ExerciseResultFragment.class).getView();
        shadowOf(app()).clearNextStartedActivities();
        click(result.findViewById(R.id.iv_study_again));
        assertTrue(ex.isFinishing());
        android.content.Intent again = started();
        assertEquals(com.valnevex.platform.ui.study_exercise.ExerciseActivity.class.getName(), again.getComponent().getClassName());
        click(result.findViewById(R.id.iv_study_next));
        assertEquals(com.valnevex.platform.ui.study_listen.ListenActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Stands in for WeChat's payment, which can't run here: makes the order the app asks for, with its ticket, and pays it through the store. */
    public static void paidOrder(String path, String... form) {
        server().store().markOrderPaid(com.valnevex.platform.ui.personal.PersonalJobsTest.post(path, form).get("orderId").getAsInt());
    }

    /** On a trial, a paid part offers "buy"; the prompt's "buy" passes the arithmetic gate to payment, which ends unpaid (no WeChat here); once paid, the course map is the full book. */
    @Test
    public void buyTheFullBookFromTheStudyScreen() {
        StudyActivity map = courseMap(AMY, AMY_PW, 1003, false);
        View paid = part(map, 2);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.prl_now_buy).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.rl_lock).getVisibility());
        shadowOf(app()).clearNextStartedActivities();
        click(map, R.id.image_close); // the trial's opening prompt
        touch(lessonIcon(map, 2, 0)); // the buy layer over the paid part's lessons takes the touch
        assertNull("no lesson opens", started());
        assertEquals(View.VISIBLE, map.findViewById(R.id.part_buy_rl).getVisibility());
        click(map, R.id.btn_sure);
        com.valnevex.platform.ui.book_choose.BooksTest.solveVerify(map);
        com.valnevex.platform.ui.book_choose.pay_to_currency.PayActivity pay = next(com.valnevex.platform.ui.book_choose.pay_to_currency.PayActivity.class);
        waitFor("the book to pay for", () -> texts(pay.getWindow().getDecorView()).contains("Happy English 1"));
        click(pay, R.id.btn_confirm_pay);
        waitFor("no WeChat", () -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server().store().grant(1003, 201).full);
        paidOrder("create_order_from_app", "bookId", "201", "type", "book");
        StudyActivity back = launch(StudyActivity.class, map.getIntent());
        waitFor("parts", () -> parts(back).getAdapter().getItemCount() > 0);
        assertEquals("full version", View.GONE, part(back, 2).findViewById(R.id.prl_now_buy).getVisibility());
        assertEquals(View.GONE, back.findViewById(R.id.image_shopping_cart).getVisibility());
    }

    /** Opens lesson (part, index) from a fresh device and confirms the download when asked. */
    static <T extends android.app.Activity> T lesson(StudyActivity map, int part, int index, int lessonId, Class<T> type) {
        noCache(lessonId);
        T a = openLesson(map, part, index, type);
        confirmDownload();
        waitFor("unzipped lesson", () -> new java.io.File(CACHE + "lessonsCache/" + com.valnevex.platform.utils.ModouInfoManager.getBookName() + "/" + lessonId).isDirectory());
        return a;
    }

    /** A listening lesson shows its story's lyrics and quiz from the lesson zip; one of two answers right gives 50, kept by the stub and shown. */
    @Test
    public void doAListeningLesson() {
        StudyActivity map = courseMap(AMY, AMY_PW, 1003, true);
        com.valnevex.platform.ui.study_listen.ListenActivity a = lesson(map, 0, 1, 40102, com.valnevex.platform.ui.study_listen.ListenActivity.class);
        waitFor("lyrics and quiz", () -> texts(a.getWindow().getDecorView()).containsAll(java.util.List.of("Hello, hello!", "What colour is the apple?", "00:02")));
        View quiz = null, story = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.valnevex.platform.ui.study_listen.ListenTestFragment) quiz = f.getView();
            if (f instanceof com.valnevex.platform.ui.study_listen.ListenFragment) story = f.getView();
        }
        click(tappable(withText(quiz, "red")));
        click(quiz.findViewById(R.id.fl_next_test));
        advance(500);
        java.util.List<View> pictures = new java.util.ArrayList<>();
        byId(quiz, R.id.iv_answer_0, pictures); // the second question's first picture, the dog: wrong
        click(pictures.stream().filter(View::hasOnClickListeners).findFirst().get());
        click(quiz.findViewById(R.id.iv_next));
        click(story.findViewById(R.id.iv_next));
        waitFor("result", () -> dialog(a, com.valnevex.platform.custom.CommonResultFragment.class) != null);
        assertEquals(50, server().store().score(1003, 40102));
        assertEquals(java.util.Arrays.asList("2", "1"), texts(dialog(a, com.valnevex.platform.custom.CommonResultFragment.class).getView()).subList(0, 2));
    }

    /** A listening lesson whose audio can't be read: story and quiz show 00:00, and play, the seek bar and the lyrics leave the player alone. */
    @Test
    public void aListeningLessonWhoseAudioCannotBeRead() {
        StudyActivity map = courseMap(AMY, AMY_PW, 1003, true);
        String mp3 = CACHE + "lessonsCache/" + ModouInfoManager.getBookName() + "/40102/" + ToMD5.md5("audio.wav");
        ShadowMediaPlayer.addException(DataSource.toDataSource(mp3), new IOException("Prepare failed."));
        // a player that was never prepared is asked nothing (a device answers such calls with errors, and a duration of 0)
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT");
        ListenActivity a = lesson(map, 0, 1, 40102, ListenActivity.class);
        waitFor("lyrics and quiz", () -> texts(a.getWindow().getDecorView()).containsAll(List.of("Hello, hello!", "What colour is the apple?")));
        int players = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ListenFragment || f instanceof ListenTestFragment)) continue;
            View v = f.getView();
            assertEquals("00:00", ((TextView) v.findViewById(R.id.tv_totalTime)).getText().toString());
            click(v.findViewById(R.id.iv_options));
            touch(v.findViewById(R.id.seekBar));
            assertFalse(v.findViewById(R.id.iv_options).isSelected());
            players++;
        }
        assertEquals(2, players);
        click(tappable(withText(a.getWindow().getDecorView(), "Hello, hello!"))); // a lyric line seeks the story's player
    }

    /** A reading lesson shows the lesson zip's text, then its quiz; one of two right gives 50, kept by the stub, and the result dialog. */
    @Test
    public void doAReadingLesson() {
        StudyActivity map = courseMap(AMY, AMY_PW, 1003, true);
        com.valnevex.platform.ui.study_read.ReadActivity a = lesson(map, 0, 2, 40103, com.valnevex.platform.ui.study_read.ReadActivity.class);
        waitFor("the text", () -> texts(a.getWindow().getDecorView()).contains("Hello! I am Tom."));
        View story = a.getSupportFragmentManager().getFragments().get(0).getView();
        // as on a device, the quiz's players refuse stop() before they have a source (the first question has no audio)
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT");
        click(story.findViewById(R.id.iv_next));
        waitFor("quiz", () -> withText(a.getSupportFragmentManager().findFragmentByTag("ReadTestFragment").getView(), "red") != null);
        View quiz = a.getSupportFragmentManager().findFragmentByTag("ReadTestFragment").getView();
        click(tappable(withText(quiz, "red")));
        click(quiz.findViewById(R.id.fl_next_test));
        click(quiz.findViewById(R.id.iv_next));
        waitFor("result", () -> server().store().score(1003, 40103) == 50);
        waitFor("result dialog", () -> dialog(a, com.valnevex.platform.ui.study_read.ReadResultFragment.class) != null);
    }

    /** A video lesson plays the lesson's video in the player stand-in (the host's 2 s clip), then its quiz; finishing uploads the lesson (100) and shows the result. */
    @Test
    public void watchAVideoLesson() {
        StudyActivity map = courseMap(AMY, AMY_PW, 1003, true);
        com.valnevex.platform.ui.study_video.VideoActivity a = lesson(map, 0, 4, 40105, com.valnevex.platform.ui.study_video.VideoActivity.class);
        waitFor("the video", () -> texts(a.getWindow().getDecorView()).containsAll(java.util.List.of("Video", "00:02")));
        click(a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_next));
        waitFor("quiz", () -> withText(a.getSupportFragmentManager().findFragmentByTag("VideoTestFragment").getView(), "red") != null);
        View quiz = a.getSupportFragmentManager().findFragmentByTag("VideoTestFragment").getView();
        click(tappable(withText(quiz, "red")));
        click(quiz.findViewById(R.id.fl_next_test));
        click(quiz.findViewById(R.id.iv_next));
        waitFor("uploaded", () -> server().store().score(1003, 40105) == 100);
        waitFor("result dialog", () -> dialog(a, com.valnevex.platform.custom.CommonResultFragment.class) != null);
    }

    /** A picture-talk lesson (behind the microphone permission) opens its pages from the lesson zip, then its quiz; one of two right uploads 50. */
    @Test
    public void doAPictureTalkLesson() {
        StudyActivity map = courseMap(AMY, AMY_PW, 1003, true);
        com.valnevex.platform.ui.study_picture.PictureActivity a = lesson(map, 0, 6, 40107, com.valnevex.platform.ui.study_picture.PictureActivity.class);
        waitFor("pages", () -> ((ViewGroup) a.findViewById(R.id.flip_view)).getChildCount() > 0);
        assertTrue(new java.io.File(CACHE + "lessonsCache/" + com.valnevex.platform.utils.ModouInfoManager.getBookName() + "/40107").list().length > 0);
        View pages = a.findViewById(R.id.flip_view);
        swipeUp(pages);
        swipeUp(pages); // past the last page: "next" appears
        click(a, R.id.iv_next);
        waitFor("quiz", () -> withText(a.getSupportFragmentManager().findFragmentByTag("PictureTestFragment").getView(), "red") != null);
        View quiz = a.getSupportFragmentManager().findFragmentByTag("PictureTestFragment").getView();
        click(tappable(withText(quiz, "red")));
        click(quiz.findViewById(R.id.fl_next_test));
        click(quiz.findViewById(R.id.iv_next));
        waitFor("uploaded", () -> server().store().score(1003, 40107) == 50);
    }

    /** The self-evaluation questionnaire takes the choices and uploads them with the lesson. */
    @Test
    public void fillInTheSelfEvaluation() {
        StudyActivity map = courseMap(TEACHER, TEACHER_PW, 1002, true);
        com.valnevex.platform.ui.study_evaluation.EvaluationActivity a = lesson(map, 1, 0, 40108, com.valnevex.platform.ui.study_evaluation.EvaluationActivity.class);
        View root = a.getWindow().getDecorView();
        String atLeastOne = String.format(a.getString(R.string.at_least_choose), 1, 1);
        waitFor(atLeastOne, () -> { // "next" does nothing until the questions and my saved answers are there
            click(a, R.id.iv_next);
            return atLeastOne.equals(ShadowToast.getTextOfLatestToast());
        });
        click(tappable(withText(root, "Yes")));
        click(tappable(withText(root, "red")));
        click(a, R.id.iv_next);
        waitFor("uploaded", () -> server().store().score(1002, 40108) == 100);
    }

    /** The completion certificate is made by the server and saved to the gallery (media-scan broadcast). */
    @Test
    public void getTheCompletionCertificate() {
        StudyActivity map = courseMap(TEACHER, TEACHER_PW, 1002, true);
        android.app.Activity a = openLesson(map, 1, 1, com.valnevex.platform.ui.certificate.CompletionCertificateActivity.class);
        String save = a.getString(R.string.save_certificate);
        waitFor("the certificate", () -> withText(a.getWindow().getDecorView(), save).isShown());
        click(withText(a.getWindow().getDecorView(), save));
        waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        boolean scanned = false;
        for (android.content.Intent i : shadowOf(app()).getBroadcastIntents())
            scanned |= android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction());
        assertTrue(scanned);
    }

    /** The H5 game lesson opened from the course map, its page loaded. */
    static GameActivity openGame(StudyActivity map) {
        GameActivity a = openLesson(map, 1, 4, GameActivity.class);
        java.util.List<View> webs = new java.util.ArrayList<>();
        waitFor("the game page", () -> {
            webs.clear();
            byType(a.getWindow().getDecorView(), android.webkit.WebView.class, webs);
            return shadowOf((android.webkit.WebView) webs.get(0)).getLastLoadedUrl().endsWith("/storage/games/40112/index.html");
        });
        return a;
    }

    /** The page's part: window._dsbridge.call("gameOver", ...) when the child has played, with correct answers of total. */
    static void gameOver(GameActivity a, int total, int correct) throws Exception {
        java.util.List<View> webs = new java.util.ArrayList<>();
        byType(a.getWindow().getDecorView(), android.webkit.WebView.class, webs);
        Object bridge = shadowOf((android.webkit.WebView) webs.get(0)).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "gameOver", "{\"data\":\"{\\\"resultType\\\":\\\"3\\\",\\\"total\\\":\\\"" + total
                + "\\\",\\\"correct\\\":\\\"" + correct + "\\\"}\"}");
    }

    /** An H5 game lesson loads the lesson's page; the page's gameOver report through the bridge is scored, uploaded and shown. */
    @Test
    public void playAGameLesson() throws Exception {
        // a game with nothing to score (0 of 0) uploads 0; the wait is on its answer, as the other game tests upload 0 too
        GameActivity a = gameResultDue();
        assertEquals(0, server().store().score(1002, 40112));
        gameOver(a, 4, 3);
        waitFor("uploaded", () -> server().store().score(1002, 40112) == 75);
        waitFor("the result", () -> {
            advance(100); // the result shows a while after the upload has answered
            return dialog(a, GameResultFragment.class) != null;
        });
    }

    /** A game played (0 of 0) and its upload answered: the result is due 3 s later. */
    static GameActivity gameResultDue() throws Exception {
        GameActivity a = openGame(courseMap(TEACHER, TEACHER_PW, 1002, true));
        gameOver(a, 0, 0);
        long answered = SystemClock.uptimeMillis();
        waitFor("the result due", () -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() >= answered + 3000);
        return a;
    }

    /** A game closed in the 3 s before its result closes without a crash. */
    @Test
    public void closeAGameBeforeItsResult() throws Exception {
        GameActivity a = gameResultDue();
        leave(a);
        advance(3000);
    }

    /** A game left for another app in the 3 s before its result shows the result once the child is back. */
    @Test
    public void comeBackToAGameForItsResult() throws Exception {
        GameActivity a = gameResultDue();
        away(a, 3000);
        waitFor("the result", () -> {
            advance(100);
            return dialog(a, GameResultFragment.class) != null;
        });
    }

    /** A finger pulled up across the view. */
    static void swipeUp(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 400, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 20, 250, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 20, 100, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void byType(View v, Class<?> type, java.util.List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) byType(((ViewGroup) v).getChildAt(i), type, out);
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The view a tap on v lands on: v or its nearest ancestor with a click listener. */
    static View tappable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    static void byId(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) byId(((ViewGroup) v).getChildAt(i), id, out);
    }
}
