package com.valnevex.platform.ui.training.big_tv;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;
import static com.valnevex.platform.ui.training.TrainingJobsTest.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.TrainingJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BigTvJobsTest.TwoSecondVideo.class)
public class BigTvJobsTest {

    /** The host's video view, like its media player, plays every source as a 2 s clip. */
    @Implements(VideoView.class)
    public static class TwoSecondVideo extends ShadowVideoView {
        @Implementation
        protected int getDuration() {
            return 2000;
        }
    }

    /** The hub's big-TV tile: the set tabs, and the first set's two episodes listed. */
    static BiGTVActivity bigTv() {
        TrainingActivity t = TrainingJobsTest.hub();
        click(item(t.findViewById(R.id.recyclerview), 1).findViewById(R.id.iv));
        BiGTVActivity tv = next(BiGTVActivity.class);
        LinearLayout tabs = tv.findViewById(R.id.ll_tab);
        waitFor("set tabs", () -> tabs.getChildCount() == 3);
        RecyclerView list = tv.findViewById(R.id.rv_tv_list);
        waitFor("episodes", () -> list.getAdapter().getItemCount() == 2);
        return tv;
    }

    /** Opens a set, watches its first episode to the end, goes on to the next, finds the first marked watched and filtered out. */
    @Test
    public void watchBigTvEpisodes() {
        BiGTVActivity tv = bigTv();
        RecyclerView list = tv.findViewById(R.id.rv_tv_list);
        assertEquals(View.INVISIBLE, item(list, 0).findViewById(R.id.iv_watched).getVisibility());
        click(item(list, 0).findViewById(R.id.iv_video_thumb));
        waitFor("episode 1", () -> "Episode 1".equals(((TextView) tv.findViewById(R.id.tv_video_title)).getText().toString()));
        VideoView video = tv.findViewById(R.id.videoView);
        assertTrue(video.isPlaying());
        // the player reaches the end of the clip
        ((ShadowVideoView) org.robolectric.shadow.api.Shadow.extract(video)).getOnCompletionListener().onCompletion(null);
        waitFor("result", () -> dialog(tv, TVResultDialog.class) != null && dialog(tv, TVResultDialog.class).getView() != null);
        click(dialog(tv, TVResultDialog.class).getView().findViewById(R.id.iv_next));
        waitFor("episode 2", () -> "Episode 2".equals(((TextView) tv.findViewById(R.id.tv_video_title)).getText().toString()));
        for (androidx.fragment.app.Fragment f : tv.getSupportFragmentManager().getFragments())
            if (f instanceof TVShowFragment) click(f.getView().findViewById(R.id.iv_back));
        waitFor("watched mark", () -> item(list, 0).findViewById(R.id.iv_watched).getVisibility() == View.VISIBLE);
        click(tv, R.id.tv_filter); // hide what I have watched
        waitFor("unwatched only", () -> list.getAdapter().getItemCount() == 1);
    }

    /** Back at the big-TV screen from another one, it shows each set's tab and the recent tab once. */
    @Test
    public void backToBigTvKeepsOneTabPerSet() {
        BiGTVActivity tv = bigTv();
        LinearLayout tabs = tv.findViewById(R.id.ll_tab);
        backTo(tv);
        waitFor("the set list again", () -> !ShadowDialog.getLatestDialog().isShowing()
                && Integer.valueOf(-1).equals(tabs.getChildAt(tabs.getChildCount() - 1).getTag()));
        assertEquals(3, tabs.getChildCount());
    }

    /** Going on to the recent tab before the second set's episodes arrive keeps the recent list (nothing watched yet) under it. */
    @Test
    public void recentTabWhileASetLoads() {
        VideoRecordQueue.getInstance().getVideosRecord().clear(); // nothing watched yet
        BiGTVActivity tv = bigTv();
        LinearLayout tabs = tv.findViewById(R.id.ll_tab);
        RecyclerView list = tv.findViewById(R.id.rv_tv_list);
        tabs.getChildAt(1).performClick(); // the second set, then the recent tab before its answer comes
        click(tabs.getChildAt(2));
        waitFor("the second set's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tv.findViewById(R.id.iv_no_video_tip).getVisibility());
    }
}
