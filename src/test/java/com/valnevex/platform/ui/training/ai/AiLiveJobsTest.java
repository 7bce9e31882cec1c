package com.valnevex.platform.ui.training.ai;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.TrainingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiLiveJobsTest {

    /** Home → Training tile → the training hub's tile drawn with the given image. */
    static void openTile(String phone, String pw, int tileImage) {
        MainActivity main = home(phone, pw);
        click(main, R.id.iv_index_training);
        TrainingActivity hub = next(TrainingActivity.class);
        RecyclerView rv = hub.findViewById(R.id.recyclerview);
        waitFor("hub tiles", () -> rv.getAdapter() != null && rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            ImageView iv = rv.getChildAt(i).findViewById(R.id.iv);
            if (shadowOf(iv.getDrawable()).getCreatedFromResId() == tileImage) {
                click(iv);
                return;
            }
        }
        throw new AssertionError("no tile");
    }

    /** J107: the live-lesson tile lists the student's AI and live lessons. */
    @Test
    public void listAiAndLiveLessons() {
        openTile(STUDENT, STUDENT_PW, R.drawable.online_teach_icon);
        AILiveClassListActivity list = next(AILiveClassListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_ailive_class);
        waitFor("lessons", () -> rv.getAdapter() != null && rv.getChildCount() > 0);
        System.out.println(texts(rv));
    }
}
