/*
 * Button that draws a colored frame over its text when selected and a thin bottom strip otherwise;
 * setColor sets up the shared paint, and setSelected stores the state and triggers the redraw.
 */
package com.zennora.analyzerinder.byfay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

public class SelectableButton extends Button {
    public Paint borderPaint = new Paint();


    public SelectableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sizes scale with the canvas height: at height 100, bottomBorder is 15, sideBorder 6 and
        // inset 8.
        bottomBorder = (int) (canvas.getHeight() * 0.15f);
        sideBorder = (int) (canvas.getHeight() * 0.06f);
        inset = (int) (canvas.getHeight() * 0.08f);
        // The selected state draws left, right and top bars sideBorder thick plus a thicker bottom
        // bar; at height 100 the bottom bar spans y 84 to 99 and the side bars y 8 to 92.
        if (selected) {
            canvas.drawRect(inset, inset, inset+sideBorder, canvas.getHeight()-inset, borderPaint);
            canvas.drawRect(canvas.getWidth()-(inset + sideBorder), inset, canvas.getWidth()-inset, canvas.getHeight()-inset, borderPaint);
            canvas.drawRect(inset, inset, canvas.getWidth()-inset, inset+sideBorder, borderPaint);
            canvas.drawRect(inset, canvas.getHeight()-(bottomBorder+1), canvas.getWidth()-inset, canvas.getHeight()-1, borderPaint);
        } else {
            // The unselected state shows only a strip sideBorder+1 high along the bottom, from y
            // 93 to 99 at height 100.
            canvas.drawRect(inset, canvas.getHeight() - (sideBorder + 1), canvas.getWidth()-inset, canvas.getHeight()-1, borderPaint);
        }
    }

    public void setColor(int color) {
        borderPaint.setColor(color);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    private int bottomBorder = 0;
    private int sideBorder = 0;
    private int inset = 0;
    private boolean selected = false;
}
