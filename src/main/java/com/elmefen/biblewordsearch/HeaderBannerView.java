/*
 * Shows a color-picker bitmap, samples the pixel under the user's finger and saves it as one of
 * three line colors, chosen by the mode string under key 36. A touch writes its position into
 * ColorPickerDialog's static offsetX and offsetY and calls invalidate. onDraw then reads those
 * statics, stores the sampled color and position, and paints a preview bar across the top. onDraw
 * draws nothing until onSizeChanged has created the background and bounds.
 */
package com.elmefen.biblewordsearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class HeaderBannerView extends View{
    /**
     * onDraw sets this shared Paint to black first and restores its stroke width and text size
     * after use, because the Paint carries its state from one pass to the next.
     */
    private Paint paint = new Paint();
    private Bitmap background;
    private Rect bounds;

    public HeaderBannerView(Context context){
        super(context);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height)
    {
        // DENSITY_NONE stops the bitmap being rescaled for screen density, so the scaled size is
        // exactly the requested width and height.
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    protected void onDraw(Canvas canvas){
        if(background != null){
            paint.setColor(Color.BLACK);
            canvas.drawBitmap(background, null, bounds, null);
            // X_MAX and Y_MAX are the scaled bitmap size, w-5 by h-5. A touch is used only when it
            // lies strictly inside both ranges, which keeps getPixel below in bounds.
            int X_MAX = background.getWidth();
            int Y_MAX = background.getHeight();
            if( (int)ColorPickerDialog.offsetX < X_MAX && ColorPickerDialog.offsetY < Y_MAX && ColorPickerDialog.offsetX > 0f && ColorPickerDialog.offsetY > 0f){
                // Touches with y of 50 or less only redraw the bar with the last sampled color.
                // For example, a touch at (120.7, 80.2) on a 300 by 200 bitmap samples pixel (120,
                // 80).
                if(ColorPickerDialog.offsetY > 50f){
                    canvas.drawCircle(ColorPickerDialog.offsetX, ColorPickerDialog.offsetY, 5f, paint);
                    int pixel = background.getPixel((int)ColorPickerDialog.offsetX, (int)ColorPickerDialog.offsetY);
                    ColorPickerDialog.red = Color.red(pixel);
                    ColorPickerDialog.blue = Color.blue(pixel);
                    ColorPickerDialog.green = Color.green(pixel);
                    
                    // At most one of these three blocks runs, chosen by the stored mode. DRAG and
                    // DRAW save alpha 100 and FRAME saves 255, each with red, green, blue and the
                    // truncated touch position under keys 8-9, 14-15 or 37-38.
                    if(PreferenceStore.getCharValue("36", getContext()).equals("DRAG"))
                    {
                        PreferenceStore.putIntValue("4", 100, getContext());
                        PreferenceStore.putIntValue("5", ColorPickerDialog.red, getContext());
                        PreferenceStore.putIntValue("6", ColorPickerDialog.green, getContext());
                        PreferenceStore.putIntValue("7", ColorPickerDialog.blue, getContext());
                        PreferenceStore.putIntValue("8", (int)ColorPickerDialog.offsetX, getContext());
                        PreferenceStore.putIntValue("9", (int)ColorPickerDialog.offsetY, getContext());
                    }
                    if(PreferenceStore.getCharValue("36", getContext() ).equals("DRAW"))
                    {
                        PreferenceStore.putIntValue("10", 100, getContext());
                        PreferenceStore.putIntValue("11", ColorPickerDialog.red, getContext());
                        PreferenceStore.putIntValue("12", ColorPickerDialog.green, getContext());
                        PreferenceStore.putIntValue("13", ColorPickerDialog.blue, getContext());
                        PreferenceStore.putIntValue("14", (int)ColorPickerDialog.offsetX, getContext());
                        PreferenceStore.putIntValue("15", (int)ColorPickerDialog.offsetY, getContext());
                    }
                    if(PreferenceStore.getCharValue("36", getContext()).equals("FRAME"))
                    {
                        PreferenceStore.putIntValue("32", 255, getContext());
                        PreferenceStore.putIntValue("33", ColorPickerDialog.red, getContext());
                        PreferenceStore.putIntValue("34", ColorPickerDialog.green, getContext());
                        PreferenceStore.putIntValue("35", ColorPickerDialog.blue, getContext());
                        PreferenceStore.putIntValue("37", (int)ColorPickerDialog.offsetX, getContext());
                        PreferenceStore.putIntValue("38", (int)ColorPickerDialog.offsetY, getContext());
                    }
                }
                // Frame mode draws a 60-wide black bar under a 40-wide opaque bar in the sampled
                // color, which leaves a black outline around the frame color.
                if(PreferenceStore.getCharValue("36", getContext()).equals("FRAME"))
                {
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeWidth(60);
                    canvas.drawLine(5f,30f,X_MAX-5,30f, paint);
                    paint.setStrokeWidth(40);
                    paint.setColor(Color.argb(255, ColorPickerDialog.red, ColorPickerDialog.green, ColorPickerDialog.blue));
                    canvas.drawLine(5,30,X_MAX+5,30, paint);
                    paint.setStrokeWidth(1);
                }
                else{
                    // Other modes draw a black bar, a narrower white bar and the title, then
                    // overlay the sampled color at alpha 100. That is the same alpha stored for
                    // drag and draw colors.
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeWidth(60);
                    canvas.drawLine(5,30,X_MAX-5,30, paint);
                    paint.setStrokeWidth(40);
                    paint.setColor(Color.WHITE);
                    canvas.drawLine(25,30,X_MAX-20,30, paint);
                    paint.setColor(Color.BLACK);
                    // The text size is tripled for the title and then restored, so the next pass
                    // starts from the default size.
                    float text_size = paint.getTextSize();
                    paint.setTextSize(3*text_size);
                    canvas.drawText("W O R D S E A R C H", 20f, 43f, paint);
                    paint.setTextSize(text_size);
                    paint.setColor(Color.argb(100, ColorPickerDialog.red, ColorPickerDialog.green, ColorPickerDialog.blue));
                    canvas.drawLine(25,30,X_MAX-20,30, paint);
                    paint.setStrokeWidth(1);
                }
            }
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds leave a 5-pixel margin on every side; the bitmap, scaled to w-5 by h-5, is
        // stretched into this rectangle when drawn.
        bounds = new Rect(5,5,w-5, h-5);
        // The picker image is chosen from the mode only here, when the view's size changes.
        if(PreferenceStore.getCharValue("36", getContext()).equals("FRAME"))
            background = scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.framecolor), w-5, h-5);
        else
            background = scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cp), w-5, h-5);
        invalidate();
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handled = false;
        // Returning true for ACTION_DOWN is what lets the view receive the MOVE events that follow
        // in the same gesture. UP, CANCEL and all other actions get the default View handling.
        switch(event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                ColorPickerDialog.offsetX = event.getX();
                ColorPickerDialog.offsetY = event.getY();
                invalidate();
                handled = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                handled = super.onTouchEvent(event);
                break;
        }
        return handled;
    }
}
