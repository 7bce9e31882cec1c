/*
 * A one-line text view. On its first layout it stores the text it holds and, if that text spans
 * more than one line, shows the first line cut short with "...". showFullText lifts the line limit
 * and restoreCollapsed restores it; isExpand records which state is current. isInternalSetText
 * marks the view's own setText calls so that the override resets state only for text set from
 * outside.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class CollapsibleTextView extends AppCompatTextView {

    private CharSequence mFullText;

    private CharSequence mCollapsedText;

    public boolean isExpand;

    private boolean isInternalSetText = false;

    public CollapsibleTextView(Context context) {
        super(context);
        init();
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMaxLines(1);
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mFullText == null) {
                            mFullText = getText();
                            checkNeedCollapse();
                        }

                        // 只需在首次布局时执行一次
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            //noinspection deprecation
                            getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                    }
                });
    }

    private void checkNeedCollapse() {
        Layout layout = getLayout();
        if (layout == null) return;

        if (layout.getLineCount() > 1) {
            int lineEndIndex = layout.getLineEnd(0);
            // Three characters are dropped from the end of the first line to make room for the
            // dots: a first line ending at index 20 keeps 17 characters plus "...", and a line of
            // three characters or fewer shows only "...".
            int lastCharShown = Math.max(lineEndIndex - 3, 0);

            mCollapsedText = mFullText.subSequence(0, lastCharShown) + "...";
            isInternalSetText = true;
            setText(mCollapsedText);
            isInternalSetText = false;

        } else {
            isInternalSetText = true;
            setText(mFullText);
            isInternalSetText = false;
        }

    }

    public void showFullText() {
        isExpand = true;
        setMaxLines(Integer.MAX_VALUE);
        isInternalSetText = true;
        setText(mFullText);
        isInternalSetText = false;
    }

    public void restoreCollapsed() {
        isExpand = false;
        setMaxLines(1);
        isInternalSetText = true;
        // This puts back the full text, not mCollapsedText; with one line allowed, the view clips
        // it rather than ending it in "...".
        setText(mFullText);
        isInternalSetText = false;
    }

    public int dp2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 外部设置新文本时重置为折叠状态
     *
     * @param text The text to set.
     * @param type The type of buffer to use.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // mFullText stays null until the first layout, so calls from the superclass constructor
        // pass straight through, as do any made before that layout. Afterwards, an outside call
        // stores the new text, and super.setText runs last, so the view shows the given text under
        // the one-line limit.
        if (mFullText != null && !isInternalSetText) {
            isExpand = false;
            mFullText = text;
            setMaxLines(1);
            checkNeedCollapse();
        }
        super.setText(text, type);
    }

    public boolean isTextOverOneLine() {
        Layout layout = getLayout();
        if (layout == null) {
            return measureTextOverOneLine(mFullText);
        }
        return layout.getLineCount() > 1;
    }

    private boolean measureTextOverOneLine(CharSequence text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        // Returns false while the view has no width yet. The text is measured as a single run, so
        // line breaks inside it are not counted.
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (contentWidth <= 0) {
            return false;
        }
        TextPaint paint = getPaint();
        float textWidth = paint.measureText(text.toString());
        return textWidth > contentWidth;
    }
}
