/*
 * Builds FFmpeg arguments for several edits: mixing delayed audio clips, laying audio over video,
 * raising volume, trimming, stripping audio, compressing video and concatenating files. Most
 * methods append tokens one by one to an RxFFmpegCommandList and return its built array. mixAudio
 * returns one formatted string, and m4aCompress splits a formatted string on spaces. The class
 * holds no state and does not run the commands.
 */
package com.valnevex.platform.utils.dubbing;

import com.valnevex.platform.utils.LogUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class FfmpegUtil {


//    -y 是要覆盖
    public static String[] getmixAudiocommandLine(LinkedHashMap<String, Integer> audioMap,String outFilePath) {

        // Every map key becomes an input. Because no other input comes first, the k-th entry is
        // FFmpeg stream k-1, and LinkedHashMap keeps that order.
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-y");
        int index = 0;
        String filterString="";
        for (Map.Entry<String, Integer> entry : audioMap.entrySet()) {
            index++;
            String path = entry.getKey();
            cmdList.append("-i");
            cmdList.append(path);
            int delayMs = entry.getValue();
            // For three entries, the first two add "[1]adelay=d1|d1[1_]; " and
            // "[2]adelay=d2|d2[2_]; ". The third adds "[0][1_][2_]amix=3", so stream 0 enters the
            // mix undelayed.
            if(index==audioMap.entrySet().size()){
                for (int i = 0; i < audioMap.entrySet().size(); i++) {
                    if(i == 0) {
                        filterString+="["+0+"]";
                    }else if(i == audioMap.entrySet().size()-1){
                        filterString+="["+i+"_]"+"amix="+ audioMap.entrySet().size();
                    }else {
                        filterString+="["+i+"_]";
                    }
                }
            }else {

                // The delay is given for both channels and applies to stream [index], which is the
                // next entry's file because streams count from 0.
                filterString+="["+index+"]"+"adelay="+delayMs+"|"+delayMs+"[" +index + "_]; ";
            }
        }
        cmdList.append("-filter_complex");
        cmdList.append(filterString);
        cmdList.append(outFilePath);
        return cmdList.build();
    }
        // 将视频与音频混合的命令行
        public static String mixAudio(String videoPath, String audioPath, String outputPath) {
                    // Returns a single space-separated string rather than an array. The video is
                    // copied without re-encoding, and duration=first makes the mix as long as the
                    // first input.
                    String cmdLine = String.format("-y -i %s -i %s -vcodec copy -filter_complex amix=inputs=2:duration=first -strict -2 %s", videoPath, audioPath, outputPath);
                    return cmdLine;
                }

                // 将wav音频强制增益
                public static String[] addVoiceToWav(String videoPath){
                RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
                cmdList.append("-i");
                cmdList.append(videoPath);
                cmdList.append("-vcodec");
                cmdList.append("copy");
                cmdList.append("-af");
                // volume=2 doubles the audio amplitude, while -vcodec copy passes the video
                // through unchanged.
                cmdList.append("volume=2");
                cmdList.append(videoPath);
                return cmdList.build();
                }

                //遍历集合的命令行
                    public static String[] mix(String videoPath, LinkedHashMap<String, String> audioMap, String outputPath) {
                    RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
                    /*首先-i后面应该紧跟本机存储的音频文件，这就是基本视频或者音频，其他对该文件所作的编辑或剪切都是在该音频文件的基础上进行的，
                    因此在新建命令行时应该以当前视频为基础，最终切割完得到的文件也默认是和当前视频同质量和比特率的。*/
                    cmdList.append("-i");
                    // The video is stream 0, so the map entries become streams 1..n, matching the
                    // [index] labels built below.
                    cmdList.append(videoPath);
                    StringBuffer sb = new StringBuffer("");
                    StringBuffer tag = new StringBuffer("");
                    String time = "";//ms(毫秒)
                    int index = 0;
                    for (Map.Entry<String, String> entry : audioMap.entrySet()) {
                    index++;
                    String path = entry.getKey();
                    cmdList.append("-i");
                    cmdList.append(path);
                    // The value is a millisecond string inserted into the filter as given.
                    time = entry.getValue();

                    // 延迟多少毫秒，那就是将当前片段向右移动多少毫秒。
                    //所有被移动的音频片段通过 aud 标签存储，供 amix 使用。
                    sb.append("[" + index + "]").append("adelay="+time+"|"+time).append("[aud" + index + "];");
                    tag.append("[aud" + index + "]");
                    }
                    // The amix count is n+1, one more than the number of [aud] labels.
                    tag.append("amix=" + (audioMap.entrySet().size()+1));

                    cmdList.append("-filter_complex");

                    // For example, entries with "500" and "1200" give
                    // "[1]adelay=500|500[aud1];[2]adelay=1200|1200[aud2];[aud1][aud2]amix=3".
                    cmdList.append(sb.append(tag).toString());

                    // The video stream is copied without re-encoding.
                    cmdList.append("-c:v");
                    cmdList.append("copy");
                    cmdList.append(outputPath);
                    return cmdList.build();
                }

                //裁剪音频
                /*
    -c:v libx264  会指定视频编码器为 libx264
    -c:a aac  会指定音频编码器为 aac   //音频编码器
    -strict experimental -表示允许使用实验性的编码器
     -b:a 98k 指定音频码率为 98k
     -ss 起始时间   //指定了原视频的开始剪辑的时间
     –to 结束时间 //指定了原视频剪辑结束的时间
     */
    public static String[] cutAudio(String inputPath,String startTime, String endTime,String outputPath) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        // Placed before -i, -ss and -to act as input options that seek in the source. The times
        // are passed through exactly as given.
        cmdList.append("-ss");
        cmdList.append(startTime);
        cmdList.append("-to");
        cmdList.append(endTime);
        cmdList.append("-i");
        cmdList.append(inputPath);
        // Both streams are re-encoded, video with libx264 and audio with AAC at 98k.
        cmdList.append("-c:v");
        cmdList.append("libx264");
        cmdList.append("-c:a");
        cmdList.append("aac");
        cmdList.append("-strict");
        cmdList.append("experimental");
        cmdList.append("-b:a");
        cmdList.append("98k");
        cmdList.append(outputPath);
        return cmdList.build();
    }
    //删除音频(只保留视频)
    public static String[] deleteAudio(String inputPath,String outputPath) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(inputPath);
        cmdList.append("-an");
        cmdList.append(outputPath);
        return cmdList.build();
    }

    //视频压缩
    //-b:v 400k  指定视频的平均比特率为400k
    //-r 20  -r 表示指定帧率为 20
    //-s 640x480  -s 指定分辨率
    public static String[] videoCompress(String inputPath,String outputPath) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(inputPath);
        // Lets FFmpeg overwrite an existing output file.
        cmdList.append("-y");
        cmdList.append("-b:v");
        cmdList.append("400k");
        cmdList.append("-r");
        cmdList.append("20");
        cmdList.append("-s");
        // The output is scaled to exactly 640x480, whatever the source size.
        cmdList.append("640x480");
        cmdList.append(outputPath);
        return cmdList.build();
    }

    public static String[] m4aCompress(List<String> inputPathList,String outputPath){
        String[] str=new String[inputPathList.size()];
        for (int i = 0; i <inputPathList.size() ; i++) {
            str[i]=inputPathList.get(i);
            LogUtils.e("ffmpeg:"+str[i]);
        }

        // For example, ["a.m4a", "b.m4a"] becomes "a.m4a|b.m4a", forming the concat input
        // "concat:a.m4a|b.m4a".
        String commands = StringUtils.join(str,"|");
        LogUtils.e("ffmpeg:"+commands);
        // -acodec copy joins the audio without re-encoding it.
        String cmd = String.format("ffmpeg -y -i \"concat:%s\" -acodec copy %s",commands,outputPath);

        LogUtils.e("ffmpeg:"+cmd);
        // Splitting on single spaces keeps "ffmpeg" as the first element and leaves the double
        // quotes inside the concat element.
        return cmd.split(" ");
    }

}
