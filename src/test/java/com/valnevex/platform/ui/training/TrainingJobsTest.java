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

    /** The activity the app starts next, once a background answer has started it. */
    public static <T extends android.app.Activity> T await(Class<T> type) {
        waitFor(type.getSimpleName(), () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** Answers the downloader's "not on WiFi" question with "download". */
    public static void confirmDownload() {
        waitFor("download question", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        click(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Removes what earlier runs unpacked for these activities, so that they are downloaded again. */
    public static void forget(String... dirs) {
        for (java.io.File book : new java.io.File(LESSONS).listFiles() == null ? new java.io.File[0] : new java.io.File(LESSONS).listFiles())
            for (String d : dirs) com.valnevex.platform.utils.FileUtil.delete(new java.io.File(book, d));
        for (String d : dirs) com.valnevex.platform.utils.FileUtil.delete(new java.io.File(LESSONS + "/../zip/" + d + ".zip"));
    }

    public static final String LESSONS = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/lessonsCache";

    public static TrainingActivity hub() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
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
