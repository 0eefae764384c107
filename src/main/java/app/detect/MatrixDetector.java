/*
 * Finds four corners of a grid symbol in an image and samples it into a grid. detect takes
 * starting corners from finder and orders and orients them by counting transitions between points.
 * It then re-estimates the fourth corner, moves all four slightly outward, derives even grid
 * dimensions from transition counts and passes everything to sampleGrid. Every geometric choice
 * rests on countTransitions over the shared image field. A fourth corner that cannot be placed
 * inside the image ends detection with NotFoundException.
 */
package app.detect;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import g3.b_2;
import g3.g_2;
import g3.j_2;

public final class MatrixDetector {

    /**
     * Shared by every transition count and bounds check and never replaced.
     */
    private final b_2 image;
    private final h3.b_2 finder;

    public MatrixDetector(b_2 image) throws NotFoundException {
        this.image = image;
        finder = new h3.b_2(image);
    }

    // Estimates a better position for corners[3]; returns null if no candidate lies inside the image.
    private ResultPoint computeFourthCorner(ResultPoint[] corners) {
        // corners[3] is the starting guess. candidateC moves it by (C - B) / (abTransitions + 1)
        // and candidateB by (A - B) / (cbTransitions + 1). The counts are taken from probes one
        // small step off A and off C toward B.
        ResultPoint pointA = corners[0];
        ResultPoint pointB = corners[1];
        ResultPoint pointC = corners[2];
        ResultPoint corner3 = corners[3];
        int pairATransitions = countTransitions(pointA, corner3);
        // Probe step counts are 4 * (transitions + 1), so at least 4, and pointBetween never
        // divides by zero; 2 transitions give 12 steps, which puts the probe 1/13 along.
        ResultPoint betweenAB = pointBetween(pointA, pointB, (countTransitions(pointB, corner3) + 1) * 4);
        ResultPoint betweenCB = pointBetween(pointC, pointB, (pairATransitions + 1) * 4);
        int abTransitions = countTransitions(betweenAB, corner3);
        int cbTransitions = countTransitions(betweenCB, corner3);
        float cornerViaB = ((pointC.getX() - pointB.getX()) / (abTransitions + 1)) + corner3.getX();
        float cornerViaA = ((pointC.getY() - pointB.getY()) / (abTransitions + 1)) + corner3.getY();
        ResultPoint candidateC = new ResultPoint(cornerViaB, cornerViaA);
        ResultPoint candidateB = new ResultPoint(((pointA.getX() - pointB.getX()) / (cbTransitions + 1)) + corner3.getX(),
                ((pointA.getY() - pointB.getY()) / (cbTransitions + 1)) + corner3.getY());
        // A null result here becomes NotFoundException in detect.
        if (!isInImage(candidateC)) {
            if (isInImage(candidateB)) {
                return candidateB;
            }
            return null;
        }
        if (!isInImage(candidateB)) {
            return candidateC;
        }
        // When both candidates are inside, the one with more transitions from the two probes wins;
        // a tie returns candidateB.
        int scoreC = countTransitions(betweenAB, candidateC) + countTransitions(betweenCB, candidateC);
        int scoreB = countTransitions(betweenAB, candidateB) + countTransitions(betweenCB, candidateB);
        if (scoreC > scoreB) {
            return candidateC;
        }
        return candidateB;
    }

    // Rotates the corner order so that the side with the fewest transitions comes first.
    private ResultPoint[] sortCorners(ResultPoint[] corners) {
        // Sides form the cycle 0-1-3-2-0, and distA holds the running minimum. A later side
        // replaces the order only with strictly fewer transitions, so ties keep the earlier
        // choice, and the default is {2, 0, 1, 3}. Example: counts 5, 3, 7, 2 switch at 3, skip 7,
        // and end at {3, 2, 0, 1}.
        ResultPoint corner0 = corners[0];
        ResultPoint corner1 = corners[1];
        ResultPoint corner3 = corners[3];
        ResultPoint corner2 = corners[2];
        int distA = countTransitions(corner0, corner1);
        int distB = countTransitions(corner1, corner3);
        int distC = countTransitions(corner3, corner2);
        int distD = countTransitions(corner2, corner0);
        ResultPoint[] sorted = {corner2, corner0, corner1, corner3};
        if (distA > distB) {
            distA = distB;
            sorted[0] = corner0;
            sorted[1] = corner1;
            sorted[2] = corner3;
            sorted[3] = corner2;
        }
        if (distA > distC) {
            distA = distC;
            sorted[0] = corner1;
            sorted[1] = corner3;
            sorted[2] = corner2;
            sorted[3] = corner0;
        }
        if (distA > distD) {
            sorted[0] = corner3;
            sorted[1] = corner2;
            sorted[2] = corner0;
            sorted[3] = corner1;
        }
        return sorted;
    }

