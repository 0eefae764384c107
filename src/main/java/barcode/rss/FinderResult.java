/*
 * Holds a finder pattern's value, its element counts and two points marking its start and end on
 * the scanned row. Equality and hash use only the value, so results from different rows or
 * positions are equal when their values match.
 */
package barcode.rss;

import com.google.zxing.ResultPoint;

public final class FinderResult {

    private final int value;
    private final int[] counts;
    private final ResultPoint[] points;

    public FinderResult(int value, int[] counts, int start, int end, int rowNumber) {
        this.value = value;
        // The caller's array is kept, not copied, so later writes to it show through getCounts.
        this.counts = counts;
        float y = rowNumber;
        this.points = new ResultPoint[]{new ResultPoint(start, y), new ResultPoint(end, y)};
    }

    public final boolean equals(Object o) {
        if (!(o instanceof FinderResult)) {
            return false;
        }
        FinderResult fr = (FinderResult) o;
        return this.value == fr.value;
    }

    public final int hashCode() {
        return this.value;
    }

    public final int getValue() {
        return value;
    }

    public final int[] getCounts() {
        return counts;
    }

    public final ResultPoint[] getPoints() {
        return points;
    }
}
