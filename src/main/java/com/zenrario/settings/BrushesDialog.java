/*
 * Dialog that shows the brush type and the kaleidoscope and ghost flags from the shared Settings
 * object. It keeps the kaleidoscope and the ghosts mutually exclusive while the user edits. All
 * choices are written back only when OK is pressed. onCreateView must run before onClick, because
 * onClick reads the widgets it looks up.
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
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zenrario.R;

public class BrushesDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; onClick maps whichever one is checked back to a brush constant.
     */
    RadioButton click;
    RadioButton drag;
    RadioButton solar;

    CheckBox kaleidoscope;
    CheckBox ghost_pi;
    CheckBox ghost_pi2;
    CheckBox ghost_3pi2;
    CheckBox ghost_9pi8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.brushes_dialog, container, false);

        // brush type options
        click = (RadioButton) v.findViewById(R.id.option_click_and_explode);
        drag = (RadioButton) v.findViewById(R.id.option_drag_and_sprinkle);
        solar = (RadioButton) v.findViewById(R.id.option_solar_system_orbits);

        // handles kaleidoscopeness
        kaleidoscope = (CheckBox) v.findViewById(R.id.checkbox_kaleidoscope);
        ghost_pi = (CheckBox) v.findViewById(R.id.checkbox_pi_ghost);
        ghost_pi2 = (CheckBox) v.findViewById(R.id.checkbox_pi2_ghost);
        ghost_3pi2 = (CheckBox) v.findViewById(R.id.checkbox_3pi2_ghost);
        ghost_9pi8 = (CheckBox) v.findViewById(R.id.checkbox_9pi8_ghost);


        Button brushes_ok = (Button) v.findViewById(R.id.brushes_ok_button);
        brushes_ok.setOnClickListener(this);

        // These final locals point to the same view IDs, so the anonymous listener below can
        // capture them. findViewById on this tree returns the same widgets that the fields hold.
        final CheckBox kaleidoscope = (CheckBox) v.findViewById(R.id.checkbox_kaleidoscope);
        final CheckBox ghost_pi = (CheckBox) v.findViewById(R.id.checkbox_pi_ghost);
        final CheckBox ghost_pi2 = (CheckBox) v.findViewById(R.id.checkbox_pi2_ghost);
        final CheckBox ghost_3pi2 = (CheckBox) v.findViewById(R.id.checkbox_3pi2_ghost);
        final CheckBox ghost_9pi8 = (CheckBox) v.findViewById(R.id.checkbox_9pi8_ghost);

        final int kaleidoscope_id = kaleidoscope.getId();
        final int ghost_pi_id = ghost_pi.getId();
        final int ghost_pi2_id = ghost_pi2.getId();
        final int ghost_3pi2_id = ghost_3pi2.getId();
        final int ghost_9pi8_id = ghost_9pi8.getId();


        int brush_type = Settings.settings.brush_type;

        // onClick must use the same mapping. Any other value leaves no option checked.
        if (brush_type == Settings.CLICK_AND_EXPLODE_BRUSH) {
            click.setChecked(true);
        } else if (brush_type == Settings.DRAG_AND_SPRINKLE_BRUSH) {
            drag.setChecked(true);
        } else if (brush_type == Settings.SOLAR_SYSTEM_ORBITS_BRUSH) {
            solar.setChecked(true);
        }

        // Listeners are attached only after these initial values are set, so loading saved state
        // does not trigger the exclusivity rule. Stored values that break the rule stay checked
        // until the user changes a box.
        kaleidoscope.setChecked(Settings.settings.kaleidoscope);
        ghost_pi.setChecked(Settings.settings.ghost_pi);
        ghost_pi2.setChecked(Settings.settings.ghost_pi2);
        ghost_3pi2.setChecked(Settings.settings.ghost_3pi2);
        ghost_9pi8.setChecked(Settings.settings.ghost_9pi8);


        // kaleidoscope and the ghosts exclude each other
        final CompoundButton.OnCheckedChangeListener exclusivity_listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the kaleidoscope clears all four ghosts, and checking any ghost clears
                // the kaleidoscope. Unchecking changes nothing, so both may end up unchecked. Each
                // clear fires this listener again with isChecked false, which does nothing, so the
                // calls do not loop.
                int box_id = buttonView.getId();
                if (box_id == kaleidoscope_id && isChecked) {
                    ghost_pi.setChecked(false);
                    ghost_3pi2.setChecked(false);
                    ghost_pi2.setChecked(false);
                    ghost_9pi8.setChecked(false);
                } else if (isChecked) {
                    kaleidoscope.setChecked(false);
                }
            }
        };

        kaleidoscope.setOnCheckedChangeListener(exclusivity_listener);
        ghost_pi.setOnCheckedChangeListener(exclusivity_listener);
        ghost_pi2.setOnCheckedChangeListener(exclusivity_listener);
        ghost_3pi2.setOnCheckedChangeListener(exclusivity_listener);
        ghost_9pi8.setOnCheckedChangeListener(exclusivity_listener);

        return v;
    }

    @Override
    public void onClick(View view) {
        // If no brush option is checked, brush_type keeps its old value, but the five flags are
        // written regardless. Spark.render reads these flags on each call, so the change appears
        // on its next draw.
        if (click.isChecked()) {
            Settings.settings.brush_type = Settings.CLICK_AND_EXPLODE_BRUSH;
        } else if (drag.isChecked()) {
            Settings.settings.brush_type = Settings.DRAG_AND_SPRINKLE_BRUSH;
        } else if (solar.isChecked()) {
            Settings.settings.brush_type = Settings.SOLAR_SYSTEM_ORBITS_BRUSH;
        }

        Settings.settings.kaleidoscope = kaleidoscope.isChecked();
        Settings.settings.ghost_pi = ghost_pi.isChecked();
        Settings.settings.ghost_pi2 = ghost_pi2.isChecked();
        Settings.settings.ghost_3pi2 = ghost_3pi2.isChecked();
        Settings.settings.ghost_9pi8 = ghost_9pi8.isChecked();

        dismiss();

    }
}
