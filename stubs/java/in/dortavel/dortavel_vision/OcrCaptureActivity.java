// Stand-in for the IMEI scanner screen of the dortavel_vision module (OcrCaptureActivity), which is
// not in the tree and is built on Google's Mobile Vision text recognizer, which can't be had here.
// Its contract: started for a result, it answers RESULT_OK with the IMEIs it read as an
// ArrayList<String> under "String", or RESULT_CANCELED. With no text recognizer nothing can be
// read, so a scan ends as cancelled (the caller then clears its IMEI fields for typing).
package in.dortavel.dortavel_vision;

import android.app.Activity;
import android.os.Bundle;

public class OcrCaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
