/* Stand-in for NumberPickerView (cn.carbswang.android.numberpickerview.library, not served by any
 * registry): a vertical picker of the values min..max, each shown as its displayed string (or the
 * number), the current one in the middle in bold with two more above and below. Dragging moves the
 * value; once the drag ends on another value, the change goes to the OnValueChangeListener. */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    private static final int VISIBLE_ITEMS = 5;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private float offset;
    private float lastY;
    private int downValue;
    private OnValueChangeListener listener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) Math.max(paint.getFontSpacing() * 2, paint.getTextSize() * 2.5f);
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        requestLayout();
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (value < minValue) value = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) value = maxValue;
        invalidate();
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        offset = 0;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private String label(int v) {
        int i = v - minValue;
        return displayedValues != null && i >= 0 && i < displayedValues.length ? displayedValues[i] : String.valueOf(v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int v = minValue; v <= maxValue; v++) widest = Math.max(widest, paint.measureText(label(v)));
        int w = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int h = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) continue;
            float y = cy + i * itemHeight + offset;
            boolean centre = i == 0;
            paint.setColor(centre ? Color.BLACK : Color.GRAY);
            paint.setTypeface(centre ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(label(v), cx, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    /**
     * The library's picker flings and animates onto a value after release; this stub has no fling,
     * drops any partial offset at ACTION_UP and reports the change right there.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downValue = value;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int steps = Math.round(-offset / itemHeight);
                if (steps != 0) {
                    int target = Math.max(minValue, Math.min(maxValue, value + steps));
                    offset += (target - value) * itemHeight;
                    value = target;
                }
                if ((value == minValue && offset > 0) || (value == maxValue && offset < 0)) offset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null && value != downValue) listener.onValueChange(this, downValue, value);
                return true;
            default:
                return true;
        }
    }
}
