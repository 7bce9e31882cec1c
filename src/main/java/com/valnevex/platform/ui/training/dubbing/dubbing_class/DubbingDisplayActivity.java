/*
 * Hosts the dubbing display screen. It reads a serialized DubbingListBean from the launching
 * intent and creates a DubbingDisplayFragment for it. The component then injects a presenter whose
 * view is that fragment, and the fragment is added. toStartDubbing opens StartDubbingActivity
 * under request code 101, and a RESULT_OK from that request closes this screen with RESULT_OK as
 * well.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;
import com.valnevex.platform.ui.training.dubbing.start_dubbing.StartDubbingActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.FragmentKit;

import javax.inject.Inject;

public class DubbingDisplayActivity extends BaseActivity {
    public static final String DUBBINGDATA = "DubbingData";
    @Inject
    DubbingDisplayPresenter mPresenter;
    private DubbingJson.DubbingListBean dubbingListBean;

    DubbingDisplayFragment dubbingDisplayFragment;

    public static Intent getStartIntent(Context context, DubbingJson.DubbingListBean json){
        Intent intent = new Intent(context,DubbingDisplayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DUBBINGDATA,json);
        // The bean travels inside a nested Bundle stored under the key "Bundle", which onCreate
        // reads back with getBundleExtra.
        intent.putExtra("Bundle",bundle);
        return  intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dubbing_display2);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getBundleExtra("Bundle");
        // If the nested Bundle is absent, the bean stays null and the fragment is still created
        // with it. Only a Bundle that lacks the bean shows the toast and leaves the screen.
        if(bundle!=null){
            dubbingListBean = (DubbingJson.DubbingListBean)bundle.getSerializable(DUBBINGDATA);
            if(dubbingListBean==null){
                Toast.makeText(this,"未拿到数据",Toast.LENGTH_SHORT).show();
                this.onBackPressed();
                return;
            }
        }

        // The fragment must exist before the component is built, because the module takes it as
        // the view passed into the presenter.
        dubbingDisplayFragment = DubbingDisplayFragment.newInstance(dubbingListBean);
        DaggerDubbingDisplayComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .dubbingDispalyModule(new DubbingDispalyModule(dubbingDisplayFragment)).build().inject(this);
        FragmentKit.addFragment(getSupportFragmentManager(),dubbingDisplayFragment);



    }


    public void toStartDubbing(DubbingRankingJson dubbingRankingJson){
        startActivityForResult(StartDubbingActivity.getStartIntent(this,dubbingListBean,dubbingRankingJson),101);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 from toStartDubbing, returning RESULT_OK, closes this screen. It passes
        // RESULT_OK on to the caller that started this activity.
        if(resultCode== RESULT_OK && requestCode == 101){

            setResult(RESULT_OK);
            finish();
        }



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
