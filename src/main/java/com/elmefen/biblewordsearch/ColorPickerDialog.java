package com.elmefen.biblewordsearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Dialog with a preview banner and a Select button. Offsets and the picked colour are static, so
 * all instances share them.
 */
public class ColorPickerDialog extends AlertDialog {

	private HeaderBannerView previewView;
	static float offsetX = 0;
	static float offsetY = 0;
	static int red = 0;
	static int blue = 0;
	static int green = 0;

	private DialogInterface.OnClickListener selectListener = new DismissClickListener(this);

	protected ColorPickerDialog(Context context) {
		super(context);

		// Offsets are read from different keys depending on the mode stored under key 36
		if (PreferenceStore.getCharValue("36", getContext()).equals("DRAG")) {
			offsetX = PreferenceStore.getIntValue("8", getContext());
			offsetY = PreferenceStore.getIntValue("9", getContext());
		}

		if (PreferenceStore.getCharValue("36", getContext()).equals("DRAW")) {
			offsetX = PreferenceStore.getIntValue("14", getContext());
			offsetY = PreferenceStore.getIntValue("15", getContext());
		}

		if (PreferenceStore.getCharValue("36", getContext()).equals("FRAME")) {
			offsetX = PreferenceStore.getIntValue("37", getContext());
			offsetY = PreferenceStore.getIntValue("38", getContext());
		}

		/* Put in a custom view for visual effects */
		previewView = new HeaderBannerView(context);
		// Software layering is used for the preview view's drawing.
		previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		RelativeLayout layout = new RelativeLayout(context);
		// The preview takes the full width and a fixed height of 220 pixels.
		layout.addView(previewView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 220));

		setButton(AlertDialog.BUTTON_POSITIVE, "Select", selectListener);

		// Five pixels of padding on every side of the custom view.
		setView(layout, 5, 5, 5, 5);

	}

}
