// The base of a screen whose texts the localization SDK localizes (the labeling screen,
// in.dortavel.cashifycamera.activity.LabelingActivity). While the SDK's language core is out of the
// build it is a plain AppCompat screen: the texts come from the app's resources.
package in.dortavel.localization.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declares no members, so a subclass behaves exactly like an AppCompatActivity.
 */
public class LocalizationActivity extends AppCompatActivity {
}
