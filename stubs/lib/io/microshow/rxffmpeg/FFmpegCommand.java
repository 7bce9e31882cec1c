/* Stand-in for the RxFFmpeg library (io.microshow.rxffmpeg, not served by any registry): one ffmpeg
 * command line, carried out in plain Java as far as that goes.
 * - Options read: -i (also "concat:a|b"), -ss/-to/-t (before an -i they cut that input, after the
 *   last -i they cut the output), -filter_complex with "[n]adelay=ms|ms" and "amix=N" /
 *   "amix=inputs=N:duration=first|longest|shortest", -af/-filter:a "volume=x" (or "xdB"), -y; the
 *   last argument is the output. Codec, bitrate, rate and size options can't be applied and are
 *   skipped.
 * - PCM WAV inputs (8/16-bit) are decoded: cut, delayed, mixed (summed and divided by the number of
 *   inputs, as amix does), converted to the first input's rate and channels, gained, and written as a
 *   16-bit WAV whatever the output's extension.
 * - Other files (mp4, m4a, mp3) can't be decoded here: a single one is copied to the output unchanged
 *   (a cut, gain or re-encode of it is not applied); "concat:" joins their bytes as ffmpeg's concat
 *   protocol does; mixing one is an error. */
package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FFmpegCommand {
    interface ProgressSink {
        void report(int progress, long progressTimeUs);
    }

    private static final String TAG = "RxFFmpeg";
    private static final Pattern ADELAY = Pattern.compile("\\[(\\d+)]\\s*adelay=([0-9.]+)");
    private static final Pattern AMIX = Pattern.compile("amix=(?:inputs=)?(\\d+)(?::duration=(\\w+))?");

    private final String[] args;
    private final boolean debug;
    private volatile boolean cancelled;

    FFmpegCommand(String[] args, boolean debug) {
        this.args = args;
        this.debug = debug;
    }

    void cancel() {
        cancelled = true;
    }

    /** A decoded input: interleaved 16-bit samples. */
    private static final class Pcm {
        final int rate;
        final int channels;
        final short[] data;

        Pcm(int rate, int channels, short[] data) {
            this.rate = rate;
            this.channels = channels;
            this.data = data;
        }

        int frames() {
            return data.length / channels;
        }

        long durationUs() {
            return frames() * 1_000_000L / rate;
        }
    }

    private static final class Input {
        final String path;
        final Double ss, to, t;
        List<File> files = new ArrayList<>();
        Pcm pcm;

        Input(String path, Double ss, Double to, Double t) {
            this.path = path;
            this.ss = ss;
            this.to = to;
            this.t = t;
        }
    }

    void run(ProgressSink progress) throws IOException {
        List<Input> inputs = new ArrayList<>();
        String output = null, filter = null, audioFilter = null;
        Double ss = null, to = null, t = null;
        int i = args.length > 0 && "ffmpeg".equals(args[0]) ? 1 : 0;
        for (; i < args.length; i++) {
            String a = args[i];
            if (i == args.length - 1 && !a.startsWith("-")) {
                output = unquote(a);
                break;
            }
            switch (a) {
                // -n, -an, -vn and -sn are passed over like -y, so an existing output is
                // overwritten even with -n, where ffmpeg stops, and a copied file keeps every
                // stream, where ffmpeg drops the audio, video or subtitles.
                case "-y": case "-n": case "-an": case "-vn": case "-sn":
                    break;
                case "-i":
                    inputs.add(new Input(unquote(value(++i)), ss, to, t));
                    ss = to = t = null;
                    break;
                case "-ss": ss = seconds(value(++i)); break;
                case "-to": to = seconds(value(++i)); break;
                case "-t": t = seconds(value(++i)); break;
                case "-filter_complex": filter = value(++i); break;
                case "-af": case "-filter:a": audioFilter = value(++i); break;
                default:
                    if (a.startsWith("-") && i + 1 < args.length - 1) {
                        log("option " + a + " " + args[i + 1] + " can't be applied here, skipped");
                        i++;
                    } else {
                        throw new IOException("unexpected argument '" + a + "'");
                    }
            }
        }
        if (inputs.isEmpty() || output == null) {
            throw new IOException("a command needs at least one -i input and an output");
        }
        File out = new File(output);

        for (int k = 0; k < inputs.size(); k++) {
            load(inputs.get(k));
            checkCancelled();
            progress.report(50 * (k + 1) / inputs.size(), 0);
        }

        // Any -filter_complex without amix, or amix over a single input, is ignored here and only
        // the first input is processed, whereas ffmpeg would run the whole filter graph.
        boolean mix = filter != null && AMIX.matcher(filter).find() && inputs.size() > 1;
        Pcm result;
        if (!mix) {
            Input in = inputs.get(0);
            if (in.pcm == null) {
                if (in.ss != null || in.to != null || in.t != null || ss != null || to != null || t != null || audioFilter != null) {
                    log(in.path + " is not WAV audio: cut/filter not applied, copied as it is");
                }
                copy(in.files, out);
                progress.report(100, 0);
                return;
            }
            result = cut(in.pcm, in.ss, in.to, in.t);
        } else {
            for (Input in : inputs) {
                if (in.pcm == null) {
                    throw new IOException("cannot decode " + in.path + ": only WAV audio can be mixed here");
                }
            }
            result = mix(inputs, filter);
        }
        checkCancelled();
        progress.report(80, result.durationUs());
        if (audioFilter != null) {
            result = volume(result, audioFilter);
        }
        result = cut(result, ss, to, t);
        checkCancelled();
        writeWav(result, out);
        progress.report(100, result.durationUs());
    }

    private String value(int i) throws IOException {
        if (i >= args.length) throw new IOException("option '" + args[i - 1] + "' needs a value");
        return args[i];
    }

    private void checkCancelled() {
        if (cancelled) throw new CancellationException("cancelled");
    }

    private void log(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    private static String unquote(String s) {
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) return s.substring(1, s.length() - 1);
        return s;
    }

    /** "12.5", "01:02.5" (mm:ss) or "01:02:03.250" (hh:mm:ss); a comma works as decimal point. */
    static double seconds(String v) throws IOException {
        // Unit suffixes such as "500ms" or "2s", which ffmpeg's time syntax accepts, fail here as
        // a bad time.
        try {
            double total = 0;
            for (String part : v.replace(',', '.').split(":")) {
                total = total * 60 + Double.parseDouble(part);
            }
            return total;
        } catch (NumberFormatException e) {
            throw new IOException("bad time '" + v + "'");
        }
    }

    private void load(Input in) throws IOException {
        List<String> paths = new ArrayList<>();
        if (in.path.startsWith("concat:")) {
            for (String p : in.path.substring("concat:".length()).split("\\|")) {
                if (!p.isEmpty()) paths.add(p);
            }
        } else {
            paths.add(in.path);
        }
        if (paths.isEmpty()) throw new IOException("no input files in '" + in.path + "'");
        List<Pcm> parts = new ArrayList<>();
        for (String p : paths) {
            File f = new File(p);
            if (!f.isFile()) throw new FileNotFoundException(p + ": No such file or directory");
            in.files.add(f);
            Pcm pcm = readWav(f);
            if (pcm != null) parts.add(pcm);
        }
        if (parts.size() == paths.size()) {
            Pcm first = parts.get(0);
            int total = 0;
            List<Pcm> same = new ArrayList<>();
            for (Pcm p : parts) {
                Pcm c = convert(p, first.rate, first.channels);
                same.add(c);
                total += c.data.length;
            }
            short[] all = new short[total];
            int at = 0;
            for (Pcm p : same) {
                System.arraycopy(p.data, 0, all, at, p.data.length);
                at += p.data.length;
            }
            in.pcm = new Pcm(first.rate, first.channels, all);
        } else if (!parts.isEmpty()) {
            log(in.path + ": WAV and other files joined byte for byte");
        }
    }

    /** A PCM WAV file as samples, or null when the file is not one. */
    private static Pcm readWav(File f) throws IOException {
        byte[] b = Files.readAllBytes(f.toPath());
        if (b.length < 12 || !"RIFF".equals(new String(b, 0, 4, "US-ASCII"))
                || !"WAVE".equals(new String(b, 8, 4, "US-ASCII"))) {
            return null;
        }
        ByteBuffer buf = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        int pos = 12, format = -1, channels = 0, rate = 0, bits = 0;
        while (pos + 8 <= b.length) {
            String id = new String(b, pos, 4, "US-ASCII");
            int size = buf.getInt(pos + 4);
            int body = pos + 8;
            if (size < 0) return null;
            if ("fmt ".equals(id) && size >= 16) {
                format = buf.getShort(body) & 0xffff;
                channels = buf.getShort(body + 2);
                rate = buf.getInt(body + 4);
                bits = buf.getShort(body + 14);
            } else if ("data".equals(id)) {
                // WAV with 24- or 32-bit or float samples counts as not WAV here, so it is copied
                // unchanged or refused for mixing, whereas ffmpeg decodes it.
                if ((format != 1 && format != 0xfffe) || channels <= 0 || rate <= 0 || (bits != 8 && bits != 16)) {
                    return null;
                }
                int len = Math.min(size, b.length - body);
                short[] data;
                if (bits == 16) {
                    data = new short[len / 2];
                    for (int k = 0; k < data.length; k++) data[k] = buf.getShort(body + 2 * k);
                } else {
                    data = new short[len];
                    for (int k = 0; k < len; k++) data[k] = (short) (((b[body + k] & 0xff) - 128) << 8);
                }
                int frames = data.length / channels;
                if (frames * channels != data.length) {
                    short[] whole = new short[frames * channels];
                    System.arraycopy(data, 0, whole, 0, whole.length);
                    data = whole;
                }
                return new Pcm(rate, channels, data);
            }
            pos = body + size + (size & 1);
        }
        return null;
    }

    private static Pcm cut(Pcm p, Double ss, Double to, Double t) {
        if (ss == null && to == null && t == null) return p;
        int frames = p.frames();
        int from = ss == null ? 0 : (int) Math.min(frames, Math.max(0, Math.round(ss * p.rate)));
        int end = frames;
        if (t != null) end = (int) Math.min(frames, from + Math.round(t * p.rate));
        else if (to != null) end = (int) Math.min(frames, Math.round(to * p.rate));
        end = Math.max(end, from);
        short[] d = new short[(end - from) * p.channels];
        System.arraycopy(p.data, from * p.channels, d, 0, d.length);
        return new Pcm(p.rate, p.channels, d);
    }

    /** Linear resampling and channel mapping to the given rate and channel count. */
    private static Pcm convert(Pcm p, int rate, int channels) {
        if (p.rate == rate && p.channels == channels) return p;
        int inFrames = p.frames();
        int outFrames = (int) ((long) inFrames * rate / p.rate);
        short[] d = new short[outFrames * channels];
        for (int f = 0; f < outFrames; f++) {
            double src = (double) f * p.rate / rate;
            int a = (int) src;
            int b = Math.min(a + 1, inFrames - 1);
            double w = src - a;
            for (int c = 0; c < channels; c++) {
                double va, vb;
                if (channels == 1 && p.channels > 1) {
                    va = 0;
                    vb = 0;
                    for (int k = 0; k < p.channels; k++) {
                        va += p.data[a * p.channels + k];
                        vb += p.data[b * p.channels + k];
                    }
                    va /= p.channels;
                    vb /= p.channels;
                } else {
                    // Going from several channels to fewer, but more than one, keeps only the
                    // first source channels, whereas ffmpeg's rematrixing mixes the dropped ones
                    // in.
                    int sc = c % p.channels;
                    va = p.data[a * p.channels + sc];
                    vb = p.data[b * p.channels + sc];
                }
                // Plain linear interpolation between two neighbouring frames, unlike ffmpeg's
                // filtering resampler.
                d[f * channels + c] = (short) Math.round(va + (vb - va) * w);
            }
        }
        return new Pcm(rate, channels, d);
    }

    private Pcm mix(List<Input> inputs, String filter) throws IOException {
        Matcher m = AMIX.matcher(filter);
        m.find();
        int n = Math.min(Integer.parseInt(m.group(1)), inputs.size());
        String duration = m.group(2) == null ? "longest" : m.group(2);
        if (n < 1) throw new IOException("amix needs at least one input");
        Map<Integer, Double> delays = new HashMap<>();
        Matcher d = ADELAY.matcher(filter);
        while (d.find()) delays.put(Integer.parseInt(d.group(1)), Double.parseDouble(d.group(2)));

        Pcm first = inputs.get(0).pcm;
        int rate = first.rate, channels = first.channels;
        List<short[]> tracks = new ArrayList<>();
        int longest = 0, shortest = Integer.MAX_VALUE;
        for (int k = 0; k < n; k++) {
            Input in = inputs.get(k);
            Pcm p = convert(cut(in.pcm, in.ss, in.to, in.t), rate, channels);
            // Only the first value of "[k]adelay=a|b" is taken, and it delays every channel of
            // input k, whereas ffmpeg's adelay gives each channel its own value and leaves
            // channels without one undelayed.
            int pad = (int) Math.round(delays.getOrDefault(k, 0.0) * rate / 1000.0) * channels;
            short[] track = new short[pad + p.data.length];
            System.arraycopy(p.data, 0, track, pad, p.data.length);
            tracks.add(track);
            longest = Math.max(longest, track.length);
            shortest = Math.min(shortest, track.length);
        }
        int len = "first".equals(duration) ? tracks.get(0).length : "shortest".equals(duration) ? shortest : longest;
        short[] out = new short[len];
        for (int s = 0; s < len; s++) {
            if ((s & 0xffff) == 0) checkCancelled();
            int sum = 0;
            for (short[] track : tracks) {
                if (s < track.length) sum += track[s];
            }
            // The sum is divided by n for the whole length, even after shorter tracks end, whereas
            // ffmpeg's amix raises the remaining inputs over its dropout_transition; other amix
            // options such as weights are not read.
            out[s] = clip(sum / (double) n);
        }
        return new Pcm(rate, channels, out);
    }

    private static Pcm volume(Pcm p, String filter) throws IOException {
        Matcher m = Pattern.compile("volume=([-0-9.]+)(dB)?").matcher(filter);
        if (!m.find()) throw new IOException("unsupported audio filter '" + filter + "'");
        double factor = Double.parseDouble(m.group(1));
        if (m.group(2) != null) factor = Math.pow(10, factor / 20);
        short[] d = new short[p.data.length];
        for (int k = 0; k < d.length; k++) d[k] = clip(p.data[k] * factor);
        return new Pcm(p.rate, p.channels, d);
    }

    private static short clip(double v) {
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
    }

    private static void writeWav(Pcm p, File out) throws IOException {
        // The header and samples go to a ".part" file beside the output, which is renamed over it
        // only when complete, whereas ffmpeg writes the output file directly.
        File tmp = tempBeside(out);
        try (RandomAccessFile f = new RandomAccessFile(tmp, "rw")) {
            f.setLength(0);
            int bytes = p.data.length * 2;
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes("US-ASCII")).putInt(36 + bytes).put("WAVEfmt ".getBytes("US-ASCII"))
                    .putInt(16).putShort((short) 1).putShort((short) p.channels).putInt(p.rate)
                    .putInt(p.rate * p.channels * 2).putShort((short) (p.channels * 2)).putShort((short) 16)
                    .put("data".getBytes("US-ASCII")).putInt(bytes);
            f.write(h.array());
            ByteBuffer body = ByteBuffer.allocate(bytes).order(ByteOrder.LITTLE_ENDIAN);
            for (short s : p.data) body.putShort(s);
            f.write(body.array());
        }
        replace(tmp, out);
    }

    private void copy(List<File> files, File out) throws IOException {
        if (files.size() == 1 && files.get(0).getCanonicalFile().equals(out.getCanonicalFile())) return;
        File tmp = tempBeside(out);
        byte[] buf = new byte[64 * 1024];
        try (OutputStream os = new FileOutputStream(tmp)) {
            for (File f : files) {
                try (InputStream is = new FileInputStream(f)) {
                    int n;
                    while ((n = is.read(buf)) > 0) {
                        checkCancelled();
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (CancellationException e) {
            tmp.delete();
            throw e;
        }
        replace(tmp, out);
    }

    private static File tempBeside(File out) throws IOException {
        File dir = out.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        return new File(dir, out.getName() + ".part");
    }

    private static void replace(File tmp, File out) throws IOException {
        if (out.exists() && !out.delete()) throw new IOException("cannot overwrite " + out);
        if (!tmp.renameTo(out)) throw new IOException("cannot write " + out);
    }
}
