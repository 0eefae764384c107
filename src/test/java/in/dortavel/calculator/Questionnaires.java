package in.dortavel.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;

import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import features.FeatureFlags;

/** Opens the questionnaire the way the app hands it a calculator, and answers its pages. */
public final class Questionnaires {

    private Questionnaires() {
    }

    /** The stand-in's calculator of the mobile product line. */
    public static String mobileCalculator() {
        // Reads the test resource /quote.json. When it is absent, getResourceAsStream gives null
        // and the reader constructor throws NullPointerException.
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                Questionnaires.class.getResourceAsStream("/quote.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        return data.getAsJsonObject("calculators").get("2").toString();
    }

    /** Opens the questionnaire for the calculator, as the requote screen does, on its first page. */
    public static QuestionnaireActivity open(String calculatorJson) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is taken from what the provider starts, so the questionnaire gets the same
        // extras the app itself sets.
        FeatureFlags.Companion.getProvider().openScreen(host, calculatorJson, "SN7201");
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // Robolectric only records the started intent, so the activity is built from that intent
        // here.
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
        // Returns only once the first page, Basic checks, is shown.
        Await.until(() -> Screens.showsText(activity, "Basic checks"));
        return activity;
    }

    /** Taps the answer (or row) showing the text. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps what shows the text in a window (e.g. a dialog's). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        // The matched text is usually a label inside a clickable row, so the click goes to the
        // nearest ancestor that has a listener.
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("Nothing to tap shows " + text);
        }
        view.performClick();
        Await.until(() -> true);
    }

    public static void next(Activity activity) {
        // performClick does not check that the button is shown or enabled.
        activity.findViewById(R.id.btnNext).performClick();
        Await.until(() -> true);
    }

    /** Waits for the page with the title. */
    public static void awaitPage(Activity activity, String title) {
        Await.until(() -> Screens.showsText(activity, title));
    }

    private static View find(View view, String text) {
        // Only a shown view whose whole text equals the given text matches. Children are searched
        // depth first in order, so the first match wins.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
