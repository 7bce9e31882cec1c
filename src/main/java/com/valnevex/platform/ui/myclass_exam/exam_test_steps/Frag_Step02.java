/*
 * Collects an exam's title, note, start time and end time, and checks each picked time through
 * DateUtil before keeping it. Both time rows open one shared DatePickDialog; pickDate reconfigures
 * it on each call and sends the chosen date to onStartTimePicked or onEndTimePicked. The end row
 * refuses to open until a start time is held. completed() copies the two text fields and rechecks
 * the time pair. getTitle and getDescription stay null until completed() has run.
 */
package com.valnevex.platform.ui.myclass_exam.exam_test_steps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Frag_Step02 extends BaseFragment2 {
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_begin_time)
    RelativeLayout rlBeginTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.et_exam_title)
    EditText etExamTitle;

    private String mTitle;
    private String mDescription;
    private Date mBeginDate;
    private Date mEndDate;

    private DatePickDialog mDatePickDialog;
    private SimpleDateFormat mDateFormat;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_test_step02, container, false);
        ButterKnife.bind(this, view);
        rlBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });

        rlEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });

        return view;
    }

    private void pickDate(boolean startTime) {
        // Until a start time has been accepted the end picker never opens, so onEndTimePicked
        // always has a begin date to compare with.
        if (!startTime && mBeginDate == null) {
            //显示提示
            Toast.makeText(getContext(), "请先选择【开始】时间", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is created once and then reused, so each call must reset its title, type and
        // listener.
        if (mDatePickDialog == null) {
            mDatePickDialog = new DatePickDialog(getContext());
        }

        if (mDateFormat == null) {
            // The label format puts two spaces between date and time. The fixed GMT+08 zone makes
            // the shown time independent of the device's zone.
            mDateFormat =  new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        }

        //年份选择范围限制为5年
        mDatePickDialog.setYearLimt(5);

        // This is a local variable, so setting the dialog title leaves the field mTitle untouched.
        String mTitle = startTime ? getString(R.string.start_time) : getString(R.string.please_select_submission_deadline);
        mDatePickDialog.setTitle(mTitle);

        mDatePickDialog.setType(DateType.TYPE_YMDHM);

        mDatePickDialog.setMessageFormat("yyyy-MM-dd HH:mm");
        // The listener is replaced on every call, so whichever row was tapped last decides which
        // handler gets the date.
        mDatePickDialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if (startTime) {
                    onStartTimePicked(date);
                } else {
                    onEndTimePicked(date);
                }
            }
        });

        mDatePickDialog.show();
    }

    private void onStartTimePicked(Date date) {
        //校验开始时间
        long checkedValue = DateUtil.checkTimeLegal1(date);
        //有效时间
        boolean legal = checkedValue > 1;
        // A rejected start keeps the earlier start and its label. A new start does not recheck an
        // end already chosen; completed() checks the pair again.
        if (legal) {
            mBeginDate = date;
            tvBeginTime.setText(mDateFormat.format(mBeginDate));
        }
    }

    private void onEndTimePicked(Date date) {
        int checkedValue = DateUtil.checkTimeLegal(mBeginDate, date);
        boolean legal = checkedValue > 4;
        if (legal) {
            mEndDate = date;
            tvEndTime.setText(mDateFormat.format(mEndDate));
        } else {
            mEndDate = null;
            tvEndTime.setText("");
        }
    }


    /**
     * 只有返回true时才能进行下一步操作
     * 用于计算有效性
     */
    public boolean completed() {
        mTitle = etExamTitle.getText().toString();
        mDescription = etNote.getText().toString();
        // Here the pair must give exactly 5, while onEndTimePicked accepts any value above 4. The
        // two text fields are read here, not when they are edited.
        return DateUtil.checkTimeLegal(mBeginDate, mEndDate) == 5 && !TextUtils.isEmpty(mTitle);
    }

    /**
     * 以下为多个get方法,用于获取一些所需的值
     */

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getBeginTime() {
        // Milliseconds become whole seconds by truncation: 90,500 ms gives 90. mBeginDate is set
        // only by an accepted start pick.
        return mBeginDate.getTime()/1000;
    }

    public long getEndTime() {
        // The end date is converted the same way and is only set by an accepted end pick.
        return mEndDate.getTime()/1000;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    @Override
    protected void onResetSkin() {

    }
}
