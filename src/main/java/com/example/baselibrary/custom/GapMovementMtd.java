package com.example.baselibrary.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.example.baselibrary.util.ImmFocus;
import com.example.baselibrary.util.TypefaceUtil;

import java.util.List;

public class GapMovementMtd extends LinkMovementMethod {

    private List<GapSpan> mGapSpans;
    private ViewGroup mRootView;
    private Context mContext;

    private ImmFocus mFocus = new ImmFocus();

    private List<String> mT5Answer;

    private boolean mIsChecked;

    public GapMovementMtd(Context context, List<GapSpan> gapSpans, ViewGroup rootView, List<String> t5Answer) {
        mContext = context;
        mGapSpans = gapSpans;
        mRootView = rootView;
        mT5Answer = t5Answer;
        if (mT5Answer.isEmpty()) {
            for (int i = 0; i < mGapSpans.size(); i++) {
                mT5Answer.add("");
            }
        }
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (mIsChecked) {
                    return true;
                }
                for (int i = 0; i < mGapSpans.size(); i++) {
                    GapSpan gapSpan = mGapSpans.get(i);
                    RectF rect = getSpanRect(gapSpan);
                    if (isTouchInRect(event, rect)) {
                        EditText editText = mRootView.findViewWithTag(gapSpan);
                        if (editText != null) {
                            continue;
                        }
                        editText = new EditText(mRootView.getContext());
                        // Tag the field with its span so a second tap on the same gap does not add another one
                        editText.setTag(gapSpan);
                        editText.setBackgroundResource(R.drawable.gap_bg);
                        editText.setPadding(4, 2, 4, 0);
                        editText.setGravity(Gravity.CENTER);
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRootView.getContext().getResources().getDimension(R.dimen.x14));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            editText.setTextColor(Color.parseColor("#FF6903"));
                        }
                        editText.setTypeface(TypefaceUtil.getMSTypeface(mRootView.getContext()));
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                (int) rect.width() + 2, (int) rect.height() + 2
                        );
                        ((RelativeLayout.LayoutParams) layoutParams).leftMargin = (int) rect.left + 8;
                        ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) rect.top + 6;
                        mRootView.addView(editText, layoutParams);
                        // 设置答案值
                        editText.setText(mT5Answer.get(i));
                        editText.setFocusable(true);
                        editText.requestFocus();
                        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                        // Second of all : 显示键盘
                        showImm(true, editText);
                        // Third of all : 给 EditText 设置焦点变化监听，赋值
                        final int number = i;
                        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (!hasFocus) {
                                    EditText editText1 = (EditText) v;
                                    mT5Answer.set(number, editText1.getText().toString());
                                    Log.d("填空题", "onFocusChange: ---> 保存了答案：" + mT5Answer.get(number));
                                }
                            }
                        });
                        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                EditText editText1 = (EditText) v;
                                mT5Answer.set(number, editText1.getText().toString());
                                Log.d("填空题", "onEditorAction: ---> 保存答案：" + mT5Answer.get(number));
                                return false;
                            }
                        });
                        // Also kept while typing, so an answer submitted before the field loses focus is not lost.
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                mT5Answer.set(number, s.toString());
                            }
                        });
                    }
                }
                break;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * 键盘显示
     */
    private void showImm(boolean isShow, View view) {
        try {
            if (isShow) {
                if (view != null) {
                    ImmFocus.show(true, view);
                } else {
                    mFocus.setFocus(view);
                }
            } else {
                ImmFocus.show(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isTouchInRect(MotionEvent event, RectF rect) {
        return event.getX() >= rect.left && event.getY() >= rect.top &&
                event.getX() <= rect.right && event.getY() <= rect.bottom;

    }

    private RectF getSpanRect(GapSpan gapSpan) {
        return gapSpan.getRect();
    }
}
