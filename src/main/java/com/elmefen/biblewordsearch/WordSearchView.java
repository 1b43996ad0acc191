/*
 * Implements a word-search board as a custom Android View: it lays out a 10-column letter grid, a
 * gradient header holding a scrolling bar of remaining words, a settings button and a footer band.
 * onSizeChanged derives every size from the view's dimensions, including cellSize and the shared
 * AppFlags.rowCount. The first onDraw after that builds or loads letterGrid. onTouchEvent turns
 * touches into half-cell grid coordinates and invalidates. Each onDraw then draws the selection,
 * checks a drawn selection against the word file, and paints stored found lines, letters and
 * frame. Found lines live as groups of four floats in selectionCoords and are persisted through
 * GameFiles.
 */
package com.elmefen.biblewordsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.Set;
import java.util.TreeSet;

/**
 * Layout fields hold defaults until onSizeChanged recomputes them from the real size. cellSize
 * stays 0 until then, so touch and drawing math only gives meaningful cells after the first size
 * change.
 */
public class WordSearchView extends View{
    
	/**
	 * Height in pixels of the footer band under the grid. It is subtracted when counting rows and
	 * painted full width at the bottom of drawGridBackground.
	 */
	int bottomAreaHeight = 80;
	Paint paint = new Paint();
	/**
	 * Pixel position of the last ACTION_DOWN, from which startCol and startRow are derived.
	 */
	float downX = 0;
	float downY = 0;
	/**
	 * Current drag end in grid units, always a cell centre of the form n + 0.5 once set by a move.
	 * drawSelectionLine may shift it by one cell to snap a near-diagonal drag.
	 */
	float dragCol = 0;
	float dragRow = 0;
	float pendingOffsetX = 0;
	float pendingOffsetY = 0;
	/**
	 * Selection start in grid units at a cell centre. For example, with gridLeft 30 and cellSize
	 * 100, a touch at x = 275 gives 2.45, truncated to 2, stored as 2.5.
	 */
	float startCol = 0;
	float startRow = 0;
	float lastDragCol = 0;
	float lastDragRow = 0;
	/**
	 * Stays false until onDraw has generated or loaded letterGrid once. Together with a non-null
	 * letterGrid, it decides whether onDraw builds the grid or checks selections.
	 */
	Boolean gridInitialized = false;
	/**
	 * True from touch-down until the first move, so only the start circle is drawn for a plain
	 * tap.
	 */
	Boolean showStartMarker = false;
	/**
	 * True only while the finger moves. It gates the selection line and word-bar scrolling in
	 * drawWordBar.
	 */
	Boolean isDragging = false;
	/**
	 * X pixel at which the word bar text starts when it is wider than the bar. It starts at 10 and
	 * follows finger movement. scrollWordBar pulls it back by one character width each time it
	 * rotates a character.
	 */
	float scrollOffset = 0;
	/**
	 * -41 is a sentinel meaning no previous scroll position. drawWordBar replaces it with the
	 * current x on the first scroll frame, and ACTION_UP restores it.
	 */
	float lastScrollX = -41;

	//Screen optimization vars
	private Rect settingsRect;
	/**
	 * Target rectangles for the settings icons, built in onSizeChanged. The icons are drawn only
	 * once the matching bitmap is non-null.
	 */
	private Rect settingsShadowRect;
	private Bitmap whiteSettingsIcon;
	private Bitmap blackSettingsIcon;
	/**
	 * Y pixel where the header's word-bar band begins. The band runs down to gridTop -
	 * borderThickness.
	 */
	int topMargin = 50;

	/**
	 * Y pixel where the header ends and the letter grid area starts.
	 */
	int gridTop = 120;
	int viewWidth;
	int viewHeight;
	int footerTextY = 10;
	/**
	 * Height of the strip between the bottom of the header band and gridTop.
	 */
	int borderThickness = 11;
	/**
	 * Vertical offset added to every grid y coordinate. onTouchEvent subtracts the same amount, so
	 * touches and drawn cells stay aligned.
	 */
	float titleOffset = 15;
	
	/**
	 * The scale fields multiply the paint's default text size, and the height fields hold the
	 * resulting line heights. onSizeChanged recomputes both.
	 */
	float wordBarTextHeight = 19;
	float titleTextHeight = 19;
	float headerTextScale = 0.5f;
	float headerTextHeight = 19;
	float wordBarTextScale = 0.5f;
	float titleTextScale = 0.5f;
	/**
	 * Pixel side of one square cell, computed as an integer in onSizeChanged.
	 */
	int cellSize = 0;
	int gridLeft = 15;
	/**
	 * Views shorter than this use the compact layout: no title text, and a right header edge
	 * pulled in by smallScreenInset.
	 */
	int smallScreenThreshold = 370;
	/**
	 * Views shorter than this get a taller proportional footer when no stored footer height is
	 * used.
	 */
	int tallScreenThreshold = 670;
	int smallScreenInset = 30;
	/**
	 * Once true, drawInstructions stops covering the grid with the instructions image.
	 */
	Boolean instructionsShown = false;
	
	/**
	 * Field initializers run after super(context) in the constructor, so getContext() already
	 * returns the context here. The colour fields are read again in onWindowFocusChanged.
	 */
	int gradientRed = PreferenceStore.getIntValue("33",getContext());
	int gradientGreen = PreferenceStore.getIntValue("34",getContext());
	int gradientBlue = PreferenceStore.getIntValue("35",getContext());
	
	int foundLineAlpha = PreferenceStore.getIntValue("10",getContext());
	int foundLineRed = PreferenceStore.getIntValue("11",getContext());
	int foundLineGreen = PreferenceStore.getIntValue("12",getContext());
    int foundLineBlue = PreferenceStore.getIntValue("13",getContext());
	
	int selectionAlpha = PreferenceStore.getIntValue("4",getContext());
	int selectionRed = PreferenceStore.getIntValue("5",getContext());
	int selectionGreen = PreferenceStore.getIntValue("6",getContext());
	int selectionBlue = PreferenceStore.getIntValue("7",getContext());
	
	/**
	 * The value "RANDOM" makes drawFoundLines take a palette colour per line. Any other value uses
	 * the single foundLine colour.
	 */
	String colorMode =  PreferenceStore.getCharValue("1",getContext());
	
	/**
	 * Indexed [column][row], with 10 columns and AppFlags.rowCount rows.
	 */
	private String letterGrid[][] = null;
	/**
	 * Found-word lines stored as consecutive groups of startCol, startRow, endCol, endRow. Stored
	 * coordinates are cell centres of at least 0.5, so a group summing to zero marks the first
	 * free slot and the end of the list.
	 */
	private float selectionCoords[] = new float[202];
	
	//Taps/Drags
	float currentX = 0;
	float currentY = 0;
	/**
	 * The word bar string as currently rotated for scrolling. It is compared against the full list
	 * to detect removed words.
	 */
	String currentWordText = "";
	float lastCharWidth = 0;
	/**
	 * Set on touch-down together with pressX and pressY. drawSettingsButton consumes it to
	 * highlight the button for one draw.
	 */
	Boolean settingsTouchActive = false;
	float pressX = 0;
	float pressY = 0;
	/**
	 * Set on touch-up together with releaseX and releaseY. drawSettingsButton consumes it and
	 * opens settings if the release point lies in the button square.
	 */
	Boolean settingsReleased = false;
	float releaseX = 0;
	float releaseY = 0;
	/**
	 * Usable bar width, w minus both side margins. Text narrower than this is centred instead of
	 * scrolled.
	 */
	int wordBarWidth = 0;
	String wordBarText = "";
	float wordBarScrollStep = 0;
	/**
	 * Incremented each time drawSavedLetters draws a pending set of letters. The next successful
	 * submitWord subtracts it from the stored count and resets it.
	 */
	int pendingSaveCount = 0;
	/**
	 * Letters of the last selection submitted. drawFoundSelection skips an identical string, so
	 * redraws of the same selection are not resubmitted on every frame.
	 */
	String lastSelectedWord = "";

	//Initialization
    public WordSearchView(Context context) {
    	super(context);
    	paint.setColor(Color.BLACK);
    	// Initial x of the word bar text when it has to scroll.
    	scrollOffset = 10;
    }
   
