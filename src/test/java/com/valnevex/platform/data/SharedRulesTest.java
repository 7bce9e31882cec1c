package com.valnevex.platform.data;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.books.BookListJson;
import com.valnevex.platform.download.DBuilder;
import com.valnevex.platform.download.DownloadCallback;
import com.valnevex.platform.download.DownloadData;
import com.valnevex.platform.utils.WavMergeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The rules the jobs rest on in the data layer and the shared download and audio code. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /** The repository logs in through the real Retrofit service and reads the book rack back as beans. */
    @Test
    public void repositoryLogsInAndReadsTheBookRack() {
        server();
        DataRepository repo = MyApplication.application.getDataRespositoryComponent().excute();
        repo.refreshLogin();
        Map<String, String> form = new HashMap<>();
        form.put("phone", STUDENT);
        form.put("password", STUDENT_PW);
        form.put("deviceType", "android");
        LoginJson login = repo.login(form, 1).blockingFirst();
        assertEquals(1001, login.userId);
        form.clear();
        form.put("userId", String.valueOf(login.userId));
        form.put("ticket", login.ticket);
        BookListJson books = repo.getBookList(form).blockingFirst();
        assertFalse(books.getSeriesList().isEmpty());
        assertFalse(books.getBookList().isEmpty());
    }

    /** A download writes the served file byte for byte and reports it complete at 100 %. */
    @Test
    public void downloadWritesTheServedFile() throws Exception {
        server();
        // the app's own download folder (FileTask writes there)
        File dir = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/");
        dir.mkdirs();
        AtomicReference<DownloadData> done = new AtomicReference<>();
        new DBuilder(app()).url("lessons/40115/r1.wav").path(dir.getPath()).name("r1.wav").childTaskCount(1).build()
                .start(new DownloadCallback() {
                    public void onStart(long c, long t, float p) { }
                    public void onWait() { }
                    public void onDownloadProgress(long c, long t, float p) { }
                    public void onDownloadComplete(DownloadData d) { done.set(d); }
                    public void onCancel(String m) { }
                    public void onError(String m) { fail(m); }
                    public void onUncompressZipComplete() { }
                });
        waitFor("download", () -> done.get() != null);
        assertEquals(100f, done.get().getPercentage(), 0.01f);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/storage/lessons/40115/r1.wav").toPath()),
                Files.readAllBytes(new File(dir, "r1.wav").toPath()));
    }

    /** Merged recordings keep the first one's format and hold every input's samples in order. */
    @Test
    public void wavMergeJoinsTheSamplesUnderOneHeader() throws Exception {
        File dir = Files.createTempDirectory("wav").toFile();
        File a = wav(dir, "a.wav", new byte[]{1, 2, 3, 4}), b = wav(dir, "b.wav", new byte[]{5, 6}), out = new File(dir, "out.wav");
        WavMergeUtil.mergeWav(Arrays.asList(a, b), out);
        byte[] m = Files.readAllBytes(out.toPath());
        assertEquals(44 + 6, m.length);
        assertEquals(16000, (m[24] & 0xff) | (m[25] & 0xff) << 8 | (m[26] & 0xff) << 16);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, Arrays.copyOfRange(m, 44, 50));
    }

    private static File wav(File dir, String name, byte[] pcm) throws Exception {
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
        server();
        com.valnevex.platform.ui.login.LoginActivity login = launch(com.valnevex.platform.ui.login.LoginActivity.class,
                com.valnevex.platform.ui.login.LoginActivity.getStartIntent(app(), false));
        MyApplication.finishActivity(com.valnevex.platform.ui.login.LoginActivity.class.getSimpleName());
        assertTrue(login.isFinishing());
        com.valnevex.platform.ui.login.LoginActivity again = launch(com.valnevex.platform.ui.login.LoginActivity.class,
                com.valnevex.platform.ui.login.LoginActivity.getStartIntent(app(), false));
        MyApplication.cleanActivity(com.valnevex.platform.ui.login.LoginActivity.class.getSimpleName());
        MyApplication.finishActivity(com.valnevex.platform.ui.login.LoginActivity.class.getSimpleName());
        assertFalse(again.isFinishing());
    }
}
