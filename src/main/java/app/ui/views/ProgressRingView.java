/*
 * Draws step progress as a spiral: a faint path out to the larger of the steps and the goal, a
 * solid path out to the steps, and a dot on the goal that takes the ring colour once it is
 * reached. onDraw reads only shownSteps and goalAngle. animateSteps moves shownSteps frame by
 * frame and invalidates on each update, so the spiral grows as the count rises.
 */
package app.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galberio.stepcounter2.R;

/**
 * Spiral ring from the top, clockwise, one turn per 1000 steps, with the goal marked at goalAngle
 * (degrees). On screen it is centred in the view, its turns in the outer quarter, so the count and
 * the details line inside stay clear; unmeasured (the widget) it draws around the canvas origin.
 */
public class ProgressRingView extends View {
    public int goalAngle;
    public int shownSteps;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;

    // showSteps: draw the count at once; otherwise start from 0 and wait for animateSteps.
    public ProgressRingView(Context context, int steps, int goal, boolean showSteps) {
        super(context);
        // Same scale as the steps, 360 degrees per 1000: goal 2500 gives 900, which is two and a
        // half turns. The int cast truncates, so goal 1 gives 0.
        goalAngle = (int) (goal / 1000.0 * 360.0);
        shownSteps = showSteps ? steps : 0;
        color = ContextCompat.getColor(context, R.color.colorSecondary);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12f);
    }

    public void animateSteps(int from, int to, boolean goalCrossed) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        // The 1500 ms here matches the pulse's start delay, so the pulse follows the end of the
        // count.
        animator.setDuration(1500);
        animator.addUpdateListener(a -> {
            shownSteps = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        // Crossing the goal ends with a short pulse of the ring.
        if (goalCrossed) {
            animate().scaleX(1.1f).scaleY(1.1f).setStartDelay(1500).setDuration(300)
                    .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setStartDelay(0).setDuration(300));
        }
    }

    // Radius at an angle: startRadius at the start, 30 more per turn.
    private static float radius(float startRadius, float angle) {
        return startRadius + angle / 12f;
    }

    private static Path spiral(float startRadius, float toAngle) {
        Path path = new Path();
        path.moveTo(0, -radius(startRadius, 0));
        // Points are placed every 5 degrees, and the last is clamped to toAngle so the path ends
        // exactly there. For example, toAngle 12 gives points at 5, 10 and 12, and toAngle 0
        // leaves only the start point.
        for (float a = 5; a < toAngle + 5; a += 5) {
            float angle = Math.min(a, toAngle);
            // Subtracting 90 puts angle 0 straight up, since the canvas y axis points down.
            double rad = Math.toRadians(angle - 90);
            float r = radius(startRadius, angle);
            path.lineTo((float) (r * Math.cos(rad)), (float) (r * Math.sin(rad)));
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stepsAngle = shownSteps / 1000f * 360f;
        float maxAngle = Math.max(stepsAngle, goalAngle);
        // Radius where the spiral starts, in drawing units: 40, widened on screen.
        float startRadius = 40f;
        canvas.save();
        if (getWidth() > 0) {
            canvas.translate(getWidth() / 2f, getHeight() / 2f);
            float half = Math.min(getWidth(), getHeight()) / 2f;
            // The turns and the 20 units round them fill the outer quarter of the half size.
            float scale = half / 4f / (maxAngle / 12f + 20f);
            // Example: a 400 by 400 view with the goal at one turn gives half 200, scale 50 / 50 =
            // 1, start radius 150 and an outer turn at 180, leaving 20 to the edge. Stroke width
            // and dot radius scale with it.
            startRadius = half * 0.75f / scale;
            canvas.scale(scale, scale);
        }
        paint.setColor(color);
        // Alpha is set after setColor, because setColor replaces the whole colour including its
        // alpha.
        paint.setAlpha(60);
        canvas.drawPath(spiral(startRadius, maxAngle), paint);
        paint.setAlpha(255);
        canvas.drawPath(spiral(startRadius, stepsAngle), paint);
        // goal mark
        double rad = Math.toRadians(goalAngle - 90);
        paint.setColor(stepsAngle >= goalAngle ? color : Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        float goalRadius = radius(startRadius, goalAngle);
        canvas.drawCircle((float) (goalRadius * Math.cos(rad)), (float) (goalRadius * Math.sin(rad)), 10f, paint);
        // The paint is shared between draws, so it returns to STROKE for the next frame's spirals.
        paint.setStyle(Paint.Style.STROKE);
        canvas.restore();
    }
}
