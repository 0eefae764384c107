/*
 * Keeps the deal's configuration key-value map and counts it as valid only when the map is
 * non-null and holds at least one entry.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import java.util.Map;

public class ConfigurationSection implements DealSection {
    private Map<String, String> configurationMap;


    public Map<String, String> getConfigurationMap() {
        return configurationMap;
    }

    public void loadConfiguration(DealResponse dealResponse) {
        // Skipped on a null response, so the map stays null until a real response arrives.
        if (dealResponse == null)
            return;

        configurationMap = dealResponse.getConfigurationMap();
    }

    @Override
    public boolean validate() {
        return configurationMap != null && configurationMap.size() > 0;
    }
}
