/*
 * Repaints three color swatches on the line-color form from stored ARGB preferences and
 * reschedules itself each second, so the swatches pick up colors that are chosen elsewhere.
 */
package com.elmefen.biblewordsearch;

import android.graphics.Color;
import android.widget.TextView;

class ColorPreviewUpdater implements Runnable{
    final LineColorForm form;
    ColorPreviewUpdater(LineColorForm form){
        this.form = form;
    }

    /**
     * Each swatch reads four int preferences in Color.argb order (alpha, red, green, blue): keys
     * 4-7 for drag, 10-13 for found and 32-35 for frame, the same keys HeaderBannerView writes.
     */
    public void run(){
        ((TextView)this.form.findViewById(R.id.textViewDragColor)).setBackgroundColor(Color.argb(PreferenceStore.getIntValue("4", this.form.getApplicationContext()), PreferenceStore.getIntValue("5", this.form.getApplicationContext()), PreferenceStore.getIntValue("6", this.form.getApplicationContext()), PreferenceStore.getIntValue("7", this.form.getApplicationContext())));
        ((TextView)this.form.findViewById(R.id.textViewFoundColor)).setBackgroundColor(Color.argb(PreferenceStore.getIntValue("10", this.form.getApplicationContext()),PreferenceStore.getIntValue("11", this.form.getApplicationContext()), PreferenceStore.getIntValue("12", this.form.getApplicationContext()), PreferenceStore.getIntValue("13", this.form.getApplicationContext())));
        ((TextView)this.form.findViewById(R.id.textViewFrameColor)).setBackgroundColor(Color.argb(PreferenceStore.getIntValue("32", this.form.getApplicationContext()), PreferenceStore.getIntValue("33", this.form.getApplicationContext()), PreferenceStore.getIntValue("34", this.form.getApplicationContext()), PreferenceStore.getIntValue("35", this.form.getApplicationContext())));
        // Reposting this same instance keeps the refresh running once a second for as long as the
        // form's handler processes it.
        this.form.handler.postDelayed(this, 1000L);
    }
}
