/*
 * Hosts the student statistics screen. It reads the student id, icon URL and name from the start
 * intent, attaches a StatisticsFragment built from them, and injects a presenter wired to that
 * fragment. getStartIntent and onCreate share the three extra keys. On resume it reapplies the
 * current skin to the back button and notifies AtyModule; on pause it notifies AtyModule again.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.skin.SkinManager;

import javax.inject.Inject;

public class StatisticsActivity extends BaseActivity {

    public static final String STUDENT_ID = "STUDENT_ID";
    public static final String USER_ICON = "USER_ICON";
    public static final String USER_NAME = "USER_NAME";

    /**
     * Starting the activity with this intent ensures the extras use the same keys that onCreate
     * reads.
     */
    public static Intent getStartIntent(Context context, String studentId, String iconUrl, String userName) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        intent.putExtra(STUDENT_ID, studentId);
        intent.putExtra(USER_ICON, iconUrl);
        intent.putExtra(USER_NAME, userName);
        return intent;
    }

    @Inject
    StatisticsPresenter mPresenter;

    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);

        String studentId = getIntent().getStringExtra(STUDENT_ID);
        String icon = getIntent().getStringExtra(USER_ICON);
        String userName = getIntent().getStringExtra(USER_NAME);

        // After the activity is recreated, the fragment manager already holds the fragment, so it
        // is reused instead of a second copy being added.
        StatisticsFragment statisticsFragment =
                (StatisticsFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (null == statisticsFragment) {
            statisticsFragment = StatisticsFragment.newInstance(studentId, icon, userName);
            ActivityUtils.addToActivity(statisticsFragment, getSupportFragmentManager(), R.id.frag_container);
        }

        // Injection comes after the fragment lookup because the module is built around it; the
        // presenter is linked to whichever fragment sits in the container.
        DaggerStatisticsComponent.builder()
                .statisticsModule(new StatisticsModule(statisticsFragment))
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .build()
                .inject(this);

        // ivBack must be found here, because onResume's skin code uses it right after.
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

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
     * With no skin map, the default return selector is restored; otherwise the skin's return image
     * "up" value is passed to SkinManager together with the default selector.
     */
    void onChangeSkin() {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        String tail = skinMapJson.getCommon().getImage().getReturnX().getUp();
        SkinManager.loadTailToIv(tail, ivBack, R.drawable.common_return_selector);
    }

    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
