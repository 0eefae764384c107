// Stand-in for the maker's localization SDK (in.dortavel.localization; not published), as the
// labeling screen (in.dortavel.cashifycamera.activity.LabelingActivity) uses it: the base of a
// screen whose texts the SDK localizes. Here it is a plain AppCompat screen (the texts come from
// the app's resources).
package in.dortavel.localization.ui;

import androidx.appcompat.app.AppCompatActivity;

public class LocalizationActivity extends AppCompatActivity {
}
