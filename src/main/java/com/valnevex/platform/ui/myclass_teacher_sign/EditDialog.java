/*
 * A dialog for editing one session's date, begin and end time, class hours and note. The values
 * live in the m* fields, and updateView copies them into the views after every change. They come
 * from newInstance arguments, unless setData supplied a non-empty date before onCreate. Tapping a
 * field opens a DatePickDialog (date, times) or a ClassHourPicker (hours), whose callbacks update
 * the fields and redraw. The OK button checks through Util.compareTime that the begin time
 * precedes the end time, then passes all values to the OnConfirmListener and closes.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.valnevex.platform.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditDialog extends DialogFragment implements ClassHourPicker.OnSelectListener{

    String TAG = "EditDialog";
    /**
     * Top of the hour wheel: handleLessonHours(10) gives 21 values, 0 to 10 in steps of 0.5.
     */
    private final int MAX_HOURS = 10;

    /**
     * Dates are kept as "yyyy-MM-dd" and times as "HH:mm:ss"; the pickers parse and write these
     * formats, and processTime needs the ':' separators.
     */
    private String mCurrDate;
    private String mBeginTime;
    private String mEndTime;
    private float mClassHours;
    /**
     * updateView reads its length, so it is expected to be non-null.
     */
    private String mDescription = "";
    /**
     * Chooses the date check in checkDateAndSetDate.
     */
    private boolean isEdit;

    TextView tvEditDate;
    TextView tvBeginTime;
    TextView tvEndTime;
    TextView tvHours;
    AppCompatEditText editNote;
    Button btnOk;

    /**
     * The three pickers are built on first use and reused on later taps.
     */
    DatePickDialog mDatePickDialog;
    DatePickDialog mBeginTimePicker;
    DatePickDialog mEndTimePicker;

    ClassHourPicker mHourPicker;

    private OnConfirmListener mConfirmListener;

    /**
     * The values go into the arguments Bundle, so they survive the dialog being rebuilt; onCreate
     * reads them back by the same keys.
     */
    public static EditDialog newInstance(
            String date, String beginTime, String endTime, float hours, String description,
            boolean isEdit) {
        Bundle args = new Bundle();
        args.putString("Date", date);
        args.putString("BeginTime", beginTime);
        args.putString("EndTime", endTime);
        args.putFloat("ClassHours", hours);
        args.putString("Description", description);
        args.putBoolean("EDITABLE", isEdit);
        EditDialog dialog = new EditDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Does not touch the views; a call before onCreate with a non-empty date makes onCreate skip
     * the arguments.
     */
    public void setData(String date, String beginTime, String endTime, float hours, String description) {
        mCurrDate = date;
        mBeginTime = beginTime;
        mEndTime = endTime;
        mClassHours = hours;
        mDescription = description;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When setData already gave a date, every argument is skipped, EDITABLE included, so
        // isEdit stays false.
        if (!TextUtils.isEmpty(mCurrDate)) return;
        Bundle args = getArguments();
        if (args != null) {
            mCurrDate = args.getString("Date");
            mBeginTime = args.getString("BeginTime");
            mEndTime = args.getString("EndTime");
            // getFloat yields 0 if the key is missing.
            mClassHours = args.getFloat("ClassHours");
            mDescription = args.getString("Description");
            isEdit = args.getBoolean("EDITABLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.edit_dialog, container, false);
        // A transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvEditDate = view.findViewById(R.id.tv_et_date);
        tvBeginTime = view.findViewById(R.id.tv_et_begin);
        tvEndTime = view.findViewById(R.id.tv_et_end);
        tvHours = view.findViewById(R.id.tv_et_hours);
        editNote = view.findViewById(R.id.et_note);
        btnOk = view.findViewById(R.id.btn_ok);

        // The views are filled before the text watcher is attached, so this first setText does not
        // reach mDescription through the watcher.
        updateView();

        // eventHandler
        tvEditDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDatePicker();
            }
        });

        tvBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBeginTimePicker();
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popEndTimePicker();
            }
        });

        tvHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hour picker is built only once, so its contents and listener are set a
                // single time.
                if (mHourPicker == null) {
                    ClassHourPicker picker = new ClassHourPicker();
                    Float[] data = handleLessonHours(MAX_HOURS);
                    picker.setContents(data)
                            .setSelectListener(EditDialog.this);
                    // 只执行一次，以备后续复用
                    mHourPicker = picker;
                }

                // Set on every tap so the wheel opens at the current hours, e.g. 2.5 opens at
                // index 5.
                mHourPicker.setCurrPosByValue(mClassHours);
                // The fragment manager rejects adding the same fragment twice, so a second tap
                // while the picker is showing does nothing.
                if (!mHourPicker.isAdded()) {
                    mHourPicker.show(getFragmentManager(), "HoursPicker");
                }
            }
        });

        editNote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(TAG, "onEditorAction: --->");
                // The note is also captured on an editor action. The text watcher below keeps
                // mDescription current, so updateView rewrites the field with the typed text.
                mDescription = v.getText().toString();
                // Returning false leaves the editor action to its default handling.
                return false;
            }
        });

        editNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the typed note, so a later updateView after a date, time or hours pick
                // writes the same text back instead of an older one; that setText fires this
                // watcher again with the same string.
                mDescription = s.toString();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * The wheel starts at the stored end time, or at the current time if it does not parse as
     * HH:mm:ss.
     */
    private void popEndTimePicker() {
        if (mEndTimePicker == null) {
            mEndTimePicker = new DatePickDialog(getContext());
        }
        // Hours and minutes only; the parsed Date carries just a time of day.
        mEndTimePicker.setType(DateType.TYPE_HM);
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            date = sdf.parse(mEndTime);
        } catch (ParseException e) {
            date = new Date();
        } finally {
            mEndTimePicker.setStartDate(date);
            mEndTimePicker.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    checkTimeAndSetTime(date, false);

                }
            });
            mEndTimePicker.show();
        }
    }

    /**
     * Same steps as popEndTimePicker, applied to the begin time.
     */
    private void popBeginTimePicker() {
        if (mBeginTimePicker == null) {
            mBeginTimePicker = new DatePickDialog(getContext());
        }
        mBeginTimePicker.setType(DateType.TYPE_HM);
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            date = sdf.parse(mBeginTime);
        } catch (ParseException e) {
            date = new Date();
        } finally {
            mBeginTimePicker.setStartDate(date);
            mBeginTimePicker.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    checkTimeAndSetTime(date, true);
                }
            });
            mBeginTimePicker.show();
        }
    }

    /**
     * Stores the picked time as HH:mm:ss; the order of begin and end is checked only in confirm.
     */
    private void checkTimeAndSetTime(Date date, boolean isBegin) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String time = sdf.format(date);
        if (isBegin) {
            mBeginTime = time;
        } else {
            mEndTime = time;
        }
        updateView();
    }

    /**
     * Opens the picker at the stored date, or at today if mCurrDate does not parse as yyyy-MM-dd.
     */
    private void popDatePicker() {
        if (mDatePickDialog == null) {
            mDatePickDialog = new DatePickDialog(getContext());
        }
        mDatePickDialog.setType(DateType.TYPE_YMD);
        mDatePickDialog.setTitle(getString(R.string.date_setting));
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date = sdf.parse(mCurrDate);
        } catch (ParseException e) {
            date = new Date();
        } finally {
            mDatePickDialog.setStartDate(date);
            mDatePickDialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    checkDateAndSetDate(date);
                }
            });
            mDatePickDialog.show();
        }
    }

    /**
     * A rejected date returns early, leaving mCurrDate and the views as they were.
     */
    private void checkDateAndSetDate(Date date) {
        if (isEdit) {
            // 编辑签到页判断
            if (date == null) return;
        } else {
            // 由 Util 校验日期是否允许
            if (Util.checkDate(date, getContext()) == null) return;
        }
        saveTempDate(date);
        updateView();
    }

    /**
     * If the check fails, a toast is shown and the dialog stays open so the times can be changed;
     * otherwise the listener, if set, gets all five values and the dialog closes.
     */
    private void confirm() {
        if (!Util.compareTime(mBeginTime, mEndTime)) {
            Toast.makeText(getContext(), getString(R.string.start_must_precede_end), Toast.LENGTH_SHORT).show();
        } else {
            if (mConfirmListener != null) {
                mConfirmListener.onConfirm(mCurrDate, mBeginTime, mEndTime, mClassHours, mDescription);
            }
            dismiss();
        }
    }

    public void setConfirmListener(OnConfirmListener listener) {
        mConfirmListener = listener;
    }

    interface OnConfirmListener {
        void onConfirm(String date, String startTime, String endTime, float hours, String description);
    }

    /**
     * Array size is 2 * max + 1: max 10 gives 21 slots holding 0, 0.5, …, 10. Steps of 0.5 add up
     * exactly in float, so the loop stops after filling exactly the last slot.
     */
    private Float[] handleLessonHours(float max) {
        Float[] result = new Float[(int) (2 * max + 1)];
        int i = 0;
        float value = 0;
        while (value <= max) {
            result[i] = value;
            value += 0.5f;
            i++;
        }
        return result;
    }

    private void saveTempDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mCurrDate = sdf.format(date);
    }

    /**
     * Same trailing-'0' rule as ClassHourPicker: 3.0 shows as "3", 3.5 as "3.5".
     */
    private void handleClassHours(TextView tvHours, float hours) {
        String at10 = String.valueOf(hours);
        if (at10.charAt(at10.length() - 1) == '0') {
            tvHours.setText(""+ (int)hours);
        } else {
            tvHours.setText(String.valueOf(hours));
        }
    }

    /**
     * Writes a zero-padded time with seconds fixed at 00, e.g. 9 and 5 give "09:05:00".
     */
    private void saveTempTime(boolean isEnd, int hourOfDay, int minute) {
        if (isEnd) {
            mEndTime = handleTime(hourOfDay, minute);
        } else {
            mBeginTime = handleTime(hourOfDay, minute);
        }
    }

    private String handleTime(int hourOfDay, int minute) {
        return handle(hourOfDay) + ":" + handle(minute) + ":00";
    }

    /**
     * Pads one-digit values to two characters: 7 gives "07", 12 stays "12".
     */
    private String handle(int value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Rewrites every view from the fields and puts the caret at the end of the note.
     */
    private void updateView() {
        tvEditDate.setText(mCurrDate);
        tvBeginTime.setText(processTime(mBeginTime));
        tvEndTime.setText(processTime(mEndTime));
        handleClassHours(tvHours, mClassHours);
        editNote.setText(mDescription);
        editNote.setSelection(mDescription.length());
    }

    /**
     * Drops the seconds for display: "08:30:00" shows as "08:30"; the input needs at least one
     * ':'.
     */
    private String processTime(String origin) {
        String[] segs = origin.split(":");
        return segs[0] + ":" + segs[1];
    }

    @Override
    public void onItemSelected(float value) {
        // Called by ClassHourPicker with the picked value.
        saveTempHour(value);
        updateView();
        // The picker closes on the value picked.
        mHourPicker.dismiss();
    }

    private void saveTempHour(float value) {
        mClassHours = value;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 解决Dialog形式显示时隐藏虚拟按键解决
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the system UI visibility changes, for example when the bar comes back,
                // these immersive flags are applied again so it hides once more.
                int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                getDialog().getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        });
    }
}
