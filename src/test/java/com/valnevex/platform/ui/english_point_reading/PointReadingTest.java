package com.valnevex.platform.ui.english_point_reading;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.english_point_reading_study.StudyPointReadingActivity;
import com.valnevex.platform.ui.study_speak.Lessons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointReadingTest {
    @org.junit.After
    public void tearDown() {
        org.robolectric.shadows.ShadowAudioRecord.clearSource();
    }

    @Before
    public void setUp() {
        server();
    }

    static AnchorImageView shownPage(View root) {
        if (root instanceof AnchorImageView && root.isShown() && root.getWidth() > 0) return (AnchorImageView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                AnchorImageView a = shownPage(((ViewGroup) root).getChildAt(i));
                if (a != null) return a;
            }
        return null;
    }

    /** Taps the page image at a point given in the image's own pixels. */
    static void tapImage(AnchorImageView iv, float x, float y) {
        float sx = (float) iv.getWidth() / iv.getDrawable().getIntrinsicWidth();
        float sy = (float) iv.getHeight() / iv.getDrawable().getIntrinsicHeight();
        long t = SystemClock.uptimeMillis();
        iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
        iv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x * sx, y * sy, 0));
        advance(500);
    }

    /** Taps where no anchor is, then the first anchor (10,10 40x20): only the anchor is heard, its translation shown. */
    static void tapFirstAnchor(Activity a) {
        Lessons.confirmDownload();
        waitFor("page", () -> shownPage(a.getWindow().getDecorView()) != null && shownPage(a.getWindow().getDecorView()).getDrawable() != null);
        AnchorImageView page = shownPage(a.getWindow().getDecorView());
        assertEquals("1/2", ((TextView) a.findViewById(R.id.rt_position)).getText().toString());
        tapImage(page, 90, 90);
        assertFalse(texts(a.getWindow().getDecorView()).contains("你好"));
        tapImage(page, 30, 20);
        assertEquals("你好", ((TextView) a.findViewById(R.id.rt_translation)).getText().toString());
    }

    /** Taps an anchor of the point-reading page (landscape book) and hears it, with its translation shown. */
    @Test
    public void tapsAnchorToHearIt() {
        Lessons.tapInMap("Point reading", 40110, true);
        tapFirstAnchor(next(PointReadingActivity.class));
    }

    /** With the lesson's download cancelled the page stays empty; tapping play turns nothing on. */
    @Test
    public void playBeforeTheLessonIsLoaded() {
        Lessons.tapInMap("Point reading", 40110, true);
        Activity a = next(PointReadingActivity.class);
        waitFor("download prompt", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button2)); // 取消下载
        click(a, R.id.iv_start);
        assertFalse(((android.widget.CheckBox) a.findViewById(R.id.iv_start)).isChecked());
    }

    /** The same on a portrait book's page. */
    @Test
    public void tapsAnchorOnPortraitPage() {
        Lessons.tapInMap("Point reading (portrait)", 40111, true);
        tapFirstAnchor(next(com.valnevex.platform.ui.english_point_reading.vertical_screen.VerticalPointReadingActivity.class));
    }

    /** Reads the page's sentences aloud by tapping them; the page shows the stand-in's score, the lesson reports it. */
    @Test
    public void readsPagesAloudWithScores() {
        Lessons.tapInMap("Read aloud", 40114, true);
        Activity a = next(StudyPointReadingActivity.class);
        Lessons.confirmDownload();
        waitFor("page", () -> shownPage(a.getWindow().getDecorView()) != null && shownPage(a.getWindow().getDecorView()).getDrawable() != null);
        AnchorImageView page = shownPage(a.getWindow().getDecorView());
        Lessons.microphone(8000);
        tapImage(page, 30, 20); // starts recording "你好"
        Lessons.recorded(1500);
        tapImage(page, 30, 20); // stops it
        waitFor("score", () -> ((TextView) a.findViewById(R.id.tv_score)).getText().toString().startsWith("评分："));
        assertTrue(Integer.parseInt(((TextView) a.findViewById(R.id.tv_score)).getText().toString().substring(3)) > 0);
        click(a, R.id.iv_next);
        // page 1 of the two read-aloud pages earned its flowers: the lesson reports 50
        waitFor("reported", () -> server().store().score(1001, 40114) == 50);
        waitFor("result", () -> dialog((androidx.fragment.app.FragmentActivity) a, com.valnevex.platform.custom.CommonResultFragment.class) != null);
    }
}
