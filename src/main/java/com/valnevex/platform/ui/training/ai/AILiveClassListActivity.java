/*
 * Hosts the AI live class list, which is shown in a single fragment, and relays data between that
 * fragment and an injected presenter. onCreate binds the views, injects mPresenter through a
 * Dagger component whose module receives this activity as the view, and then shows the fragment.
 * Each onResume resets the page, applies the skin and requests the schedule list. The presenter
 * answers through onAIScheduleList, onAppraise and onSaveAppraise, which forward the data to the
 * fragment or show a toast.
 */
package com.valnevex.platform.ui.training.ai;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stkouyu.SkEgnManager;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.AiScheduleListJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.online.LiveBroadcastAppraiseJson;
import com.valnevex.platform.bean.training.online.SaveAppraiseBean;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import javax.inject.Inject;

public class AILiveClassListActivity extends BaseActivity implements AILiveClassListContract.View, View.OnClickListener {

    @Inject
    AILiveClassListPresenter mPresenter;

    @BindView(R.id.iv_mask_bg)
    ImageView ivMaskBg;

    @BindView(R.id.iv_no_lesson_tip)
    ImageView ivNoLessonTip;

    @BindView(R.id.frag_container)
    FrameLayout fragContainer;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    AILiveClassListFragment aiLiveClassListFragment;

    /**
     * This is static, so every instance of the activity shares it. onResume sets it back to 1 each
     * time, so returning to the screen always reloads from the first page.
     */
    public static int page ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ailive_class_list);
        // Views must be bound before the skin code and the click listener below touch ivBack,
        // ivMaskBg or prlRoot.
        ButterKnife.bind(this);
        // Injection has to finish here because onResume calls mPresenter right afterwards. The
        // module gets this activity, so presenter results come back to the callbacks in this
        // class.
        DaggerAILiveClassListComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .aILiveClassListModule(new AILiveClassListModule(this))
                .build()
                .inject(this);
        showAILiveClassListFragment();
        ivBack.setOnClickListener(this);
    }

    private void showAILiveClassListFragment(){
        // The fragment is created only once per activity instance, and later callbacks reach it
        // through this same field.
        if (aiLiveClassListFragment == null){
            aiLiveClassListFragment = new AILiveClassListFragment();
        }
        FragmentKit.showFragment(getSupportFragmentManager(), aiLiveClassListFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        onChangeSkin();
        AtyModule.getinstance().onResume();
        mPresenter.getAIScheduleList(page);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }


    private void onChangeSkin() {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map, the default drawables are applied instead of skin images.
        if(skinMapJson==null) {
            onResetSkin();
            return;
        }

        // Each call passes, as its third argument, the same drawable that onResetSkin would set on
        // that view.
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToIv(skinMapJson.getTraining().getImage().getMaskBg(),ivMaskBg,R.drawable.white30);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);

    }

    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        ivMaskBg.setImageResource(R.drawable.white30);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }


    /**
     * These contract callbacks are left empty, so loading, error, main-screen and
     * presenter-setting events from the presenter have no visible effect here.
     */
    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onError(String msg, int type) {

    }

    @Override
    public void skipMain() {

    }

    @Override
    public void setPresenter(AILiveClassListContract.Presenter presenter) {

    }

    /**
     * AI上课评价
     * @param item
     */
    public void getLiveBroadcastAppraise(AiScheduleListJson.ListBean item) {
        // Only the item's teacher id and schedule id are sent. The answer arrives in onAppraise.
        mPresenter.getLiveBroadcastAppraise(item.getTeacherId(), item.getLbScheduleId());
    }


    /**
     * 教师评价
     * @param saveAppraiseBean
     */
    public void saveLiveBroadcastAppraise(SaveAppraiseBean saveAppraiseBean) {
        // The outcome arrives in onSaveAppraise, which shows a toast and reloads the list on
        // success.
        mPresenter.saveAppraise(saveAppraiseBean);
    }


    @Override
    public void onAIScheduleList(AiScheduleListJson aiScheduleListJson) {
        aiLiveClassListFragment.dismissDialog();
        if (aiScheduleListJson == null){
            return;
        }
        if (aiLiveClassListFragment != null) {
            // For a non-empty list, the lessons and server time go to the fragment and the
            // no-lesson tip is hidden. For a null or empty list, only the tip is shown and the
            // fragment keeps its current rows.
            if (aiScheduleListJson.getList() != null && aiScheduleListJson.getList().size() > 0){
                aiLiveClassListFragment.loadLessonList(aiScheduleListJson.getList(), aiScheduleListJson.getServerTime());
                ivNoLessonTip.setVisibility(View.GONE);
            } else {
                ivNoLessonTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the given page. The result comes back through onAIScheduleList, just like the load
     * done in onResume.
     */
    public void add(int page) {
        mPresenter.getAIScheduleList(page);
    }

    @Override
    public void onAppraise(int teacherId, LiveBroadcastAppraiseJson liveBroadcastAppraiseJson) {
        // Only the exact status "Success" forwards the appraisal to the fragment. Any other status
        // is dropped without a message.
        if (liveBroadcastAppraiseJson.getStatus().equals("Success")){
            aiLiveClassListFragment.loadAppraise(teacherId, liveBroadcastAppraiseJson);
        }
    }

    @Override
    public void onSaveAppraise(StatusJson statusJson) {
        if (statusJson.status.equals("Success")){
            ToastUtil.showToast("提交评价成功!");
            // After a successful save, the list is requested with page 0 rather than with the page
            // field.
            mPresenter.getAIScheduleList(0);
        } else {
            ToastUtil.showToast("评价失败!");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls cancel on the SkEgnManager instance obtained for this context when the activity is
        // destroyed.
        SkEgnManager.getInstance(this).cancel();
    }
}
