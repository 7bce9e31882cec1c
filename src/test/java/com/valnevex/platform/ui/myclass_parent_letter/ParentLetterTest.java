package com.valnevex.platform.ui.myclass_parent_letter;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valnevex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ParentLetterTest {

    /** A teacher picks a standard letter, adds a title and a note, leaves one student out and sends it (no tab opens this screen: started by its intent). */
    @Test
    public void teacherSendsLetterToParents() {
        loginAs(TEACHER, TEACHER_PW);
        RoomLetterActivity a = launch(RoomLetterActivity.class, RoomLetterActivity.getStartIntent(app(), 11, 0));
        click(itemWith(a, R.id.rv_letterList, "Letter for Unit 2").findViewById(R.id.tv_letter_item));
        waitFor("note step", () -> a.findViewById(R.id.et_title_note) != null);
        click(a, R.id.rtv_next_step);
        assertNotNull("an empty title keeps the note step", a.findViewById(R.id.et_title_note));
        ((EditText) a.findViewById(R.id.et_title_note)).setText("Family week");
        ((EditText) a.findViewById(R.id.et_custom_note)).setText("Bring a family photo.");
        click(a, R.id.rtv_next_step);
        click(itemWith(a, R.id.rv_students, "李明").findViewById(R.id.ll_choose));
        click(a, R.id.rtv_next_step);
        waitFor("confirm", () -> a.findViewById(R.id.tv_extra_content) != null);
        int before = rows("roomLetters").size();
        click(a, R.id.rtv_next_step);
        waitFor("sent", () -> rows("roomLetters").size() == before + 1);
        JsonObject sent = rows("roomLetters").get(before).getAsJsonObject();
        assertEquals("Family week", sent.get("letterTitle").getAsString());
        assertEquals("Bring a family photo.", sent.get("extraContent").getAsString());
        assertEquals("every student starts chosen; the tapped one is left out", "[1003]", sent.get("studentIds").toString());
        waitFor("closed", a::isFinishing);
    }

    /**
     * The letter editor with the app closed by the system in the background at the confirm step and brought back from its
     * saved state: the letter editor comes back and goes on to the confirm step again.
     */
    @Test
    public void letterEditorComesBackFromSavedState() {
        loginAs(TEACHER, TEACHER_PW);
        Intent intent = RoomLetterActivity.getStartIntent(app(), 11, 0);
        ActivityController<RoomLetterActivity> c = Robolectric.buildActivity(RoomLetterActivity.class, intent).setup();
        RoomLetterActivity a = c.get();
        click(itemWith(a, R.id.rv_letterList, "Letter for Unit 2").findViewById(R.id.tv_letter_item));
        toConfirm(a);
        // the system keeps the saved state as a parcel and ends the app
        Bundle state = new Bundle();
        c.pause().stop().saveInstanceState(state).destroy();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        restored.setClassLoader(RoomLetterActivity.class.getClassLoader());
        RoomLetterActivity b = Robolectric.buildActivity(RoomLetterActivity.class, intent).setup(restored).get();
        toConfirm(b);
    }

    /** From the letter editor's note step, with a title note, through the students step to the confirm step. */
    private static void toConfirm(RoomLetterActivity a) {
        waitFor("note step", () -> a.findViewById(R.id.et_title_note) != null);
        ((EditText) a.findViewById(R.id.et_title_note)).setText("Family week");
        click(a, R.id.rtv_next_step);
        waitFor("students step", () -> a.findViewById(R.id.rv_students) != null);
        click(a, R.id.rtv_next_step);
        waitFor("confirm", () -> a.findViewById(R.id.tv_extra_content) != null);
    }
}
