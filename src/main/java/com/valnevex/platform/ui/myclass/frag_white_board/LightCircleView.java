/*
 * Draws a full-screen black overlay with a circular hole of radius 200 pixels that follows the
 * finger. Each draw paints an opaque black rectangle into one bitmap and a yellow circle into
 * another. It then composites the circle over the black with XOR, so the pixels cancel where both
 * are opaque and the content under the view shows through. Touch moves update the circle's center
 * and request a redraw.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class LightCircleView extends View {

    private float locationX = 0;
    private float locationY = 0;
    private float downX = 0;
    private float downY = 0;
    /**
     * Circle center in pixels; it stays at (200, 200) until the first move event.
     */
    private PointF point = new PointF(200, 200);
    Paint mDstPaint = new Paint();
    Paint mSrcPaint = new Paint();
    Bitmap mDstBitmap;
    Bitmap mSrcBitmap;
    Canvas mDstCanvas;
    Canvas mSrcCanvas;
    int screenPxHeight;
    int sceenPxWidth;


    public LightCircleView(Context context) {
        this(context, null);
    }

    public LightCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDstPaint.setColor(Color.BLACK);
        mDstPaint.setAntiAlias(true);
        mSrcPaint.setColor(Color.YELLOW);
        mSrcPaint.setAntiAlias(true);

        // A hardware layer makes the XOR blend against this view's own pixels rather than against
        // what is already drawn beneath it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenPxHeight = dm.heightPixels;
        // The bitmap sizes come from the display metrics, not from the view's bounds.
        sceenPxWidth = dm.widthPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mSrcBitmap = Bitmap.createBitmap(sceenPxWidth, screenPxHeight, Bitmap.Config.ARGB_8888);
        mSrcCanvas = new Canvas(mSrcBitmap);
        mDstBitmap = Bitmap.createBitmap(sceenPxWidth, screenPxHeight, Bitmap.Config.ARGB_8888);
        mDstCanvas = new Canvas(mDstBitmap);

        mDstCanvas.drawRect(0, 0, sceenPxWidth, screenPxHeight, mDstPaint);
        mSrcCanvas.drawCircle(point.x, point.y, 200, mSrcPaint);
        // The transfer mode is set after the circle is drawn, so on the first frame only the final
        // composite uses XOR. The paint keeps the mode afterwards, and later circles are XORed
        // onto an empty bitmap, which leaves them unchanged.
        mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        canvas.drawBitmap(mDstBitmap, 0, 0, mDstPaint);
        canvas.drawBitmap(mSrcBitmap, 0, 0, mSrcPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // locationX, locationY, downX and downY stay 0, so the center follows raw screen
                // coordinates directly; for example, a finger at (300, 450) centers the circle
                // there.
                point.x = locationX + (event.getRawX() - downX);
                point.y = locationY + (event.getRawY() - downY);
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the following move events coming to
        // this view.
        return true;
    }
}
