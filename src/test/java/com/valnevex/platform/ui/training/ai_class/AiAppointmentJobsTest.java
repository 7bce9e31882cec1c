/*
 * Robolectric tests that book AI lessons against the stub server. The hub's AI tile opens the
 * timetable, its "+" tile opens the slot screen, a slot opens the course screen, and a lesson is
 * booked there. timetable and bookFirstLesson carry each test to those screens. bookings counts
 * the stub's aiBookings rows for user 1001, taken before and after an action, so a refused booking
 * leaves the count equal and an accepted one raises it by one. Tests change the stub directly:
 * grantHours adds hours and playback_json marks a booking attended.
 */
package com.valnevex.platform.ui.training.ai_class;

import static com.valnevex.platform.Harness.*;
import static com.valnevex.platform.ui.training.ai.AiLiveJobsTest.openTile;
import static com.valnevex.platform.ui.training.ai.AiLiveJobsTest.tap;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.study.StudyDialog;
import com.valnevex.platform.ui.training.ai_class.appointment.AiAppointmentActivity;
import com.valnevex.platform.ui.training.ai_class.appointment_course.AppointmentCourseActivity;
import com.valnevex.platform.ui.training.ai_class.appointment_time.AppointmentTimeActivity;
import com.valnevex.platform.ui.training.ai_class.live.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AiAppointmentJobsTest {

    /** AI-lesson timetable, opened from the training hub's AI tile. */
    private static AiAppointmentActivity timetable() {
        openTile(STUDENT, STUDENT_PW, R.drawable.ai_course_icon);
        AiAppointmentActivity a = next(AiAppointmentActivity.class);
        // The remaining-hours text stays empty until the hours answer arrives, and callers read it
        // as soon as this returns.
        waitFor("hours", () -> ((TextView) a.findViewById(R.id.tv_remainder_hour)).getText().length() > 0);
        return a;
    }

    /**
     * Only rows whose userId is 1001 are counted, so other users' bookings in the seed do not move
     * the before/after comparison.
     */
    private static int bookings() {
        int n = 0;
        for (JsonElement e : rows("aiBookings")) if (e.getAsJsonObject().get("userId").getAsInt() == 1001) n++;
        return n;
    }

    /** "+" → a free slot → the first lesson → book; returns the course screen (hours asked, maybe refused). */
    private static AppointmentCourseActivity bookFirstLesson(AiAppointmentActivity timetable) {
        RecyclerView rv = timetable.findViewById(R.id.recyclerview);
        waitFor("add tile", () -> rv.getChildCount() > 0);
        // Child 0 is the add tile. tap is used because the view may be guarded by
        // OnMultiClickListener, which would drop a plain click.
        tap(rv.getChildAt(0).findViewById(R.id.rl_add));
        AppointmentTimeActivity time = next(AppointmentTimeActivity.class);
        RecyclerView slots = time.findViewById(R.id.recyclerview);
        waitFor("slots", () -> slots.getChildCount() > 0);
        Intent course = null;
        // Slots are tried in order until a tap starts an activity. A slot that starts nothing
        // leaves course null, so the next one is tried. If none starts anything, launch gets null.
        for (int i = 0; course == null && i < slots.getChildCount(); i++) {
            tap(slots.getChildAt(i).findViewById(R.id.rt_time));
            course = started();
        }
        AppointmentCourseActivity c = launch(AppointmentCourseActivity.class, course);
        RecyclerView books = c.findViewById(R.id.recyclerview);
        waitFor("lessons", () -> books.getChildCount() > 0);
        // Each book row holds its own nested lesson list. The first lesson of the first book is
        // picked, after advance(50) lets the nested list lay out its children.
        RecyclerView lessons = books.getChildAt(0).findViewById(R.id.recyclerview);
        advance(50);
        click(lessons.getChildAt(0).findViewById(R.id.rt_bg));
        // The booking is not awaited here. Callers wait for the refusal toast or the deduction
        // dialog, depending on the hours granted.
        tap(c.findViewById(R.id.rt_appointment_class));
        return c;
    }

    /** The AI tile shows my booked lessons, the book and my remaining hours. */
    @Test
    public void seeBookedLessonsAndRemainingHours() {
        AiAppointmentActivity a = timetable();
        // The label must show the stub's current hours for user 1001 after the fixed prefix, so it
        // tracks whatever earlier grants left.
        assertEquals("剩余课时数：" + server().store().hours(1001), ((TextView) a.findViewById(R.id.tv_remainder_hour)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_book_title)).getText().toString().endsWith("AI课堂"));
    }

    /** A teacher's timetable shows no remaining hours (teachers book without them). */
    @Test
    public void teacherSeesNoHours() {
        openTile(TEACHER, TEACHER_PW, R.drawable.ai_course_icon);
        AiAppointmentActivity a = next(AiAppointmentActivity.class);
        waitFor("book title", () -> ((TextView) a.findViewById(R.id.tv_book_title)).getText().length() > 0);
        assertFalse(a.findViewById(R.id.tv_remainder_hour).isShown());
    }

    /** Booking is refused without hours; with an hour granted, a slot and a lesson are booked. */
    @Test
    public void bookAnAiLesson() {
        AiAppointmentActivity a = timetable();
        int before = bookings();
        AppointmentCourseActivity c = bookFirstLesson(a);
        // With no hours, the course screen shows a toast and adds no booking, which the unchanged
        // count confirms.
        waitFor("refusal", () -> "剩余课时不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, bookings());

        // One hour is granted and the same course screen is tapped again. Confirming the deduction
        // books once and takes the hour, so 1 becomes 0.
        server().store().grantHours(1001, 1);
        tap(c.findViewById(R.id.rt_appointment_class));
        waitFor("deduction dialog", () -> dialog(c, StudyDialog.class) != null);
        click(dialog(c, StudyDialog.class).getDialog().findViewById(R.id.btn_determine));
        waitFor("booked", () -> bookings() == before + 1);
        assertEquals(0, server().store().hours(1001));
        waitFor("success dialog", () -> dialog(c, AppointmentSuccessDialog.class) != null);
        click(dialog(c, AppointmentSuccessDialog.class).getDialog().findViewById(R.id.btn_ok));
        next(AiAppointmentActivity.class);
    }

    /** Re-learning an attended lesson asks to deduct an hour, takes it and replays the lesson. */
    @Test
    public void relearnAFinishedLesson() {
        // Two hours cover both deductions: booking leaves 1 and re-learning leaves 0, which the
        // later wait checks.
        server().store().grantHours(1001, 2);
        AiAppointmentActivity a = timetable();
        int before = bookings();
        AppointmentCourseActivity c = bookFirstLesson(a);
        waitFor("deduction dialog", () -> dialog(c, StudyDialog.class) != null);
        click(dialog(c, StudyDialog.class).getDialog().findViewById(R.id.btn_determine));
        waitFor("booked", () -> bookings() == before + 1);
        JsonObject booking = null;
        // The loop keeps the last row, so the booking just made is taken to be the newest in store
        // order.
        for (JsonElement e : server().store().rows("aiBookings")) booking = e.getAsJsonObject();
        // A non-empty playback_json marks the booking attended, and that is what brings up its
        // re-learn button.
        booking.addProperty("playback_json", "{\"section\":[]}"); // the lesson was attended

        // A fresh timetable is launched so the list is reloaded from the changed store.
        AiAppointmentActivity again = launch(AiAppointmentActivity.class, null);
        RecyclerView rv = again.findViewById(R.id.recyclerview);
        waitFor("booked lessons", () -> rv.getAdapter().getItemCount() > before + 1);
        View relearn = null;
        // Position 0 is the add tile, so the scan starts at 1. Each row is scrolled to and given
        // time so its holder exists, and the last visible re-learn button is kept.
        for (int p = 1; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            advance(50);
            View item = rv.findViewHolderForAdapterPosition(p).itemView;
            if (item.findViewById(R.id.rt_relearn).getVisibility() == View.VISIBLE) relearn = item.findViewById(R.id.rt_relearn);
        }
        tap(relearn);
        waitFor("deduction dialog", () -> dialog(again, StudyDialog.class) != null);
        click(dialog(again, StudyDialog.class).getDialog().findViewById(R.id.btn_determine));
        waitFor("hour taken", () -> server().store().hours(1001) == 0);
        // Started intents are drained until the LiveActivity one, skipping any others the app
        // started before it.
        Intent live = started();
        while (live != null && !live.getComponent().getClassName().equals(LiveActivity.class.getName())) live = started();
        assertNotNull(live);
        assertEquals("RELEARN", live.getStringExtra("type"));
    }
}
