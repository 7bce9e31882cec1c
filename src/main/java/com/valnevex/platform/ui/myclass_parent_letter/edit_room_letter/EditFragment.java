/*
 * Runs a three-step wizard inside one child container: step one edits the note, step two chooses
 * students, step three confirms, and a final click submits. mCurrStep records the step on screen
 * and decides what the shared next button does. Each advance first asks the current child
 * fragment's checkConditions, and only then swaps in the next child through addFragment, which
 * also refreshes the step indicators. The student list is fetched through RoomLetterActivity and
 * taken in by onsetStudentList, while NoteMemory and StudentsMemory are created once and handed to
 * every later child so entries carry across steps.
 */
package com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.bean.parent_letter.BookLetterInfoJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.myclass_parent_letter.RoomLetterActivity;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class EditFragment extends BaseFragment {

    public static final String BOOK_LETTER_INFO = "BOOK_LETTER_INFO";
    /**
     * Step numbers start at 1, while updateStepsIndicate compares them with 0-based indicator
     * indices.
     */
    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;
    private static final int STEP_THREE = 3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_step1)
    ImageView ivStep1;
    @BindView(R.id.iv_step2)
    ImageView ivStep2;
    @BindView(R.id.iv_step3)
    ImageView ivStep3;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.rtv_next_step)
    RTextView rtvNextStep;

    /**
     * Becomes true only when book letter info was supplied, and tells LetterNoteFragment whether a
     * standard text exists.
     */
    boolean hasStandardContent = false;

    /**
     * Indicators in step order, so index i stands for step i + 1.
     */
    List<ImageView> stepIndicateList = new ArrayList<>();
    private StudentsMemory mStudentsMemory;
    private NoteMemory mNoteMemory;
    private BookLetterInfoJson mBookLetterInfoJson;
    private StudentListJson mStudentListJson;
    /**
     * mCurrStep is the step on screen and steers the next button; mTargetStep is set just before
     * addFragment so that method knows which step to mark.
     */
    private int mCurrStep;
    private int mTargetStep;

    /**
     * @return A new instance of fragment EditFragment.
     */
    public static EditFragment newInstance(BookLetterInfoJson bookLetterInfoJson) {
        EditFragment fragment = new EditFragment();
        Bundle args = new Bundle();
        args.putParcelable(BOOK_LETTER_INFO, bookLetterInfoJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // May stay null, in which case addLetterNoteFragment starts with an empty note and no
            // standard content.
            mBookLetterInfoJson = getArguments().getParcelable(BOOK_LETTER_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_letter, container, false);
        ButterKnife.bind(this, view);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Added in step order so the list index equals the step number minus one.
        stepIndicateList.add(ivStep1);
        stepIndicateList.add(ivStep2);
        stepIndicateList.add(ivStep3);
        rtvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button first blocks repeated taps while a step is checked or loaded;
                // a failed check shows it again directly, and a successful advance shows it again
                // in addFragment.
                rtvNextStep.setVisibility(View.INVISIBLE);
                switch (mCurrStep) {
                    case STEP_ONE:
                        onReadyToStep2();
                        break;
                    case STEP_TWO:
                        onReadyToStep3();
                        break;
                    case STEP_THREE:
                        performSubmit();
                        break;
                }
            }
        });
        return view;
    }

    /**
     * 在第二步中检查是否可以进行下一步
     */
    private void onReadyToStep3() {
        // The container must hold the student chooser at this step; any other content means
        // mCurrStep and the container disagree, and a RuntimeException is thrown.
        if (!(getChildFragmentManager().findFragmentById(R.id.step_frag_container) instanceof UsersChooseFragment))
            throw new RuntimeException(
                    "Step3 出现问题");
        boolean isReady = ((UsersChooseFragment) getChildFragmentManager().findFragmentById(R.id.step_frag_container)).checkConditions();
        // Confirmation follows only when the chooser's conditions pass; otherwise the button
        // reappears so the choice can be corrected.
        if (isReady)
            addConfirmFragment();
        else
            rtvNextStep.setVisibility(View.VISIBLE);
    }

    /**
     * 在第一步中检查是否可以进行下一步
     */
    private void onReadyToStep2() {
        // Same guard as onReadyToStep3 but for the note fragment; passing it starts the
        // student-list request instead of swapping fragments, because step two needs that list.
        if (!(getChildFragmentManager().findFragmentById(R.id.step_frag_container) instanceof LetterNoteFragment))
            throw new RuntimeException(
                    "Step2 出现问题");
        boolean isReady = ((LetterNoteFragment) getChildFragmentManager().findFragmentById(R.id.step_frag_container)).checkConditions();
        if (isReady)
            requestStudentList();
        else
            rtvNextStep.setVisibility(View.VISIBLE);
    }


    private void performSubmit() {
        // Submission goes through RoomLetterActivity with the title, the custom note and the
        // comma-joined ids of the chosen students; under any other host activity nothing happens.
        if (getActivity() instanceof RoomLetterActivity){
            ((RoomLetterActivity) getActivity()).performSubmit(mNoteMemory.titleNote,mNoteMemory.customNote,handleStudentList());
        }
    }

    /**
     * Builds a comma-separated id string for the selected students by asking mStudentsMemory about
     * each list index. With ids 12, 7 and 30 selected the list prints as "[12, 7, 30]", the outer
     * brackets are cut and spaces removed, giving "12,7,30"; with none selected "[]" becomes an
     * empty string.
     */
    private String handleStudentList() {
        List<Integer> userIdList = new ArrayList<>();
        List<StudentListJson.StudentListBean> studentList = mStudentListJson.getStudentList();
        for (int i = 0; i < studentList.size(); i++) {
            if (mStudentsMemory.getPosSelect(i))
                userIdList.add(studentList.get(i).getUserId());
        }
        String userIdStr = userIdList.toString();
        Log.d("TAG", "handleStudentList: --->" + userIdList.toString());
        return userIdStr.substring(1, userIdStr.length() - 1).replaceAll(" ", "");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicator listeners are set once the view exists; updateStepsIndicate makes only
        // finished steps clickable, so these act as jumps back to an earlier step.
        ivStep1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLetterNoteFragment();
            }
        });
        ivStep2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStudentList();
            }
        });
        // Simulating a click on step one loads the first step when the fragment starts.
        ivStep1.performClick();
    }

    /**
     * 为中间内容部分添加第一个Fragment
     */
    private void addLetterNoteFragment() {
        // The note memory is made only once, so returning to step one reuses the same instance;
        // title and standard text are seeded from the book letter only on that first creation.
        if (mNoteMemory == null) {
            mNoteMemory = new NoteMemory();
            if (mBookLetterInfoJson != null) {
                hasStandardContent = true;
                BookLetterInfoJson.LetterBean letter = mBookLetterInfoJson.getLetter();
                mNoteMemory.titleNote = letter.getTitle();
                mNoteMemory.standardNote = letter.getContent();
            }
        }
        LetterNoteFragment letterNoteFragment = LetterNoteFragment.newInstance(mNoteMemory, hasStandardContent);
        mTargetStep = STEP_ONE;
        addFragment(letterNoteFragment);
    }

    private void addConfirmFragment() {
        // With no students there is nothing to confirm, so a toast is shown and the confirm step
        // is not added.
        if (mStudentListJson == null || mStudentListJson.getStudentList().size() == 0) {
            Toast.makeText(getContext(), "该班级还没有学生，请联系管理员", Toast.LENGTH_SHORT).show();
            rtvNextStep.setText("OK");
            return;
        }
        ConfirmFragment confirmFragment = ConfirmFragment.newInstance(mNoteMemory, mStudentsMemory, mStudentListJson);
        mTargetStep = STEP_THREE;
        addFragment(confirmFragment);
        // Set after addFragment, which writes Next, so the last step's button reads OK.
        rtvNextStep.setText("OK");
    }

    /**
     * 通过 Activity 请求学生列表
     */
    private void requestStudentList() {
        // The host RoomLetterActivity makes the request; the resulting list is taken in by
        // onsetStudentList, which shows step two.
        if (getActivity() instanceof RoomLetterActivity){
            ((RoomLetterActivity) getActivity()).requestStudentList();
        }
    }

    /**
     * Takes the student list and shows step two. A null or empty list only adds a warning toast
     * and still opens the chooser. StudentsMemory is sized from the first list received and kept
     * afterwards, so selections survive a trip back to step one; a null list sizes it to 0.
     */
    public void onsetStudentList(StudentListJson studentListJson) {
        if (studentListJson == null || studentListJson.getStudentList().size() == 0)
            Toast.makeText(getContext(), "该班级还没有学生，请联系管理员", Toast.LENGTH_SHORT).show();
        mStudentListJson = studentListJson;

        if (mStudentsMemory == null) {
            mStudentsMemory = new StudentsMemory(studentListJson==null?0:studentListJson.getStudentList().size());
        }
        UsersChooseFragment usersChooseFragment = UsersChooseFragment.newInstance(mStudentListJson, mStudentsMemory);
        mTargetStep = STEP_TWO;
        addFragment(usersChooseFragment);
    }

    /**
     * Replaces whatever sits in the step container, then marks mTargetStep on the indicators and
     * shows the button as Next, so callers must set mTargetStep first.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.step_frag_container, fragment);
        fragmentTransaction.commit();
        updateStepsIndicate(mTargetStep);
        rtvNextStep.setVisibility(View.VISIBLE);
        rtvNextStep.setText("Next");
    }

    /**
     * Marks every step up to and including the given one as selected and makes only finished steps
     * clickable. For step 2, indicator 0 is selected and clickable, indicator 1 is selected but
     * not clickable, and indicator 2 is neither.
     */
    private void updateStepsIndicate(int step) {
        for (ImageView indicate : stepIndicateList) {
            indicate.setSelected(false);
        }
        for (int i = 0; i < stepIndicateList.size(); i++) {
            if (i < step) {
                stepIndicateList.get(i).setSelected(true);
                //改变可点击状态
                if (i < step - 1)
                    stepIndicateList.get(i).setClickable(true);
                else
                    stepIndicateList.get(i).setClickable(false);
            } else {
                stepIndicateList.get(i).setClickable(false);
            }
        }
        //更新此刻正在进行的步
        mCurrStep = step;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onChangeSkin(String skinPath) {
        // With no skin map loaded, the bundled back icon and background are restored; otherwise
        // both come from the skin, with the bundled drawables also passed in.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        // Restores the bundled drawables on the two skinned views.
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
