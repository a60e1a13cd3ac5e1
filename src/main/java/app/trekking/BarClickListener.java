/*
 * Forwards a history row click to the adapter's listener with the entry at the stored position.
 * type is never read, and adapter is always cast to HistoryAdapter.
 */
package app.trekking;

import android.view.View;

import app.ui.fragments.HistoryAdapter;

/**
 * A row click by type code. Type 1, the only one used, is a HistoryAdapter row: its day goes to
 * the adapter's listener.
 */
public final class BarClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int type;

    public BarClickListener(Object adapter, int position, int type) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        HistoryAdapter historyAdapter = (HistoryAdapter) adapter;
        // position is the one given at construction, and the entry is looked up in the adapter's
        // current entries list.
        historyAdapter.listener.onEntryClicked(historyAdapter.entries.get(position));
    }
}
