/*
 * Shows a read-only summary of the letter before it is submitted: the title, the optional custom
 * note, the standard note and a horizontal row of the chosen students. newInstance packs the
 * NoteMemory, the StudentsMemory and the StudentListJson into the argument bundle, and onCreate
 * reads them back. onCreateView then fills the bound views from those fields, so the fragment must
 * be built through newInstance before its view is created.
 */
package com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.StudentListJson;

public class ConfirmFragment extends Fragment {

    /**
     * Bundle keys, each written in newInstance and read in onCreate; renaming only one side leaves
     * the matching field null.
     */
    public static final String STUDENT_LIST = "STUDENT_LIST";
    public static final String NOTE_MEMORY = "NOTE_MEMORY";
    public static final String STUDENT_MEMORY = "STUDENT_MEMORY";
    @BindView(R.id.tv_recommend_title)
    TextView tvTitle;
    @BindView(R.id.rv_students)
    RecyclerView rvStudents;
    @BindView(R.id.tv_extra_content)
    TextView tvExtraContent;
    @BindView(R.id.tv_standard_content)
    TextView tvStandardContent;

    private StudentListJson mStudentListJson;

    private NoteMemory mNoteMemory;
    private StudentsMemory mStudentsMemory;


    /**
     * @return A new instance of fragment ConfirmFragment.
     */
    public static ConfirmFragment newInstance(NoteMemory noteMemory, StudentsMemory studentsMemory, StudentListJson studentListBeans) {
        // The three objects are stored as Parcelables in the arguments, so they are read back
        // again when the system recreates the fragment.
        ConfirmFragment fragment = new ConfirmFragment();
        Bundle args = new Bundle();
        args.putParcelable(NOTE_MEMORY, noteMemory);
        args.putParcelable(STUDENT_LIST, studentListBeans);
        args.putParcelable(STUDENT_MEMORY, studentsMemory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the three fields stay null, and onCreateView relies on mNoteMemory and
        // mStudentListJson being set.
        if (arguments != null) {
            mStudentListJson = arguments.getParcelable(STUDENT_LIST);
            mNoteMemory = arguments.getParcelable(NOTE_MEMORY);
            mStudentsMemory = arguments.getParcelable(STUDENT_MEMORY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm, container, false);
        ButterKnife.bind(this, view);
        String title = mNoteMemory.titleNote;
        tvTitle.setText(title);
        String customNote = mNoteMemory.customNote;
        String standardNote = mNoteMemory.standardNote;
        // A null or empty custom note hides its view with GONE so it takes no layout space, while
        // the standard note is always shown.
        if (!TextUtils.isEmpty(customNote)) {
            tvExtraContent.setText(customNote);
        } else
            tvExtraContent.setVisibility(View.GONE);
        tvStandardContent.setText(standardNote);

        // The adapter keeps only the students whose index is marked selected in mStudentsMemory,
        // so the row shows the choices made in step two.
        final IconAdapter adapter = new IconAdapter(mStudentListJson.getStudentList(), mStudentsMemory);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the portraits out in one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStudents.setLayoutManager(layoutManager);
        rvStudents.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
