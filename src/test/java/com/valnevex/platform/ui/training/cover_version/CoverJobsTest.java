package com.valnevex.platform.ui.training.cover_version;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static com.valnevex.platform.ui.training.TrainingJobsTest.item;
import static com.valnevex.platform.ui.training.ai.AiLiveJobsTest.tap;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.TrainingJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CoverJobsTest {

    /** The hub's cover tile → the song list → the first song's pre-cover page with its lyrics loaded. */
    static CoverActivity firstSong() {
        TrainingJobsTest.forget("9001", "9002");
        TrainingActivity t = TrainingJobsTest.hub();
        click(item(t.findViewById(R.id.recyclerview), 0).findViewById(R.id.iv));
        SongListActivity list = TrainingJobsTest.await(SongListActivity.class);
        RecyclerView songs = list.findViewById(R.id.rv_coverSongList);
        assertEquals("Twinkle Twinkle", ((TextView) item(songs, 0).findViewById(R.id.tv_song)).getText().toString());
        click(item(songs, 0).findViewById(R.id.tv_song));
        CoverActivity cover = next(CoverActivity.class);
        TrainingJobsTest.confirmDownload();
        RecyclerView lrc = cover.findViewById(R.id.rv_libretto);
        waitFor("lyrics", () -> lrc.getAdapter() != null && lrc.getAdapter().getItemCount() > 0);
        return cover;
    }

    /** Picks a song and listens to the original with its lyrics; next goes through the list and wraps round. */
    @Test
    public void pickSongAndListen() {
        CoverActivity cover = firstSong();
        TextView title = cover.findViewById(R.id.tv_part_title);
        assertEquals("Twinkle Twinkle", title.getText().toString());
        waitFor("playing", () -> cover.findViewById(R.id.iv_options).isSelected());
        click(cover, R.id.iv_next);
        TrainingJobsTest.confirmDownload();
        waitFor("next song", () -> "ABC Song".equals(title.getText().toString()));
        click(cover, R.id.iv_next); // the list wraps round to the first song
        waitFor("first song again", () -> "Twinkle Twinkle".equals(title.getText().toString()));
    }

    /** Records a cover of the first song over its backing track and saves it; returns the covering page. */
    static View savedCover() throws Exception {
        CoverActivity cover = firstSong();
        click(cover, R.id.iv_into_cover);
        View page = cover.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView lrc = page.findViewById(R.id.rv_libretto); // the record tap plays along with these lyrics
        waitFor("backing track's lyrics", () -> lrc.getAdapter() != null && lrc.getAdapter().getItemCount() > 0);
        int before = works(1001);
        click(page.findViewById(R.id.iv_start_record));
        // the microphone: the recorder's output file
        File take = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/翻唱的一个条目.m4a");
        Files.write(take.toPath(), new byte[]{1, 2, 3, 4});
        advance(2500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_action).getVisibility());
        click(page.findViewById(R.id.btn_save));
        waitFor("saved", () -> works(1001) == before + 1);
        RecyclerView rv = page.findViewById(R.id.rv_covered_songs);
        waitFor("listed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == before + 1);
        return page;
    }

    /** Records a cover over the backing track, saves it, sees it listed, then deletes it. */
    @Test
    public void recordSaveAndDeleteCover() throws Exception {
        View page = savedCover();
        RecyclerView rv = page.findViewById(R.id.rv_covered_songs);
        int n = rv.getAdapter().getItemCount();
        click(item(rv, 0).findViewById(R.id.iv_delete));
        waitFor("deleted", () -> works(1001) == n - 1);
        waitFor("unlisted", () -> rv.getAdapter().getItemCount() == n - 1);
    }

    /** Shares a saved cover to Works Show from the share card. */
    @Test
    public void shareCoverToWorksShow() throws Exception {
        View page = savedCover();
        RecyclerView rv = page.findViewById(R.id.rv_covered_songs);
        tap(item(rv, 0).findViewById(R.id.iv_share)); // the share button ignores taps within 1.2 s of the last guarded tap
        waitFor("share card", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_app) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_app));
        int work = TrainingJobsTest.lastWork(1001, 9001);
        waitFor("shared", () -> TrainingJobsTest.shared(1001, "Cover", work));
    }

    static int works(int userId) {
        int n = 0;
        for (JsonElement e : rows("activityWorks"))
            if (e.getAsJsonObject().get("userId").getAsInt() == userId && e.getAsJsonObject().get("activityId").getAsInt() == 9001) n++;
        return n;
    }
}
