/* Stand-in for WheelPicker (com.aigestudio.wheelpicker, not served by any registry): a vertical
 * wheel that draws its items (the selected one in the middle, bold and dark, two more above and
 * below) and is turned by dragging. The listener hears the drag offset, the scroll state (1 dragging,
 * 2 settling, 0 idle) and, each time the wheel settles, the selected position. */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;
    private static final int VISIBLE_ITEMS = 5;

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List<?> data = new ArrayList<>();
    private int selected;
    private float offset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private OnWheelChangeListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) Math.max(paint.getFontSpacing() * 2, paint.getTextSize() * 2.5f);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object o : data) widest = Math.max(widest, paint.measureText(String.valueOf(o)));
        int w = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int h = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) continue;
            float y = cy + i * itemHeight + offset;
            boolean centre = Math.abs(y - cy) < itemHeight / 2f;
            paint.setColor(centre ? Color.BLACK : Color.GRAY);
            paint.setTypeface(centre ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(data.get(index)), cx, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    offset += event.getY() - lastY;
                    float min = -(data.size() - 1 - selected) * itemHeight, max = selected * itemHeight;
                    offset = Math.max(min, Math.min(max, offset));
                    if (listener != null) listener.onWheelScrolled((int) offset);
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) settle();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * The library's wheel flings and animates to an item after release, so its SCROLLING state
     * lasts until that ends; this stub snaps at once, firing SCROLLING, the selection and IDLE
     * back to back within the same ACTION_UP.
     */
    private void settle() {
        if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_SCROLLING);
        selected = Math.max(0, Math.min(data.size() - 1, selected + Math.round(-offset / itemHeight)));
        offset = 0;
        invalidate();
        if (listener != null && !data.isEmpty()) listener.onWheelSelected(selected);
        if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
    }
}
