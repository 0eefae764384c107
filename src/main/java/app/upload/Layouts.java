package app.upload;

import com.solralio.partnersapp.R;

/**
 * The layouts of the extra-images screen.
 */
public final class Layouts {
    /**
     * Same value as R.layout.activity_extra_image, read through this class.
     */
    public static final int activity_extra_image = R.layout.activity_extra_image;
}
