package com.ixledor.gta.app.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Root view of the progressbar_widget layout. Draws its progress (ProgressBar's getProgress of
 * getMax) in layers: background, the bar up to the progress with masks at its ends and a
 * decoration over it, overlay, then the value text. Each row is a left cap, a stretched middle and
 * a right cap (a null piece is left out), the caps scaled to the view's height.
 */
public class ProgressBarControl extends ProgressBar {
    public enum ValueMode {
        VALUE, VALUE_IN_PERCENT, NONE
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable[] background = new Drawable[3];
    private Drawable[] bar = new Drawable[3];
    private Drawable[] masks = new Drawable[2];
    private Drawable[] overlay = new Drawable[3];
    private Drawable decoration;
    private float decorationScale;
    private ValueMode valueMode = ValueMode.NONE;
    private boolean showProgressAtZero;
    private boolean animated;
    /**
     * The progress drawn; it follows the set progress through an animation when animated.
     */
    private float shown;

    public ProgressBarControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A nine-patch drawn over the bar, scale times as tall as the view.
     */
    public void setBarDecoration(Drawable ninePatch, float scale) {
        decoration = ninePatch;
        decorationScale = scale;
        invalidate();
    }

    public void setBackgroundDrawables(Drawable left, Drawable middle, Drawable right) {
        background = new Drawable[] { left, middle, right };
        invalidate();
    }

    public void setBarDrawables(Drawable left, Drawable middle, Drawable right) {
        bar = new Drawable[] { left, middle, right };
        invalidate();
    }

    public void setBarMaskDrawables(Drawable left, Drawable right) {
        masks = new Drawable[] { left, right };
        invalidate();
    }

    public void setBarOverlayDrawables(Drawable left, Drawable middle, Drawable right) {
        overlay = new Drawable[] { left, middle, right };
        invalidate();
    }

    public void setValueType(ValueMode mode) {
        valueMode = mode;
        invalidate();
    }

    public void setTextAlign(Paint.Align align) {
        textPaint.setTextAlign(align);
        invalidate();
    }

    public void setFont(Typeface typeface, float size) {
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Whether an empty bar still shows its left end.
     */
    public void setShowProgressAtZero(boolean show) {
        showProgressAtZero = show;
        invalidate();
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (!animated) {
            shown = getProgress();
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(shown, getProgress());
        animator.addUpdateListener(animation -> {
            shown = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float fraction = getMax() > 0 ? shown / getMax() : 0f;
        int barEnd = Math.round(width * fraction);
        if (barEnd == 0 && showProgressAtZero) barEnd = capWidth(bar[0] != null ? bar[0] : bar[1], height);

        drawRow(canvas, background, width, height);
        if (barEnd > 0) {
            drawRow(canvas, bar, barEnd, height);
            draw(canvas, masks[0], 0, 0, capWidth(masks[0], height), height);
            draw(canvas, masks[1], barEnd - capWidth(masks[1], height), 0, barEnd, height);
            int extra = Math.round(height * (decorationScale - 1f) / 2f);
            draw(canvas, decoration, 0, -extra, barEnd, height + extra);
        }
        drawRow(canvas, overlay, width, height);

        if (valueMode != ValueMode.NONE) {
            String text = valueMode == ValueMode.VALUE ? String.valueOf(Math.round(shown))
                    : Math.round(fraction * 100f) + "%";
            float x = textPaint.getTextAlign() == Paint.Align.LEFT ? 0f
                    : textPaint.getTextAlign() == Paint.Align.RIGHT ? width : width / 2f;
            float y = (height - textPaint.ascent() - textPaint.descent()) / 2f;
            canvas.drawText(text, x, y, textPaint);
        }
    }

    /**
     * A row from 0 to end: the caps at both ends, the middle stretched between them.
     */
    private static void drawRow(Canvas canvas, Drawable[] row, int end, int height) {
        int left = capWidth(row[0], height);
        int right = end - capWidth(row[2], height);
        draw(canvas, row[0], 0, 0, left, height);
        draw(canvas, row[1], left, 0, right, height);
        draw(canvas, row[2], right, 0, end, height);
    }

    /**
     * The width of a cap drawn at that height, keeping the drawable's aspect ratio (0 for none).
     */
    private static int capWidth(Drawable drawable, int height) {
        if (drawable == null || drawable.getIntrinsicHeight() <= 0) return 0;
        return Math.round((float) drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight());
    }

    private static void draw(Canvas canvas, Drawable drawable, int left, int top, int right, int bottom) {
        if (drawable == null || right <= left) return;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
