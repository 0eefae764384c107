/*
 * Detection result for an Aztec symbol. Besides the sampled bit matrix and corner points kept by
 * the base class, it holds whether the symbol is compact and its counts of data blocks and layers,
 * all fixed at construction.
 */
package barcode.aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

/**
 * <p>Encapsulates the result of detecting an Aztec Code in an image.</p>
 */
public final class AztecDetectorResult extends DetectorResult {

  private final boolean compact;
  /**
   * Both counts are stored exactly as passed, with no range checking.
   */
  private final int nbDatablocks;
  private final int nbLayers;

  public AztecDetectorResult(BitMatrix bits,
                             ResultPoint[] points,
                             boolean compact,
                             int nbDatablocks,
                             int nbLayers) {
    super(bits, points);
    this.compact = compact;
    this.nbDatablocks = nbDatablocks;
    this.nbLayers = nbLayers;
  }

  public int getNbLayers() {
    return nbLayers;
  }

  public int getNbDatablocks() {
    return nbDatablocks;
  }

  public boolean isCompact() {
    return compact;
  }

}
