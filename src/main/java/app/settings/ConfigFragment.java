package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galberio.stepcounter2.R;

import app.databinding.ConfigFormBinding;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;
import app.prefs.AppSettings;

/**
 * Form for the daily goal, body measures and cookie calories.
 */
public class ConfigFragment extends Fragment {

    public ConfigFormBinding binding;
    /**
     * These snapshots are taken in onResume() and compared in onPause() to decide whether
     * anything changed.
     */
    public int savedGoal;
    public float savedStepLength, savedHeight, savedWeight;
    public int savedCookieKcal;
    /**
     * readOnly is set only by the int constructor, and kept in the arguments for a form rebuilt
     * after a recreation. stepLengthEdited marks a step length that must not be auto-overwritten.
     */
    public boolean readOnly = false, stepLengthEdited = false;

    public ConfigFragment() {
        super();
        new Handler();
    }

    // Shows the card and hides the cookie calories input
    public ConfigFragment(int ignored) {
        super();
        new Handler();
        this.readOnly = true;
        Bundle args = new Bundle();
        args.putBoolean("readOnly", true);
        setArguments(args);
    }

    /**
     * This behaves like the no-argument constructor, so the form stays editable.
     */
    public ConfigFragment(Object ignored) {
        super();
        new Handler();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        if (getArguments() != null) readOnly = getArguments().getBoolean("readOnly");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_config, container, false);

