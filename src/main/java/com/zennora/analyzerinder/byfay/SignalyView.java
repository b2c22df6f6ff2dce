/*
 * Draws received signal strength per channel. For 2.4 GHz, onDraw lays out one graph with a dBm
 * grid, numbered channel lines and, for each network, a half ellipse or a bonded-channel hump
 * whose height is its level. For freqMode 5 it hands off to drawGraph, which places channels by
 * frequency and, in portrait, splits them over two stacked graphs. Both need BaseSignalView.onDraw
 * to run first, and both reuse the shared tmp, barHeight and arc fields as scratch values.
 */
package com.zennora.analyzerinder.byfay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class SignalyView extends BaseSignalView {
  private RectF arcRect = new RectF();
  Path arcPath = new Path(); // graph path
  
  public SignalyView(Context context, AttributeSet attrs) {
    super(context, attrs);
        
    setFocusable(true); // make sure we get key events
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Must come first: it clears the view to black and sets the paints, padding and text size used
    // below.
    super.onDraw(canvas);

    // draw navigation arrows
    drawArrows(canvas, false, true);

    // Draw the axis
    axisPaint.setColor(Color.GRAY);  
    // freqMode 5 selects the 5 GHz layout; any other value, such as the default 24, draws 2.4 GHz.
    if (freqMode == 5) {
      if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
        // 5 GHz channels split into two graphs
        int space = Math.round((float)viewHeight / 2);
        // upper graph
        drawGraph(canvas, 0, 0, viewWidth, space, 0, 26);
        // bottom graph
        drawGraph(canvas, 0, space, viewWidth, space, 30, -1);
      }
      else {
        // 5 GHz all channels
        drawGraph(canvas, 0, 0, viewWidth, viewHeight, 0, 60);
      }
    }
    else {
      // Axis label dimensions
      int labelWidth = (int)textPaint.measureText("-90");
      int labelHeight = (int)textPaint.getTextSize();
      int sideSpacing = (int)Math.round(textSize * 0.2);
      int bottomSpacing = (int)Math.round(labelHeight * 0.2);
    
      // Graph dimensions
      int virtVertical = viewHeight - padding - (labelHeight + bottomSpacing);
      int virtHorizontal = viewWidth - (padding 
          + sideSpacing + labelWidth);
      // This local margin, 12% of the plot width, hides the field set in BaseSignalView.onDraw.
      int sideMargin = (int)Math.round(virtHorizontal * 0.12);
      int graphWidth = virtHorizontal - Math.round((sideMargin + sideSpacing) * 2);
    
      int ofsX = padding + sideSpacing + labelWidth;
      int ofsY = Math.round(padding + virtVertical);
    
      // Signal strength grid
      axisPaint.setColor(0xFF999999);
      for (int i = 10; i < 80; i += 10) {
        tmpY = ofsY - Math.round(i *((float)virtVertical / 80));
            
        canvas.drawLine(padding, tmpY, padding + sideSpacing 
            + labelWidth + virtHorizontal, tmpY, axisPaint);
            
        canvas.drawText(
            "-" + Integer.toString(Math.round(100 - i)), 
            padding + labelWidth / 2, tmpY - labelHeight / 2, textPaint);
      }

      // Grid slots: all 2.4 GHz frequencies, or 14 / 12 when channel 14 / 12 is not allowed
      int channelCount = WifiNetwork.FREQUENCIES_2G.length;
      if (!bandSettings.isChannelAllowed(24, 14)) {
        channelCount = 14;
        if (!bandSettings.isChannelAllowed(24, 12)) {
          channelCount = 12;
        }
      }

      float dx = (float)graphWidth / (channelCount - 2);
    
      // Channels grid
      if (channelCount > 0) {
        for (int i = 0; i < channelCount - 1; i++) {
          tmpX = ofsX + sideMargin + Math.round(i * dx);
          canvas.drawLine(
              tmpX, 
              ofsY, 
              tmpX, 
              ofsY - virtVertical, 
              axisPaint);
            
          canvas.drawText(
              Integer.toString(i + 1), 
              tmpX, 
              ofsY + labelHeight - (int)(bottomSpacing * 0.25), textPaint);
        }
      }
      
      // Rectangles signifying Wifi channels
      axisPaint.setStrokeWidth(3f);
      if (networks.size() > 0) {
        for (int i = 0; i < networks.size(); i++) {
          // Only 2.4 GHz networks with a nonzero level on an allowed channel are drawn.
          if ((networks.get(i).getLevel() != 0) && (networks.get(i).getBand() == 24)) {
            if (bandSettings.isChannelAllowed(24, networks.get(i).getChannel())) {
              // Height in scale units: -60 dBm gives 40, half the plot; any level above -20 dBm is
              // clamped to 80, the top.
              barHeight = networks.get(i).getLevel() + 100;
              if (barHeight > 80) barHeight = 80;
              
              axisPaint.setColor(networks.get(i).getColor());
              fillPaint.setAlpha(190);
              // setColor also sets alpha from the color, so the setAlpha(128) after it is what
              // makes the fill half transparent.
              fillPaint.setColor(networks.get(i).getColor());
              fillPaint.setAlpha(128);
              textPaint.setColor(networks.get(i).getColor());
              tmpY = ofsY - Math.round(barHeight *((float)virtVertical / 80));
              tmpHeight = Math.round(barHeight *((float)virtVertical / 80));
          
              // A nonzero width marks a bonded network: the shape spans from the lower to the
              // higher of its primary and secondary channels.
              if (networks.get(i).getWidth() > 0) {
                int secondCh = networks.get(i).getChannel();
                int thirdCh = 0;
                if (secondCh < networks.get(i).getSecondaryChannel()) {
                  thirdCh = networks.get(i).getSecondaryChannel();
                } else {
                  thirdCh = secondCh;
                  secondCh = networks.get(i).getSecondaryChannel();
                }
                
                // The outline is a quarter arc rising from two channels left of the lower channel,
                // a flat top to the higher channel, then a quarter arc falling two channels past
                // it. Each arc rect is centred on ofsY and is 2 * tmpHeight tall, so only its
                // upper half lies above the baseline.
                arcPath = new Path();
                tmpX = ofsX + sideMargin + Math.round((secondCh - 1) * dx);
                arcRect = new RectF(tmpX - (int)(dx * 2), tmpY, tmpX + (int)(dx * 2), tmpHeight + ofsY);
                arcPath.arcTo(arcRect, -180, 90, true);
                tmpX = ofsX + sideMargin + Math.round((thirdCh - 1) * dx);
                arcPath.lineTo(tmpX, ofsY - tmpHeight);
                arcRect = new RectF(tmpX - (int)(dx * 2), tmpY, tmpX + (int)(dx * 2), tmpHeight + ofsY);
                arcPath.arcTo(arcRect, -90, 90, true);
                tmpX = ofsX + sideMargin + Math.round((secondCh - 1) * dx);
                arcPath.lineTo(tmpX - (int)(dx * 2), ofsY);
                arcPath.setFillType(Path.FillType.EVEN_ODD);
                    
                canvas.drawPath(arcPath, fillPaint);
                canvas.drawPath(arcPath, axisPaint);
              
                // The midpoint uses integer division: channels 3 and 7 give 5, so the SSID sits
                // over channel 5.
                tmpX = ofsX + sideMargin + Math.round((((thirdCh + secondCh) / 2) - 1) * dx);

                canvas.drawText(
                    networks.get(i).getSsid(), tmpX, 
                    tmpY - 4, textPaint);
              }
              else {
                // Single-channel network: a half ellipse centred on its channel and four channel
                // gaps wide; with dx 50 on channel 6, it spans 100 px either side of ofsX +
                // sideMargin + 250.
                tmpX = ofsX + sideMargin + Math.round((networks.get(i).getChannel() - 1) * dx);
                arcRect = new RectF(tmpX - (int)(dx * 2), tmpY, tmpX + (int)(dx * 2), tmpHeight + ofsY);
                
                // A 180-degree sweep from -180 covers the upper half, and useCenter closes it
                // along the baseline.
                canvas.drawArc(arcRect, -180, 180, true, fillPaint);
                canvas.drawArc(arcRect, -180, 180, true, axisPaint);
                canvas.drawText(
                  networks.get(i).getSsid(), tmpX, 
                  tmpY - 4, textPaint);              
              }
            }
          }
        }
      }
    
      // Bounding box
      axisPaint.setStrokeWidth(3f);
      axisPaint.setColor(Color.WHITE);
      canvas.drawRect(ofsX, ofsY - virtVertical, ofsX + virtHorizontal, ofsY, axisPaint);
    }
  }
  
  
  /**
   * Draws a 5 GHz graph for the channels starting at firstChannelIndex.
   * maxChannels is the number of channels to show; a non-positive value shows all remaining ones.
   */
  private void drawGraph(Canvas canvas, int startX, int startY, int viewWidth, int viewHeight, int firstChannelIndex, int maxChannels){
    // Scans the channel table once: startIdx is set when i reaches firstChannelIndex, and cnt
    // counts indices from there.
    int startIdx  = -1;
    int endIdx = -1;
    int cnt = 0;
    if (WifiNetwork.CHANNEL_NUMBERS.length > 0) {
      for (int i = 0; i < WifiNetwork.CHANNEL_NUMBERS.length; i++) {
        if (firstChannelIndex == i)
          startIdx = i;

        if (startIdx >= 0)
          cnt++;

        // Stops once maxChannels indices have been counted from startIdx, so (0, 26) gives
        // indices 0..25. Otherwise endIdx ends at the last index.
        if ((cnt >= maxChannels) && (maxChannels > 0)) {
          endIdx = i;
          break;
        } else {
          endIdx = i;
        }
      }
    }
  
    // An empty table, or a firstChannelIndex past its end, leaves an index at -1, and then nothing
    // is drawn.
    if (startIdx == -1 || endIdx == -1 )
        return;
    
    // FREQUENCIES_5G is read with the same indices as CHANNEL_NUMBERS; the two frequencies bound
    // this graph's x axis.
    int startFreq = WifiNetwork.FREQUENCIES_5G[startIdx];
    int endFreq = WifiNetwork.FREQUENCIES_5G[endIdx];
    int freqRange = endFreq - startFreq;
    // Draw the axis
    axisPaint.setStrokeWidth(1);
    axisPaint.setColor(0xFFAAAAAA);
        
    // Axis label dimensions
    textPaint.setColor(Color.WHITE);        
    int labelWidth = (int)textPaint.measureText("-90");
    int labelHeight = (int)textPaint.getTextSize();
    int sideSpacing = (int)Math.round(textSize * 0.2);
    int bottomSpacing = (int)Math.round(labelHeight * 0.2);
      
    // Graph dimensions
    int virtVertical = viewHeight - padding - (labelHeight + bottomSpacing);
    int virtHorizontal = viewWidth - (padding + sideSpacing + labelWidth);
    int sideOffset = (int)Math.round(virtHorizontal * 0.03);
    int graphWidth = virtHorizontal - Math.round((sideOffset + sideSpacing) * 2);
      
    int ofsX = startX + padding + sideSpacing + labelWidth;
    int ofsY = Math.round(startY + padding + virtVertical);
      
    // Signal strength grid
    axisPaint.setColor(0xFF777777);
    for (int i = 10; i < 80; i += 10) {
      tmpY = ofsY - Math.round(i *((float)virtVertical / 80));
        
      canvas.drawLine(padding, tmpY, padding + sideSpacing + labelWidth + virtHorizontal, tmpY, axisPaint);
        
      canvas.drawText("-" + Integer.toString(Math.round(100 - i)), padding + labelWidth / 2, tmpY - labelHeight / 2, textPaint);
    }
      
    // Pixels per frequency step
    float dx = (float)graphWidth / (freqRange / WifiNetwork.FREQUENCY_STEP_MHZ);
    // dx1 scales the same range by HALF_WIDTH_MHZ steps and only sets the half-width of the network
    // arcs.
    float dx1 = (float)graphWidth / (freqRange / WifiNetwork.HALF_WIDTH_MHZ);
    int labelTextWidth = 0;
    tmpX = 0;
    // Channels grid
    if (WifiNetwork.CHANNEL_NUMBERS.length > 0) {
      // Steps through every frequency in range; only steps for which indexOf5gFrequency returns 0
      // or more get a grid line and possibly a label.
      for (int i = startFreq; i <= endFreq; i += WifiNetwork.FREQUENCY_STEP_MHZ) {
        int j = WifiNetwork.indexOf5gFrequency(i);
        
        int tmpXlast = tmpX;
        tmpX = ofsX + sideOffset + Math.round(((i - startFreq) / WifiNetwork.FREQUENCY_STEP_MHZ) * dx);
        // labelTextWidth adds up the pixels since the last drawn label. A label is drawn only once
        // that gap exceeds 1.3 times its own width, and then the gap resets, so crowded channel
        // numbers are thinned out.
        labelTextWidth += (tmpX - tmpXlast);
        
        if (j >= 0) {
          String label = Integer.toString(WifiNetwork.CHANNEL_NUMBERS[j]);
          if (labelTextWidth > Math.round(textPaint.measureText(label) * 1.3f)) {
            if (bandSettings.isChannelAllowed(5, WifiNetwork.CHANNEL_NUMBERS[j])) {
              textPaint.setColor(Color.WHITE);
            }
            else {
              textPaint.setColor(Color.GRAY);
            }
              
            canvas.drawText(label, tmpX, ofsY + labelHeight - (int)(bottomSpacing * 0.25), textPaint);
            labelTextWidth = 0;
          }
        }
        
        if (j >= 0) {
          if (bandSettings.isChannelAllowed(5, WifiNetwork.CHANNEL_NUMBERS[j]))
            axisPaint.setColor(0xFFAAAAAA);
          else
            axisPaint.setColor(0xFF777777);
          canvas.drawLine(tmpX, ofsY, tmpX, ofsY - virtVertical, axisPaint);
        }
      }
    }
    
    // Rectangles signifying Wifi channels
    axisPaint.setStrokeWidth(3f);
    if (networks.size() > 0) {
      for (int i = 0; i < networks.size(); i++) {
        // Only 5 GHz networks whose frequency lies within this graph's range are drawn, so in
        // portrait a network shows only in a half whose range holds its frequency.
        if ((networks.get(i).getLevel() != 0) && (networks.get(i).getBand() ==  5) && 
            (networks.get(i).getFrequency() >= startFreq) && (networks.get(i).getFrequency() <= endFreq)) {    
          barHeight = networks.get(i).getLevel() + 100;
          if (barHeight > 80) barHeight = 80;
          
          axisPaint.setColor(networks.get(i).getColor());
          fillPaint.setAlpha(190);
          fillPaint.setColor(networks.get(i).getColor());
          fillPaint.setAlpha(128);
          textPaint.setColor(networks.get(i).getColor());
          tmpY = ofsY - Math.round(barHeight *((float)virtVertical / 80));
          tmpHeight = Math.round(barHeight *((float)virtVertical / 80));
          
          // ecc scales the arc half-width: 2 when getWidth() is 2, otherwise 1.
          int ecc = -1;
          if (networks.get(i).getWidth() > 0) {
            // The two center-frequency indices are ordered so that firstCF is the lower; if either
            // is negative, the network is skipped.
            int firstCF = networks.get(i).indexOfCenterFrequency(0);
            int secondCF = 0;
            if (firstCF < networks.get(i).indexOfCenterFrequency(1)) {
              secondCF = networks.get(i).indexOfCenterFrequency(1);
            } else {
              secondCF = firstCF;
              firstCF = networks.get(i).indexOfCenterFrequency(1);
            }
              
            if (networks.get(i).getWidth() == 2) ecc = 2;
            else ecc = 1;
              
            if (firstCF < 0 || secondCF < 0) continue;
              
            arcPath = new Path();
            // The step count is integer-divided before scaling by dx, so positions snap to whole
            // FREQUENCY_STEP_MHZ steps.
            tmpX = ofsX + sideOffset + Math.round((WifiNetwork.FREQUENCIES_5G[firstCF] - startFreq) / WifiNetwork.FREQUENCY_STEP_MHZ * dx);
            int aX1 = tmpX;
            arcRect = new RectF(tmpX - (int)(dx1 * ecc), tmpY, tmpX + (int)(dx1 * ecc), tmpHeight + ofsY);
            arcPath.arcTo(arcRect, -180, 90, true);
            tmpX = ofsX + sideOffset + Math.round((WifiNetwork.FREQUENCIES_5G[secondCF] - startFreq) / WifiNetwork.FREQUENCY_STEP_MHZ * dx);
            arcPath.lineTo(tmpX, ofsY - tmpHeight);
            
            int aX2 = tmpX;
            arcRect = new RectF(tmpX - (int)(dx1 * ecc), tmpY, tmpX + (int)(dx1 * ecc), tmpHeight + ofsY);
            arcPath.arcTo(arcRect, -90, 90, true);
            tmpX = ofsX + sideOffset + Math.round((WifiNetwork.FREQUENCIES_5G[firstCF] - startFreq) / WifiNetwork.FREQUENCY_STEP_MHZ * dx);
            arcPath.lineTo(tmpX - (int)(dx1 * ecc), ofsY);
            arcPath.setFillType(Path.FillType.EVEN_ODD);
                
            canvas.drawPath(arcPath, fillPaint);
            canvas.drawPath(arcPath, axisPaint);

            canvas.drawText(networks.get(i).getSsid(), (aX1 + aX2) / 2, tmpY - 4, textPaint);
          }
          else {
            // Skipped when indexOfCenterFrequency(0) is negative.
            if (networks.get(i).indexOfCenterFrequency(0) < 0) continue;
            tmpX = ofsX + sideOffset + Math.round((WifiNetwork.FREQUENCIES_5G[networks.get(i).indexOfCenterFrequency(0)] - startFreq) / WifiNetwork.FREQUENCY_STEP_MHZ * dx);
            arcRect = new RectF(tmpX - (int)(dx1), tmpY, tmpX + (int)(dx1), tmpHeight + ofsY);
                
            canvas.drawArc(arcRect, -180, 180, true, fillPaint);
            canvas.drawArc(arcRect, -180, 180, true, axisPaint);
            canvas.drawText(networks.get(i).getSsid(), tmpX, tmpY - 4, textPaint);              
          }
        }
      }
    }
    
    // Bounding box
    axisPaint.setStrokeWidth(3f);
    axisPaint.setColor(Color.WHITE);
    canvas.drawRect(ofsX, ofsY - virtVertical, ofsX + virtHorizontal, ofsY, axisPaint);
  }
}
