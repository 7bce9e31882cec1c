package com.valnevex.platform.ui.main;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.launch.LaunchActivity;
import com.valnevex.platform.ui.main_notice.NoticeActivity;
import com.valnevex.platform.ui.main_notice.NoticeDialog;
import com.valnevex.platform.ui.study.StudyActivity;
import com.valnevex.platform.ui.training.ai.AILiveClassListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private static MainFragment fragment(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.frag_container);
    }

    /** A view of a dialog fragment, whether it builds a view or a dialog. */
    @SuppressWarnings("unchecked")
    static <V extends View> V in(androidx.fragment.app.DialogFragment d, int id) {
        View v = d.getView() == null ? null : d.getView().findViewById(id);
        return (V) (v != null ? v : d.getDialog().findViewById(id));
    }

    /** Closes the startup popups the seed makes the home show (live lesson, upgrade, notice). */
    private static void closePopups(MainActivity main) {
        // the home has answered: its book shows, and the upgrade offer (asked for once the live-lesson check answered) is up
        waitFor("the home's answers", () -> ((TextView) main.findViewById(R.id.tv_index_book)).length() > 0
                && dialog(main, UpgradeDialog.class) != null);
        OnLineLessonDialog live = dialog(main, OnLineLessonDialog.class);
        if (live != null) click(in(live, R.id.iv_close_icon));
        UpgradeDialog up = dialog(main, UpgradeDialog.class);
        if (up != null) click(in(up, R.id.rtv_cancel));
        NoticeDialog notice = dialog(main, NoticeDialog.class);
        if (notice != null) click(notice.getDialog().findViewById(R.id.iv_close));
        advance(3000); // the opening sounds end
    }

    /** The name of the user's current book in the stub's store. */
    public static String currentBookName(int userId) {
        for (com.google.gson.JsonElement e : rows("books"))
            if (e.getAsJsonObject().get("bookId").getAsInt() == server().store().user(userId).currentBookId)
                return e.getAsJsonObject().get("bookName").getAsString();
        throw new AssertionError("no current book");
    }

    /** What the stub answers the signed-in user for getBaseInfo. */
    private static com.google.gson.JsonObject baseInfo() {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server().baseUrl() + "get_base_info").post(new okhttp3.FormBody.Builder()
                        .add("userId", String.valueOf(userId()))
                        .add("ticket", (String) com.valnevex.platform.utils.SPHelper.get(app(), "LOGIN_INFO", "TICKET", "")).build())
                .build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** On the first run the privacy dialog shows the policy page; agreeing saves the consent. */
    @Test
    public void acceptPrivacyPolicyOnFirstRun() {
        server();
        AppConfigSp.getInstance().saveFirstPrivacyPolicy(false);
        launch(LaunchActivity.class, null);
        advance(4500);
        MainActivity main = next(MainActivity.class);
        BigPolicyDialog2 d = dialog(main, BigPolicyDialog2.class);
        assertNotNull(d);
        WebView web = in(d, R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/privacy.html"));
        click(in(d, R.id.rtv_sure));
        assertTrue(AppConfigSp.getInstance().isFirstPrivacyPolicy());
        assertFalse(d.isAdded());
    }

    /** The device turns while the privacy dialog shows; the one dialog then shown takes the consent. */
    @Test
    public void acceptPrivacyPolicyAfterTurningTheDevice() {
        server();
        AppConfigSp.getInstance().saveFirstPrivacyPolicy(false);
        org.robolectric.android.controller.ActivityController<MainActivity> home =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("privacy dialog", () -> dialog(home.get(), BigPolicyDialog2.class) != null);
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        home.configurationChange();
        MainActivity main = home.get();
        waitFor("privacy dialog", () -> dialog(main, BigPolicyDialog2.class) != null);
        long shown = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BigPolicyDialog2).count();
        assertEquals(1, shown);
        click(in(dialog(main, BigPolicyDialog2.class), R.id.rtv_sure));
        assertTrue(AppConfigSp.getInstance().isFirstPrivacyPolicy());
    }

    /** Declining the privacy policy sends the running home (singleTask) the exit intent; it closes and saves nothing. */
    @Test
    public void declinePrivacyPolicyExits() throws Exception {
        server();
        AppConfigSp.getInstance().saveFirstPrivacyPolicy(false);
        org.robolectric.android.controller.ActivityController<MainActivity> home =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitFor("privacy dialog", () -> dialog(main, BigPolicyDialog2.class) != null);
        click(in(dialog(main, BigPolicyDialog2.class), R.id.rtv_cancel));
        Intent exit = started();
        assertTrue(exit.getBooleanExtra("exit", false));
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        // Robolectric doesn't route by launch mode: the manifest's singleTask makes the system hand the intent to this home
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager().getActivityInfo(exit.getComponent(), 0).launchMode);
        home.newIntent(exit);
        assertTrue(main.isFinishing());
        assertFalse(AppConfigSp.getInstance().isFirstPrivacyPolicy());
    }

    /** The home shows the current book and the tiles the school's dashboard and the role allow. */
    @Test
    public void homeShowsDashboardFromBaseInfo() {
        MainActivity main = home(STUDENT, STUDENT_PW);
        assertEquals(currentBookName(1001), ((TextView) main.findViewById(R.id.tv_index_book)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_index_assignment).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_index_my_student).getVisibility());
        boolean newWork = baseInfo().get("existWork").getAsInt() == 1;
        assertEquals(newWork ? View.VISIBLE : View.INVISIBLE, main.findViewById(R.id.dot_new_task).getVisibility());

        main = home(TEACHER, TEACHER_PW);
        assertEquals(View.GONE, main.findViewById(R.id.fl_index_assignment).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_index_my_teacher).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_index_my_student).getVisibility());
    }

    /** The views among ids that show on screen (the view and every parent visible). */
    private static java.util.List<Integer> shown(MainActivity main, int... ids) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (int id : ids) if (main.findViewById(id).isShown()) out.add(id);
        return out;
    }

    /** A student's first home shows the guide; it walks through the home's tiles one highlight at a time, with a voice each step; skip leaves nothing of it; the settings' "guide again" walks it from its welcome step. */
    @Test
    public void followFirstUseGuide() {
        MainActivity main = home("13800000003", "student456");
        closePopups(main);
        TextView tips = main.findViewById(R.id.tv_tips);
        int[] highlights = {R.id.iv_index_reading_guide, R.id.iv_index_show_guide, R.id.iv_index_class_guide,
                R.id.iv_index_assignment_guide, R.id.iv_index_training_guide, R.id.iv_index_start_guide,
                R.id.iv_index_book_guide, R.id.tv_index_book_guide, R.id.iv_finger_guide};
        int[] guide = {R.id.iv_uu, R.id.tv_tips, R.id.rt_skip, R.id.view_next};
        assertEquals("the welcome step", guide.length, shown(main, guide).size());
        String welcome = tips.getText().toString();
        assertEquals("no highlight before step one", java.util.List.of(), shown(main, highlights));
        for (int step = 0; step < 7; step++) {
            click(main, R.id.view_next);
            if (step == 0) {
                assertTrue(tips.getText().toString().startsWith("Reading"));
                click(main, R.id.view_next);
                assertTrue("a step waits for its voice", tips.getText().toString().startsWith("Reading"));
            }
            assertEquals("step " + (step + 1), step < 6 ? java.util.List.of(highlights[step])
                    : java.util.List.of(highlights[6], highlights[7], highlights[8]), shown(main, highlights));
            advance(2500); // the step's voice ends
        }
        click(main, R.id.rt_skip);
        assertEquals(View.GONE, main.findViewById(R.id.prl_guide).getVisibility());
        assertEquals("nothing of the tour is left", java.util.List.of(), shown(main, guide));
        assertEquals(java.util.List.of(), shown(main, highlights));
        assertTrue(AppConfigSp.getInstance().isMainGuideStudent());
        assertEquals("a seen tour doesn't come back", View.GONE, home("13800000003", "student456").findViewById(R.id.prl_guide).getVisibility());
        shadowOf(app()).clearNextStartedActivities();
        click(main, R.id.iv_index_my_student);
        com.valnevex.platform.ui.personal.PersonalActivity p = next(com.valnevex.platform.ui.personal.PersonalActivity.class);
        click(p, R.id.tv_setting);
        click(p, R.id.pll_guide);
        assertTrue(p.isFinishing());
        backTo(main);
        waitFor("the tour again", () -> main.findViewById(R.id.prl_guide).isShown());
        assertEquals("from its welcome step", welcome, tips.getText().toString());
        assertEquals(java.util.List.of(), shown(main, highlights));
        advance(3000);
        click(main, R.id.view_next);
        assertEquals(java.util.List.of(highlights[0]), shown(main, highlights));
        MainActivity teacher = home(TEACHER, TEACHER_PW);
        assertEquals("a teacher gets the teacher's tour", View.VISIBLE, teacher.findViewById(R.id.rl_guide_tch).getVisibility());
        assertEquals(View.GONE, teacher.findViewById(R.id.prl_guide).getVisibility());
    }

    /** The upgrade dialog offers the newer version; Sure downloads the apk and opens the installer. */
    @Test
    public void upgradeTheApp() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        MainActivity main = home(STUDENT, STUDENT_PW);
        waitFor("upgrade dialog", () -> dialog(main, UpgradeDialog.class) != null);
        UpgradeDialog up = dialog(main, UpgradeDialog.class);
        assertTrue(texts(up.getView()).toString().contains("v1.1.0"));
        assertEquals(View.VISIBLE, up.getView().findViewById(R.id.rtv_cancel).getVisibility());
        click(up.getView().findViewById(R.id.rtv_sure));
        waitFor("installer", () -> shadowOf(main).peekNextStartedActivityForResult() != null
                && Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivityForResult().intent.getAction()));
        Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/apk/"
                + main.getString(R.string.app_name) + "_v1.1.0.apk");
        assertEquals(new File("stubs/server/storage/apk/platform-v1.1.0.apk").length(), apk.length());
    }

    /** The startup notice lists the school's notice; tapping it opens the notice page. */
    @Test
    public void readStartupNoticeAndItsDetail() {
        server();
        AppConfigSp.getInstance().saveIsShowNoticeDialog("");
        MainActivity main = home(STUDENT, STUDENT_PW);
        waitFor("notice dialog", () -> dialog(main, NoticeDialog.class) != null);
        RecyclerView list = dialog(main, NoticeDialog.class).getDialog().findViewById(R.id.rv_notice);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("[Welcome back]", texts(list.getChildAt(0)).toString());
        shadowOf(main).clearNextStartedActivities();
        click(list.getChildAt(0));
        NoticeActivity notice = next(NoticeActivity.class);
        WebView web = notice.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("The new term starts on Monday."));
        click(notice, R.id.iv_share);
        waitFor("share dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_friend) != null);
    }

    /** A notice closed today doesn't show again the same day. */
    @Test
    public void closedNoticeStaysClosedToday() {
        server();
        AppConfigSp.getInstance().saveIsShowNoticeDialog("");
        MainActivity main = home(STUDENT, STUDENT_PW);
        waitFor("notice dialog", () -> dialog(main, NoticeDialog.class) != null);
        click(dialog(main, NoticeDialog.class).getDialog().findViewById(R.id.iv_close));
        MainActivity again = home(STUDENT, STUDENT_PW);
        // the upgrade offer answers a request sent after the notice list was asked for
        waitFor("upgrade offer", () -> dialog(again, UpgradeDialog.class) != null);
        assertNull(dialog(again, NoticeDialog.class));
    }

    /** A live lesson on now pops the reminder; "go" opens the live class list. */
    @Test
    public void liveLessonReminderLeadsToClassList() {
        long start = 0; // the seed's AI lesson of 1001 (on for 30 minutes from its start)
        for (com.google.gson.JsonElement e : rows("liveSchedules"))
            if (e.getAsJsonObject().get("lbScheduleId").getAsInt() == 9501) start = e.getAsJsonObject().get("startTime").getAsLong();
        long shift = (start + 300) * 1000 - server().store().now();
        server().store().shiftClock(shift);
        try {
            remindOfLiveLesson();
        } finally {
            server().store().shiftClock(-shift);
        }
    }

    private void remindOfLiveLesson() {
        MainActivity main = home(STUDENT, STUDENT_PW);
        waitFor("live reminder", () -> dialog(main, OnLineLessonDialog.class) != null);
        OnLineLessonDialog live = dialog(main, OnLineLessonDialog.class);
        assertTrue(((TextView) HomeJobsTest.<View>in(live, R.id.tv_attention)).getText().toString().startsWith("王芳"));
        shadowOf(main).clearNextStartedActivities();
        click(in(live, R.id.rtv_online));
        assertEquals(AILiveClassListActivity.class.getName(), started().getComponent().getClassName());
        // the device turns while the reminder shows: the home is made again from its saved state
        org.robolectric.android.controller.ActivityController<MainActivity> turned =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("live reminder", () -> dialog(turned.get(), OnLineLessonDialog.class) != null);
        turned.recreate();
        waitFor("the reminder after the turn", () -> dialog(turned.get(), OnLineLessonDialog.class) != null);
        MainActivity amy = home("13800000003", "student456");
        // the upgrade offer is asked for once the live-lesson check has answered
        waitFor("upgrade offer", () -> dialog(amy, UpgradeDialog.class) != null);
        assertNull(dialog(amy, OnLineLessonDialog.class));
    }

    /** "Start" is refused for a book not activated; once granted it opens the study screen. */
    @Test
    public void startStudyingNeedsTheBookGranted() {
        MainActivity main = home("13800000003", "student456");
        closePopups(main);
        click(main, R.id.iv_index_start);
        waitFor("refusal", () -> main.getString(R.string.book_has_not_been_activated_yet).equals(ShadowToast.getTextOfLatestToast()));
        for (Intent i = started(); i != null; i = started())
            assertNotEquals(StudyActivity.class.getName(), i.getComponent().getClassName());

        server().store().grantBook(1003, 201, true);
        try {
            click(main, R.id.iv_index_start);
            waitFor("study screen", () -> {
                Intent i = shadowOf(main).peekNextStartedActivity();
                return i != null && StudyActivity.class.getName().equals(i.getComponent().getClassName());
            });
        } finally {
            server().store().revokeBook(1003, 201);
        }
    }
}
