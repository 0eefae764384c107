/*
 * Checks the questionnaire's page rules under Robolectric, using the mobile calculator definition
 * and the tap, next and awaitPage helpers. It covers a required question left unanswered and pages
 * skipped by an answer. It also checks that going back drops the later answers and that a rule
 * that cannot be read means every page is shown. A separate test round-trips a Question through a
 * Parcel.
 */
package in.dortavel.calculator;

import static in.dortavel.calculator.Questionnaires.awaitPage;
import static in.dortavel.calculator.Questionnaires.next;
import static in.dortavel.calculator.Questionnaires.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Parcel;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solralio.partnersapp.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import in.dortavel.calculator.model.Question;
import results.ResultKeys;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireRulesTest {

    @Test
    public void aRequiredQuestionLeftUnansweredKeepsThePageWithItsError() {
        QuestionnaireActivity activity = Questionnaires.open(Questionnaires.mobileCalculator());
        tap(activity, "Yes");
        // Only the switch-on question is answered, so next must stop on the missing age answer.
        next(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Choose the phone's age", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(Screens.showsText(activity, "Below 1 year"));
        // The activity still running shows the error kept the page instead of ending the
        // questionnaire.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aQuestionKeepsItsPageTitleHelpAndExtrasThroughAParcel() {
        Question question = new Question();
        question.setPageTitle("Screen condition");
        question.setPageHelpText("Look at the screen with it switched off");
        question.setExtraData(Map.of("grade", "B"));
        question.setVariations(List.of(2, 3));
        Parcel parcel = Parcel.obtain();
        question.writeToParcel(parcel, 0);
        // Rewinds the parcel, so createFromParcel reads from the first written field and not from
        // the end.
        parcel.setDataPosition(0);

        Question read = Question.CREATOR.createFromParcel(parcel);
        assertEquals("Screen condition", read.getPageTitle());
        assertEquals("Look at the screen with it switched off", read.getPageHelpText());
        assertEquals(Map.of("grade", "B"), read.getExtraData());
        assertEquals(List.of(2, 3), read.getVariations());
        // Returns the parcel to Android's pool once the reads are done.
        parcel.recycle();
    }

    @Test
    public void aPhoneThatDoesNotSwitchOnSkipsTheScreenAndFunctionPages() {
        QuestionnaireActivity activity = Questionnaires.open(Questionnaires.mobileCalculator());
        // With No for switch-on, the rules go straight to Accessories, and Screen condition is
        // never shown.
        tap(activity, "No");
        tap(activity, "Above 3 years");
        next(activity);

        awaitPage(activity, "Accessories");
        assertFalse(Screens.showsText(activity, "Screen condition"));
    }

    @Test
    public void goingBackDropsTheLaterAnswersAndAChangedAnswerPicksTheNextPage() {
        QuestionnaireActivity activity = Questionnaires.open(Questionnaires.mobileCalculator());
        tap(activity, "Yes");
        tap(activity, "Below 1 year");
        next(activity);
        awaitPage(activity, "Screen condition");
        tap(activity, "Cracked");
        awaitPage(activity, "Functional problems");
        // Back moves to the previous page here instead of closing the activity.
        activity.onBackPressed();
        awaitPage(activity, "Screen condition");
        activity.onBackPressed();
        awaitPage(activity, "Basic checks");
        // Changing switch-on to No now routes past the screen pages to Accessories.
        tap(activity, "No");
        next(activity);
        awaitPage(activity, "Accessories");
        // Next on the last page ends the questionnaire and sets the result intent read below.
        next(activity);

        JsonObject quote = JsonParser.parseString(shadowOf(activity).getResultIntent()
                .getStringExtra(ResultKeys.KEYS.dataKey())).getAsJsonObject();
        // plc holds only switch_on and age, with option values 102 and 111. The Cracked answer
        // from the dropped page is gone.
        assertEquals("[{\"pt\":\"switch_on\",\"pvr\":[\"102\"]},{\"pt\":\"age\",\"pvr\":[\"111\"]}]",
                quote.getAsJsonArray("plc").toString());
    }

    @Test
    public void aCalculatorWhoseRulesCannotBeReadIsAskedPageByPage() {
        JsonObject calculator = JsonParser.parseString(Questionnaires.mobileCalculator()).getAsJsonObject();
        // Points the second rule's exp at a variable the calculator does not define.
        calculator.getAsJsonArray("r").get(1).getAsJsonObject().addProperty("exp", "#{unknown} == 1");
        QuestionnaireActivity activity = Questionnaires.open(calculator.toString());
        tap(activity, "No");
        tap(activity, "Above 3 years");
        next(activity);

        // The same answers that skip to Accessories in the earlier test now lead to Screen
        // condition, so the broken rule was not applied.
        awaitPage(activity, "Screen condition");
    }
}
