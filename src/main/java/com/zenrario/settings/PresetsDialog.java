/*
 * Dialog that offers named presets. On OK it applies the checked preset through the matching
 * Settings static method, passing the canvas size it received in its arguments, and then finishes
 * the hosting activity. Cancel only dismisses the dialog.
 */
package com.zenrario.settings;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.zenrario.R;

public class PresetsDialog extends DialogFragment implements View.OnClickListener {

    private RadioGroup settings_radiogroup;
    private int width, height;

    public static PresetsDialog newInstance(int width, int height) {
        PresetsDialog presetsDialog = new PresetsDialog();

        // Pass the canvas size as arguments.
        Bundle args = new Bundle();
        args.putInt("width", width);
        args.putInt("height", height);
        presetsDialog.setArguments(args);

        return presetsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fetches the height and width from the arguments.
        // We need this information for computations.
        width = getArguments().getInt("width");
        height = getArguments().getInt("height");


        // Inflates view.
        View v = inflater.inflate(R.layout.presets_dialog, container, false);

        // Manages Radio Group of "Settings".
        settings_radiogroup = (RadioGroup) v.findViewById(R.id.presets_radio_group);
        Button presets_ok = (Button) v.findViewById(R.id.presets_ok_button);
        Button presets_cancel = (Button) v.findViewById(R.id.presets_cancel_button);

        presets_ok.setOnClickListener(this);
        presets_cancel.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss the dialog first. On OK, processPreset then uses the width and
        // height already read in onCreateView.
        dismiss();
        if (view.getId() == R.id.presets_ok_button) {
            // With nothing checked the group reports -1, which falls to the default case: settings
            // stay unchanged, but the activity still finishes.
            processPreset(settings_radiogroup.getCheckedRadioButtonId());
            getActivity().finish();
        }
    }

    /*
    This changes the Settings class according to the radio button that was selected.
     */
    private void processPreset(int radio_button_id) {

        // Each case hands the canvas size to the matching Settings preset method; an unknown ID
        // changes nothing.
        switch (radio_button_id) {
            case R.id.option_settings_standard:
                Settings.set_standard(width, height);
                break;

            case R.id.option_settings_writer:
                Settings.set_writer(width, height);
                break;

            case R.id.option_settings_melee:
                Settings.set_melee(width, height);
                break;

            case R.id.option_settings_doily:
                Settings.set_doily(width, height);
                break;

            case R.id.option_settings_orbits:
                Settings.set_orbits(width, height);
                break;

            case R.id.option_settings_scattershot:
                Settings.set_scattershot(width, height);
                break;

            default:
                break;
        }
    }
}
