package com.valnevex.platform.ui.assignment;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    private AssignmentActivity tasks() {
        MainActivity main = home(STUDENT, STUDENT_PW);
        click(main, R.id.iv_index_assignment);
        return next(AssignmentActivity.class);
    }

    /** J43: the Task tile lists the unfinished tasks, the other tab the finished ones. */
    @Test
    public void seeUnfinishedAndFinishedTasks() {
        AssignmentActivity a = tasks();
        RecyclerView rv = a.findViewById(R.id.rv_unfinished_tasks);
        waitFor("unfinished tasks", () -> rv.getAdapter().getItemCount() > 0);
        System.out.println("UNFINISHED " + texts(rv));
        click(a, R.id.tv_finished_task);
        RecyclerView fin = a.findViewById(R.id.rv_finished_tasks);
        waitFor("finished tasks", () -> fin.getAdapter().getItemCount() > 0);
        System.out.println("FINISHED " + texts(fin));
    }
}
