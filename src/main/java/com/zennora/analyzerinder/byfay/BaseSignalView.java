/*
 * Shared base for the signal graph views: it holds the network list, paints, layout sizes and band
 * settings that subclasses draw with. onDraw restyles every paint and recomputes padding and
 * margins from the font size and scale. It then paints a black background and, when the list is
 * empty, a not-found message whose second line depends on paused; subclasses call it first and
 * draw over it. The activity passes data in through setNetworks, setBandSettings, setFreqMode and
 * setScreenOrientation, and onSizeChanged keeps viewWidth and viewHeight current.
 */
package com.zennora.analyzerinder.byfay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class BaseSignalView extends View {
  // Parent activity
  public MainActivity activity;
  
  public ArrayList<WifiNetwork> networks = new ArrayList<WifiNetwork>();
  public boolean attached = false;
  
  // Resources
  public Paint axisPaint = new Paint();
  public Paint signalPaint = new Paint();
  public Paint textPaint = new Paint();
  public Paint fillPaint = new Paint();
  public final int[] colors = { 0xFF888888, 0xFFF2E833, 0xFF25DC3A };
  public final int[] thresholds = { 15, 40, 80 };
  
  // Dimensions
  public int textSize = 10;
  public int padding = 35;
  public int sideMargin = 50;
  public int offset = 0;
  /**
   * Multiplier for the label font size: 1.3 when the band settings' text size is 1, otherwise 1.0.
   */
  public float scale = 1.0f;
  public Path arrowPath = new Path();

  // Reusable indices
  public int tmpX = 0;
  public int tmpY = 0;
  public int tmpHeight = 0;
  public float barHeight = 0;
  
  // Drawing modes
  public int freqMode = 24;
  public int screenOrientation = 1;
  
  // Bands to use (settings selection)
  public ScanSettings bandSettings;
  
  public int viewWidth = 0;
  public int viewHeight = 0;
  public boolean paused = false;
  public boolean showArrows = true;
  
  public BaseSignalView(Context context, AttributeSet attrs) {
    super(context, attrs);
        
    setFocusable(true); // make sure we get key events
    
    bandSettings = new ScanSettings();
    
    // Screen dimensions
    viewWidth = getWidth();
    viewHeight = getHeight();
    textSize = getResources().getDimensionPixelSize(R.dimen.myFontSize);
  }
  
  // draw small navigation arrows on sides of screen
  public void drawArrows(Canvas canvas, boolean leftArrow, boolean rightArrow) {
    // draw small arrows
    if (showArrows) {
      // Arrow size is 6% of the larger view side; for a 1000x600 view size is 60, so each chevron
      // is 60 px wide and 240 px tall, centred at y 300.
      int size = (int)(viewWidth * 0.06);      
      if (size < (int)(viewHeight * 0.06)) size = (int)(viewHeight * 0.06);
      int arrowStrokeWidth = (int)(viewWidth * 0.02);
      signalPaint.setStrokeWidth(arrowStrokeWidth);
      int y = viewHeight / 2;

      if (leftArrow) {
        arrowPath.reset();
        // The chevron points left with its tip at x = size; the second chevron below sits 0.5 *
        // size further in.
        arrowPath.moveTo(size + size, y - size * 2);        
        arrowPath.lineTo(size, y);
        arrowPath.lineTo(size + size, y + size * 2);
        canvas.drawPath(arrowPath, signalPaint);
        
        int sizeOffset = (int)(size * 1.5f);
        // another arrow offset by sizeOffset
        arrowPath.reset();
        arrowPath.moveTo(sizeOffset + size, y - size * 2);        
        arrowPath.lineTo(sizeOffset, y);
        arrowPath.lineTo(sizeOffset + size, y + size * 2);
        canvas.drawPath(arrowPath, signalPaint);
      }
      
      if (rightArrow) {
        // The right chevrons mirror the left ones, with tips at viewWidth - size - 1 and viewWidth
        // - 1.5 * size.
        int w = viewWidth - (size + 1);
        arrowPath.reset();
        arrowPath.moveTo(w - size, y - size * 2);        
        arrowPath.lineTo(w, y);
        arrowPath.lineTo(w - size, y + size * 2);
        canvas.drawPath(arrowPath, signalPaint);
        
        w = viewWidth - (int)(size * 1.5f);
        // another arrow, offset further inwards
        arrowPath.reset();
        arrowPath.moveTo(w - size, y - size * 2);        
        arrowPath.lineTo(w, y);
        arrowPath.lineTo(w - size, y + size * 2);
        canvas.drawPath(arrowPath, signalPaint);
      }
    }
  }

  /**
   * Arrows stay visible only when the activity reports a first run; if reading firstRun throws,
   * showArrows keeps its prior value.
   */
  public void attachActivity(MainActivity parent) {
    activity = parent;
    attached = true;
    
    try {
      showArrows = activity.firstRun;
    } catch (Exception ex) {
    }
  }
    
  public void setBandSettings(ScanSettings scanSettings) {
    bandSettings = scanSettings;
    
    if (bandSettings.getTextSize() == 1) {
      scale = 1.3f;
    } else {
      scale = 1.0f;
    }
  }
  
  public void setNetworks(ArrayList<WifiNetwork> items) {
    networks = items;
    // invalidate schedules onDraw so the new list is shown.
    invalidate();
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    // font size for labels
    int fontSize = (int)(getResources().getDimensionPixelSize(R.dimen.myFontSize) * scale);
    padding = (int)Math.round(fontSize * 0.3);
    // 12% of the current width; the 2.4 GHz graph in SignalyView uses its own local margin
    // instead.
    sideMargin = Math.round(getWidth() * 0.12f);

    // graphics styles
    axisPaint.setColor(Color.GRAY);  
    axisPaint.setStrokeWidth(1);
    axisPaint.setAntiAlias(true);
    axisPaint.setStyle(Paint.Style.STROKE);
    axisPaint.setTextSize(Math.round(fontSize * 0.75));
    signalPaint.setColor(0x44888888);
    signalPaint.setStrokeWidth(3);
    signalPaint.setAntiAlias(true);
    signalPaint.setStyle(Paint.Style.STROKE);
    signalPaint.setStrokeCap(Paint.Cap.ROUND);
    textPaint.setColor(Color.WHITE);
    textPaint.setAntiAlias(true);
    textPaint.setTextSize(Math.round(fontSize * 0.9));
    textPaint.setTextAlign(Paint.Align.CENTER);
    fillPaint.setColor(0xFFAAAAAA);
    fillPaint.setStrokeWidth(2);
    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setTextSize(Math.round(fontSize * 0.75));
    
    canvas.drawColor(0x00FFFFFF);
    // background
    canvas.drawRGB(0, 0, 0);

    // draw msg "not found" if list is empty
    if (networks.size() == 0) {
      textPaint.setTextSize(Math.round(fontSize * 1.6));
      canvas.drawText(getResources().getString(R.string.signal_notfound), viewWidth / 2, (int)(viewHeight / 2 - textPaint.getTextSize() / 2), textPaint);
      textPaint.setTextSize(Math.round(fontSize * 1.1));
      if (paused) {
        canvas.drawText(getResources().getString(R.string.signal_notfound3), viewWidth / 2, (int)(viewHeight / 2 + textPaint.getTextSize() / 2), textPaint);
      }
      else {
        canvas.drawText(getResources().getString(R.string.signal_notfound2), viewWidth / 2, (int)(viewHeight / 2 + textPaint.getTextSize() / 2), textPaint);
      }
    }

    // Restores the label size so subclass text drawn after super.onDraw does not inherit the
    // enlarged message size.
    textPaint.setTextSize(Math.round(fontSize * 0.9));
  }
    
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    
    // Screen dimensions
    viewWidth = w;
    viewHeight = h;
  }
  
  public void setFreqMode(int mode) {
    freqMode = mode;
  }
  
  public void setScreenOrientation(int orientation) {
    screenOrientation = orientation;
  }
}
