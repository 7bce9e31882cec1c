package com.valnevex.platform.ui.english_point_reading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Map;
import java.util.TreeMap;

/**
 * A point-reading page: the page image with tappable anchor areas on it. Anchor bounds are in the
 * image's own pixels and are scaled to the size the view is laid out at. A single tap inside an
 * anchor makes it the current anchor and reports it to the OnAnchorClickListener; the current
 * anchor is drawn highlighted, and with setIShowClickableAnchor(true) every anchor is outlined.
 */
public class AnchorImageView extends AppCompatImageView {

    public interface OnAnchorClickListener {
        void onAnchorClick(Anchor anchor, float x, float y, int index);
    }

    public interface OnDrawAnchorListener {
        void onDrawAnchor(Anchor anchor, RectF rectF, Canvas canvas);
    }

    /**
     * True while anchors are being cut out of the page; taps are not treated as clicks then.
     */
    public boolean isAnchorCutProcess = false;

    private TreeMap<Integer, Anchor> mAnchors = new TreeMap<>();
    private int mDirection;
    private boolean mShowClickableAnchor;
    private Anchor mCurrentAnchor;
    private int mCurrentPosition;
    private int mParentWidth;
    private int mParentHeight;
    private OnAnchorClickListener mOnAnchorClickListener;
    private OnDrawAnchorListener mOnDrawAnchorListener;
    private final GestureDetector mGestureDetector;
    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();

    public AnchorImageView(Context context) {
        this(context, null);
    }

    public AnchorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is sized to the image's aspect ratio by its fragment, so the image fills it.
        setScaleType(ScaleType.FIT_XY);
        mGestureDetector = new GestureDetector(context, new OnGestureListenerAnchor(this));
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(2);
        mOutlinePaint.setColor(Color.argb(160, 3, 169, 244));
        mCurrentPaint.setStyle(Paint.Style.FILL);
        mCurrentPaint.setColor(Color.argb(80, 255, 193, 7));
    }

    /**
     * Replaces the anchors; direction is the page's orientation (0 landscape, 1 portrait).
     */
    public void setAnchors(TreeMap<Integer, Anchor> anchors, int direction) {
        mAnchors = anchors == null ? new TreeMap<Integer, Anchor>() : anchors;
        mDirection = direction;
        mCurrentAnchor = null;
        invalidate();
    }

    public void setOnAnchorClickListener(OnAnchorClickListener listener) {
        mOnAnchorClickListener = listener;
    }

    public void setOnDrawAnchorListener(OnDrawAnchorListener listener) {
        mOnDrawAnchorListener = listener;
    }

    public void setIShowClickableAnchor(boolean show) {
        mShowClickableAnchor = show;
        invalidate();
    }

    /**
     * The size the view is laid out at; anchors are scaled from the image's size to it.
     */
    public void setParentWidthHeight(int width, int height) {
        mParentWidth = width;
        mParentHeight = height;
        invalidate();
    }

    public void setCurrentClickAnchor(Anchor anchor) {
        mCurrentAnchor = anchor;
        if (anchor != null) {
            mCurrentPosition = anchor.sequence;
        }
        invalidate();
    }

    public void setCurrentClickAnchor(Anchor anchor, int position) {
        mCurrentAnchor = anchor;
        mCurrentPosition = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Handles a single tap: the anchor under it, if any, becomes current and is reported.
     */
    void disposeEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        for (Map.Entry<Integer, Anchor> entry : mAnchors.entrySet()) {
            if (toViewRect(entry.getValue(), mRectF).contains(x, y)) {
                mCurrentPosition = entry.getKey();
                mCurrentAnchor = entry.getValue();
                invalidate();
                if (mOnAnchorClickListener != null) {
                    mOnAnchorClickListener.onAnchorClick(entry.getValue(), x, y, entry.getKey());
                }
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Anchor anchor : mAnchors.values()) {
            RectF rectF = toViewRect(anchor, new RectF());
            if (anchor.equals(mCurrentAnchor)) {
                canvas.drawRect(rectF, mCurrentPaint);
            }
            if (mShowClickableAnchor) {
                canvas.drawRect(rectF, mOutlinePaint);
            }
            if (mOnDrawAnchorListener != null) {
                mOnDrawAnchorListener.onDrawAnchor(anchor, rectF, canvas);
            }
        }
    }

    /**
     * Scales an anchor from image pixels to view pixels.
     */
    private RectF toViewRect(Anchor anchor, RectF out) {
        float scaleX = 1f;
        float scaleY = 1f;
        Drawable drawable = getDrawable();
        int width = mParentWidth > 0 ? mParentWidth : getWidth();
        int height = mParentHeight > 0 ? mParentHeight : getHeight();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && width > 0 && height > 0) {
            scaleX = (float) width / drawable.getIntrinsicWidth();
            scaleY = (float) height / drawable.getIntrinsicHeight();
        }
        out.set(anchor.left * scaleX, anchor.top * scaleY, anchor.right * scaleX, anchor.bottom * scaleY);
        return out;
    }
}
