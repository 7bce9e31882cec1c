package com.valnevex.platform.ui.training.dubbing;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.TrainingJobsTest;
import com.valnevex.platform.ui.training.dubbing.dubbing_class.DubbingDisplayActivity;
import com.valnevex.platform.ui.training.dubbing.dubbing_class.ShowWorksDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DubbingJobsTest {

    static View item(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The hub's dubbing tile → the dubbing screen with its clip list. */
    static DubbingActivity dubbing() {
        TrainingJobsTest.forget("9011", "9012");
        TrainingActivity t = TrainingJobsTest.hub();
        click(item(t.findViewById(R.id.recyclerview), 2).findViewById(R.id.iv));
        DubbingActivity d = TrainingJobsTest.await(DubbingActivity.class);
        RecyclerView clips = d.findViewById(R.id.rv_showreel);
        waitFor("clips", () -> clips.getAdapter() != null);
        return d;
    }

    /** The first clip's page, its video loaded and its ranking shown. */
    static DubbingDisplayActivity firstClip() {
        DubbingActivity d = dubbing();
        click(item(d.findViewById(R.id.rv_showreel), 0));
        DubbingDisplayActivity page = next(DubbingDisplayActivity.class);
        TrainingJobsTest.confirmDownload();
        waitFor("clip", () -> "At the zoo".equals(text(page.getWindow().getDecorView(), R.id.tv_video_title)));
        RecyclerView ranking = page.findViewById(R.id.rv_dubbing_list);
        waitFor("ranking", () -> ranking.getAdapter() != null);
        return page;
    }

    /** J102: the dubbing tile lists the book's clips. */
    @Test
    public void browseDubbingClips() {
        DubbingActivity d = dubbing();
        RecyclerView clips = d.findViewById(R.id.rv_showreel);
        assertEquals(2, clips.getAdapter().getItemCount());
        assertEquals("At the zoo", text(item(clips, 0), R.id.tv_dubbing_title));
        assertEquals("Birthday party", text(item(clips, 1), R.id.tv_dubbing_title));
    }

    /** J103: a clip's page shows its ranking; watching another's work and liking it raises the count. */
    @Test
    public void watchRankedWorkAndLike() {
        DubbingDisplayActivity page = firstClip();
        RecyclerView ranking = page.findViewById(R.id.rv_dubbing_list);
        assertEquals(1, ranking.getAdapter().getItemCount());
        assertEquals("1", text(item(ranking, 0), R.id.ranking_like_count));
        click(item(ranking, 0));
        ShowWorksDialog work = dialog(page, ShowWorksDialog.class);
        assertNotNull(work);
        click(work.getDialog().findViewById(R.id.like_btn));
        waitFor("liked", () -> likes(9101).contains("1001"));
        waitFor("count", () -> "2".equals(text(item(ranking, 0), R.id.ranking_like_count)));
    }

    static String likes(int workId) {
        for (JsonElement e : server().store().rows("activityWorks")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("workId").getAsInt() == workId) return w.get("likes").toString();
        }
        return "";
    }
}
