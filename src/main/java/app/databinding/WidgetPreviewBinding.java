/*
 * Holds the binding for the widget preview include and keeps only the preview's FrameLayout
 * container, which callers reach through previewContainer.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Binding of the widget preview include: a LinearLayout root holding the preview's FrameLayout.
 */
public final class WidgetPreviewBinding {
    public final FrameLayout previewContainer;

    public WidgetPreviewBinding(LinearLayout rootView, LinearLayout layout, FrameLayout previewContainer) {
        this.previewContainer = previewContainer;
    }
}
