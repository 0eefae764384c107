/*
 * Action that opens ChildActivity on the deal fragment for a deal id read from a string map.
 * parseData stores the raw id string, and execute turns it into an Integer before it starts the
 * activity.
 */
package app.deal.action;

import android.content.Intent;

import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.response.BaseAction;
import com.solralio.partnersapp.app.api.response.MaskKey;

import app.constants.Constants;

import java.util.Map;

public class DealFragmentLauncher extends BaseAction {

    private String dealId;

    @Override
    public boolean canExecute() {
        return true;
    }

    @Override
    public void execute() {
        // Without an activity there is no context to build or start the intent, so the action
        // quietly does nothing.
        if (getActivity() == null) {
           return;
        }
        Intent intent = new Intent(getActivity(), ChildActivity.class);
        intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.DEAL_FRAGMENT.getChildFragmentType());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Integer parsedDealId;
        // A null or non-numeric id, such as "abc", throws NumberFormatException, and the intent
        // already built is dropped without starting anything; "42" becomes 42.
        try {
            parsedDealId = Integer.valueOf(dealId);
        } catch (NumberFormatException e) {
            return;
        }
        intent.putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), parsedDealId);
        getActivity().startActivity(intent);
    }

    @Override
    public void parseData(Map<String, String> data) {
        dealId = data.get(MaskKey.DEAL_ID.getMask());
    }

    public DealFragmentLauncher(Map<String, String> data, ActivityProvider provider) {
        super(data, provider);
    }
}
