package com.example.baselibrary.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.util.UUID;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class VideoZipUtil {
    /**
     * Re-encodes the video at path to 400k bitrate, 20 fps, 640x480. When done, it posts the
     * output path as msg.obj with msg.what = what; on failure or cancel, an empty path.
     */
    public static void zipVideo(Context context, String path, Handler handler, int what) {

        // The output name is unique per call, so each call writes to its own file.
        String outputVideoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + "VIDEO_" + UUID.randomUUID().toString() + ".mp4";

        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(path);
        // -y lets ffmpeg overwrite an existing output without prompting.
        cmdList.append("-y");
        cmdList.append("-b:v");
        cmdList.append("400k");
        cmdList.append("-r");
        cmdList.append("20");
        cmdList.append("-s");
        cmdList.append("640x480");
        cmdList.append(outputVideoPath);

        String[] cmds = cmdList.build();

        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.obj = outputVideoPath;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                System.out.println("ffmpeg:" + progress);
            }

            @Override
            public void onCancel() {
                if (handler != null) handler.obtainMessage(what, "").sendToTarget();
            }

            @Override
            public void onError(String message) {
                if (handler != null) handler.obtainMessage(what, "").sendToTarget();
            }
        });
    }
}
