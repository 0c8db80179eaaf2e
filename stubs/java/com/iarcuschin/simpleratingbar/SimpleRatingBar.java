/* Stand-in for the com.iarcuschin.simpleratingbar library: a row of five stars that shows a rating. */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws five stars left to right: the first "rating" of them filled (a fraction fills that part of
 * the next star), the rest as outlines. Display only; it does not take taps.
 */
public class SimpleRatingBar extends View {
    private static final int NUMBER_OF_STARS = 5;
    private static final int STAR_COLOR = Color.parseColor("#FF8A00");

    private float rating;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(STAR_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(STAR_COLOR);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeWidth(dp(1));
    }

    /** Sets the number of filled stars and redraws. */
    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) dp(14);
        int gap = (int) dp(3);
        int width = getPaddingLeft() + getPaddingRight() + NUMBER_OF_STARS * starSize + (NUMBER_OF_STARS - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Stars fill the height, or shrink so that five with their gaps fit the width.
        float gapRatio = 0.2f;
        float starSize = Math.min(innerHeight, innerWidth / (NUMBER_OF_STARS + (NUMBER_OF_STARS - 1) * gapRatio));
        if (starSize <= 0) {
            return;
        }
        float gap = starSize * gapRatio;
        float top = getPaddingTop() + (innerHeight - starSize) / 2;
        float stroke = borderPaint.getStrokeWidth();
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float left = getPaddingLeft() + i * (starSize + gap);
            buildStar(left + stroke / 2, top + stroke / 2, starSize - stroke);
            float filled = Math.max(0, Math.min(1, rating - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * filled, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(starPath, borderPaint);
        }
    }

    /** A five-pointed star, point up, inside the square at (left, top) with the given side. */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float centerX = left + size / 2;
        float centerY = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
