package resources;

import com.solralio.partnersapp.R;

/**
 * The layouts of the camera labeling screen.
 */
public final class Layouts {
    public static final int activity_labeling = R.layout.activity_labeling;
}
