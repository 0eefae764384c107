/*
 * Lists a deal's configuration entries as key and value rows inside a card, and makes the card
 * visible once at least one row is shown. bind builds a ConfigurationSection. After validation,
 * findViews locates the row container and the card. showConfiguration then clears the old rows and
 * inflates one candidate row per map entry.
 */
package app.deal.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import app.deal.model.ConfigurationSection;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import java.util.Map;

public class DealTimelineBlock implements DealBlock<ConfigurationSection> {
    private LinearLayout container;
    private LinearLayout cardLayout;
    private LayoutInflater inflater;

    public DealTimelineBlock() {
        inflater = (LayoutInflater) MainApplication.a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void showConfiguration(ConfigurationSection model) {
        if(inflater == null)
            return;
        Map<String, String> configurationMap = model.getConfigurationMap();
        if(configurationMap == null)
            return;
        // Clearing first lets bind run again on the same view without piling up duplicate rows.
        container.removeAllViews();
        boolean containerVisibility = false;
        // Each pass takes key i from a fresh keySet array, so rows follow the map's own iteration
        // order.
        for(int i = 0; i < configurationMap.size(); i++) {
            View layout = inflater.inflate(R.layout.list_item_configuration, null);
            TextView key = (TextView) layout.findViewById(R.id.key);
            TextView value = (TextView) layout.findViewById(R.id.value);
            String mKey = (String) configurationMap.keySet().toArray()[i];
            String mValue = null;
            if(mKey != null) mValue = configurationMap.get(mKey)!=null?configurationMap.get(mKey):null;
            // A row is added only when both key and value are non-null and the value is not empty.
            // For entries RAM=8GB and Color="", only the RAM row is shown.
            if( mKey != null & mValue != null) {
                if(!mValue.equals("")) {
                    key.setText(mKey);
                    value.setText(mValue);
                    container.addView(layout);
                    containerVisibility = true;
                }
            }
        }
        // The card is only ever made visible here, never hidden. When no row qualifies, it keeps
        // the visibility set in its layout.
        if(containerVisibility){
            cardLayout.setVisibility(View.VISIBLE);
        }
    }

    private void findViews(View view) {
        container = view.findViewById(R.id.configurationContainer);
        cardLayout = view.findViewById(R.id.configurationCardLayout);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.configuration_card_layout, root);
    }

    @Override
    public void bind(View view, DealResponse response) {
        if (view == null || response == null)
            return;

        ConfigurationSection model = createModel(response);
        if (model == null || !model.validate())
            return;

        findViews(view);

        showConfiguration(model);
    }

    @Override
    public ConfigurationSection createModel(DealResponse response) {
        ConfigurationSection model = new ConfigurationSection();
        model.loadConfiguration(response);
        return model;
    }
}