        // Error watchers are attached only in editable mode, so a read-only form never shows field
        // errors.
        if (readOnly) {
            binding.cardView.setVisibility(View.VISIBLE);
            binding.kcalCookieInput.setVisibility(View.GONE);
        } else {
            binding.goalInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Only empty text is flagged. A lone "." passes here but is saved as 0.
                    String error = (s.toString().isEmpty()) ?
                            "Cannot calculate daily goal." : null;
                    binding.goalInput.setError(error);
                }
            });

            binding.weightInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String error = (s.toString().isEmpty()) ?
                            "Cannot calculate calories and cookies." : null;
                    binding.weightInput.setError(error);
                }
            });

            binding.kcalCookieInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String error = (s.toString().isEmpty()) ?
                            getString(R.string.cookie_kcal) : null;
                    binding.kcalCookieInput.setError(error);
                }
            });

            binding.heightInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String error = (s.toString().isEmpty()) ?
                            "Cannot calculate calories and cookies." : null;
                    binding.heightInput.setError(error);
                }
            });

            binding.stepLengthInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String error = (s.toString().isEmpty()) ?
                            "Cannot calculate distance." : null;
                    binding.stepLengthInput.setError(error);
                }
            });
        }

        // This watcher and the step length watcher below are attached in both modes.
        binding.heightInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Prevent auto-overwriting step length when user has entered it first
                if (binding.heightInput.getEditText().isFocused()) {
                    // The focus check means prefilling the fields further down does not recompute
                    // step length. A lone "." is excluded because parseFloat throws on it.
                    boolean heightValid = !s.toString().isEmpty() &&
                            !s.toString().equals(".");

                    if (heightValid) {
                        boolean hasStepLength = !binding.stepLengthInput.getEditText().getText().toString().isEmpty();

                        // If user has edited step length manually (not auto-computed), do not auto-compute step length
                        if (!stepLengthEdited || !hasStepLength) {
                            float height = Float.parseFloat(s.toString());
                            float calculatedStepLength = (height * 0.414f);
                            binding.stepLengthInput.getEditText().setText(String.valueOf(calculatedStepLength));
                        }
                    }
                }
            }
        });

        binding.stepLengthInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Prevent auto-overwriting step length when user has entered it first
                if (binding.stepLengthInput.getEditText().isFocused()) {
                    // Auto-filled values are written while the height field has focus, so only
                    // typing in this field sets the flag.
                    stepLengthEdited = true;
                }
            }
        });

        // Zero is shown as an empty field so the hint and the empty-field error apply.
        binding.goalInput.getEditText().setText(AppSettings.goal != 0 ? String.valueOf(AppSettings.goal) : "");

        binding.heightInput.setHint("Height");
        binding.heightInput.setSuffixText(AppSettings.unit == 0 ? "cm" : "in");
        binding.stepLengthInput.setHint("Step Length");
        binding.stepLengthInput.setSuffixText(AppSettings.unit == 0 ? "cm" : "in");

        // The watchers are registered before these prefills, but their focus checks keep the
        // prefills from changing step length or stepLengthEdited.
        binding.heightInput.getEditText().setText(AppSettings.height != 0 ? String.valueOf(AppSettings.height): "");
        binding.stepLengthInput.getEditText().setText(AppSettings.stepLength != 0 ? String.valueOf(AppSettings.stepLength) : "");

        binding.weightInput.setHint("Weight");
        binding.weightInput.setSuffixText(AppSettings.unit == 0 ? "kg" : "lbs");
        binding.weightInput.getEditText().setText(AppSettings.weight != 0f ?
                String.valueOf(AppSettings.weight) : "");

        binding.kcalCookieInput.getEditText().setText(AppSettings.cookieKcal != 0 ?
                String.valueOf(AppSettings.cookieKcal) : "");

        // Initialize step length edited condition
        stepLengthEdited = !binding.stepLengthInput.getEditText().getText().toString().isEmpty();

        // Action 0 computes step length from height. It does not store anything.
        binding.saveButton.setOnClickListener(new FragmentClickListener(this, 0));

        return binding.getRoot();
    }

    /**
     * Only afterTextChanged is left for subclasses to implement. The other two callbacks are final
     * no-ops.
     */
    public abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) { }
    }

    // Stores the entered values and hides the keyboard
    @Override
    public final void onPause() {
        String goalText = binding.goalInput.getEditText().getText().toString();
        // Empty text or "." is stored as 0. A goal too large for an int keeps the stored goal.
        try {
            AppSettings.goal = (!goalText.isEmpty() && !goalText.equals(".")) ?
                    Integer.parseInt(goalText) : 0;
        } catch (NumberFormatException e) {
        }

        String stepLengthText = binding.stepLengthInput.getEditText().getText().toString();
        AppSettings.stepLength = (!stepLengthText.isEmpty() && !stepLengthText.equals(".")) ?
                Float.parseFloat(stepLengthText) : 0;

        String heightText = binding.heightInput.getEditText().getText().toString();
        AppSettings.height = (!heightText.isEmpty() && !heightText.equals(".")) ?
                Float.parseFloat(heightText) : 0;

        String weightText = binding.weightInput.getEditText().getText().toString();
        AppSettings.weight = (!weightText.isEmpty() && !weightText.equals(".")) ?
                Float.parseFloat(weightText) : 0f;

        String cookieText = binding.kcalCookieInput.getEditText().getText().toString();
        // As with the goal, a value too large for an int keeps the stored one.
        int cookieKcal = AppSettings.cookieKcal;
        try {
            cookieKcal = (!cookieText.isEmpty() && !cookieText.equals(".")) ?
                    Integer.parseInt(cookieText) : 0;
        } catch (NumberFormatException e) {
        }
        AppSettings.cookieKcal = cookieKcal;

        // Only refresh if any value has changed
        if (savedGoal != AppSettings.goal
                || savedStepLength != AppSettings.stepLength
                || savedHeight != AppSettings.height
                || savedWeight != AppSettings.weight
                || savedCookieKcal != cookieKcal) {
            // Write configurations to SharedPreferences files
            requireActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                    .edit().putFloat("goal", AppSettings.goal).commit();
            // goal is written with putFloat even though it is an int in memory, so readers must
            // use getFloat. Each key is committed synchronously in its own edit.
            requireActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                    .edit().putFloat("step_length", AppSettings.stepLength).commit();
            requireActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                    .edit().putFloat("height", AppSettings.height).commit();
            requireActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                    .edit().putFloat("weight", AppSettings.weight).commit();
            requireActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                    .edit().putInt("cookie_kcal", AppSettings.cookieKcal).commit();
            // The service restart and view refresh happen only when a value differs from the
            // snapshot taken in onResume().
            StepTextFormatter.startCounterService(requireActivity());
            PausableFragment.updateAll();
        }

        // The keyboard is hidden only when a focused view is found.
        View focus = requireView().findFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }

        super.onPause();
    }

    // Remembers the current values to detect changes later
    @Override
    public final void onResume() {
        super.onResume();

        // Without this snapshot, onPause() would compare against zeros and treat any nonzero
        // value as changed.
        savedGoal = AppSettings.goal;
        savedStepLength = AppSettings.stepLength;
        savedHeight = AppSettings.height;
        savedWeight = AppSettings.weight;
        savedCookieKcal = AppSettings.cookieKcal;
    }
}
