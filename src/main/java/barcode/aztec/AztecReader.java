package barcode.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.aztec.decoder.Decoder;

import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.detector.Detector;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the result decoded from the Aztec code
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {
    
    // First-attempt exceptions are kept so they can be reported if the second attempt also fails.
    NotFoundException nfe = null;
    FormatException fe = null;
    Detector detector = new Detector(image.getBlackMatrix());
    AztecDetectorResult detectorResult = null;
    DecoderResult decoderResult = null;
    ResultPoint[] points = null;
    
    try {
      // detect(false) runs first, and detect(true) runs only when no result was decoded here.
      detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      nfe = e;
    } catch (FormatException e) {
      fe = e;
    }
    
    // Second attempt; if it fails too, the error of the first attempt is reported
    if(decoderResult == null){
	    try{
	    	detectorResult = detector.detect(true);
	    	points = detectorResult.getPoints();
	    	decoderResult = new Decoder().decode(detectorResult);
	    } catch(NotFoundException | FormatException e){
	    	// A first-attempt error always wins. The second attempt's error is rethrown only if
	    	// the first attempt threw neither.
	    	if(nfe != null) throw nfe;
	    	if(fe != null) throw fe; else throw e;
	    }
    }
    // Result points are reported only when the caller passes a callback in the hints.
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // points is non-null here because each attempt assigns it before decoding succeeds.
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    Result result = new Result(decoderResult.getText(),
        decoderResult.getRawBytes(),
        decoderResult.getNumBits(), points,
        BarcodeFormat.AZTEC,
        System.currentTimeMillis());

    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // The identifier is ]z followed by the decoder's modifier; modifier 0 gives ]z0.
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.getSymbologyModifier());

    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
