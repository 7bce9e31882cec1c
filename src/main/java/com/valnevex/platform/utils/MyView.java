/*
 * Custom ViewGroup that stacks its children down a column, shifting each a little to the right,
 * and draws a step path linking a fixed start point to each child's centre. onLayout places the
 * children and records the path points in pointMap, and onDraw paints a circle and a narrow band
 * per segment. Segments up to the current status use selectColor and the rest use normalColor. The
 * vertical spacing is scaled by the height given through setSize.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valnevex.platform.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义步骤路径View
 */
public class MyView extends ViewGroup {
    private int selectColor=Color.parseColor("#FCEE84");
    private int normalColor=Color.parseColor("#147169");
    /**
     * Number of leading segments drawn in selectColor.
     */
    private int status=1;//步骤
    private int STEPONE=1;//第一步
    private int STEPTOW=2;//第二步
    private int STEPTHREE=3;//第三步
    /**
     * Set in onDraw so that the drawing helpers can paint onto the current frame's canvas.
     */
    private Canvas mCanvas;
    private Paint mPaint;

    private float x1,y1,x2,y2,x3,y3,x4,y4;
    /**
     * Key 0 is the fixed start point and key i+1 is the centre of child i, rebuilt on each layout.
     */
    private Map<Integer, Point> pointMap;

    /**
     * Reference height for spacing, supplied by setSize; it stays 0 until then, which packs the
     * children together.
     */
    private int mHeight;
    public MyView(Context context) {
        this(context,null);
    }

    public MyView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint=new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(normalColor);
    }

    /**
     * Children get MarginLayoutParams, which the casts in onMeasure and onLayout depend on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(),attrs);
    }
    public void setSize(int height){
        this.mHeight=height;
        invalidate();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childViewCount = getChildCount();
        int realHeight = 0, wrapWidth = 0, wrapHeight = 0;
        View childView = null;
        MarginLayoutParams lp = null;
        for (int i = 0; i < childViewCount; i++) {
            childView = getChildAt(i);
            wrapWidth = childView.getMeasuredWidth();
            wrapHeight = childView.getMeasuredHeight();
            lp = (MarginLayoutParams) childView.getLayoutParams();
            // Height adds each child's measured height and vertical margins, while the width
            // values are overwritten, so only the last child's width survives.
            realHeight += wrapHeight + lp.topMargin + lp.bottomMargin;
        }
        //重新测量，记录布局参数(最终宽高)
        int w = 0;
        if (lp != null) {
            // The 30 extra pixels leave room for the sideways shift and the circle radius.
            w = wrapWidth + lp.leftMargin + lp.rightMargin + 30;
        }
        // Without an exact spec the height adds the spacing term; for example mHeight 1000 with 3
        // children adds 1000*0.166*3/3 = 166.
        setMeasuredDimension(widthMode==MeasureSpec.EXACTLY ? width : w,
                heightMode==MeasureSpec.EXACTLY ?  height : realHeight + (int)(mHeight * 0.166 * 3 / childViewCount));
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        pointMap=new HashMap<>();
        // Start point sits at 17.5% of mHeight and 20 px from the left edge.
        int top=(int)(mHeight*0.175);
        final Point first=new Point(20,top);
        pointMap.put(0,first);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            //获取测量宽高之后，进行布局
            MarginLayoutParams margin = (MarginLayoutParams) child.getLayoutParams();
            // Each child moves 10 px further right than the one above it.
            int childLeft = margin.leftMargin + i*10;
            // With mHeight 1000 and 3 children the step is 166 px, so the tops are 341, 507 and
            // 673 plus each top margin.
            int childTop = margin.topMargin + (int)(mHeight*0.175)+(int)(mHeight*0.166 * 3 / count *(i+1));
            Point point=new Point(childLeft+(width/2),childTop+(height/2));
            pointMap.put(i+1,point);
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mCanvas=canvas;
        getChildCount();
        // pointMap comes from onLayout, so drawing needs a layout pass first. Every key except the
        // last starts a segment; the last gets only a circle.
        for (int i = 0; i < pointMap.size(); i++) {
            if(i!=pointMap.size()-1){
                Point point=pointMap.get(i);
                Point point1=pointMap.get(i+1);
                // Example with status 2 and 3 children: segments 0→1 and 1→2 use selectColor and
                // 2→3 uses normalColor.
                if(status>=i+1){
                    drawLine(point.x,point.y,point1.x,point1.y,selectColor);
                }else{
                    drawLine(point.x,point.y,point1.x,point1.y,normalColor);
                }
            }else{
                Point point=pointMap.get(i);
                // The final circle uses whatever colour the last segment left on mPaint.
                canvas.drawCircle(point.x,point.y, getContext().getResources().getDimension(R.dimen.x5),mPaint);
            }
        }

    }
    public void setStatus(int status){
        this.status=status;
        invalidate();
    }
    /**
     * Draws the circle at the start point, then a 6 px wide band (x ±3) to the end point. It needs
     * mCanvas, so it is valid only while onDraw runs.
     */
    public void drawLine(int x1,int y1,int x2,int y2,int color){
        mPaint.setColor(color);
        mCanvas.drawCircle(x1, y1, getContext().getResources().getDimension(R.dimen.x5), mPaint);
        Path path=new Path();
        path.moveTo(x1-3,y1);
        path.lineTo(x2-3,y2);
        path.lineTo(x2+3,y2);
        path.lineTo(x1+3,y1);
        path.close();
        mCanvas.drawPath(path, mPaint);
    }
    public void draw1(int color) {
        mPaint.setColor(color);
        mCanvas.drawCircle(x1, y1, getContext().getResources().getDimension(R.dimen.x5), mPaint);
        Path path=new Path();
        path.moveTo(x1-3,y1);
        path.lineTo(x2-3,y2);
        path.lineTo(x2+3,y2);
        path.lineTo(x1+3,y1);
        path.close();
        mCanvas.drawPath(path, mPaint);
    }
    public void draw2(int color) {
        mPaint.setColor(color);
        mCanvas.drawCircle(x2, y2,  getContext().getResources().getDimension(R.dimen.x5), mPaint);
        Path path=new Path();
        path.moveTo(x2-3,y2);
        path.lineTo(x3-3,y3);
        path.lineTo(x3+3,y3);
        path.lineTo(x2+3,y2);
        path.close();
        mCanvas.drawPath(path, mPaint);
    }
    public void draw3(int color) {
        mPaint.setColor(color);
        mCanvas.drawCircle(x3, y3, getContext().getResources().getDimensionPixelSize(R.dimen.x5), mPaint);
        Path path=new Path();
        path.moveTo(x3-3,y3);
        path.lineTo(x4-3,y4);
        path.lineTo(x4+3,y4);
        path.lineTo(x3+3,y3);
        path.close();
        mCanvas.drawPath(path, mPaint);
    }
    public int getSelectColor() {
        return selectColor;
    }
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }
    public int getNormalColor() {
        return normalColor;
    }
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }
}
