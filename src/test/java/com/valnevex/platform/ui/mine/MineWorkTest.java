/*
 * Walks through the student's own picture-book works, starting from the reading tile. It opens the
 * works list, checks the work and the book tabs, plays the work through Robolectric's media player
 * shadow and then deletes it. The deletion is confirmed in both the server's pblWorks rows and the
 * list's empty tip.
 */
package com.valnevex.platform.ui.mine;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.picture_book.theme_library.ThemeLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineWorkTest {

    /** My picture-book works list my saved work, which plays from the stub; deleting it removes it from the stub. */
    @Test
    public void listAndDeleteMyPictureBookWork() {
        MainActivity main = home(STUDENT, STUDENT_PW);
        click(main, R.id.iv_index_reading);
        ThemeLibraryActivity lib = next(ThemeLibraryActivity.class);
        // the app's double-tap guard (OnMultiClickListener) drops taps within 1.2 s of real time of the last
        // one it took: each guarded tap below is repeated until the app shows what it does
        tapUntil(lib.findViewById(R.id.tv_mine_product), "my works opened", () -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        MineWorkActivity works = next(MineWorkActivity.class);
        RecyclerView list = works.findViewById(R.id.recyclerview);
        waitFor("works", () -> list.getChildCount() > 0);
        assertTrue(texts(list).toString(), texts(list).contains("Little cat"));
        RecyclerView books = works.findViewById(R.id.recyclerview_tag);
        // The wait label names the two tabs expected, and the first tab's text is then compared
        // with the app's label for all.
        waitFor("book tabs (all, Level 1)", () -> books.getAdapter().getItemCount() == 2);
        assertEquals("全部", texts(books).get(0));
        java.util.List<Object> played = new java.util.ArrayList<>();
        // The media-info provider is called with each data source given to a player, so recording
        // them shows what was played; 2000 ms is the reported length, with no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        tapUntil(list.getChildAt(0).findViewById(R.id.iv_play), "the work played", () -> !played.isEmpty());
        assertEquals(java.util.List.of(org.robolectric.shadows.util.DataSource.toDataSource(server().storageUrl() + "pbl/5202/p1.wav")), played); // the stub's recording
        // The latest dialog before the tap is kept so the wait can tell when the delete
        // confirmation is a new dialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tapUntil(list.getChildAt(0).findViewById(R.id.iv_delete), "delete asked", () -> ShadowDialog.getLatestDialog() != before);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Both the stored rows and the screen are waited on: work id 5301 must leave pblWorks, and
        // then the empty tip must show.
        waitFor("deleted", () -> !rows("pblWorks").toString().contains("5301"));
        waitFor("list emptied", () -> works.findViewById(R.id.ll_empty_tip).getVisibility() == View.VISIBLE);
    }
}
