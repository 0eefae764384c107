/*
 * Abstract base for RSS barcode readers built on the ZXing one-dimensional reader. It holds
 * scratch arrays that subclasses reach through the getters, plus helpers that adjust, check and
 * match element counts. The arrays are allocated once per reader, so every decode on an instance
 * reuses and overwrites them.
 */
package barcode.rss;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class RssReader extends OneDReader {

    private final int[] patternCounts = new int[4];
    private final int[] elementCounts = new int[8];
    private final float[] errors = new float[4];
    private final float[] scores = new float[4];
    /**
     * Four entries each, half the length of elementCounts.
     */
    private final int[] oddCounts = new int[elementCounts.length / 2];
    private final int[] evenCounts = new int[elementCounts.length / 2];

    protected final int[] getElementCounts() {
        return elementCounts;
    }

    protected final int[] getPatternCounts() {
        return patternCounts;
    }

    protected final int[] getEvenCounts() {
        return evenCounts;
    }

    protected final float[] getScores() {
        return scores;
    }

    protected final int[] getOddCounts() {
        return oddCounts;
    }

    protected final float[] getErrors() {
        return errors;
    }

    /**
     * Lowers the count with the smallest score. Ties go to the lowest index, because only a
     * strictly smaller score replaces the current pick. scores must be at least as long as counts.
     */
    protected static void decrementMin(int[] counts, float[] scores) {
        int min = 0;
        float minScore = scores[0];
        for (int i = 1; i < counts.length; i++) {
            if (scores[i] < minScore) {
                minScore = scores[i];
                min = i;
            }
        }
        counts[min]--;
    }

    /**
     * Mirror of decrementMin: raises the count with the largest score, taking the first index on
     * ties.
     */
    protected static void incrementMax(int[] counts, float[] scores) {
        int max = 0;
        float maxScore = scores[0];
        for (int i = 1; i < counts.length; i++) {
            if (scores[i] > maxScore) {
                maxScore = scores[i];
                max = i;
            }
        }
        counts[max]++;
    }

    protected static boolean isValidPattern(int[] pattern) {
        boolean valid = false;
        int a = pattern[0] + pattern[1];
        int c = a + pattern[2] + pattern[3];
        // For {2,8,1,1}: a=10, c=12 and r≈0.833 lies inside the range, and the widest 8 is under
        // ten times the narrowest 1, so the pattern is valid. With c of zero, r is NaN and both
        // comparisons fail, so it is rejected.
        float r = (float)a / c;
        // share of the first two elements must lie in the accepted range,
        // and the widest element may not be ten times the narrowest
        if (r >= 0.7916667F && r <= 0.89285713F) {
            int m = Integer.MAX_VALUE;
            int M = Integer.MIN_VALUE;
            for (int p : pattern) {
                if (p > M) {
                    M = p;
                }
                if (p < m) {
                    m = p;
                }
            }
            if (M < m*10) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Returns the index of the first candidate whose total variance is under 0.2 with no element
     * over 0.45, not the closest candidate, so candidate order decides between several matches.
     * With no match it throws NotFoundException.
     */
    protected static int findBestMatch(int[] counts, int[][] candidates) throws NotFoundException {
        for (int i = 0; i < candidates.length; i++) {
            if (patternMatchVariance(counts, candidates[i], 0.45F) < 0.2F) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    protected RssReader() {
    }
}
