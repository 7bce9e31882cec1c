package com.valnevex.platform.ui.study_ai;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.study.StudyActivity;
import com.valnevex.platform.ui.study.StudyDialog;
import com.valnevex.platform.ui.study_speak.Lessons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyAITest {
    @Before
    public void setUp() {
        server();
    }

    /** The AI lesson asks to deduct an hour; with none it says "课时不足", with granted hours it opens. */
    @Test
    public void aiLessonNeedsHours() {
        StudyActivity map = Lessons.tapInMap("AI lesson", 40113, true);
        assertEquals(0, server().store().hours(1001));
        confirmDeduction(map);
        assertEquals("课时不足", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        server().store().grantHours(1001, 2);
        // the lesson icons take one tap per 1.2 s: tapped again until the app asks again
        waitFor("deduction asked again", () -> {
            if (dialog(map, StudyDialog.class) == null) Lessons.tapLesson(map, "AI lesson");
            return dialog(map, StudyDialog.class) != null;
        });
        confirmDeduction(map);
        StudyAIActivity ai = next(StudyAIActivity.class);
        Lessons.confirmDownload();
        waitFor("hour deducted", () -> server().store().hours(1001) == 1);
        // at 3 s the section's video starts and the child answers "apple" into the microphone
        Lessons.microphone(8000);
        advance(3500);
        waitFor("recording", () -> ai.findViewById(R.id.rl_record).getVisibility() == View.VISIBLE);
        Lessons.recorded(1500);
        advance(5000);
        waitFor("scored", () -> ai.findViewById(R.id.iv_star).getVisibility() == View.VISIBLE);
        advance(60000);
        waitFor("result", () -> dialog(ai, StudyAIResultFragment.class) != null);
        View result = dialog(ai, StudyAIResultFragment.class).getView();
        // the stand-in scored the answer 100 from the recording: three stars, lesson score 100
        assertEquals("3", ((TextView) result.findViewById(R.id.tv_result_stars)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_result_speak)).getText().toString());
        waitFor("reported", () -> server().store().score(1001, 40113) == 100);
    }

    /** Confirms the hour deduction the AI lesson asks for. */
    static void confirmDeduction(StudyActivity map) {
        waitFor("deduction", () -> dialog(map, StudyDialog.class) != null);
        View d = dialog(map, StudyDialog.class).getDialog().getWindow().getDecorView();
        click(d.findViewById(R.id.btn_determine));
        advance(100);
    }
}