    private ResultPoint[] orientCorners(ResultPoint[] corners) {
        // Rearranges the passed array in place and returns it. If the probe near corners[1]
        // crosses fewer transitions to corners[0] than the probe near corners[2] does to
        // corners[3], the order stays; otherwise, ties included, it rotates left by one.
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint corner2 = corners[2];
        ResultPoint corner3 = corners[3];
        int transitions = countTransitions(topLeft, corner3);
        int dimension = (transitions + 1) * 4;
        ResultPoint testPointBC = pointBetween(bottomLeft, corner2, dimension);
        ResultPoint testPointCB = pointBetween(corner2, bottomLeft, dimension);
        int transitionsBC = countTransitions(testPointBC, topLeft);
        int transitionsCB = countTransitions(testPointCB, corner3);
        if (transitionsBC < transitionsCB) {
            corners[0] = topLeft;
            corners[1] = bottomLeft;
            corners[2] = corner2;
            corners[3] = corner3;
        } else {
            corners[0] = bottomLeft;
            corners[1] = corner2;
            corners[2] = corner3;
            corners[3] = topLeft;
        }
        return corners;
    }

    private static ResultPoint offsetFromCenter(ResultPoint p, float centerX, float centerY) {
        float x = p.getX();
        float y = p.getY();
        // A coordinate equal to the centre moves +1; centre (5, 5) turns (2, 8) into (1, 9).
        float newX = x < centerX ? x - 1 : x + 1;
        float newY = y < centerY ? y - 1 : y + 1;
        return new ResultPoint(newX, newY);
    }

    private static b_2 sampleGrid(b_2 image,
                                  ResultPoint topLeft,
                                  ResultPoint bottomLeft,
                                  ResultPoint bottomRight,
                                  ResultPoint topRight,
                                  int dimensionX,
                                  int dimensionY) throws NotFoundException {

        // Passes transform.c four points half a unit inside a dimensionX by dimensionY area,
        // paired with the corners in the order topLeft, topRight, bottomRight, bottomLeft, which
        // is not this method's parameter order.
        j_2 transform = j_2.b();

        return transform.c(
                image,
                dimensionX,
                dimensionY,

                0.5f,
                0.5f,

                dimensionX - 0.5f,
                0.5f,

                dimensionX - 0.5f,
                dimensionY - 0.5f,

                0.5f,
                dimensionY - 0.5f,

                topLeft.getX(), topLeft.getY(),
                topRight.getX(), topRight.getY(),
                bottomRight.getX(), bottomRight.getY(),
                bottomLeft.getX(), bottomLeft.getY()
        );
    }

    private static ResultPoint pointBetween(ResultPoint p1, ResultPoint p2, int steps) {
        // Gives the first of steps + 1 equal cuts from p1, not the midpoint: (0, 0) to (10, 0)
        // with steps 4 yields (2, 0).
        float stepX = (p2.getX() - p1.getX()) / (steps + 1);
        float stepY = (p2.getY() - p1.getY()) / (steps + 1);
        return new ResultPoint(p1.getX() + stepX, p1.getY() + stepY);
    }

    // Moves the corners slightly outward from the centre, then nudges each one along its two edges.
    private ResultPoint[] expandCorners(ResultPoint[] corners) {
        // Transitions are counted on the incoming corners, before the outward offset.
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint bottomRight = corners[2];
        ResultPoint topRight = corners[3];

        int dimTR = countTransitions(topLeft, topRight) + 1;
        int dimBL = countTransitions(bottomRight, topRight) + 1;

        ResultPoint bTR = pointBetween(topLeft, bottomLeft, 4 * dimBL);
        ResultPoint bBL = pointBetween(bottomRight, bottomLeft, 4 * dimTR);

        int dimBLTR = countTransitions(bTR, topRight) + 1;
        int dimBLBL = countTransitions(bBL, topRight) + 1;

        // Odd counts are rounded up to even, so 7 becomes 8.
        if ((dimBLTR & 0x01) == 1) {
            dimBLTR += 1;
        }
        if ((dimBLBL & 0x01) == 1) {
            dimBLBL += 1;
        }

        float centerX = (topLeft.getX() + bottomLeft.getX() + bottomRight.getX() + topRight.getX()) / 4f;
        float centerY = (topLeft.getY() + bottomLeft.getY() + bottomRight.getY() + topRight.getY()) / 4f;
        topLeft = offsetFromCenter(topLeft, centerX, centerY);
        bottomLeft = offsetFromCenter(bottomLeft, centerX, centerY);
        bottomRight = offsetFromCenter(bottomRight, centerX, centerY);
        topRight = offsetFromCenter(topRight, centerX, centerY);

        ResultPoint[] result = new ResultPoint[4];

        // Each corner steps 1/(dimBLBL*4 + 1) toward one neighbour, then 1/(dimBLTR*4 + 1) toward
        // the other; dimBLBL = 2 makes the first step 1/9 of the edge.
        result[0] = pointBetween(pointBetween(topLeft, bottomLeft, (dimBLBL * 4)), topRight, (dimBLTR * 4));
        result[1] = pointBetween(pointBetween(bottomLeft, topLeft, (dimBLBL * 4)), bottomRight, (dimBLTR * 4));
        result[2] = pointBetween(pointBetween(bottomRight, topRight, (dimBLBL * 4)), bottomLeft, (dimBLTR * 4));
        result[3] = pointBetween(pointBetween(topRight, bottomRight, (dimBLBL * 4)), topLeft, (dimBLTR * 4));

        return result;
    }

