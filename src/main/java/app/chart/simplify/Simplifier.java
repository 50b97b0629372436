/*
 * Reduces a list of chart entries to fewer points with a Douglas-Peucker style pass that measures
 * angles, not distances. simplify or simplifyWithTolerance allocates keptPoints, and
 * douglasPeucker marks both ends. simplifyRange then recursively marks the entry whose direction
 * from the range start differs most from the chord, and splits there. Angles come from
 * scaledAngle, so setScale changes which points survive. The kept entries are copied in order into
 * a new list.
 */
package app.chart.simplify;

import com.jn.chart.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class Simplifier {

    public Algorithm algorithm = Algorithm.DOUGLAS_PEUCKER;
    public double tolerance = 0;
    public float scaleY = 1;
    public float scaleX = 1;
    public boolean[] keptPoints;

    public Simplifier() {
        // Overrides the field default, so a plain instance returns data unchanged until an
        // algorithm is set.
        this.algorithm = Algorithm.NONE;
    }

    public Simplifier(Algorithm algorithm, double tolerance) {
        configure(algorithm, tolerance);
    }

    public void configure(Algorithm algorithm, double tolerance) {
        this.algorithm = algorithm;
        this.tolerance = tolerance;
    }

    public void setAlgorithm(Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public List<Entry> simplify(List<Entry> data) {
        return simplifyWithTolerance(data, this.tolerance);
    }

    public List<Entry> simplifyWithTolerance(List<Entry> data, double tolerance) {
        // A tolerance of zero or less skips all work, returns the same list and leaves keptPoints
        // as it was.
        if (tolerance <= 0) {
            return data;
        }

        // Fresh flags sized to the input on each call; douglasPeucker and simplifyRange index into
        // this array.
        keptPoints = new boolean[data.size()];
        switch (algorithm) {
            default:
            case NONE:
                return data;

            case DOUGLAS_PEUCKER:
                return douglasPeucker(data, tolerance);
        }
    }

    /**
     * Simplifies a list of entries using the Douglas-Peucker algorithm.
     *
     * @param data      Path to simplify
     * @param tolerance Tolerance as an angle in degrees
     * @return simplified data
     */
    public final List<Entry> douglasPeucker(List<Entry> data, double tolerance) {
        // With fewer than three entries there is no interior point to drop. A direct call needs
        // keptPoints to already hold data.size() flags.
        if (tolerance <= 0 || data.size() < 3) {
            return data;
        }

        keptPoints[0] = true;
        keptPoints[data.size() - 1] = true;

        simplifyRange(data, tolerance, 0, data.size() - 1);

        // Build final result
        List<Entry> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (keptPoints[i]) {
                Entry e = data.get(i);
                // Each kept entry becomes a new Entry with the same value and x index, in the
                // original order.
                result.add(new Entry(e.getVal(), e.getXIndex()));
            }
        }

        return result;
    }

    /**
     * Recursively simplifies a range of points.
     */
    public final void simplifyRange(List<Entry> data, double tolerance, int start, int end) {
        if (end <= start + 1) {
            return;
        }

        Entry startPoint = data.get(start);
        Entry endPoint = data.get(end);

        double maxDistance = 0;
        int maxIndex = 0;

        // Find the point with maximum angle difference
        for (int i = start + 1; i < end; i++) {
            Entry point = data.get(i);
            // Compares the chord's direction with the direction from the range start to this
            // point. With unit scale, start (0,0), end (2,0) and point (1,1) give 0° against 45°,
            // a difference of 45, so the point is kept when the tolerance is 10.
            double angleDiff = angleDifference(startPoint, endPoint, startPoint, point);

            if (angleDiff > maxDistance) {
                maxDistance = angleDiff;
                maxIndex = i;
            }
        }

        // If max angle difference is greater than tolerance, split and recurse
        if (maxDistance > tolerance) {
            keptPoints[maxIndex] = true;
            // Both halves share maxIndex as an end point, so it stays marked while each side is
            // refined on its own.
            simplifyRange(data, tolerance, start, maxIndex);
            simplifyRange(data, tolerance, maxIndex, end);
        }
    }

    /**
     * Calculates perpendicular distance from point to the line through two points.
     */
    public double perpendicularDistance(Entry lineStart, Entry lineEnd, Entry point) {
        float dx = (float) lineEnd.getXIndex() - lineStart.getXIndex();
        float pvx = (float) point.getXIndex() - lineStart.getXIndex();

        double length = Math.sqrt(dx * dx + (lineEnd.getVal() - lineStart.getVal()) * (lineEnd.getVal() - lineStart.getVal()));
        // Size of the cross product of the chord vector and the start-to-point vector, divided by
        // the chord length, with the x index as x and the value as y.
        return Math.abs(pvx * (lineEnd.getVal() - lineStart.getVal()) - (point.getVal() - lineStart.getVal()) * dx) / length;

    }

    /**
     * Calculates the absolute difference between the scaled angles of two segments.
     */
    public double angleDifference(Entry firstStart, Entry firstEnd,
                                       Entry secondStart, Entry secondEnd) {
        return Math.abs(scaledAngle(firstStart, firstEnd) - scaledAngle(secondStart, secondEnd));
    }

    /**
     * Calculates the angle between two points with both axes scaled.
     */
    public double scaledAngle(Entry start, Entry end) {
        float diffY = end.getVal() * this.scaleY - start.getVal() * this.scaleY;
        float diffX = end.getXIndex() * this.scaleX - start.getXIndex() * this.scaleX;
        // Result is in degrees from -180 to 180. Scaling changes the slope: with scaleY 2, a rise
        // of 1 over 1 becomes atan2(2,1), about 63.4°.
        return Math.atan2(diffY, diffX) * 180 / Math.PI;
    }

    /**
     * Calculates the angle between two points.
     */
    public double angle(Entry start, Entry end) {
        float diffY = end.getVal() - start.getVal();
        float diffX = end.getXIndex() - start.getXIndex();
        return Math.atan2(diffY, diffX) * 180 / Math.PI;
    }

    public enum Algorithm {
        NONE,
        DOUGLAS_PEUCKER
    }
}
