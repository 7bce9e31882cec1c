/*
 * Plays one video, whose path comes from the launching intent's "videoPath" extra, in a VideoView
 * with the stock playback controls, and closes when the back icon is tapped. onCreate sets up the
 * view and starts playback. onSaveInstanceState stores the current position under "aa", and the
 * next onCreate reads it back and seeks there, so playback resumes after the activity is
 * recreated, for example after rotation.
 */
package com.example.baselibrary;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class QueMediaPlayerActivity extends AppCompatActivity {

    private String TAG = "MediaPlayerActivity";
    private VideoView videoPlay;
    private String videoPath;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_que_media_player);

        videoPlay = findViewById(R.id.videoPlay);
        ivBack = findViewById(R.id.iv_back);
        videoPath = getIntent().getStringExtra("videoPath");
        videoPlay.setVideoPath(videoPath);
        //MediaController 用于控制视频的播放的view
        videoPlay.setMediaController(new MediaController(this));
        //视频准备完成之后回调的方法
        videoPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.d(TAG,"视频播放完毕..");
            }
        });
        //播放失败之后的回调方法
        videoPlay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                Log.d(TAG,"视频播放失败..");
                // Returning false reports the error as unhandled, so the view's own error handling
                // still runs.
                return false;
            }
        });
        //开始播放
        videoPlay.start();
        //恢复保存的播放进度
        if (savedInstanceState != null){
            // The key must match the one written in onSaveInstanceState; a missing key reads as 0,
            // which is the start of the video.
            int position = savedInstanceState.getInt("aa");
            //设置播放进度
            videoPlay.seekTo(position);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    //保存activity状态时调用
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存当前的播放进度
        outState.putInt("aa",videoPlay.getCurrentPosition());
    }
}
