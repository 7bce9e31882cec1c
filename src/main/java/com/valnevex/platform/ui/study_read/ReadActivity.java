/*
 * Hosts the reading screen. It unpacks the lesson list and class position packed by getStartIntent
 * and hands them to a ReadFragment in frag_container. It then builds a ReadPresenter whose view is
 * that fragment and injects it into mPresenter.
 */
package com.valnevex.platform.ui.study_read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReadActivity extends BaseActivity {
    private static final String CLASS_POS = "CLASS_POS";
    @Inject
    ReadPresenter mPresenter;

    /**
     * The list must be an ArrayList at runtime, since it is cast to one; onCreate reads it back
     * under the same "Bundle" and "Lesson_List" keys.
     */
    public static Intent getStartIntent(Context context, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> list, int classPos) {
        Intent intent = new Intent(context, ReadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Lesson_List", (ArrayList) list);
        intent.putExtra("Bundle", bundle);
        intent.putExtra(CLASS_POS, classPos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        Intent intentExtra = getIntent();
        // Assumes the intent came from getStartIntent; without the "Bundle" extra this is null and
        // the next line throws.
        Bundle bundleExtra = intentExtra.getBundleExtra("Bundle");
        ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeanList = bundleExtra.<LessonInfoJson.UnitListBean.PartListBean.LessonListBean>getParcelableArrayList("Lesson_List");
        // Falls back to 0 when the extra is missing.
        int classPos = intentExtra.getIntExtra(CLASS_POS, 0);


        ReadFragment readFragment = (ReadFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_container);
        // After a configuration change the fragment manager brings back the earlier fragment, so a
        // new one is added only on first creation and two fragments never stack in the container.
        if (null == readFragment) {
            readFragment = ReadFragment.newInstance(lessonListBeanList, classPos);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frag_container, readFragment, "ReadFragment").commit();
        }


        // Has to come after the fragment lookup, because the module takes the fragment, new or
        // restored, as the presenter's view.
        DaggerReadPresenterComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .readPresenterModule(new ReadPresenterModule(readFragment))
                .build().inject(this);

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
