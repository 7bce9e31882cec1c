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

    /** The view of a list's row, the list laid out on a 1080×1920 screen. */
    public static android.view.View item(RecyclerView rv, int pos) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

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

    /** Removes what earlier runs downloaded and unpacked for these activities, so that they are downloaded again. */
    public static void forget(String... dirs) {
        for (String cache : new String[]{"lessonsCache", "DubbingCache"}) {
            java.io.File[] books = new java.io.File(FILES + cache).listFiles();
            for (java.io.File book : books == null ? new java.io.File[0] : books)
                for (String d : dirs) rm(new java.io.File(book, d));
        }
        for (String d : dirs) rm(new java.io.File(FILES + "zip/" + d + ".zip"));
        new java.io.File(FILES + "zip").mkdirs();
    }

    static void rm(java.io.File f) {
        java.io.File[] in = f.listFiles();
        if (in != null) for (java.io.File c : in) rm(c);
        f.delete();
    }

    /** Where the app keeps its downloads (a fixed path in its code). */
    public static final String FILES = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/";

    public static TrainingActivity hub() {
        return hub(STUDENT, STUDENT_PW);
    }

    /** Whether the stub keeps a Works Show entry of this user's work. */
    public static boolean shared(int userId, String type, int workId) {
        for (com.google.gson.JsonElement e : rows("shares")) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == userId && o.get("source_type").getAsString().equals(type)
                    && o.get("source_id").getAsString().equals(String.valueOf(workId))) return true;
        }
        return false;
    }

    /** The newest saved work of this user for this activity, or -1. */
    public static int lastWork(int userId, int activityId) {
        int id = -1;
        for (com.google.gson.JsonElement e : rows("activityWorks")) {
            com.google.gson.JsonObject w = e.getAsJsonObject();
            if (w.get("userId").getAsInt() == userId && w.get("activityId").getAsInt() == activityId) id = w.get("workId").getAsInt();
        }
        return id;
    }

    /** The user's home → the Fun Time tile → the hub with its tiles. */
    public static TrainingActivity hub(String phone, String password) {
        MainActivity main = home(phone, password);
        // the sign-in screen's own start of the home screen can land after home() took its one
        while (started() != null) ;
        click(main, R.id.iv_index_training);
        TrainingActivity t = next(TrainingActivity.class);
        RecyclerView rv = t.findViewById(R.id.recyclerview);
        waitFor("tiles", () -> rv.getAdapter() != null);
        return t;
    }

    /** The Fun Time tile opens the hub; the school's function flags take their tiles away. */
    @Test
    public void openTrainingHub() {
        com.google.gson.JsonObject flags = null;
        for (com.google.gson.JsonElement e : server().store().rows("schools"))
            if (e.getAsJsonObject().get("schoolId").getAsInt() == 1) flags = e.getAsJsonObject().getAsJsonObject("extendFunction");
        flags.addProperty("func_dubbing", false);
        flags.addProperty("func_media_warehouse", false);
        try {
            TrainingActivity t = hub();
            RecyclerView rv = t.findViewById(R.id.recyclerview);
            assertEquals(5, rv.getAdapter().getItemCount());
            click(item(rv, 2).findViewById(R.id.iv));
            assertEquals(com.valnevex.platform.ui.training.ai.AILiveClassListActivity.class.getName(), started().getComponent().getClassName());
        } finally {
            flags.addProperty("func_dubbing", true);
            flags.addProperty("func_media_warehouse", true);
        }
    }
}
