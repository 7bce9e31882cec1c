package com.valnevex.platform.ui.training;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainingJobsTest {

    static TrainingActivity hub() {
        MainActivity main = home(STUDENT, STUDENT_PW);
        click(main, R.id.iv_index_training);
        TrainingActivity t = next(TrainingActivity.class);
        RecyclerView rv = t.findViewById(R.id.recyclerview);
        waitFor("tiles", () -> rv.getAdapter() != null);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return t;
    }

    /** J96: the Fun Time tile opens the hub with the tiles the school's flags allow. */
    @Test
    public void openTrainingHub() {
        TrainingActivity t = hub();
        RecyclerView rv = t.findViewById(R.id.recyclerview);
        assertEquals(7, rv.getAdapter().getItemCount());
    }
}
