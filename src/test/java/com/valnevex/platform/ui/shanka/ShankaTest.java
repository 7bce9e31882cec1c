/*
 * Drives the flash-card screen end to end under Robolectric: it logs in as the student, launches
 * the activity from its start intent, picks the single listed card set from the spinner's popup,
 * confirms the download prompt, then checks that the first unit's cards show in order.
 */
package com.valnevex.platform.ui.shanka;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShankaTest {
    /** Flash cards (started by their intent): a card set is picked, downloaded and unpacked, and its first unit's words show one by one. */
    @Test
    public void browseFlashCards() {
        // Reports external storage as mounted before the card-set folder below is touched.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Clears any earlier copy of card set 1, so each run starts as a fresh device.
        FileUtil.delete("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/flashCard/1");
        loginAs(STUDENT, STUDENT_PW);
        ShankaActivity a = launch(ShankaActivity.class, ShankaActivity.getStartIntent(app()));
        waitFor("card sets", () -> a.findViewById(R.id.part_spinner).hasOnClickListeners()); // the spinner opens once the sets have come
        click(a, R.id.part_spinner);
        RecyclerView sets = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.class_name);
        // Lets the popup's list lay out its rows; without it, getChildAt(0) could find no row to
        // click.
        advance(100);
        assertEquals(1, sets.getAdapter().getItemCount());
        click(sets.getChildAt(0));
        waitFor("download prompt", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        TextView word = a.findViewById(R.id.word);
        waitFor("first card", () -> "apple".equals(word.getText().toString()));
        assertEquals("Unit 1", ((TextView) a.findViewById(R.id.unit_spinner)).getText().toString());
        click(a, R.id.btn_next);
        // "Next" steps from the first card, "apple", to the second, "red".
        assertEquals("red", word.getText().toString());
    }
}
