/*
 * Hosts the video training screen, showing a list fragment on create. The fragments call back into
 * this activity to ask for course sets, video pages, video details and progress uploads, and it
 * forwards each request to the injected presenter. Results come back through the View callbacks,
 * which hide the loading dialog, show a toast on a non-"Success" status, and pass data to the list
 * or player fragment. The activity keeps the current video id and the last accepted video page. It
 * uses them to pick the next episode and to queue watch records, and writes that queue to a file
 * when destroyed.
 */
package com.valnevex.platform.ui.training.big_tv;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.BaseResponse;
import com.valnevex.platform.bean.training.tv.SetListJson;
import com.valnevex.platform.bean.training.tv.VideoInfoJson;
import com.valnevex.platform.bean.training.tv.VideoListJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class BiGTVActivity extends BaseActivity implements BiGTVContract.View {

    /**
     * Set by DaggerBiGTVComponent in onCreate; it must not be used before that inject call.
     */
    @Inject
    BiGTVPresenter mBiGTVPresenter;

    TVListFragment mTVListFragment;
    TVShowFragment mTVShowFragment;
    ProgressDialog mProgressDialog;

    /**
     * Id of the video being played; enterVideo sets it, and it advances when an episode ends.
     */
    private int mCurrVideoId;
    /**
     * Last video page the list fragment accepted; used only to find the bean to record for the
     * current video.
     */
    private List<VideoListJson.VideoListBean> mVideoListBeans;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BiGTVActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_tv);

        //初始化Dagger注入
        DaggerBiGTVComponent.builder()
                .biGTVModule(new BiGTVModule(this))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build()
                .inject(this);

        if(mTVListFragment==null)mTVListFragment = new TVListFragment();
        FragmentKit.showFragment(getSupportFragmentManager(),mTVListFragment);
    }

    /**
     * 请求课程列表
     */
    public void requestSetList() {
        showLoadingDialog("");
        mBiGTVPresenter.getSetList();
    }

    @Override
    public void onSetList(SetListJson setListJson) {
        dismissLoadingDialog();
        if (setListJson == null)return;
        if (TextUtils.equals(setListJson.getStatus(),"Success")){
            if (mTVListFragment != null && mTVListFragment.isAdded()) {
                mTVListFragment.onSetListArrived(setListJson);
            }
        }else {
            Toast.makeText(BiGTVActivity.this,setListJson.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 请求视频列表
     */
    public void requestVideoList(int setId, boolean withWatched, int page, int perPage) {
        showLoadingDialog("");
        // The presenter takes withWatched as an int, so true is sent as 1 and false as 0.
        mBiGTVPresenter.getVideoList(setId, withWatched ? 1 : 0, page, perPage);
    }

    @Override
    public void onsetVideoList(VideoListJson videoListJson, int setId) {
        dismissLoadingDialog();
        if (videoListJson == null || mTVListFragment.isDetached())return;
        if (TextUtils.equals("Success",videoListJson.getStatus())){
            // The page is kept only when the fragment is attached and its onsetVideoList returns
            // true; otherwise the previous list stays in mVideoListBeans.
            if (mTVListFragment != null && mTVListFragment.isAdded() && mTVListFragment.onsetVideoList(videoListJson, setId)) {
                mVideoListBeans = videoListJson.getVideoList();
            }
        }else {
            Toast.makeText(BiGTVActivity.this,""+videoListJson.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始视频播放
     */
    public void enterVideo(final int videoId) {
        mCurrVideoId = videoId;
        if(mTVShowFragment==null)mTVShowFragment = new TVShowFragment();
        // Returns early while the player is already added, so a second call only changes
        // mCurrVideoId and does not add the fragment twice.
        if (mTVShowFragment.isAdded()) return;
        FragmentKit.addFragmentWithAnim(mTVShowFragment,mTVListFragment);
    }


    /**
     * 获取视频信息：当前视频或下一集视频
     */
    public void onRequestVideoBean(boolean sameVideo) {
        // When sameVideo is true the current id is reloaded. Otherwise the list fragment supplies
        // the next id, where -1 means no episode follows and the player fragment is removed.
        if (sameVideo) {
            //请求当前视频
            mBiGTVPresenter.getVideoInfo(mCurrVideoId);
        } else {
            //播放完毕
            int nextVideoId = getNextVideoId(mCurrVideoId);
            if (nextVideoId == -1) {
                //全部播放完毕，退出到视频列表fragment
                FragmentKit.removeFragmentWithShow(mTVShowFragment);
            } else {
                //跳转到下一集视频
                mCurrVideoId = nextVideoId;
                mBiGTVPresenter.getVideoInfo(mCurrVideoId);
            }
        }

        //记录视频记录到相应文件
        if(mVideoListBeans == null || mVideoListBeans.size()==0)return;
        VideoListJson.VideoListBean videoBean = findVideoBeanById(mCurrVideoId);
        if(videoBean!=null){
            VideoRecordQueue.getInstance().add(videoBean);
        }
    }

    /**
     * Linear search by id; returns the first match, or null when none matches.
     */
    private VideoListJson.VideoListBean findVideoBeanById(int id) {
        for (VideoListJson.VideoListBean videoBean : mVideoListBeans) {
            if(videoBean.getVideoId() == id)return videoBean;
        }
        return null;
    }

    /**
     * 上传视频进度
     */
    public void onResultToUploadProcess(int begin, int end) {
        // Uses the stored current id, so begin and end are attributed to whichever video
        // enterVideo or onRequestVideoBean chose last.
        mBiGTVPresenter.uploadWatchProcess(mCurrVideoId, begin, end);
    }

    /**
     * 获取下一集的id
     */
    private int getNextVideoId(int currVideoId) {
        int nextVideoId = mTVListFragment.getNextVideoId(currVideoId);
        return nextVideoId;
    }

    @Override
    public void onsetVideoInfo(VideoInfoJson videoInfoJson) {
        // Non-"Success" responses are dropped without a toast, unlike the list callbacks.
        if (videoInfoJson == null)return;
        if (TextUtils.equals("Success",videoInfoJson.getStatus())){
            mTVShowFragment.onsetVideoBean(videoInfoJson);
        }
    }

    @Override
    public void uploadedWatchProcess(BaseResponse baseResponse) {
        Log.d("TAG", "上传视频进度返回结果MSG: --->" + baseResponse.getMessage());
    }


    /**
     * Only hides the dialog; the message and code are not shown to the user.
     */
    @Override
    public void onError(String errorMsg, int code) {
        dismissLoadingDialog();
    }

    @Override
    public void skipMain() {
        dismissLoadingDialog();
        startActivity(MainActivity.getStartIntent(this));
    }

    /**
     * Left empty because the presenter is injected; the presenter still calls this from its
     * constructor.
     */
    @Override
    public void setPresenter(BiGTVContract.Presenter presenter) {
    }

    @Override
    public void showLoadingDialog(String msg) {
        // One dialog is created lazily and reused. show is skipped while it is already visible, so
        // overlapping requests keep a single dialog with the first message.
        if(mProgressDialog==null)mProgressDialog = new ProgressDialog(this);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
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
        super.onDestroy();
        // Cancels the presenter's pending requests so their results are not delivered to this
        // destroyed activity.
        mBiGTVPresenter.unsubscribe();
        dismissLoadingDialog();

        //退出时将观看视频记录同步到文件
        try {
            // A write failure is only printed, and the activity still finishes closing.
            VideoRecordQueue.getInstance().saveRecordToFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
