/*
 * Decodes a QR code from a binarised image through ZXing's Reader interface. With the PURE_BARCODE
 * hint, sampleGrid reads modules straight off an image that holds only the code, and
 * computeModuleSize measures one module for it. Otherwise ZXing's Detector finds the code and
 * straightens it first. Either way the Decoder turns the bit grid into text, and decode wraps that
 * in a Result with position points and metadata. The reader keeps no per-image state, so reset has
 * nothing to clear.
 */
package barcode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

public class QrCodeReader implements Reader {
    /**
     * Zero-length array for the pure path, which finds no corner positions.
     */
    private static final ResultPoint[] emptyPoints = new ResultPoint[0];
    private final Decoder decoder = new Decoder();

    
    /**
     * Treats the span from the first to the last dark pixel as the whole symbol and samples one
     * pixel at the centre of each module. Example: dark pixels from (10,10) to (219,219) with
     * module size 10 give height 209, a 21 by 21 grid and offsets of 15. The samples then fall at
     * 15, 25, ..., 215 on each axis.
     */
    private static BitMatrix sampleGrid(BitMatrix bitMatrix) throws NotFoundException {
        int[] leftTopBlack = bitMatrix.getTopLeftOnBit();
        int[] rightBottomBlack = bitMatrix.getBottomRightOnBit();
        if (leftTopBlack != null && rightBottomBlack != null) {
            float moduleSize = computeModuleSize(leftTopBlack, bitMatrix);
            
            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            int left = leftTopBlack[0];
            int right = rightBottomBlack[0];
            
            
            if (left < right && top < bottom) {
                int height = bottom - top;
                // Force the sampled region to be square
                if (height != right - left) {
                    // Uses the height for the width as well; a square that would reach past the
                    // right edge of the image throws NotFoundException.
                    right = left + height;
                    if (right >= bitMatrix.getWidth()) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                }
                
                // Each pixel span divided by the module size and rounded gives the modules per
                // side; unequal counts throw.
                int matrixWidth = Math.round((float)(right - left + 1) / moduleSize);
                int matrixHeight = Math.round((float)(height + 1) / moduleSize);
                if (matrixWidth > 0 && matrixHeight > 0) {
                 
                    if (matrixHeight != matrixWidth) {
                        throw NotFoundException.getNotFoundInstance();
                    } else {
                        // Starts half a module in from the edges so each sample lands mid-module.
                        int iOffset = top + (int)(moduleSize / 2.0F);
                        int jOffset = left + (int)(moduleSize / 2.0F);
                        // How far the last column's sample would land past right. Up to half a
                        // module is absorbed by shifting the start left; more throws.
                        int sampledDimension = (int)((float)(matrixWidth - 1) * moduleSize) + jOffset - right;
                        if (sampledDimension > 0) {
                            if (sampledDimension > (int)(moduleSize / 2.0F)) {
                                throw NotFoundException.getNotFoundInstance();
                            }

                            jOffset -= sampledDimension;
                        }

                        // The same check and shift for the last row, measured against bottom.
                        sampledDimension = (int)((float)(matrixHeight - 1) * moduleSize) + iOffset - bottom;
                        if (sampledDimension > 0) {
                            if (sampledDimension > (int)(moduleSize / 2.0F)) {
                                throw NotFoundException.getNotFoundInstance();
                            }

                            iOffset -= sampledDimension;
                        }

                        BitMatrix result = new BitMatrix(matrixWidth, matrixHeight);

                        for(sampledDimension = 0; sampledDimension < matrixHeight; ++sampledDimension) {
                            int iValue = iOffset + (int)((float)sampledDimension * moduleSize);

                            for(int jx = 0; jx < matrixWidth; ++jx) {
                                if (bitMatrix.get(jOffset + (int)((float)jx * moduleSize), iValue)) {
                                    result.set(jx, sampledDimension);
                                }
                            }
                        }

                        return result;
                    }
                } else {
                    throw NotFoundException.getNotFoundInstance();
                }
            } else {
                throw NotFoundException.getNotFoundInstance();
            }
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * pattern is the top-left dark pixel as {x, y}, taken as the corner of a finder pattern.
     */
    private static float computeModuleSize(int[] pattern, BitMatrix image) throws NotFoundException {
        int height = image.getHeight();
        int width = image.getWidth();
        
        int xStart = pattern[0];
        int yStart = pattern[1];
        
        int x = xStart;
        int y = yStart;
        
        // Starts as dark because the walk begins on a dark pixel; a change is counted each time
        // the pixel differs from this.
        boolean currentPixel = true;
        int transitionCount = 0;
        
        /*
         Walk diagonally from the top-left corner until five colour changes have been seen;
         the distance covered spans the 7 modules of the finder pattern.
         */
        while(x < width && y < height) {
            if (currentPixel != image.get(x, y)) {
                ++transitionCount;
                if (transitionCount == 5) {
                    break;
                }

                currentPixel = !currentPixel;
            }

            ++x;
            ++y;
        }

        // Reaching an edge before the fifth change throws NotFoundException. Example: with modules
        // 10 pixels wide, the fifth change comes 70 pixels along, giving 70 / 7 = 10.
        if (x != width && y != height) {
            return (float)(x - xStart) / 7.0F;
        } else {
            
            throw NotFoundException.getNotFoundInstance();
        }
    }



    @Override
    public final Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the key matters; its value is not read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = sampleGrid(image.getBlackMatrix());
            decoderResult = this.decoder.decode(bits, hints);
            points = emptyPoints;
        } else {
            // Detector locates and corrects the code in the full image and supplies its corner
            // points.
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
            decoderResult = this.decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();
        }

        // When the code was decoded mirrored, the decoder's metadata reorders the points to match.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }

        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }

        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
        }
        // Adds the symbology identifier, ]Q followed by the decoder's modifier.
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]Q" + decoderResult.getSymbologyModifier());
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }
}
