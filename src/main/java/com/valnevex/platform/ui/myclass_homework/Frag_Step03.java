/*
 * Step three of creating homework: picking students in a two-column grid. Each onResume asks the
 * parent WorkFragment to request the student list; the list comes back through onsetStudentList
 * with any earlier check list. onDestroyView hands the check list back through retainStuCheckList,
 * so choices survive leaving the step. The check list is the same object given to StudentAdapter.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.StudentListJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建作业 step 03 选择布置作业的学生 fragment.
 */
public class Frag_Step03 extends Fragment {

    private RecyclerView rvStudents;
    private StudentAdapter adapter;
    /**
     * Same list object handed to StudentAdapter; getStudentCheckList returns it, or null before
     * any list has arrived.
     */
    private List<Boolean> mStudentCheckList;

    public List<Boolean> getStudentCheckList() {
        return mStudentCheckList;
    }

    /**
     * Takes no arguments; the data comes from the parent at runtime.
     */
    public static Frag_Step03 newInstance() {
        Bundle args = new Bundle();
        Frag_Step03 fragment = new Frag_Step03();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_step03, container, false);
        rvStudents = (RecyclerView) view.findViewById(R.id.rv_students);
        return view;
    }

    /**
     * Requested on every resume, so the list is fetched again each time this step is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((WorkFragment) getParentFragment()).requestStudentList();
    }

    public void onsetStudentList(List<StudentListJson.StudentListBean> sList,
                                 List<Boolean> checkList) {
        // An empty list shows a toast and sets no adapter, leaving mStudentCheckList as it was,
        // possibly null.
        if (sList.size() == 0) {
            Toast.makeText(getContext(), "学生列表为0，请联系管理员", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no saved checks a new empty list is used; otherwise the saved list is reused as is.
        if (checkList == null) {
            mStudentCheckList = new ArrayList<>();
        } else {
            // 可能是选学生之后再返回页面，所以应用前面选过的学生Check 列表
            mStudentCheckList = checkList;
        }
        adapter = new StudentAdapter(sList, mStudentCheckList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rvStudents.setAdapter(adapter);
        rvStudents.setLayoutManager(manager);
        // Turning off change animations stops the item cross-fade when a row is refreshed; the
        // cast requires the default SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) rvStudents.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    /**
     * Runs before super so the parent keeps the current selection; this may be null if no list
     * ever arrived.
     */
    @Override
    public void onDestroyView() {
        // 每次该页销毁的时候，保存学生多选框 的选择状态
        ((WorkFragment) getParentFragment()).retainStuCheckList(mStudentCheckList);
        super.onDestroyView();
    }
}
