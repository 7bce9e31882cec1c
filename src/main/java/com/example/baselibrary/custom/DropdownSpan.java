/*
 * Replaces a span of text with an orange rounded box that shows the student's chosen text, with a
 * filled downward triangle at its right end. getSize sizes the box from the longest option rather
 * than from the chosen text and stores that width. draw reuses the stored width to paint the text,
 * the border and the triangle. getRect exposes the box from the last draw.
 */
package com.example.baselibrary.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.text.style.UpdateAppearance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 绘制带有下拉图标的区域，显示学生选择的文本
 */
public class DropdownSpan extends ReplacementSpan implements UpdateAppearance {
    //rect的宽度
    private int rectWidth;

    //下拉图标宽
    private int dropIconWidth;

    //下拉图标高
    private int dropIconHeight;

    //最小长度
    private int minWidth;

    //填充值
    private int padding;

    //margin
    private int margin;

    //存储实际绘制的图形
    private RectF mRect;
    //drop icon top
    private int dropIconTop;

    private String maxLengthChoice;


    private Path triangle;


    private String studentChoice;

    /**
     * 传入最长的选项文本（用于计算宽度）以及学生选择的文本
     */
    public DropdownSpan(String maxLengthChoice, String studentChoice) {
        padding = 20;
        margin = 4 ;
        dropIconWidth = 22;
        dropIconHeight = 16;
        minWidth = 180;

        mRect = new RectF();


        this.maxLengthChoice = maxLengthChoice;
        this.studentChoice = studentChoice;

        triangle = new Path();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Example: option text 100 px wide gives 100 + 40 + 22 = 162, which is raised to the 180
        // minimum, so the span takes 180 + 12 = 192 px. fm is left alone, so the line height is
        // unchanged.
        rectWidth = Math.max(minWidth, ((int) paint.measureText(maxLengthChoice)) + padding*2 + dropIconWidth);
        return rectWidth + margin*3;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setAntiAlias(true);
        //1、绘制外边框
        mRect.left =  (int)(x) + margin;
        mRect.top = top;
        // The box runs from x+4 to x+rectWidth+10 and covers the whole line from top to bottom.
        mRect.right = (int)(x+rectWidth+10);
        mRect.bottom = bottom;

        paint.setColor(Color.parseColor("#FF6903"));
        // The text starts padding past the box's left edge, on the line's baseline y.
        canvas.drawText(studentChoice, mRect.left + padding ,y , paint);


        //绘制矩形边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#FF6903"));
        canvas.drawRoundRect(mRect,16,16, paint);

        //绘制drop icon
        paint.setStyle(Paint.Style.FILL);
        // Centres the 16 px icon vertically: for a line from 0 to 60, the icon top is 22.
        dropIconTop = (int) (top + (mRect.height() - dropIconHeight)/2f);



        triangle.reset();
        // The triangle's corners are (x+rectWidth-22, iconTop) and (x+rectWidth, iconTop), with
        // the apex 11 px back and 16 px down. It ends 10 px inside the border's right edge.
        triangle.moveTo(rectWidth + x - dropIconWidth, dropIconTop);
        triangle.lineTo(rectWidth + x, dropIconTop);
        triangle.lineTo(x + rectWidth - dropIconWidth/2, dropIconTop+dropIconHeight);
        triangle.close();
        canvas.drawPath(triangle, paint);


    }

    @Override
    public void updateDrawState(TextPaint p) {
        super.updateDrawState(p);

    }

    /**
     * Returns the same RectF that each draw updates, in the canvas coordinates of that draw.
     */
    public RectF getRect() {
        return mRect;
    }
}
