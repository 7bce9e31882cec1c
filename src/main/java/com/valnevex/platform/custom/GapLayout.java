/*
 * Lays out a fill-in-the-blank question: the words are drawn on the canvas, and each blank becomes
 * a child TextView placed between the words. setText splits each line at its blank markers and
 * builds flowList, an ordered mix of word strings, blank TextViews and a "[Span]" line-break
 * marker. On every measure pass, parseRule walks flowList with a shared left/top cursor. It wraps
 * to a new row whenever an item would pass the right edge, and records word rectangles for onDraw
 * and box rectangles for onLayout. Blanks are numbered by one running index, which is at once
 * their child index, their view tag and their slot in stuAns.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.baselibrary.custom.DisplayUtil;
import com.valnevex.platform.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GapLayout extends ViewGroup {
    /**
     * Pen position shared by parseRule, limitWord and limitTextView; it is reset at the start of
     * each parse and advanced item by item.
     */
    private int left;
    private int top;
    public static final String TAG = com.example.baselibrary.custom.GapLayout.class.getSimpleName();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one text line, taken from the paint's font metrics; each row takes this plus
     * rowBlock.
     */
    private int rowHeight;
    /**
     * Reading-order sequence of word strings, blank TextViews and "[Span]" markers; setText
     * rebuilds it and each measure pass walks it.
     */
    private List<Object> flowList = new ArrayList<>();
    /**
     * Horizontal gap in pixels added after each word or box.
     */
    private int padding = 10;
    private List<String> stuAns;
    private int spanCount;
    private List<TextView> tvSpanList = new ArrayList<>();
    private List<TextViewBean> mTextViewBeanList = new ArrayList<>();
    private List<WordBean> mWordBeanList = new ArrayList<>();
    /**
     * Extra vertical pixels between rows.
     */
    private int rowBlock = 16;
    private OnCancelChooseCallback mOnCancelChooseCallback;

    public GapLayout(Context context) {
        this(context, null);
    }

    public GapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this call the words would never be drawn.
        setWillNotDraw(false);
        initPaint();
    }

    private void initPaint() {
        mPaint.setTextSize(getResources().getDimension(R.dimen.x14));
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(5);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The row height spans the font's full extent from top to bottom, so any glyph fits in a
        // row.
        rowHeight = (int) (fontMetrics.bottom - fontMetrics.top);
    }

    /**
     * @param str   形如  1. 我是###(1)###,我来自哪里？
     * @param stuAs 形如  ['百度','谷歌']
     */
    public void setText(String str, List<String> stuAs, boolean isOk, List<String> correctAns, boolean isClick) {
        // The list is held by reference and changed in place: null is appended for each blank that
        // has no answer. A fixed-size list, such as one from Arrays.asList, throws here once a
        // slot has to be added.
        stuAns = stuAs;
        flowList.clear();
        // Old blanks are dropped so that child indices start again at zero and keep matching k.
        removeAllViews();
        Log.d("TAG", "stuAns--->" + stuAs);
        String[] valuesStrs = str.split("\n");
        Log.d("TAG", "stuAns--->" + valuesStrs.length);
        int k = 0;
        for (int i = 0; i < valuesStrs.length; i++) {
            String line = valuesStrs[i].replaceAll("#\\(\\d+\\)#", "^-^");
            Log.d(TAG, "line--->" + line);
            String[] lineValues = line.split("\\^-\\^");
            for (int j = 0; j < lineValues.length; j++) {
                Log.d("TAG", "stuAns--->" + lineValues[j]);
            }
            List<String> strings = Arrays.asList(lineValues);
            Pattern p = Pattern.compile("\\^-\\^");
            Matcher m = p.matcher(line);
            // The pattern has no capture groups, so groupCount is zero and count ends as the
            // number of markers on the line (two in the example).
            int count = m.groupCount();
            while (m.find()) {
                count++;
            }
            spanCount += count;
            List<TextView> tempSpanList = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setBackgroundResource(R.drawable.round_bg_5fd7ff_20px);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setPadding(22, 0, 22, 0);
                textView.setMinWidth(180);
                textView.setGravity(Gravity.CENTER);
                textView.setHint((k + 1) + "");
                textView.setHintTextColor(Color.parseColor("#FFFFFF"));
                // k numbers the blanks across all lines, so stuAns and correctAns are indexed by
                // the question-wide blank number, not the per-line one.
                if (k < stuAns.size() && stuAns.get(k) != null) {
                    textView.setText(stuAns.get(k));
                    textView.setBackgroundResource(R.drawable.bg_beauty1);
                    // When correct answers are given, correctAns needs an entry for every answered
                    // blank; a matching answer is coloured green, any other red.
                    if (correctAns != null) {
                        if (correctAns.get(k).equals(stuAns.get(k))) {
                            textView.setTextColor(Color.parseColor("#43A047"));
                        } else {
                            textView.setTextColor(Color.parseColor("#EF5350"));
                        }
                    }
                } else if (k >= stuAns.size()) {
                    // Pads stuAns so it has a slot for every blank, which setChoose and setChoose2
                    // later fill with set.
                    stuAns.add(null);
                }
                // The tag holds the blank number that the cancel callback reports as its place.
                textView.setTag(k++);
                // Converts the paint's pixel size to sp so the box text matches the words drawn on
                // the canvas.
                textView.setTextSize(DisplayUtil.px2sp(getContext(), mPaint.getTextSize()));
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing unless isClick is true, and empty boxes are ignored.
                        // When isOk is false, a filled box is cleared and its number and former
                        // text go to the callback.
                        if (isClick) {
                            TextView textView1 = (TextView) v;
                            String text = textView1.getText().toString();
                            if (TextUtils.isEmpty(text)) {
                                return;
                            }
                            if (!isOk) {
                                textView1.setText(null);
                                textView1.setBackgroundResource(R.drawable.gap_bg2);
                                if (mOnCancelChooseCallback != null) {
                                    int tag = (Integer) v.getTag();
                                    mOnCancelChooseCallback.onCancel(tag, text);
                                } else {
                                    Toast.makeText(getContext(), "没有callback", Toast.LENGTH_SHORT).show();
                                }
                            }

                            invalidate();
                        }
                    }
                });
                // Blanks are the only children and are added in k order, so a child's index equals
                // its blank number.
                addView(textView);
                tempSpanList.add(textView);
                tvSpanList.add(textView);
            }
            // Interleaves pieces and boxes as text0, box0, text1, box1, with one extra piece at
            // the end when pieces outnumber boxes.
            int size = strings.size() > tempSpanList.size() ? strings.size() : tempSpanList.size();
            for (int j = 0; j < size; j++) {
                if (j < strings.size()) {
                    flowList.add(strings.get(j));
                }
                if (j < tempSpanList.size()) {
                    flowList.add(tempSpanList.get(j));
                }
            }
            // This marker between source lines forces a new row when parsed; none follows the last
            // line.
            if (i < valuesStrs.length - 1) {
                flowList.add("[Span]");
            }
        }
        Log.d(TAG, "SpanCount--->" + spanCount);
        Log.d(TAG, "stuAns--->" + stuAns);
    }

    /**
     * 给孩子设置答案的
     *
     * @param s
     * @param index
     */
    public void setChoose(String s, int index) {
        // index is the blank number; the cast holds because every child is a blank TextView.
        TextView view = (TextView) getChildAt(index);
        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        view.setText(s);
        view.setMinWidth(180);
        view.setBackgroundResource(R.drawable.round_bg_white_20px);
        // stuAns already has this slot because setText pads it to one entry per blank.
        stuAns.set(index, s);
        Log.d(TAG, "setChoose:--->" + stuAns);
    }

    public void setChoose2(String s) {
        // Fills only the first empty box in blank order and then stops; if every box already has
        // text, nothing changes.
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            String text = view.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                continue;
            }
            view.setText(s);
            view.setTextColor(Color.parseColor("#43A047"));
            view.setBackgroundResource(R.drawable.bg_beauty1);
            stuAns.set(i, s);
            Log.d(TAG, "setChoose2:--->" + stuAns);
            break;
        }
    }

    /**
     * Rebuilds both rectangle lists from flowList against the current measured width. Words are
     * split on spaces, so rows wrap between words and not inside them.
     */
    private void parseRule() {
        left = getPaddingStart();
        top = 0;
        mWordBeanList.clear();
        mTextViewBeanList.clear();
        for (Object item : flowList) {
            if (item instanceof String) {
                String itemStr = (String) item;
                if (itemStr.equals("[Span]")) {
                    limitWord(itemStr);
                } else {
                    List<String> strList = Arrays.asList(itemStr.split(" "));
                    for (int i = 0; i < strList.size(); i++) {
                        limitWord(strList.get(i));
                    }
                }
            } else if (item instanceof TextView) {
                limitTextView((TextView) item);
            }
        }
    }

    private void limitWord(String item) {

        // A line break moves the cursor to the start of the next row and stores a zero-width rect,
        // which onDraw skips.
        if (item.equals("[Span]")) {
            top += (rowHeight + rowBlock);
            left = getPaddingStart();
            mWordBeanList.add(new WordBean(item, new Rect(left, top, left, top + rowHeight)));
            return;
        }
        int measureText = (int) mPaint.measureText(item);

        // Wraps when the word plus end padding would pass the right edge. With width 500, left 400
        // and a 120 px word, 520 > 500, so the word starts the next row and top grows by rowHeight
        // + 16.
        if (left + measureText + getPaddingEnd() > getMeasuredWidth()) {
            top += (rowHeight + rowBlock);
            left = getPaddingStart();
        }
        mWordBeanList.add(new WordBean(item, new Rect(left, top, left + measureText, top + rowHeight)));
        left += measureText + padding;
    }

    private void limitTextView(TextView tv) {
        String text = tv.getText().toString();
        int widthLimit;
        // An empty box gets 180 px, the same as its minimum width; a filled box is measured with
        // the word paint plus the box's own 22 px side paddings.
        if (TextUtils.isEmpty(text)) {
            widthLimit = 180;
        } else {
            widthLimit = (int) mPaint.measureText(text) + tv.getPaddingStart() + tv.getPaddingEnd();
        }
        // Relies on measureChildren having run first in onMeasure; otherwise this height is zero
        // or stale.
        int measuredHeight = tv.getMeasuredHeight();
        if (left + widthLimit + getPaddingEnd() > getMeasuredWidth()) {
            top += (rowHeight + rowBlock);
            left = getPaddingStart();
        }
        // Offsets the box so its bottom meets the row's bottom, rowBlock included. With rowHeight
        // 40, rowBlock 16 and a 50 px box, bottomDiv is 6 and the box spans top+6 to top+56.
        int bottomDiv = (rowHeight + rowBlock) - measuredHeight;
        mTextViewBeanList.add(new TextViewBean(tv, new Rect(left, top + bottomDiv, left + widthLimit, top + measuredHeight + bottomDiv)));
        left += widthLimit + padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a measured width first, and parseRule compares each item against
        // that width when wrapping.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        parseRule();
        int widthSpaceSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is the last row's top plus one row, two row gaps and the bottom padding; the
        // width is taken from the spec as is.
        setMeasuredDimension(widthSpaceSize, top + rowHeight + rowBlock * 2 + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Boxes are placed at the rectangles from the last measure pass; the l, t, r and b
        // arguments are not used.
        for (TextViewBean textViewBean : mTextViewBeanList) {
            Rect rect = textViewBean.rect;
            TextView textView = textViewBean.textView;
            textView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (WordBean wordBean : mWordBeanList) {
            if (wordBean.word.equals("[Span]")) {
                continue;
            }
            // Each word's baseline is drawn on its rect bottom, which is rowHeight below the row
            // top.
            canvas.drawText(wordBean.word, wordBean.rect.left, wordBean.rect.bottom, mPaint);
        }
    }

    public void setOnCancelChooseCallback(OnCancelChooseCallback onCancelChooseCallback) {
        mOnCancelChooseCallback = onCancelChooseCallback;
    }


    public interface OnCancelChooseCallback {
        void onCancel(int place, String word);
    }

    /**
     * Position of one word on the canvas, in this view's coordinates.
     */
    private class WordBean {
        String word;
        Rect rect;

        public WordBean(String word, Rect rect) {
            this.word = word;
            this.rect = rect;
        }
    }

    /**
     * A blank box and the rectangle that onLayout gives it.
     */
    private class TextViewBean {
        TextView textView;
        Rect rect;

        public TextViewBean(TextView textView, Rect rect) {
            this.textView = textView;
            this.rect = rect;
        }
    }
}
