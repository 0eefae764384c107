// Stand-in for Mobile Vision's TextBlock (play-services-vision is not served), under the renamed
// package the dortavel_vision module uses: a block of text read on a frame, its box on the frame and
// its lines.
package recognition;

import android.graphics.Rect;

import java.util.List;

/**
 * This stub lacks getLanguage and getCornerPoints, unlike Mobile Vision's TextBlock.
 */
public class RecognizedBlock {

    private final String value;
    private final Rect boundingBox;
    private final List<RecognizedLine> components;

    public RecognizedBlock(String value, Rect boundingBox, List<RecognizedLine> components) {
        this.value = value;
        this.boundingBox = boundingBox;
        this.components = components;
    }

    public String getValue() {
        return value;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public List<RecognizedLine> getComponents() {
        return components;
    }
}
