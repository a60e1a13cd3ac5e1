package app.trekking;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.o_2;
import androidx.activity.p_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.data.DatabaseHelper;
import app.data.ToggleItem;
import app.data.TrekDetail;
import app.snackbar.SnackbarActionListener;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;

import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.galberio.stepcounter2.MyApp;
import com.galberio.stepcounter2.R;

import java.util.ArrayList;

/**
 * Click handler for the trek settings page. CHECK toggles exact-history recording. Any other
 * action deletes the trek and offers an undo.
 */
public final class TrekClickListener implements View.OnClickListener {
    public final TrekSettingsFragment settingsFragment;
    public final int action;

    static final int CHECK = 0;

    public TrekClickListener(TrekSettingsFragment settingsFragment, int action) {
        this.action = action;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case CHECK: {
                TrekSettingsFragment fragment = settingsFragment;
                // Copies the button state into the trek and sets dirty, so v() writes it when the
                // page is left.
                fragment.trek.checked = fragment.binding.btnRecordExactHistory.isChecked();
                // The check icon is shown only while the option is on.
                fragment.binding.btnRecordExactHistory.setIcon(fragment.trek.checked ? fragment.j()
                        .getDrawable(R.drawable.ic_baseline_check_24) : null);
                fragment.dirty = true;
                break;
            }
            default: {
                TrekSettingsFragment fragment = settingsFragment;
                TrekSettingsFragment.TrekListHost host = fragment.host;
                ToggleItem trek = fragment.trek;
                // The host must be a TrekkingFragment, or this cast throws.
                TrekkingFragment trekkingFragment = (TrekkingFragment) host;

                DatabaseHelper.getInstance(MyApp.getContext()).getWritableDatabase()
                        .delete("treks", "_id=?",
                                new String[]{String.valueOf(trek.id)}
                        );

                o_2.g = p_2.p(MyApp.getContext());
                // The detail rows are read before they are deleted, so the undo listener can
                // insert them again.
                ArrayList<TrekDetail> trekList = p_2.o(trek.id, trekkingFragment.d());

                // Removes every detail row belonging to the trek.
                String query = "DELETE FROM trek_details WHERE trek_id='" + trek.id + "'";
                DatabaseHelper.getInstance(trekkingFragment.d()).getWritableDatabase()
                        .execSQL(query);

                TrekCheckAdapter adapter = trekkingFragment.adapter;
                // Reloads the trek list into the adapter and notifies it, so the deleted trek
                // disappears.
                adapter.treks = o_2.t();
                adapter.a.b();

                // Find a parent view for the snackbar
                View view = trekkingFragment.binding.s;
                ViewGroup parentGroup = null;
                // Walks up the parent chain. A CoordinatorLayout, or the FrameLayout with id
                // android.R.id.content, ends the walk. Any other FrameLayout is kept as a
                // fallback, so the highest one seen wins.
                do {
                    if (view instanceof CoordinatorLayout) {
                        parentGroup = (ViewGroup) view;
                        break;
                    }
                    if (view instanceof FrameLayout) {
                        if (view.getId() == android.R.id.content) {
                            parentGroup = (ViewGroup) view;
                            break;
                        }
                        parentGroup = (ViewGroup) view;
                    }
                    if (view != null) {
                        ViewParent parent = view.getParent();
                        view = parent instanceof View ? (View) parent : null;
                    }
                } while (view != null);

                // Throws when the chain holds no FrameLayout or CoordinatorLayout.
                if (parentGroup == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }

                Context context = parentGroup.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                TypedArray array = context.obtainStyledAttributes(Snackbar.C);
                int firstStyleId = array.getResourceId(0, -1);
                int secondStyleId = array.getResourceId(1, -1);
                array.recycle();
                // The Material layout is used only when the theme defines both style attributes.
                // Otherwise the design layout is used.
                SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(
                        firstStyleId != -1 && secondStyleId != -1
                                ? dev.doubledot.doki.R.layout.mtrl_layout_snackbar_include
                                : dev.doubledot.doki.R.layout.design_layout_snackbar_include,
                        parentGroup, false);
                Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
                ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText("Trek deleted.");
                snackbar.k = 0;

                // The undo action gets the trek and the detail rows captured above.
                UndoDeleteListener undoListener = new UndoDeleteListener(trekkingFragment, trek, trekList);
                Button actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
                if (!TextUtils.isEmpty("UNDO")) {
                    snackbar.B = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText("UNDO");
                    actionView.setOnClickListener(new SnackbarActionListener(snackbar, undoListener));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackbar.B = false;
                }

                // Show the snackbar through the snackbar manager
                SnackbarManager manager = SnackbarManager.b();
                int duration = snackbar.g();
                BaseTransientBottomBar$c callback = snackbar.t;
                Object lock = manager.a;
                // All access to the manager's current and next records happens under the manager's
                // lock.
                synchronized (lock) {
                    // If this snackbar is already current, only its duration is updated and its
                    // pending timeout messages are removed. Otherwise it is queued as next,
                    // reusing the queued record if it belongs to the same callback.
                    if (manager.c(callback)) {
                        SnackbarManager.SnackbarRecord current = manager.c;
                        current.b = duration;
                        manager.b.removeCallbacksAndMessages(current);
                        manager.d(manager.c);
                    } else {
                        SnackbarManager.SnackbarRecord next = manager.d;
                        if (next != null && callback != null && next.a.get() == callback) {
                            manager.d.b = duration;
                        } else {
                            manager.d = new SnackbarManager.SnackbarRecord(duration, callback);
                        }
                        SnackbarManager.SnackbarRecord current = manager.c;
                        // With no current record, or when the call on it returns false, the queued
                        // record becomes current and is shown. If its callback is gone, current is
                        // cleared again.
                        if (current == null || !manager.a(current, 4)) {
                            manager.c = null;
                            SnackbarManager.SnackbarRecord nextRecord = manager.d;
                            if (nextRecord != null) {
                                manager.c = nextRecord;
                                manager.d = null;
                                SnackbarManager.Callback nextCallback = nextRecord.a.get();
                                if (nextCallback != null) {
                                    nextCallback.a();
                                } else {
                                    manager.c = null;
                                }
                            }
                        }
                    }
                }

                // Restarts the counter service and refreshes the pausable fragments after the trek
                // set has changed.
                StepTextFormatter.startCounterService(trekkingFragment.d());
                PausableFragment.updateAll();
                ((TrekkingBottomSheet) fragment.sheetHost).Y();
                break;
            }
        }

    }
}
