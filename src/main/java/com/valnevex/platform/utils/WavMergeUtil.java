/*
 * Each input is read whole into memory, its RIFF and WAVE tags are checked and its chunks are
 * walked. The first fmt body found across all inputs is kept, and every data body is appended to
 * one shared buffer. The output file is only opened after every input has passed, so a bad input
 * throws before any output is written. The written header is always the plain 44-byte form with a
 * 16-byte fmt chunk, so any extra fmt fields of the first input are dropped.
 */
package com.valnevex.platform.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Joins WAV recordings into one WAV file: the audio data of every input, in list order, under one
 * header that takes its format (channels, sample rate, bits) from the first input.
 */
public class WavMergeUtil {

    public static void mergeWav(List<File> inputs, File output) throws IOException {
        byte[] format = null;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (File input : inputs) {
            byte[] wav = readAll(input);
            // Twelve bytes is the least that holds both tags, at offsets 0 and 8.
            if (wav.length < 12 || !"RIFF".equals(new String(wav, 0, 4, "US-ASCII"))
                    || !"WAVE".equals(new String(wav, 8, 4, "US-ASCII"))) {
                throw new IOException("Not a WAV file: " + input);
            }
            // Walks the chunks after the 12-byte RIFF header; each chunk is an id, a little-endian
            // length and a body padded to an even size.
            int pos = 12;
            boolean hasData = false;
            while (pos + 8 <= wav.length) {
                String id = new String(wav, pos, 4, "US-ASCII");
                int size = readInt(wav, pos + 4);
                int start = pos + 8;
                // A stored length with its top bit set reads as negative and ends the walk for
                // this file.
                if (size < 0) {
                    break;
                }
                // A chunk that claims more than the file holds is cut to what remains: a size of
                // 100 with 40 bytes left copies 40.
                int length = Math.max(0, Math.min(size, wav.length - start));
                if ("fmt ".equals(id) && format == null) {
                    format = new byte[16];
                    System.arraycopy(wav, start, format, 0, Math.min(16, length));
                } else if ("data".equals(id)) {
                    pcm.write(wav, start, length);
                    hasData = true;
                }
                // Odd sizes carry one pad byte, so a size of 5 moves pos by 8 + 5 + 1 = 14.
                pos = start + size + (size & 1);
            }
            // Since format is shared across inputs, a later input needs only a data chunk, and its
            // own fmt chunk is ignored.
            if (format == null || !hasData) {
                throw new IOException("WAV file without fmt or data chunk: " + input);
            }
        }
        // Reached only with an empty list, because an input without a usable fmt chunk would
        // already have thrown above.
        if (format == null) {
            throw new IOException("No WAV files to merge");
        }
        byte[] data = pcm.toByteArray();
        try (OutputStream out = new FileOutputStream(output)) {
            out.write("RIFF".getBytes("US-ASCII"));
            // The RIFF size counts everything after its first 8 bytes: 4 for WAVE, 24 for the fmt
            // chunk and 8 for the data header make 36, plus the samples.
            writeInt(out, 36 + data.length);
            out.write("WAVE".getBytes("US-ASCII"));
            out.write("fmt ".getBytes("US-ASCII"));
            writeInt(out, 16);
            out.write(format);
            out.write("data".getBytes("US-ASCII"));
            writeInt(out, data.length);
            out.write(data);
        }
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toByteArray();
        }
    }

    private static int readInt(byte[] b, int offset) {
        return (b[offset] & 0xff) | (b[offset + 1] & 0xff) << 8 | (b[offset + 2] & 0xff) << 16 | (b[offset + 3] & 0xff) << 24;
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write(value >> 8 & 0xff);
        out.write(value >> 16 & 0xff);
        out.write(value >> 24 & 0xff);
    }
}
