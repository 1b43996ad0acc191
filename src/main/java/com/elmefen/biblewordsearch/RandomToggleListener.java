/*
 * Switches the line-color form between random and fixed color modes. The checked state is saved
 * under key 1 as RANDOM or FIXED, and the form's controls are shown or hidden to match. The
 * constructor captures every view it toggles, so those views must exist when the listener is
 * built.
 */
package com.elmefen.biblewordsearch;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

class RandomToggleListener implements CompoundButton.OnCheckedChangeListener{
    final LineColorForm form;
    final Button lineColorButton;
    final TextView foundColorView;
    final TextView colorLabel;
    final TextView whiteLabel;
    final View randomPanel;
    final View fixedPanel;
    final Button fixedButton;
    final Button randomButton;

    RandomToggleListener(LineColorForm form, Button lineColorButton, TextView foundColorView, TextView colorLabel, TextView whiteLabel, View randomPanel, View fixedPanel, Button fixedButton, Button randomButton){
        this.form = form;
        this.lineColorButton = lineColorButton;
        this.foundColorView = foundColorView;
        this.colorLabel = colorLabel;
        this.whiteLabel = whiteLabel;
        this.randomPanel = randomPanel;
        this.fixedPanel = fixedPanel;
        this.fixedButton = fixedButton;
        this.randomButton = randomButton;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Random mode hides the fixed-color button, swatch and labels and shows the random panel
        // and its button. INVISIBLE still reserves layout space, so the button is also shrunk to
        // height 2.
        if(isChecked){
            PreferenceStore.putCharValue("1", "RANDOM", this.form.getApplicationContext());
            this.lineColorButton.setVisibility(View.INVISIBLE);
            this.lineColorButton.setHeight(2);
            this.foundColorView.setVisibility(View.INVISIBLE);
            this.colorLabel.setVisibility(View.INVISIBLE);
            this.whiteLabel.setVisibility(View.INVISIBLE);
            this.randomPanel.setVisibility(View.VISIBLE);
            this.fixedPanel.setVisibility(View.INVISIBLE);
            this.fixedButton.setVisibility(View.INVISIBLE);
            this.randomButton.setVisibility(View.VISIBLE);
        }
        else{
            // Fixed mode reverses every visibility and restores the button height to 55.
            PreferenceStore.putCharValue("1", "FIXED", this.form.getApplicationContext());
            this.lineColorButton.setVisibility(View.VISIBLE);
            this.lineColorButton.setHeight(55);
            this.foundColorView.setVisibility(View.VISIBLE);
            this.colorLabel.setVisibility(View.VISIBLE);
            this.whiteLabel.setVisibility(View.VISIBLE);
            this.randomPanel.setVisibility(View.INVISIBLE);
            this.fixedPanel.setVisibility(View.VISIBLE);
            this.fixedButton.setVisibility(View.VISIBLE);
            this.randomButton.setVisibility(View.INVISIBLE);
        }
    }
}
