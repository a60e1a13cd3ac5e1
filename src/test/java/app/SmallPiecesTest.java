/*
 * Robolectric tests for small UI pieces and platform helpers. A fake Canvas records selected draw
 * calls into drawn, which the Bar and ProgressRingView tests compare in order. The other tests
 * check ripple colour alpha, the script span's shrink and raise, the radio button's theme tint,
 * suppressed exceptions and the random source. Each test starts from TestState.reset and a context
 * themed with AppTheme.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.galberio.stepcounter2.R;
import com.galberio.stepcounter2.TestState;
import com.galberio.stepcounter2.ui.Bar;
import com.google.android.material.color.MaterialColors;

import app.platform.PlatformSupport;
import app.random.RandomBase;
import app.random.StorageRandom;
import app.textspan.ScriptSpan;
import app.ui.colors.RippleColors;
import app.ui.views.ProgressRingView;
import app.widget.MaterialRadioButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SmallPiecesTest {
    private Context ctx;
    /**
     * Filled by the fake canvas with one entry per recorded call and compared as a whole, so the
     * order of draws matters.
     */
    private final List<Object> drawn = new ArrayList<>();
    /**
     * Records three calls as plain values: a rectangle copy, the paint's alpha for a path, or
     * 'x,y,colour' for a circle, with rounded coordinates and a hex colour.
     */
    private final Canvas canvas = new Canvas() {
        @Override
        public void drawRoundRect(RectF r, float rx, float ry, Paint p) {
            // Copied so a later change to the caller's rect cannot alter the record.
            drawn.add(new RectF(r));
        }

        @Override
        public void drawPath(Path path, Paint p) {
            drawn.add(p.getAlpha());
        }

        @Override
        public void drawCircle(float x, float y, float r, Paint p) {
            drawn.add(Math.round(x) + "," + Math.round(y) + "," + Integer.toHexString(p.getColor()));
        }
    };

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /**
     * Exact measure specs and a layout at the origin make getWidth and getHeight return w and h.
     */
    private static void size(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    @Test
    public void barDrawsFilledFraction() {
        Bar bar = new Bar(ctx, null);
        size(bar, 400, 20);
        bar.setScale(0.25f);
        bar.draw(canvas);
        // Width 400 at scale 0.25 fills 0 to 100 across the full height of 20.
        assertEquals(new RectF(0, 0, 100, 20), drawn.get(0));
    }

    @Test
    public void ringDrawsSpiralAndAnimates() {
        int ring = ContextCompat.getColor(ctx, R.color.colorSecondary);
        ProgressRingView view = new ProgressRingView(ctx, 1500, 1000, true);
        // Never laid out, the ring draws unscaled from start radius 40. Steps 1500 past a goal of
        // 1000 give alphas 60 and 255, then a dot in the ring colour at radius 40 + 360 / 12 = 70,
        // straight up.
        view.draw(canvas);
        ProgressRingView below = new ProgressRingView(ctx, 1500, 2000, false);
        // Hidden steps start at 0, so the dot for goal 2000 sits at 40 + 720 / 12 = 100 and stays
        // white.
        below.draw(canvas);
        assertEquals(Arrays.asList(60, 255, "0,-70," + Integer.toHexString(ring), 60, 255, "0,-100,ffffffff"), drawn);
        below.animateSteps(0, 800, false);
        // Idling 1600 ms runs past the 1500 ms animation, so the last update leaves the end value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(800, below.shownSteps);
    }

    @Test
    public void rippleColorsDoubleAlpha() {
        // Source colours are pressed 0x40 red and default 0x10 green. The test expects each alpha
        // doubled, the pressed colour used as the default and for selected, and 0x90 to stop at
        // 0xff.
        ColorStateList src = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{0x40ff0000, 0x1000ff00});
        ColorStateList ripple = RippleColors.createRippleColorStateList(src);
        assertEquals(0x80ff0000, ripple.getDefaultColor());
        assertEquals(0x80ff0000, ripple.getColorForState(new int[]{android.R.attr.state_selected}, 0));
        assertEquals(0x2000ff00, ripple.getColorForState(new int[]{android.R.attr.state_focused}, 0));
        assertEquals(0xffff0000, RippleColors.getRippleColorForState(ColorStateList.valueOf(0x90ff0000), new int[0]));
        assertEquals(0, RippleColors.getRippleColorForState(null, new int[0]));
        assertEquals(Color.TRANSPARENT, RippleColors.ensureOpaqueDefault(null).getDefaultColor());
        assertSame(src, RippleColors.ensureOpaqueDefault(src));
        assertTrue(RippleColors.isEnabledAndInteractive(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}));
        assertFalse(RippleColors.isEnabledAndInteractive(new int[]{android.R.attr.state_enabled}));
        assertFalse(RippleColors.isEnabledAndInteractive(new int[]{android.R.attr.state_hovered}));
    }

    /**
     * Native graphics mode gives real font metrics, so ascent is non-zero and the shift can be
     * checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scriptSpanRaisesAndShrinks() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(40);
        new ScriptSpan().updateDrawState(paint);
        // Half the ascent, measured after the size change to 30.
        int shift = (int) (paint.ascent() / 2);
        assertEquals(30f, paint.getTextSize(), 0.01);
        assertTrue(shift < -5);
        assertEquals(shift, paint.baselineShift);
        new ScriptSpan().updateMeasureState(paint);
        // A second span applies on top: 30 becomes 22.5, and the shift adds half the new ascent.
        assertEquals(22.5f, paint.getTextSize(), 0.01);
        assertEquals(shift + (int) (paint.ascent() / 2), paint.baselineShift);
    }

    @Test
    public void radioButtonTintsFromTheme() {
        MaterialRadioButton rb = new MaterialRadioButton(ctx, null);
        assertTrue(rb.useMaterialThemeColors);
        assertNotNull(CompoundButtonCompat.getButtonTintList(rb));
        rb.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(rb);
        int on = MaterialColors.getColor(rb, androidx.appcompat.R.attr.colorControlActivated);
        int surface = MaterialColors.getColor(rb, R.attr.colorSurface);
        int onSurface = MaterialColors.getColor(rb, R.attr.colorOnSurface);
        assertEquals(on, tint.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        // Enabled but unchecked expects onSurface over surface at 54%; checked but not enabled
        // expects 38%.
        assertEquals(MaterialColors.layer(surface, onSurface, 0.54f), tint.getColorForState(new int[]{android.R.attr.state_enabled}, 0));
        assertEquals(MaterialColors.layer(surface, onSurface, 0.38f), tint.getColorForState(new int[]{android.R.attr.state_checked}, 0));
        rb.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(rb));
    }

    @Test
    public void throwablesAndRandom() {
        Exception cause = new Exception(), extra = new Exception();
        PlatformSupport.IMPLEMENTATION.addSuppressed(cause, extra);
        assertSame(extra, cause.getSuppressed()[0]);
        try {
            // A null suppressed exception must throw NullPointerException with the message
            // 'exception'.
            PlatformSupport.IMPLEMENTATION.addSuppressed(cause, null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("exception", e.getMessage());
        }
        assertTrue(RandomBase.PLATFORM_DEFAULT instanceof StorageRandom);
        StorageRandom random = (StorageRandom) RandomBase.PLATFORM_DEFAULT;
        assertSame(random.getRandom(), random.getRandom());
        HashSet<Integer> bits = new HashSet<>();
        // More than 15 distinct values in 20 draws shows the default instance is not stuck.
        for (int i = 0; i < 20; i++) bits.add(RandomBase.DEFAULT_INSTANCE.nextBits());
        assertTrue(bits.size() > 15);
    }
}
