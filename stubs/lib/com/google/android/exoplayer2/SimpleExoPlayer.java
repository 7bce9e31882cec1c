/* Stand-in for ExoPlayer r2.3/r2.4 (com.google.android.exoplayer2; registries serve only 2.14+, whose API differs):
 * the player. It plays through the host's android.media.MediaPlayer: prepare() opens the source
 * (buffering, then ready with its duration, or an error when the host can't open it), play/pause
 * follow playWhenReady, seekTo and the position come from the MediaPlayer, the end of the media is
 * STATE_ENDED (or a restart under a LoopingMediaSource). A side-loaded WebVTT file (merged
 * SingleSampleMediaSource) is read through its DataSource and its cues are shown in the view's
 * SubtitleView as the position passes them. Listeners are called on the main looper. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class SimpleExoPlayer implements ExoPlayer {
    /** Duration while unknown, as ExoPlayer's C.TIME_UNSET. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private static final long SUBTITLE_TICK_MS = 100;

    /** Told the video's size once the media is prepared. */
    public interface VideoListener {
        void onVideoSizeChanged(int width, int height);
    }

    private static final class Cue {
        final long startMs;
        final long endMs;
        final String text;

        Cue(long startMs, long endMs, String text) {
            this.startMs = startMs;
            this.endMs = endMs;
            this.text = text;
        }
    }

    private final Context context;
    /**
     * Every listener call is posted to the main looper, whereas ExoPlayer calls its listeners on
     * the thread that created the player.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean loading;
    private boolean released;
    private float volume = 1f;
    private long durationMs = TIME_UNSET;
    private long pendingSeekMs;
    private int generation;
    private SurfaceHolder surfaceHolder;
    private SubtitleView subtitleView;
    private VideoListener videoListener;
    private List<Cue> cues = Collections.emptyList();
    private final Runnable subtitleTick = new Runnable() {
        @Override
        public void run() {
            updateSubtitles();
            // Cues are found by polling the position every 100 ms, so a cue can show up to that
            // late; ExoPlayer's text renderer follows the playback clock instead.
            if (state == STATE_READY && playWhenReady && !cues.isEmpty()) {
                mainHandler.postDelayed(this, SUBTITLE_TICK_MS);
            }
        }
    };

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        final int gen = ++generation;
        boolean looping = false;
        ExtractorMediaSource media = null;
        SingleSampleMediaSource text = null;
        List<MediaSource> queue = new ArrayList<>();
        queue.add(mediaSource);
        while (!queue.isEmpty()) {
            MediaSource s = queue.remove(0);
            if (s instanceof LoopingMediaSource) {
                looping = true;
                queue.add(((LoopingMediaSource) s).getChild());
            } else if (s instanceof MergingMediaSource) {
                Collections.addAll(queue, ((MergingMediaSource) s).getSources());
            } else if (s instanceof SingleSampleMediaSource && text == null) {
                text = (SingleSampleMediaSource) s;
            } else if (s instanceof ExtractorMediaSource && media == null) {
                media = (ExtractorMediaSource) s;
            }
        }
        cues = Collections.emptyList();
        updateSubtitles();
        if (text != null) {
            loadSubtitles(text, gen);
        }
        durationMs = TIME_UNSET;
        if (media == null) {
            fail(gen, null, new IOException("no playable media in " + mediaSource));
            return;
        }

        final ExtractorMediaSource source = media;
        // Decoding and rendering go through the platform MediaPlayer rather than ExoPlayer's own
        // renderers, so the playable formats and the errors are those of the device's MediaPlayer.
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        prepared = false;
        mp.setOnPreparedListener(p -> {
            if (gen != generation) return;
            prepared = true;
            long d = p.getDuration();
            durationMs = d > 0 ? d : TIME_UNSET;
            if (pendingSeekMs > 0) p.seekTo((int) pendingSeekMs);
            pendingSeekMs = 0;
            loading = false;
            if (playWhenReady) p.start();
            int w = p.getVideoWidth(), h = p.getVideoHeight();
            if (videoListener != null && w > 0 && h > 0) videoListener.onVideoSizeChanged(w, h);
            final Timeline timeline = new Timeline(durationMs);
            dispatch(gen, l -> l.onLoadingChanged(false));
            dispatch(gen, l -> l.onTimelineChanged(timeline, null));
            // The group count is 1 or 2 whatever the media holds, and the selection count is
            // always 2; ExoPlayer reports one group per real track.
            dispatch(gen, l -> l.onTracksChanged(new TrackGroupArray(cues.isEmpty() ? 1 : 2), new TrackSelectionArray(2)));
            setState(gen, STATE_READY);
        });
        mp.setOnCompletionListener(p -> {
            if (gen != generation) return;
            setState(gen, STATE_ENDED);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            // Every MediaPlayer error, decoder faults included, is reported as TYPE_SOURCE,
            // whereas ExoPlayer reports decoder faults as TYPE_RENDERER.
            fail(gen, source, new IOException("MediaPlayer error " + what + "/" + extra + " for " + source.getUri()));
            return true;
        });
        try {
            Uri uri = source.getUri();
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                mp.setDataSource(uri.getPath());
            } else {
                Map<String, String> headers = new HashMap<>();
                if (source.getDataSourceFactory() instanceof DefaultDataSourceFactory) {
                    headers.put("User-Agent", ((DefaultDataSourceFactory) source.getDataSourceFactory()).getUserAgent());
                }
                mp.setDataSource(context, uri, headers);
            }
            mp.setLooping(looping);
            mp.setVolume(volume, volume);
            if (surfaceHolder != null) mp.setDisplay(surfaceHolder);
            loading = true;
            dispatch(gen, l -> l.onLoadingChanged(true));
            setState(gen, STATE_BUFFERING);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(gen, source, e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (prepared && state == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        final int s = state;
        dispatch(generation, l -> l.onPlayerStateChanged(playWhenReady, s));
        scheduleSubtitles();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(long positionMs) {
        long target = Math.max(0, durationMs > 0 ? Math.min(positionMs, durationMs) : positionMs);
        if (!prepared) {
            pendingSeekMs = target;
            return;
        }
        mediaPlayer.seekTo((int) target);
        if (state == STATE_ENDED) {
            if (playWhenReady) mediaPlayer.start();
            setState(generation, STATE_READY);
        }
        dispatch(generation, EventListener::onPositionDiscontinuity);
        updateSubtitles();
    }

    @Override
    public long getCurrentPosition() {
        if (!prepared) return pendingSeekMs;
        if (state == STATE_ENDED && durationMs > 0) return durationMs;
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void stop() {
        releaseMediaPlayer();
        generation++;
        if (state != STATE_IDLE) setState(generation, STATE_IDLE);
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        generation++;
        released = true;
        listeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    public float getVolume() {
        return volume;
    }

    /** The surface the video is drawn on (given by SimpleExoPlayerView). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        // The holder is only handed to the MediaPlayer; unlike ExoPlayer, no
        // SurfaceHolder.Callback is added, so a surface created or destroyed later is not
        // followed.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(holder);
            } catch (RuntimeException ignored) {
                // the surface is gone; the video keeps playing without a picture
            }
        }
    }

    /** Where subtitle cues are shown (given by SimpleExoPlayerView). */
    public void setSubtitleOutput(SubtitleView view) {
        subtitleView = view;
        updateSubtitles();
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    private void releaseMediaPlayer() {
        mainHandler.removeCallbacks(subtitleTick);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (RuntimeException ignored) {
                // already released
            }
            mediaPlayer = null;
        }
        prepared = false;
        loading = false;
    }

    private void setState(int gen, int newState) {
        if (gen != generation || state == newState) return;
        state = newState;
        final boolean pwr = playWhenReady;
        dispatch(gen, l -> l.onPlayerStateChanged(pwr, newState));
        scheduleSubtitles();
    }

    private void fail(int gen, ExtractorMediaSource source, IOException e) {
        if (gen != generation) return;
        releaseMediaPlayer();
        if (source != null) source.reportLoadError(e);
        final ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e);
        dispatch(gen, l -> l.onPlayerError(error));
        setState(gen, STATE_IDLE);
    }

    private void dispatch(final int gen, final Consumer<EventListener> call) {
        mainHandler.post(() -> {
            if (released || gen != generation) return;
            for (EventListener l : listeners) call.accept(l);
        });
    }

    private void scheduleSubtitles() {
        mainHandler.removeCallbacks(subtitleTick);
        mainHandler.post(subtitleTick);
    }

    private void updateSubtitles() {
        if (subtitleView == null) return;
        long pos = getCurrentPosition();
        List<String> now = new ArrayList<>();
        for (Cue c : cues) {
            if (pos >= c.startMs && pos < c.endMs) now.add(c.text);
        }
        subtitleView.setCues(now);
    }

    private void loadSubtitles(final SingleSampleMediaSource source, final int gen) {
        new Thread(() -> {
            List<Cue> parsed;
            try (InputStream in = source.getDataSourceFactory().createDataSource().open(source.getUri())) {
                parsed = parseWebVtt(in);
            } catch (IOException e) {
                parsed = Collections.emptyList();
            }
            final List<Cue> result = parsed;
            mainHandler.post(() -> {
                if (released || gen != generation) return;
                cues = result;
                scheduleSubtitles();
            });
        }, "exo-subtitles").start();
    }

    /** WebVTT cues: a "start --> end" line (hh:mm:ss.mmm or mm:ss.mmm) and its text lines. */
    private static List<Cue> parseWebVtt(InputStream in) throws IOException {
        List<Cue> out = new ArrayList<>();
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = r.readLine()) != null) {
            int arrow = line.indexOf("-->");
            if (arrow < 0) continue;
            long start = vttTime(line.substring(0, arrow).trim());
            String rest = line.substring(arrow + 3).trim();
            int sp = rest.indexOf(' ');
            long end = vttTime(sp < 0 ? rest : rest.substring(0, sp));
            StringBuilder text = new StringBuilder();
            while ((line = r.readLine()) != null && !line.trim().isEmpty()) {
                if (text.length() > 0) text.append('\n');
                // Inline tags are stripped and cue settings after the end time are ignored, so
                // styling and positioning are lost; ExoPlayer's WebVTT decoder keeps them.
                text.append(line.replaceAll("<[^>]*>", ""));
            }
            if (start >= 0 && end > start) out.add(new Cue(start, end, text.toString()));
            if (line == null) break;
        }
        return out;
    }

    private static long vttTime(String t) {
        try {
            double seconds = 0;
            for (String part : t.replace(',', '.').split(":")) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
            return Math.round(seconds * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
