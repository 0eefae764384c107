/*
 * Counts element-width patterns using integer binomial coefficients.
 */
package barcode.rss;

/**
 * used to determine the number of all possible
 * combinations for various character sets lengths
 */
public final class CombinationCalculator {

    /**
     * Returns n choose r. r becomes the smaller of r and n-r, the loop multiplies n down to the
     * larger plus one and divides by 1, 2, ... as it goes, and every division is exact. For n=5,
     * r=2: 5/1=5, then 5*4/2=10. All arithmetic is int.
     */
    private static int combinations(int n, int r) {
        int nr = n - r;

        if (nr <= r) {
            nr = r;
            r = n - nr;
        }

        int count = 1;
        int divisor = 1;
        while (n > nr) {
            count *= n;

            if (divisor <= r) {
                count /= divisor;
                ++divisor;
            }

            --n;
        }

        while (divisor <= r) {
            count /= divisor;
            ++divisor;
        }

        return count;
    }

    /**
     * For each element but the last, and each width g below its actual width, adds the patterns
     * the remaining elements could form from the remaining total, minus those with an element
     * wider than n. When f is set, g exceeds 1 and no earlier element has width 1,
     * combinations(w-s, k) is subtracted as well.
     */
    public static int countCombinations(int[] widths, int n, boolean f) {
        int W = 0;
        for (int width : widths) {
            W += width;
        }

        int K = widths.length;
        int count = 0;
        int i = 0;
        int b = 0;
        while (i < K - 1) {
            b |= 1 << i;
            int g;
            for (g = 1; g < widths[i]; ++g) {
                int w = W - g;
                int s = K - i;
                int k = s - 2;
                int count_k;
                count_k = combinations(w - 1, k);
                if (f && b == 0 && w - (s - 1) >= s - 1) {
                    count_k -= combinations(w - s, k);
                }
                if (s - 1 > 1) {
                    int count_value = 0;
                    int v = w - k;
                    while (v > n) {
                        count_value += combinations(w - v - 1, s - 3);
                        --v;
                    }
                    count_k -= count_value * (K - 1 - i);
                }
                else if (w > n) {
                    --count_k;
                }
                count += count_k;
                b &= ~(1 << i);
            }
            // After the loop g equals this element's width, so W becomes the total left for the
            // following elements.
            W -= g;
            ++i;
        }

        return count;
    }

}
