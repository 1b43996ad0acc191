package com.elmefen.biblewordsearch;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Switches key "1" between RANDOM and FIXED and swaps which controls are shown. The two branches
 * must stay mirror images, or controls from both modes stay visible.
 */
class RandomToggleListener implements CompoundButton.OnCheckedChangeListener{
    final LineColorForm form;
    final Button sizeButton;
    final TextView labelOne;
    final TextView labelTwo;
    final TextView labelThree;
    final View randomPanel;
    final View fixedPanel;
    final Button fixedButton;
    final Button randomButton;

    RandomToggleListener(LineColorForm paramLineColorForm, Button paramButton, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, View paramView1, View paramView2, Button paramButton2, Button paramButton3){
        this.form = paramLineColorForm;
        this.sizeButton = paramButton;
        this.labelOne = paramTextView1;
        this.labelTwo = paramTextView2;
        this.labelThree = paramTextView3;
        this.randomPanel = paramView1;
        this.fixedPanel = paramView2;
        this.fixedButton = paramButton2;
        this.randomButton = paramButton3;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean){
        if(paramBoolean){
            PreferenceStore.putCharValue("1", "RANDOM", this.form.getApplicationContext());
            this.sizeButton.setVisibility(View.INVISIBLE);
            // INVISIBLE still takes layout space, so the height is shrunk to 2. The fixed branch
            // sets it back to 55.
            this.sizeButton.setHeight(2);
            this.labelOne.setVisibility(View.INVISIBLE);
            this.labelTwo.setVisibility(View.INVISIBLE);
            this.labelThree.setVisibility(View.INVISIBLE);
            this.randomPanel.setVisibility(View.VISIBLE);
            // The random and fixed panels and buttons are always shown one at a time. Checked
            // shows the random set.
            this.fixedPanel.setVisibility(View.INVISIBLE);
            this.fixedButton.setVisibility(View.INVISIBLE);
            this.randomButton.setVisibility(View.VISIBLE);
        }
        else{
            PreferenceStore.putCharValue("1", "FIXED", this.form.getApplicationContext());
            this.sizeButton.setVisibility(View.VISIBLE);
            this.sizeButton.setHeight(55);
            this.labelOne.setVisibility(View.VISIBLE);
            this.labelTwo.setVisibility(View.VISIBLE);
            this.labelThree.setVisibility(View.VISIBLE);
            this.randomPanel.setVisibility(View.INVISIBLE);
            this.fixedPanel.setVisibility(View.VISIBLE);
            this.fixedButton.setVisibility(View.VISIBLE);
            this.randomButton.setVisibility(View.INVISIBLE);
        }
    }
}
