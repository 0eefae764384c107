package in.dortavel.dortavel_vision;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Size;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import callback.ResultListener;

import in.dortavel.dortavel_vision.camera.CameraSource;
import in.dortavel.dortavel_vision.camera.GraphicOverlay;

import java.util.ArrayList;

import recognition.TextRecognizer;

/**
 * The IMEI scanner: the camera's frames go to a text recognizer whose processor keeps the 15 digit
 * numbers that pass the Luhn check. The first frame with an IMEI ends the scan with RESULT_OK and
 * the IMEIs found on it as an ArrayList of String under TextBlockObject; Back cancels.
 */
public class OcrCaptureActivity extends AppCompatActivity implements ResultListener {

    public static final String DisplayHelpToast = "DisplayHelpToast";
    /**
     * Callers must read the result under this constant, whose value is "String".
     */
    public static final String TextBlockObject = "String";

    private CameraSource cameraSource;
    private SurfaceView preview;
    private GraphicOverlay<OcrGraphic> graphicOverlay;

    /** The IMEIs of the frame being processed; touched only by the camera's thread. */
    private final ArrayList<String> imeis = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_capture);
        preview = findViewById(R.id.preview);
        graphicOverlay = findViewById(R.id.graphicOverlay);

        TextRecognizer textRecognizer = new TextRecognizer();
        textRecognizer.setProcessor(new ImeiSerialProcessor(graphicOverlay, OcrResultType.IMEI, this));
        cameraSource = new CameraSource(textRecognizer);

        // The toast is shown unless the caller passes false; an absent extra counts as true.
        if (getIntent().getBooleanExtra(DisplayHelpToast, true)) {
            Toast.makeText(this, R.string.ocr_help, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Size size = cameraSource.getPreviewSize();
        // With no preview size, the overlay is not given the frame size.
        if (size != null) {
            graphicOverlay.setCameraInfo(size.getWidth(), size.getHeight(), Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        cameraSource.start(preview.getHolder());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is stopped while the screen is hidden and started again in onResume; it is
        // released only in onDestroy.
        cameraSource.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraSource.release();
    }

    @Override
    public void onImeiFound(String imei) {
        imeis.add(imei);
    }

    /** Only IMEIs are asked for (OcrResultType.IMEI), so no serial number comes. */
    @Override
    public void onSerialFound(String serial) {
    }

    /**
     * Nothing to do here; scanning goes on.
     */
    @Override
    public void onNothingFound() {
    }

    @Override
    public void onProcessingFinished() {
        // When a frame has no IMEI, scanning goes on with the next frame.
        if (imeis.isEmpty()) {
            return;
        }
        // The list is copied before it is cleared because the lambda runs later on the UI thread,
        // while the camera thread keeps filling imeis.
        ArrayList<String> found = new ArrayList<>(imeis);
        imeis.clear();
        runOnUiThread(() -> {
            // A later frame's result can be posted before finish() takes effect; this check means
            // only the first result is returned.
            if (isFinishing()) {
                return;
            }
            // Stops the camera so no more frames reach the processor while the screen closes.
            cameraSource.stop();
            Intent data = new Intent();
            data.putStringArrayListExtra(TextBlockObject, found);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
