/*
 * Searches a binarized image for horizontal runs whose black and white widths match one of two
 * fixed proportions, and follows each match down the rows to get its four corners. detect tries
 * the matrix as given and then rotated copies until scanPatterns returns something. scanPatterns
 * calls findPatternSet repeatedly, and findPatternSet runs findEdgePattern once per proportion.
 * findEdgePattern finds a matching row, climbs to its top row and tracks it downward; each row is
 * tested by findSidePattern, which slides a window of run lengths along the row and scores it with
 * patternVariance. Each result is an eight-slot point array filled by copyPoints through the two
 * order tables.
 */
package detector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PatternDetector {

  /**
   * Expected relative widths of alternating runs, black first: the first proportion spans 17 units
   * in 8 runs, the second 18 units in 9 runs.
   */
  private static final int[] PATTERN_SIZES_A = {8,1,1,1,1,1,1,3};
  private static final int[] PATTERN_SIZES_B = {7,1,1,3,1,1,1,2,1};
  /**
   * findEdgePattern returns top-start, top-end, bottom-start, bottom-end, so the first
   * proportion's corners land in slots 0, 4, 1, 5 and the second's in 6, 2, 7, 3; scanPatterns
   * tests slots 0 and 3 for a hit and reads slots 1 to 4 for positions.
   */
  private static final int[] PATTERN_ORDER_A = new int[] { 0, 4, 1, 5 };
  private static final int[] PATTERN_ORDER_B = new int[] { 6, 2, 7, 3 };


    /**
     * Scatters src[i] into dest[pattern[i]]; src needs at least pattern.length entries.
     */
    private static void copyPoints(ResultPoint[] dest, ResultPoint[] src, int[] pattern) {
        for (int i = 0; i < pattern.length; i++) {
            dest[pattern[i]] = src[i];
        }
    }

  public static DetectorResult detect(BinaryBitmap image, Map<DecodeHintType,?> hints, boolean multi) throws NotFoundException {
    BitMatrix bits = image.getBlackMatrix();
    List<ResultPoint[]> points = scanPatterns(multi, bits);
    // nothing found: retry on rotated copies of the matrix
    for (int i = 0; points.isEmpty() && i < 3; i++) {
      // Each try rotates a fresh clone of the previous try's matrix, so the rotations add up: 180,
      // then a further 90, then 180 again, covering 0, 180, 270 and 90 degrees. The matrix
      // returned is the one the points refer to, or the last rotated copy when every try is empty.
      bits = bits.clone();
      if (i != 1) bits.rotate180();
      else bits.rotate90();
      points = scanPatterns(multi, bits);
    }
    return new DetectorResult(bits, points);
  }
    /**
     * Collects pattern sets from top to bottom. With multi set, the inner loop keeps searching
     * from the last hit's top-right corner, and without it the first hit is returned at once. When
     * the inner loop finds nothing more, the outer loop restarts at column 0, five rows below the
     * lowest bottom corner of any set so far, and it stops after a pass that finds nothing.
     */
    private static List<ResultPoint[]> scanPatterns(boolean multi, BitMatrix bits) {
        List<ResultPoint[]> result = new ArrayList<>();
        int firstRow = 0;
        while (firstRow < bits.getHeight()) {
            int firstCol = 0;
            boolean patternFound = false;
            while (firstRow < bits.getHeight()) {
                ResultPoint[] points = findPatternSet(bits, firstRow, firstCol);
                if (points[0] != null || points[3] != null) {
                    result.add(points);
                    patternFound = true;
                    if (multi) {
                        // Slot 2 is set whenever the second proportion was found and slot 4
                        // whenever the first was, so whichever branch runs reads a non-null point.
                        if (points[2] != null) {
                            firstCol = (int) points[2].getX();
                            firstRow = (int) points[2].getY();
                        } else {
                            firstCol = (int) points[4].getX();
                            firstRow = (int) points[4].getY();
                        }
                        continue;
                    } else {
                        return result;
                    }
                }
                break;
            }
            if (patternFound) {
                // Slots 1 and 3 are the bottom-left of the first proportion and the bottom-right
                // of the second.
                for (ResultPoint[] points : result) {
                    if (points[1] != null) {
                        firstRow = (int) Math.max(firstRow, points[1].getY());
                    }
                    if (points[3] != null) {
                        firstRow = Math.max(firstRow, (int) points[3].getY());
                    }
                }
                firstRow += 5;
            } else {
                break;
            }
        }
        return result;
    }
    /**
     * The second proportion is sought from the first one's top-right corner when the first was
     * found, otherwise from the same start.
     */
    private static ResultPoint[] findPatternSet(BitMatrix matrix, int skipRows, int skipCols) {
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        ResultPoint[] result = new ResultPoint[8];
        ResultPoint[] patternA = findEdgePattern(matrix, height, width, skipRows, skipCols, PATTERN_SIZES_A);
        copyPoints(result, patternA, PATTERN_ORDER_A);
        if (result[4] != null) {
            skipCols = (int) result[4].getX();
            skipRows = (int) result[4].getY();
        }
        ResultPoint[] patternB = findEdgePattern(matrix, height, width, skipRows, skipCols, PATTERN_SIZES_B);
        copyPoints(result, patternB, PATTERN_ORDER_B);
        return result;
    }

    /**
     * Steps down in rows of 5 until one matches, then climbs one row at a time while rows still
     * match, to find the top edge and its start and end columns. It then follows the pattern
     * downward, accepting a row only if both columns moved by less than 5 pixels. The walk stops
     * after 27 rejected rows in a row or at the last row. A result whose bottom row is less than
     * 10 rows below its top, including no match at all, comes back as four nulls.
     */
    private static ResultPoint[] findEdgePattern(BitMatrix matrix, int height, int width, int skipRows, int skipCols, int[] values) {
        ResultPoint[] points = new ResultPoint[4];
        // Scratch run-length buffer shared by every findSidePattern call below; each call zeroes
        // it first.
        int[] temp_points = new int[values.length];
        boolean temp = false;

        for (; skipRows < height; skipRows += 5) {
            int[] points_all = findSidePattern(matrix, skipCols, skipRows, width, values, temp_points);
            if (points_all != null) {
                // skipRows doubles as the row cursor and ends on the topmost matching row; the
                // scan column stays at the original skipCols.
                while (skipRows > 0) {
                    int[] resultNext = findSidePattern(matrix, skipCols, --skipRows, width, values, temp_points);
                    if (resultNext == null) {
                        skipRows++;
                        break;
                    } else {
                        points_all = resultNext;
                    }
                }

                points[0] = new ResultPoint(points_all[0], skipRows);
                points[1] = new ResultPoint(points_all[1], skipRows);
                temp = true;
                break;
            }
        }

        int endRow = skipRows + 1;
        if (temp == true) {
            int skipColsA = (int) points[0].getX();
            int skipColsB = (int) points[1].getX();
            int misses = 0;

            for (; endRow < height; endRow++) {
                // Each row is scanned from the previous row's left column, which lets the pattern
                // drift a few pixels per row.
                int[] resultNext = findSidePattern(matrix, skipColsA, endRow, width, values, temp_points);
                if (resultNext != null && Math.abs(skipColsA - resultNext[0]) < 5 && Math.abs(skipColsB - resultNext[1]) < 5) {
                    skipColsA = resultNext[0];
                    skipColsB = resultNext[1];
                    misses = 0;
                } else {
                    if (misses > 25) {
                        break;
                    } else {
                        misses++;
                    }
                }
            }

            // Steps back over the trailing misses to the last accepted row: last match at 100,
            // rows 101 to 126 raise misses to 26, row 127 breaks, and 127 - 27 = 100. Running off
            // the bottom with m misses likewise gives height - m - 1.
            endRow -= misses + 1;
            points[2] = new ResultPoint(skipColsA, endRow);
            points[3] = new ResultPoint(skipColsB, endRow);
        }

        if (endRow - skipRows < 10) {
            Arrays.fill(points, null);
        }
        return points;
    }

  /**
   * Looks for the expected proportions along one row from skipCols and returns {start column,
   * column just past the last run}, {start, width - 1} when the match reaches the right edge, or
   * null.
   */
  private static int[] findSidePattern(BitMatrix matrix,
                                       int skipCols,
                                       int skipRows,
                                       int width,
                                       int[] expectedCounts,
                                       int[] counts) {
    Arrays.fill(counts, 0, counts.length, 0);
    int numSeenTransitions = 0;
    // Backs up at most three columns while on a black pixel, so up to three more pixels of a black
    // run left of the start are counted.
    while (matrix.get(skipCols, skipRows) && skipCols > 0) {
      if (numSeenTransitions++ >= 3) {
        break;
      }
      skipCols--;
    }
    // If the scan starts on a white pixel, counts[0] stays 0; patternVariance then scores that
    // window as infinity and it slides on.
    int counterPosition = 0;
    int patternStart = skipCols;
    boolean isWhite = false;
    int patternLength = expectedCounts.length;

    for (int x = skipCols; x < width; x++) {
      if (matrix.get(x, skipRows) != isWhite) {
        // get is true for black, so while isWhite is false black pixels lengthen the current run
        // and white pixels end it, and the other way round.
        counts[counterPosition]++;
      } else {
        if (counterPosition == patternLength - 1) {
          if (patternVariance(counts, expectedCounts) < 0.42f) {
            return new int[] { patternStart, x };
          }
          // Drops the oldest black and white runs: the start moves past them and the rest shift
          // left by two, so counts[0] remains a black run.
          patternStart += counts[0] + counts[1];
          System.arraycopy(counts, 2, counts, 0, counterPosition - 1);
          counts[counterPosition - 1] = 0;
          counts[counterPosition] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counts[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    if (counterPosition == patternLength - 1 && patternVariance(counts, expectedCounts) < 0.42f) {
      return new int[] { patternStart, width - 1 };
    }
    return null;
  }

  /**
   * Scales the expected widths to the observed total and returns the summed absolute differences
   * per pixel. A window with fewer pixels than units, or any run off by more than 0.8 unit, scores
   * infinity. Example with the first proportion: {17,2,2,2,2,2,2,5} totals 34, unit 2, off by 1 on
   * the first and last runs, score 2/34 ≈ 0.06, under the 0.42 limit; {19,2,2,2,2,2,2,3} is off by
   * 3 > 1.6 and fails.
   */
  private static float patternVariance(int[] counters, int[] expectedCounters) {
    int numCounters = counters.length;
    int total = 0;
    int expectedTotal = 0;
    for (int i = 0; i < numCounters; i++) {
      total += counters[i];
      expectedTotal += expectedCounters[i];
    }
    if (total < expectedTotal) {
      return Float.POSITIVE_INFINITY;
    }
    float unitBarWidth = (float) total / expectedTotal;
    float maxIndividualVariance = 0.8f * unitBarWidth;

    float totalVariance = 0.0f;
    for (int i = 0; i < numCounters; i++) {
      int counter = counters[i];
      float scaledExpected = expectedCounters[i] * unitBarWidth;
      float variance = counter > scaledExpected ? counter - scaledExpected : scaledExpected - counter;
      if (variance > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    return totalVariance / total;
  }
}
