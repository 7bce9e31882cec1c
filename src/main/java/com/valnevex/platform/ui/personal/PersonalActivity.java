/*
 * Hosts the personal-center screen, where a column of tab labels chooses which of six fragments
 * fills the content area. onCreate reads the student flag from the launch intent, binds the views
 * and creates all six fragments. It then builds the component, whose modules wrap five of those
 * fragment instances, and only after that clicks the first tab. onResume applies the current skin
 * again each time the screen returns. onActivityResult passes successful results on to the info
 * fragment while that fragment is visible.
 */
package com.valnevex.platform.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.ui.personal.contact_us.ContactUsFragment;
import com.valnevex.platform.ui.personal.order_list.OrderListFragment;
import com.valnevex.platform.ui.personal.order_list.OrderListModule;
import com.valnevex.platform.ui.personal.order_list.OrderListPresenter;
import com.valnevex.platform.ui.personal.personal_certificate.CertificateFragment;
import com.valnevex.platform.ui.personal.personal_certificate.CertificateModule;
import com.valnevex.platform.ui.personal.personal_certificate.CertificatePresenter;
import com.valnevex.platform.ui.personal.personal_info.InfoFragment;
import com.valnevex.platform.ui.personal.personal_info.InfoModule;
import com.valnevex.platform.ui.personal.personal_info.InfoPresenter;
import com.valnevex.platform.ui.personal.personal_report.ReportFragment;
import com.valnevex.platform.ui.personal.personal_report.ReportModule;
import com.valnevex.platform.ui.personal.personal_report.ReportPresenter;
import com.valnevex.platform.ui.personal.personal_setting.SettingFragment;
import com.valnevex.platform.ui.personal.personal_setting.SettingModule;
import com.valnevex.platform.ui.personal.personal_setting.SettingPresenter;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import javax.inject.Inject;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set once in onCreate from the launch intent, and false when the extra is absent. When false,
     * three tabs are hidden; the value is also passed to InfoFragment.newInstance.
     */
    private boolean mIsStudent;

    private OrderListFragment mOrderListFragment;
    private CertificateFragment mCertificateFragment;
    private ContactUsFragment mContactUsFragment;
    private ReportFragment mReportFragment;
    private SettingFragment mSettingFragment;
    private InfoFragment mInfoFragment;

    /**
     * Extra key written by getStartIntent and read in onCreate; if the extra is missing, the flag
     * falls back to false.
     */
    public static final String IS_STUDENT = "IS_STUDENT";


    /**
     * Presenters filled in by inject in onCreate, each bound through a module built around the
     * matching fragment instance created just before.
     */
    @Inject
    CertificatePresenter mCertificatePresenter;
    @Inject
    ReportPresenter mReportPresenter;
    @Inject
    InfoPresenter mInfoPresenter;
    @Inject
    SettingPresenter mSettingPresenter;
    @Inject
    OrderListPresenter mOrderListPresenter;
    @BindView(R.id.prl)
    PercentRelativeLayout prl;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_learning_state)
    TextView tvLearningState;
    @BindView(R.id.tv_certificate)
    TextView tvCertificate;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_contact_us)
    TextView tvContactUs;
    /**
     * Its children are given tab backgrounds by position in selectorButton, so their order has to
     * match the indexes 0 to 5 used in onClick.
     */
    @BindView(R.id.pfl_selector)
    PercentLinearLayout pflSelector;

    /**
     * Elevation for the next clicked label: each click sets it on that label and then adds one, so
     * the latest label sits above earlier ones (first personal at 6, then setting at 7).
     */
    int elevation = 6;

    /**
     * Builds the intent that carries the student flag this activity reads in onCreate.
     */
    public static Intent getStartIntent(Context context, boolean isStudent) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra(IS_STUDENT, isStudent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Read before the fragments are created, because InfoFragment.newInstance takes it.
        mIsStudent = getIntent().getBooleanExtra(IS_STUDENT, false);
        ButterKnife.bind(this);
        // super.onClick runs first, so the behaviour of SoundPoolManager.OnReturnClickListener
        // happens before the activity finishes.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                finish();
            }
        });
        tvPersonal.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        tvLearningState.setOnClickListener(this);
        tvCertificate.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        tvContactUs.setOnClickListener(this);
        // All six fragments must exist before the component is built, because the modules below
        // take these same instances.
        mReportFragment = new ReportFragment();
        mSettingFragment = new SettingFragment();
        mInfoFragment = InfoFragment.newInstance(mIsStudent);
        mCertificateFragment = new CertificateFragment();
        mOrderListFragment = new OrderListFragment();
        mContactUsFragment = new ContactUsFragment();
        // Combines the application's data repository component with one module for each fragment
        // that has a presenter; inject then fills the five @Inject fields. ContactUsFragment has
        // no module.
        DaggerPersonalComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .reportModule(new ReportModule(mReportFragment))
                .infoModule(new InfoModule(mInfoFragment))
                .settingModule(new SettingModule(mSettingFragment))
                .certificateModule(new CertificateModule(mCertificateFragment))
                .orderListModule(new OrderListModule(mOrderListFragment))
                .build()
                .inject(this);
        // Runs onClick for the first tab after injection, which shows the info fragment,
        // highlights child 0 and sets the label's elevation to 6.
        tvPersonal.performClick();
        // Users who are not students see only the personal, setting and contact-us tabs.
        if (!mIsStudent) {
            tvLearningState.setVisibility(View.GONE);
            tvCertificate.setVisibility(View.GONE);
            tvOrder.setVisibility(View.GONE);
        }

    }

    /**
     * Finishes the activity directly, without calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Only RESULT_OK results are passed on, and only while the info fragment is not hidden.
     * requestCode goes along so the fragment can tell which request returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (null != mInfoFragment && !mInfoFragment.isHidden()) {
                mInfoFragment.onPhotoSelected(requestCode, data);
            }
        }
    }

    /**
     * Every tab case shows its fragment through FragmentKit, highlights its index in pflSelector
     * and raises the label's elevation.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_personal:
                showPersonalTab();
                selectorButton(0);
                tvPersonal.setElevation(elevation++);
                break;
            case R.id.tv_setting:
                showSettingTab();
                selectorButton(1);
                tvSetting.setElevation(elevation++);
                break;
            case R.id.tv_learning_state:
                selectorButton(2);
                FragmentKit.showFragment(getSupportFragmentManager(), mReportFragment);
                tvLearningState.setElevation(elevation++);
                break;
            case R.id.tv_certificate:
                selectorButton(3);
                FragmentKit.showFragment(getSupportFragmentManager(), mCertificateFragment);
                tvCertificate.setElevation(elevation++);
                break;
            case R.id.tv_order:
                selectorButton(4);
                FragmentKit.showFragment(getSupportFragmentManager(), mOrderListFragment);
                tvOrder.setElevation(elevation++);
                break;
            case R.id.tv_contact_us:
                selectorButton(5);
                FragmentKit.showFragment(getSupportFragmentManager(), mContactUsFragment);
                tvContactUs.setElevation(elevation++);
                break;
        }
    }

    /**
     * Gives the child at index personal_bg2 and every other child personal_bg1, so one child is
     * highlighted. An index outside 0 to childCount-1 leaves all children on personal_bg1.
     */
    private void selectorButton(int index) {
        int childCount = pflSelector.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = pflSelector.getChildAt(i);
            if (i == index) {
                child.setBackgroundResource(R.drawable.personal_bg2);
            } else {
                child.setBackgroundResource(R.drawable.personal_bg1);
            }
        }
    }

    /**
     * Passes the info and report fragments to FragmentKit.addFragmentWithHide; it is public so
     * that code holding the activity can call it.
     */
    public void intoInfoFragment() {
        FragmentKit.addFragmentWithHide(mInfoFragment, mReportFragment);
    }

    private void showPersonalTab() {
        FragmentKit.showFragment(getSupportFragmentManager(), mInfoFragment);
    }

    private void showSettingTab() {
        FragmentKit.showFragment(getSupportFragmentManager(), mSettingFragment);
    }

    /**
     * The skin is applied again on every resume, and AtyModule.onResume runs after it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onChangeSkin();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    /**
     * With no skin map, falls back to the bundled drawables. Otherwise it loads the back icon and
     * the background from the map, giving the same drawables to SkinManager as defaults.
     */
    private void onChangeSkin() {
        SkinMapJson skinObj = SkinManager.getSkinMap();
        if (skinObj == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinObj.getCommon().getImage().getReturnX().getUp(), ivBack,
                R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinObj.getIndex().getImage().getBackground(), prl,
                R.drawable.index_background);
    }

    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prl.setBackgroundResource(R.drawable.index_background);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
