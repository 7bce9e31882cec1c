/*
 * A Robolectric test of the hub's audio and video tile, reached through TrainingJobsTest.hub and
 * the tile at position 4. The TwoSecondVideo shadow from BigTvJobsTest makes every VideoView
 * source report 2 s. The list first shows the audio tag's single item. Playing it adds
 * "userId:media:id" to the stub's watched set, and the row then shows its watched mark. Checking
 * checkbox_play_type switches the list to videos.
 */
package com.valnevex.platform.ui.training.audio_video;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static com.valnevex.platform.ui.training.TrainingJobsTest.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.TrainingJobsTest;
import com.valnevex.platform.ui.training.big_tv.BigTvJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BigTvJobsTest.TwoSecondVideo.class)
public class AudioVideoJobsTest {

    /**
     * The row is laid out through item on a 1080×1920 screen first, so its holder and title exist
     * even if it was never drawn.
     */
    static String title(RecyclerView rv, int pos) {
        return ((TextView) item(rv, pos).findViewById(R.id.rtv_title)).getText().toString();
    }

    /** Plays a song from the audio tag (kept as listened), then switches to videos and watches one. */
    @Test
    public void browseAndPlayAudioVideo() {
        TrainingActivity t = TrainingJobsTest.hub();
        click(item(t.findViewById(R.id.recyclerview), 4).findViewById(R.id.iv));
        AudioVideoActivity av = next(AudioVideoActivity.class);
        RecyclerView tags = av.findViewById(R.id.left_list);
        RecyclerView list = av.findViewById(R.id.rv_tv_list);
        // Both lists load asynchronously. The wait holds until the media list has its one audio
        // item and the tag list has an adapter.
        waitFor("media", () -> list.getAdapter().getItemCount() == 1 && tags.getAdapter() != null);
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals("Hello song", title(list, 0));
        click(item(list, 0).findViewById(R.id.iv_video_thumb));
        // The stub records a play only as a user:media:id string, so the check is on the exact
        // key, with 9301 for the song.
        waitFor("listened", () -> server().store().watched.contains(userId() + ":media:9301"));
        waitFor("marked", () -> item(list, 0).findViewById(R.id.iv_watched).getVisibility() == View.VISIBLE);
        ((CheckBox) av.findViewById(R.id.checkbox_play_type)).setChecked(true);
        assertEquals("Colours video", title(list, 0));
        click(item(list, 0).findViewById(R.id.iv_video_thumb));
        // Playing starts on a thumbnail click. The watched key 9303 is awaited separately because
        // the store is updated by its own request.
        waitFor("video plays", () -> ((VideoView) av.findViewById(R.id.videoView)).isPlaying());
        waitFor("watched", () -> server().store().watched.contains(userId() + ":media:9303"));
    }
}
