/*
 * Tests LineColorForm through Robolectric with native graphics at 480x800 dp, so the picker
 * picture is really drawn and its pixels can be sampled. The first test stores three colours and
 * checks the swatches show them. For each picker button it then checks that key 36 gets the mode
 * and a ColorPickerDialog opens. A touch in the picture must store that pixel's ARGB and the touch
 * point under the mode's keys. The second test checks that the random checkbox writes key 1 and
 * swaps which controls are visible, including after the form is reopened.
 */
package com.elmefen.biblewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class LineColorTest {

    /**
     * SWATCHES, BUTTONS, MODES and KEYS are all indexed by mode: 0 drag, 1 found line, 2 frame.
     */
    private static final int[] SWATCHES = {R.id.textViewDragColor, R.id.textViewFoundColor, R.id.textViewFrameColor};
    private static final int[] BUTTONS = {R.id.buttonDragColor, R.id.buttonLineColor, R.id.buttonFrameColor};
    private static final String[] MODES = {"DRAG", "DRAW", "FRAME"};
    // Alpha, red, green, blue, touch x, touch y for each mode; frame skips 36, which holds the mode.
    private static final String[][] KEYS = {{"4", "5", "6", "7", "8", "9"}, {"10", "11", "12", "13", "14", "15"},
            {"32", "33", "34", "35", "37", "38"}};

    @Test
    public void swatchesShowStoredColoursAndEachPickerStoresTheTouchedPixel() {
        Context app = RuntimeEnvironment.getApplication();
        // Each mode gets different values, so a swatch that reads the wrong keys fails its
        // assertion.
        storeColour(app, KEYS[0], 100, 1, 2, 3);
        storeColour(app, KEYS[1], 100, 4, 5, 6);
        storeColour(app, KEYS[2], 255, 7, 8, 9);
        LineColorForm form = Robolectric.setupActivity(LineColorForm.class);
        // Advancing the looper clock 2 s lets posted or delayed UI work run before the swatches
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Color.argb(100, 1, 2, 3), swatch(form, 0));
        assertEquals(Color.argb(100, 4, 5, 6), swatch(form, 1));
        assertEquals(Color.argb(255, 7, 8, 9), swatch(form, 2));

        // cp.png is RGB 40,120,220 and framecolor.png RGB 120,60,20; drag and found lines get alpha 100.
        int[] picked = {Color.argb(100, 40, 120, 220), Color.argb(100, 40, 120, 220), Color.argb(255, 120, 60, 20)};
        for (int mode = 0; mode < 3; mode++) {
            form.findViewById(BUTTONS[mode]).performClick();
            // Key 36 must already hold the mode when the click returns, before the dialog is
            // looked at.
            assertEquals(MODES[mode], PreferenceStore.getCharValue("36", form));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog instanceof ColorPickerDialog);
            // Idling lets the shown dialog lay out, so its picture has a size that touches and
            // drawing can use.
            shadowOf(Looper.getMainLooper()).idle();
            // A depth-first search of the dialog's views returns the first HeaderBannerView it
            // finds, which is the picture.
            HeaderBannerView picture = find(dialog.getWindow().getDecorView());

            // A touch in the preview strip at the top picks nothing.
            pick(picture, 100, 30);
            // The x key still reads 0, the default in this fresh test, which proves the
            // preview-strip touch stored nothing.
            assertEquals(0, PreferenceStore.getIntValue(KEYS[mode][4], form));
            // The touch point shifts with the mode, giving (100,150), (101,149) and (102,148), so
            // the stored x and y show which mode's keys were written.
            pick(picture, 100 + mode, 150 - mode);

            int[] stored = new int[6];
            for (int i = 0; i < 6; i++) {
                // The six values come back in KEYS order: alpha, red, green, blue, touch x, touch
                // y; for the frame mode that should be 255, 120, 60, 20, 102, 148.
                stored[i] = PreferenceStore.getIntValue(KEYS[mode][i], form);
            }
            assertEquals(picked[mode], Color.argb(stored[0], stored[1], stored[2], stored[3]));
            assertEquals(100 + mode, stored[4]);
            assertEquals(150 - mode, stored[5]);
            // One more second lets the form pick up the new keys and repaint the swatch before it
            // is compared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(picked[mode], swatch(form, mode));
            // Closing the dialog with its positive button matters, so that getLatestAlertDialog
            // returns the next mode's dialog on the following pass.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void randomCheckboxWritesKey1AndSwapsTheControls() {
        LineColorForm form = Robolectric.setupActivity(LineColorForm.class);
        CheckBox random = form.findViewById(R.id.checkBoxRandom);
        // In fixed mode, the found-line button, its swatch, its label, the white bar, line3 and
        // the normal close are shown; line4 and the random close are hidden.
        assertEquals("fixed", "VVVVIVVI", controls(form));

        random.performClick();
        assertEquals("RANDOM", PreferenceStore.getCharValue("1", form));
        assertEquals("random", "IIIIVIIV", controls(form));
        // A new activity takes its state from key 1, so the checkbox and the control layout must
        // follow the stored RANDOM value.
        LineColorForm reopened = Robolectric.setupActivity(LineColorForm.class);
        assertTrue(((CheckBox) reopened.findViewById(R.id.checkBoxRandom)).isChecked());
        assertEquals("random on reopening", "IIIIVIIV", controls(reopened));

        // A second click unchecks the box, which must write FIXED and restore the first layout.
        random.performClick();
        assertEquals("FIXED", PreferenceStore.getCharValue("1", form));
        assertEquals("fixed again", "VVVVIVVI", controls(form));
    }

    /**
     * Writes only the first four keys of a mode (alpha, red, green, blue); the touch x and y keys
     * are left alone.
     */
    private static void storeColour(Context app, String[] keys, int a, int r, int g, int b) {
        int[] values = {a, r, g, b};
        for (int i = 0; i < 4; i++) {
            PreferenceStore.putIntValue(keys[i], values[i], app);
        }
    }

    private static int swatch(LineColorForm form, int index) {
        // The swatch colour is read from its ColorDrawable background; any other background type
        // makes the cast fail.
        return ((ColorDrawable) form.findViewById(SWATCHES[index]).getBackground()).getColor();
    }

    /** A finger down on the picture, then the redraw that samples it. */
    private static void pick(HeaderBannerView picture, float x, float y) {
        GameTestSupport.touch(picture, MotionEvent.ACTION_DOWN, x, y);
        GameTestSupport.touch(picture, MotionEvent.ACTION_UP, x, y);
        GameTestSupport.draw(picture);
    }

    private static HeaderBannerView find(View view) {
        if (view instanceof HeaderBannerView) {
            return (HeaderBannerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HeaderBannerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means the tree has no HeaderBannerView; pick would then fail with
        // NullPointerException on its first touch.
        return null;
    }

    /** V or I for: found-line button, its swatch, label, white bar, line4, line3, close, random close. */
    private static String controls(LineColorForm form) {
        // The ids follow the order given in the method comment, so each character of the result
        // string lines up with one control.
        int[] ids = {R.id.buttonLineColor, R.id.textViewFoundColor, R.id.TextView02, R.id.textViewWhiteTwo,
                R.id.line4, R.id.line3, R.id.buttonCancel, R.id.buttonCancel2};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            shown.append(form.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : 'I');
        }
        return shown.toString();
    }
}
