// Stand-in for the barcode scanner view library the app uses (scanner.ScannerView; not
// published): the camera preview that decodes barcodes of the chosen formats with ZXing and hands
// each result to its handler. There is no camera here: a frame reaches the view through
// decodeFrame, which decodes it with ZXing as the camera's frames would be.
package scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScannerView extends FrameLayout {

    /** Hears each barcode the view decoded, with the frame it was found in. */
    public interface ResultHandler {
        void handleResult(Result rawResult, Bitmap barcode);
    }

    private final boolean multiScan;
    private List<BarcodeFormat> formats = new ArrayList<>();
    private ResultHandler resultHandler;
    private boolean previewing;

    /** multiScan keeps scanning after a result; otherwise the preview stops at the first one. */
    public ScannerView(Context context, boolean multiScan) {
        super(context);
        this.multiScan = multiScan;
    }

    public void setFormats(Collection<BarcodeFormat> formats) {
        this.formats = new ArrayList<>(formats);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        previewing = true;
    }

    public void stopCamera() {
        previewing = false;
    }

    /**
     * One camera frame: decoded while the preview runs; a barcode of the chosen formats goes to
     * the handler. Returns whether one was found.
     */
    public boolean decodeFrame(Bitmap frame) {
        if (!previewing || resultHandler == null) {
            return false;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            return false;
        }
        if (!multiScan) {
            previewing = false;
        }
        resultHandler.handleResult(result, frame);
        return true;
    }
}
