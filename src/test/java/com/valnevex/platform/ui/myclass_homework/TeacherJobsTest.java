/*
 * Drives the teacher's class screens end to end under Robolectric: it opens homework and
 * assessment reports, checks accuracy, average time and score levels, deletes, grades and
 * recommends answers, and publishes new homework and assessments. It then checks the result in the
 * JSON rows that the test server keeps. Most tests start from tab(), which logs in as the teacher
 * and lands on one tab, and then move through activities with click() and next(). Tests that
 * change data first clone a seed row with copyRow() so the shared seed stays the same for other
 * tests. The helpers shownView(), leaveOut() and pickDate() handle multi-step screens that reuse
 * view ids, and date picker dialogs.
 */
package com.valnevex.platform.ui.myclass_homework;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.ui.myclass_exam_report.ExamReportActivity;
import com.valnevex.platform.ui.myclass_homework_report.HomeworkReportActivity;
import com.valnevex.platform.ui.study.StudyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the activities in the JVM, so every click, dialog and started activity below is
 * simulated.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

    /** The teacher's class screen on the given tab. */
    static NewMyRoomActivity tab(int tabId) {
        // Each call logs in again, so every test that uses it starts from a fresh home screen.
        MainActivity main = home(TEACHER, TEACHER_PW);
        click(main, R.id.iv_index_class);
        NewMyRoomActivity room = next(NewMyRoomActivity.class);
        click(room, tabId);
        return room;
    }

    static String shown(View v) {
        // Joins all the texts under the view into one List string, such as "[0]" for a view whose
        // only text is 0, so callers can test it with contains or equals.
        return texts(v).toString();
    }

    /** A copy of a seed row under a new id and title, so deleting it leaves the seed as it was. */
    static int copyRow(String table, String idKey, int id, String title) {
        // The table array is changed in place, so the clone is visible to the server at once.
        JsonArray rows = server().store().rows(table);
        for (JsonElement e : rows) {
            // Rows whose id does not match are skipped; the first match is the one cloned.
            if (e.getAsJsonObject().get(idKey).getAsInt() != id) continue;
            // A deep copy keeps the clone's nested objects apart from the seed's, so later edits
            // to the clone leave the seed alone.
            JsonObject c = e.getAsJsonObject().deepCopy();
            // The new id is the old id times ten plus the table size before the add. For example,
            // seed 8102 in a 12-row table gives 81032.
            int newId = id * 10 + rows.size();
            c.addProperty(idKey, newId);
            c.addProperty("title", title);
            rows.add(c);
            return newId;
        }
        // No seed row with that id means the fixture data and the test disagree, so the test fails
        // at once with the id.
        throw new AssertionError(id);
    }

    static String title(Activity a) {
        View t = a.findViewById(R.id.tv_work_title);
        // Gives an empty string while the info view is not yet inflated, so waitFor can poll this
        // without a null pointer.
        return t == null ? "" : shown(t);
    }

    static boolean has(String table, String idKey, int id) {
        // Reads the table again on each call; an empty table gives false, which is what the
        // deletion waits want.
        for (JsonElement e : rows(table)) if (e.getAsJsonObject().get(idKey).getAsInt() == id) return true;
        return false;
    }

    /** A teacher opens the class homework list, a homework's report, its students' progress and each question's accuracy. */
    @Test
    public void teacherViewsHomeworkReport() {
        NewMyRoomActivity room = tab(R.id.tv_room_work);
        click(itemWith(room, R.id.rv_homeworkList, "Welcome homework"));
        HomeworkReportActivity report = next(HomeworkReportActivity.class);
        // The report loads its students after it opens, so the assertions wait until the first
        // student's name appears.
        waitFor("students", () -> shown(report.getWindow().getDecorView()).contains("李明"));
        // question 1: 李明 chose right, 张蕾 wrong
        assertEquals(java.util.List.of("1", "50.0%"), texts(itemWith(report, R.id.rv_obj_every_q_info, "%")));
        // Switches the report to its info tab, which holds the title view that title() reads.
        click(report, R.id.tv_work_info_tip);
        waitFor("info", () -> title(report).contains("Welcome homework"));
    }

    /** The homework report on a device set to another time zone than China's: the report shows the same average time. */
    @Test
    public void homeworkReportAverageTimeInAnyTimeZone() {
        // Keeps the real default zone so the finally block can put it back.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // UTC puts the device eight hours off China's time, so a zone-dependent time format would
        // show up in the average.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
        try {
            HomeworkReportActivity report = report("Welcome homework");
            waitFor("students", () -> shown(report.getWindow().getDecorView()).contains("李明"));
            // The mean of 300 s and 420 s is 360 s, which is six minutes and shows as 00:06:00.
            assertEquals("the two submissions took 300 s and 420 s", "00:06:00", level(report.getWindow().getDecorView(), R.id.tv_average_usedTime));
        } finally {
            // Restoring the zone even when an assertion fails keeps UTC from leaking into later
            // tests in the same JVM.
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** A teacher deletes a homework after confirming; it is gone from the class. */
    @Test
    public void teacherDeletesHomework() {
        // Deletes a clone of homework 8102, so the seed row that other tests open is still there.
        int id = copyRow("roomWorks", "workId", 8102, "Homework to delete");
        NewMyRoomActivity room = tab(R.id.tv_room_work);
        click(itemWith(room, R.id.rv_homeworkList, "Homework to delete"));
        HomeworkReportActivity report = next(HomeworkReportActivity.class);
        click(report, R.id.tv_work_info_tip);
        waitFor("info", () -> title(report).contains("Homework to delete"));
        // Deletion asks for confirmation first; nothing is removed until the dialog's confirm
        // button is pressed.
        click(report, R.id.iv_delete);
        StudyDialog confirm = dialog(report, StudyDialog.class);
        click(confirm.getDialog().findViewById(R.id.btn_determine));
        // Polls the server's table until the clone's id is gone, since the delete request finishes
        // after the click.
        waitFor("deleted", () -> !has("roomWorks", "workId", id));
        // After the delete, the report closes itself.
        waitFor("closed", report::isFinishing);
    }

    /** A teacher opens the assessment list and an assessment's report, with its five score levels and each question's accuracy. */
    @Test
    public void teacherViewsAssessmentReport() {
        // The assessment results below point at this clone, so the seed assessment keeps its own
        // results.
        int id = copyRow("assessments", "assessmentId", 8401, "Finished test");
        for (String r : new String[]{"{\"userId\":1001,\"answer\":[{\"Qid\":7001,\"Answer\":[{\"t1\":0}]}],\"scores\":{\"7001\":100}",
                "{\"userId\":1003,\"answer\":[{\"Qid\":7001,\"Answer\":[{\"t1\":1}]}],\"scores\":{\"7001\":0}"})
            server().store().rows("assessmentResults").add(com.google.gson.JsonParser.parseString(r + ",\"assessmentId\":" + id + ",\"finished\":1}"));
        NewMyRoomActivity room = tab(R.id.tv_exam);
        click(itemWith(room, R.id.rv_homeworkList, "Finished test"));
        ExamReportActivity report = next(ExamReportActivity.class);
        waitFor("students", () -> shown(report.getWindow().getDecorView()).contains("李明"));
        // The level strip lists all five levels in order from lowest to highest.
        assertEquals(java.util.List.of("D", "C", "B", "A", "A+"), texts(report.findViewById(R.id.ll_sub_level)));
        // question 1: 李明 chose right, 张蕾 wrong
        assertEquals(java.util.List.of("1", "50.0%"), texts(itemWith(report, R.id.rv_obj_every_q_info, "%")));
        // The info tab holds the assessment's description, here checked by its duration text.
        click(report, R.id.tv_exam_info_tab);
        waitFor("info", () -> shown(report.getWindow().getDecorView()).contains("30 minutes."));
    }

    /** A teacher recalls an assessment after confirming; it is gone from the class. */
    @Test
    public void teacherDeletesAssessment() {
        // The clone of 8402 is the row deleted, so the seed assessment stays for other tests.
        int id = copyRow("assessments", "assessmentId", 8402, "Test to delete");
        NewMyRoomActivity room = tab(R.id.tv_exam);
        click(itemWith(room, R.id.rv_homeworkList, "Test to delete"));
        ExamReportActivity report = next(ExamReportActivity.class);
        click(report, R.id.tv_exam_info_tab);
        // Waiting for the info text makes sure the report has loaded before the delete icon is
        // pressed.
        waitFor("info", () -> shown(report.getWindow().getDecorView()).contains("Next week."));
        click(report, R.id.iv_delete_exam);
        StudyDialog confirm = dialog(report, StudyDialog.class);
        click(confirm.getDialog().findViewById(R.id.btn_determine));
        // Unlike homework, only removal from the store is checked here, not that the report
        // closes.
        waitFor("deleted", () -> !has("assessments", "assessmentId", id));
    }

    /** The report of a homework, opened from the class homework list. */
    static HomeworkReportActivity report(String title) {
        // Shared by the tests that start from an existing homework's report.
        NewMyRoomActivity room = tab(R.id.tv_room_work);
        click(itemWith(room, R.id.rv_homeworkList, title));
        return next(HomeworkReportActivity.class);
    }

    /** From a homework's info a teacher opens its questions. */
    @Test
    public void teacherViewsHomeworkQuestions() {
        HomeworkReportActivity report = report("Unit 1 homework");
        click(report, R.id.tv_work_info_tip);
        // An empty text matches the first question title row.
        click(itemWith(report, R.id.rv_q_titles, ""));
        com.valnevex.platform.ui.myclass_homework_report.into_homework_info.HomeworkInfoActivity info =
                next(com.valnevex.platform.ui.myclass_homework_report.into_homework_info.HomeworkInfoActivity.class);
        waitFor("questions", () -> shown(info.getWindow().getDecorView()).contains("Choose the right word"));
    }

    /** A teacher opens a graded student's submitted homework with the answers given. */
    @Test
    public void teacherViewsStudentsSubmittedHomework() {
        HomeworkReportActivity report = report("Welcome homework");
        // The first student's row in the progress list already holds a teacher grade.
        View row = itemWith(report, R.id.rv_student_progress, "李明");
        // A score of 80 shows as level A.
        assertEquals("A", level(row, R.id.tv_sub_level)); // the teacher's 80
        click(row);
        com.valnevex.platform.ui.myclass_homework_report.StudentWorkActivity work =
                next(com.valnevex.platform.ui.myclass_homework_report.StudentWorkActivity.class);
        waitFor("answers", () -> shown(work.getWindow().getDecorView()).contains("I have a mother and a father."));
    }

    /** A teacher checks an ungraded student's answer: score, comment and recommend are saved for the student's review. */
    @Test
    public void teacherGradesStudentsAnswer() {
        HomeworkReportActivity report = report("Welcome homework");
        // The check button on the second student's row opens the grading screen for that student's
        // ungraded answer.
        click(itemWith(report, R.id.rv_student_progress, "张蕾").findViewById(R.id.tv_go_check));
        com.valnevex.platform.ui.myclass_homework_read.HomeworkReadActivity read =
                next(com.valnevex.platform.ui.myclass_homework_read.HomeworkReadActivity.class);
        waitFor("answer", () -> shown(read.getWindow().getDecorView()).contains("张蕾"));
        ((android.widget.SeekBar) read.findViewById(R.id.sb_score)).setProgress(80);
        ((android.widget.EditText) read.findViewById(R.id.et_input_comment)).setText("Well done");
        // Marks the current answer as recommended before moving on.
        click(read, R.id.iv_recommend_selector);
        // Moving to the next question is what saves the grade for the current one.
        click(read, R.id.tv_next_q);
        // Homework 8104 and user 1003 identify the second student's result row; the wait ends once
        // question 7008 has a score.
        waitFor("graded", () -> result(8104, 1003).getAsJsonObject("scores").has("7008"));
        JsonObject r = result(8104, 1003);
        assertEquals(80, r.getAsJsonObject("scores").get("7008").getAsInt());
        assertEquals("Well done", r.getAsJsonObject("comments").getAsJsonObject("7008").get("text").getAsString());
        assertEquals(7008, r.get("recommended").getAsInt());
        // the student's review of that homework now shows the grade
        click(home("13800000003", "student456"), R.id.iv_index_assignment);
        com.valnevex.platform.ui.assignment.AssignmentActivity tasks = next(com.valnevex.platform.ui.assignment.AssignmentActivity.class);
        click(tasks, R.id.tv_finished_task);
        click(itemWith(tasks, R.id.rv_finished_tasks, "Welcome homework"));
        com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity w = next(com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity.class);
        // The grade panel can be missing or hidden at first, so both are checked while polling.
        waitFor("the grade", () -> w.findViewById(R.id.prl_work_grade) != null && w.findViewById(R.id.prl_work_grade).getVisibility() == View.VISIBLE);
        assertEquals("A", level(itemWith(w, R.id.rv_q_titles, "Write about your family"), R.id.tv_subject_level)); // 80
    }

    /** A teacher recommends one of a student's two answers; the other, saved next, is not recommended. */
    @Test
    public void teacherRecommendsOnlyTheAnswerPicked() {
        // A clone of 8104 gets two answerable questions, so grading one does not touch the seed
        // homework.
        int id = copyRow("roomWorks", "workId", 8104, "Two answers to grade");
        // Replaces the clone's question list with 7008 and 7009.
        for (JsonElement e : server().store().rows("roomWorks"))
            if (e.getAsJsonObject().get("workId").getAsInt() == id) e.getAsJsonObject().add("questionIds", com.google.gson.JsonParser.parseString("[7008,7009]"));
        // Adds an ungraded result for user 1003 with one answer per question and empty scores,
        // using the clone's id as both resultId and workId.
        server().store().rows("workResults").add(com.google.gson.JsonParser.parseString("{\"resultId\":" + id + ",\"workId\":" + id
                + ",\"userId\":1003,\"submitted\":1,\"seconds\":60,\"answer\":[{\"Qid\":7008,\"Answer\":[{\"t6\":\"My family is big.\"}]},"
                + "{\"Qid\":7009,\"Answer\":[{\"t7\":{\"text\":\"My cat is black.\"}}]}],\"scores\":{}}"));
        HomeworkReportActivity report = report("Two answers to grade");
        click(itemWith(report, R.id.rv_student_progress, "张蕾").findViewById(R.id.tv_go_check));
        com.valnevex.platform.ui.myclass_homework_read.HomeworkReadActivity read =
                next(com.valnevex.platform.ui.myclass_homework_read.HomeworkReadActivity.class);
        waitFor("first answer", () -> shown(read.getWindow().getDecorView()).contains("My family is big."));
        ((android.widget.SeekBar) read.findViewById(R.id.sb_score)).setProgress(90);
        // Only the first answer is recommended.
        click(read, R.id.iv_recommend_selector);
        click(read, R.id.tv_next_q);
        // The second question's screen is recognised by its prompt text, not by the student's
        // answer.
        waitFor("the next answer", () -> shown(read.getWindow().getDecorView()).contains("Say it and show it"));
        ((android.widget.SeekBar) read.findViewById(R.id.sb_score)).setProgress(70);
        // The second answer is saved without the recommend toggle.
        click(read, R.id.tv_next_q);
        waitFor("both graded", () -> result(id, 1003).getAsJsonObject("scores").has("7009"));
        // Saving the second answer must not move the recommendation, which stays on 7008.
        assertEquals(7008, result(id, 1003).get("recommended").getAsInt());
    }

    /** The level text a view shows. */
    public static String level(View root, int id) {
        // Reads the text of the view with that id under root; the cast assumes the id belongs to a
        // TextView.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    static JsonObject result(int workId, int userId) {
        for (JsonElement e : rows("workResults")) {
            JsonObject o = e.getAsJsonObject();
            // A row matches only when both the work id and the user id match.
            if (o.get("workId").getAsInt() == workId && o.get("userId").getAsInt() == userId) return o;
        }
        // No result for that pair means the fixture or the save is missing, so the lookup fails
        // the test.
        throw new AssertionError();
    }

    /** A teacher picks a paper, keeps its questions, sets title and days, leaves one student out and publishes the assessment. */
    @Test
    public void teacherCreatesAssessment() {
        NewMyRoomActivity room = tab(R.id.tv_exam);
        click(room, R.id.iv_create);
        com.valnevex.platform.ui.myclass_exam.ExamActivity exam = next(com.valnevex.platform.ui.myclass_exam.ExamActivity.class);
        click(itemWith(exam, R.id.rv_examList, "Phonics test"));
        // Picking a paper loads its questions, and the next-step button appears once they are
        // shown.
        waitFor("questions", () -> exam.findViewById(R.id.rtv_next_step) != null);
        click(exam, R.id.rtv_next_step);
        waitFor("step 2", () -> exam.findViewById(R.id.et_exam_title) != null);
        ((android.widget.EditText) exam.findViewById(R.id.et_exam_title)).setText("Phonics quiz");
        // With no begin and end times set, next-step does nothing, which the assertion below
        // checks.
        click(exam, R.id.rtv_next_step);
        assertNotNull("no times: stays on step 2", exam.findViewById(R.id.et_exam_title));
        // Today's day of the month sets how far the day wheel must move to reach the 1st and 2nd.
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        click(exam, R.id.rl_begin_time);
        // On the 15th, this moves the day wheel by -14 to the 1st, then the year wheel one year
        // ahead.
        pickDate(java.util.Calendar.DAY_OF_MONTH, 1 - today, java.util.Calendar.YEAR, 1);
        click(exam, R.id.rl_end_time);
        pickDate(java.util.Calendar.DAY_OF_MONTH, 2 - today, java.util.Calendar.YEAR, 1);
        click(exam, R.id.rtv_next_step);
        waitFor("students", () -> shown(exam.getWindow().getDecorView()).contains("张蕾"));
        leaveOut(exam, "李明");
        click(exam, R.id.rtv_next_step);
        // The table size is read before the final click, so the new row is expected at that index.
        int before = rows("assessments").size();
        // The first next-step after the students step shows the summary; this second one
        // publishes.
        click(exam, R.id.rtv_next_step);
        waitFor("published", () -> rows("assessments").size() == before + 1);
        JsonObject a = rows("assessments").get(before).getAsJsonObject();
        assertEquals("Phonics quiz", a.get("title").getAsString());
        assertEquals(8302, a.get("paperId").getAsInt());
        // Only the student left ticked, user 1003, is assigned.
        assertEquals("[1003]", a.get("studentIds").toString());
        // The 1st and the 2nd at the same time of day are 86400 seconds apart.
        assertEquals("the 1st to the 2nd of the month", 86400, a.get("endTime").getAsLong() - a.get("beginTime").getAsLong());
    }

    /** A paper with no questions yet opens on step 1 with none to keep, and the teacher cannot go on. */
    @Test
    public void teacherOpensPaperWithoutQuestions() {
        copyRow("papers", "paperId", 8301, "Empty test");
        JsonArray papers = server().store().rows("papers");
        // Emptying the clone's question list gives a paper with nothing to keep.
        papers.get(papers.size() - 1).getAsJsonObject().add("questionIds", new JsonArray());
        NewMyRoomActivity room = tab(R.id.tv_exam);
        click(room, R.id.iv_create);
        com.valnevex.platform.ui.myclass_exam.ExamActivity exam = next(com.valnevex.platform.ui.myclass_exam.ExamActivity.class);
        click(itemWith(exam, R.id.rv_examList, "Empty test"));
        // The count view's text list prints as "[0]" when it holds the single text 0.
        waitFor("step 1", () -> shown(exam.findViewById(R.id.tv_total_count)).equals("[0]"));
        click(exam, R.id.rtv_next_step);
        // The title field belongs to step 2, so its absence shows the screen stayed on step 1.
        assertNull("nothing kept: stays on step 1", exam.findViewById(R.id.et_exam_title));
    }

    /** A teacher assigns a book's standard homework in four steps: questions, title and deadline, students, summary. */
    @Test
    public void teacherAssignsStandardHomework() {
        NewMyRoomActivity room = tab(R.id.tv_room_work);
        click(room, R.id.iv_create);
        SelectHomeworkTypeActivity type = next(SelectHomeworkTypeActivity.class);
        // This button picks the book's standard homework type.
        click(type, R.id.btn_sjzd);
        HomeworkActivity hw = next(HomeworkActivity.class);
        click(itemWith(hw, R.id.rv_workList, "Unit 1 quick check").findViewById(R.id.tv_each_work));
        waitFor("questions", () -> hw.findViewById(R.id.rtv_next_step) != null);
        click(hw, R.id.rtv_next_step);
        waitFor("step 2", () -> hw.findViewById(R.id.et_q_title) != null);
        // Next-step is pressed with the title and deadline still empty, to check that step 2
        // holds.
        click(hw, R.id.rtv_next_step);
        assertNotNull("no title or deadline: stays on step 2", hw.findViewById(R.id.et_q_title));
        ((android.widget.EditText) hw.findViewById(R.id.et_q_title)).setText("Quick check homework");
        click(hw, R.id.tv_end_time);
        pickDate(java.util.Calendar.YEAR, 1);
        // The picker dialog's texts are captured here, before it goes away, to compare with the
        // saved deadline.
        java.util.List<String> picked = texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        click(hw, R.id.rtv_next_step);
        waitFor("students", () -> shown(hw.getWindow().getDecorView()).contains("张蕾"));
        leaveOut(hw, "李明");
        click(hw, R.id.rtv_next_step);
        // Read before the publishing click, so the new homework is the row at this index.
        int before = rows("roomWorks").size();
        click(hw, R.id.rtv_next_step);
        waitFor("published", () -> rows("roomWorks").size() == before + 1);
        JsonObject w = rows("roomWorks").get(before).getAsJsonObject();
        // The saved endTime is in epoch seconds. Formatted in Asia/Shanghai, it must equal a text
        // the picker showed, so the picker's date is taken as China time.
        assertTrue("the deadline picked in China time " + picked, picked.contains(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                .withZone(java.time.ZoneId.of("Asia/Shanghai")).format(java.time.Instant.ofEpochSecond(w.get("endTime").getAsLong()))));
        assertEquals("Quick check homework", w.get("title").getAsString());
        // The quick check's three questions are all kept in their order.
        assertEquals("[7001,7003,7006]", w.get("questionIds").toString());
        assertEquals("[1003]", w.get("studentIds").toString());
        // the student it was set for finds it among the unfinished tasks
        click(home("13800000003", "student456"), R.id.iv_index_assignment);
        itemWith(next(com.valnevex.platform.ui.assignment.AssignmentActivity.class), R.id.rv_unfinished_tasks, "Quick check homework");
    }

    /** A teacher sets a course review: a lesson twice, title and deadline, students, then publishes. */
    @Test
    public void teacherAssignsCourseReview() {
        NewMyRoomActivity room = tab(R.id.tv_room_work);
        click(room, R.id.iv_create);
        SelectHomeworkTypeActivity type = next(SelectHomeworkTypeActivity.class);
        // This button picks the course review type.
        click(type, R.id.btn_kcfx);
        HomeworkActivity hw = next(HomeworkActivity.class);
        // Lessons load after the screen opens, so the wait needs the list to exist and to hold
        // rows.
        waitFor("lessons", () -> hw.findViewById(R.id.rv_lessons) != null && ((RecyclerView) hw.findViewById(R.id.rv_lessons)).getChildCount() > 0);
        click(hw, R.id.rtv_next_step);
        // With no lesson counted, the lesson list stays, so step 1 is kept.
        assertNotNull("no lesson counted: stays on step 1", hw.findViewById(R.id.rv_lessons));
        View lesson = ((RecyclerView) hw.findViewById(R.id.rv_lessons)).getChildAt(0);
        click(lesson.findViewById(R.id.iv_plus));
        // The first row is looked up again after the first click, and its plus button is pressed a
        // second time to count the lesson twice.
        click(((RecyclerView) hw.findViewById(R.id.rv_lessons)).getChildAt(0).findViewById(R.id.iv_plus));
        click(hw, R.id.rtv_next_step);
        waitFor("step 2", () -> hw.findViewById(R.id.et_q_title) != null);
        ((android.widget.EditText) hw.findViewById(R.id.et_q_title)).setText("Review week");
        click(hw, R.id.tv_end_time);
        pickDate(java.util.Calendar.YEAR, 1);
        click(hw, R.id.rtv_next_step);
        waitFor("students", () -> shown(hw.getWindow().getDecorView()).contains("张蕾"));
        leaveOut(hw, "李明");
        click(hw, R.id.rtv_next_step);
        int before = rows("roomWorks").size();
        click(hw, R.id.rtv_next_step);
        waitFor("published", () -> rows("roomWorks").size() == before + 1);
        JsonObject w = rows("roomWorks").get(before).getAsJsonObject();
        assertEquals(2, w.get("type").getAsInt());
        // The saved content is a JSON string in which the lesson's count of 2 comes just before
        // its icon.
        assertTrue(w.toString(), w.get("content").getAsString().contains("\"count\":2,\"icon\""));
    }

    /** A teacher grades a student's written answer in a finished assessment: the score and comment are saved. */
    @Test
    public void teacherGradesAssessment() {
        int id = copyRow("assessments", "assessmentId", 8401, "Test to grade");
        // A finished result for user 1003 in which four questions are scored and the written
        // answer to 7008 is not.
        JsonObject done = com.google.gson.JsonParser.parseString("{\"assessmentId\":" + id + ",\"userId\":1003,\"finished\":1,"
                + "\"startedAt\":0,\"seconds\":600,\"answer\":[{\"Qid\":7008,\"Answer\":[{\"t6\":\"My mum is kind.\"}]}],"
                + "\"scores\":{\"7001\":100,\"7003\":100,\"7005\":100,\"7006\":100},\"comments\":{}}").getAsJsonObject();
        // The object itself is added to the table, and the wait below polls this same object for
        // the new score.
        server().store().rows("assessmentResults").add(done);
        NewMyRoomActivity room = tab(R.id.tv_exam);
        click(itemWith(room, R.id.rv_homeworkList, "Test to grade"));
        ExamReportActivity report = next(ExamReportActivity.class);
        click(itemWith(report, R.id.rv_student_progress, "张蕾").findViewById(R.id.tv_go_check));
        com.valnevex.platform.ui.myclass_exam_read.ExamReadActivity read =
                next(com.valnevex.platform.ui.myclass_exam_read.ExamReadActivity.class);
        waitFor("answer", () -> shown(read.getWindow().getDecorView()).contains("My mum is kind."));
        ((android.widget.SeekBar) read.findViewById(R.id.sb_score)).setProgress(70);
        ((android.widget.EditText) read.findViewById(R.id.et_input_comment)).setText("Nice");
        click(read, R.id.tv_next_q);
        // Saving happens when next-question is pressed; the wait ends once 7008 has a score.
        waitFor("graded", () -> done.getAsJsonObject("scores").has("7008"));
        assertEquals(70, done.getAsJsonObject("scores").get("7008").getAsInt());
        // The class screen is still beneath the read screen, so its list can be clicked again to
        // reopen the report with the new score.
        click(itemWith(room, R.id.rv_homeworkList, "Test to grade"));
        ExamReportActivity again = next(ExamReportActivity.class);
        // After the score of 70, the student's level shows as B.
        assertEquals("B", level(itemWith(again, R.id.rv_student_progress, "张蕾"), R.id.tv_sub_level));
    }

    /** A teacher writes a custom question with a picture from the picker, sets title, deadline and students, and publishes the custom homework. */
    @Test
    public void teacherAssignsCustomHomework() {
        NewMyRoomActivity room = tab(R.id.tv_room_work);
        click(room, R.id.iv_create);
        SelectHomeworkTypeActivity type = next(SelectHomeworkTypeActivity.class);
        // This button picks the custom homework type.
        click(type, R.id.btn_zdy);
        HomeworkActivity hw = next(HomeworkActivity.class);
        // The question title field is found only among shown views, since later steps reuse its
        // id.
        waitFor("question", () -> shownView(hw, R.id.et_q_title) != null);
        click(hw, R.id.rtv_next_step);
        // With an empty question, the title field is still attached and the add-question control
        // still shows, so step 1 holds.
        assertTrue("an empty question keeps step 1", shownView(hw, R.id.et_q_title).getParent() != null
                && hw.findViewById(R.id.add_question).isShown());
        ((android.widget.EditText) shownView(hw, R.id.et_q_title)).setText("Draw your pet and say its name");
        click(shownView(hw, R.id.frame_add_img));
        // The picture frame starts an activity for a result, and this takes the intent it started
        // so the reply can be matched.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(hw).getNextStartedActivityForResult().intent;
        // A real 8 by 8 PNG file is written to the cache dir so the path passed back points to an
        // existing image.
        java.io.File photo = new java.io.File(hw.getCacheDir(), "pet.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Answers the picker with the file path in the selectItems list, as a successful pick.
        org.robolectric.Shadows.shadowOf(hw).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent()
                .putStringArrayListExtra("selectItems", new java.util.ArrayList<>(java.util.List.of(photo.getPath()))));
        click(hw, R.id.rtv_next_step);
        // Step 2 reuses the title id, so it is recognised by the add-question control being hidden
        // while a title field shows.
        waitFor("step 2", () -> !hw.findViewById(R.id.add_question).isShown() && shownView(hw, R.id.et_q_title) != null);
        ((android.widget.EditText) shownView(hw, R.id.et_q_title)).setText("Pet homework");
        click(hw, R.id.tv_end_time);
        pickDate(java.util.Calendar.YEAR, 1);
        click(hw, R.id.rtv_next_step);
        waitFor("students", () -> shown(hw.getWindow().getDecorView()).contains("张蕾"));
        leaveOut(hw, "李明");
        click(hw, R.id.rtv_next_step);
        int before = rows("roomWorks").size();
        click(hw, R.id.rtv_next_step);
        waitFor("published", () -> rows("roomWorks").size() == before + 1);
        JsonObject w = rows("roomWorks").get(before).getAsJsonObject();
        assertEquals("Pet homework", w.get("title").getAsString());
        assertEquals(1, w.get("type").getAsInt());
        // The custom homework's first question id leads to the question row written from the form.
        int q = w.getAsJsonArray("questionIds").get(0).getAsInt();
        // Every question row with that id is checked for the typed title and a picture path ending
        // in the file name.
        for (JsonElement e : rows("questions"))
            if (e.getAsJsonObject().get("questionId").getAsInt() == q) {
                assertEquals("Draw your pet and say its name", e.getAsJsonObject().get("title").getAsString().trim());
                assertTrue(e.toString(), e.getAsJsonObject().getAsJsonObject("content").get("ImgTop").getAsString().endsWith("pet.png"));
            }
    }

    /** Unticks a student in the students step (every student starts ticked). */
    static void leaveOut(Activity a, String name) {
        // The list is passed as a supplier so it is looked up among shown views when itemWith
        // needs it. Clicking a row's choose area unticks that student.
        click(itemWith(() -> (RecyclerView) shownView(a, R.id.rv_students), name).findViewById(R.id.ll_choose));
    }

    /** The shown view with the id (several steps reuse ids). */
    static View shownView(Activity a, int id) {
        // Starts the search from the window's root view.
        return shownView(a.getWindow().getDecorView(), id);
    }

    static View shownView(View v, int id) {
        // A hidden view hides its whole subtree, so the search stops there and does not go down
        // into it.
        if (!v.isShown()) return null;
        // A match is returned before its children are searched, so the outermost shown view with
        // the id wins.
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                // Children are searched in order, depth first, and the first shown match is
                // returned.
                View in = shownView(((android.view.ViewGroup) v).getChildAt(i), id);
                if (in != null) return in;
            }
        return null;
    }

    /** Moves the date picker's wheels by the given (Calendar field, steps) pairs and confirms. */
    static void pickDate(int... fieldSteps) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The arguments come as pairs, so an odd count would read past the end on its last pair.
        for (int i = 0; i < fieldSteps.length; i += 2) {
            // The wheels are tagged with their Calendar field constant, which is boxed to an
            // Integer to match the tag.
            android.widget.NumberPicker p = d.getWindow().getDecorView().findViewWithTag(fieldSteps[i]);
            int old = p.getValue();
            // The new value is the old one plus the steps, and it is applied straight to the
            // wheel.
            p.setValue(old + fieldSteps[i + 1]);
            // NumberPicker.setValue does not notify its listener, so the listener is called by
            // hand to let the dialog update its date.
            org.robolectric.Shadows.shadowOf(p).getOnValueChangeListener().onValueChange(p, old, old + fieldSteps[i + 1]);
        }
        // Clicks every button in the dialog whose text is the platform's localized OK string,
        // which confirms the picked date.
        for (View v : buttons(d.getWindow().getDecorView())) if (((android.widget.Button) v).getText().toString().equals(d.getContext().getString(android.R.string.ok))) click(v);
    }

    static java.util.List<View> buttons(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        // The root itself is counted if it is a Button, and every Button under it is then
        // collected depth first.
        if (v instanceof android.widget.Button) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(buttons(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }
}
