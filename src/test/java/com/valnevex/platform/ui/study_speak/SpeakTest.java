package com.valnevex.platform.ui.study_speak;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SpeakTest {
    @Before
    public void setUp() {
        server();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /** The microphone hears a steady tone of the given amplitude (0 = silence). */
    static void microphone(int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long t;

            @Override
            public int readInShortArray(short[] a, int off, int n, boolean blocking) {
                for (int i = 0; i < n; i++) a[off + i] = (short) (amplitude * Math.sin(2 * Math.PI * 220 * t++ / 16000));
                return n;
            }
        });
    }

    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        advance(50);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Selects sentence pos, records it for a while from the microphone, and returns the score shown. */
    static String recordSentence(RecyclerView rv, int pos, int amplitude) {
        microphone(amplitude);
        click(row(rv, pos));
        click(row(rv, pos).findViewById(R.id.iv_record));
        settle(1500);
        click(row(rv, pos).findViewById(R.id.iv_record));
        waitFor("score", () -> row(rv, pos).findViewById(R.id.tv_score).getVisibility() == View.VISIBLE);
        return ((TextView) row(rv, pos).findViewById(R.id.tv_score)).getText().toString();
    }

    /** J29: records the speaking lesson's sentences; each shows the stand-in's score, the lesson reports them. */
    @Test
    public void recordsAndScoresSentences() {
        SpeakActivity speak = launch(SpeakActivity.class,
                SpeakActivity.getStartIntent(app(), Lessons.lesson(40104, "Speaking", 4, 0), 0));
        RecyclerView rv = speak.findViewById(R.id.rv_content);
        Lessons.confirmDownload();
        waitFor("sentences", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        System.out.println("SPEAK children " + rv.getChildCount() + " h=" + rv.getHeight());
        assertEquals("0", recordSentence(rv, 0, 0));
        String s1 = recordSentence(rv, 1, 8000);
        String s2 = recordSentence(rv, 2, 8000);
        System.out.println("SPEAK " + s1 + " " + s2 + " " + texts(speak.getWindow().getDecorView()));
        assertTrue(Integer.parseInt(s1) > 0);
        waitFor("reported", () -> server().store().score(1001, 40104) >= 0);
        System.out.println("SPEAK stored " + server().store().score(1001, 40104));
    }
}
