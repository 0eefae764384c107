/*
 * Contract for one deal detail section: inflate its layout under a root, build a typed section
 * model from a DealResponse, and bind that model's data into the inflated view.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.deal.model.DealSection;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public interface DealBlock<T extends DealSection> {
    public View inflate(LayoutInflater inflater, ViewGroup root);
    public void bind(View view, DealResponse response);
    public T createModel(DealResponse response);
}
