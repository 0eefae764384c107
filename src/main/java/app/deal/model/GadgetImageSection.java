/*
 * Holds the deal id and its list of gadget image entries. validate needs a non-null, non-empty
 * list, so a deal with no images fails and a deal with one image passes.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import java.util.List;

public class GadgetImageSection implements DealSection {
    private List<String> gadgetImages;
    private int id;

    public void loadGadgetImages(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        id = dealResponse.getId();
        gadgetImages = dealResponse.getGadgetImages();
    }

    public int getId() {
        return id;
    }

    public List<String> getGadgetImages() {
        return gadgetImages;
    }

    @Override
    public boolean validate() {
        return gadgetImages != null && !gadgetImages.isEmpty();
    }
}
