/*
 * Shows the course review result dialog over the given fragment as a non-cancelable dialog with an
 * empty onAgain callback.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import androidx.fragment.app.Fragment;

import com.valnevex.platform.bean.study.LessonInfoJson;

import java.util.List;

public class CustomCourseReviewResult {
    public static void result(Fragment fragment,String averageScore, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> list,int classPos ){
        // Arguments are positional: 3 stars, total count 0, accuracy 100 and correct count 0 are
        // fixed, and only the list, position and average score come from the caller.
        CustomCourseReviewResultFragment fragment1 = CustomCourseReviewResultFragment.newInstance(3, 0, 100, 0,list,classPos,averageScore);
        fragment1.setCancelable(false);
        fragment1.show(fragment.getFragmentManager(),"ResultFragment");
        fragment1.setCallbackListener(new CustomCourseReviewResultFragment.CallbackListener() {
            @Override
            public void onAgain() {

            }
        });
    }
}
