/*
 * setData copies the list and asks for a redraw. onDraw sums the non-negative values, then draws
 * one arc per piece in list order, clockwise from 12 o'clock. It then draws one legend row per
 * piece to the right of the pie. Negative values count as zero, so they get no slice but still get
 * a legend row. A zero total draws nothing, legend included.
 */
package com.fentazo.wsd.kangaibang.utils.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: one slice per PieceDataHolder, sized by its value's share of the sum of all values,
 * with a legend (colour and marker text) beside the pie.
 */
public class PieChartView extends View {

    /**
     * One slice: its value, its colour (ARGB) and the text shown for it in the legend.
     */
    public static class PieceDataHolder {
        private final int value;
        private final int color;
        private final String marker;

        public PieceDataHolder(int value, int color, String marker) {
            this.value = value;
            this.color = color;
            this.marker = marker;
        }
    }

    private List<PieceDataHolder> pieces = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(List<PieceDataHolder> data) {
        // Because a copy is kept, later changes to the caller's list have no effect until setData
        // is called again.
        pieces = data == null ? new ArrayList<PieceDataHolder>() : new ArrayList<>(data);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (300 * density), widthMeasureSpec),
                resolveSize((int) (160 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = 0;
        for (PieceDataHolder p : pieces) {
            total += Math.max(p.value, 0);
        }
        if (total == 0) {
            return;
        }
        float pad = 8 * density;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The pie takes at most half the content width, leaving the rest for the legend, and fits
        // the height. At density 1, a 300×160 content area gives min(160, 150) - 16 = 134.
        float diameter = Math.min(height, width / 2) - 2 * pad;
        if (diameter <= 0) {
            return;
        }
        float left = getPaddingLeft() + pad;
        float top = getPaddingTop() + (height - diameter) / 2;
        oval.set(left, top, left + diameter, top + diameter);
        paint.setStyle(Paint.Style.FILL);
        // -90 degrees is 12 o'clock, and Canvas angles grow clockwise.
        float start = -90;
        for (PieceDataHolder p : pieces) {
            // Each sweep is the piece's share of 360 degrees: values 1, 1 and 2 give 90, 90 and
            // 180.
            float sweep = 360f * Math.max(p.value, 0) / total;
            paint.setColor(p.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }

        // Legend: one row per slice, to the right of the pie.
        float textSize = 12 * density;
        float rowHeight = textSize * 1.6f;
        float legendX = oval.right + 2 * pad;
        // The legend block is centred vertically; when the rows are taller than the view, it
        // starts pad below the top padding instead.
        float legendY = getPaddingTop() + Math.max(pad, (height - rowHeight * pieces.size()) / 2);
        paint.setTextSize(textSize);
        for (PieceDataHolder p : pieces) {
            paint.setColor(p.color);
            canvas.drawRect(legendX, legendY + (rowHeight - textSize) / 2,
                    legendX + textSize, legendY + (rowHeight + textSize) / 2, paint);
            paint.setColor(Color.DKGRAY);
            // The baseline sits a third of the text size below the row's middle, which roughly
            // centres the text beside the colour square.
            canvas.drawText(p.marker == null ? "" : p.marker, legendX + textSize * 1.5f,
                    legendY + rowHeight / 2 + textSize / 3, paint);
            legendY += rowHeight;
        }
    }
}
