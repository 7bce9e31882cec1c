/*
 * Lays out a fill-in-the-blank question: plain words drawn on the canvas, with a child TextView
 * for each blank, wrapping to new rows as width runs out. setText parses the content into
 * flowList, an ordered mix of text segments, blank TextViews and [Span] line-break markers, and
 * ties each blank to an index in the caller's stuAns list. onMeasure walks flowList through
 * parseRule, which places words and blanks into rows and records their rects. onLayout positions
 * the children from those rects, and onDraw paints the words.
 */
package com.example.baselibrary.custom;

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

import com.example.baselibrary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe:填空题占位布局
 */
public class GapLayout extends ViewGroup {
    public static final String TAG = "GapLayout";
    /**
     * 画笔
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 原始的一行数据, 文本->[span]
     */
    private List<Object> flowList = new ArrayList<>();


    /**
     * 左边距
     */
    private int left;
    /**
     * 上边距
     */
    private int top;
    /**
     * 一行高度
     */
    private int rowHeight;
    /**
     * 块状之间间距
     */
    private int padding = 10;

    private int spanCount;
    /**
     * 收集填空选项
     */
    private List<String> stuAns;


    /**
     * Fills the first empty blank in child order with text. Child order matches the stuAns index
     * because setText adds only blank TextViews, in spanIndex order. The option view v is greyed
     * and disabled only when an empty blank is found; with none left, nothing changes. setText
     * must have run first so that stuAns is set.
     */
    public void setChoose(String text, View v) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            if (TextUtils.isEmpty(textView.getText().toString())) {
                TextView view = (TextView) v;
                view.setTextColor(Color.parseColor("#BDBDBD"));
                view.setClickable(false);
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                textView.setText(text);
                textView.setBackgroundResource(R.drawable.bg_beauty1);
                stuAns.set(i, text);
                Log.d(TAG, "setChoose:--->" + stuAns);
                break;
            }
        }
    }

    /**
     * Uses the same search as setChoose, but shows the text in green and touches no option view.
     */
    public void setChoose2(String text) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            if (TextUtils.isEmpty(textView.getText().toString())) {
                textView.setText(text);
                textView.setTextColor(Color.parseColor("#43A047"));
                textView.setBackgroundResource(R.drawable.bg_beauty1);
                stuAns.set(i, text);
                Log.d(TAG, "setChoose2:--->" + stuAns);
                break;
            }
        }
    }

    public GapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        initPaint();
    }

    public GapLayout(Context context) {
        this(context, null);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mPaint.setTextSize(54.0f);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(5);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // One text row is the font's full extent at 54 px plus 24 px. rowBlock is added between
        // rows on top of this.
        rowHeight = (int) (fontMetrics.bottom - fontMetrics.top + 24);
    }


    /**
     * @param content 完整的多行数据文本
     */
    public void setText(String content, List<String> stuAns, boolean isOk, List<String> curAnswer, boolean isClick) {
        // stuAns is kept by reference and written to later, so it must be mutable: new blanks
        // append null, and choices set entries.
        this.stuAns = stuAns;
        flowList.clear();
        // flowList and the children are rebuilt from scratch. spanIndex runs across all lines, so
        // blanks are numbered through the whole content.
        removeAllViews();
        Log.d("TAG", "stuAns--->" + stuAns);
        //将数据按照换行符截取填充
        String[] contentSplit2 = content.split("\n");
        Log.d("TAG", "stuAns--->" + contentSplit2.length);
        int spanIndex = 0;
        //处理文本填充数据
        for (int i = 0; i < contentSplit2.length; i++) {
            String perText = contentSplit2[i];
            //将#(1)#, #(2)#等样式替换为^-^
            perText = perText.replaceAll("#\\(\\d+\\)#", "^-^");

            Log.d(TAG, "line--->" + perText);
            String[] strings = perText.split("\\^-\\^");
            for (String string : strings) {
                Log.d("TAG", "stuAns--->" + string);
            }
            List<String> objects = Arrays.asList(strings);
            Pattern pattern = Pattern.compile("\\^-\\^");
            Matcher matcher = pattern.matcher(perText);
            // groupCount is 0 for this pattern, which has no groups, so count ends up as the
            // number of markers found.
            int count = matcher.groupCount();
            while (matcher.find()) {
                count++;
            }
            spanCount += count;
            List<TextView> viewList = new ArrayList<>();
            //创建相应的选项TextView
            for (int j = 0; j < count; j++, spanIndex++) {
                TextView textView = new TextView(getContext());
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lp);
                textView.setBackgroundResource(R.drawable.gap_bg2);
                textView.setTextColor(Color.parseColor("#ff9216"));
                textView.setPadding(20, 0, 22, 10);

                textView.setMinHeight(100);

                //数据填充
                if (spanIndex < stuAns.size() && stuAns.get(spanIndex) != null) {
                    textView.setText(stuAns.get(spanIndex));
                    textView.setBackgroundResource(R.drawable.bg_beauty1);
                    //和正确答案比较，看正确错误
                    if (curAnswer != null) {
                        if (curAnswer.get(spanIndex).equals(stuAns.get(spanIndex))) {
                            textView.setTextColor(Color.parseColor("#43A047"));
                        } else {
                            textView.setTextColor(Color.parseColor("#EF5350"));
                        }
                    }
                } else if (spanIndex >= stuAns.size()) {
                    stuAns.add(null);
                }
                // The tag is the blank's global index, which is passed to the cancel callback.
                textView.setTag(spanIndex);
                // Converts the layout's 54 px paint size to sp, so the blank's text matches the
                // drawn words and the width that limitTextView measures.
                textView.setTextSize(DisplayUtil.px2sp(getContext(), mPaint.getTextSize()));

                //设置view的点击事件
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isClick) {
                            return;
                        }
                        TextView view = (TextView) v;
                        String  textViewStr = view.getText().toString();
                        //数据为空
                        if (TextUtils.isEmpty(textViewStr)) {
                            return;
                        }
                        //检查状态，不是正确的,清除tvspan并回调
                        if (!isOk) {

                            view.setText(null);
                            view.setBackgroundResource(R.drawable.gap_bg2);
                            if (mOnCancelChooseCallback != null) {
                                int n = (int) v.getTag();
                                mOnCancelChooseCallback.onCancel(n, textViewStr);
                            } else {
                                Toast.makeText(getContext(), "没有callback", Toast.LENGTH_SHORT).show();
                            }
                        }
                        //重绘组件
                        GapLayout.this.invalidate();
                    }
                });
                //将item添加到当前的view中
                addView(textView);
                viewList.add(textView);
                tvSpanList.add(textView);
            }
            //组织显示列表，将文本和TextView交替填充到一个数组中
            int maxLength = (objects.size() > viewList.size() ? objects.size() : viewList.size());
            for (int j = 0; j < maxLength; j++) {
                if (j < objects.size()) {
                    flowList.add(objects.get(j));
                }

                if (j < viewList.size()) {
                    flowList.add(viewList.get(j));
                }
            }

            // [Span] marks the break between source lines and is not added after the last line.
            if (i < contentSplit2.length - 1) {
                flowList.add("[Span]");
            }
        }
        Log.d(TAG, "SpanCount--->" + spanCount);
        Log.d(TAG, "stuAns--->" + stuAns);
    }

    /**
     * 取消选择的回调
     */
    private OnCancelChooseCallback mOnCancelChooseCallback;
    private int rowBlock = 16;


    /**
     * 解析规则
     */
    private void parseRule() {
        //初始化起始位置
        left = getPaddingStart();
        top = 0;
        mWordBeanList.clear();
        mTextViewBeanList.clear();

        for (Object o : flowList) {
            if (o instanceof String) {
                String str = (String) o;
                if (str.equals("[Span]")) {
                    limitWord(str);
                    continue;
                }
                // Splitting on spaces lets rows wrap at word boundaries. Each space is replaced by
                // the fixed 10 px padding added after every word, and an empty piece from a double
                // space still adds that gap.
                List<String> strings = Arrays.asList(str.split(" "));
                for (int i = 0; i < strings.size(); i++) {
                    limitWord(strings.get(i));
                }
            } else if (o instanceof TextView) {
                limitTextView((TextView) o);
            }
        }
    }

    private void limitWord(String str) {
        if (str.equals("[Span]")) {
            // A [Span] always starts a new row. Its zero-width bean is skipped by onDraw.
            top = top + rowHeight + rowBlock;
            left = getPaddingStart();
            mWordBeanList.add(new WordBean(str, new Rect(left, top, left, top + rowHeight)));
        } else {
            int width = (int) mPaint.measureText(str);
            // A word that would pass the right padding moves to a new row. A word wider than the
            // whole row is still placed there.
            if (left + width + getPaddingEnd() > getMeasuredWidth()) {
                top = top + rowHeight + rowBlock;
                left = getPaddingStart();
            }
            mWordBeanList.add(new WordBean(str, new Rect(left, top, left + width, top + rowHeight)));
            left = left + width + padding;
        }
    }


    private void limitTextView(TextView textView) {
        int width;
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            // An empty blank reserves 90 px. A filled blank takes its text width in mPaint plus
            // the view's start and end padding, which setText sets to 20 and 22.
            width = 90;
        } else {
            width = ((int) mPaint.measureText(text) + textView.getPaddingStart()) + textView.getPaddingEnd();
        }
        int h = textView.getMeasuredHeight();

        if (left + width + getPaddingEnd() > getMeasuredWidth()) {
            //换行
            top = top + rowHeight + rowBlock;
            left = getPaddingStart();
        }
        //处理换行之后的位置
        int gap = (rowHeight + rowBlock) - h;
        mTextViewBeanList.add(new TextViewBean(textView, new Rect(left, top + gap + 10, left + width, top + h + gap)));
        left = left + width + padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the measured width that the wrap checks read, and measureChildren
        // supplies the heights that limitTextView uses, so both must run before parseRule.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        parseRule();
        int measureW = MeasureSpec.getSize(widthMeasureSpec);
        // top is the last row's top, so the height adds one row, two row gaps and the bottom
        // padding. The width is the spec size whatever its mode.
        int h = rowHeight + rowBlock * 2 + getPaddingBottom();
        setMeasuredDimension(measureW, top + h);
    }

    private List<TextView> tvSpanList = new ArrayList<>();
    /**
     * 所有需要显示的 TextView
     */
    private List<TextViewBean> mTextViewBeanList = new ArrayList<>();

    /**
     * 所有需要显示的文字
     */
    private List<WordBean> mWordBeanList = new ArrayList<>();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (TextViewBean bean : mTextViewBeanList) {
            Rect rect = bean.rect;
            // Children are positioned only from the rects parseRule built in the last measure
            // pass.
            bean.textView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (WordBean bean : mWordBeanList) {
            if (bean.word.equals("[Span]")) {
                continue;
            }
            Rect rect = bean.rect;
            // rect.bottom is the row top plus rowHeight and serves as the text baseline.
            canvas.drawText(bean.word, rect.left, rect.bottom, mPaint);
        }
    }

    private class TextViewBean {
        public TextViewBean(TextView textView, Rect rect) {
            this.textView = textView;
            this.rect = rect;
        }

        TextView textView;
        Rect rect;
    }

    private class WordBean {
        public WordBean(String word, Rect rect) {
            this.word = word;
            this.rect = rect;
        }

        String word;
        Rect rect;
    }

    public interface OnCancelChooseCallback {
        void onCancel(int tag, String text);
    }

    /**
     * Without a callback, clearing a blank shows a toast instead.
     */
    public void setOnCancelChooseCallback(OnCancelChooseCallback cancelChooseCallback) {
        this.mOnCancelChooseCallback = cancelChooseCallback;
    }
}
