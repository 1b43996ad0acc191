/*
 * Closes a dialog when its positive, negative or neutral button is pressed; any other button code
 * is ignored.
 */
package com.elmefen.biblewordsearch;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ColorPickerDialog form;

    DismissClickListener(ColorPickerDialog form){
        this.form = form;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // All three branches act alike, so a tap on any standard button just dismisses.
        switch(which){
            case DialogInterface.BUTTON_NEUTRAL:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
