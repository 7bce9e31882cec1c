/* Stand-in for the 17kouyu speech-scoring SDK (com.stkouyu, not served by any registry): the scoring
 * of one recording against its reference text, from what plain Java can measure in the signal.
 * The recording is cut into 20 ms frames; frames well above the noise floor count as voice.
 * - integrity: voiced time against the time the reference words need (0.18 s + 0.06 s a letter),
 * - fluency: share of voice between the first and last voiced frame, less when far too slow,
 * - pronunciation: clarity (voice-to-noise ratio) and level (too quiet or clipping costs points),
 * - overall: how well (pronunciation for a word; 0.75 pronunciation + 0.25 fluency for a sentence)
 *   times how much of the text was spoken (integrity);
 * each reference word is given its share of the time from the first voiced frame (stretched when the
 * speaker is slower than expected) and scores how well times the share of voice in it.
 * Warnings name the problem found ("no valid audio detected", "audio volume too low",
 * "audio volume too high", "audio is noisy", "speech is not complete"). */
package com.stkouyu;

import com.stkouyu.setting.RecordSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class Scorer {
    /** Chunk intensity (see SkEgnManager.intensity) from which a chunk counts as voice: -42 dBFS. */
    static final int VOICE_INTENSITY = 30;
    /** The same level as a frame RMS. */
    private static final double VOICE_RMS = 32768 * Math.pow(10, -42 / 20.0);

    private Scorer() {
    }

    static String score(short[] s, int rate, RecordSetting rs, File file) throws JSONException {
        int frame = rate / 50;
        int n = s.length / frame;
        double[] rms = new double[n];
        int clipped = 0;
        for (int f = 0; f < n; f++) {
            double sum = 0;
            for (int i = f * frame; i < (f + 1) * frame; i++) {
                sum += (double) s[i] * s[i];
                if (s[i] >= 32000 || s[i] <= -32000) clipped++;
            }
            rms[f] = Math.sqrt(sum / frame);
        }
        double[] sorted = rms.clone();
        Arrays.sort(sorted);
        double p10 = n > 0 ? sorted[n / 10] : 0;
        double p90 = n > 0 ? sorted[(n * 9) / 10] : 0;
        double threshold = Math.max(VOICE_RMS, Math.min(p10 * 2.5, p90 * 0.5));

        boolean[] voiced = new boolean[n];
        int first = -1, last = -1, voicedCount = 0, quietCount = 0;
        double voicedSum = 0, quietSum = 0;
        for (int f = 0; f < n; f++) {
            voiced[f] = rms[f] > threshold;
            if (voiced[f]) {
                if (first < 0) first = f;
                last = f;
                voicedCount++;
                voicedSum += rms[f];
            } else {
                quietCount++;
                quietSum += rms[f];
            }
        }

        List<String> words = words(rs.getRefText());
        double[] need = new double[words.size()];
        double expected = 0;
        for (int i = 0; i < need.length; i++) {
            need[i] = 0.18 + 0.06 * words.get(i).length();
            expected += need[i];
        }
        expected = Math.max(expected, 0.3);
        boolean word = rs.getCoreType() != null && rs.getCoreType().startsWith("word");

        JSONArray warning = new JSONArray();
        int pron = 0, fluency = 0, integrity = 0, overall = 0;
        double quality = 0;
        if (voicedCount == 0) {
            warning.put(warn(1001, "no valid audio detected"));
        } else {
            double voicedSec = voicedCount * 0.02;
            double ratio = voicedSec / expected;
            integrity = (int) Math.round(100 * Math.min(1, ratio));
            double flu = (double) voicedCount / (last - first + 1);
            if (ratio > 2) flu = flu * 2 / ratio;
            fluency = (int) Math.round(100 * flu);

            double meanVoice = voicedSum / voicedCount;
            double noise = quietCount > 0 ? Math.max(quietSum / quietCount, 1) : 1;
            double snrDb = 20 * Math.log10(meanVoice / noise);
            double clarity = clamp((snrDb - 6) / 24, 0, 1);
            double levelDb = 20 * Math.log10(meanVoice / 32768.0);
            double clipShare = (double) clipped / s.length;
            double level = 1;
            if (levelDb < -35) {
                level = clamp(1 - (-35 - levelDb) / 20, 0.3, 1);
                warning.put(warn(1002, "audio volume too low"));
            }
            if (clipShare > 0.01) {
                level *= 0.7;
                warning.put(warn(1003, "audio volume too high"));
            }
            if (noise > VOICE_RMS * 0.5 && snrDb < 12) {
                warning.put(warn(1004, "audio is noisy"));
            }
            if (integrity < 60) {
                warning.put(warn(1005, "speech is not complete"));
            }
            pron = (int) Math.round(100 * clarity * level);
            quality = word ? pron : 0.75 * pron + 0.25 * fluency;
            overall = (int) Math.round(quality * integrity / 100);
        }

        JSONArray details = new JSONArray();
        double at = Math.max(first, 0);
        double span = voicedCount == 0 ? 0 : Math.max(last - first + 1, expected / 0.02);
        double needSum = 0;
        for (double d : need) needSum += d;
        for (int i = 0; i < words.size(); i++) {
            double len = needSum > 0 ? span * need[i] / needSum : 0;
            int from = (int) Math.floor(at), to = (int) Math.ceil(at + len);
            int v = 0;
            for (int f = from; f < Math.min(to, n); f++) if (voiced[f]) v++;
            double share = to > from ? (double) v / (to - from) : 0;
            details.put(new JSONObject()
                    .put("word", words.get(i))
                    .put("start", from * 20)
                    .put("end", to * 20)
                    .put("overall", (int) Math.round(quality * share)));
            at += len;
        }

        JSONObject result = new JSONObject()
                .put("overall", overall)
                .put("pronunciation", pron)
                .put("fluency", fluency)
                .put("integrity", integrity)
                .put("duration", String.format(Locale.US, "%.2f", (double) s.length / rate))
                .put("words", details)
                .put("warning", warning);
        JSONObject out = new JSONObject()
                .put("tokenId", UUID.randomUUID().toString())
                .put("result", result);
        if (rs.isNeedAttachAudioUrlInResult()) {
            out.put("audioUrl", file.toURI().toString());
        }
        if (rs.isNeedRequestParamsInResult()) {
            out.put("params", new JSONObject().put("request", new JSONObject()
                    .put("coreType", rs.getCoreType())
                    .put("refText", rs.getRefText())));
        }
        return out.toString();
    }

    private static JSONObject warn(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message);
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) return out;
        for (String w : text.split("[^\\p{L}\\p{N}']+")) {
            if (!w.isEmpty()) out.add(w);
        }
        return out;
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
