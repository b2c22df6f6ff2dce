/*
 * Draws a detail panel for one selected network from the inherited networks list: name and MAC,
 * frequency, channel and width, capability tokens and a horizontal signal-level bar. sIndex picks
 * the network, and -1 means none, in which case this class adds only the background and the top
 * border. setNetworks swaps the list and redraws, while setSelectedSignal only stores the index,
 * so a new selection shows on the next draw. Layout positions are fractions of the view size and
 * are recomputed in every onDraw.
 */
package com.zennora.analyzerinder.byfay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

public class SignalStrengthView extends BaseSignalView {
    public SignalStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // padding2 is recomputed from the width in every onDraw; edgeMargin stays fixed at 10.
        padding2 = 15;
        edgeMargin = 10;
        sIndex = -1;
        suffix = "";
        setFocusable(true);
    }

    /**
     * Maps a level in dBm onto a 0 to 80 scale by adding 100, with 0 meaning no reading: level -65
     * gives fillLevel 35, and anything above -20 is capped at 80. scale converts scale units to
     * pixels, so an 80 px wide bar uses 1 px per unit.
     */
    private void drawQualityBar(Canvas canvas, int centerX, int centerY, int barWidth, int barHeight, int level) {
        int barLeft = centerX - Math.round(barWidth / 2);
        int barTop = centerY - Math.round(barHeight / 2);
        float scale = (float) (barWidth / 80.0);
        int lastpaint = 0;
        float y = 0.0F;
        int curColor = colors[0];
        int fillLevel = 0;

        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Math.round(textSize * 0.75));
        textPaint.setTextAlign(Paint.Align.CENTER);

        axisPaint.setStrokeWidth(1.0F);
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(0xFF777777);
        axisPaint.setStyle(Paint.Style.FILL);

        // The grey backing is drawn only for a real reading of -85 dBm or more, since -85 + 100 =
        // 15.
        if (level + 100 >= 15 && level != 0) {
            canvas.drawRect(barLeft, barTop, barLeft + barWidth, barTop + barHeight, axisPaint);
        }

        axisPaint.setStrokeWidth(1.0F);

        if (level == 0)
            fillLevel = 0;
        else
            fillLevel = level + 100;
        if (fillLevel > 80)
            fillLevel = 80;

        // Draws the inherited thresholds as a colored strip 10 px above the bar, each segment
        // running from the previous threshold to its own. curColor ends as the color of the last
        // segment whose start lies below fillLevel, and that color then fills the bar.
        for (int j = 0; j < thresholds.length; j++) {
            axisPaint.setColor(colors[j]);
            canvas.drawRect(barLeft + Math.round(lastpaint * scale), barTop - 10, barLeft + Math.round(thresholds[j] * scale), barTop, axisPaint);
            curColor = fillLevel > lastpaint ? colors[j] : curColor;
            lastpaint = thresholds[j];
        }

        axisPaint.setColor(curColor);
        axisPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(barLeft, barTop, barLeft + Math.round(fillLevel * (barWidth / 80.0)), barTop + barHeight, axisPaint);

        axisPaint.setStrokeWidth(1.0F);
        axisPaint.setColor(Color.WHITE);
        axisPaint.setStyle(Paint.Style.STROKE);
        // Draws ticks every 10 units from 0 to 80, nine in all, with the two end ticks thicker.
        for (int i = 0; i <= 80; i += 10) {
            if (i == 0 || i == 80) {
                axisPaint.setStrokeWidth(2.0F);
            } else {
                axisPaint.setStrokeWidth(1.0F);
            }
            y = barLeft + Math.round(i * scale);
            canvas.drawLine(y, barTop - 15, y, barTop, axisPaint);
        }


        axisPaint.setStrokeWidth(2.0F);
        axisPaint.setColor(Color.WHITE);
        axisPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(barLeft, barTop, barLeft + barWidth, barTop + barHeight, axisPaint);


        // Black text reads on the grey backing; light grey is used when no backing was drawn.
        if (level + 100 >= 15 && level != 0) {
            textPaint.setColor(Color.BLACK);
        } else {
            textPaint.setColor(Color.LTGRAY);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Math.round(textSize * 0.9));
        String s = "";
        if (level != 0) {
            s = getResources().getString(R.string.quality) + ": " + level + " dBm";
        } else {
            s = getResources().getString(R.string.quality) + ": " + getResources().getString(R.string.notavaible);
        }

        // When the labelled text is wider than 80% of the bar, the label prefix is dropped and
        // only the value or the not-available text is shown.
        if (textPaint.measureText(s) > (int) (barWidth * 0.8F)) {
            if (level != 0) {
                s = level + " dBm";
            } else {
                s = getResources().getString(R.string.notavaible);
            }
        }

        // The baseline sits 20% of the bar height below the bar's centre.
        y = (int) (barHeight * 0.2F) + centerY;
        canvas.drawText(s, centerX, y, textPaint);
    }

    @Override
    public void setNetworks(ArrayList<WifiNetwork> networks)
    {
        this.networks = networks;
        invalidate();
    }

    public int getSelectedSignal() {
        return sIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At width 500, padding2 is 10 and localLength is 500 - 20 - 10 = 470.
        padding2 = Math.round(getWidth() * 0.02F);
        textPaint.setTextSize(Math.round(this.textSize * 0.9));
        int textHeight = (int) (textPaint.getTextSize() * 1.2F);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(1.0F);
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        fillPaint.setColor(0xFFAAAAAA);
        fillPaint.setStrokeWidth(2.0F);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawColor(0x00FFFFFF);

        canvas.drawRGB(20, 20, 20); //color bg

        // edgeMargin trims 10 px from the right.
        int localLength = getWidth() - padding2 * 2 - edgeMargin;
        int localLength2 = getHeight() - padding2 * 2;

        // details of the selected network
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);// text color

        // Whenever sIndex is 0 or more, it must be a valid index into networks.
        if (sIndex >= 0) {
            WifiNetwork wifiNetwork = networks.get(sIndex);
            int odskok = padding2;
            int odol = padding2 + textHeight;

            boolean isTooLong = false;
            // If name plus MAC does not fit in localLength, the name takes the first line alone
            // and the MAC is printed under the frequency line instead.
            if ( textPaint.measureText(wifiNetwork.getSsid() + " (" + wifiNetwork.getMac() + ")") > localLength)
            {
                canvas.drawText(wifiNetwork.getSsid(), odskok, odol, textPaint);
                isTooLong = true; // the MAC address goes on its own line below
                odol += textHeight;
            }
            else
            {
                canvas.drawText(wifiNetwork.getSsid() + " (" + wifiNetwork.getMac() + ")", odskok, odol, textPaint);
                odol += textHeight;

            }
            //-----------------------
            odol += (int) (textHeight * 0.5F); // blank half line
            //-----------------------

            int ofset2 = Math.round(localLength * 0.35F);
            // The second column starts 35% into localLength: 10 + 165 = 175 at width 500.
            odskok = padding2 + ofset2;

            //***********************************************
            suffix = "";
            // Width codes 0 to 4 map to labels; any other code leaves the suffix empty.
            if ( wifiNetwork.getWidth() == 0)
                suffix = " (w: 20Mhz)";
            else if (wifiNetwork.getWidth() == 1)
                suffix = " (w: 40Mhz)";
            else if (wifiNetwork.getWidth() == 2)
                suffix = " (w: 80Mhz)";
            else if (wifiNetwork.getWidth() == 3 || wifiNetwork.getWidth() == 4) // 160 MHz or 80+80 MHz
                suffix = " (w: 160Mhz)";

            String word = getResources().getString(R.string.freqshort) + ": " + wifiNetwork.getFrequency() + " (ch: " + wifiNetwork.getChannel() + ")"+suffix;

            canvas.drawText(word, odskok, odol-4, textPaint);

            odol+= textHeight;
            if (isTooLong){
                word = getResources().getString(R.string.mac) + ": " + wifiNetwork.getMac();
                canvas.drawText(word, odskok, odol-4, textPaint);
                odol+= textHeight;
            }


            String str = wifiNetwork.getCapabilities();
            String[] arr = str.split("]");

            ofset2 = Math.round(localLength * 0.45F);
            canvas.drawText("", odskok, odol-4, textPaint);

            int z = 0;
            int odskok2;
            // Capabilities are split on ']' and each token is cut at its first '-', so
            // [WPA2-PSK-CCMP][ESS] yields WPA2 and ESS; empty pieces are skipped. Each token
            // advances the x position by 1.15 times its width.
            for (int i=0; i<arr.length; i++) {
                // each entry looks like [WPA2-PSK-CCMP; only the part before the first '-' is shown
                str = arr[i];
                str = str.replace("[", "");
                String[] arr2 = str.split("-");
                str = arr2[0];
                if (str.length()>0) {
                    float textWidth2 = textPaint.measureText(str);
                    // Once a token would pass 90% of localLength, drawing wraps back to the second
                    // column on a new line; the third wrap stops the loop, so at most three lines
                    // of tokens are drawn.
                    if (( odskok + Math.round(textWidth2*1.15f)) > Math.round(localLength * 0.90F)) {
                        odskok2 = Math.round(localLength * 0.35F);
                        odskok = odskok2 + padding2;
                        odol += textHeight;
                        z++;
                        if (z > 2)
                            break;

                        canvas.drawText(str, odskok, odol, textPaint);
                        odskok +=  Math.round(textWidth2*1.15f);

                    } else {
                        canvas.drawText(str, odskok, odol, textPaint);
                        odskok +=  Math.round(textWidth2*1.15f);
                    }
                }
            }


            // The bar is 80% of the height left after 2.5 text lines, and its top sits at padding2
            // plus 2.5 text lines; horizontally it is 30% of localLength, centred at 15%, so at
            // localLength 470 it is 141 px wide and centred at x 81.
            int qualityBarHeight = Math.round((localLength2 - Math.round(textHeight*2.5f))*0.8f);

            int qualityBarCenterY = padding2 + Math.round(textHeight*2.5f);

            qualityBarCenterY+= (int)(qualityBarHeight*0.5f); // vertical centre of the bar
            int qualityBarCenterX = padding2 + Math.round(localLength * 0.15F);
            int qualityBarWidth = Math.round(localLength * 0.3F);

            drawQualityBar(canvas, qualityBarCenterX, qualityBarCenterY, qualityBarWidth, qualityBarHeight, wifiNetwork.getLevel());

        }

        axisPaint.setColor(0xFFAAAAAA);
        axisPaint.setStrokeWidth(2.0F);
        axisPaint.setStyle(Paint.Style.STROKE);
        // A 2 px grey line is drawn along the top edge on every draw, with or without a selection.
        canvas.drawLine(0.0F, 0.0F, getWidth(), 0.0F, axisPaint);
    }

    public void setSelectedSignal(int index) {
        sIndex = index;
    }





    private int padding2;
    private int edgeMargin;
    private int sIndex;
    private String suffix;

}
