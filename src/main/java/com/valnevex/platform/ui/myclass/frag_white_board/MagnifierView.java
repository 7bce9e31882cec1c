package com.valnevex.platform.ui.myclass.frag_white_board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A magnifying glass laid over a view group: it shows the part of the group under it at twice the
 * size, in a circle, and follows the finger. Built with Builder, shown by startViewToRoot and
 * removed by closeViewToRoot.
 */
public class MagnifierView extends View {

    private static final float SCALE = 2f;

    private ViewGroup mRootVg;
    private int mLeft, mTop, mWidth, mHeight;
    private Bitmap mRootBitmap;
    private boolean mCapturing;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private float mDownX, mDownY;

    private MagnifierView(Context context) {
        super(context);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(6);
        mBorderPaint.setColor(Color.GRAY);
    }

    /** Adds the magnifier to the root view group at its start position. */
    public void startViewToRoot() {
        if (getParent() != null) {
            return;
        }
        mRootVg.addView(this, new ViewGroup.LayoutParams(mWidth, mHeight));
        setX(mLeft);
        setY(mTop);
    }

    /** Takes the magnifier off the root view group. */
    public void closeViewToRoot() {
        if (getParent() != null) {
            mRootVg.removeView(this);
        }
        if (mRootBitmap != null) {
            mRootBitmap.recycle();
            mRootBitmap = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX() - getX();
                mDownY = event.getRawY() - getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(event.getRawX() - mDownX);
                setY(event.getRawY() - mDownY);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the root draws this view again; that inner pass draws nothing.
        if (mCapturing || mRootVg.getWidth() <= 0 || mRootVg.getHeight() <= 0) {
            return;
        }
        if (mRootBitmap == null || mRootBitmap.getWidth() != mRootVg.getWidth()
                || mRootBitmap.getHeight() != mRootVg.getHeight()) {
            mRootBitmap = Bitmap.createBitmap(mRootVg.getWidth(), mRootVg.getHeight(), Bitmap.Config.ARGB_8888);
        }
        mCapturing = true;
        mRootBitmap.eraseColor(Color.WHITE);
        Canvas rootCanvas = new Canvas(mRootBitmap);
        rootCanvas.translate(-mRootVg.getScrollX(), -mRootVg.getScrollY());
        mRootVg.draw(rootCanvas);
        mCapturing = false;

        int w = getWidth();
        int h = getHeight();
        // The source is the area under the magnifier's centre, SCALE times smaller than the view.
        float cx = getX() + w / 2f;
        float cy = getY() + h / 2f;
        float halfW = w / SCALE / 2f;
        float halfH = h / SCALE / 2f;
        Rect src = new Rect((int) (cx - halfW), (int) (cy - halfH), (int) (cx + halfW), (int) (cy + halfH));
        float radius = Math.min(w, h) / 2f;
        mClip.reset();
        mClip.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(mRootBitmap, src, new RectF(0, 0, w, h), null);
        canvas.restore();
        canvas.drawCircle(w / 2f, h / 2f, radius - 3, mBorderPaint);
    }

    public static class Builder {
        private Context mContext;
        private ViewGroup mRootVg;
        private int mLeft, mTop;
        private int mWidth = 300, mHeight = 300;

        public Builder(Context context) {
            mContext = context;
        }

        /** Start position (left, top) in the root view group. */
        public Builder intiLT(int left, int top) {
            mLeft = left;
            mTop = top;
            return this;
        }

        /** The view group that is magnified and that holds the magnifier. */
        public Builder rootVg(ViewGroup rootVg) {
            mRootVg = rootVg;
            return this;
        }

        /** Width and height of the magnifier. */
        public Builder viewWH(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public MagnifierView build() {
            MagnifierView view = new MagnifierView(mContext);
            view.mRootVg = mRootVg;
            view.mLeft = mLeft;
            view.mTop = mTop;
            view.mWidth = mWidth;
            view.mHeight = mHeight;
            return view;
        }
    }
}
