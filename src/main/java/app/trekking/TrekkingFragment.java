/*
 * Lists all treks as cards with check switches and opens a TrekkingBottomSheet for a tapped trek.
 * The list is built in clearPending, the PausableFragment hook. That method also shows the
 * empty-state card when there are no treks and wires the add button. Other trek classes reach the
 * adapter it creates through this fragment to refresh the list.
 */
package app.trekking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.IndexedClickListener;
import app.data.AppState;
import app.databinding.AbstractCardListBinding;
import app.stepcounter.ui.PausableFragment;

import com.galberio.stepcounter2.R;

public class TrekkingFragment extends PausableFragment implements
        TrekCheckAdapter.TrekCheckListener, TrekSettingsFragment.TrekListHost {

    /**
     * Passed as the sheet's start tab, so a tapped trek opens on history, page 0.
     */
    public static final int MODE_ALL = 0;
    public TrekCheckAdapter adapter;
    public AbstractCardListBinding binding;

    public TrekkingFragment() {

    }

    @Override
    public final void clearPending() {
        binding.cardView.setVisibility(AppState.getTreks().isEmpty() ? View.VISIBLE : View.GONE);

        adapter = new TrekCheckAdapter(AppState.getTreks(), this);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.addTrekButton.setOnClickListener(new IndexedClickListener(2, this));

        pending = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trekking, container, false);

        return binding.getRoot();
    }

    @Override
    public final void showTrekSheet(int position) {
        // position indexes AppState's shared list, the same list the adapter received in
        // clearPending.
        TrekkingBottomSheet bottomSheet = new TrekkingBottomSheet(
                this, AppState.getTreks().get(position),
                MODE_ALL);
        bottomSheet.show(requireActivity().getSupportFragmentManager(),
                "TrekkingBottomSheet");
    }
}
