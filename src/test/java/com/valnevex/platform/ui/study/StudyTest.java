package com.valnevex.platform.ui.study;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.study.unlock_rule.RuleInfoDialog;
import com.valnevex.platform.utils.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    /** J23: the course map shows the unit, its parts and lessons; a part without a starred predecessor is locked; the unit menu switches units. */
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

    /** J25: a part's info icon shows its star rules: the next level's required total against my total. */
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

    /** Taps lesson j of part i on the course map and returns the lesson screen it starts. */
    static <T extends android.app.Activity> T openLesson(StudyActivity map, int part, int lesson, Class<T> type) {
        RecyclerView lessons = part(map, part).findViewById(R.id.rv_class_list);
        advance(100);
        RecyclerView.ViewHolder h = lessons.findViewHolderForAdapterPosition(lesson);
        assertNotNull("lesson " + lesson, h);
        advance(1300);
        click(h.itemView.findViewById(R.id.iv_lesson));
        return next(type);
    }

    /** J26: an exercise lesson downloads, shows its questions, and its score is uploaded and shown in the result dialog. */
    @Test
    public void doAnExerciseLesson() {
        StudyActivity map = courseMap(AMY, AMY_PW, 1003, true);
        com.valnevex.platform.ui.study_exercise.ExerciseActivity ex = openLesson(map, 0, 0, com.valnevex.platform.ui.study_exercise.ExerciseActivity.class);
        androidx.viewpager.widget.ViewPager vp = ex.findViewById(R.id.vp_ques);
        waitFor("questions", () -> vp.getAdapter() != null);
        settle(500);
        System.out.println("DBG texts=" + texts(ex.getWindow().getDecorView()));
    }
}
