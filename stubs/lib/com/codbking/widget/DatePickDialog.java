/* Stand-in for the codbking date picker (com.codbking.widget, not served by any registry): a dialog
 * with a title, a wheel (the host's NumberPicker) for each field of its DateType (year, month, day,
 * hour, minute), a line showing the chosen date in the message format, and cancel / confirm
 * buttons; confirm passes the chosen date to OnSureLisener. It starts at the start date (now by
 * default); the years offered run from yearLimit before to yearLimit after that year. */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickDialog extends Dialog {
    private DateType type = DateType.TYPE_YMDHM;
    private Date startDate;
    private int yearLimit = 10;
    private CharSequence title;
    private String messageFormat;
    private OnSureLisener onSureLisener;

    private final Calendar chosen = Calendar.getInstance();
    private final List<NumberPicker> pickers = new ArrayList<>();
    private TextView titleView;
    private TextView messageView;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) titleView.setText(title);
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(c);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        root.addView(titleView);
        LinearLayout wheels = new LinearLayout(c);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setTag("wheels");
        root.addView(wheels);
        messageView = new TextView(c);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(c);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button sure = new Button(c);
        sure.setText(android.R.string.ok);
        sure.setOnClickListener(v -> {
            if (onSureLisener != null) onSureLisener.onSure(chosen.getTime());
            dismiss();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        titleView.setText(title);
        chosen.setTime(startDate != null ? startDate : new Date());
        chosen.set(Calendar.SECOND, 0);
        chosen.set(Calendar.MILLISECOND, 0);
        LinearLayout wheels = getWindow().getDecorView().findViewWithTag("wheels");
        wheels.removeAllViews();
        pickers.clear();
        int year = chosen.get(Calendar.YEAR);
        if (type.hasDate) {
            addWheel(wheels, Calendar.YEAR, year - yearLimit, year + yearLimit, 0);
            addWheel(wheels, Calendar.MONTH, 1, 12, -1);
            addWheel(wheels, Calendar.DAY_OF_MONTH, 1, chosen.getActualMaximum(Calendar.DAY_OF_MONTH), 0);
        }
        if (type.hasTime) {
            addWheel(wheels, Calendar.HOUR_OF_DAY, 0, 23, 0);
            addWheel(wheels, Calendar.MINUTE, 0, 59, 0);
        }
        showMessage();
    }

    /** A wheel for one Calendar field; shown = field value - offset (months show 1..12). */
    private void addWheel(LinearLayout wheels, final int field, int min, int max, final int offset) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setTag(field);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, chosen.get(field) - offset)));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            int day = field == Calendar.DAY_OF_MONTH ? newVal : chosen.get(Calendar.DAY_OF_MONTH);
            chosen.set(Calendar.DAY_OF_MONTH, 1);
            chosen.set(field, newVal + offset);
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            for (NumberPicker other : pickers) {
                if ((Integer) other.getTag() == Calendar.DAY_OF_MONTH) {
                    other.setMaxValue(chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
                    other.setValue(chosen.get(Calendar.DAY_OF_MONTH));
                }
            }
            showMessage();
        });
        pickers.add(picker);
        wheels.addView(picker);
    }

    private void showMessage() {
        String pattern = messageFormat != null ? messageFormat
                : type == DateType.TYPE_HM ? "HH:mm" : type == DateType.TYPE_YMD ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
        messageView.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(chosen.getTime()));
    }
}
