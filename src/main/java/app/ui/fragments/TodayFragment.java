/*
 * Drives the today screen. onCreateView inflates the layout, wires click listeners and adds a
 * ProgressRingView built from today's steps and goal, and clearPending later refreshes that ring
 * and the bound views. clearPending animates the ring from the step count saved in shared
 * preferences on the previous refresh, then saves today's date and count so the next refresh
 * starts where this one ended. It also composes the detail text from whichever settings are
 * non-zero, shows the permissions card according to the host activity, and sets the pause button
 * to match the counter's state.
 */
package app.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.R;
import com.galberio.stepcounter2.ui.MainActivity;
import com.google.android.material.color.MaterialColors;

import java.time.ZonedDateTime;

import app.actions.ActionClickListener;
import app.data.AppState;
import app.data.StepStorage;
import app.prefs.AppSettings;
import app.data.DayRecord;
import app.databinding.BaseFabBinding;
import app.listeners.ViewClickListener;
import app.settings.FragmentClickListener;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;
import app.ui.views.ProgressRingView;

public class TodayFragment extends PausableFragment {

    /**
     * Starting step count for the ring animation when the saved date is not today's.
     */
    public static final int IDLE;
    public BaseFabBinding binding;
    /**
     * Created in onCreateView and reused by clearPending, so onCreateView must run first.
     */
    public ProgressRingView progressView;

    static {
        IDLE = 0;
    }

    @Override
    public final void clearPending() {

        ZonedDateTime lastPlayedAt = null;
        // When no time is stored, the current time's string is read instead. A stored empty
        // string, or one that fails to parse, leaves lastPlayedAt null.
        String lastPlayedAtString = requireContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).getString("animation_time_key", ZonedDateTime.now().toString());
        if (!lastPlayedAtString.isEmpty()) {
            try {
                lastPlayedAt = ZonedDateTime.parse(lastPlayedAtString);
            } catch (Exception ex) {
            }
        }

        // Step count reached at the end of the previous animation, or 1 when none was saved.
        int lastShownSteps = requireContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).getInt("animation_steps_key", 1);
        // Unless StepStorage.sameDay holds for today's date and the stored time, the animation starts from IDLE,
        // which is zero.
        if (!StepStorage.sameDay(AppState.getToday().date, lastPlayedAt)) {
            lastShownSteps = IDLE;
        }
        // goal mark on the ring, one full turn per 1000 steps
        int goalInAngle = (int) (AppSettings.goal / 1000.0 * 360.0);
        // For example, a goal of 2500 gives 900 degrees. The view is redrawn only when the angle
        // has changed.
        if (progressView.goalAngle != goalInAngle) {
            progressView.goalAngle = goalInAngle;
            progressView.invalidate();
        }

        int todaySteps = AppState.getToday().getSteps();
        // This is true only on the refresh where the count first reaches the goal. With a goal of
        // 8000, last shown 7500 and today 8200, it is true; the next refresh starts from 8200, so
        // it is false.
        boolean goalCrossed = lastShownSteps < AppSettings.goal && todaySteps >= AppSettings.goal;
        progressView.animateSteps(lastShownSteps, todaySteps, goalCrossed);
        // commit writes synchronously, so the saved date and count are in place before this method
        // returns. The next call compares that date with today and animates from this count.
        requireContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit().putString("animation_time_key", AppState.getToday().date.toString()).commit();
        requireContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit().putInt("animation_steps_key", AppState.getToday().getSteps()).commit();

        binding.tvSteps.setText(String.valueOf(AppState.getToday().getSteps()));

        Context context = requireContext();
        DayRecord today = AppState.getToday();
        if (today == null) {
            today = new DayRecord();
        }
        // Each optional detail is shown only when the settings it uses are non-zero, and energy
        // additionally needs a non-zero age.
        boolean hasGoal = AppSettings.goal != 0;
        boolean hasDistance = AppSettings.stepLength != 0.0F;
        boolean hasCalories = AppSettings.weight != 0.0F && AppSettings.height != 0.0F;
        boolean hasEnergy = AppSettings.weight != 0.0F && AppSettings.height != 0.0F && AppSettings.age != 0;
        StringBuilder details = new StringBuilder();
        if (hasGoal) {
            StepTextFormatter.appendPercent(details, AppState.getToday().getSteps(), AppSettings.goal);
            details.append("   ");
            // Shows the remaining steps while under the goal: a goal of 8000 with 6500 steps gives
            // 1500 followed by the left string. Once the count reaches the goal, the goal-achieved
            // string is shown instead.
            details.append(AppSettings.goal > AppState.getToday().getSteps()
                    ? AppSettings.goal - AppState.getToday().getSteps() + context.getString(R.string.left)
                    : context.getString(R.string.goal_achieved));
            details.append("\n");
        }
        // Active minutes are appended in every case, after the goal line's newline when there is
        // one. The optional figures follow, each preceded by three spaces.
        details.append(today.minutes);
        details.append(context.getString(R.string.minutes));
        if (hasDistance) {
            details.append("   ");
            details.append(StepTextFormatter.formatDistance(AppSettings.stepLength, AppSettings.unit, today.getSteps()));
        }
        if (hasCalories) {
            details.append("   ");
            details.append(StepTextFormatter.formatCalories(AppSettings.weight, AppSettings.height, AppSettings.unit, today.getSteps()));
        }
        if (hasEnergy) {
            details.append("   ");
            details.append(StepTextFormatter.formatEnergy(AppSettings.weight, AppSettings.height, AppSettings.unit, today.getSteps(), AppSettings.age));
        }
        binding.tvDetails.setText(details.toString());

        // The cast requires the host activity to be MainActivity.
        binding.permissionsCard.setVisibility(((MainActivity) requireActivity()).needsPermissions ? View.VISIBLE : View.GONE);

        // button label, icon and color follow the counter state
        if (!CounterService.running) {
            binding.fabPause.setText("Start");
            binding.fabPause.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_play_arrow_48));
            // MaterialColors.layer blends red at 0.2 alpha over the primary container color,
            // marking both the stopped and the paused states.
            binding.fabPause.setBackgroundColor(MaterialColors.layer(ContextCompat.getColor(requireContext(), R.color.md_theme_dark_primaryContainer), Color.RED, 0.2f));
        } else if (AppSettings.isCounting(requireContext())) {
            binding.fabPause.setText("Pause");
            binding.fabPause.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_pause_48));
            binding.fabPause.setBackgroundColor(requireActivity().getColor(R.color.md_theme_dark_primaryContainer));
        } else if (!AppSettings.isCounting(requireContext())) {
            binding.fabPause.setText("Resume");
            binding.fabPause.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_play_arrow_48));
            binding.fabPause.setBackgroundColor(MaterialColors.layer(ContextCompat.getColor(requireContext(), R.color.md_theme_dark_primaryContainer), Color.RED, 0.2f));
        }

        // The inherited pending flag is cleared only after every view has been updated.
        pending = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_today, container, false);
        // Clicks on the card, the button and the ring are handled by listener objects that each
        // receive this fragment and an integer code.
        binding.permissionsCard.setOnClickListener(new ActionClickListener(4, this));
        binding.fabPause.setOnClickListener(new FragmentClickListener(this, 2));
        // The ring is built in code from today's steps and the goal and added to constraintRoot,
        // so it is not part of the inflated layout.
        progressView = new ProgressRingView(requireContext(), AppState.getToday().getSteps(), AppSettings.goal, false);
        binding.constraintRoot.addView(progressView);
        progressView.setOnClickListener(new ViewClickListener(3, this));
        return binding.getRoot();
    }

}
