/*
 * Dialog for choosing the gravity mode and the edge-boundary option. newInstance passes the canvas
 * size in the fragment arguments. onCreateView reads that size and preselects the stored mode.
 * onClick replaces the shared gravity source with a new GravitySource placed using that size, then
 * dismisses.
 */
package com.zenrario.settings;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.zenrario.GravitySource;
import com.zenrario.R;

public class GravityDialog extends DialogFragment implements View.OnClickListener {

    RadioButton standard;
    RadioButton single;
    RadioButton _double;
    RadioButton random;
    RadioButton none;
    CheckBox boundaries;
    private int width;
    private int height;

    /**
     * Fragment arguments survive recreation of the fragment, whereas fields set through a
     * constructor would not, so the size is stored here.
     */
    public static GravityDialog newInstance(int width, int height) {
        GravityDialog gravityDialog = new GravityDialog();

        // Pass the canvas size as arguments.
        Bundle args = new Bundle();
        args.putInt("width", width);
        args.putInt("height", height);
        gravityDialog.setArguments(args);

        return gravityDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // fetches these params I need for calculations later
        width = getArguments().getInt("width");
        height = getArguments().getInt("height");

        View v = inflater.inflate(R.layout.gravity_dialog, container, false);

        Button gravity_ok = (Button) v.findViewById(R.id.gravity_ok_button);
        gravity_ok.setOnClickListener(this);
        standard = (RadioButton) v.findViewById(R.id.option_standard_gravity);
        single = (RadioButton) v.findViewById(R.id.option_single_gravity);
        _double = (RadioButton) v.findViewById(R.id.option_double_gravity);
        random = (RadioButton) v.findViewById(R.id.option_random_fields);
        none = (RadioButton) v.findViewById(R.id.option_no_gravity);
        boundaries = (CheckBox) v.findViewById(R.id.boundaries_checkbox);

        // onClick must write the same types.
        int gravity_type = Settings.settings.gravity_type;

        // An unrecognised gravity_type leaves no option checked, and onClick then falls back to
        // standard gravity.
        if (gravity_type == Settings.DOUBLE_GRAVITY_WELL) {
            _double.setChecked(true);
        } else if (gravity_type == Settings.NO_GRAVITY) {
            none.setChecked(true);
        } else if (gravity_type == Settings.RANDOM_GRAVITY) {
            random.setChecked(true);
        } else if (gravity_type == Settings.SINGLE_GRAVITY_WELL) {
            single.setChecked(true);
        } else if (gravity_type == Settings.STANDARD_GRAVITY) {
            standard.setChecked(true);
        }
        boundaries.setChecked(Settings.settings.edge_boundaries);

        return v;
    }

    @Override
    public void onClick(View view) {

        boolean boundaries_mandatory = false;
        boolean boundaries_check = boundaries.isChecked();
        // The checkbox value is stored even for random gravity, where it is never passed to the
        // source.
        Settings.settings.edge_boundaries = boundaries_check;

        if (standard.isChecked()) {
            Settings.settings.gravity_type = Settings.STANDARD_GRAVITY;
            // Positions come from the canvas size using integer division. On a 1000 by 2000 canvas
            // the standard source sits at (500, 20000), far below the screen, and the single well
            // sits at (500, 1000). The double wells sit at (500, 400) and (500, 1600), with the
            // second built from the first.
            Settings.settings.source = new GravitySource(width / 2,
                    10 * height, 1.0, true);
        } else if (single.isChecked()) {
            Settings.settings.gravity_type = Settings.SINGLE_GRAVITY_WELL;
            Settings.settings.source = new GravitySource(width / 2,
                    height / 2, 1.0, false);
        } else if (_double.isChecked()) {
            Settings.settings.gravity_type = Settings.DOUBLE_GRAVITY_WELL;
            GravitySource gs1 = new GravitySource(width / 2,
                    height / 5, 1.0, false);
            Settings.settings.source = new GravitySource(width / 2,
                    4 * height / 5, 1.0, gs1);
        } else if (random.isChecked()) {
            Settings.settings.gravity_type = Settings.RANDOM_GRAVITY;
            // Random gravity takes the whole canvas size and skips the setBoundaries call below.
            Settings.settings.source = new GravitySource(width, height, 1.0);
            boundaries_mandatory = true;
        } else if (none.isChecked()) {
            Settings.settings.gravity_type = Settings.NO_GRAVITY;
            Settings.settings.source = new GravitySource(0.0, 0.0, 0.0, false);
        } else {
            Settings.settings.gravity_type = Settings.STANDARD_GRAVITY;
            Settings.settings.source = new GravitySource(width / 2,
                    10 * height, 1.0, true);
        }

        // Boundaries go to whichever source was just built, except for random gravity.
        if (!boundaries_mandatory) {
            Settings.settings.source.setBoundaries(boundaries_check, true, width, height);
        }


        dismiss();

    }
}
