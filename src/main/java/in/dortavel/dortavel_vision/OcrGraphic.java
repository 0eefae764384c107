package in.dortavel.dortavel_vision;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import in.dortavel.dortavel_vision.camera.GraphicOverlay;

/**
 * A text block view object. Shows the rectangle around the text block and it's associated text.
 */
public class OcrGraphic extends GraphicOverlay.Graphic {

    /**
     * Paints are static and created by the first instance, so every graphic shares the same
     * colour, stroke and text size.
     */
    private static Paint boxPaint;

    private static Paint textPaint;

    private final recognition.RecognizedBlock textBlock;

    OcrGraphic(GraphicOverlay overlay, recognition.RecognizedBlock text) {
        super(overlay);
        textBlock = text;
        if (boxPaint == null) {
            boxPaint = new Paint();
            boxPaint.setColor(Color.WHITE);
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setStrokeWidth(4.0f);
        }
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(34.0f);
        }

        // Requests a redraw from the overlay as soon as the graphic exists.
        update();
    }

    /**
     * Draws the text block annotations for position, size, and raw value on the supplied canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        if (textBlock == null) {
            return;
        }

        // Draws the component's bounding box.
        RectF rect = new RectF(textBlock.getBoundingBox());
        // Converts preview coordinates into view coordinates; with the front camera x is mirrored,
        // so left may end up greater than right.
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, boxPaint);

        // Renders the component's text.
        for (recognition.RecognizedLine line : textBlock.getComponents()) {
            float left = translateX(line.getBoundingBox().left);
            float bottom = translateY(line.getBoundingBox().bottom);
            // Text is drawn with its baseline on the line's bottom edge.
            canvas.drawText(line.getValue(), left, bottom, textPaint);
        }
    }

}
