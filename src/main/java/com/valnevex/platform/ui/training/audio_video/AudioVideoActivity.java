/*
 * Drives an audio and video training page: it shows a list fragment, asks the injected presenter
 * for media lists and watch-progress uploads, and plays audio items itself through one
 * MediaPlayer. A list request shows a loading dialog, goes to the presenter, and comes back
 * through onsetVideoList, which passes a successful result to the list fragment. Audio playback
 * goes through playAudio, and then the prepared callback starts the sound and may upload progress.
 * The reply to that upload arrives in uploadedWatchProcess, which marks the item in the fragment.
 * Video items instead open a show fragment through enterVideo, and that fragment later pulls the
 * stored address, title and id through onRequestVideoBean. The player exists from onCreate until
 * onDestroy releases it.
 */
package com.valnevex.platform.ui.training.audio_video;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.MediaWarehouseListJson;
import com.valnevex.platform.bean.StatusBean;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.big_tv.VideoRecordQueue;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class AudioVideoActivity extends BaseActivity implements AudioVideoContract.View{

    /**
     * Set by the Dagger component built in onCreate, so it is null until that inject call returns.
     */
    @Inject
    AudioVideoPresenter mAudioVideoPresenter;  ///关联Presenter

    ProgressDialog mProgressDialog = null;     //加载进度条
    AudioVideoListFragment mAudioVideoListFragment;   //视频列表的fragment
    AudioVideoShowFragment mAudioVideoShowFragment;   //视频放大的fragment
    //播放完成后是否重复播放当前音频
    public static boolean DEFAULT_PLAY_SEQUENCE;
    //选择播放类型
    public static String DEFAULT_DISPLAY_TYPE;
    /**
     * Id shared by video entry, the prepared audio item and the upload reply: uploadedWatchProcess
     * marks whichever id this holds when the reply arrives.
     */
    private int mMeidaId;
    private MediaPlayer mPlayer;
    /**
     * Index of the playing audio item in the list given to playAudio; the completion listener
     * moves it forward.
     */
    private int mPosition;
    /**
     * Last list response whose status was Success and that reached an added list fragment.
     */
    private MediaWarehouseListJson mVideoListBeans;
    private String mAudioRes;
    private String mTitle;
    private String mRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_video);
        //初始化部分参数
        DEFAULT_DISPLAY_TYPE = "Audio";
        DEFAULT_PLAY_SEQUENCE = false;
        //获取presenter的参数
        DaggerAudioVideoComponent.builder()
                .audioVideoModule(new AudioVideoModule(this))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build()
                .inject(this);

        // The list fragment is created once per activity instance and shown before any list
        // request, because onsetVideoList and the audio callbacks call into it.
        if (mAudioVideoListFragment == null)
            mAudioVideoListFragment = new AudioVideoListFragment();
        FragmentKit.showFragment(getSupportFragmentManager(), mAudioVideoListFragment);
        //初始化MediaPlayer播放器
        mPlayer = new MediaPlayer();
    }

    /**
     * Only uploads watch progress for the given id; the parameter hides the field of the same
     * name, so the field, and with it the item marked by uploadedWatchProcess, stays unchanged.
     */
    public void playVideo(int mMeidaId) {
        mAudioVideoPresenter.uploadWatchProcess(mMeidaId);
    }

    /**
     * Each call restarts playback for the item at mPosition in the given list, and the listeners
     * set here capture that list, so the automatic advance keeps walking the same list object.
     */
    public void playAudio(final int mPosition, final List<MediaWarehouseListJson.MediaListBean> mVideoListBeans, String mAudioRes) {
        this.mPosition = mPosition;
        this.mAudioRes = mAudioRes;
        // reset puts the player back in its idle state, which setDataSource needs, whether it was
        // playing, paused, stopped or in error.
        mPlayer.reset();
        try {
            mPlayer.setDataSource(mAudioRes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs once prepareAsync finishes: it starts playback, looks up the id at the current
        // position and tells the fragment which item is playing.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mMeidaId = mVideoListBeans.get(AudioVideoActivity.this.mPosition).getMeidaId();
                mAudioVideoListFragment.onPlayAudioUpdatePage(mMeidaId);

                // Watch progress is uploaded only for the playing item and only while its status
                // is still 0; every other item in the list calls onFail on the fragment.
                for (int i = 0; i < mVideoListBeans.size(); i++) {
                    if (mVideoListBeans.get(i).getMeidaId() == mMeidaId && mVideoListBeans.get(i).getStatus() == 0) {
                        mAudioVideoPresenter.uploadWatchProcess(mMeidaId);
                    } else {
                        mAudioVideoListFragment.onFail();
                    }
                }


            }
        });

        // With DEFAULT_PLAY_SEQUENCE true the same track restarts; otherwise the next item plays,
        // wrapping to the start.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (DEFAULT_PLAY_SEQUENCE) {
                    mediaPlayer.start();
                } else {
                    // For a list of 3, position 2 wraps to 0 and position 0 moves to 1; the
                    // playAudio call then resets the player and prepares the new address.
                    if (AudioVideoActivity.this.mPosition == mVideoListBeans.size() - 1) {//达到列表尽头
                        AudioVideoActivity.this.mPosition = 0;
                        AudioVideoActivity.this.mAudioRes = mVideoListBeans.get(0).getRes();
                    } else {
                        AudioVideoActivity.this.mPosition = AudioVideoActivity.this.mPosition + 1;   //播放到下一个
                        AudioVideoActivity.this.mAudioRes = mVideoListBeans.get(AudioVideoActivity.this.mPosition).getRes();
                    }
                    playAudio(AudioVideoActivity.this.mPosition, mVideoListBeans, AudioVideoActivity.this.mAudioRes);
                }
            }
        });

        // Returning false means that, by the MediaPlayer contract, the completion listener is
        // called after this one.
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                //播放失败
                mAudioVideoListFragment.onFail();
                Toast.makeText(AudioVideoActivity.this, "音频出错", Toast.LENGTH_SHORT).show();
                mPlayer.reset();
                return false;
            }
        });
        // Preparation runs asynchronously; nothing plays until the prepared listener fires.
        mPlayer.prepareAsync();  //预加载
    }

    /**
     * After stop the player must be prepared again before startPlay can play; pausePlay keeps the
     * position, so startPlay continues from there.
     */
    public void stopPlay() {
        mPlayer.stop();
    }

    public void startPlay() {
        mPlayer.start();
    }

    public void pausePlay() {
        mPlayer.pause();
    }

    /**
     * The withWatched flag is sent as 1 or 0. The arguments fill getVideoList(setId, withWatched,
     * page, perPage) in this order.
     */
    public void requestVideoList(int setId, boolean withWatched, int page, int perPage) {
        // The dialog stays up until onsetVideoList or onError dismisses it; withWatched true is
        // sent as 1 and false as 0.
        showLoadingDialog("");
        mAudioVideoPresenter.getVideoList(setId, withWatched ? 1 : 0, page, perPage);
    }


    @Override
    public void onsetVideoList(MediaWarehouseListJson videoListBeans) {
        // The dialog is dismissed before any early return, so a null reply or a detached fragment
        // never leaves it showing.
        dismissLoadingDialog();
        if (videoListBeans == null)
            return;
        if (mAudioVideoListFragment.isDetached())   //这个fragment脱离了Activity
            return;
        // Only a status of exactly Success updates the fragment and the stored list; any other
        // status shows the server message instead.
        if (TextUtils.equals("Success", videoListBeans.getStatus())) {
            if (mAudioVideoListFragment != null && mAudioVideoListFragment.isAdded()) {
                mAudioVideoListFragment.onsetVideoList(videoListBeans);
                mVideoListBeans = videoListBeans;
            }
        } else {
            // Concatenating with an empty string turns a null message into the text null instead
            // of throwing.
            Toast.makeText(this, "" + videoListBeans.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Stores the address, title and id for the show fragment to fetch later, then adds that
     * fragment over the list with an animation unless it is already added, so repeated taps do not
     * add it twice.
     */
    public void enterVideo(String res, String title, int mMeidaId) {
        mRes = res;
        mTitle = title;
        this.mMeidaId = mMeidaId;
        if (mAudioVideoShowFragment == null) {
            mAudioVideoShowFragment = new AudioVideoShowFragment();
        }
        if (mAudioVideoShowFragment.isAdded())
            return;
        FragmentKit.addFragmentWithAnim(mAudioVideoShowFragment, mAudioVideoListFragment);   //将视频播放器的fragment添加进去
    }


    /**
     * Needs enterVideo to have run first, because the show fragment is only created there; isInit
     * is not read.
     */
    public void onRequestVideoBean(boolean isInit) {
        mAudioVideoShowFragment.onsetVideoBean(mRes, mTitle, mMeidaId);
    }

    /**
     * 得到下一个视频id
     */
    private int getNextVideoId(int position) {
        return mAudioVideoListFragment.getNextVideoId(position);
    }


    /**
     * The fragment's onFail runs on every reply; a Success status also marks the item with the
     * current mMeidaId as watched.
     */
    @Override
    public void uploadedWatchProcess(StatusBean statusBean) {
        mAudioVideoListFragment.onFail();
        Log.d("TAG", "上传视频进度返回结果MSG: --->" + statusBean.getStatus());
        if (statusBean.getStatus().equals("Success")) {
            mAudioVideoListFragment.onUpdateAudioVideoListStatus(mMeidaId);
        }

    }

    /**
     * Only hides the loading dialog; the error text and code are not shown.
     */
    @Override
    public void onError(String error_msg, int error_code) {
        dismissLoadingDialog();
    }

    public void onResultToUploadProcess(int begin, int end) {
    }


    @Override
    public void skipMain() {
        dismissLoadingDialog();
        startActivity(MainActivity.getStartIntent(this));
    }

    //创建一个加载进度条
    @Override
    public void showLoadingDialog(String msg) {
        // One dialog is created lazily and reused; a call while it is showing leaves its message
        // unchanged.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        if (mProgressDialog.isShowing())
            return;
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    @Override
    public void setPresenter(AudioVideoContract.Presenter presenter) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop presenter subscriptions, hide the dialog, write the record queue to
        // a file, then free the player; an IOException while saving is only printed and teardown
        // continues.
        super.onDestroy();
        mAudioVideoPresenter.unsubscribe();
        dismissLoadingDialog();

        try {
            VideoRecordQueue.getInstance().saveRecordToFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //音频资源释放
        if (mPlayer != null) {
            mPlayer.release();
            // Nulling the field keeps the release from running twice; a play call after this would
            // hit the null player.
            mPlayer = null;
        }
    }


}
