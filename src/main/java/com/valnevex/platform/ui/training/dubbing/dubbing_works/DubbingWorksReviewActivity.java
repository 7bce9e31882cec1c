/*
 * Shows the review screen for one dubbing work. A caller launches it with the intent from
 * getStartIntent, which nests the work in a Bundle. onCreate reads the work back and creates the
 * review fragment around it. It then injects the presenter, using that fragment as the view, and
 * finally adds the fragment to the screen. onResume and onPause report this screen to AtyModule.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.training.dubbing.DubbingWoksJson;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;

import javax.inject.Inject;

public class DubbingWorksReviewActivity extends BaseActivity {
    private String path;
    private DubbingWoksJson.WorksBean worksBean ;
    public static final String DUBBINGDATA = "DubbingData";
    @Inject
    DubbingWorksReviewPresenter mPresenter ;
    DubbingWorksReviewFragment dubbingReviewFragment ;
    /**
     * Stores the work as a Serializable under DUBBINGDATA inside an extra named "Bundle". onCreate
     * reads back exactly this pair of keys.
     */
    public static Intent getStartIntent(Context context , DubbingWoksJson.WorksBean data){
        Intent intent = new Intent(context,DubbingWorksReviewActivity.class) ;
        Bundle bundle = new Bundle() ;
        bundle.putSerializable(DUBBINGDATA,data) ;
        intent.putExtra("Bundle",bundle) ;
        return intent ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_dubbing);
        ButterKnife.bind(this);
        Intent intent = getIntent() ;
        Bundle bundle = intent.getBundleExtra("Bundle") ;
        // If the Bundle exists but holds no work, a short toast is shown and onBackPressed closes
        // the screen before anything is injected.
        if (bundle!=null){
            worksBean = (DubbingWoksJson.WorksBean) bundle.getSerializable(DUBBINGDATA);
            if(worksBean==null){
                Toast.makeText(this, "未拿到数据", Toast.LENGTH_SHORT).show();
                onBackPressed();
                return;
            }
        }
        dubbingReviewFragment = DubbingWorksReviewFragment.newInstance(worksBean);
        // Injection must come after newInstance, because the module is built from
        // dubbingReviewFragment. The repository component comes from the application object.
        DaggerDubbingWorksReviewComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .dubbingWorksReviewModule(new DubbingWorksReviewModule(dubbingReviewFragment))
                .build().inject(this);
        FragmentKit.addFragment(getSupportFragmentManager(),dubbingReviewFragment);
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
    }

}
