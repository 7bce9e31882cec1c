/*
 * Screen where a teacher looks at a student's submitted homework. onCreate attaches the
 * TeacherReadFragment, or reuses the one restored by the fragment manager, and injects a presenter
 * whose view is that fragment. It then asks the presenter to load the answers for the work and
 * student ids in the intent. onResume applies the current skin to the back button and notifies
 * AtyModule; onPause notifies AtyModule again.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import javax.inject.Inject;

public class HomeworkReadActivity extends BaseActivity {
    @Inject
    HomeworkReadPresenter mPresenter;
    /**
     * Extra key for the work id; the student id travels under the literal key "studentId".
     */
    public static final String WORK_ID = "Work_Id";
    ImageView ivBack;

    /**
     * Builds the intent that starts this screen; a work id of 0 makes onCreate skip loading.
     */
    public static Intent getStartIntent(Context context, int workId, int studentId) {
        Intent intent = new Intent(context, HomeworkReadActivity.class);
        intent.putExtra(WORK_ID, workId);
        intent.putExtra("studentId", studentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_read);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                finish();
            }
        });
        // Looks up an existing fragment first so that an activity restored from saved state does
        // not add a second copy.
        TeacherReadFragment fragment = (TeacherReadFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (fragment == null) {
            fragment = new TeacherReadFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frag_container, fragment).commit();
        }
        // Injection has to follow fragment creation, because HomeworkReadModule receives the
        // fragment as the view the presenter will report to.
        DaggerHomeworkReadComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .homeworkReadModule(new HomeworkReadModule(fragment))
                .build().inject(this);
        int workId = getIntent().getIntExtra(WORK_ID, 0);
        int studentId = getIntent().getIntExtra("studentId", 0);
        // 0 is the getIntExtra default, so a missing or zero work id skips loading; a missing
        // student id is passed on as 0.
        if (workId == 0) return;
        mPresenter.loadSubAnswer(String.valueOf(workId), studentId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skin is reapplied on every resume, so skin changes made on other screens show once
        // the user returns.
        onChangeSkin();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }


    private void onChangeSkin() {
        SkinMapJson skinJson = SkinManager.getSkinMap();
        // Without a skin map the back button falls back to the built-in selector.
        if (skinJson == null) {
            onResetSkin();
            return;
        }
        // Loads the skin's return image into the back button and passes the built-in selector as
        // the fallback resource.
        SkinManager.loadTailToIv(skinJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);

    }


    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
