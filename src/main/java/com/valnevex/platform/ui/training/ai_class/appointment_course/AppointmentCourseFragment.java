/*
 * Lists the user's lessons grouped by book and books the chosen one for the time passed in its
 * arguments. Each resume asks the presenter for the lesson list; the list callback numbers the
 * lessons and installs an adapter whose clicks store mLessonId. Pressing the booking button saves
 * at once for teachers, while other users first fetch their remaining hours and confirm in a
 * dialog. The save callback clears the selection, reloads the list and offers a jump to
 * AiAppointmentActivity. The presenter arrives through setPresenter.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonListJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonScheduleListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.study.StudyDialog;
import com.valnevex.platform.ui.training.ai_class.AppointmentSuccessDialog;
import com.valnevex.platform.ui.training.ai_class.appointment.AiAppointmentActivity;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class AppointmentCourseFragment extends BaseFragment implements AppointmentCourseContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rt_appointment_class)
    RTextView rtAppointmentClass;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * Id of the chosen lesson, where 0 means none is chosen; it is set by the adapter callback and
     * cleared by every save response.
     */
    private int mLessonId;
    private String mTime;

    private AppointmentCourseContract.Presenter mPresenter;

    /**
     * Keeps the time in the arguments bundle, which the fragment manager restores after
     * recreation, so onCreate can read it again.
     */
    public static AppointmentCourseFragment newInstance(String time) {
        Bundle args = new Bundle();
        args.putString("time", time);
        AppointmentCourseFragment fragment = new AppointmentCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance, since only that path sets arguments.
        Bundle bundle = getArguments();
        mTime = bundle.getString("time");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_appointment_course, container, false);
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed when the user returns from another
        // screen.
        mPresenter.getUserAiLessonListJson();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        rtAppointmentClass.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // With no lesson chosen, a toast asks the user to pick one and no request is sent.
                if (mLessonId == 0) {
                    Toast.makeText(getActivity(), "请选择课程", Toast.LENGTH_SHORT).show();
                } else {
                    // Teachers skip the remaining-hours check; other users go through
                    // onGetUserRemainderHour, which must confirm before anything is saved.
                    if (MyApplication.application.isTeacher()) {//教师
                        mPresenter.saveUserAiLessonSchedule(mLessonId,mTime);
                    } else {//学生
                        mPresenter.getUserRemainderHour();
                    }
                }
            }
        });
    }

    @Override
    public void onGetUserAiLessonListJson(GetUserAiLessonListJson result) {
        // Only a "Success" status replaces the list; any other status leaves the current adapter
        // in place.
        if (result.getStatus().equals("Success")) {
            // Numbers lessons consecutively across all books starting at 1, so every tag is
            // unique. For example, books with 2 and 3 lessons get tags 1, 2 and then 3, 4, 5.
            int ai = 0;
            for (int i = 0; i < result.getAiLesson().size(); i++) {
                for (int j = 0; j < result.getAiLesson().get(i).getLesson().size(); j++) {
                    ai++;
                    result.getAiLesson().get(i).getLesson().get(j).setTag(ai);
                }
            }
            // A new adapter replaces any previous one, and its selected tag starts again at 0.
            AppointmentCourseAdapter adapter = new AppointmentCourseAdapter(getActivity(), result.getAiLesson());
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new AppointmentCourseAdapter.OnItemClickListener() {
                @Override
                public void onLessonClick(int lessonId) {
                    mLessonId = lessonId;
                }
            });
        }
    }

    @Override
    public void onGetUserRemainderHour(GetUserAiLessonScheduleListJson result) {
        if (result.getStatus().equals("Success")) {
            // The remaining hours arrive as a string; parseInt throws if the string is not a plain
            // integer.
            int remainderHour = Integer.parseInt(result.getRemainderHour());
            // With zero or negative hours, a toast reports that hours are insufficient and nothing
            // is saved.
            if (remainderHour < 1) {
                Toast.makeText(getActivity(), "剩余课时不足", Toast.LENGTH_SHORT).show();
            } else {
                final StudyDialog studyDialog = StudyDialog.newInstance(getString(R.string.deduction_class_hour_tips, remainderHour));
                // Because the dialog cannot be cancelled, the user has to choose one of its two
                // buttons; confirming saves with the mLessonId and mTime current at that moment.
                studyDialog.setCancelable(false);
                studyDialog.show(getActivity().getSupportFragmentManager(), "StudyDialog");
                studyDialog.setOnBtnClickListener(new StudyDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        studyDialog.dismiss();
                    }

                    @Override
                    public void onBtnDetermine() {
                        mPresenter.saveUserAiLessonSchedule(mLessonId,mTime);
                        studyDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onSaveUserAiLessonSchedule(GetUserAiLessonListJson result) {
        // Cleared whatever the status, so after any save response the user must choose a lesson
        // again.
        mLessonId = 0;
        if (result.getStatus().equals("Success")) {
            // Refetches the list so it reflects the new booking.
            mPresenter.getUserAiLessonListJson();
            final AppointmentSuccessDialog successDialog = new AppointmentSuccessDialog();
            // Shown on the child fragment manager, which ties the dialog to this fragment.
            successDialog.show(getChildFragmentManager(),"AppointmentSuccessDialog");
            successDialog.setOnBtnClickListener(new AppointmentSuccessDialog.onBtnClickListener() {
                @Override
                public void onOK() {
                    startActivity(new Intent(getActivity(), AiAppointmentActivity.class));
                    successDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void setPresenter(AppointmentCourseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onChangeSkin(String skin) {
        // With no skin map loaded, the default drawables are restored. Otherwise the back button
        // and root background are taken from the skin, with the bundled drawables passed
        // alongside.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),ivBack,R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(),prlRoot,R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
