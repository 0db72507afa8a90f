/*
 * Stand-in for ArcProgressStackView (devlight.io.library): a small working replacement. It draws one
 * ring per model, from the outside in: the whole sweep in the model's background colour, and the
 * model's progress (0-100) of it in the model's colour, starting at startAngle.
 */
package devlight.io.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class ArcProgressStackView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private ArrayList<Model> models = new ArrayList<>();
    private float startAngle = 270;
    private float sweepAngle = 360;
    private float drawWidthFraction = 0.7f;

    /**
     * One ring: its progress in percent and its colours (the title is not drawn by the stand-in).
     */
    public static class Model {
        private final float progress;
        private final int bgColor;
        private final int color;

        public Model(String title, float progress, int bgColor, int color) {
            this.progress = progress;
            this.bgColor = bgColor;
            this.color = color;
        }
    }

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setModels(ArrayList<Model> models) {
        this.models = models;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    /**
     * Shadows are not drawn by the stand-in.
     */
    public void setIsShadowed(boolean isShadowed) {
    }

    public void setDrawWidthFraction(float drawWidthFraction) {
        this.drawWidthFraction = drawWidthFraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (models.isEmpty()) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float stroke = radius * drawWidthFraction / models.size();
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float inset = stroke * i + stroke / 2;
            ring.set(getWidth() / 2f - radius + inset, getHeight() / 2f - radius + inset,
                    getWidth() / 2f + radius - inset, getHeight() / 2f + radius - inset);
            paint.setColor(model.bgColor);
            canvas.drawArc(ring, startAngle, sweepAngle, false, paint);
            paint.setColor(model.color);
            canvas.drawArc(ring, startAngle, sweepAngle * Math.max(0, Math.min(100, model.progress)) / 100, false, paint);
        }
    }
}