    //MAIN DRAWING METHOD
    @Override
    public void onDraw(Canvas canvas)
    {
    	//set initial selection circle line cap
    	paint.setStrokeCap(Paint.Cap.ROUND);
    	
    	//draw start circle when a selection begins
        if(showStartMarker == true && currentY > gridTop)
        {
        	// Markers and lines appear only when the touch is below gridTop, so touches in the
        	// header do not draw on the grid.
        	drawStartMarker(canvas,getContext());
        }
        
        //draw selection line if we are dragging
        if(isDragging == true && currentY > gridTop)
        {
        	drawSelectionLine(canvas,getContext());
        }
        
        // Resets the stroke and colour the selection drawing changed before the grid pass uses the
        // paint.
        paint.setStrokeWidth(1);
        paint.setColor(Color.BLACK);
        
        // The grid is built here rather than in the constructor because AppFlags.rowCount is known
        // only after onSizeChanged. While letterGrid is null this else-branch runs again on each
        // draw.
        if(gridInitialized == true && letterGrid != null)
        {
        	//check the current selection for a found word
        	if(AppFlags.selectionDrawn == true)
        	{
        		// The half-cell float coordinates go in here. drawFoundSelection truncates them,
        		// so 2.5 becomes column 2.
        		drawFoundSelection(canvas, startCol, startRow, dragCol, dragRow, getContext());
        	}
        }
        else
        {
        	//generate a new grid or retrieve saved grid and mark already saved words
        	String gameTypePreference = PreferenceStore.getCharValue("3",getContext());
        	
        	//resolution error handling
        	String memorizedSize= PreferenceStore.getCharValue("17",getContext());
        	// A non-empty stored string whose length differs from the current row count means the
        	// saved state has a different row count. The saved word file is deleted and a new game
        	// is forced. An empty string skips this check.
        	if(memorizedSize.length() != AppFlags.rowCount && memorizedSize.length()>0)
        	{
        		Toast.makeText(getContext(), "Resolution change detected! Previously saved wordsearch will no longer fit properly, starting new word search.", Toast.LENGTH_LONG).show();
	    		
	    		FileUtils.deleteFile("TempFile.txt");
	    		gameTypePreference = "NEWGAME";
        	}
        	
        	// Columns are fixed at 10, and rows come from the layout computed in onSizeChanged.
        	if(gameTypePreference.equals("NEWGAME"))
        	{
        		letterGrid = WordSearchGenerator.generateGrid(10,AppFlags.rowCount,getContext());
        		boolean wordPresent = false;
        		// A grid that holds the hidden word is generated again, at most twice, and the
        		// loop stops at the first check that reports false.
        		for(int i=0; i < 2; i++)
        		{
	        		wordPresent = WordSearchSolver.hasHiddenWord(10,AppFlags.rowCount,letterGrid);
	        		if(wordPresent == false)
	        		{    			
		        		break;
	        		}
	        		letterGrid = WordSearchGenerator.generateGrid(10,AppFlags.rowCount,getContext());
        		}
        	}
        	
        	// If the preference is neither NEWGAME nor CONTINUE, letterGrid stays as it was. Only
        	// in the CONTINUE path without the error flag are the saved line coordinates restored.
        	if(gameTypePreference.equals("CONTINUE"))
        	{
        		letterGrid = WordSearchGenerator.loadGrid(10,AppFlags.rowCount,getContext());
        		
        		//memory loading error handling
        		String memoryError = PreferenceStore.getCharValue("41", getContext());
        		if(memoryError.equals("ERROR"))
        		{
        			Toast.makeText(getContext(), "Memory Loading Error detected! Previously saved wordsearch will no longer fit properly, starting new word search.", Toast.LENGTH_LONG).show();
        			
        			letterGrid = WordSearchGenerator.generateGrid(10,AppFlags.rowCount,getContext());
        		}
        		else
        		{
        			// Saved lines are restored only when the grid itself loaded, so line positions
        			// match the loaded letters.
        			selectionCoords = GameFiles.loadLineCoords(getContext());
        		}
        	} 
        	// Set even when neither branch produced a grid. The null check in the condition above
        	// keeps this branch running until one does.
        	gridInitialized = true;
        }    
        
        //draw found word lines
        drawFoundLines(canvas,getContext());
        
        //draw grid letters
        float defaultTextSize = paint.getTextSize();
	    // Letters use the header text scale and centre alignment, so the x passed in drawLetters
	    // is the cell's horizontal centre.
	    paint.setTextSize(defaultTextSize * headerTextScale);
	    
	    paint.setTextAlign(Paint.Align.CENTER);
	    drawLetters(canvas);
	    drawSavedLetters(canvas,getContext());
	    
	    // Restores the default size and left alignment that the header, bar and footer drawing
	    // expect.
	    paint.setTextSize(defaultTextSize);
	    paint.setTextAlign(Paint.Align.LEFT);
	    
	    //draw game and header title, footer text, word title scrollbar, scrollbar shadow, settings icon
        drawWordBar(canvas);
        drawGridBackground(canvas,getContext());     
        // Drawn after the background so the press highlight sits over the icon area the background
        // just painted.
        drawSettingsButton(canvas);
        
        //draw new word search instructions at beginning of game
        drawInstructions(canvas,getContext());
        
        // The overlay is centred in the view and appears only after the game has set
        // AppFlags.ready.
        if(AppFlags.ready == true) drawAllFoundMessage(canvas,viewWidth/2,viewHeight/2,getContext());
        
        paint.setStrokeWidth(1);
    }

