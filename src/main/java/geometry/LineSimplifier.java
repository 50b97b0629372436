/*
 * Simplifies a polyline stored as a flat x,y float array by the Ramer–Douglas–Peucker method. It
 * keeps only points lying farther than a tolerance from the chord between the current end points.
 * simplify builds a Segment for that chord and finds the farthest interior point. It then either
 * splits there and recurses on both halves, joining them with concatArrays, or returns just the
 * two end points.
 */
package geometry;

import android.annotation.TargetApi;

import java.util.Arrays;

public class LineSimplifier {

    public float[] concatArrays(float[]... arrs) {
        int len = 0;
        for (float[] arr : arrs) {
            len += arr.length;
        }
        float[] concat = new float[len];
        int idx = 0;
        for (float[] arr : arrs) {
            for (float f : arr) {
                concat[idx] = f;
                idx++;
            }
        }

        return concat;
    }

    // Recursively drops points closer than the tolerance to the line through the end points
    @TargetApi(9)
    public float[] simplify(float[] points, float tolerance) {
        // The input must be an even-length array of at least two points. For example, [0,0, 2,3,
        // 4,0] with tolerance 1 splits at index 2, where the distance is 3, and returns all three
        // points.
        Segment firstLastSegment = new Segment(points[0], points[1], points[points.length-2], points[points.length-1]);

        float maxDistance = 0;
        int index = 0;

        for (int i = 2; i < points.length - 2; i+=2) {
            float distance = firstLastSegment.distanceTo(points[i], points[i+1]);
            if (distance > maxDistance) {
                maxDistance = distance;
                index = i;
            }
        }
        if (maxDistance > tolerance) {
            float[] left = simplify(Arrays.copyOfRange(points, 0, index + 2), tolerance);
            // Both halves contain the split point, so the first x,y pair of the right result is
            // dropped when the two are joined.
            float[] right = simplify(Arrays.copyOfRange(points, index, points.length), tolerance);
            float[] simplified = concatArrays(left, Arrays.copyOfRange(right, 2, right.length));
            return simplified;
        }
        else {
            return firstLastSegment.getPoints();
        }

    }

    public class Segment {
        public float dx;
        public float dy;
        public float crossPos;
        public float crossNeg;
        public float length;
        public float[] points;

        public Segment(float x1, float y1, float x2, float y2) {
            dx = x1 - x2;
            dy = y1 - y2;
            crossPos = x1 * y2;
            crossNeg = x2 * y1;
            length = (float)Math.sqrt(dx*dx + dy*dy);
            points = new float[] { x1, y1, x2, y2 };
        }

        // Perpendicular distance from (x3, y3) to the line through both end points
        public float distanceTo(float x3, float y3) {
            // For the chord (0,0)-(4,0) and the point (2,3), cross is 12 and length is 4, so the
            // distance is 3.
            float cross = dy*x3 - dx*y3;
            return Math.abs(cross + crossPos - crossNeg) / length;
        }

        public float[] getPoints() {
            return points;
        }
    }
}
