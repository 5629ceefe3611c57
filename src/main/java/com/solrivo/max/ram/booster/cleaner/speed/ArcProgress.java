/*
 * Draws a ring gauge for a whole-number percentage. setProgress stores the value and asks for a
 * redraw. onDraw then paints a grey track, a coloured arc whose length follows the value, and the
 * value with a "%" sign in the centre. Every size is worked out from the view's current width and
 * height, so the gauge scales with its layout.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a percentage, 0 to 100, as an arc over a grey track with the number in its middle.
 */
public class ArcProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The stored value is drawn on the next pass. invalidate() schedules that pass, so a new value
     * shows without any other call.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the width, for example 10 px on a 120 px view. The oval is
        // inset by that amount so the thick stroke stays inside the view.
        float stroke = getWidth() / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(getResources().getColor(R.color.arcBackground));
        // Starting at 135° and sweeping 270° leaves a 90° gap centred at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        // The sweep is proportional to the value; for example, a value of 50 sweeps 135°.
        canvas.drawArc(oval, 135, 270 * progress / 100f, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Application.RobotoBold);
        paint.setColor(getResources().getColor(R.color.text));
        // A baseline at (height + textSize) / 2 places the glyphs roughly in the vertical middle.
        canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() + paint.getTextSize()) / 2f, paint);
    }
}
