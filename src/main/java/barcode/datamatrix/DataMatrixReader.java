/*
 * Decodes Data Matrix symbols through ZXing's Reader interface. With the PURE_BARCODE hint, the
 * image is assumed to hold only the symbol and is sampled straight into a grid of modules.
 * Otherwise an a_2 built from the black matrix supplies both the grid and the result points.
 * Either grid goes to one shared decoder, whose output is wrapped into a DATA_MATRIX Result with
 * byte-segment, error-correction and symbology metadata.
 */
package barcode.datamatrix;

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

import g3.b_2;
import g3.e_2;
import g3.g_2;

import java.util.List;
import java.util.Map;

import k3.d_2;

import app.detect.a_2;

public final class DataMatrixReader implements Reader {

    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    /**
     * A single decoder instance is reused across calls, and reset does nothing to it.
     */
    private final d_2 decoder = new d_2();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        e_2 decoderResult;
        ResultPoint[] points;
        // Only the presence of the PURE_BARCODE key matters, not its value.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            b_2 bits = extractMatrix(image.getBlackMatrix());
            decoderResult = decoder.b(bits);
            points = EMPTY_POINTS;
        } else {
            g_2 detectorResult = new a_2(image.getBlackMatrix()).b();
            decoderResult = decoder.b(detectorResult.a());
            points = detectorResult.b();
        }
        // Following ZXing's Result constructor, i() supplies the text and e() the raw bytes.
        Result result = new Result(
                decoderResult.i(),
                decoderResult.e(),
                points,
                BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult.a();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.b();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // The symbology identifier is "]d" followed by the value from decoderResult.h().
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]d" + decoderResult.h());

        return result;
    }

    @Override
    public void reset() {

    }

    private static b_2 extractMatrix(b_2 image) throws NotFoundException {

        int[] topLeftOnBit = image.l();
        int[] bottomRightOnBit = image.h();
        // A null from either corner lookup ends decoding with NotFoundException.
        if (topLeftOnBit == null || bottomRightOnBit == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = measureModuleSize(topLeftOnBit, image);

        int top = topLeftOnBit[1];
        int bottom = bottomRightOnBit[1];
        int left = topLeftOnBit[0];
        int right = bottomRightOnBit[0];
        // For example, left 10, right 49 and module size 4 give (49 - 10 + 1) / 4 = 10 modules
        // across; the integer division drops any leftover pixels.
        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Sample each module at its centre
        int nudge = moduleSize / 2;
        top += nudge;
        left += nudge;

        b_2 matrix = new b_2(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.g(left + x * moduleSize, iOffset)) {
                    matrix.p(x, y);
                }
            }
        }
        return matrix;
    }

    /**
     * Walks right from the start pixel while g reports true, and the length of that run is the
     * module size. For example, a start at x 10 whose first false is at x 14 gives 4. A run that
     * reaches the image width, or a run of zero, throws NotFoundException.
     */
    private static int measureModuleSize(int[] startPixel, b_2 image) throws NotFoundException {
        int width = image.m();

        int x = startPixel[0];
        int y = startPixel[1];

        while (x < width && image.g(x, y)) {
            x++;
        }
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = x - startPixel[0];
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }

}
