/*
 * Scans each batch of recognised text blocks for IMEI and serial-number candidates, outlines
 * matching blocks on the overlay and reports findings to a ResultListener. receiveResults clears
 * the overlay, joins block texts into newline-separated lines, then runs the enabled extractors
 * over that text; IMEIs must also pass a Luhn check. resultType, fixed at construction, selects
 * IMEI, serial or both. With a listener set, each call ends with onNothingFound when nothing was
 * reported, then onProcessingFinished.
 */
package in.dortavel.dortavel_vision;

import android.util.Log;
import android.util.SparseArray;

import callback.ResultListener;

import in.dortavel.dortavel_vision.camera.GraphicOverlay;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A processor to find elements on the frame.
 */
public class ImeiSerialProcessor implements detection.FrameDetector.ResultProcessor<recognition.RecognizedBlock> {

    private ResultListener listener;

    private GraphicOverlay<OcrGraphic> overlay;
    /**
     * An 8 to 16 character run of letters and digits with at least one digit and one letter, both
     * lookaheads staying within those 16 characters: AB12CD34 matches, 12345678 and ABCDEFGH do
     * not, so a run of digits alone is never taken as a serial.
     */
    private final String serialRegex = "(?=[a-zA-Z0-9]{0,15}[0-9])(?=[a-zA-Z0-9]{0,15}[a-zA-Z])([a-zA-Z0-9]{8,16})";
    /**
     * IMEI only unless the three-argument constructor sets another type.
     */
    private OcrResultType resultType = OcrResultType.IMEI;

    ImeiSerialProcessor(
            GraphicOverlay<OcrGraphic> ocrGraphicOverlay,
            ResultListener listener) {
        overlay = ocrGraphicOverlay;
        this.listener = listener;
    }

    ImeiSerialProcessor(GraphicOverlay<OcrGraphic> ocrGraphicOverlay,
                        OcrResultType resultType, ResultListener listener) {
        this(ocrGraphicOverlay, listener);
        this.resultType = resultType;
    }

    /**
     * Renders the text blocks and reports the found imeis and serial numbers to the listener.
     */
    @Override
    public void receiveResults(detection.FrameDetector.DetectionResult<recognition.RecognizedBlock> results) {
        // Removes the previous frame's outlines so only this frame's matches stay drawn.
        overlay.clear();
        StringBuilder stringBuilder = new StringBuilder();
        // Also set by serials, so it means anything at all was reported.
        boolean imeiFound = false;
        SparseArray<recognition.RecognizedBlock> items = results.getItems();
        for (int i = 0; i < items.size(); ++i) {
            recognition.RecognizedBlock item = items.valueAt(i);

            String value = item.getValue();



            // The first non-empty block is added trimmed, never outlined and never length-checked;
            // a block whose trimmed text is empty leaves the builder empty, so the next block is
            // treated as the first.
            if (stringBuilder.length() == 0) {
                stringBuilder.append(item.getValue().trim());
            } else {
                // Every later block starts a new line even when its text is left out.
                stringBuilder.append("\n");
                // matches needs the whole value to match and . does not cross line breaks, so only
                // a single-line value holding 15 digits in a row is outlined.
                if (isImeiEnabled() && value.matches("(.)*(\\d{15})(.)*")) {
                    OcrGraphic graphic = new OcrGraphic(overlay, item);
                    overlay.addGraphic(graphic);
                }

                // A block matching both patterns, such as A plus 15 digits, gets two graphics.
                if (isSerialEnabled() && value.matches(serialRegex)) {
                    OcrGraphic graphic = new OcrGraphic(overlay, item);
                    overlay.addGraphic(graphic);
                }
                // Values of 25 characters or more are left out of the joined text, so nothing in
                // them is reported even if they were outlined.
                if (value.length() < 25) {
                    stringBuilder.append(value);
                }
            }

        }

        if (isImeiEnabled()) {
            ArrayList<String> imeis = extractImeis(stringBuilder.toString());
            for (String imei : imeis) {
                if (isValidImei(imei)) {
                    if (listener != null) {
                        imeiFound = true;
                        listener.onImeiFound(imei);
                    }
                }
            }
        }

        if (isSerialEnabled()) {
            ArrayList<String> serials = extractSerials(stringBuilder.toString());
            for (String serial : serials) {
                if (listener != null) {
                    imeiFound = true;
                    listener.onSerialFound(serial);
                }
            }
        }
        if (listener != null) {
            if (!imeiFound) {
                listener.onNothingFound();
            }
            listener.onProcessingFinished();
        }
    }


