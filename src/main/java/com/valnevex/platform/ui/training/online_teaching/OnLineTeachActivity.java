/*
 * Hosts the online teaching screen. It binds its views, gets an OnLinePresenter from the Dagger
 * component, shows a TeachingFragment and reapplies the skin on every resume. Fragments reach the
 * presenter through getTeachingLessonList, getLiveBroadcastAppraise and saveLiveBroadcastAppraise.
 * The presenter answers through the OnLineContract.View callbacks onsetLessonList, onAppraise and
 * onSaveAppraise, which pass results to onLineTeachingFragment and toggle the no-lesson tip. A
 * successful save requests the lesson list again, so the list shows the new appraisal.
 */
package com.valnevex.platform.ui.training.online_teaching;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.online.LiveBroadcastAppraiseJson;
import com.valnevex.platform.bean.training.online.OnLineTeachJson;
import com.valnevex.platform.bean.training.online.SaveAppraiseBean;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import javax.inject.Inject;

public class OnLineTeachActivity extends BaseActivity implements OnLineContract.View,View.OnClickListener {

    @BindView(R.id.frag_container)
    FrameLayout fragOnlineTeach;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_mask_bg)
    ImageView ivMaskBg;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_no_lesson_tip)
    ImageView ivNoLessonTip;
    /**
     * Created lazily in showOnLineTeachingFragment and kept for the activity's lifetime; the
     * presenter callbacks below write to it.
     */
    TeachingFragment onLineTeachingFragment;
private PlaybackFragment playbackFragment;
    @Inject
    OnLinePresenter mPresenter;

    /**
     * Builds an explicit intent with no extras.
     */
    public static Intent getStartIntent(Context context){
        Intent intent = new Intent(context,OnLineTeachActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_teach);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Injection runs before the fragment is shown, so mPresenter is set before any fragment
        // calls getTeachingLessonList or the other presenter wrappers; OnLineModle receives this
        // activity as the contract view.
        DaggerOnLineComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .onLineModle(new OnLineModle(this))
                .build()
                .inject(this);
        showOnLineTeachingFragment();
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skin is reapplied on every resume, so a skin changed elsewhere takes effect when the
        // user returns.
        onChangeSkin();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }


    private void onChangeSkin() {
        SkinMapJson skinMapJson =  SkinManager.getSkinMap();
        // With no skin map, the default drawables are restored instead of loading skin images.
        if (skinMapJson==null)
        {
            onResetSkin();
            return;
        }
        //返回
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),ivBack,R.drawable.common_return_selector);
        //图像背景色
        SkinManager.loadTailToIv(skinMapJson.getTraining().getImage().getMaskBg(),ivMaskBg,R.drawable.white30);
        //背景
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(),prlRoot,R.drawable.index_background);
    }

    /**
     * Sets the same three drawables that onChangeSkin passes alongside each skin image.
     */
    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        ivMaskBg.setImageResource(R.drawable.white30);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    /**
     * The loading-dialog, skipMain, onError and setPresenter callbacks do nothing here; the
     * presenter arrives by injection rather than through setPresenter.
     */
    @Override
    public void showLoadingDialog(String tipMsg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void skipMain() {

    }

    @Override
    public void onError(String message, int code) {

    }

    @Override
    public void setPresenter(OnLineContract.Presenter presenter) {

    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and it closes the activity.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void getTeachingLessonList(){
        mPresenter.getOnLineLessonList();
    }

   /**
    * The teacher id is cast to int and the schedule id is passed as is; the reply comes back
    * through onAppraise.
    */
   public void getLiveBroadcastAppraise(OnLineTeachJson.ListBean listBean){
        mPresenter.getLiveBroadcastAppraise((int) listBean.getTeacherId(),listBean.getLbScheduleId());
    }

    /**
     * The result of the save comes back through onSaveAppraise.
     */
    public void saveLiveBroadcastAppraise(SaveAppraiseBean saveAppraiseBean){
        mPresenter.saveAppraise(saveAppraiseBean);
    }


    /**
     * 设置显示专递学习内容
     */
    private void showOnLineTeachingFragment(){
        // The fragment is created once and reused, so later calls show the same instance with its
        // loaded list.
        if (onLineTeachingFragment==null){
            onLineTeachingFragment=new TeachingFragment();
        }
        FragmentKit.showFragment(getSupportFragmentManager(),onLineTeachingFragment);
    }
    /**
     * 设置显示回播内容
     */
    private void showOnLinePlaybackFragment(){
        if (playbackFragment==null){
            playbackFragment=new PlaybackFragment();
        }
        FragmentKit.showFragment(getSupportFragmentManager(),playbackFragment);
    }

    @Override
    public void onsetLessonList(OnLineTeachJson onLineTeachJson) {
        // A null response is ignored and leaves the tip as it was.
        if (onLineTeachJson==null){
            return;
        }
        if (onLineTeachingFragment!=null){
            // A non-empty list is loaded into the teaching fragment and hides the tip, while a
            // null or empty list shows the tip. Nothing changes while the fragment is still null.
            if (onLineTeachJson.getList()!=null&&onLineTeachJson.getList().size()>0){
                onLineTeachingFragment.loadLessonList(onLineTeachJson.getList());
                ivNoLessonTip.setVisibility(View.GONE);}
            else{
                ivNoLessonTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAppraise(int teacherId,LiveBroadcastAppraiseJson liveBroadcastAppraiseJson) {
           // Only a status of exactly "Success" forwards the appraisal to the teaching fragment;
           // any other status is dropped without feedback.
           if (liveBroadcastAppraiseJson.getStatus().equals("Success")){
        onLineTeachingFragment.loadAppraise(teacherId,liveBroadcastAppraiseJson);}
    }

    @Override
    public void onSaveAppraise(StatusJson statusJson) {
         // On success the lesson list is requested again so the lesson shows its new appraisal
         // state; otherwise only the failure toast appears.
         if (statusJson.status.equals("Success")){
            ToastUtil.showToast("提交评价成功!");
            getTeachingLessonList();
        }
         else{ToastUtil.showToast("评价失败!");}
    }
}
