package com.fentazo.wsd.kangaibang.utils.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fentazo.wsd.kangaibang.flag.Flag;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart builder (not a View itself): give it the values with initData, then add the view from
 * getBarChartView to a layout. With isSingleView one bar is drawn per label; otherwise a second
 * series, when given, is drawn beside the first.
 */
public class BarChartView {

    private final boolean isSingleView;
    private final BarView barView;
    private double[] data = new double[0];
    private double[] data2;
    private List<String> xLabels = new ArrayList<>();
    private String title = "";
    private int yMax;

    public BarChartView(Context context, boolean isSingleView) {
        this.isSingleView = isSingleView;
        barView = new BarView(context, null);
        barView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * @param data    the bars' values; data[i] belongs to xLabels.get(i + 1) (label 0 is the
     *                blank origin)
     * @param data2   second series, drawn only when not single; may be null
     * @param xLabels labels under the bars
     * @param title   text drawn at the top left (unit or title), may be empty
     * @param yMax    the largest value; the bars are scaled to it
     */
    public void initData(double[] data, double[] data2, List<String> xLabels, String title, int yMax) {
        this.data = data == null ? new double[0] : data;
        this.data2 = data2;
        this.xLabels = xLabels == null ? new ArrayList<String>() : xLabels;
        this.title = title == null ? "" : title;
        this.yMax = yMax;
        barView.invalidate();
    }

    public View getBarChartView() {
        return barView;
    }

    private class BarView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        BarView(Context context, AttributeSet attrs) {
            super(context, attrs);
            density = context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(resolveSize((int) (300 * density), widthMeasureSpec),
                    resolveSize((int) (200 * density), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int n = data.length;
            if (n == 0) {
                return;
            }
            boolean two = !isSingleView && data2 != null;
            double max = yMax;
            for (int i = 0; i < n; i++) {
                max = Math.max(max, data[i]);
                if (two && i < data2.length) {
                    max = Math.max(max, data2[i]);
                }
            }
            if (max <= 0) {
                max = 1;
            }
            float textSize = 11 * density;
            float left = getPaddingLeft() + 8 * density;
            float right = getWidth() - getPaddingRight() - 8 * density;
            float top = getPaddingTop() + textSize * 2;
            float bottom = getHeight() - getPaddingBottom() - textSize * 2;
            if (bottom <= top || right <= left) {
                return;
            }
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(title, left, getPaddingTop() + textSize, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);

            float slot = (right - left) / n;
            float barWidth = slot * (two ? 0.35f : 0.6f);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                float center = left + slot * (i + 0.5f);
                float x = two ? center - barWidth : center - barWidth / 2;
                drawBar(canvas, x, barWidth, data[i], max, top, bottom, Flag.color[0]);
                if (two && i < data2.length) {
                    drawBar(canvas, center, barWidth, data2[i], max, top, bottom, Flag.color[1]);
                }
                paint.setColor(Color.DKGRAY);
                String label = i + 1 < xLabels.size() ? xLabels.get(i + 1) : "";
                canvas.drawText(label == null ? "" : label, center, bottom + textSize * 1.4f, paint);
            }
        }

        private void drawBar(Canvas canvas, float x, float w, double value, double max,
                             float top, float bottom, int color) {
            float h = (float) (Math.max(value, 0) / max * (bottom - top));
            paint.setColor(color);
            canvas.drawRect(x, bottom - h, x + w, bottom, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.valueOf((long) value), x + w / 2, bottom - h - 4 * density, paint);
        }
    }
}
