/*
 * Drives the My class screen as a student and as a teacher, checking what each one sees and what
 * each change leaves in the harness server's store. myClass() signs in and waits for the class
 * events. The other helpers find rows, tab fragments, timetable slots, calendar days and lock-grid
 * parts by their texts or tags. Several tests edit the store's series, assessments or attendance
 * rows in place and put them back in a finally block, so later tests see the rows as they were.
 * The whiteboard tests first clear a fixed download folder on the host, because courseware
 * unpacked by one run would otherwise be found by the next.
 */
package com.valnevex.platform.ui.myclass;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.myclass.frag_schedule2.AttendanceRecordDialog;
import com.valnevex.platform.ui.myclass.frag_white_board.UnitDialog;
import com.valnevex.platform.ui.myclass.frag_white_board.WhiteBoardDetailsActivity;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.ui.myclass.student_statistics.StatisticsActivity;
import com.valnevex.platform.ui.myclass.student_statistics.StudentStarDetailDialog;
import com.valnevex.platform.ui.myclass_control_process.ControlStudyActivity;
import com.valnevex.platform.ui.myclass_teacher_sign.ClassHourPicker;
import com.valnevex.platform.ui.myclass_teacher_sign.EditDialog;
import com.valnevex.platform.ui.myclass_teacher_sign.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyClassJobsTest {

    /** From the home screen, the "My class" tile. */
    static NewMyRoomActivity myClass(String phone, String pw) {
        MainActivity main = home(phone, pw);
        click(main, R.id.iv_index_class);
        NewMyRoomActivity room = next(NewMyRoomActivity.class);
        RecyclerView events = room.findViewById(R.id.rv_room_active);
        // A laid-out event row means the class data has loaded before any tab is tapped.
        waitFor("class events", () -> events.getChildCount() > 0);
        return room;
    }

    /**
     * Joins the texts of a view tree into one list string, so checks can use contains() on it and
     * failures print it whole.
     */
    static String shown(View v) {
        return texts(v).toString();
    }

    /** The first item of a list once it has one. */
    static View firstItem(View root, int listId) {
        RecyclerView rv = root.findViewById(listId);
        // Returns child 0, which is the first row laid out, once the list has any rows.
        waitFor("items", () -> rv.getChildCount() > 0);
        return rv.getChildAt(0);
    }

    /** A student opens My class and sees the class events. */
    @Test
    public void studentSeesClassEvents() {
        NewMyRoomActivity room = myClass(STUDENT, STUDENT_PW);
        View list = room.findViewById(R.id.rv_room_active);
        waitFor("events", () -> shown(list).contains("set homework Unit 1 homework"));
    }

    /** Class info shows the school, book, teacher and students, without the teacher's controls. */
    @Test
    public void studentSeesClassInfo() {
        NewMyRoomActivity room = myClass(STUDENT, STUDENT_PW);
        click(room, R.id.tv_room_info);
        // A student's name appearing in the students list shows that the info tab has loaded; the
        // whole fragment container is then read for the school, book and teacher.
        waitFor("info", () -> shown(room.findViewById(R.id.rv_students)).contains("张蕾"));
        String all = shown(room.findViewById(R.id.frag_container));
        assertTrue(all, all.contains("Sunshine English School") && all.contains("Happy English 1") && all.contains("王芳"));
        // assertNotEquals accepts the teacher-only control being either invisible or gone for a
        // student.
        assertNotEquals(View.VISIBLE, room.findViewById(R.id.rt_control_study_process).getVisibility());
    }

    /** Whiteboard series → book → unit opens its courseware, downloaded and shown in the web view. */
    @Test
    public void browseWhiteboardCourseware() {
        // the app's fixed download folder lives on the host: drop the zip and the unpacked unit an earlier run left there
        forgetUnit301();
        NewMyRoomActivity room = myClass(STUDENT, STUDENT_PW);
        click(room, R.id.tv_white_board);
        // The books list is searched from the window's decor view, and tapping the first book's
        // cover opens the unit dialog.
        click(firstItem(room.getWindow().getDecorView(), R.id.rv_books).findViewById(R.id.iv_book));
        UnitDialog units = dialog(room, UnitDialog.class);
        assertNotNull(units);
        View unit = firstItem(units.getView(), R.id.rv_units);
        assertTrue(shown(unit).contains("Unit 1"));
        click(unit);
        WhiteBoardDetailsActivity wb = next(WhiteBoardDetailsActivity.class);
        WebView web = wb.findViewById(R.id.webview);
        // The download prompt is an AlertDialog, and its positive button lets the download go
        // ahead.
        waitFor("not on WiFi", () -> lastDialog() instanceof AlertDialog);
        click(((AlertDialog) lastDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("courseware", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/res/index.html") && new java.io.File(url.substring(7)).isFile());
    }

    /** With no whiteboard courseware at all, the whiteboard tab shows empty series and book lists. */
    @Test
    public void whiteboardWithoutCourseware() {
        // The series rows are emptied in place after taking a deep copy, so the screen loads with
        // no series; the finally block puts the copy back.
        com.google.gson.JsonArray series = server().store().rows("series"), kept = series.deepCopy();
        while (series.size() > 0) series.remove(0);
        try {
            NewMyRoomActivity room = myClass(STUDENT, STUDENT_PW);
            click(room, R.id.tv_white_board);
            RecyclerView books = room.findViewById(R.id.rv_books);
            // A set adapter is the sign that the tab has loaded, because with no rows there are no
            // children to wait for.
            waitFor("the whiteboard list", () -> books.getAdapter() != null);
            assertEquals(0, ((RecyclerView) room.findViewById(R.id.rv_series)).getAdapter().getItemCount());
            assertEquals(0, books.getAdapter().getItemCount());
        } finally {
            series.addAll(kept);
        }
    }

    /** The exam tab, shown again after the class's exams are gone, shows the empty tip and none of the old exams. */
    @Test
    public void examListEmptiedOnReload() {
        JsonArray exams = server().store().rows("assessments"), kept = exams.deepCopy();
        try {
            NewMyRoomActivity room = myClass(STUDENT, STUDENT_PW);
            click(room, R.id.tv_exam);
            View tab = fragment(room, Frag_Assessment.class).getView();
            waitFor("exams", () -> shown(tab.findViewById(R.id.rv_homeworkList)).contains("Unit 1 test"));
            while (exams.size() > 0) exams.remove(0);
            // Switching to the events tab and back makes the exam tab load again from the now
            // empty store.
            click(room, R.id.rl_room_event);
            click(room, R.id.tv_exam);
            waitFor("the empty tip", () -> tab.findViewById(R.id.ll_empty_tip).getVisibility() == View.VISIBLE);
            // An empty texts list prints as [], so this proves no old exam row is left in the
            // list.
            assertEquals("[]", shown(tab.findViewById(R.id.rv_homeworkList)));
        } finally {
            exams.addAll(kept);
        }
    }

    /** The room's tab fragment of this type. */
    static <T extends Fragment> T fragment(NewMyRoomActivity room, Class<T> type) {
        // Returns the first fragment of the type held by the activity's fragment manager; a tab
        // that has not been added is not found and fails the test.
        for (Fragment f : room.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getName());
    }

    /** A student's timetable lists the class's weekly lessons with their hours. */
    @Test
    public void studentSeesTimetable() {
        NewMyRoomActivity room = myClass(STUDENT, STUDENT_PW);
        click(room, R.id.tv_class_schedule);
        waitFor("timetable", () -> shown(room.findViewById(R.id.ll_schedules)).contains("Room 101"));
        assertTrue(shown(room.findViewById(R.id.ll_schedules)).contains("09:00-10:30"));
    }

    /** A student's check-in calendar shows the hours left after the recorded lessons. */
    @Test
    public void studentSeesCheckInCalendar() {
        NewMyRoomActivity room = myClass(STUDENT, STUDENT_PW);
        click(room, R.id.tv_checkin_record);
        // The expected figure is user 1001's stored class hours minus the hours summed over every
        // attendance row, appended as a float: for example, 20 hours less 1.5 gives the text 18.5.
        float left = server().store().user(1001).classHours - usedHours(1001);
        waitFor("calendar", () -> shown(room.findViewById(R.id.tv_remain_hours)).contains("剩余总课时：" + left));
    }

    /** A teacher taps the class name, picks the other class, and the screen switches to it. */
    @Test
    public void teacherSwitchesClass() {
        NewMyRoomActivity room = myClass(TEACHER, TEACHER_PW);
        click(room, R.id.tv_roomName);
        // The room list opens as a new activity; waiting for the next started intent lets next()
        // build it.
        waitFor("room list", () -> shadowOf(app()).peekNextStartedActivity() != null);
        RoomChooseActivity choose = next(RoomChooseActivity.class);
        android.widget.ListView rooms = choose.findViewById(R.id.lv_rooms);
        assertEquals(2, rooms.getAdapter().getCount());
        // Picking the second row must switch the room screen at once: both its title and the
        // stored current room id change.
        shadowOf(rooms).performItemClick(1);
        assertEquals("Class 2", ((android.widget.TextView) room.findViewById(R.id.tv_roomName)).getText().toString());
        assertEquals("12", com.valnevex.platform.utils.SPHelper.get(room, "ROOM_INFO", "CUR_ROOM_ID", ""));
    }

    /** A teacher takes attendance for this week's Wednesday lesson: students start absent, the tapped one is present. */
    @Test
    public void teacherTakesAttendance() {
        NewMyRoomActivity room = myClass(TEACHER, TEACHER_PW);
        // The count is taken before saving so that the new attendance row can be picked out as the
        // last one.
        int before = rows("attendance").size();
        SignInActivity sign = openLesson(room, "15:00-16:30");
        click(itemWith(sign, R.id.rv_students_sign_record, "张蕾"));
        click(sign, R.id.rtv_save);
        waitFor("saved", () -> rows("attendance").size() == before + 1);
        JsonObject lesson = last(rows("attendance"));
        assertEquals("15:00:00", lesson.get("beginAt").getAsString());
        // hoursOf gives 0 for user 1001, while the tapped student, user 1003, is expected to have
        // 1.5 hours, the length of the 15:00-16:30 slot.
        assertEquals(0f, hoursOf(lesson, 1001), 0.001);
        assertEquals(1.5f, hoursOf(lesson, 1003), 0.001);
    }

    /** Attendance for the class that has no students yet: the lesson is saved with the note typed in the time dialog. */
    @Test
    public void teacherTakesAttendanceWithNoteForClassWithoutStudents() {
        NewMyRoomActivity room = myClass(TEACHER, TEACHER_PW);
        click(room, R.id.tv_roomName);
        waitFor("room list", () -> shadowOf(app()).peekNextStartedActivity() != null);
        // Picking the second room switches the class before its timetable is opened.
        shadowOf((android.widget.ListView) next(RoomChooseActivity.class).findViewById(R.id.lv_rooms)).performItemClick(1);
        SignInActivity sign = openLesson(room, "10:00-11:00");
        waitFor("the empty list", () -> ((RecyclerView) sign.findViewById(R.id.rv_students_sign_record)).getAdapter() != null);
        click(sign, R.id.tv_time_edit);
        // The note field lives in the EditDialog's Dialog; the note is typed and confirmed before
        // the save.
        android.app.Dialog edit = dialog(sign, EditDialog.class).getDialog();
        ((android.widget.EditText) edit.findViewById(R.id.et_note)).setText("Books handed out");
        click(edit.findViewById(R.id.btn_ok));
        int before = rows("attendance").size();
        click(sign, R.id.rtv_save);
        waitFor("saved", () -> rows("attendance").size() == before + 1);
        JsonObject lesson = last(rows("attendance"));
        assertEquals(12, lesson.get("roomId").getAsInt());
        assertEquals("Books handed out", lesson.get("lessonDescription").getAsString());
    }

    /** The attendance of the timetable's lesson at these hours, opened from the timetable. */
    static SignInActivity openLesson(NewMyRoomActivity room, String hours) {
        // Every slot whose text contains the hours is tapped, and next() then builds the sign-in
        // screen that was started.
        click(room, R.id.tv_class_schedule);
        ViewGroup slots = room.findViewById(R.id.ll_schedules);
        waitFor("slots", () -> shown(slots).contains(hours));
        for (int i = 0; i < slots.getChildCount(); i++)
            if (shown(slots.getChildAt(i)).contains(hours)) click(slots.getChildAt(i));
        return next(SignInActivity.class);
    }

    /** A teacher opens a day of the attendance calendar, a lesson, marks the absent student present and saves; lessons of days 1-9 show too. */
    @Test
    public void teacherEditsAttendanceRecord() {
        // The first attendance row is the lesson being edited. The second is moved to day 01 of
        // the same month, or to 02 when the first lesson is on the 1st, so that a single-digit day
        // must show on the calendar too.
        JsonObject lesson = server().store().rows("attendance").get(0).getAsJsonObject();
        String date = lesson.get("lessonDate").getAsString();
        JsonObject early = server().store().rows("attendance").get(1).getAsJsonObject();
        String earlyDate = early.get("lessonDate").getAsString();
        // substring(0, 8) keeps the year-month prefix with its trailing dash, and the two-digit
        // day is appended to it.
        early.addProperty("lessonDate", date.substring(0, 8) + (date.endsWith("-01") ? "02" : "01"));
        try {
            NewMyRoomActivity room = myClass(TEACHER, TEACHER_PW);
            click(room, R.id.tv_class_schedule);
            waitFor("slots", () -> shown(room.findViewById(R.id.ll_schedules)).contains("15:00-16:30"));
            click(room, R.id.tv_sign_record);
            ViewGroup calendar = room.findViewById(R.id.calendar_view);
            int id = lesson.get("lessonId").getAsInt();
            // When the lesson is not in the current month, the test steps the calendar back one
            // month.
            if (!date.startsWith(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date())))
                click(room, R.id.iv_pre_month);
            waitFor("calendar", () -> dayWith(calendar, id) != null);
            assertNotNull(dayWith(calendar, early.get("lessonId").getAsInt()));
            click(dayWith(calendar, id));
            AttendanceRecordDialog records = dialog(room, AttendanceRecordDialog.class);
            assertNotNull(records);
            click(firstItem(records.getView(), R.id.rv_attendances));
            SignInActivity sign = next(SignInActivity.class);
            click(itemWith(sign, R.id.rv_students_sign_record, "张蕾"));
            click(sign, R.id.rtv_save);
            // lesson is the store's own row object, so the wait sees the server's update to it in
            // place.
            waitFor("updated", () -> hoursOf(lesson, 1003) == 1.5f);
        } finally {
            early.addProperty("lessonDate", earlyDate); // the Wednesday lesson of teacherTakesAttendance may fall on that day
        }
    }

    /** A teacher taps a student in class info and sees the statistics, then a part's star detail. */
    @Test
    public void teacherSeesStudentStatistics() {
        NewMyRoomActivity room = myClass(TEACHER, TEACHER_PW);
        click(room, R.id.tv_room_info);
        click(itemWith(room, R.id.rv_students, "李明"));
        StatisticsActivity stats = next(StatisticsActivity.class);
        waitFor("statistics", () -> shown(stats.findViewById(R.id.tv_book_title)).contains("Happy English 1"));
        // The first child of the first study-process row's part-stars group is tapped to open that
        // part's star detail.
        ViewGroup stars = firstItem(stats.getWindow().getDecorView(), R.id.rv_study_process).findViewById(R.id.fl_part_stars);
        click(stars.getChildAt(0));
        waitFor("star detail", () -> dialog(stats, StudentStarDetailDialog.class) != null);
    }

    /** A teacher locks a part for the class (the lock the students' course map reads), then opens it again. */
    @Test
    public void teacherLocksCoursePart() {
        NewMyRoomActivity room = myClass(TEACHER, TEACHER_PW);
        click(room, R.id.tv_room_info);
        waitFor("info", () -> shown(room.findViewById(R.id.rv_students)).contains("张蕾"));
        click(room, R.id.rt_control_study_process);
        ControlStudyActivity c = next(ControlStudyActivity.class);
        View unit = itemWith(c, R.id.rv_unit_part, "Unit 1");
        // The lock grid has one row per unit, and each part is a child view inside that row's
        // ll_unit_gather group.
        View part = partWith((ViewGroup) unit, "Part 2 Colours");
        click(part);
        click(c, R.id.rtv_save);
        // Tapping the part and saving must lock part 3012 for class 11 on the server, while part
        // 3011 stays unlocked.
        waitFor("locked", () -> server().store().partLocked(11, 3012));
        assertFalse(server().store().partLocked(11, 3011));
        assertEquals("rows are reused on rebind", 3, ((ViewGroup) itemWith(c, R.id.rv_unit_part, "Unit 1").findViewById(R.id.ll_unit_gather)).getChildCount());
        // The row and part are found again after the rebind, and tapping the same part and saving
        // again clears the lock.
        click(partWith((ViewGroup) itemWith(c, R.id.rv_unit_part, "Unit 1"), "Part 2 Colours"));
        click(c, R.id.rtv_save);
        waitFor("unlocked again", () -> !server().store().partLocked(11, 3012));
    }

    /**
     * Returns the most recently shown dialog from Robolectric's record of shown dialogs, or null
     * before any dialog has been shown.
     */
    static android.app.Dialog lastDialog() {
        List<android.app.Dialog> all = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * Sums the user's hours over every attendance row on the server; a lesson with no entry for
     * the user adds 0.
     */
    static float usedHours(int userId) {
        float used = 0;
        for (JsonElement l : rows("attendance")) used += hoursOf(l.getAsJsonObject(), userId);
        return used;
    }

    /**
     * Returns the hours of the user's entry in the lesson's records array, or 0 when the lesson
     * has no entry for the user.
     */
    static float hoursOf(JsonObject lesson, int userId) {
        for (JsonElement r : lesson.getAsJsonArray("records"))
            if (r.getAsJsonObject().get("userId").getAsInt() == userId) return r.getAsJsonObject().get("hours").getAsFloat();
        return 0;
    }

    /**
     * Returns the last element as an object; on an empty array, get(-1) throws.
     */
    static JsonObject last(com.google.gson.JsonArray a) {
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** The row of a part in a unit of the lock grid. */
    static View partWith(ViewGroup unit, String title) {
        ViewGroup parts = unit.findViewById(R.id.ll_unit_gather);
        for (int i = 0; i < parts.getChildCount(); i++) if (shown(parts.getChildAt(i)).contains(title)) return parts.getChildAt(i);
        throw new AssertionError(shown(parts));
    }

    /** The calendar day holding the lesson. */
    static View dayWith(ViewGroup g, int lessonId) {
        // Searches the view tree depth first for a view whose tag is a list holding a lesson bean
        // with this id, and returns null when no day holds it, which lets callers poll with
        // waitFor.
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v.getTag() instanceof List) {
                for (Object o : (List<?>) v.getTag())
                    if (o instanceof com.valnevex.platform.bean.myclass_json.AttendanceListJson.LessonListBean
                            && ((com.valnevex.platform.bean.myclass_json.AttendanceListJson.LessonListBean) o).getLessonId() == lessonId) return v;
            }
            if (v instanceof ViewGroup) {
                View in = dayWith((ViewGroup) v, lessonId);
                if (in != null) return in;
            }
        }
        return null;
    }

    /** A teacher drags the time dialog's hour picker up three steps from 1.5: 3 hours are picked, not the first step. */
    @Test
    public void teacherScrollsLessonHours() {
        NewMyRoomActivity room = myClass(TEACHER, TEACHER_PW);
        SignInActivity sign = openLesson(room, "15:00-16:30");
        click(sign, R.id.tv_time_edit);
        TextView hours = dialog(sign, EditDialog.class).getDialog().findViewById(R.id.tv_et_hours);
        click(hours);
        ClassHourPicker picker = dialog(sign, ClassHourPicker.class);
        View wheel = picker.getView().findViewById(R.id.hours_picker);
        // measure(0, 0) passes UNSPECIFIED for both sides, giving the wheel its natural height. If
        // it measures 250 px, one item is 50 px, and the drag starts at y=150 and ends at y=0.
        wheel.measure(0, 0);
        int item = wheel.getMeasuredHeight() / 5; // the wheel shows five items
        long t = SystemClock.uptimeMillis();
        int y = 3 * item;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Each move is 100 ms after the last, and the looper is idled each time so the picker
        // handles the step before the test checks it is still added.
        for (int step = 1; step <= 3; step++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 100, MotionEvent.ACTION_MOVE, 10, y - step * item, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the picker stays open while dragged", picker.isAdded());
        }
        // Lifting three items up ends the drag; going from 1.5 to 3 in three steps means each step
        // is half an hour.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 10, y - 3 * item, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", hours.getText().toString());
        assertFalse("the picker closes on the value picked", picker.isAdded());
    }

    /** The check-in calendar's weekday row holds each day once, however often the screen is laid out. */
    @Test
    public void checkInCalendarShowsEachWeekdayOnce() {
        NewMyRoomActivity room = myClass(STUDENT, STUDENT_PW);
        click(room, R.id.tv_checkin_record);
        ViewGroup week = room.findViewById(R.id.week_vg);
        waitFor("weekdays", () -> week.getChildCount() > 0);
        // requestLayout followed by a 100 ms advance lays the screen out again, after which the
        // weekday row must still hold exactly seven labels.
        week.requestLayout();
        advance(100);
        assertEquals("[Mon., Tue., Wen., Thu., Fri., Sat., Sun.]", shown(week));
    }

    /** Drops unit 301's zip and its unpacked folder from the app's fixed download folder on the host. */
    static void forgetUnit301() {
        String files = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/";
        // Children are deleted before their parents because File.delete removes a folder only when
        // it is empty; files that do not exist just return false.
        for (String f : new String[]{"zip/301.zip", "PPT/.nomedia/301/res/index.html", "PPT/.nomedia/301/res", "PPT/.nomedia/301"})
            new java.io.File(files + f).delete();
    }

    /** A whiteboard unit opened again shows the courseware unpacked the first time, without asking to download it again. */
    @Test
    public void reopenWhiteboardCoursewareWithoutDownload() {
        // Cleared first, so the first open must download and prompt, and the second open can only
        // find the files unpacked by the first.
        forgetUnit301();
        NewMyRoomActivity room = myClass(STUDENT, STUDENT_PW);
        click(room, R.id.tv_white_board);
        for (int open = 0; open < 2; open++) {
            // The number of dialogs shown before this open lets the second pass check only the
            // dialogs shown since.
            int before = ShadowDialog.getShownDialogs().size();
            click(firstItem(room.getWindow().getDecorView(), R.id.rv_books).findViewById(R.id.iv_book));
            click(firstItem(dialog(room, UnitDialog.class).getView(), R.id.rv_units));
            WhiteBoardDetailsActivity wb = next(WhiteBoardDetailsActivity.class);
            WebView web = wb.findViewById(R.id.webview);
            if (open == 0) {
                waitFor("not on WiFi", () -> lastDialog() instanceof AlertDialog);
                click(((AlertDialog) lastDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            }
            waitFor("courseware", () -> shadowOf(web).getLastLoadedUrl() != null);
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/301/res/index.html"));
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            if (open == 1)
                for (Dialog d : shown.subList(before, shown.size())) assertFalse("asked to download again", d instanceof AlertDialog);
            // Finishing the courseware screen returns to the room, so the next pass taps the book
            // list again.
            wb.finish();
        }
    }
}
