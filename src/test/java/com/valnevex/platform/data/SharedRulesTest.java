/*
 * The first test builds two minimal WAV files by hand, merges them with WavMergeUtil and checks
 * the output's size, sample rate and sample bytes. The second test launches the sign-in screen
 * twice under Robolectric and drives MyApplication's activity stack by class name.
 */
package com.valnevex.platform.data;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.utils.WavMergeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The rules the jobs rest on in the shared audio code and the activity stack. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /** Merged recordings keep the first one's format and hold every input's samples in order. */
    @Test
    public void wavMergeJoinsTheSamplesUnderOneHeader() throws Exception {
        File dir = Files.createTempDirectory("wav").toFile();
        File a = wav(dir, "a.wav", new byte[]{1, 2, 3, 4}), b = wav(dir, "b.wav", new byte[]{5, 6}), out = new File(dir, "out.wav");
        WavMergeUtil.mergeWav(Arrays.asList(a, b), out);
        byte[] m = Files.readAllBytes(out.toPath());
        // The output is a 44-byte header plus 4 + 2 sample bytes from the two inputs.
        assertEquals(44 + 6, m.length);
        // Offset 24 is the sample rate field: 12 bytes of RIFF header, 8 of fmt chunk header, then
        // 2 each for audio format and channels. Three low bytes are enough for 16000.
        assertEquals(16000, (m[24] & 0xff) | (m[25] & 0xff) << 8 | (m[26] & 0xff) << 16);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, Arrays.copyOfRange(m, 44, 50));
    }

    private static File wav(File dir, String name, byte[] pcm) throws Exception {
        // The fields are PCM format 1, mono, 16000 Hz, a byte rate of 32000 (16000 frames of 2
        // bytes), block align 2 and 16 bits.
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44 + pcm.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(pcm.length).put(pcm);
        File f = new File(dir, name);
        Files.write(f.toPath(), h.array());
        return f;
    }

    /** Every screen joins the activity stack by its class name; finishing by that name closes it, unless it has left the stack. */
    @Test
    public void activityStackFinishesAScreenByItsName() {
        // Points the app at the stub backend before the sign-in screen starts.
        server();
        com.valnevex.platform.ui.login.LoginActivity login = launch(com.valnevex.platform.ui.login.LoginActivity.class,
                com.valnevex.platform.ui.login.LoginActivity.getStartIntent(app(), false));
        MyApplication.finishActivity(com.valnevex.platform.ui.login.LoginActivity.class.getSimpleName());
        assertTrue(login.isFinishing());
        com.valnevex.platform.ui.login.LoginActivity again = launch(com.valnevex.platform.ui.login.LoginActivity.class,
                com.valnevex.platform.ui.login.LoginActivity.getStartIntent(app(), false));
        // Once cleanActivity has dropped the screen from the stack, finishActivity by the same
        // name no longer reaches it, so it keeps running.
        MyApplication.cleanActivity(com.valnevex.platform.ui.login.LoginActivity.class.getSimpleName());
        MyApplication.finishActivity(com.valnevex.platform.ui.login.LoginActivity.class.getSimpleName());
        assertFalse(again.isFinishing());
    }
}