    private boolean isImeiEnabled() {
        return resultType == OcrResultType.IMEI || resultType == OcrResultType.ALL;
    }

    private boolean isSerialEnabled() {
        return resultType == OcrResultType.SERIAL_NO || resultType == OcrResultType.ALL;
    }

    /**
     * Checks if the given text is a valid 15 digit imei (Luhn check)
     */
    private boolean isValidImei(String imei) {
        // Parsing fails only on non-digit input; the length check counts string characters, so a
        // candidate with leading zeros still counts as 15 digits.
        long imeiNo;
        try {
            imeiNo = Long.parseLong(imei);
        } catch (Exception ex) {
            Log.e("isValidIMEI", "Error in getting imei", ex);
            return false;
        }
        int length = imei.length();
        if (length != 15) {
            return false;
        }
        int sum = 0;
        // Walks digits from the right, with length 15 as the last digit, so the second, fourth and
        // further even positions from the right are doubled; a doubled 8 adds 1 + 6 = 7 through
        // digitSum.
        while (length >= 1) {
            int lastDigit = (int) (imeiNo % 10);
            if (length % 2 == 0) {
                lastDigit = lastDigit * 2;
            }
            sum += digitSum(lastDigit);
            imeiNo /= 10;
            length--;
        }
        return sum % 10 == 0;

    }

    /**
     * Extracts 15 digit integers as imeis from string
     */

    private ArrayList<String> extractImeis(String text) {
        ArrayList<String> imeis = new ArrayList<>();
        try {
            // 15 digit numbers on lines that do not name MEID alone (an "IMEI/MEID" label stays)
            Pattern linePattern = Pattern.compile("(?m)^(?!(?!.*IMEI).*MEID).*$");
            // In a longer digit run find takes the first 15 digits and more only if another 15
            // follow, so a 17-digit number yields one candidate for the Luhn check.
            Pattern p = Pattern.compile("\\d{15}");
            Matcher lineMatcher = linePattern.matcher(text);
            while (lineMatcher.find()) {
                Matcher m = p.matcher(lineMatcher.group());
                while (m.find()) {
                    imeis.add(m.group());
                }
            }
        } catch (Exception ex) {
            Log.e("isValidIMEI", "Error in getting imei", ex);
        }
        return imeis;
    }

    /**
     * Extracts serial number candidates from string
     */

    private ArrayList<String> extractSerials(String text) {
        ArrayList<String> serials = new ArrayList<>();
        try {
            Pattern p = Pattern.compile(serialRegex);
            Matcher m = p.matcher(text);
            // A run longer than 16 characters yields its first 16 and then further pieces of 8 to
            // 16 that pass the same letter and digit tests; serials get no further check.
            while (m.find()) {
                serials.add(m.group());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("OCR", "Error in getting serial number");
        }
        return serials;
    }

    /**
     * Finds the sum of the integer digits
     */
    private int digitSum(int number) {
        // Receives 0 to 18 from the Luhn loop; returns 0 for zero or negative input.
        int sumOfDigits = 0;
        while (number > 0) {
            sumOfDigits = sumOfDigits + number % 10;
            number = number / 10;
        }
        return sumOfDigits;
    }


    @Override
    public void release() {
        // Only clears the overlay; the listener stays set.
        overlay.clear();
    }
}