    //Display click area for settings icon
    public void drawSettingsButton(Canvas canvas)
    {
        // Must match the size used for settingsRect in onSizeChanged. For example, h = 1000 gives
        // 56 px, or 7% on small screens.
        int settingsButtonWidth = (int)(viewHeight * 0.056);
        if(viewHeight < smallScreenThreshold) settingsButtonWidth = (int)(viewHeight * 0.07);
        
        //draw settings button
        if(pressX > viewWidth - settingsButtonWidth && pressY < settingsButtonWidth && settingsTouchActive == true)
        {
        	
        	// Cleared at once, so the highlight shows for a single draw after each press.
        	settingsTouchActive = false;
            paint.setStrokeCap(Paint.Cap.BUTT);
            
        	paint.setStrokeWidth(settingsButtonWidth);
        	
            paint.setColor(Color.argb(100,114,151,232));
            
            // A BUTT-capped line whose stroke equals the button width fills the top-right square
            // of that size.
            canvas.drawLine(viewWidth - settingsButtonWidth,settingsButtonWidth/2,viewWidth,settingsButtonWidth/2,paint);
            if(whiteSettingsIcon != null)
            {
            	canvas.drawBitmap(whiteSettingsIcon, null, settingsRect, null);
            }
            
            paint.setStrokeWidth(1);
            paint.setColor(Color.BLACK);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        
        // The launch depends only on where the finger is lifted, not on where it went down.
        if(releaseX > viewWidth - settingsButtonWidth && releaseY < settingsButtonWidth && settingsReleased == true)
        {
        	// Cleared before launching, so a redraw cannot start the settings screen twice.
        	settingsReleased = false;
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setStrokeWidth(1);
            
            for(int i=0; i < settingsButtonWidth; i++)
            {
    	    	// Same gradient as the header, darkening each channel by 1 per 3 rows and clamping
    	    	// at 0, so the square is repainted with its background. For example, gradientRed
    	    	// 200 at row 30 gives 190.
    	    	int redValue = gradientRed - (i/3);
    			if(redValue < 0) redValue = 0;
    	    	
    			int greenValue = gradientGreen - (i/3);
    			if(greenValue < 0) greenValue = 0;
    	    	
    			int blueValue = gradientBlue - (i/3);
    			if(blueValue < 0) blueValue = 0;
    			
    	    	paint.setColor(Color.argb(255, redValue, greenValue, blueValue) );
            	
    	    	canvas.drawLine(viewWidth - settingsButtonWidth,i,viewWidth,i,paint);
    	    	
            }
            
            if(whiteSettingsIcon != null)
            {
            	canvas.drawBitmap(whiteSettingsIcon, null, settingsRect, null);
            }
            
            paint.setStrokeWidth(1);
            paint.setColor(Color.BLACK);
            paint.setStrokeCap(Paint.Cap.ROUND);
            
        	Context context=getContext();
            // Started with request code 77. The cast requires this view to be hosted with an
            // Activity as its context.
            Intent launchPreferencesIntent = new Intent(context,SettingsForm.class);
            ((Activity) context).startActivityForResult(launchPreferencesIntent, 77);
            
        }
    }
    
    //Quickly scroll the word bar text
    public String scrollWordBar(String direction)
    {

    	// Full sorted list with a trailing space after each word. Width is measured with the paint
    	// already scaled by drawWordBar.
    	String allPreferencesText = loadWordList(getContext());
    	Boolean textFits = false;
    	// When the whole list fits, the bar shows it unrotated and returns without scrolling.
    	if(paint.measureText(allPreferencesText) < wordBarWidth) 
    	{
    		this.currentWordText = allPreferencesText;
    		textFits=true;
    	}
    	if(textFits == false)
    	{
	    	// A length difference means the list changed since the last rotation or the current
	    	// text is still empty. The current text is then reconciled with the full list, keeping
	    	// its rotation where possible.
	    	if(allPreferencesText.length() != this.currentWordText.length())
	    	{
	    		if(this.currentWordText.length() != 0)
	    		{
		    		// Splitting on spaces counts tokens, so a word cut by the rotation seam can
		    		// add tokens. countDiff compares the rotated text's token count with the full
		    		// list's.
		    		String[] currentSubWords = this.currentWordText.split(" "); 
		    		String[] allWords = allPreferencesText.split(" ");
		    		int countDiff = currentSubWords.length - allWords.length;
		    		
		    		// With exactly two extra tokens, the last found word is removed if present.
		    		// Otherwise the first and last tokens, the fragments at the seam, are dropped.
		    		if(countDiff == 2)
	    	    	{
		    			int wordIndex = 0;
	    	    		Boolean wordMatch = false;	    	    		
	    	    		for(int i=0; i < currentSubWords.length; i++)
	    	    		{
	    	    			if(currentSubWords[i].equals(AppFlags.lastFoundWord))
	    	    			{
	    	    				wordMatch = true;
	    	    				wordIndex = i;
	    	    				break;
	    	    			}
	    	    		}
	    	    		
		    			if(wordMatch == true)
		    			{
		    				String tempWordText = "";
		    				for(int i=0; i < currentSubWords.length; i++)
		    	    		{
		    					if(i != wordIndex)
		    					{
		    						tempWordText += currentSubWords[i];
			    	    			if(i < currentSubWords.length-1)
			    	    			{
			    	    				tempWordText += " ";
			    	    			}
		    	    			}	    					
		    	    		}
		    				this.currentWordText = tempWordText;
		    			}
		    			else
		    			{
		    				// Keeps only the middle tokens, each followed by a space. The
		    				// fragments at both ends of the rotated text disappear.
		    				String tempWordText = "";
		    				for(int i=0; i < currentSubWords.length; i++)
		    	    		{
		    					if(i != 0 && i != currentSubWords.length-1)
		    					{
		    						tempWordText += currentSubWords[i];
		    						tempWordText += " ";
		    					}
		    	    		}
		    				this.currentWordText = tempWordText;
		    			}
	    	    	}
		    		else
		    		{
		    			//remove word currentWordText that are not present in currentAllPreferenceText
		    			int wordIndex = 0;
	    	    		Boolean wordMatch = false;
	    	    		for(int i=0; i < currentSubWords.length; i++)
	    	    		{
	    	    			if(currentSubWords[i].equals(AppFlags.lastFoundWord))
	    	    			{
	    	    				wordMatch = true;
	    	    				wordIndex = i;
	    	    				break;
	    	    			}
	    	    		}
	    	    		
		    			if(wordMatch == true)
		    			{
		    				String tempWordText = "";
		    				for(int i=0; i < currentSubWords.length; i++)
		    	    		{
		    					if(i != wordIndex)
		    					{
		    						tempWordText += currentSubWords[i];
		    						tempWordText += " ";
		    					}
		    	    		}
		    				this.currentWordText = tempWordText;
		    			}
		    		}
	    		}
	    		else
	    		{
	    			//reset the word list display
	    			this.currentWordText = allPreferencesText;
	    		}
	    	}
	    	
	        // Rotation needs more than three characters. Shorter text is returned as is.
	        if(this.currentWordText.length() > 3)
	    	{
		        // RIGHT moves the last character to the front while scrollOffset is at least that
		        // character's width, subtracting the width each time, so the drawn text does not
		        // jump. For example, offset 25 with 10 px characters rotates twice and leaves 5.
		        // Each call does at most 20 rotations.
		        if(direction.equals("RIGHT")) 
		        {
		        	for(int i=0; i < 20; i++)
		        	{
		        		String lastLetter = this.currentWordText.substring(this.currentWordText.length()-1);
		        		float charWidth = paint.measureText(lastLetter);
		        		if(scrollOffset >= charWidth)
		    	    	{
		    	        	this.currentWordText = this.currentWordText.substring(this.currentWordText.length()-1) + this.currentWordText.substring(0, this.currentWordText.length()-1);
		    	    		lastCharWidth = charWidth;
		    	    		scrollOffset = scrollOffset - charWidth;
		    	    	}
		    	    	else
		    	    	{
		    	    		break;
		    	    	}
		        	}
		        }
		        
		        // LEFT moves the first character to the end while scrollOffset + gridLeft is at
		        // most its width, adding the width back. For example, gridLeft 15, offset -2 and
		        // width 14 give 13 <= 14, so the character rotates and the offset becomes 12.
		        if(direction.equals("LEFT"))
		        {
		        	for(int i=0; i < 20; i++)
		        	{
		        		String firstLetter = this.currentWordText.substring(0,1);
		        		float charWidth = paint.measureText(firstLetter);
		        		if(scrollOffset + gridLeft <= charWidth)
		    	    	{
		    	        	this.currentWordText = this.currentWordText.substring(1, this.currentWordText.length()) + this.currentWordText.substring(0,1);
		    	    		lastCharWidth = charWidth;
		    	    		scrollOffset = scrollOffset + charWidth;
		    	    	}
		    	    	else
		    	    	{
		    	    		break;
		    	    	}
		        	}
		        }
	    	}
	        return this.currentWordText;
    	}
    	else
    	{
    		return this.currentWordText;
    	}
    }
    
    //return a list of saved words
    private String loadWordList(Context context)
    {
		// Copying into a TreeSet sorts the words alphabetically and drops duplicates before they
		// are joined.
		Set<String> fileNames = PreferenceStore.getSetValue("2",context);
		Set<String> tempSet = new TreeSet<String>(fileNames);
		
		String allWords = "";
		for (String temp : tempSet) { 
	    	// Each trimmed word is followed by one space, so a non-empty result ends in a space
	    	// and an empty set yields "".
	    	allWords += temp.trim() + " ";	        	
	    }
		return allWords;
    }
    
    //draw the all words found message when new wordsearch is ready
    private void drawAllFoundMessage(Canvas c, int x, int y, Context context)
    {
    	// The radius is a fixed 120 pixels, whatever the view size.
    	int radius = 120;
    	paint.setColor(Color.argb(150, 0, 100, 255));
    	c.drawCircle(x,y,radius,paint);
    	
        float oldSize = paint.getTextSize();        
        paint.setTextSize((float)(oldSize*1.7));
    	paint.setColor(Color.WHITE);
        
        String alertMessage = "ALL WORDS FOUND!";
        // Each line is centred by shifting x left by half its measured width, then stepped 30 px
        // down from the one above.
        c.drawText(alertMessage, x-(paint.measureText(alertMessage)/2), y - 35, paint);
        
        paint.setTextSize((float)(oldSize*2.0));
        String subMessage = "TAP SCREEN";
        c.drawText(subMessage, x-(paint.measureText(subMessage)/2), y , paint);
        
        subMessage = "TO BEGIN A";
        c.drawText(subMessage, x-(paint.measureText(subMessage)/2), y + 30, paint);
        
        subMessage = "NEW GAME";
        c.drawText(subMessage, x-(paint.measureText(subMessage)/2), y + 60, paint);
        // Restores the text size so later draws are unaffected.
        paint.setTextSize(oldSize);
	}
    
    //delete saved wordsearch progress and move on to next screen
    private void openNextScreen(Context context)
    {
		// Removes the saved word file, so the next game cannot continue this finished one.
		FileUtils.deleteFile("TempFile.txt");
    	
    	//step up the play game counter
    	int gameCounter = PreferenceStore.getIntValue("27", context) + 1;
    	PreferenceStore.putIntValue("27", gameCounter, context);
    	
    	// True only when the new counter is 9. The RateMe screen opens then unless the stored
    	// answer is NEVER or RATING, and every other case opens HighScore.
    	if(gameCounter + 1 == 10)
    	{
    		String ratingsPreference = PreferenceStore.getCharValue("28", context);
    		if(ratingsPreference.equals("NEVER"))
    		{
    			Intent showHighScoresIntent =new Intent(context, HighScore.class);
                ((Activity) context).startActivity(showHighScoresIntent);
    		}
    		else if(ratingsPreference.equals("RATING"))
    		{
    			Intent showHighScoresIntent =new Intent(context, HighScore.class);
                ((Activity) context).startActivity(showHighScoresIntent);
    		}
    		else
    		{
    			Intent showRateMeIntent =new Intent(context, RateMe.class);
                ((Activity) context).startActivity(showRateMeIntent);
    		}
    	}
        else
    	{
	    	//load high scores
	        Intent showHighScoresIntent =new Intent(context, HighScore.class);
	        ((Activity) context).startActivity(showHighScoresIntent);
    	}
        ((Activity) context).finish();
    }
    
    //draw the grid letters
    private void drawLetters(Canvas canvas)
    {
    	// Outer loop over the 10 columns, inner loop over rows. letterGrid is indexed
    	// [column][row].
    	for (int i=0; i < 10; i++) 
        {
         for (int j=0; j < AppFlags.rowCount; j++) 
         {
    	    try
    	    {
    	    	String letter = letterGrid[i][j];   	    	
    	    	// Spare vertical space in the cell lifts the baseline. For example, cellSize 60
    	    	// and font height 40 give 20, so the baseline is (j+1)*60 + gridTop + titleOffset
    	    	// - 20 - 9.6.
    	    	Paint.FontMetrics metrics = paint.getFontMetrics(); 	    	  
    	    	float fontHeight = absValue(metrics.descent) + absValue(metrics.ascent);    	  	
    	  	  	float adjustForDescent = cellSize - (fontHeight);
    	  	  	if(adjustForDescent < 0) adjustForDescent = 0;
    	  	  	
    		  	canvas.drawText(letter, i * cellSize + gridLeft + ((cellSize)/2), (j+1) * cellSize + gridTop + titleOffset - adjustForDescent - (float)(cellSize * 0.16), paint);
    	    }
    	    catch (NullPointerException e) 
    	    {
    		    // A failing cell is reported and skipped, and the loop goes on with the remaining
    		    // cells.
    		    System.out.println("NPE encountered in body");
    	    } 
    	    catch (Throwable t) 
    	    {
    		    System.out.println("Regular Throwable: "+t.getMessage());
    	    }
         }
	    }
    }
    
    //draw circle to mark the starting point of a new word selection
    private void drawStartMarker(Canvas c, Context context)
    {
    	// Uses the user's selection colour, read from preferences.
    	paint.setColor(Color.argb(selectionAlpha, selectionRed,selectionGreen,selectionBlue));
	    // Starting a new selection clears selectionDrawn so no found-word check runs on a bare tap.
	    AppFlags.selectionDrawn = false;
	    paint.setStrokeWidth((float)(cellSize * 0.85));
	    // startCol and startRow are n + 0.5, so multiplying by cellSize lands on the cell centre.
	    // The radius comes from headerTextHeight, not cellSize.
	    c.drawCircle(((startCol) * cellSize) + gridLeft , (startRow) * cellSize + gridTop + titleOffset, (float)((headerTextHeight/2)*0.85) , paint);
    }
    
    //draw the selection lines
    public void drawSelectionLine(Canvas c, Context context)
    {
    	paint.setColor(Color.argb(selectionAlpha, selectionRed,selectionGreen,selectionBlue));
	    // Cleared first. Only a branch that draws a valid line sets it again, so an off-angle drag
	    // triggers no word check.
	    AppFlags.selectionDrawn = false;
	    
        // Horizontal or vertical drags get the thicker 0.85 cell stroke.
        if(startCol == dragCol || startRow == dragRow)
        {
        	paint.setStrokeWidth((float)(cellSize * 0.85));
            c.drawLine((startCol) * cellSize + gridLeft, (startRow) * cellSize + gridTop + titleOffset, (dragCol) * cellSize + gridLeft, (dragRow) * cellSize + gridTop + titleOffset, paint);
            
            // selectionDrawn is true only when a straight or diagonal line was drawn. onDraw checks it
            // before looking for a found word.
            AppFlags.selectionDrawn = true;
        }
        else if(absValue(startCol-dragCol) == absValue(startRow-dragRow))
        {       	
        	paint.setStrokeWidth((float)(cellSize * 0.7)); 
        	c.drawLine((startCol) * cellSize + gridLeft, (startRow) * cellSize + gridTop + titleOffset, (dragCol) * cellSize + gridLeft, (dragRow) * cellSize + gridTop + titleOffset, paint);
        	AppFlags.selectionDrawn = true;
        }    
        else if(absValue((startCol-dragCol)-(startRow-dragRow)) <= 1)
        {
        	paint.setStrokeWidth((float)(cellSize * 0.7));
        	if((startCol-dragCol)-(startRow-dragRow) == 1) 
        	{
        		dragCol = dragCol + 1;
        		// If snapping would pass the last column, the row is pulled back one instead. That
        		// also makes the signed distances equal and keeps the end inside the grid.
        		if(dragCol >= 10) 
        		{
        			dragCol = dragCol - 1;
        			dragRow = dragRow - 1;
        		} 
        		c.drawLine((startCol) * cellSize + gridLeft, (startRow) * cellSize + gridTop + titleOffset, (dragCol) * cellSize + gridLeft, (dragRow) * cellSize + gridTop + titleOffset, paint);
        		AppFlags.selectionDrawn = true;
        	}
        	else if((startCol-dragCol)-(startRow-dragRow) == -1) 
        	{
        		// The opposite case adds a row. At the last row it takes one column and one row
        		// back instead.
        		dragRow = dragRow + 1;
        		if(dragRow >= AppFlags.rowCount) 
        		{
        			dragRow = dragRow - 1;
        			dragCol = dragCol-1;
        		}
        		c.drawLine((startCol) * cellSize + gridLeft, (startRow) * cellSize + gridTop + titleOffset, (dragCol) * cellSize + gridLeft, (dragRow) * cellSize + gridTop + titleOffset, paint);
        		AppFlags.selectionDrawn = true;
        	}       	
        } 
        else if(absValue((startCol+startRow)-(dragCol+dragRow)) <= 1)
        {
        	paint.setStrokeWidth((float)(cellSize * 0.7));
        	if((startCol+startRow)-(dragCol+dragRow) == 1) 
        	{
        		dragCol = dragCol + 1;
        		if(dragCol >= 10) 
        		{
        			dragCol = dragCol - 1;
        			dragRow = dragRow + 1;
        		}
        		c.drawLine((startCol) * cellSize + gridLeft, (startRow) * cellSize + gridTop + titleOffset, (dragCol) * cellSize + gridLeft, (dragRow) * cellSize + gridTop + titleOffset, paint);
        		AppFlags.selectionDrawn = true;
        	}
        	else if((startCol+startRow)-(dragCol+dragRow) == -1) 
        	{
        		// Moves the end up one row. Past the top it restores the row and steps the column
        		// left when one is available.
        		dragRow = dragRow - 1;
        		if(dragRow <= 0) {
        			dragRow = dragRow + 1;
        			if(dragCol > 0) dragCol = dragCol-1;
        		}
        		c.drawLine((startCol) * cellSize + gridLeft, (startRow) * cellSize + gridTop + titleOffset, (dragCol) * cellSize + gridLeft, (dragRow) * cellSize + gridTop + titleOffset, paint);
        		AppFlags.selectionDrawn = true;
        	}
        }
    }
    
    //get the letters between two points on the game grid
    private String getLettersBetween(int startX, int startY, int endX,int endY)
    {
      // The arguments are truncated cell indices. A selection that starts and ends on one cell
      // yields "".
      String expectedValue = "";
      if(startX == endX && startY == endY) expectedValue = "";
      else
      {
       // Any negative index returns "". Columns above 9 also return "", and so do rows above
       // rowCount.
       if(!(startX < 0 || endX < 0 || startY < 0 || endY < 0)  )
       {
	        if(!(startX > 9 || endX > 9))
	        {
	         if(!(startY > AppFlags.rowCount || endY > AppFlags.rowCount))
	         {
		       // Vertical lines walk rows in drag direction with both ends included, so the
		       // letters read in selection order.
		       if(startX == endX)
		       {
		        if(startY < endY) 
		        {
		         for(int i = startY; i <= endY; i++)
		         {
		          expectedValue = expectedValue + letterGrid[startX][i];
		         }
		        }
		        if(startY > endY) 
		        {
		         for(int i = startY; i >= endY; i--)
		         {
		          expectedValue = expectedValue + letterGrid[startX][i];
		         }
		        }
		       }
		       // Horizontal lines walk columns in drag direction, both ends included.
		       if(startY == endY)
		       {
		        if(startX < endX)
		        {
		         for(int i = startX; i <= endX; i++)
		         {
		          expectedValue = expectedValue + letterGrid[i][startY];
		         }
		        }
		        if(startX > endX)
		        {
		         for(int i = startX; i >= endX; i--)
		         {
		          expectedValue = expectedValue + letterGrid[i][startY];
		         } 
		        }
		       }      
		       // Downward diagonals step one row per column. The column range sets the length, and
		       // rows past the last one are skipped.
		       if(startY < endY)
		       {
		        int updateY = startY;
		        if(startX < endX)
		        {
		         for(int i = startX; i <= endX; i++)
		         {
		          if(updateY < AppFlags.rowCount) expectedValue = expectedValue + letterGrid[i][updateY];
		          updateY = updateY + 1;
		         }
		        }    
		        if(startX > endX)
		        {
		         for(int i = startX; i >= endX; i--)
		         {
		          if(updateY < AppFlags.rowCount) expectedValue = expectedValue + letterGrid[i][updateY];
		          updateY = updateY + 1;
		         }
		        }    
		       }
		       // Upward diagonals step one row up per column. Rows above the top are skipped.
		       if(startY > endY)
		       {
		        int updateY = startY;
		        
		        if(startX < endX)
		        {
		         for(int i = startX; i <= endX; i++)
		         {
		          if(updateY >= 0) expectedValue = expectedValue + letterGrid[i][updateY];
		          updateY = updateY - 1;
		         }
		        }     
		        if(startX > endX)
		        {
		         for(int i = startX; i >= endX; i--)
		         {
		          if(updateY >= 0) expectedValue = expectedValue + letterGrid[i][updateY];
		          updateY = updateY - 1;
		         }
		        } 
		       }
	         }
	         else
	         {
	          expectedValue = "";
	         }
	        }
	        else
	        {
	         expectedValue = "";
	        }
       }
       else
       {
        expectedValue = "";
       }
      }
      return expectedValue;
    } 
	
    //absolute value
	private float absValue(float num)
	{
		// For zero or negative input, num - 2*num equals -num, so -3 becomes 3 and 0 stays 0.
		if(num<=0) num = num-(num*2);
		return num;
	}
	
	//check for submit match and return result
	public String submitWord(String w, Canvas c, Context context)
	{
		String returnValue="";
		String tempFileName = "TempFile.txt";
		// w arrives padded to 15 characters, and the whole padded length is compared as a prefix
		// of a line in the word file. "NIF" and results of one character or less count as no
		// match.
		returnValue = TextFileUtils.findLineWithPrefix(w, w.length(), tempFileName, context);
		if(!returnValue.equals("NIF") && returnValue.length()>1)
		{
			//remove the found word and update the lastFoundWord variable
			String isDone = TextFileUtils.removeLine(tempFileName, returnValue.trim(), context);
    		AppFlags.lastFoundWord = returnValue.trim();
    		// Adds one to the stored count, minus any pendingSaveCount, clamped at 0. For example,
    		// stored 5 with one pending gives 5.
    		int currentWordsFound = PreferenceStore.getIntValue("29",context) + 1 - this.pendingSaveCount;
    		this.pendingSaveCount = 0;
    		if(currentWordsFound < 0) currentWordsFound = 0;
    		PreferenceStore.putIntValue("29", currentWordsFound, context);
    		
    		if(isDone.equals("DONE"))
    		{
    			AppFlags.ready = true;
    		}
		}
		return returnValue;
	}
	
	//draw found word lines in the grid
	public void drawFoundLines(Canvas c, Context context)
	{
		float tempStartCol = 0;
		float tempStartRow = 0;
		float tempEndCol = 0;
		float tempEndRow = 0;
		int savePointer = 0;
		int colorPoint = 0;
		float chkValue = 0;
		
		// Reads indices 0 to 200 in groups of four and stops at the first group summing to zero,
		// the first free slot.
		for(int i=0; i <= 200; i++)
		{
			float cCoord = selectionCoords[i];
			chkValue = chkValue + cCoord;
			savePointer++;
			
			switch(savePointer)
			{
				case 1:
					tempStartCol = cCoord;
					break;
				case 2:
					tempStartRow = cCoord;
					break;
				case 3:
					tempEndCol = cCoord;
					break;
				case 4:
					tempEndRow= cCoord;
					break;
			}
			
			if(savePointer == 4)
			{
				if(chkValue == 0) break;
				
				// In RANDOM mode the palette index advances once per drawn line, so each found
				// line takes the next palette colour.
				if(colorMode.equals("RANDOM"))	
				{
					paint.setColor(ColorPalette.getColor(colorPoint));
					colorPoint++;			
				}	
				else
				{
					paint.setColor(Color.argb(foundLineAlpha, foundLineRed, foundLineGreen, foundLineBlue));
				}
				
				// Only straight and exact diagonal groups are drawn, with the same stroke widths
				// as the live selection.
				if(tempStartCol == tempEndCol || tempStartRow == tempEndRow)
				{
					paint.setStrokeWidth((float)(cellSize * 0.85));
		            c.drawLine((tempStartCol) * cellSize + gridLeft, (tempStartRow) * cellSize + gridTop + titleOffset, (tempEndCol) * cellSize + gridLeft, (tempEndRow) * cellSize + gridTop + titleOffset, paint);
				}
				else if(absValue(tempStartCol-tempEndCol) == absValue(tempStartRow-tempEndRow))
				{
					paint.setStrokeWidth((float)(cellSize * 0.7));
		            c.drawLine((tempStartCol) * cellSize + gridLeft, (tempStartRow) * cellSize + gridTop + titleOffset, (tempEndCol) * cellSize + gridLeft, (tempEndRow) * cellSize + gridTop + titleOffset, paint);
				}
				
	            chkValue = 0;
	            savePointer = 0;
			}//end if savepointer == 4 for this set
		}//end for each set
		
		paint.setColor(Color.BLACK);
	}
	
	//draw grid background and footer areas
	public void drawGridBackground(Canvas canvas,Context context)
	{
	    paint.setStrokeCap(Paint.Cap.BUTT);
	    paint.setStrokeWidth(1);
	    
	    //Draw top area
        for(int i=0; i < gridTop; i++)
        {
        	// Rows inside the word-bar band are skipped, so the bar text drawn before stays
        	// visible. Only the top margin and the border strip get the gradient.
        	if(i > topMargin && i < gridTop-borderThickness) continue;
        	
        	// Each channel darkens by one every three rows, clamped at 0. For example,
        	// gradientBlue 90 at row 60 gives 70.
        	int redValue = gradientRed - (i/3);
			if(redValue < 0) redValue = 0;
	    	
			int greenValue = gradientGreen - (i/3);
			if(greenValue < 0) greenValue = 0;
	    	
			int blueValue = gradientBlue - (i/3);
			if(blueValue < 0) blueValue = 0;
			
	    	paint.setColor(Color.argb(255, redValue, greenValue, blueValue) );
        	
	    	canvas.drawLine(0,i,viewWidth,i,paint);
        }
        
        //header text rectangle lines
        int numLines = viewHeight/320;
        if(numLines < 1) numLines = 1;
        paint.setStrokeWidth(1);
        paint.setColor(Color.argb(255, 50, 50, 50));
        for(int i=0; i < numLines; i++)
        {
        	if(viewHeight > smallScreenThreshold)
        	{
        		canvas.drawLine(gridLeft,topMargin + i,viewWidth - gridLeft,topMargin + i,paint);
        	}
        	else
        	{
        		// On small screens the right end stops smallScreenInset short, leaving room for
        		// the settings button.
        		canvas.drawLine(gridLeft,topMargin + i,viewWidth - gridLeft - smallScreenInset,topMargin + i,paint);
        	}
        }
        for(int i=0; i < numLines; i++)
        {
        	if(viewHeight > smallScreenThreshold)
        	{
        		canvas.drawLine(gridLeft,gridTop-borderThickness-i,viewWidth - gridLeft,gridTop-borderThickness-i,paint);
        	}
        	else
        	{
        		canvas.drawLine(gridLeft,gridTop-borderThickness-i,viewWidth - gridLeft - smallScreenInset,gridTop-borderThickness-i,paint);
        	}
        }
        // One light line per 160 px of height. Views under 160 px get none.
        int numLightLines = viewHeight/160;
        paint.setStrokeWidth(1);
        paint.setColor(Color.argb(255, 200, 200, 200));
        for(int i=0; i < numLightLines; i++)
        {
        	if(viewHeight > smallScreenThreshold)
        	{
        		canvas.drawLine(gridLeft,topMargin + numLines + i,viewWidth - gridLeft,topMargin + numLines + i,paint);
        	}
        	else
        	{
        		canvas.drawLine(gridLeft,topMargin + numLines + i,viewWidth - gridLeft - smallScreenInset,topMargin + numLines + i,paint);
        	}
        }
        for(int i=0; i < numLightLines; i++)
        {
        	if(viewHeight > smallScreenThreshold)
        	{
        		canvas.drawLine(gridLeft,gridTop-borderThickness-numLines-i,viewWidth - gridLeft,gridTop-borderThickness-numLines-i,paint);
        	}
        	else
        	{
        		canvas.drawLine(gridLeft,gridTop-borderThickness-numLines-i,viewWidth - gridLeft - smallScreenInset,gridTop-borderThickness-numLines-i,paint);
        	}
        }

        //wordbar shadow
        int numShadowLines = (int)(viewWidth * 0.15);
        paint.setStrokeWidth(1);
        double shadowOpacity = 255;
        for(int i=0; i < numShadowLines; i++)
        {
        	shadowOpacity = 255.0 - i*(254.0/(viewWidth * 0.15));
    		paint.setColor(Color.argb((int) shadowOpacity, 0, 0, 0) );
        	
    		canvas.drawLine(gridLeft+i,topMargin,gridLeft+i,gridTop-borderThickness,paint);
        	if(viewHeight > smallScreenThreshold)
        	{
        		canvas.drawLine(viewWidth-gridLeft-i,topMargin,viewWidth-gridLeft-i,gridTop-borderThickness,paint);
        	}
        	else
        	{
        		canvas.drawLine(viewWidth-gridLeft-i - smallScreenInset,topMargin,viewWidth-gridLeft-i - smallScreenInset,gridTop-borderThickness,paint);
        	}
        	
        }
	    
        //Draw main top area
        paint.setStrokeWidth(1);
        // Ends as the last header row index, so the side gradient below the header continues from
        // the colour where the header stopped.
        int grInc = 0;
        for(int i=topMargin; i < gridTop; i++)
        {
        	int redValue = gradientRed - (i/3);
			if(redValue < 0) redValue = 0;
	    	
			int greenValue = gradientGreen - (i/3);
			if(greenValue < 0) greenValue = 0;
	    	
			int blueValue = gradientBlue - (i/3);
			if(blueValue < 0) blueValue = 0;
			
	    	paint.setColor(Color.argb(255, redValue, greenValue, blueValue) );
        	
	    	// Repaints the left and right margins of the header band over any word bar text
	    	// scrolled past the bar edges.
	    	canvas.drawLine(0,i,gridLeft,i,paint);
	    	if(viewHeight > smallScreenThreshold)
        	{
	    		canvas.drawLine(viewWidth-gridLeft,i,viewWidth,i,paint);
        	}
        	else
        	{
        		canvas.drawLine(viewWidth-gridLeft - smallScreenInset,i,viewWidth,i,paint);
        	}
	    	
	    	//rounded edge vertical shadow
	    	if(i == topMargin)
	    	{
	    		// Draws shortening rows at the band's top corners, each one pixel shorter than the
	    		// last, giving a stepped rounded edge.
	    		int iterations = viewHeight/160;
	    		for(int j=0; j < iterations; j++)
	    		{
	    			canvas.drawLine(0,j + topMargin,gridLeft+iterations-j,j+topMargin,paint);
	    			if(viewHeight > smallScreenThreshold)
		        	{
	    				canvas.drawLine(viewWidth,j+topMargin,viewWidth-(gridLeft+iterations)+j,j+topMargin,paint);
		        	}
		        	else
		        	{
		        		canvas.drawLine(viewWidth,j+topMargin,viewWidth-(gridLeft+iterations)+j,j+topMargin,paint);
		        	}
	    			
	    		}
	    	}
	    	
	    	// Matching stepped corners at the bottom of the header band, growing one pixel per
	    	// row.
	    	if(i== gridTop-borderThickness)
	    	{
	    		int iterations = viewHeight/160 + 1;
	    		for(int j=0; j <= iterations; j++)
	    		{
	    			canvas.drawLine(0,gridTop-borderThickness-iterations+j+1,gridLeft+j,gridTop-borderThickness-iterations+j+1,paint);
	    			if(viewHeight > smallScreenThreshold)
		        	{
	    				canvas.drawLine(viewWidth,gridTop-borderThickness-iterations+j+1,viewWidth-gridLeft-j,gridTop-borderThickness-iterations+j+1,paint);
		        	}
		        	else
		        	{
		        		canvas.drawLine(viewWidth,gridTop-borderThickness-iterations+j+1,viewWidth-gridLeft-j,gridTop-borderThickness-iterations+j+1,paint);
		        	}
	    			
	    		}
	    	}
	    	
	    	//bottom area gradient continues from the last top row
	    	grInc = i;
        }
        
        //draw main bottom area
        paint.setStrokeWidth(1);
        // Paints the left and right margins for every row below gridTop. grInc grows one per row
        // but stops at 260, so the colour stops darkening further down.
        for(int i=0; i < viewHeight - gridTop; i++)
        {
        	int redValue = gradientRed - (grInc/3);
			if(redValue < 0) redValue = 0;
	    	
			int greenValue = gradientGreen - (grInc/3);
			if(greenValue < 0) greenValue = 0;
	    	
			int blueValue = gradientBlue - (grInc/3);
			if(blueValue < 0) blueValue = 0;
			
	    	paint.setColor(Color.argb(255, redValue, greenValue, blueValue) );
        	
	    	canvas.drawLine(0,i + gridTop,gridLeft,i + gridTop,paint);
	    	canvas.drawLine(viewWidth-gridLeft,i + gridTop,viewWidth,i + gridTop,paint);
	    	if(grInc < 260) ++grInc;
	    	
	    	//rounded edge vertical shadow
	    	if(i == 0)
	    	{
	    		int iterations = viewHeight/160;
	    		for(int j=0; j < iterations; j++)
	    		{
	    			canvas.drawLine(0,j + gridTop,gridLeft+iterations-j,j+gridTop,paint);
	    			canvas.drawLine(viewWidth,j+gridTop,viewWidth-(gridLeft+iterations)+j,j+gridTop,paint);
	    			
	    		}
	    	}
	    	
	    	// Placed so the stepped corners end exactly at the top of the footer band.
	    	if(i == viewHeight - gridTop - bottomAreaHeight - (viewHeight/160 + 1) - 1)
	    	{
	    		int iterations = viewHeight/160 + 1;
	    		for(int j=0; j <= iterations; j++)
	    		{
	    			canvas.drawLine(0,viewHeight-bottomAreaHeight-iterations+j+1,gridLeft+j,viewHeight-bottomAreaHeight-iterations+j+1,paint);
	    			canvas.drawLine(viewWidth,viewHeight-bottomAreaHeight-iterations+j+1,viewWidth-gridLeft-j,viewHeight-bottomAreaHeight-iterations+j+1,paint);
	    			
	    		}
	    	}

        	// Rows inside the footer band are painted across the full width.
        	if(i >= viewHeight - gridTop - bottomAreaHeight)
        	{
        		canvas.drawLine(0,i + gridTop,viewWidth,i + gridTop,paint);
        	}
        }

        //draw header text and footer text
        float defaultTextSize = paint.getTextSize();	    
        paint.setTextSize(defaultTextSize * titleTextScale);
        paint.setColor(Color.BLACK);
        // The title is drawn in black and then in white, shifted up by viewWidth/200, which gives
        // a drop shadow. It appears only on views taller than smallScreenThreshold.
        String titleText =  getResources().getText(R.string.app_name).toString().trim();
        if(viewHeight > smallScreenThreshold)
    	{
        	canvas.drawText(titleText, gridLeft, titleTextHeight, paint);
    	}
	    paint.setColor(Color.WHITE);
	    if(viewHeight > smallScreenThreshold)
    	{
	    	canvas.drawText(titleText, gridLeft, titleTextHeight - (viewWidth/200), paint);
    	}
	    
	    paint.setTextSize(defaultTextSize * titleTextScale);
	    // A fixed footer string, centred horizontally at footerTextY.
	    canvas.drawText("Example Studio", viewWidth/2-(paint.measureText("Example Studio")/2), footerTextY, paint);
	    
	    //reset font size
        paint.setTextSize(defaultTextSize);

        //draw settings button graphics
        if(blackSettingsIcon != null)
        {
        	// The black icon, offset by w/200, is drawn first so the white icon on top shows it as
        	// a shadow.
        	canvas.drawBitmap(blackSettingsIcon, null, settingsShadowRect, null);
        }
        if(whiteSettingsIcon != null)
        {
        	canvas.drawBitmap(whiteSettingsIcon, null, settingsRect, null);
        }
        
        paint.setStrokeWidth(1);
        paint.setColor(Color.BLACK);
        paint.setStrokeCap(Paint.Cap.ROUND);
	}
	
	//draw the scrolling word list bar
	public void drawWordBar(Canvas canvas)
	{
		String scrollDirection = "NONE";
        // Finger movement scrolls the bar only while dragging with the touch inside the header
        // band.
        if(this.currentY < gridTop && this.currentY > topMargin && isDragging == true)
        {
        	if(this.lastScrollX == -41)
        	{
        		this.lastScrollX = this.currentX;
        	}
        	// Coordinates are truncated to ints, so sub-pixel moves are ignored and scrollOffset
        	// follows the finger's whole-pixel movement.
        	if((int)this.lastScrollX > (int)this.currentX)
        	{
        		this.scrollOffset = this.scrollOffset - ((int)this.lastScrollX - (int)this.currentX);
        		this.lastScrollX = this.currentX;
        		scrollDirection = "LEFT";
        	}
        	if((int)this.lastScrollX < (int)this.currentX)
        	{
        		this.scrollOffset = this.scrollOffset + ((int)this.currentX - (int)this.lastScrollX);
	    		this.lastScrollX = this.currentX;
	    		scrollDirection = "RIGHT";
        	}
        }
        
        paint.setStrokeWidth(1);
        paint.setColor(Color.BLACK);
	    float oldSize = paint.getTextSize();	    
	    paint.setTextSize(oldSize * wordBarTextScale);

	    wordBarText = scrollWordBar(scrollDirection);
	    
	    // For example, gridTop 130, borderThickness 15, topMargin 60 and scale 1.3 give shadowVpos
	    // 26 and a baseline at 130 - 15 - 13 = 102.
	    int shadowVpos = (int)((gridTop - borderThickness - topMargin - wordBarTextScale)/2);
	    int textHpos = gridTop - borderThickness - (shadowVpos/2);

	    // Text that fits is centred and covered by a translucent tint. Otherwise it is drawn from
	    // scrollOffset and the frame masks the overflow.
	    if(paint.measureText(wordBarText) < wordBarWidth)
	    {
	    	canvas.drawText(wordBarText, viewWidth/2-(paint.measureText(wordBarText)/2), textHpos, paint);
		    
		    //Draw shadow
		    float shadowThickness = gridTop - borderThickness - topMargin;
		    paint.setStrokeWidth(shadowThickness);
		    paint.setColor(Color.argb(55, 250,0,0));
		    canvas.drawLine(gridLeft, topMargin + shadowThickness/2, viewWidth - gridLeft, topMargin + shadowThickness/2, paint);
		    paint.setStrokeWidth(1);
		    
		    // A blank list sets the shared ready flag. The next draw shows the all-found overlay
		    // and the next tap leaves the game.
		    if(wordBarText.trim().equals("")) AppFlags.ready = true;
	    }
	    else
	    {
		    canvas.drawText(wordBarText, scrollOffset, textHpos, paint);
	    }

	    paint.setTextSize(oldSize);
	}
	
	//draw already saved letters in the grid
	public void drawSavedLetters(Canvas canvas, Context context)
	{
		// A blank string means nothing is pending, and the method draws nothing.
		String letterText = PreferenceStore.getCharValue("16",context);
		if(!letterText.trim().equals(""))
		{
			//markLetters		
			int[] resultPositions = WordSearchSolver.locateWord(letterText, 10, AppFlags.rowCount, letterGrid);
			
			int posCounter = 0;
			int posX = 0;
			int posY = 0;
			
			int letterPointer = 0;
			
			for(int i=0; i < resultPositions.length; i++)
			{
				if(posCounter == 0) 
				{
					posX = resultPositions[i];
					posCounter++;
				}
				else
				{
					posY = resultPositions[i];
					String letterValue = letterText.substring(letterPointer,letterPointer + 1);
					letterPointer = letterPointer + 1;
					
					paint.setColor(Color.argb(255, 0, 235,0));
					
					Paint.FontMetrics metrics = paint.getFontMetrics(); 	    	  
    		    	float fontHeight = absValue(metrics.descent) + absValue(metrics.ascent);    	  	
    		    	float adjustForDescent = cellSize - (fontHeight);
    		  	  	if(adjustForDescent < 0) adjustForDescent = 0;
					
    		  	  	// Uses the same baseline formula as drawLetters, so the green letter lands
    		  	  	// exactly over the black one.
    		  	  	canvas.drawText(letterValue, posX * cellSize + gridLeft + ((cellSize)/2), (posY+1) * cellSize + gridTop + titleOffset - adjustForDescent - (float)(cellSize * 0.16), paint);

					posCounter = 0;
					paint.setColor(Color.BLACK);
				}
			}
			
			this.pendingSaveCount++;
			// Clearing the stored letters means each pending set is drawn on one draw only and
			// counted once in pendingSaveCount.
			PreferenceStore.putCharValue("16","",context);				
		}
	}
	
	//detect and save a found word line in the grid
	public void drawFoundSelection(Canvas c, float scol, float srow, float ecol, float erow, Context context) 
    {
		// Casting truncates the half-cell coordinates, so 2.5 becomes index 2.
		String expectedValue = getLettersBetween((int)scol, (int)srow, (int)ecol,(int)erow);
		// Reversed before padding, so trailing pad spaces never end up in front.
		String reversedValue = new StringBuilder(expectedValue).reverse().toString();
		// A selection shorter than three letters, or equal to the last submitted one, is not
		// submitted.
		if(expectedValue.length() >= 3 && !expectedValue.equals(this.lastSelectedWord))
		{
			this.lastSelectedWord = expectedValue;
			
			// Padding to 15 characters gives submitWord its fixed-length prefix. Strings of 15 or
			// more are left as is.
			if(expectedValue.length() <15)
			{
				for(int j=expectedValue.length(); j < 15; j++)
				{
					expectedValue = expectedValue + " ";
				}
			}
			// The forward reading is tried first. The reversed reading is tried only when the
			// forward one is not found.
			String returnValue = submitWord(expectedValue, c, context);

			if(!returnValue.trim().equals("NIF") && !returnValue.trim().equals("ERROR"))
			{
				float runningSum = 0;
				int counter = 0;
				
				//return value was a match, store its line in the first free slot
				int j = 0;
				// Stops on the last index of the first all-zero group, so j-3 to j is that group.
				// For example, with two stored lines it stops at 11 and writes indices 8 to 11.
				for(; j <= 200; j++)
				{
					float cCoord = selectionCoords[j];
					runningSum = runningSum + cCoord;
					counter++;
					
					if(counter == 4)
					{
						if(runningSum == 0) break;
						
						runningSum = 0;
						counter = 0;
					}//end if counter == 4
				}//end for j
				
				selectionCoords[j-3] = scol;
				selectionCoords[j-2] = srow;
				selectionCoords[j-1] = ecol;
				selectionCoords[j] = erow;
				
				// Persists the coordinate array, passing j so the save can follow the new group.
				GameFiles.saveLineCoords(j,context,selectionCoords);
				return;
			}//end returnValue check
			
			//submit the reversed word
			if(reversedValue.length() < 15)
			{
				for(int j=reversedValue.length(); j < 15; j++)
				{
					reversedValue = reversedValue + " ";
				}
			}
			// A word dragged from its last letter to its first is found reversed. The line is
			// still stored with the drag's own start and end.
			returnValue = submitWord(reversedValue, c, context);
			if(!returnValue.trim().equals("NIF") && !returnValue.trim().equals("ERROR"))
			{
				float runningSum = 0;
				int counter = 0;
				//return value was a match, store its line in the first free slot
				int j = 0;
				for(; j <= 200; j++)
				{
					float cCoord = selectionCoords[j];
					runningSum = runningSum + cCoord;
					counter++;
					
					if(counter == 4)
					{
						if(runningSum == 0) break;
						
						runningSum = 0;
						counter = 0;
					}//end if counter == 4
				}//end for j
				
				selectionCoords[j-3] = scol;
				selectionCoords[j-2] = srow;
				selectionCoords[j-1] = ecol;
				selectionCoords[j] = erow;	
				
				GameFiles.saveLineCoords(j,context,selectionCoords);
				return;
			}//end returnValue check
		}//end valid value check
    }
	
	//draw the instructions over the grid for the first games
	public void drawInstructions(Canvas canvas, Context context)
	{
		// The count reaching 5 stops later showings, but the instructions are still drawn on this
		// call.
		if(instructionsShown == false)
		{
			if(PreferenceStore.getIntValue("45", context) >= 5)
			{
				instructionsShown = true;
			}
			
			// Covers the grid area row by row with the paint's current colour, which the preceding
			// draw calls leave black.
			for(int i=0; i < viewHeight - gridTop; i++)
			{
				canvas.drawLine(0, gridTop + i, viewWidth, gridTop + i, paint);
			}
			
			// A square as wide as the view, starting at the top of the header border strip.
			Rect instructionsRect = new Rect(0, gridTop - borderThickness, viewWidth, gridTop + viewWidth);
			// The image is decoded and scaled on every draw that shows it.
			canvas.drawBitmap(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.instructions), viewWidth, viewWidth), null, instructionsRect, null);
			
			// Incremented on every draw that shows the instructions, not once per game.
			PreferenceStore.putIntValue("45", PreferenceStore.getIntValue("45", context) + 1, getContext());
		}
	}
	
    //SCREEN TOUCH DETECT
	@Override 
    public boolean onTouchEvent(MotionEvent event) 
    {
    	if(event.getAction() == MotionEvent.ACTION_DOWN) //user taps
        { 	
    		// Scrolling starts measuring from the touch-down point, not from the sentinel.
    		lastScrollX = event.getX();
    		
    		downX = event.getX(); 
         	downY = event.getY(); 
         	
         	settingsTouchActive = true;
        	pressX = event.getX();
    		pressY = event.getY();
         	
         	// Clamped to columns 0 to 9 and then set to the cell centre by truncating and adding
         	// 0.5.
         	startCol = (downX-gridLeft)/cellSize;
         	if(startCol < 0) startCol = 0;
         	if(startCol>=10) startCol = 9;
         	startCol = (float)(((int)startCol) + 0.5);
         	
         	// A touch above the grid maps to row 0.5. Below the last row it is clamped to rowCount
         	// - 1 and then centred.
         	startRow = (downY-(gridTop + titleOffset))/cellSize;
         	if(startRow < 0) startRow = 0.5f;
         	if(startRow>=AppFlags.rowCount) startRow = AppFlags.rowCount-1;
         	startRow = (float)(((int)startRow) + 0.5);
         	
         	showStartMarker = true;
         	isDragging = false;
         	
         	currentY = event.getY();

         	// Once the game is finished, any tap leaves for the next screen.
         	if(AppFlags.ready == true)
         	{
         		openNextScreen(getContext());
         	}
         	
         	invalidate();
        } 
    	else if(event.getAction() == MotionEvent.ACTION_MOVE) //user slides their finger
        { 
    		this.currentX = event.getX();
    		this.currentY = event.getY();
    		   		
    		dragCol = event.getX();
         	// Truncated and centred before clamping. For example, a value of 4.8 becomes 4.5, and
         	// anything from 10 up becomes 9.5.
         	dragCol = (dragCol-gridLeft)/cellSize;
         	dragCol =  (float)(((int)dragCol) + 0.5);
         	
         	if(dragCol < 0) dragCol = 0;
         	if(dragCol>=10) 
         	{
         		dragCol = 9;
         		dragCol = (float)(((int)dragCol) + 0.5);
         	}
         	
         	dragRow = event.getY();
         	dragRow = (dragRow-(gridTop+ titleOffset))/cellSize;
         	dragRow =  (float)(((int)dragRow) + 0.5);
         	
         	if(dragRow < 0) dragRow = 0.5f;
         	if(dragRow>=AppFlags.rowCount) 
         	{
         		dragRow = AppFlags.rowCount-1;
         		dragRow = (float)(((int)dragRow) + 0.5);
         	}
         	
         	lastDragCol = dragCol;
         	lastDragRow = dragRow;
         	
         	// A move switches the display from the start circle to the selection line.
         	showStartMarker = false;
         	isDragging = true;
         	invalidate();
        } 
    	else if(event.getAction() == MotionEvent.ACTION_UP) //user lifts their finger
        { 
    		// The release point is recorded for drawSettingsButton, which decides whether settings
    		// open.
    		settingsReleased = true;
    		releaseX = event.getX();
    		releaseY =  event.getY();
    		this.currentY = event.getY();
         	showStartMarker = false;
         	isDragging = false;
         	
         	// Resets the sentinel so the next scroll gesture starts fresh.
         	this.lastScrollX = -41;
         	
         	invalidate();
        } 
         // Consuming every event keeps the move and up events coming to this view.
         return true; 
    }
    
	//RESIZE SPECIFIC
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
    	this.viewWidth = w;
    	this.viewHeight = h;
    	
    	int timesShown = PreferenceStore.getIntValue("45", getContext());
    	if(timesShown > 5)
    	{
    		instructionsShown = true;
    	}
    	
    	// Layout is proportional to size. For example, h = 1000 gives gridTop 130, borderThickness
    	// 15, topMargin 60, footerTextY 967 and titleOffset 8.
    	gridTop = (int)(h * 0.13);
    	borderThickness = (int)(h * 0.015);
    	topMargin = (int)(h * 0.06);
    	footerTextY = h - h/30;
    	titleOffset = h * 0.008f;
    	gridLeft = (int)(w * 0.03);
    	
    	// A stored height gets 10% added. Results below 15 fall back to a share of the view height
    	// with a pixel minimum.
    	bottomAreaHeight = PreferenceStore.getIntValue("46", getContext());
    	bottomAreaHeight = (int)(bottomAreaHeight + bottomAreaHeight * 0.1);
    	if(bottomAreaHeight < 15)
    	{
    		bottomAreaHeight = (int)(h * 0.095);
	    	if(bottomAreaHeight < 80) bottomAreaHeight = 80;
	    	if(h < tallScreenThreshold)
	    	{
	    		bottomAreaHeight = (int)(h * 0.11);
	    		if(bottomAreaHeight < 40) bottomAreaHeight = 40;
	    	}
    	}
    	
    	// Short views get a tighter header, a different footer position and wider side margins.
    	if(h < smallScreenThreshold)
    	{
    		gridTop = (int)(h * 0.08);
    		topMargin = (int)(h * 0.01);
    		footerTextY = h - h/25;
    		smallScreenInset = (int)(w * 0.09);
    		gridLeft = (int)(w * 0.047);
    		if(bottomAreaHeight < 15)
	    	{
		    	bottomAreaHeight = (int)(h * 0.12);
		    	if(bottomAreaHeight < 40) bottomAreaHeight = 40;
	    	}
    	}
    	
    	float defaultTextSize = paint.getTextSize();	    
	    // Each scale starts again from 0.5 and grows in steps of 0.2 until the line height
	    // exceeds the given share of the view height, so a later size change fits the new height.
	    headerTextScale = 0.5f;
	    wordBarTextScale = 0.5f;
	    titleTextScale = 0.5f;
	    for(int i=1; i < 1000; i++)
	    {
	    	// With thresholds of 7%, 5% and 4.5% of h, each loop stops at the first 0.2 step whose
	    	// line height, bottom minus top, passes its share. The paint is restored after each
	    	// loop.
	    	headerTextScale = (float) (headerTextScale + 0.2);
	    	paint.setTextSize(defaultTextSize * headerTextScale);
	    	Paint.FontMetrics metrics = paint.getFontMetrics(); 	    	  
	    	float fontHeight = absValue(metrics.bottom) + absValue(metrics.top);
	    	
	    	float percent = fontHeight / h;
	    	if(percent > 0.07) 
	    	{
	    		headerTextHeight = fontHeight; 
	    		break;
	    	}
	    	
	    }
	    paint.setTextSize(defaultTextSize);
	    
	    defaultTextSize = paint.getTextSize();	    
	    for(int i=1; i < 1000; i++)
	    {
	    	wordBarTextScale = (float) (wordBarTextScale + 0.2);
	    	paint.setTextSize(defaultTextSize * wordBarTextScale);
	    	Paint.FontMetrics metrics = paint.getFontMetrics(); 	    	  
	    	float fontHeight = absValue(metrics.bottom) + absValue(metrics.top);
	    	
	    	float percent = fontHeight / h;
	    	if(percent > 0.05) 
	    	{
	    		wordBarTextHeight = fontHeight; 
	    		break;
	    	}
	    }
	    paint.setTextSize(defaultTextSize);
	    
	    defaultTextSize = paint.getTextSize();	    
	    for(int i=1; i < 1000; i++)
	    {
	    	titleTextScale = (float) (titleTextScale + 0.2);
	    	paint.setTextSize(defaultTextSize * titleTextScale);
	    	Paint.FontMetrics metrics = paint.getFontMetrics(); 	    	  
	    	float fontHeight = absValue(metrics.bottom) + absValue(metrics.top);
	    	
	    	float percent = fontHeight / h;
	    	if(percent > 0.045) 
	    	{
	    		titleTextHeight = fontHeight; 
	    		break;
	    	}	
	    }
	    paint.setTextSize(defaultTextSize);
    	
    	// Integer cell size from the width between margins. For example, w = 600 gives gridLeft 18
    	// and cellSize 56. The row count is how many whole cells fit between the grid top and the
    	// footer.
    	cellSize = (this.viewWidth-(gridLeft + gridLeft))/10;
    	AppFlags.rowCount = (this.viewHeight-gridTop - (int)titleOffset -bottomAreaHeight)/cellSize;
    	wordBarWidth = w - (gridLeft + gridLeft);
    	
    	int settingsButtonWidth = (int)(h * 0.056);
        if(h < smallScreenThreshold) settingsButtonWidth = (int)(h * 0.07);
    	// Top-right square inset by half the side margin. The shadow rectangle is the same square
    	// shifted by w/200 right and down.
    	settingsRect = new Rect(w - settingsButtonWidth - (gridLeft/2), 0,w - (gridLeft/2),settingsButtonWidth);
        settingsShadowRect = new Rect(w - settingsButtonWidth - (w/200) - (gridLeft/2), w/200,w - (w/200) - (gridLeft/2),settingsButtonWidth + (w/200));

    	// Both icons are decoded and scaled again on every size change, to match the new button
    	// size.
    	this.whiteSettingsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.whitesetttingsquare);
    	this.whiteSettingsIcon = scaleBitmap(this.whiteSettingsIcon, settingsButtonWidth, settingsButtonWidth);
        
    	this.blackSettingsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.blacksetttingsquare);
    	this.blackSettingsIcon = scaleBitmap(this.blackSettingsIcon, settingsButtonWidth, settingsButtonWidth);
        
    	// The shared ready flag is cleared on each size change.
    	AppFlags.ready = false;
    	
    	super.onSizeChanged(w, h, oldw, oldh);
	}
	
    /**
     * Returns a bitmap of exactly the given pixel size, with filtering on. It scales the settings
     * icons and the instructions image.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        // DENSITY_NONE stops density scaling, so the bitmap is scaled to exactly the requested
        // pixels.
        bitmapToScale.setDensity(Bitmap.DENSITY_NONE);
        
        return Bitmap.createScaledBitmap(bitmapToScale, newWidth, newHeight, true);
    }

   
    //refresh view on gaining window focus
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) 
	{
	    super.onWindowFocusChanged(hasWindowFocus);
	    
	    if (hasWindowFocus) 
	    {
	    	// Colours and colour mode are read again whenever the window regains focus, for
	    	// example on returning from the settings screen, and the view then redraws with them.
	    	gradientRed = PreferenceStore.getIntValue("33",getContext());
	    	gradientGreen = PreferenceStore.getIntValue("34",getContext());
	    	gradientBlue = PreferenceStore.getIntValue("35",getContext());
	    	
	    	foundLineAlpha = PreferenceStore.getIntValue("10",getContext());
	    	foundLineRed = PreferenceStore.getIntValue("11",getContext());
	    	foundLineGreen = PreferenceStore.getIntValue("12",getContext());
	    	foundLineBlue = PreferenceStore.getIntValue("13",getContext());
	    	
	    	selectionAlpha = PreferenceStore.getIntValue("4",getContext());
	    	selectionRed = PreferenceStore.getIntValue("5",getContext());
	    	selectionGreen = PreferenceStore.getIntValue("6",getContext());
	    	selectionBlue = PreferenceStore.getIntValue("7",getContext());
	    	
	    	colorMode =  PreferenceStore.getCharValue("1",getContext());
	    	
	    	invalidate();
	    }  
	}
}
