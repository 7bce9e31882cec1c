/*
 * Movement method for a dropdown fill-in text: a tap inside a DropdownSpan places a Spinner over
 * that span in rootView and opens it. Each span index maps to the same index in choices and in
 * t4Answer, the list that receives the chosen strings. setChecked makes taps inert.
 */
package com.example.baselibrary.custom;

import android.graphics.RectF;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.baselibrary.R;

import java.util.List;

// Span由所在TextView控制
public class SpinnerMovementMtd extends LinkMovementMethod {
    private List<DropdownSpan> mDropdownSpans;
    private ViewGroup rootView;
    private List<List<String>> mChoicesList;
    private boolean mIsChecked;
    private List<String> mT4Answer;

    public SpinnerMovementMtd(List<DropdownSpan> dropdownSpans, ViewGroup viewGroup, List<List<String>> choices, List<String> t4Answer) {
        this.mDropdownSpans = dropdownSpans;
        this.rootView = viewGroup;
        this.mChoicesList = choices;
        this.mT4Answer = t4Answer;

        // 初始化数据，使产生固定位置
        if (mT4Answer.size() == 0) {
            // Pads an empty answer list with one blank per span, so later set(index, ...) calls
            // have a slot; the caller's own list is filled.
            for (int i = 0; i < mDropdownSpans.size(); i++) {
                mT4Answer.add("");
            }
        }
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();
        // Only the finger lift is handled, and a checked view consumes it without opening
        // anything.
        if (action == MotionEvent.ACTION_UP) {
            if (mIsChecked) {
                return true;
            }
            for (int which = 0; which < mDropdownSpans.size(); which++) {
                DropdownSpan dropdownSpan = mDropdownSpans.get(which);
                RectF rectF = dropdownSpan.getRect();
                // Span rects are compared with the raw touch coordinates, and only the first
                // matching span is handled.
                boolean touchInRect = isTouchInRect(rectF, event);
                if (!touchInRect) {
                    continue;
                }

                // 在rootView中查找当前Span对应的spinner，没有则新建
                Spinner spinner = rootView.findViewWithTag(dropdownSpan);
                // The spinner is tagged with its span, so a later tap on the same span finds it
                // and creates nothing.
                if (spinner == null) {
                    Spinner newSp = new Spinner(rootView.getContext());
                    newSp.setSelection(-1, true);
                    newSp.setTag(dropdownSpan);
                    newSp.setPopupBackgroundResource(R.drawable.spinner_pop_bg); // 下拉部分背景
                    newSp.setBackgroundResource(R.drawable.spinner_stroke_bg);
                    // Sized 2 px larger than the span and offset 8 px right and 6 px down from it.
                    RelativeLayout.LayoutParams lpTv = new RelativeLayout.LayoutParams((int) rectF.width() + 2, (int) rectF.height() + 2);
                    lpTv.leftMargin = (int) rectF.left + 8;
                    lpTv.topMargin = (int) rectF.top + 6;
                    rootView.addView(newSp, lpTv);
                    List<String> choices = mChoicesList.get(which);
                    // Inserts a blank first entry into the caller's choice list; this happens once
                    // per span because the spinner is only created once.
                    choices.add(0, "");
                    MySpinnerArrayAdapter myAdapter = new MySpinnerArrayAdapter(rootView.getContext(), choices);
                    newSp.setAdapter(myAdapter);
                    final int finalWhich = which;
                    newSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String tarStr = choices.get(position);
                            String oriStr = mT4Answer.get(finalWhich);
                            // Picking the blank entry keeps the earlier answer and shows it in the
                            // selected view; any other pick overwrites the answer at this span's
                            // index.
                            if (TextUtils.isEmpty(tarStr)) {
                                TextView textView = (TextView) view.findViewById(R.id.tv_choosed);
                                textView.setText(oriStr);

                            } else {
                                mT4Answer.set(finalWhich, choices.get(position));
                                Log.d("TAG", "选了一个答案: ---> " + (finalWhich) + " , list:" + mT4Answer.toString());

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // Opens the dropdown right away, so the first tap both creates the spinner and
                    // shows the list.
                    newSp.performClick();
                }
                break;
            }
        }
        // Link spans still receive the event after the spinner handling.
        return super.onTouchEvent(widget, buffer, event);
    }

    private boolean isTouchInRect(RectF rectF, MotionEvent event) {
        return event.getX() >= rectF.left && event.getY() >= rectF.top &&
                event.getX() <= rectF.right && event.getY() <= rectF.bottom;
    }
}
