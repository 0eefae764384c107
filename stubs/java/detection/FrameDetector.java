// Stand-in for Mobile Vision's Detector (play-services-vision is not served), under the renamed
// package the dortavel_vision module uses: a detector finds its items on each camera frame and
// hands them to its processor (Detector.Processor, Detector.Detections).
package detection;

import android.graphics.Bitmap;
import android.util.SparseArray;

public abstract class FrameDetector<T> {

    /** Receives the items found on each frame. */
    public interface ResultProcessor<T> {
        void receiveResults(DetectionResult<T> results);

        void release();
    }

    /** The items found on one frame. */
    public static class DetectionResult<T> {
        private final SparseArray<T> items;

        DetectionResult(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getItems() {
            return items;
        }
    }

    private volatile ResultProcessor<T> processor;

    /** The items found on the frame. */
    protected abstract SparseArray<T> detect(Bitmap frame);

    public void setProcessor(ResultProcessor<T> processor) {
        this.processor = processor;
    }

    /** Detects the frame's items and hands them to the processor; called for each camera frame. */
    public void receiveFrame(Bitmap frame) {
        SparseArray<T> items = detect(frame);
        ResultProcessor<T> current = processor;
        if (current != null) {
            current.receiveResults(new DetectionResult<>(items));
        }
    }

    public void release() {
        ResultProcessor<T> current = processor;
        processor = null;
        if (current != null) {
            current.release();
        }
    }
}
