/*
 * Plays the video whose path arrives under the intent key videoPath, with a standard
 * MediaController. Any sound playing through SoundManager is stopped first, and the playback
 * position survives recreation through the saved-state key aa. Each resume reapplies the back
 * button's skin image and calls the AtyModule hook, and onPause calls its counterpart.
 */
package com.valnevex.platform.ui.arrang_custom_work;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.example.baselibrary.util.SoundManager;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;

public class MediaPlayerActivity extends BaseActivity {
    //初始化控件
    private VideoView videoPlay;
    private String TAG = "MediaPlayerActivity";
    private String videoPath;
    //返回按钮
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        // Stopping SoundManager playback keeps its audio from playing over the video.
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundWithCompletion();
        }

        videoPlay = findViewById(R.id.videoPlay);
        ivBack = findViewById(R.id.iv_back);
        //视频播放的路径设置
        videoPath = getIntent().getStringExtra("videoPath");
        System.out.println("swdwqibedaisdnasdas:"+videoPath);
        videoPlay.setVideoPath(videoPath);
        videoPlay.setMediaController(new MediaController(this));
        videoPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(TAG,"视频播放完毕..");
            }
        });

        videoPlay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int i, int j) {

                Log.d(TAG, "视频播放失败..");
                // Returning false leaves VideoView to run its own error handling.
                return false;
            }
        });
        // start() comes before seekTo; VideoView holds a pending seek until the player is
        // prepared, so a restored position takes effect once playback can begin.
        videoPlay.start();
        //加载指定位置
        if (savedInstanceState != null){
            int position = savedInstanceState.getInt("aa");
            videoPlay.seekTo(position);
        }

        ivBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //获取视频播放时间
        int position = videoPlay.getCurrentPosition();
        outState.putInt("aa",position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onChangeSkin();
        //代码记录入口
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //代码记录处理
        AtyModule.getinstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlay = null;
    }

    /**
     * Loads the back icon from the active skin map's common return image, also passing the default
     * selector to loadTailToIv; with no skin map, that default selector is set directly.
     */
    private void onChangeSkin(){
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if(skinMap == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
    }

    private void onResetSkin(){
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
