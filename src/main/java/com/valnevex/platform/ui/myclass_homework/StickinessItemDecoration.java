/*
 * Draws section headers and dividers for a vertical RecyclerView. The keys map ties adapter
 * positions to section titles: getItemOffsets reserves mTitleHeight pixels above each keyed item
 * and dividerHeight above every other item, and onDraw fills that gap with either the divider or a
 * grey strip with a centred title. onDrawOver then paints a pinned header at the top for the
 * section of the first visible item, pushing it up as the next section arrives. setKeys and
 * setmTitleHeight should be called before layout, because mTitleHeight starts at 0, which gives
 * headers no space.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

class StickinessItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Kept only so init can resolve sp and dp sizes against the display metrics.
     */
    private Context mContext;
    private Drawable mDivider;
    private Paint mBackgroundPaint;
    private Paint mTextPaint;
    /**
     * Full glyph height from the font metrics (bottom minus top), used to centre the title
     * vertically in the header strip.
     */
    private float mTextHeight;
    /**
     * Distance from the baseline down to the lowest glyph point; subtracting it turns the wanted
     * text bottom into the baseline that drawText expects.
     */
    private float mTextBaselineOffset;
    private int mTitleHeight;

    /**
     * Adapter position to title; a position present here starts a new section, and positions in
     * between belong to the nearest key before them.
     */
    private Map<Integer, String> keys = new HashMap<>();

    private boolean showFloatingHeaderOnScrolling = true;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    // Dimension
    private int dividerHeight;
    private int dividerWidth;

    /**
     * Default divider will be used
     */
    public StickinessItemDecoration(Context context) {
        // Reads the theme's listDivider drawable, so the divider matches the platform list style.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        dividerHeight = mDivider.getIntrinsicHeight();
        dividerWidth = mDivider.getIntrinsicWidth();
        init(context);
    }

    /**
     * Custom divider will be used
     */
    public StickinessItemDecoration(Context context, @DrawableRes int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
        dividerHeight = mDivider.getIntrinsicHeight();
        dividerWidth = mDivider.getIntrinsicWidth();
        init(context);
    }

    /**
     * Solid color divider with the given size in dp will be used
     */
    public StickinessItemDecoration(Context context, @ColorInt int color, @Dimension float width, @Dimension float height) {
        mDivider = new ColorDrawable(color);
        // Converts the dp sizes to whole pixels; the cast truncates, so 0.5dp at density 1.5 gives
        // 0 pixels.
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        // 16sp text, so the title size follows the user's font scale setting.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, mContext.getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#c78e54"));

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTextHeight = fontMetrics.bottom - fontMetrics.top;
        mTextBaselineOffset = fontMetrics.bottom;

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(Color.parseColor("#f1f1f1"));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);

    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Only attached children are visited, so decoration is drawn just for rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            if (!keys.containsKey(params.getViewLayoutPosition())) {
                // Draws into the band getItemOffsets reserved above the child, placed just above
                // its top margin.
                final int top = child.getTop() - params.topMargin - dividerHeight;
                final int bottom = top + dividerHeight;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            } else {
                final int top = child.getTop() - params.topMargin - mTitleHeight;
                final int bottom = top + mTitleHeight;
                canvas.drawRect(left, top, right, bottom, mBackgroundPaint);
                float textWidth = mTextPaint.measureText(keys.get(params.getViewLayoutPosition()));
                float px = (parent.getWidth() - textWidth) / 2;
                // Centres the text box in the strip. With mTitleHeight 60, text height 40, metrics
                // bottom 10 and strip bottom 100, the text bottom sits at 100 - 10 = 90 and the
                // baseline at 90 - 10 = 80.
                float py = bottom - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset;
                canvas.drawText(keys.get(params.getViewLayoutPosition()), px, py, mTextPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        if (!showFloatingHeaderOnScrolling) {
            return;
        }

        // Assumes a LinearLayoutManager; -1 means no item is visible, for example an empty list.
        int firstVisiblePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        if (firstVisiblePosition == -1) {
            return;
        }

        String nextTitle = getTitle(firstVisiblePosition);

        boolean floatViewIsMoved = false;

        // Items before the first key have no section, so no pinned header is drawn.
        if (TextUtils.isEmpty(nextTitle)) {
            return;
        }

        String nextTitleNScroll = getTitle(firstVisiblePosition + 1);

        // The title differs only when the next item starts a new section, which is when the pinned
        // header must be pushed out.
        if (nextTitleNScroll != null && !(nextTitle.equals(nextTitleNScroll))) {

            RecyclerView.ViewHolder firstV = parent.findViewHolderForAdapterPosition(firstVisiblePosition);
            View child = firstV.itemView;

            // When the first item's bottom edge rises above the header height, the canvas shifts
            // up. For example, top -30 and height 70 give a bottom of 40; with mTitleHeight 60 the
            // shift is -20, so the header's bottom lines up with that item's bottom.
            if ((child.getTop() + child.getMeasuredHeight()) < mTitleHeight) {
                // Saves the canvas before the translate so the restore at the end undoes it for
                // later drawing.
                canvas.save();
                floatViewIsMoved = true;
                canvas.translate(0, child.getTop() + child.getMeasuredHeight() - mTitleHeight);
            }
        }

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int top = parent.getPaddingTop();
        final int bottom = top + mTitleHeight;

        canvas.drawRect(left, top, right, bottom, mBackgroundPaint);
        float textWidth = mTextPaint.measureText(nextTitle);
        float px = (parent.getWidth() - textWidth) / 2;
        float py = bottom - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset;
        canvas.drawText(nextTitle, px, py, mTextPaint);

        if (floatViewIsMoved) {
            canvas.restore();
        }
    }

    /**
     * Walks back from startPosition to the nearest keyed position and returns its title, or null
     * if no key exists at or before it.
     */
    private String getTitle(int startPosition) {

        for (int i = startPosition; i >= 0; i--) {

            if (keys.containsKey(i)) {
                return keys.get(i);
            }
        }

        return null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Uses the adapter position, so the keys must be adapter positions.
        int position = parent.getChildViewHolder(view).getAdapterPosition();

        if (keys.containsKey(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, dividerHeight, 0, 0);
        }
    }


    /**
     * if showFloatingHeaderOnScrolling is true, the floating header will be displayed, the default value is true.
     */
    public void setShowFloatingHeaderOnScrolling(boolean showFloatingHeaderOnScrolling) {
        this.showFloatingHeaderOnScrolling = showFloatingHeaderOnScrolling;
    }
    /**
     * Copies the entries into the decoration's own map, so later changes to the caller's map have
     * no effect until setKeys is called again.
     */
    public void setKeys(Map<Integer, String> keys) {
        this.keys.clear();
        this.keys.putAll(keys);
    }

    public void setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
    }

}
