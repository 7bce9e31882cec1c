/*
 * Movement method for a sentence-ordering text that lays a TextView over each SortSpan box inside
 * rootView and fills those boxes with chosen items. onChooseClick puts an item into the first
 * empty box. Tapping a filled box reports its index and text to OnSpanItemClickListener and
 * empties it again. hasGap tells whether any box is still empty, and setChecked blocks link taps.
 */
package com.example.baselibrary.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class SortMovementMtd extends LinkMovementMethod {
    private Context mContext;
    private ViewGroup mRootView;
    /**
     * Overlay views are kept in the same order as sortSpans, so index i here matches
     * mSortSpans.get(i).
     */
    private List<TextView> textViews = new ArrayList<>();
    private OnSpanItemClickListener onSpanItemClickListener;
    private List<String> choiceList;
    private List<String> mT10Answer;
    private boolean mIsChecked;
    private List<SortSpan> mSortSpans;


    public SortMovementMtd(Context context, List<String> choiceList, final List<SortSpan> sortSpans, final ViewGroup rootView, List<String> t10Answer) {
        this.mContext = context;
        this.choiceList = choiceList;
        this.mSortSpans = sortSpans;
        this.mRootView = rootView;
        this.mT10Answer = t10Answer;

        // Deferred by 200 ms because a SortSpan fills its rectangle only when drawn; before that,
        // getRect is all zeros.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SortSpan sortSpan : sortSpans) {
                    generateSpanText(rootView, sortSpan);
                }
            }
        }, 200);
    }

    private void generateSpanText(ViewGroup rootView, SortSpan sortSpan) {
        TextView textView = mRootView.findViewWithTag(sortSpan);
        if (textView == null) {
            textView = new TextView(mRootView.getContext());
            textViews.add(textView);
            RectF rectF = sortSpan.getRect();
            // The width works out to the box width because the new view has no text yet; the view
            // sits at the box's left edge and 4 px below its top.
            RelativeLayout.LayoutParams lpTv = new RelativeLayout.LayoutParams((int) (rectF.right + textView.getText().length() - rectF.left), (int) (rectF.bottom - rectF.top));
            lpTv.setMargins((int) rectF.left, (int) rectF.top + 4, (int) rectF.right, (int) rectF.bottom);
            mRootView.addView(textView, lpTv);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#ff9216"));
        }
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // When checked, ACTION_UP is consumed so link spans do not fire; other actions still go to
        // LinkMovementMethod.
        if (action == MotionEvent.ACTION_UP) {
            if (mIsChecked) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface OnSpanItemClickListener {
        void onSpanItemClick(int pos, String text);
    }

    /**
     * 检查是否还有未填充答案的Span
     */
    public boolean hasGap() {
        // Returns false when there are no overlays yet, such as before the delayed setup has run.
        for (TextView textView : textViews) {
            // 未填空
            if (TextUtils.isEmpty(textView.getText())) {
                return true;
            }
        }
        return false;
    }

    public void onChooseClick(final CharSequence item) {
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            // 获取第一个空Span处理并且return
            if (TextUtils.isEmpty(textView.getText())) {
                textView.setText(item);
                Paint paint = new Paint();
                // Width comes from a default Paint, not the TextView's own text size, multiplied
                // by four; text measuring 30 px gives a 120 px box.
                float measureText = paint.measureText(item.toString());
                textView.getLayoutParams().width = (int) (measureText * 4);
                textView.setBackgroundResource(R.drawable.bg_beauty1);
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener must be set before a filled box is tapped, because it is
                        // called without a null check.
                        onSpanItemClickListener.onSpanItemClick(finalI, textViews.get(finalI).getText().toString());

                        // Restores the span's own box width and clears the text, so this box
                        // counts as a gap again and is refilled by the next onChooseClick if it is
                        // the lowest empty index.
                        RectF spanRect = mSortSpans.get(finalI).getRect();
                        textViews.get(finalI).getLayoutParams().width = (int) (spanRect.right - spanRect.left);
                        textViews.get(finalI).setText("");
                        textViews.get(finalI).setBackground(null);
                        textViews.get(finalI).setOnClickListener(null);
                        textViews.get(finalI).setClickable(false);

                    }
                });
                return;
            }
        }
    }

    public void setOnSpanItemClickListener(OnSpanItemClickListener onSpanItemClickListener) {
        this.onSpanItemClickListener = onSpanItemClickListener;
    }

    private boolean isTouchInRect(MotionEvent event, RectF rectF) {
        if (event.getX() >= rectF.left && event.getY() >= rectF.top &&
                event.getX() <= rectF.right * 5 && event.getY() <= rectF.bottom) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isTouchInTextView(MotionEvent event, TextView textView, RectF rectF) {
        Log.d("文本大小：", "textView.getLeft()=" + rectF.left + "   textView.getTop()=" + rectF.top + "   textView.getRight()" + textView.getWidth() + "   textView.getBottom():" + rectF.bottom);

        if (event.getX() >= rectF.left && event.getY() >= rectF.top &&
                event.getX() <= textView.getWidth() && event.getY() <= rectF.bottom) {
            return true;
        } else {
            return false;
        }
    }

    private RectF getSpanRect(SortSpan sortSpan) {
        return sortSpan.getRect();
    }
}
