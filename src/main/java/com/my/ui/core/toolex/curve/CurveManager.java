/*
 * Reads a JSON file with a "curve" array of {x, y} objects from internal files. It returns the
 * points as an open cubic B-spline, as raw [x, y] pairs, or resampled at a fixed spacing. For
 * resampling, the points are read as chained cubic Bezier segments. inst() hands out one shared,
 * lazily created instance, whose scratch vectors drawDebug reuses.
 */
package com.my.ui.core.toolex.curve;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.BSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Vector;

public class CurveManager {
    private static CurveManager manager;
    /**
     * Scratch vectors for drawDebug, shared by every call on this instance.
     */
    Vector2 out2 = new Vector2();
    Vector2 out1 = new Vector2();



    public BSpline<Vector2> getCurve(String url)
    {
        BSpline<Vector2> curve = new BSpline<Vector2>();
        JsonReader reader = new JsonReader();
        JsonValue array = reader.parse(Gdx.files.internal(url)).get("curve");
        Vector2 []list = new Vector2[array.size];
        for (int i = 0; i < array.size; i++) {
            JsonValue value = array.get(i);
            list[i] = new Vector2();
            list[i].x = value.getFloat("x");
            list[i].y = value.getFloat("y");
        }
        // Degree 3 and not continuous, so the span count is points minus 3, and fewer than four
        // points gives no span.
        curve.set(list, 3, false);
        return curve;
    }

    public Array<float[]> getCurvePoints(String url)
    {

        JsonReader reader = new JsonReader();
        JsonValue array = reader.parse(Gdx.files.internal(url)).get("curve");
        Array<float[]> curve = new Array<>();

        for (int i = 0; i < array.size; i++) {
            JsonValue value = array.get(i);
            curve.add(new float[]{value.getFloat("x"), value.getFloat("y")});
        }
        return curve;
    }

    public Array<float[]> getSubdivideCurve(String url, float distance)
    {
        JsonReader reader = new JsonReader();
        JsonValue array = reader.parse(Gdx.files.internal(url)).get("curve");
        Vector<double[]> vector = new Vector<>();
        for (int i = 0; i < array.size; i++) {
            JsonValue value = array.get(i);
            // Floats are widened to double because subdivideCurve takes double pairs.
            vector.add(new double[]{value.getFloat("x"), value.getFloat("y")});

        }
        return subdivideCurve(distance, vector);
    }

    /**
     * 按固定间距细分折线
     * @param distance
     * @param points
     * @return com.badlogic.gdx.utils.Array<float[]>
     */
    public Array<float[]> subdivideLine(float distance, Vector<double[]> points)
    {
        Vector2 temp = new Vector2();
        Vector2 start = new Vector2();
        Vector2 end = new Vector2();
        Vector2 tempDir = new Vector2();
        Vector2 dir = new Vector2();
        Array<float[]> values = new Array<>();
        // Each pair emits its start, then points every distance along the segment, stopping before
        // its end. Start (0,0), end (10,0) and distance 4 give (0,0), (4,0), (8,0). The last input
        // point is never emitted, and distance must be above zero for the inner loop to end.
        for (int i = 1; i < points.size(); i++) {
            start.set((float) points.get(i-1)[0], (float)points.get(i-1)[1]);
            end.set((float) points.get(i)[0], (float)points.get(i)[1]);

            temp.set(start);
            // sub mutates temp, which is why start is copied into temp first.
            float len = temp.sub(end).len();
            tempDir.set(end);
            tempDir.sub(start).nor();
            values.add(new float[]{start.x, start.y});
            for (float j = distance; j < len; j = j + distance)
            {
                dir.set(tempDir);
                dir.scl(j);
                values.add(new float[]{dir.x +start.x, dir.y+start.y});
            }
        }
        return values;
    }


    public Array<float[]> subdivideCurve(float distance, Vector<double[]> vector)
    {
        Array<float[]> values = new Array<>();

        double []x = new double[4];
        double []y = new double[4];

        BezierCubic by = new BezierCubic(BezierCubic.BEZIER_CUBIC, y);
        BezierCubic bx = new BezierCubic(BezierCubic.BEZIER_CUBIC, x);
        double step = 0.000042f;

        double nextY = 0.0;
        double nextX = 0.0;
        // accumulated arc length since the last emitted point, carried across segments
        double length = 0.0;
        // Points are taken four at a time with a stride of 3, so each segment's end is the next
        // one's start. Seven points give segments 0–3 and 3–6, and with eight the last point is
        // left over and ignored.
        for (int i = 0; i < vector.size() && vector.size() - i >= 4; i = i + 3) {
            double [] v1 = vector.elementAt(i);

            // Each entry is [x, y, heading in degrees, flag], where flag 1 marks a resampled point
            // and flag 0 marks the first and last entries.
            if (i == 0) values.add(new float[]{(float)v1[0], (float)v1[1], 0, 0});

            double [] v2 = vector.elementAt(i + 1);
            double [] v3 = vector.elementAt(i + 2);
            double [] v4 = vector.elementAt(i + 3);

            x[0] = v1[0];
            x[1] = v2[0];
            x[2] = v3[0];
            x[3] = v4[0];
            y[0] = v1[1];
            y[1] = v2[1];
            y[2] = v3[1];
            y[3] = v4[1];

            by.reset(BezierCubic.BEZIER_CUBIC, y);
            // The arrays are refilled above before reset, so each segment's evaluators see that
            // segment's four coordinates.
            bx.reset(BezierCubic.BEZIER_CUBIC, x);
            double t = 0.0;
            while (t < 1.0) {

                double ox = bx.eval(t);
                double oy = by.eval(t);
                t += step;
                nextX = bx.eval(t);
                nextY = by.eval(t);

                double dx = ox - nextX;
                double dy = oy - nextY;
                // Arc length is approximated by summing the chords of tiny fixed t steps, and
                // length carries over into the next segment.
                length += Math.sqrt(dx * dx + dy * dy);

                if (length >= distance) {
                    // Emits the midpoint of the chord that crossed the spacing, with heading
                    // atan2(dy, dx) in degrees, so a chord from (0,0) to (0,1) gives 90. Resetting
                    // length to zero drops the overshoot, so gaps are at least distance.
                    values.add(new float[]{(float) ((ox+nextX)/2), (float) ((oy+nextY)/2), (float) (Math.atan2(nextY-oy, nextX - ox) * 180.0/(float) Math.PI), 1});
                    length = 0.0;
                }
            }
        }

        // With fewer than four points no segment runs, and the result is just [0, 0, 0, 0].
        values.add(new float[]{(float)nextX, (float) nextY, 0, 0});
        return values;
    }

    public void drawDebug(ShapeRenderer shapeRenderer, BSpline<Vector2> bezier)
    {
        // Draws lines from t to t + 0.01 into a renderer the caller has already begun in a
        // line-capable shape type.
        for (float t = 0.0f; t < 1.0f; t += 0.01f) {
            bezier.valueAt(out1, t);
            bezier.valueAt(out2, t+0.01f);
            shapeRenderer.line(out1,out2);
         }
    }

    public static CurveManager inst()
    {
        // Created on the first call, and every later call returns the same instance.
        if(manager == null) manager = new CurveManager();
        return manager;
    }

}
