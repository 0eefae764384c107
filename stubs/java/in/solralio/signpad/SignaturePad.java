// Stand-in for the maker's signature pad library (in.solralio.signpad; not published): a signature
// as the strokes drawn on the pad, and the same signature drawn at another size.
package in.solralio.signpad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class SignaturePad {

    /** Makes the picture a scaled signature is drawn on. */
    public interface BitmapProvider {
        Bitmap create(int width, int height);
    }

    private final List<Path> strokes;
    private final int width;
    private final int height;
    private Bitmap bitmap;

    SignaturePad(List<Path> strokes, int width, int height) {
        this.strokes = new ArrayList<>(strokes);
        this.width = width;
        this.height = height;
    }

    /**
     * The signature drawn to fit width x height on a picture of the provider, with the given pen
     * width and colour.
     */
    public static SignaturePad scaled(SignaturePad signature, int width, int height, float strokeWidth, int color,
                                      BitmapProvider provider) {
        Bitmap bitmap = provider.create(width, height);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        Matrix matrix = new Matrix();
        float scale = Math.min(width / (float) Math.max(1, signature.width), height / (float) Math.max(1, signature.height));
        matrix.setScale(scale, scale);
        List<Path> scaledStrokes = new ArrayList<>();
        for (Path stroke : signature.strokes) {
            Path path = new Path();
            stroke.transform(matrix, path);
            canvas.drawPath(path, paint);
            scaledStrokes.add(path);
        }
        SignaturePad result = new SignaturePad(scaledStrokes, width, height);
        result.bitmap = bitmap;
        return result;
    }

    /** The picture of the signature: black strokes on white, at the size it was drawn or scaled to. */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = scaled(this, Math.max(1, width), Math.max(1, height), 4f, Color.BLACK, (w, h) -> {
                Bitmap white = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                white.eraseColor(Color.WHITE);
                return white;
            }).bitmap;
        }
        return bitmap;
    }
}
