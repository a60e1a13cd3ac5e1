package androidx.fragment.app;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Binding of the widget preview include: a LinearLayout root holding the preview's FrameLayout.
 */
public final class g0_2 {
    public final FrameLayout previewContainer;

    public g0_2(LinearLayout rootView, LinearLayout layout, FrameLayout previewContainer) {
        this.previewContainer = previewContainer;
    }
}
