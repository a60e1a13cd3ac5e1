/*
 * Draws a rounded bar whose length is a fraction of the view's width, behind the view's normal
 * image content. setScale only stores the fraction and does not invalidate, so the new length
 * shows on the next draw.
 */
package com.galberio.stepcounter2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galberio.stepcounter2.R;

public class Bar extends AppCompatImageView {

    public Paint paint;
    public RectF bounds;
    public float scale = 1.0f;

    public Bar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounds = new RectF(0f, 0f, 0f, 0f);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.md_theme_dark_outlineVariant));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The bar's length is recomputed from the current width on every draw: a 400 px wide view
        // with scale 0.25 gets a 100 px bar.
        bounds.right = getWidth() * scale;
        bounds.bottom = getHeight();
        canvas.drawRoundRect(bounds, 16f, 16f, paint);
        // Called after the bar so that any image set on the view is drawn on top of it.
        super.onDraw(canvas);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
