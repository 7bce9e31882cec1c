/*
 * Step two of creating homework: a form for the title, description and submission deadline. Values
 * are restored from the parent WorkFragment's fields when the view is created and written back in
 * onDestroyView, so leaving and returning to this step keeps what was entered. The getters read
 * the live widgets, so they only work while the view exists. The parent must be a WorkFragment,
 * since every access casts to it.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.valnevex.platform.R;
import com.valnevex.platform.utils.DateUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 创建作业  step 02 作业基本资料填写.
 */
public class Frag_Step02 extends Fragment {
    /**
     * Name from the "WN" argument; used only to build the locked title for the custom course
     * review type.
     */
    private String mWorkName;
    /**
     * Set only by the two-argument newInstance; any value other than "custom_course_review" keeps
     * the normal title rules.
     */
    private String mWorkType;
    private String mWorkTitle;
    private String mWorkDescription;
    private String mEndTime;

    /**
     * Each getter copies the widget's current text into its field and returns it; valid only
     * between onCreateView and onDestroyView.
     */
    public String getWorkTitle() {
        mWorkTitle = etWorkTitle.getText().toString();
        return mWorkTitle;
    }

    public String getWorkDescription() {
        mWorkDescription = etWorkDescription.getText().toString();
        return mWorkDescription;
    }

    public String getEndTime() {
        mEndTime = tvEndTime.getText().toString();
        return mEndTime;
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.pll_root)
    PercentLinearLayout pllRoot;
    @BindView(R.id.et_q_title)
    EditText etWorkTitle;
    @BindView(R.id.et_work_description)
    EditText etWorkDescription;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    public static Frag_Step02 newInstance(String workName) {
        Bundle args = new Bundle();
        args.putString("WN", workName);
        Frag_Step02 fragment = new Frag_Step02();
        fragment.setArguments(args);
        return fragment;
    }

    public static Frag_Step02 newInstance(String workName,String workType) {
        Bundle args = new Bundle();
        args.putString("WN", workName);
        args.putString("custom_course_review", workType);
        Frag_Step02 fragment = new Frag_Step02();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys leave the fields null, which selects the normal title behaviour.
        if (getArguments() != null) {
            mWorkName = getArguments().getString("WN");
            mWorkType = getArguments().getString("custom_course_review");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_step02, container, false);
        ButterKnife.bind(this, view);
        // 为了保证返回之后 fragment 还能跟之前创建的时候一样，所以要从 父fragment 那里拿每页 的 字段变量
        String workTitle = ((WorkFragment) getParentFragment()).mWorkTitle;
        // Formatted in the device's default time zone.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 保护  当workTitle为空的时候 给一个默认作业名称 + 当前日期
        if (TextUtils.isEmpty(workTitle)) {
            // Default title is the current date, a space, then the localized homework word.
            String defName = getResources().getString(R.string.homework);
            etWorkTitle.setText(currentDate+" "+defName);
        } else {
            etWorkTitle.setText(workTitle);
        }

        // For a custom course review the title is forced to date + name with no space, overriding
        // any restored title, and cannot be focused by touch.
        if("custom_course_review".equals(mWorkType)){
            etWorkTitle.setFocusableInTouchMode(false);
            etWorkTitle.setText(currentDate+mWorkName);
        }

        // Description and deadline are restored only when non-empty, so layout defaults stay in
        // place otherwise.
        String description = ((WorkFragment) getParentFragment()).mWorkDescription;
        if (!TextUtils.isEmpty(description)) {
            etWorkDescription.setText(description);
        }

        String eTime = ((WorkFragment) getParentFragment()).mEndTime;
        if (!TextUtils.isEmpty(eTime)) {
            tvEndTime.setText(eTime);
        }

        /**
         * 选择 截止时间.
         */
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker allows a five-year range and minute precision, matching the "yyyy-MM-dd
                // HH:mm" text it writes.
                DatePickDialog dialog = new DatePickDialog(getActivity());
                dialog.setYearLimt(5);
                dialog.setTitle(getString(R.string.please_select_submission_deadline));
                dialog.setType(DateType.TYPE_YMDHM);
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // A time failing DateUtil.checkTimeLegal shows a toast and leaves the
                        // current deadline text unchanged.
                        if (!DateUtil.checkTimeLegal(date)) {
                            String txt = getString(R.string.please_select_the_later_time);
                            Toast.makeText(getContext(), txt, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // The deadline text is always written in GMT+08, whatever the device time
                        // zone.
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                        tvEndTime.setText(dateFormat.format(date));
                    }
                });
                dialog.show();
            }
        });

        // Touching the background hides the soft keyboard; returning false lets the touch continue
        // to other handlers.
        pllRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        return view;
    }

    /**
     * Saves all three values to the parent after super, using the widgets still held in the bound
     * fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 为了保证返回之后 fragment 还能跟之前创建的时候一样，所以要保留每页 的 字段变量到  父fragment 那里
        ((WorkFragment) getParentFragment()).mWorkTitle = etWorkTitle.getText().toString();
        ((WorkFragment) getParentFragment()).mWorkDescription = etWorkDescription.getText().toString();
        ((WorkFragment) getParentFragment()).mEndTime = tvEndTime.getText().toString();
    }
}
