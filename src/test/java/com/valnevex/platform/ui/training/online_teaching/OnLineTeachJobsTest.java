/*
 * Robolectric test of the online-teaching list. It signs in as the student, launches the list
 * screen directly and walks every lesson to find "Last week's live class". It then taps that
 * lesson's level tip and checks that the teacher's appraisal dialog carries the expected text.
 */
package com.valnevex.platform.ui.training.online_teaching;

import static com.valnevex.platform.Harness.*;
import static com.valnevex.platform.ui.training.ai.AiLiveJobsTest.tap;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.training.online_teaching.evaluation.TeacherAppraiseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnLineTeachJobsTest {

    /** The online-teaching screen lists my live classes; a finished one shows the teacher's appraisal. */
    @Test
    public void listOnlineLessonsAndSeeAppraisal() {
        loginAs(STUDENT, STUDENT_PW);
        OnLineTeachActivity a = launch(OnLineTeachActivity.class, new Intent(app(), OnLineTeachActivity.class));
        RecyclerView rv = a.findViewById(R.id.rv_online_teaching);
        waitFor("lessons", () -> rv.getAdapter() != null && rv.getChildCount() > 0);
        View last = null;
        // A RecyclerView binds only rows near the screen, so each position is scrolled to and the
        // clock moved 50 ms before its holder is read. The last matching row wins, and if none
        // matches, last stays null and the tap below throws.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            advance(50);
            View item = rv.findViewHolderForAdapterPosition(p).itemView;
            if (texts(item).contains("Last week's live class")) last = item;
        }
        tap(last.findViewById(R.id.ll_level_tip));
        waitFor("teacher's appraisal", () -> dialog(a, TeacherAppraiseDialog.class) != null);
        assertTrue(texts(dialog(a, TeacherAppraiseDialog.class).getDialog().getWindow().getDecorView()).contains("Tom spoke clearly."));
    }
}
