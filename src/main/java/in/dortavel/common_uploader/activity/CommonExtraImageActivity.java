// The base of the extra-images screen (in.dortavel.file_uploader_ui.activity.ExtraImageActivity).
// It keeps the slot being filled (section, offset; section -1 = none chosen yet), the furthest
// section the auto-capture chain reached, the paths of the photo being added and the image ids per
// section key that Done returns, and saves the slot and the paths with the screen's state (the
// subclass saves its sections and the ids); on a fresh start it runs the subclass's chain
// (loadSections), and the action bar's Up acts as Back.
package in.dortavel.common_uploader.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class CommonExtraImageActivity extends AppCompatActivity {

    /**
     * -1 until a slot is chosen. It is saved with the state under key_section.
     */
    protected int section = -1;
    protected int offset = 0;
    /**
     * The furthest section the auto-capture chain reached; -1 before the first.
     */
    protected int maxSection = -1;
    protected String currentPhotoPath;
    protected String currentPhotoPathMark;
    protected HashMap<String, ArrayList<String>> sectionImages = new HashMap<>();

    /** Drops (or keeps) the photos taken, as the screen is left. */
    public abstract void saveProgress();

    /** Opens the capture of the next required photo, when the screen captures by itself. */
    public abstract void loadSections();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only on a fresh start. After recreation the saved slot stands, and a screen finishing in
        // onCreate starts no capture.
        if (savedInstanceState == null && !isFinishing()) {
            loadSections();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("key_current_photo_path", currentPhotoPath);
        outState.putString("key_current_photo_path_mark", currentPhotoPathMark);
        outState.putInt("key_offset", offset);
        outState.putInt("key_section", section);
        outState.putInt("key_max_section", maxSection);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so whatever the screen does on Back also happens on
            // Up.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
