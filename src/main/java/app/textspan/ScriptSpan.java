package app.textspan;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that draws text at three quarters of its size, lifted above the baseline.
 */
public final class ScriptSpan extends MetricAffectingSpan {

    /**
     * Shrinks the text and raises its baseline by half of the new ascent.
     */
    private void updateTextPaint(final TextPaint textPaint) {
        // Calculate the new size.
        final float fontSize = textPaint.getTextSize() * 0.75f;

        // Update the text paint object.
        textPaint.setTextSize(fontSize);
        // The ascent is taken from the resized paint.
        final float ascent = textPaint.ascent();
        final float newBaselineShift = ascent / 2.0f;
        // The ascent is negative, so the shift moves text up; the cast truncates toward zero, e.g.
        // -6.95 becomes -6.
        textPaint.baselineShift += (int) newBaselineShift;
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        updateTextPaint(textPaint);
    }

    @Override
    public final void updateMeasureState(final TextPaint textPaint) {
        // Measuring and drawing make the same change, so measured width matches drawn text.
        updateTextPaint(textPaint);
    }
}
