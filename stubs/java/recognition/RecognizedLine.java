// Stand-in for Mobile Vision's text Line (play-services-vision is not served), under the renamed
// package the dortavel_vision module uses: a line of text read on a frame and its box on the frame.
package recognition;

import android.graphics.Rect;

/**
 * This stub has no word components, unlike Mobile Vision's Line.
 */
public class RecognizedLine {

    private final String value;
    private final Rect boundingBox;

    public RecognizedLine(String value, Rect boundingBox) {
        this.value = value;
        this.boundingBox = boundingBox;
    }

    public String getValue() {
        return value;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
