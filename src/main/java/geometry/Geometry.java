package geometry;

public final class Geometry {
    // Largest distance from (f, f2) to the corners of the rectangle spanned by (f3, f4) and (f5, f6).
    public static float maxSideLength(float f, float f2, float f3, float f4, float f5, float f6) {
        float distance = distance(f, f2, f3, f4);
        return maxOfFour(distance, distance(f, f2, f5, f4), distance(f, f2, f5, f6), distance(f, f2, f3, f6));
    }

    public static float distance(float f, float f2, float f3, float f4) {
        // Math.hypot avoids intermediate overflow or underflow when squaring large or tiny
        // differences.
        return (float) Math.hypot((double) (f3 - f), (double) (f4 - f2));
    }

    public static float lerp(float f, float f2, float f3) {
        // Unclamped: f3 of 0 gives f, 1 gives f2, and 0.5 between 2 and 4 gives 3.
        return ((1.0f - f3) * f) + (f2 * f3);
    }

    private static float maxOfFour(float f, float f2, float f3, float f4) {
        if (f > f2 && f > f3 && f > f4) {
            return f;
        }
        // Ties fall through here, so equal maxima still return one of the tied values.
        if (!(f2 > f3) || !(f2 > f4)) {
            return f3 > f4 ? f3 : f4;
        }
        return f2;
    }
}
