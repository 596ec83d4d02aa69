/*
 * aa_drawChartWithChartModel stores the model and schedules a redraw, and onDraw then fills the
 * background and hands series[0] to drawPie when the type is pie. drawPie turns the data into
 * parallel name and value lists, fits the radius to the padding, legend band and labels, then
 * builds and fills one path per slice. For each slice it may then call drawLabel, and afterwards
 * draws one legend row. The paints, rectangles and mPath are reused across draws, and drawLabel
 * resets the same mPath, so each slice must be filled before its label is drawn.
 */
package com.solreno.testpaper.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the chart of an AAChartModel on a Canvas. The pie type is drawn (the type the app uses):
 * the first series' {name, value} pairs become slices, clockwise from 12 o'clock, each sized by
 * its share of the total and coloured from colorsTheme in turn. innerSize cuts a hole (a donut),
 * dataLabelsEnabled writes each slice's name outside it on a connector line in the slice colour,
 * legendEnabled lists the names under the pie. No tooltips are drawn. Other chart types draw only
 * the background.
 */
public class AAChartView extends View {

    /**
     * Label text is in sp so it follows the user's font scale; the connector lengths and gap are
     * in dp.
     */
    private static final float LABEL_TEXT_SP = 12f;
    private static final float CONNECTOR_DP = 12f;
    private static final float CONNECTOR_TAIL_DP = 10f;
    private static final float GAP_DP = 4f;
    private static final int LABEL_COLOR = 0xFF333333;

    /**
     * Preallocated so onDraw creates no paint or path objects on each frame.
     */
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mOuter = new RectF();
    private final RectF mInner = new RectF();

    private AAChartModel mChartModel;

