/*
 * Shows a two-column grid of students the user can tick or untick, and turns the ticked ones into
 * a comma-separated request parameter. On each resume it asks the parent ExamTestFragment to load
 * students, and the list arrives through setStudentListJson. That method builds a StudentAdapter
 * over the same list object. Because the adapter flips notSelected on those shared beans,
 * getSelectedStudentsAsParam, hasAnyStudentSelected and getStudentsList read the current choices.
 * All three readers assume setStudentListJson has already stored a non-empty list.
 */
package com.valnevex.platform.ui.myclass_exam.exam_test_steps;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.ui.myclass_exam.ExamTestFragment;
import com.valnevex.platform.utils.FragmentKit;

import java.util.List;

public class Frag_Step03 extends BaseFragment2 {
    private StudentAdapter mStudentAdapter;
    private List<StudentListJson.StudentListBean> mStudentListBeans;
    private RecyclerView rvStudents;
    /**
     * Set once the view is gone, so a list delivered afterwards is dropped instead of touching a
     * stale RecyclerView.
     */
    private boolean mDestroyed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_exam_test_step03, container, false);
        rvStudents = inflate.findViewById(R.id.rv_students);

        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this step asks for the list again.
        requestStudents();
    }

    private void requestStudents() {
        // The cast assumes this fragment is nested inside an ExamTestFragment; anywhere else it
        // throws ClassCastException.
        ExamTestFragment parentFragment = (ExamTestFragment) getParentFragment();
        parentFragment.requestStudents();
    }

    public void setStudentListJson(StudentListJson studentListJson) {
        if (mDestroyed) {
            return;
        }

        if (studentListJson.getStudentList().size() == 0) {
            Toast.makeText(getContext(), "没有学生数据", Toast.LENGTH_SHORT).show();
            FragmentKit.removeFragment(this); //没有学生的情况下移除
            return;
        }
        // The adapter keeps this exact list, so its taps edit the very beans read by the methods
        // below.
        mStudentListBeans = studentListJson.getStudentList();
        mStudentAdapter = new StudentAdapter(mStudentListBeans);
        rvStudents.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvStudents.setAdapter(mStudentAdapter);
    }

    public String getSelectedStudentsAsParam() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0, studentListBeansSize = mStudentListBeans.size(); i < studentListBeansSize; i++) {
            StudentListJson.StudentListBean studentListBean = mStudentListBeans.get(i);
            if (!studentListBean.notSelected) {
                stringBuilder.append(studentListBean.getUserId()).append(",");
            }
        }
        String s = stringBuilder.toString();
        // Drops the trailing comma: selected ids 7 and 9 build "7,9,", which is returned as "7,9".
        return s.substring(0, s.length() - 1);
    }

    public boolean hasAnyStudentSelected() {
        for (int i = 0, studentListBeansSize = mStudentListBeans.size(); i < studentListBeansSize; i++) {
            StudentListJson.StudentListBean studentListBean = mStudentListBeans.get(i);
            Log.d("TAG", "hasAnyStudentSelected: --->"+studentListBean.notSelected);
            if (!studentListBean.notSelected) {
                return true;
            }
        }
        return false;
    }

    public List<StudentListJson.StudentListBean> getStudentsList() {
        return mStudentListBeans;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDestroyed = true;

    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    @Override
    protected void onResetSkin() {

    }
}
