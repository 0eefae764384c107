// Stand-in for the signature pad library's signature (in.solralio.signpad; not published): the
// picture of what was signed.
package in.solralio.signpad;

import android.graphics.Bitmap;

public class SignaturePad {

    private final Bitmap bitmap;

    SignaturePad(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
