/*
 * Drives the shared-works screen under Robolectric as the student account: worksShow opens it from
 * the home tile and waits for rows, and each test then taps rows found by their visible text. work
 * scrolls the list one position at a time because only laid-out rows exist as children. share
 * reads a share record from the harness rows by share_app_id, and shown waits until a given
 * DialogFragment type has a live Dialog. One test opens three kinds of work and checks each dialog
 * and the view count; the other deletes the user's own work and checks both the record and the
 * row.
 */
package com.valnevex.platform.ui.update_share_message;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.english_point_reading.vertical_screen.VerticalVideoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorksShowJobsTest {

    /** The home "Works Show" tile, with the shared works loaded. */
    private static UpdateMessageActivity worksShow() {
        click(home(STUDENT, STUDENT_PW), R.id.iv_index_show);
        UpdateMessageActivity a = next(UpdateMessageActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Both conditions are needed: work() calls getAdapter() without a null check, and an empty
        // child list means nothing has been laid out yet.
        waitFor("works", () -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return a;
    }

    private static View work(UpdateMessageActivity a, String title) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Walks adapter positions rather than children, since off-screen rows have no child view;
        // it gives null when no row holds the title, which deleteMySharedWork relies on.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the list lays the scrolled rows out
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(title)) return rv.getChildAt(i);
        }
        return null;
    }

    private static JsonObject share(int id) {
        for (JsonElement e : rows("shares"))
            if (e.getAsJsonObject().get("share_app_id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static <T extends DialogFragment> Dialog shown(UpdateMessageActivity a, Class<T> type) {
        // getDialog() stays null until the fragment has built its dialog, so the fragment being
        // present is not enough.
        waitFor(type.getSimpleName(), () -> dialog(a, type) != null && dialog(a, type).getDialog() != null);
        return dialog(a, type).getDialog();
    }

    /** Shared works open by kind (texts for speaking, the picture book, video for dubbing) and count a view. */
    @Test
    public void browseAndPlaySharedWorks() {
        UpdateMessageActivity a = worksShow();
        // Read before the tap so the wait below can expect exactly views + 1.
        int views = share(8903).get("view_count").getAsInt();
        click(work(a, "Picture").findViewById(R.id.ll_content));
        Dialog book = shown(a, PictureBookDialog.class);
        assertTrue(texts(book.getWindow().getDecorView()).contains("The cat sits on the mat."));
        waitFor("view counted", () -> share(8903).get("view_count").getAsInt() == views + 1);
        book.dismiss();
        advance(2500); // the reading (a 2 s clip here) ends; a tap while it plays only stops it
        click(work(a, "Pronunciation").findViewById(R.id.ll_content));
        assertTrue(texts(shown(a, TextContentDialog.class).getWindow().getDecorView()).contains("How are you?"));
        advance(2500);
        click(work(a, "Dubbing").findViewById(R.id.ll_content));
        shown(a, VerticalVideoDialog.class);
    }

    /** Only my own shared work has a delete button; confirming removes it from the list and the server. */
    @Test
    public void deleteMySharedWork() {
        UpdateMessageActivity a = worksShow();
        assertEquals(View.GONE, work(a, "Picture").findViewById(R.id.iv_delete).getVisibility());
        View cover = work(a, "Cover");
        assertEquals(View.VISIBLE, cover.findViewById(R.id.iv_delete).getVisibility());
        click(cover.findViewById(R.id.iv_delete));
        click(shown(a, DeleteDialog.class).findViewById(R.id.btn_determine));
        waitFor("deleted", () -> share(8902) == null);
        waitFor("row gone", () -> work(a, "Cover") == null);
    }
}
