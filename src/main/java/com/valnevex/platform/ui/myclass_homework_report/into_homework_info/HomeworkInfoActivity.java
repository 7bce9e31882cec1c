/*
 * Hosts the homework-detail screen. It reads the work id from its launch intent, adds a
 * WorkInfoFragment for it in the frag_container slot when none is there, and injects the presenter
 * wired to that fragment. Building the presenter is what hands it to the fragment, through
 * setPresenter, before the fragment asks it to load.
 */
package com.valnevex.platform.ui.myclass_homework_report.into_homework_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;

import javax.inject.Inject;

public class HomeworkInfoActivity extends BaseActivity {

  public final static String WORK_ID = "WORK_ID";

  @Inject
  WorkInfoPresenter mPresenter;

  /**
   * Starting the screen through this intent puts the id under WORK_ID, the key that onCreate
   * reads.
   */
  public static Intent getStartIntent(Context context, String workId){
    Intent intent = new Intent(context,HomeworkInfoActivity.class);
    intent.putExtra(WORK_ID,workId);
    return intent;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_homework_info);
    String workId = getIntent().getStringExtra(WORK_ID);
    // With a missing or empty id nothing is injected and no fragment is added, so only the
    // inflated layout shows.
    if (TextUtils.isEmpty(workId)){
       return;
    }
    // After recreation the fragment manager still holds the earlier fragment, so it is reused and
    // only the presenter is rebuilt around it.
    WorkInfoFragment workInfoFragment = (WorkInfoFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
    if (workInfoFragment == null) {
      workInfoFragment = WorkInfoFragment.newInstance(workId);
      ActivityUtils.addToActivity(workInfoFragment,getSupportFragmentManager(),R.id.frag_container);
    }
    DaggerWorkInfoComponent.builder()
                           .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                           .workInfoModule(new WorkInfoModule(workInfoFragment))
                           .build()
                           .inject(this);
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


}
