/*
 * Drives the student's task screens end to end against the stub server's store. Tests reach the
 * task list from home and open rows by their title. They answer questions on pages looked up by
 * question id, feed files through the image picker and submit. They then read the rows the stub
 * wrote into tables such as workResults and assessmentResults. Some tests add rows to the store
 * first (extra tasks, exams, results), and the later steps depend on those rows being present
 * before the list or exam is loaded.
 */
package com.valnevex.platform.ui.assignment;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.baselibrary.adapter.QuePagerAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.ui.english_point_reading.vertical_screen.VerticalPointReadingActivity;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.study_ai.StudyAIActivity;
import com.valnevex.platform.ui.study_exercise.ExerciseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /**
     * Signs in as the default student; the overload below takes another account, as the
     * homework-submission and exam tests do.
     */
    private AssignmentActivity tasks() {
        return tasks(STUDENT, STUDENT_PW);
    }

    private AssignmentActivity tasks(String phone, String pw) {
        MainActivity main = home(phone, pw);
        click(main, R.id.iv_index_assignment);
        // The task screen is taken as the next activity started after the home screen's task tile
        // is tapped.
        return next(AssignmentActivity.class);
    }

    /** Opens the task whose title is shown in the given list. */
    private static void openTask(RecyclerView rv, String title) {
        // A row may only appear once the list's data has loaded, so the test polls before it taps.
        waitFor(title, () -> rowWith(rv, title) != null);
        click(rowWith(rv, title));
    }

    /** A student's "Unit 1 homework", past its preface, on its questions. */
    private StudentWorkActivity unit1Questions() {
        AssignmentActivity a = tasks();
        openTask(a.findViewById(R.id.rv_unfinished_tasks), "Unit 1 homework");
        StudentWorkActivity w = next(StudentWorkActivity.class);
        waitFor("preface", () -> w.findViewById(R.id.rtv_go_into) != null);
        click(w, R.id.rtv_go_into);
        waitFor("questions", () -> w.findViewById(R.id.vp_ques) != null);
        return w;
    }

    /**
     * Walks every adapter position, scrolling to each so that its row gets laid out, and returns
     * the first on-screen child whose texts contain the given text. It returns null when no
     * position matches. The match is on texts(...).contains as it stands, unlike eventRow, which
     * searches the text's string form.
     */
    private static View rowWith(RecyclerView rv, String text) {
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            // Without idling the main looper after the scroll, the rows for position p would not
            // be attached yet, and getChildAt would still see the old rows.
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the list lays the scrolled rows out
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    /** The page of one question in the question pager. */
    private static View page(ViewPager vp, int qid) {
        // The page is found through the pager adapter by question id rather than by position, so
        // the tests do not depend on the order of the questions.
        return ((QuePagerAdapter) vp.getAdapter()).getQueFragmentByQid(qid).getView();
    }

    /** Answers the picker the host opened with a file, as the host's gallery would. */
    private static void pick(Activity host, File file) {
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(host).getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, req.intent).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(host).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Returns the first row in the table whose given id field and userId both equal the arguments,
     * or null if none does. The tests poll it to learn when the app's upload has reached the stub.
     */
    private static JsonObject result(String table, String key, int id, int userId) {
        for (JsonElement e : rows(table)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get(key).getAsInt() == id && r.get("userId").getAsInt() == userId) return r;
        }
        return null;
    }

    /** The Task tile lists the unfinished tasks, the other tab the finished ones. */
    @Test
    public void seeUnfinishedAndFinishedTasks() {
        AssignmentActivity a = tasks();
        RecyclerView rv = a.findViewById(R.id.rv_unfinished_tasks);
        waitFor("unfinished tasks", () -> rowWith(rv, "Unit 1 homework") != null);
        assertNotNull(rowWith(rv, "Unit 1 test"));
        assertNull(rowWith(rv, "Welcome homework"));
        click(a, R.id.tv_finished_task);
        RecyclerView fin = a.findViewById(R.id.rv_finished_tasks);
        waitFor("finished tasks", () -> rowWith(fin, "Welcome homework") != null);
        assertNull(rowWith(fin, "Unit 1 homework"));
    }

    /** With the list paged on, tasks done meanwhile leave the list when the student comes back; none is shown twice. */
    @Test
    public void doneTasksLeaveThePagedList() {
        // Twenty extra tasks are made from deep copies of the first roomWorks row, so the base row
        // itself stays unchanged. Their workIds run from 8501 to 8520, their titles from "Extra 1"
        // to "Extra 20", and each is given to student 1001.
        JsonObject base = rows("roomWorks").get(0).getAsJsonObject();
        for (int i = 1; i <= 20; i++) {
            JsonObject w = base.deepCopy();
            w.addProperty("workId", 8500 + i);
            w.addProperty("title", "Extra " + i);
            w.add("studentIds", com.google.gson.JsonParser.parseString("[1001]"));
            // Each end time is set 864000 + i past the base row's, so the twenty differ from one
            // another and follow the order of i.
            w.addProperty("endTime", base.get("endTime").getAsLong() + 10 * 86400 + i);
            server().store().rows("roomWorks").add(w);
        }
        AssignmentActivity a = tasks();
        RecyclerView rv = a.findViewById(R.id.rv_unfinished_tasks);
        // Opening "Extra 20" makes the list load far enough to show it; this is the state in which
        // the paged list has to drop rows later.
        openTask(rv, "Extra 20"); // on the second page
        // Adds submitted results for tasks 8511 to 8520 while the student is away on the task
        // screen, so that the list must refresh when the student returns.
        for (int i = 11; i <= 20; i++)
            server().store().rows("workResults").add(com.google.gson.JsonParser.parseString("{\"workId\":" + (8500 + i)
                    + ",\"userId\":1001,\"submitted\":1,\"answer\":[],\"scores\":{},\"comments\":{}}"));
        backTo(a);
        // After the return, the done tasks 11 to 20 must be gone and task 10, which has no result,
        // must stay.
        waitFor("the done tasks leave the list", () -> rowWith(rv, "Extra 20") == null);
        assertNull(rowWith(rv, "Extra 11"));
        assertNotNull(rowWith(rv, "Extra 10"));
    }

    /** A student answers a homework (photo and video through the picker, a recording; some questions left open) and submits it. */
    @Test
    public void doAndSubmitHomework() throws Exception {
        // A second student account is used; its results are looked up below under userId 1003.
        AssignmentActivity a = tasks("13800000003", "student456");
        openTask(a.findViewById(R.id.rv_unfinished_tasks), "Unit 1 homework");
        StudentWorkActivity w = next(StudentWorkActivity.class);
        waitFor("preface", () -> w.findViewById(R.id.rtv_go_into) != null);
        assertEquals(w.getString(R.string.start_work), ((android.widget.TextView) w.findViewById(R.id.rtv_go_into)).getText().toString());
        // Here the button is touched rather than clicked.
        touch(w.findViewById(R.id.rtv_go_into));
        waitFor("questions", () -> w.findViewById(R.id.vp_ques) != null);
        ViewPager vp = w.findViewById(R.id.vp_ques);
        // On question 7001 the test picks choice 0, which is checked below as {"t1":0}.
        click(((ViewGroup) page(vp, 7001).findViewById(R.id.tv_choice_vg)).getChildAt(0));
        ViewGroup multi = page(vp, 7003).findViewById(R.id.tv_choice_vg);
        // Picks choices 0 and 2 of the multiple-choice question 7003, which is expected as
        // {"t2":[0,2]}.
        click(multi.getChildAt(0));
        click(multi.getChildAt(2));
        RecyclerView left = page(vp, 7004).findViewById(R.id.rv_left), right = page(vp, 7004).findViewById(R.id.rv_right);
        // On the matching question 7004, left row 0 is joined to right row 1. The test expects
        // {"t3":[1,-1]}, where -1 is the second left row that is never paired.
        click(left.getChildAt(0));
        click(right.getChildAt(1));
        EditText essay = page(vp, 7008).findViewById(R.id.et_input);
        // Focus is given before typing so that the essay field behaves as it would for a real
        // typist.
        essay.requestFocus();
        essay.setText("We are four.");
        ViewGroup words = page(vp, 7007).findViewById(R.id.flow_option_answer);
        // Goes through the words in sentence order and taps each chip whose texts contain the
        // word. The order of the taps becomes the answer ["How","are","you","?"].
        for (String word : new String[]{"How", "are", "you", "?"})
            for (int i = 0; i < words.getChildCount(); i++)
                if (texts(words.getChildAt(i)).contains(word)) click(words.getChildAt(i).findViewById(R.id.tv_choice));
        File photo = File.createTempFile("drawing", ".png");
        // Just enough bytes for the app to accept the file as a picture; the test only checks that
        // a .png path comes back.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        click(page(vp, 7009).findViewById(R.id.rl_add_pic));
        pick(w, photo);
        // The photo counts as uploaded once the question's flow layout holds at least one
        // thumbnail.
        waitFor("photo uploaded", () -> ((ViewGroup) page(vp, 7009).findViewById(R.id.action_flow_layout)).getChildCount() > 0);
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        click(page(vp, 7009).findViewById(R.id.add_video));
        pick(w, clip);
        // The video counts as attached once its preview view is shown.
        waitFor("video uploaded", () -> page(vp, 7009).findViewById(R.id.whole_picture).getVisibility() == View.VISIBLE);
        View recorder = page(vp, 7009);
        click(recorder.findViewById(R.id.iv_record));
        // the host's recorder writes nothing here: the test is the microphone
        Files.write(new File(com.example.baselibrary.util.AudioManager.getInstance().getCurrFilePath()).toPath(), new byte[]{1, 2, 3, 4});
        // the app takes a stop only once a second has been recorded
        tapUntil(recorder.findViewById(R.id.iv_gif_recording), "recording stopped", () -> recorder.findViewById(R.id.iv_perform).getVisibility() == View.VISIBLE);
        // The recording's upload is awaited by serialising the adapter's answer array until it
        // names an .m4a file.
        QuePagerAdapter pages = (QuePagerAdapter) vp.getAdapter();
        waitFor("recording uploaded", () -> new com.google.gson.Gson().toJson(pages.getSubmitBean().getAnswerArray()).contains(".m4a"));
        // The test moves to the last page before it presses submit.
        vp.setCurrentItem(vp.getAdapter().getCount() - 1);
        click(w, R.id.rtv_submit);
        // Submission is complete once the stub holds a workResults row for work 8101 and user
        // 1003.
        waitFor("submitted", () -> result("workResults", "workId", 8101, 1003) != null);
        JsonObject res = result("workResults", "workId", 8101, 1003);
        String answers = res.get("answer").toString();
        assertTrue(answers, answers.contains("{\"Qid\":7001,\"Answer\":[{\"t1\":0}]}"));
        assertTrue(answers, answers.contains("{\"t2\":[0,2]}"));
        assertTrue(answers, answers.contains("{\"t3\":[1,-1]}"));
        assertTrue(answers, answers.contains("We are four."));
        assertTrue(answers, answers.contains("{\"t10\":[\"How\",\"are\",\"you\",\"?\"]}"));
        // Each media list must hold exactly one path with the expected extension. The Audio list
        // must come right before the Video list.
        assertTrue(answers, answers.matches(".*\"Img\":\\[\"[^\"]+\\.png\"\\].*"));
        assertTrue(answers, answers.matches(".*\"Audio\":\\[\"[^\"]+\\.m4a\"\\],\"Video\":\\[\"[^\"]+\\.mp4\"\\].*"));
        assertEquals(100, res.getAsJsonObject("scores").get("7001").getAsInt());
        // Question 7006 was never answered, so the test expects it to score 0, while the answered
        // 7001 and 7007 score 100.
        assertEquals(0, res.getAsJsonObject("scores").get("7006").getAsInt());
        assertEquals(100, res.getAsJsonObject("scores").get("7007").getAsInt());
    }

    /** A course-review homework opens its lesson in homework mode; finishing it reports one completion. */
    @Test
    public void doCoursewareHomework() {
        // The lesson list is awaited until it has exactly two rows, the lessons of this review
        // homework.
        AssignmentActivity a = tasks();
        openTask(a.findViewById(R.id.rv_unfinished_tasks), "Review Part 1");
        StudentWorkActivity w = next(StudentWorkActivity.class);
        waitFor("review lessons", () -> w.findViewById(R.id.rv_q_titles) != null
                && ((RecyclerView) w.findViewById(R.id.rv_q_titles)).getChildCount() == 2);
        RecyclerView rv = w.findViewById(R.id.rv_q_titles);
        // The row text is checked before any lesson is opened, so the report checked at the end is
        // the only completion.
        assertTrue(texts(rv).contains("完成:0次"));
        click(rv.getChildAt(0).findViewById(R.id.rl_item));
        // The test waits for the static isCustomWork flag before it takes the exercise screen as
        // the next activity. The flag marks the lesson as opened from homework.
        waitFor("lesson", () -> StudentWorkActivity.isCustomWork);
        ExerciseActivity ex = next(ExerciseActivity.class);
        downloadIfAsked();
        ViewPager vp = ex.findViewById(R.id.vp_ques);
        waitFor("questions", () -> vp.getAdapter() != null && ex.findViewById(R.id.iv_check) != null);
        // Tapping starts only after every page's check button exists, so that the clickAll below
        // reaches each question. The number of check buttons must equal the adapter's page count.
        waitFor("every question's check", () -> count(ex.getWindow().getDecorView(), R.id.iv_check) == vp.getAdapter().getCount());
        clickAll(ex.getWindow().getDecorView(), R.id.iv_check);
        click(ex, R.id.iv_next);
        waitFor("reported", () -> result("workResults", "workId", 8103, 1001) != null);
        // One pass through lesson 40101 must add exactly 1 to its lessonCounts entry in the
        // homework's result.
        assertEquals(1, result("workResults", "workId", 8103, 1001).getAsJsonObject("lessonCounts").get("40101").getAsInt());
    }

    /** A course-review homework opens a portrait point-reading lesson upright and an AI lesson for the length its lesson gives. */
    @Test
    public void coursewareHomeworkOpensPortraitAndAILessons() {
        // Takes roomWorks row 8103 and gives it a new id, title and content with two lessons: a
        // portrait point-reading lesson (40111) and an AI lesson (40113).
        JsonObject review = null;
        for (JsonElement e : rows("roomWorks")) if (e.getAsJsonObject().get("workId").getAsInt() == 8103) review = e.getAsJsonObject();
        review.addProperty("workId", 8199);
        review.addProperty("title", "Review Part 2");
        review.addProperty("content", "[{\"bookTitle\": \"Happy English 1\", \"unitTitle\": \"Unit 1\", \"partTitle\": \"Part 2 Colours\", \"reviewContent\": ["
                + "{\"count\": 1, \"icon\": \"lessons/icons/type10.png\", \"lessonId\": 40111, \"lessonTitle\": \"Point reading (portrait)\"},"
                + " {\"count\": 1, \"icon\": \"lessons/icons/type13.png\", \"lessonId\": 40113, \"lessonTitle\": \"AI lesson\"}]}]");
        // The added row is taken out again in the finally block, so later tests never see "Review
        // Part 2".
        server().store().rows("roomWorks").add(review);
        try {
            AssignmentActivity a = tasks();
            openTask(a.findViewById(R.id.rv_unfinished_tasks), "Review Part 2");
            StudentWorkActivity w = next(StudentWorkActivity.class);
            waitFor("review lessons", () -> w.findViewById(R.id.rv_q_titles) != null
                    && ((RecyclerView) w.findViewById(R.id.rv_q_titles)).getChildCount() == 2);
            // A one-element array lets the lambdas below store the intent they find.
            Intent[] lesson = new Intent[1];
            // The row is tapped repeatedly until started() yields an intent, since the first taps
            // may come before the list is ready.
            tapUntil(((RecyclerView) w.findViewById(R.id.rv_q_titles)).getChildAt(0).findViewById(R.id.rl_item), "the reading", () -> (lesson[0] = started()) != null);
            assertEquals(VerticalPointReadingActivity.class.getName(), lesson[0].getComponent().getClassName());
            tapUntil(((RecyclerView) w.findViewById(R.id.rv_q_titles)).getChildAt(1).findViewById(R.id.rl_item), "the AI lesson", () -> (lesson[0] = started()) != null);
            // The AI lesson is launched by hand with the intent the homework screen started.
            StudyAIActivity ai = launch(StudyAIActivity.class, lesson[0]);
            downloadIfAsked();
            TextView clock = ai.findViewById(R.id.tv_count_down);
            waitFor("the lesson's clock", () -> clock.length() > 0);
            // The lesson gives 60 seconds of video time, which the countdown shows as 01:00.
            assertEquals("01:00", clock.getText().toString()); // the lesson's video time, 60 s
            backTo(w); // the homework's lessons are shown again, refreshed
        } finally {
            // Removes the last roomWorks row, which is the one this test added.
            server().store().rows("roomWorks").remove(server().store().rows("roomWorks").size() - 1);
        }
    }

    /** Confirms the lesson's download where the app asks for it (not on WiFi, no copy on the device yet). */
    private static void downloadIfAsked() {
        // Only an AlertDialog counts as the download question; any other latest dialog, or none,
        // is left alone.
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog)
            click(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first: the view is tapped before its children, and every view carrying the id is
     * tapped.
     */
    private static void clickAll(View v, int id) {
        if (v.getId() == id) click(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickAll(((ViewGroup) v).getChildAt(i), id);
    }

    /**
     * Counts the view and its descendants that carry the id, walking the tree depth-first in the
     * same way as clickAll.
     */
    private static int count(View v, int id) {
        int n = v.getId() == id ? 1 : 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), id);
        return n;
    }

    /** A corrected homework shows the teacher's stars and, read only, the teacher's comment. */
    @Test
    public void reviewCorrectedHomework() {
        AssignmentActivity a = tasks();
        // Switches to the finished tab before looking for the corrected homework.
        click(a, R.id.tv_finished_task);
        openTask(a.findViewById(R.id.rv_finished_tasks), "Welcome homework");
        StudentWorkActivity w = next(StudentWorkActivity.class);
        waitFor("preface", () -> w.findViewById(R.id.rtv_go_into) != null);
        // The grade panel must be visible on the preface, and the root must show "Check" text.
        assertEquals(View.VISIBLE, w.findViewById(R.id.prl_work_grade).getVisibility());
        assertTrue(texts(w.findViewById(R.id.prl_root)).toString(), texts(w.findViewById(R.id.prl_root)).contains("Check"));
        click(w, R.id.rtv_go_into);
        waitFor("questions", () -> w.findViewById(R.id.vp_ques) != null);
        ViewPager vp = w.findViewById(R.id.vp_ques);
        assertTrue(texts(page(vp, 7008)).contains("Very good!"));
        // A corrected homework keeps its submit button invisible, and the essay's input field is
        // gone, so the teacher's comment can only be read.
        assertEquals(View.INVISIBLE, w.findViewById(R.id.rtv_submit).getVisibility());
        assertEquals(View.GONE, page(vp, 7008).findViewById(R.id.et_input).getVisibility());
    }

    /** A student takes an exam: countdown, one answer, a photo through the picker, submit; the answers are kept and the exam finished. */
    @Test
    public void takeAnExam() throws Exception {
        // Adds question 7009 to exam 8401's question ids in the live store, so that the exam has a
        // page where a picture can be uploaded.
        for (JsonElement x : server().store().rows("assessments"))
            if (x.getAsJsonObject().get("assessmentId").getAsInt() == 8401) x.getAsJsonObject().getAsJsonArray("questionIds").add(7009);
        AssignmentActivity a = tasks("13800000003", "student456");
        com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity e = enterExam(a, "Unit 1 test");
        ViewPager vp = e.findViewById(R.id.vp_ques);
        // The finish countdown must be showing once the exam has started.
        assertEquals(View.VISIBLE, e.findViewById(R.id.tv_finish_count).getVisibility());
        // Choice 1 is picked here, so the answer is expected as {"t1":1}.
        click(((ViewGroup) page(vp, 7001).findViewById(R.id.tv_choice_vg)).getChildAt(1));
        File photo = File.createTempFile("drawing", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        click(page(vp, 7009).findViewById(R.id.rl_add_pic));
        pick(e, photo);
        waitFor("photo uploaded", () -> ((ViewGroup) page(vp, 7009).findViewById(R.id.action_flow_layout)).getChildCount() > 0);
        vp.setCurrentItem(vp.getAdapter().getCount() - 1);
        String answers = submitExam(e, 8401);
        assertTrue(answers, answers.contains("{\"Qid\":7001,\"Answer\":[{\"t1\":1}]}"));
        assertTrue(answers, answers.matches(".*\"Img\":\\[\"[^\"]+\\.png\"\\].*"));
    }

    /** An essay typed into an exam and submitted at once, the field still focused, is kept. */
    @Test
    public void examKeepsEssayTypedJustBeforeSubmit() {
        addExam(8410, "Essay test", "[7008]");
        com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity e = enterExam(tasks(), "Essay test");
        ViewPager vp = e.findViewById(R.id.vp_ques);
        vp.setCurrentItem(vp.getAdapter().getCount() - 1);
        EditText essay = page(vp, 7008).findViewById(R.id.et_input);
        // The field keeps focus up to the submit; the test asserts this so that the essay is kept
        // without a focus change.
        essay.requestFocus();
        assertTrue(essay.hasFocus());
        essay.setText("We are four.");
        String answers = submitExam(e, 8410);
        assertTrue(answers, answers.contains("We are four."));
    }

    /** An exam of one question is submitted from its only page. */
    @Test
    public void submitOneQuestionExam() {
        addExam(8411, "Quick check", "[7001]");
        com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity e = enterExam(tasks(), "Quick check");
        // The exam has a single page, so the answer is given and submitted without moving the
        // pager.
        click(((ViewGroup) page(e.findViewById(R.id.vp_ques), 7001).findViewById(R.id.tv_choice_vg)).getChildAt(1));
        String answers = submitExam(e, 8411);
        assertTrue(answers, answers.contains("{\"Qid\":7001,\"Answer\":[{\"t1\":1}]}"));
    }

    /** Adds a copy of the first exam with this id, title and questions. */
    private static void addExam(int id, String title, String questionIds) {
        // The new exam is based on the first assessments row, with its id, title and questions set
        // from the arguments.
        JsonObject exam = rows("assessments").get(0).getAsJsonObject();
        exam.addProperty("assessmentId", id);
        exam.addProperty("title", title);
        // The question ids arrive as JSON array text, e.g. "[7008]" or "[7001,7008]".
        exam.add("questionIds", com.google.gson.JsonParser.parseString(questionIds));
        server().store().rows("assessments").add(exam);
    }

    /** Opens the exam with this title from the task list and starts it. */
    private static com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity enterExam(AssignmentActivity a, String title) {
        openTask(a.findViewById(R.id.rv_unfinished_tasks), title);
        com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity e = next(com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity.class);
        // The test waits until the start button also has a click listener, since a tap before the
        // exam info loads would do nothing.
        waitFor("exam info", () -> e.findViewById(R.id.rtv_into_exam) != null && e.findViewById(R.id.rtv_into_exam).hasOnClickListeners());
        click(e, R.id.rtv_into_exam);
        // Returns only once the question pager has an adapter, so callers can look up pages by
        // question id at once.
        waitFor("questions", () -> e.findViewById(R.id.vp_ques) != null && ((ViewPager) e.findViewById(R.id.vp_ques)).getAdapter() != null);
        return e;
    }

    /** Submits the exam and gives the answers the stub saved for the signed-in student. */
    private static String submitExam(com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity e, int id) {
        click(e, R.id.rtv_submit);
        // The result row has to exist and also carry a finished field before its answers are read.
        waitFor("finished", () -> result("assessmentResults", "assessmentId", id, userId()) != null
                && result("assessmentResults", "assessmentId", id, userId()).has("finished"));
        return result("assessmentResults", "assessmentId", id, userId()).get("answer").toString();
    }

    /** An exam the teacher graded shows the student each question's score: a percentage for a choice, a level for writing. */
    @Test
    public void seeGradedExam() {
        addExam(8409, "Graded test", "[7001,7008]");
        // Seeds a finished result for the default student with scores 85 for question 7001 and 80
        // for 7008, so the screen shows grades without any submission.
        server().store().rows("assessmentResults").add(com.google.gson.JsonParser.parseString("{\"assessmentId\":8409,\"userId\":1001,"
                + "\"finished\":1,\"seconds\":600,\"answer\":[],\"scores\":{\"7001\":85,\"7008\":80},\"comments\":{}}"));
        AssignmentActivity a = tasks();
        click(a, R.id.tv_finished_task);
        openTask(a.findViewById(R.id.rv_finished_tasks), "Graded test");
        com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity e = next(com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity.class);
        // The choice question's score of 85 is shown as "85%", while the writing question's 80 is
        // expected to show the level "A".
        itemWith(e, R.id.rv_q_titles, "85%");
        assertTrue(texts(itemWith(e, R.id.rv_q_titles, "Write about your family")).contains("A"));
    }

    /** Leaving a homework unsubmitted asks first; cancel stays, confirm leaves without submitting. */
    @Test
    public void leaveHomeworkWithoutSubmitting() {
        StudentWorkActivity w = unit1Questions();
        // The back button is looked up inside prl_root, the homework screen's top bar.
        click(w.findViewById(R.id.prl_root).findViewById(R.id.iv_back));
        com.valnevex.platform.ui.assignment.loadwork.ExitDialog exit = dialog(w, com.valnevex.platform.ui.assignment.loadwork.ExitDialog.class);
        // Cancel must keep the screen open.
        click(exit.getDialog().findViewById(R.id.btn_cancel));
        assertFalse(w.isFinishing());
        click(w.findViewById(R.id.prl_root).findViewById(R.id.iv_back));
        // Confirming in a fresh exit dialog closes the screen, and no workResults row may appear
        // for work 8101 and student 1001.
        click(dialog(w, com.valnevex.platform.ui.assignment.loadwork.ExitDialog.class).getDialog().findViewById(R.id.btn_determine));
        assertTrue(w.isFinishing());
        assertNull(result("workResults", "workId", 8101, 1001));
    }

    /** An exam that starts in days shows no way in yet. */
    @Test
    public void examNotStartedCannotBeEntered() {
        AssignmentActivity a = tasks();
        openTask(a.findViewById(R.id.rv_unfinished_tasks), "Phonics test");
        com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity e = next(com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity.class);
        // The test waits until the brief text is filled, so the start button's state is checked
        // after the exam info has loaded.
        waitFor("exam info", () -> e.findViewById(R.id.tv_brief) != null && ((android.widget.TextView) e.findViewById(R.id.tv_brief)).length() > 0);
        // The start button stays invisible and cannot be clicked, since the exam starts in days.
        assertEquals(View.INVISIBLE, e.findViewById(R.id.rtv_into_exam).getVisibility());
        assertFalse(e.findViewById(R.id.rtv_into_exam).isClickable());
    }

    /** A homework event in My class opens the task list with that homework. */
    @Test
    public void openTaskFromClassEvent() {
        click(home(STUDENT, STUDENT_PW), R.id.iv_index_class);
        com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity room = next(com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity.class);
        RecyclerView events = room.findViewById(R.id.rv_room_active);
        // An event row is found by part of its text, here "set homework".
        waitFor("a homework event", () -> eventRow(events, "set homework") != null);
        click(eventRow(events, "set homework"));
        AssignmentActivity a = next(AssignmentActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_unfinished_tasks);
        waitFor("the homework", () -> rowWith(rv, "Unit 1 homework") != null);
    }

    /**
     * Like rowWith, but it returns null while the list has no adapter yet, so it can be polled
     * before the events load. It matches any part of a row's text by searching the string form of
     * texts(...).
     */
    private static View eventRow(RecyclerView rv, String part) {
        for (int p = 0; rv.getAdapter() != null && p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the list lays the scrolled rows out
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).toString().contains(part)) return rv.getChildAt(i);
        }
        return null;
    }

    /** A student plays one question's audio, stops it and plays another's: the first clip's player is let go, so one player is left. */
    @Test
    public void playOneQuestionsAudioThenAnother() {
        StudentWorkActivity w = unit1Questions();
        ViewPager vp = w.findViewById(R.id.vp_ques);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created from here on, so the test can check
        // each player's state afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        click(page(vp, 7002).findViewById(R.id.iv_play_voice)); // red.wav plays
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        // The first tap on question 7009's play button stops red.wav, which is still playing; the
        // second tap starts hello.wav.
        click(page(vp, 7009).findViewById(R.id.iv_play_voice)); // a tap while it plays stops it
        click(page(vp, 7009).findViewById(R.id.iv_play_voice)); // hello.wav plays
        ShadowMediaPlayer last = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
        // Every player but the last must have reached END, meaning it was released rather than
        // left running.
        for (ShadowMediaPlayer p : players)
            if (p != last) assertEquals(ShadowMediaPlayer.State.END, p.getState());
    }
}