    // Counts colour changes along the line between two points (Bresenham walk).
    private int countTransitions(ResultPoint p1, ResultPoint p2) {

        // Coordinates are truncated to int, and only the end y is clamped to at most image.j() -
        // 1.
        int x1 = (int) p1.getX();
        int y1 = (int) p1.getY();
        int x2 = (int) p2.getX();
        int y2 = Math.min(image.j() - 1, (int) p2.getY());

        // Swapping axes for steep lines makes the loop advance along the longer axis, one sample
        // per step.
        boolean steep = Math.abs(y2 - y1) > Math.abs(x2 - x1);
        if (steep) {
            int temp = x1;
            x1 = y1;
            y1 = temp;
            temp = x2;
            x2 = y2;
            y2 = temp;
        }

        int deltaX = Math.abs(x2 - x1);
        int deltaY = Math.abs(y2 - y1);
        int error = -deltaX / 2;
        int ystep = y1 < y2 ? 1 : -1;
        int xstep = x1 < x2 ? 1 : -1;

        int transitions = 0;
        // The start pixel seeds the comparison. x2 itself is never sampled, and identical
        // truncated endpoints return 0.
        boolean inWhite = image.g(steep ? y1 : x1, steep ? x1 : y1);

        // Example: from (0, 0) to (3, 1), deltaX is 3, deltaY is 1 and error starts at -1. The
        // loop samples (0,0), (1,0) and (2,1), and each change of image.g between consecutive
        // samples adds one.
        for (int x = x1, y = y1; x != x2; x += xstep) {
            boolean isWhite = image.g(steep ? y : x, steep ? x : y);
            if (isWhite != inWhite) {
                transitions++;
                inWhite = isWhite;
            }

            error += deltaY;
            if (error > 0) {
                if (y == y2) {
                    break;
                }
                y += ystep;
                error -= deltaX;
            }
        }
        return transitions;
    }

    public g_2 detect() throws NotFoundException {
        // Sorting and orienting must come first, because computeFourthCorner reads corners[0..2]
        // as fixed and corners[3] as its guess.
        ResultPoint[] corners = orientCorners(sortCorners(finder.c()));
        corners[3] = computeFourthCorner(corners);
        if (corners[3] == null) throw NotFoundException.getNotFoundInstance();
        corners = expandCorners(corners);
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint bottomRight = corners[2];
        ResultPoint topRight = corners[3];

        int dimAT = countTransitions(topLeft, topRight) + 1;
        int dimBT = countTransitions(bottomRight, topRight) + 1;

        if ((dimAT & 0x01) == 1) dimAT += 1;
        if ((dimBT & 0x01) == 1) dimBT += 1;

        // Counts within a ratio of 1.5 are squared up to the larger one: 10 and 12 pass (40 < 72,
        // 48 < 60) and both become 12, while 10 and 16 fail (64 is not below 60).
        if (4 * dimAT < 6 * dimBT && 4 * dimBT < 6 * dimAT) {
            dimAT = dimBT = Math.max(dimAT, dimBT);
        }

        b_2 bits = sampleGrid(image, topLeft, bottomLeft, bottomRight, topRight, dimAT, dimBT);
        return new g_2(bits, new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight});
    }

    private boolean isInImage(ResultPoint p) {
        // x may equal 0, but y must be strictly above 0; both upper bounds are inclusive at
        // image.m() - 1 and image.j() - 1.
        return p.getX() >= 0
                && p.getX() <= image.m() - 1
                && p.getY() > 0
                && p.getY() <= image.j() - 1;
    }
}
