package com.elmefen.biblewordsearch;

import android.content.DialogInterface;

/**
 * Handles the dialog's buttons. Neutral, positive and negative all just dismiss the dialog, and
 * any other button value is ignored.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

    final ColorPickerDialog form;

    DismissClickListener(ColorPickerDialog paramColorPickerDialog){
        this.form = paramColorPickerDialog;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        switch(paramInt){
            case DialogInterface.BUTTON_NEUTRAL:
                paramDialogInterface.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                paramDialogInterface.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                paramDialogInterface.dismiss();
                break;
        }
    }
}
