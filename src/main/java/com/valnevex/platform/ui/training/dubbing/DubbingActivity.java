/*
 * Hosts the dubbing screen: it reads an activity list from the launch intent, switches between a
 * dub-list fragment and a showreel fragment when a tab is tapped, and sends data requests to an
 * injected presenter. Results come back through the DubbingContract.View callbacks, which pass
 * each list to its matching fragment. The fragments reach the presenter through the public
 * getDubbingList, getDubbingWorksList and deleteActivityWork methods. Skin images are applied
 * again on every resume. A successful return from the display screen reloads both lists.
 */
package com.valnevex.platform.ui.training.dubbing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.ActivityListJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingWoksJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.dubbing.dubbing_class.DubbingDisplayActivity;
import com.valnevex.platform.ui.training.dubbing.dubbing_works.DubbingWorksReviewActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DubbingActivity extends BaseActivity implements View.OnClickListener ,DubbingContract.View{

    /**
     * Set by the Dagger injection at the end of onCreate, so every call that goes through it needs
     * onCreate to have finished first.
     */
    @Inject
    DubbingPresenter mPresenter;
    @BindView(R.id.iv_mask_bg)
    ImageView ivMaskBg;
    @BindView(R.id.iv_no_lesson_tip)
    ImageView ivNoLessonTip;
    @BindView(R.id.tv_dub)
    TextView tvDub;
    @BindView(R.id.tv_showreel)
    TextView tvShowReel;
    @BindView(R.id.ll_dub_tab_selector)
    LinearLayout llDubTabSelector;
    @BindView(R.id.frag_container)
    FrameLayout fragContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * Created lazily by showDubListFragment and kept for the activity's lifetime, so repeated tab
     * switches show the same instance and the presenter callbacks can address it directly.
     */
    private DubListFragment dubListFragment;
    /**
     * Stays null until the showreel tab is first tapped; onsetDubbingWorksList checks for that and
     * drops any result that arrives before then.
     */
    private ShowReelListFragment showReelListFragment;
    /**
     * Activity list read from the launch intent's bundle; it stays null when the intent carries no
     * bundle.
     */
    private List<ActivityListJson.ActivityListBean> activityListJson;

    /**
     * Key for the activity list inside the nested "Bundle" extra; getStartIntent and onCreate must
     * use the same key.
     */
    public static final String ACTIVITY_LIST ="Activity_List";

    /**
     * Builds the launch intent by putting the activity list into an inner Bundle, stored under the
     * extra "Bundle", which onCreate reads back. Because of the cast, getActivityList must return
     * an ArrayList, or a ClassCastException is thrown.
     */
    public static Intent getStartIntent(Context context,ActivityListJson activityListJson){
        Intent intent=new Intent(context,DubbingActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList(ACTIVITY_LIST, (ArrayList<? extends Parcelable>) activityListJson.getActivityList());
        intent.putExtra("Bundle",bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dubing);
        ButterKnife.bind(this);

        // With no bundle the screen carries on with a null list. With a bundle but no list it
        // shows a toast, goes back, and returns before any listener or injection is set up.
        Bundle bundle=getIntent().getBundleExtra("Bundle");
        if (bundle!=null){
            activityListJson = bundle.getParcelableArrayList(ACTIVITY_LIST);
            if (activityListJson==null){
                Toast.makeText(this, "未拿到数据", Toast.LENGTH_SHORT).show();
                onBackPressed();
                return;
            }
        }

        // The dub tab is shown first when the screen starts.
        showDubListFragment();

        // The return listener calls super.onClick before finishing, which keeps the
        // SoundPoolManager listener's own tap handling.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener(){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                finish();
            }
        });

        tvDub.setOnClickListener(this);
        tvShowReel.setOnClickListener(this);

        // Builds the component from the application-wide data repository component and from a
        // module that supplies this activity as the contract view, then fills mPresenter.
        DaggerDubbingComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .dubbingModule( new DubbingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skin is applied again on each resume, so a skin change made on another screen shows
        // when the user returns here.
        onChangeSkin();

        // Paired with the AtyModule onPause call in onPause.
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    /**
     * With no skin map the default drawables are restored. Otherwise three images come from the
     * map, and each call passes the same drawable that onResetSkin uses as its third argument.
     */
    private void onChangeSkin() {
        SkinMapJson skinMapJson= SkinManager.getSkinMap();
        if(skinMapJson==null){
            onResetSkin();
        }else{
            SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),ivBack, R.drawable.common_return_selector);
            SkinManager.loadTailToIv(skinMapJson.getTraining().getImage().getMaskBg(),ivMaskBg, R.drawable.white30);
            SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(),prlRoot, R.drawable.index_background);
        }
    }

    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        ivMaskBg.setImageResource(R.drawable.white30);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    @Override
    public void onClick(View view) {
        // Each tab tap shows its fragment and also updates the selector background and text
        // colours; the first show in onCreate does not touch the selector.
        switch (view.getId()){
            case R.id.tv_dub:
                showDubListFragment();
                resetVerticalSelectorBg(true);
                break;
            case R.id.tv_showreel:
                showReelListFragment();
                resetVerticalSelectorBg(false);
                break;
        }
    }

    /**
     * Creates the showreel fragment on first use; after that, FragmentKit.showFragment is always
     * given the same instance.
     */
    private void showReelListFragment() {
        if (showReelListFragment ==null){
            showReelListFragment=new ShowReelListFragment();
        }
        FragmentKit.showFragment(getSupportFragmentManager(), showReelListFragment);
    }

    private void showDubListFragment() {
        if(dubListFragment ==null){
            dubListFragment=new DubListFragment();
        }
        FragmentKit.showFragment(getSupportFragmentManager(), dubListFragment);
    }

    /**
     * Sets the selector background drawable level to 3 for the dub tab and 7 for the showreel tab.
     * The active tab's text turns white (#ffffff) and the other tab's text turns grey (#acabab).
     */
    private void resetVerticalSelectorBg(boolean isDub) {
        if (isDub){
            llDubTabSelector.getBackground().setLevel(3);
            tvDub.setTextColor(Color.parseColor("#ffffff"));
            tvShowReel.setTextColor(Color.parseColor("#acabab"));
        }else {
            llDubTabSelector.getBackground().setLevel(7);
            tvDub.setTextColor(Color.parseColor("#acabab"));
            tvShowReel.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Called from the fragments and from onActivityResult; the result arrives in onsetDubbingList.
     */
    public void getDubbingList(){
        mPresenter.getDubbingList();
    }

    /**
     * The result arrives in onsetDubbingWorksList.
     */
    public void getDubbingWorksList(){
        mPresenter.getWordksLIst();
    }

    /**
     * Started for a result with request code 101, so that a RESULT_OK return reloads both lists in
     * onActivityResult.
     */
    public void toDubbingDisplay(DubbingJson.DubbingListBean dubbingListBean){
        startActivityForResult(DubbingDisplayActivity.getStartIntent(this,dubbingListBean),101);

    }

    public void toDubbingWorksReview(DubbingWoksJson.WorksBean worksBean){
        startActivity(DubbingWorksReviewActivity.getStartIntent(this,worksBean));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The loading and error callbacks of the contract are empty, so presenter errors and loading
     * states show nothing on this screen.
     */
    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void setPresenter(DubbingContract.Presenter presenter) {

    }

    @Override
    public void onError(String message, int code) {

    }

    @Override
    public void showLoadingDialog(String message) {

    }

    /**
     * Only a non-null response whose status equals "Success" reaches the dub list; every other
     * response is dropped silently. getStatus must return non-null for the equals check.
     */
    @Override
    public void onsetDubbingList(DubbingJson dubbingJson) {
        if (dubbingJson !=null && dubbingJson.getStatus().equals("Success")){
           dubListFragment.loadDubbingList(dubbingJson.getList());
        }
    }

    @Override
    public void onsetDubbingWorksList(DubbingWoksJson dubbingWoksJson) {
        // Uses the same status check as the dub list, plus a guard for a showreel fragment that
        // has not been created yet.
        if (dubbingWoksJson!=null &&dubbingWoksJson.getStatus().equals("Success")){

            if (showReelListFragment!=null){
                showReelListFragment.loadDubbingWorksList(dubbingWoksJson.getList());
            }
        }
    }

    @Override
    public void onsetActivityList(ActivityListJson activityListJson) {

    }

    @Override
    public void onFileInfoReady(String filePath, String json) {

    }

    /**
     * Shows the login_again message, clears the LOGIN_INFO preferences and opens MainActivity.
     */
    @Override
    public void skipMain() {
        Toast.makeText(this, getString(R.string.login_again), Toast.LENGTH_SHORT).show();
        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
        startActivity(MainActivity.getStartIntent(this));
    }

    /**
     * Passes the work id to the presenter; the result arrives in onDeletedActivityWork.
     */
    public void deleteActivityWork(String workId) {
        mPresenter.deleteActivityWork(String.valueOf(workId));
    }

    @Override
    public void onDeletedActivityWork(DeleteActivityWorkJson deleteActivityWork) {
        // On success it shows a toast and asks the showreel fragment to drop the work, which
        // relies on showReelListFragment having been created.
        if (deleteActivityWork.status.equals("Success")){
            ToastUtil.showToast("删除作品成功");
            showReelListFragment.deleteWork();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 101 reloads the lists; cancelled returns and other
        // request codes leave both lists as they are.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 101:
                    getDubbingList();
                    getDubbingWorksList();
                    break;
                default:
            }
        }

    }

}
