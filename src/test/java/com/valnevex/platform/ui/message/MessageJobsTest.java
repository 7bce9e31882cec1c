/*
 * Drives the message centre from the home screen against the harness server, checking both the
 * screen and the server's stored rows. The helpers chain together: messages() opens the list and
 * waits for its first rows, and row() scrolls the list to find a titled row. open() taps that row
 * and waits for the matching dialog, and status() reads a message's status back from the server's
 * messages rows. Each test signs in as the student, opens one kind of message and then checks the
 * dialog's text, the clipboard, a toast or the stored state.
 */
package com.valnevex.platform.ui.message;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.message.dialog.ActivationDialog;
import com.valnevex.platform.ui.message.dialog.InvitationDialog;
import com.valnevex.platform.ui.message.dialog.NoticeDialog;
import com.valnevex.platform.ui.message.dialog.ParentLetterDialog;
import com.valnevex.platform.ui.message.dialog.WorkRecommendDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /** The home message icon, with the first page of messages loaded. */
    private static MessageActivity messages(MainActivity main) {
        click(main, R.id.iv_index_message);
        MessageActivity m = next(MessageActivity.class);
        RecyclerView rv = m.findViewById(R.id.rv_messageList);
        // A RecyclerView has child views only once rows are laid out, so a non-zero child count
        // means the first rows have arrived.
        waitFor("messages", () -> rv.getChildCount() > 0);
        return m;
    }

    /**
     * Only rows on screen are child views, so each adapter position is scrolled to in turn and the
     * visible children are searched for the title. It returns the first child whose texts contain
     * the title; otherwise the failure lists every text in the list.
     */
    private static View row(MessageActivity m, String title) {
        RecyclerView rv = m.findViewById(R.id.rv_messageList);
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the list lays the scrolled rows out
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(title)) return rv.getChildAt(i);
        }
        throw new AssertionError("no message " + title + " in " + texts(rv));
    }

    /** Taps a message and returns the dialog it opens, once shown. */
    private static <T extends DialogFragment> Dialog open(MessageActivity m, String title, Class<T> type) {
        click(row(m, title));
        // The fragment is looked up by type, and its Dialog exists only once the fragment has been
        // shown, so both must be non-null before the dialog is returned.
        waitFor(type.getSimpleName(), () -> dialog(m, type) != null && dialog(m, type).getDialog() != null);
        return dialog(m, type).getDialog();
    }

    /**
     * Scans the server's messages rows for the id and returns its status field; a missing id fails
     * the test rather than returning a default.
     */
    private static int status(int messageId) {
        for (JsonElement e : rows("messages")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("messageId").getAsInt() == messageId) return o.get("status").getAsInt();
        }
        throw new AssertionError("no message " + messageId);
    }

    /** The message list shows the user's messages, unread ones with a dot; opening one marks it read. */
    @Test
    public void browseMessagesAndMarkRead() {
        MessageActivity m = messages(home(STUDENT, STUDENT_PW));
        // The notice row is expected without the unread dot and the letter row with it.
        View notice = row(m, "School notice"), letter = row(m, "Letter for Unit 1");
        assertEquals(View.INVISIBLE, notice.findViewById(R.id.dot_new_message).getVisibility());
        assertEquals(View.VISIBLE, letter.findViewById(R.id.dot_new_message).getVisibility());
        open(m, "Letter for Unit 1", ParentLetterDialog.class);
        // The read mark goes through the server, so the test waits for the stored status to become
        // 1 before checking that the row's dot has gone.
        waitFor("read mark", () -> status(8803) == 1);
        assertEquals(View.INVISIBLE, row(m, "Letter for Unit 1").findViewById(R.id.dot_new_message).getVisibility());
    }

    /** A class invitation is refused; a second reply from a list opened before is refused by the server. */
    @Test
    public void refuseInvitationThenReplyAgain() {
        MainActivity main = home(STUDENT, STUDENT_PW);
        // Two message screens are opened from the same home screen; the first one keeps the
        // invitation row as it was before the reply.
        MessageActivity stale = messages(main);
        MessageActivity m = messages(main);
        Dialog d = open(m, "Invitation to Class 2", InvitationDialog.class);
        click(d.findViewById(R.id.rtv_refuse));
        // The refused state is recognised as the row showing more than three texts and no longer
        // being clickable.
        waitFor("refused", () -> texts(row(m, "Invitation to Class 2")).size() > 3 && !row(m, "Invitation to Class 2").isClickable());
        // Joining from the stale screen sends a second reply for the same invitation, which the
        // server must answer with the already-replied toast.
        click(open(stale, "Invitation to Class 2", InvitationDialog.class).findViewById(R.id.rtv_join));
        waitFor("second reply refused", () -> m.getString(R.string.invitation_replied).equals(ShadowToast.getTextOfLatestToast()));
        // The test expects the student's room id to still be 11 and invitation 8501's stored
        // status to be 2, meaning the late join was not applied.
        assertEquals(11, server().store().user(1001).roomId);
        for (JsonElement e : rows("invitations"))
            if (e.getAsJsonObject().get("invitationId").getAsInt() == 8501) assertEquals(2, e.getAsJsonObject().get("status").getAsInt());
    }

    /** An invitation that no longer exists (withdrawn) is refused by the server with its own message. */
    @Test
    public void replyToAWithdrawnInvitation() {
        MessageActivity m = messages(home(STUDENT, STUDENT_PW));
        // This invitation is one the server no longer holds, so joining must bring up the
        // not-found toast rather than the already-replied one.
        click(open(m, "New picture books", InvitationDialog.class).findViewById(R.id.rtv_join));
        waitFor("not found", () -> m.getString(R.string.invitation_not_found).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An activation-code message shows the code's message and copies the code to the clipboard. */
    @Test
    public void copyActivationCode() {
        MessageActivity m = messages(home(STUDENT, STUDENT_PW));
        Dialog d = open(m, "Your activation code", ActivationDialog.class);
        assertTrue(texts(d.getWindow().getDecorView()).contains("Use this code to add Happy English 2."));
        // Tapping the confirm button is what puts the code on the clipboard, which is then read
        // through the application context.
        click(d.findViewById(R.id.rtv_i_know));
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HE2-TOM-0004", cm.getText().toString());
    }

    /** A parent letter shows the book's letter and the teacher's key points. */
    @Test
    public void readParentLetter() {
        MessageActivity m = messages(home(STUDENT, STUDENT_PW));
        Dialog d = open(m, "Letter for Unit 1", ParentLetterDialog.class);
        assertTrue(texts(d.getWindow().getDecorView()).contains("Please practise at home."));
        // The failure message carries every text in the dialog, so a missing letter shows what
        // appeared instead.
        assertTrue(texts(d.getWindow().getDecorView()).toString(), texts(d.getWindow().getDecorView()).contains("Dear parents, in Unit 1 we learn to say hello."));
    }

    /** A recommended work shows the classmate's answer and the teacher's level and comment. */
    @Test
    public void viewRecommendedWork() {
        MessageActivity m = messages(home(STUDENT, STUDENT_PW));
        // This row is tapped directly instead of through open(), because the check waits for the
        // fragment's view rather than its Dialog and reads the texts from that view.
        click(row(m, "Recommended work: Welcome homework"));
        waitFor("recommended work", () -> dialog(m, WorkRecommendDialog.class) != null && dialog(m, WorkRecommendDialog.class).getView() != null);
        View work = dialog(m, WorkRecommendDialog.class).getView();
        assertTrue(texts(work).contains("I have a mother and a father. I love them."));
        assertTrue(texts(work).contains("Very good!"));
        // The level label is read with the homework teacher tests' level helper.
        assertEquals("A", com.valnevex.platform.ui.myclass_homework.TeacherJobsTest.level(work, R.id.tv_teacher_score_level)); // 80
    }

    /** A notice message shows its text. */
    @Test
    public void readNotice() {
        MessageActivity m = messages(home(STUDENT, STUDENT_PW));
        Dialog d = open(m, "School notice", NoticeDialog.class);
        assertTrue(texts(d.getWindow().getDecorView()).contains("The school is closed on Friday."));
    }
}
