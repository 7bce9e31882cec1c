/*
 * Lets the user pick students from a two-column grid and checks that at least one is chosen. The
 * host passes a StudentListJson and a StudentsMemory through newInstance, and onCreate reads them
 * back from the arguments. onCreateView gives the adapter this fragment's mStudentsMemory, so taps
 * in the grid change the same flags that checkConditions later counts. When the student list is
 * null, the grid gets no adapter and shows nothing.
 */
package com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter;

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

public class UsersChooseFragment extends Fragment {
    public static final String STUDENT_LIST = "STUDENT_LIST";
    private StudentListJson mStudentListJson;
    private RecyclerView rvStudents;
    public static final String STUDENT_MEMORY = "STUDENT_MEMORY";
    private StudentsMemory mStudentsMemory;

    public static UsersChooseFragment newInstance(StudentListJson studentListJson, StudentsMemory studentsMemory) {
        Bundle args = new Bundle();
        args.putParcelable(STUDENT_LIST, studentListJson);
        args.putParcelable(STUDENT_MEMORY, studentsMemory);
        UsersChooseFragment fragment = new UsersChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStudentListJson = getArguments().getParcelable(STUDENT_LIST);
        mStudentsMemory = getArguments().getParcelable(STUDENT_MEMORY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_users_choose, container, false);
        rvStudents = view.findViewById(R.id.rv_students);
        // Without a student list, no layout manager or adapter is set.
        if (mStudentListJson != null) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            rvStudents.setLayoutManager(manager);
            StudentsAdapter adapter = new StudentsAdapter(mStudentListJson.getStudentList(), mStudentsMemory);
            rvStudents.setAdapter(adapter);
            ((SimpleItemAnimator) rvStudents.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        return view;
    }

    /**
     * Returns false with a toast when no flag is set; for example, three students all deselected
     * gives 0 and blocks the next step.
     */
    public boolean checkConditions() {
        if (mStudentsMemory.getSelectedSize() == 0) {
            String s = getString(R.string.select_at_least_one_student);
            Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
