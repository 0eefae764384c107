/*
 * Drives the mobile calculator questionnaire through Robolectric from its first page to its last,
 * answering each page by tapping visible texts and pressing next. It then checks that the activity
 * finishes with RESULT_OK and that the JSON it returns holds the expected variation for each part,
 * along with the calculator's id.
 */
package in.dortavel.calculator;

import static in.dortavel.calculator.Questionnaires.awaitPage;
import static in.dortavel.calculator.Questionnaires.next;
import static in.dortavel.calculator.Questionnaires.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solralio.partnersapp.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import results.ResultKeys;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @Test
    public void theAnswersOfEveryPageMakeTheFinalQuote() {
        QuestionnaireActivity activity = Questionnaires.open(Questionnaires.mobileCalculator());
        assertTrue(Screens.showsText(activity, "Age of the phone"));
        tap(activity, "Yes");
        tap(activity, "1 to 3 years");
        tap(activity, "Storage");
        // The storage choices show in a dialog, whose views lie outside the activity window, so
        // the tap searches the latest dialog's decor view.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "128 GB");
        // The chosen value must then also show on the page itself.
        assertTrue(Screens.showsText(activity, "128 GB"));
        next(activity);
        awaitPage(activity, "Screen condition");
        tap(activity, "Cracked");
        awaitPage(activity, "Functional problems");
        tap(activity, "Camera not working");
        next(activity);
        awaitPage(activity, "Accessories");
        tap(activity, "Original charger");
        next(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject quote = JsonParser.parseString(shadowOf(activity).getResultIntent()
                .getStringExtra(ResultKeys.KEYS.dataKey())).getAsJsonObject();
        // Keyed by "pt", so a repeated part type keeps only its last entry, and only the first
        // "pvr" variation of each part is compared.
        Map<String, String> parts = new HashMap<>();
        for (JsonElement part : quote.getAsJsonArray("plc")) {
            JsonArray variations = part.getAsJsonObject().getAsJsonArray("pvr");
            parts.put(part.getAsJsonObject().get("pt").getAsString(), variations.get(0).getAsString());
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("switch_on", "101");
        expected.put("age", "112");
        expected.put("storage", "122");
        expected.put("screen", "203");
        expected.put("camera", "301");
        expected.put("charger", "401");
        // Map equality fails on any missing, extra or differing part, so all six answered parts
        // must come back and no others.
        assertEquals(expected, parts);
        assertEquals("CAL-MOBILE-1", quote.get("cid").getAsString());
    }
}
