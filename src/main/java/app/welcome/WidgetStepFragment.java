/*
 * Shows the last welcome page: a live preview of the home-screen widget built from MyWidget's
 * remote views, plus a button that hands action 5 to IndexedClickListener.
 */
package app.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.common.IndexedClickListener;
import app.databinding.AbstractPreviewFabBinding;

import com.galberio.stepcounter2.MyWidget;

public final class WidgetStepFragment extends Fragment {

	public static final int DEFAULT_PAGE = 0;

	public AbstractPreviewFabBinding binding;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.binding = DataBindingUtil.inflate(inflater,
			com.galberio.stepcounter2.R.layout.fragment_welcome_add_widget, container, false);
		// Clearing the container first removes whatever the layout placed there, so the preview is
		// its only child.
		this.binding.layoutPreview.removeAllViews();
		// Show a live preview of the widget
		View remoteView = MyWidget
			.buildRemoteViews(this.requireActivity().getApplicationContext(), true)
			.apply(requireActivity().getApplicationContext(), binding.layoutPreview);
		// RemoteViews.apply inflates against layoutPreview as parent but does not attach the
		// result, hence the explicit addView.
		binding.layoutPreview.addView(remoteView);
		binding.fabFinishAndAdd.setOnClickListener(new IndexedClickListener(5, this));
		return binding.getRoot();
	}
}