    public AAChartView(Context context) {
        super(context);
        init();
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AAChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mSlicePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1f));
        mTextPaint.setColor(LABEL_COLOR);
        // applyDimension converts 12 sp to pixels using the display's scaled density.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SP,
                getResources().getDisplayMetrics()));
    }

    /** Shows the chart that chartModel describes, replacing any chart shown before. */
    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        mChartModel = chartModel;
        // The model is read only at draw time, so any later field change on the same model appears
        // at the next redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before a model is set nothing is drawn, not even the background.
        if (mChartModel == null) {
            return;
        }
        if (mChartModel.backgroundColor != null) {
            canvas.drawColor(Color.parseColor(mChartModel.backgroundColor));
        }
        if ("pie".equals(mChartModel.chartType) && mChartModel.series != null
                && mChartModel.series.length > 0 && mChartModel.series[0] != null) {
            drawPie(canvas, mChartModel.series[0]);
        }
    }

    private void drawPie(Canvas canvas, AASeriesElement series) {
        List<String> names = new ArrayList<>();
        List<Double> values = new ArrayList<>();
        double total = 0;
        if (series.data != null) {
            // An Object[] gives {name, value}; anything else is a bare value with a null name. For
            // example, {"A", 3} gives name "A" and 3.0, a lone 5 gives null and 5.0, and {"B"}
            // gives "B" and 0.
            for (Object item : series.data) {
                String name = null;
                Object value = item;
                if (item instanceof Object[]) {
                    Object[] pair = (Object[]) item;
                    name = pair.length > 0 && pair[0] != null ? String.valueOf(pair[0]) : null;
                    value = pair.length > 1 ? pair[1] : null;
                }
                double v = toDouble(value);
                names.add(name);
                values.add(v);
                total += v;
            }
        }
        // With no data or all values at zero there is nothing to share out, and this also prevents
        // division by zero.
        if (total <= 0) {
            return;
        }

        boolean labels = Boolean.TRUE.equals(mChartModel.dataLabelsEnabled);
        boolean legend = Boolean.TRUE.equals(mChartModel.legendEnabled);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The legend band reserves one text height plus a gap above and below, taken off the pie's
        // area.
        float legendHeight = legend ? textHeight + dp(GAP_DP) * 2 : 0;

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float cx = left + width / 2f;
        float cy = top + height / 2f;

        // 半径：优先用 size，且要给外侧的标签留出位置
        float radius = Math.min(width, height) / 2f;
        // The smallest entry caps the diameter in dp. For example, {200, 150} at density 2 limits
        // the radius to 150 px.
        if (series.size != null && series.size.length > 0) {
            int sizeDp = series.size[0];
            for (int s : series.size) {
                sizeDp = Math.min(sizeDp, s);
            }
            radius = Math.min(radius, dp(sizeDp) / 2f);
        }
        // Leaves room beside the pie for the connector, tail, gap and widest name, and above and
        // below for the connector and half a text line. For example, at width 400 px, density 2
        // and a widest name of 60 px, the radius is at most 200 − 24 − 20 − 8 − 60 = 88.
        if (labels) {
            float maxText = 0;
            for (String name : names) {
                if (name != null) {
                    maxText = Math.max(maxText, mTextPaint.measureText(name));
                }
            }
            float outside = dp(CONNECTOR_DP);
            radius = Math.min(radius, width / 2f - outside - dp(CONNECTOR_TAIL_DP) - dp(GAP_DP) - maxText);
            radius = Math.min(radius, height / 2f - outside - textHeight / 2f);
        }
        // A view too small to fit the labels draws no slices.
        if (radius <= 0) {
            return;
        }
        // The hole is resolved against the diameter and clamped to [0, radius]. For example, "50%"
        // with radius 100 gives 200 × 50 / 100 / 2 = 50.
        float innerRadius = parseInnerSize(series.innerSize, radius * 2f) / 2f;
        innerRadius = Math.max(0f, Math.min(innerRadius, radius));

        mOuter.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mInner.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
        String[] colors = mChartModel.colorsTheme;

        // Canvas angles run clockwise from 3 o'clock, so −90° is 12 o'clock.
        float start = -90f;
        for (int i = 0; i < values.size(); i++) {
            // For example, values 1 and 3 give sweeps of 90° and 270°.
            float sweep = (float) (values.get(i) / total * 360.0);
            // Zero slices are skipped, but the colour index stays i so colours match the legend.
            if (sweep <= 0f) {
                continue;
            }
            int color = colors != null && colors.length > 0
                    ? Color.parseColor(colors[i % colors.length]) : Color.GRAY;
            mSlicePaint.setColor(color);
            mPath.reset();
            // A slice holding the whole total is drawn as circles, because arcTo takes the sweep
            // modulo 360. The counter-clockwise inner circle cancels the winding and leaves the
            // hole.
            if (sweep >= 360f) {
                mPath.addCircle(cx, cy, radius, Path.Direction.CW);
                if (innerRadius > 0) {
                    mPath.addCircle(cx, cy, innerRadius, Path.Direction.CCW);
                }
            } else if (innerRadius > 0) {
                // forceMoveTo starts a fresh contour at the outer arc. The inner arc then runs
                // backwards from the end angle, and close joins the two into a ring segment.
                mPath.arcTo(mOuter, start, sweep, true);
                mPath.arcTo(mInner, start + sweep, -sweep);
                mPath.close();
            } else {
                // Without a hole, the wedge starts at the centre so close draws both radii.
                mPath.moveTo(cx, cy);
                mPath.arcTo(mOuter, start, sweep);
                mPath.close();
            }
            canvas.drawPath(mPath, mSlicePaint);
            if (labels && names.get(i) != null) {
                drawLabel(canvas, names.get(i), color, cx, cy, radius, start + sweep / 2f);
            }
            // Each slice begins where the previous one ended, including after skipped zero slices,
            // which add nothing.
            start += sweep;
        }

        if (legend) {
            // Centred vertically in the band reserved below the pie area.
            drawLegend(canvas, names, colors, cx, top + height + legendHeight / 2f);
        }
    }

    /** Connector from the slice's edge outwards, then sideways, with the name at its end. */
    private void drawLabel(Canvas canvas, String name, int color, float cx, float cy, float radius, float angle) {
        // angle is the slice's middle, so the connector leaves from the centre of its arc.
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float x1 = cx + radius * cos;
        float y1 = cy + radius * sin;
        float x2 = cx + (radius + dp(CONNECTOR_DP)) * cos;
        float y2 = cy + (radius + dp(CONNECTOR_DP)) * sin;
        // Slices on the right half, including straight up or down, put the tail and text to the
        // right.
        boolean right = cos >= 0;
        float x3 = right ? x2 + dp(CONNECTOR_TAIL_DP) : x2 - dp(CONNECTOR_TAIL_DP);
        mLinePaint.setColor(color);
        mPath.reset();
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
        mPath.lineTo(x3, y2);
        canvas.drawPath(mPath, mLinePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent + descent centres the text on the
        // horizontal connector.
        float baseline = y2 - (fm.ascent + fm.descent) / 2f;
        mTextPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(name, right ? x3 + dp(GAP_DP) : x3 - dp(GAP_DP), baseline, mTextPaint);
    }

    /** One centred row: a dot in the slice colour before each name. */
    private void drawLegend(Canvas canvas, List<String> names, String[] colors, float cx, float cy) {
        // Each item is a dot, a gap, the name and three gaps. The row width includes the last
        // item's trailing gaps before it is centred on cx.
        float dot = mTextPaint.getTextSize() / 2f;
        float gap = dp(GAP_DP);
        float total = 0;
        for (String name : names) {
            total += dot * 2 + gap + mTextPaint.measureText(name == null ? "" : name) + gap * 3;
        }
        float x = cx - total / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        // drawLabel may have left the alignment at RIGHT.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i) == null ? "" : names.get(i);
            // Same index-based colour as the slice, so zero-valued names still appear, keeping
            // their colours in step with the pie.
            mSlicePaint.setColor(colors != null && colors.length > 0
                    ? Color.parseColor(colors[i % colors.length]) : Color.GRAY);
            canvas.drawCircle(x + dot, cy, dot, mSlicePaint);
            x += dot * 2 + gap;
            canvas.drawText(name, x, baseline, mTextPaint);
            x += mTextPaint.measureText(name) + gap * 3;
        }
    }

    /** "58%" is that share of the diameter; a plain number is dp. */
    private float parseInnerSize(String innerSize, float diameter) {
        // A null or blank string means no hole.
        if (innerSize == null || innerSize.trim().isEmpty()) {
            return 0f;
        }
        String s = innerSize.trim();
        try {
            if (s.endsWith("%")) {
                // For example, "58%" with diameter 300 gives 174.
                return diameter * Float.parseFloat(s.substring(0, s.length() - 1).trim()) / 100f;
            }
            // For example, "40" at density 2 gives 80 px; unparsable text gives 0, and negatives
            // are clamped by the caller.
            return dp(Float.parseFloat(s));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private static double toDouble(Object value) {
        if (value instanceof Number) {
            // Negative numbers count as 0, so they neither add to the total nor draw a slice.
            return Math.max(0, ((Number) value).doubleValue());
        }
        if (value != null) {
            try {
                // Numeric strings are trimmed and parsed, so " 2.5 " gives 2.5 and "-3" gives 0.
                return Math.max(0, Double.parseDouble(String.valueOf(value).trim()));
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
        return 0;
    }

    private float dp(float value) {
        // For example, at density 3, 12 dp becomes 36 px.
        return value * getResources().getDisplayMetrics().density;
    }
}
