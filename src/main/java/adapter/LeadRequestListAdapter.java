/*
 * Feeds a paged RecyclerView of lead requests, asking the owning fragment for further pages and
 * binding each request into a LeadRequestViewHolder. A row shows the request's fields and,
 * depending on the list type and the request's resolved flag, either a Resolve button or the
 * resolution text. Tapping Resolve passes the request id to the fragment's drawer host. On success
 * the request is marked resolved and removed from the loaded items; failure and completion leave
 * the row as it is.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.DrawerHost;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.request_no.fragment.LeadRequestListFragment;
import com.solralio.partnersapp.resource.request_no.response.LeadRequestResponse;

import app.base.list.EscalationActionListener;
import app.base.list.PagedListAdapter;
import app.constants.Constants.ResolutionFilter;

/**
 * Paged list of customer-number requests of one list type. A request still to be resolved has a
 * Resolve button: the host asks for the approval or rejection and, once the server took it, the
 * row leaves the list.
 */
public class LeadRequestListAdapter extends PagedListAdapter<LeadRequestResponse> {

    private final LeadRequestListFragment fragment;
    private final ResolutionFilter listType;

    public LeadRequestListAdapter(LeadRequestListFragment fragment, ResolutionFilter listType) {
        this.fragment = fragment;
        this.listType = listType;
    }

    @Override
    protected void loadMore(PageCallback<LeadRequestResponse> pageCallback) {
        // No page is requested once the base adapter reports no further pages; the fragment
        // answers through pageCallback.
        if (isHasMore()) {
            fragment.loadPage(true, pageCallback);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof LeadRequestViewHolder) {
            ((LeadRequestViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same type, 0, so createDataViewHolder ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lead_request, parent, false);
        return new LeadRequestViewHolder(view);
    }

    class LeadRequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView serviceNoView;
        private final TextView partnerNameView;
        private final TextView partnerMobileView;
        private final TextView pickupDateView;
        private final TextView remarkView;
        private final TextView resolutionView;
        private final Button resolveButton;
        /**
         * The request last bound to this row, read by onClick; null until the first bind.
         */
        private LeadRequestResponse item;

        LeadRequestViewHolder(View itemView) {
            super(itemView);
            serviceNoView = itemView.findViewById(R.id.tv_service_no);
            partnerNameView = itemView.findViewById(R.id.tv_partner_name);
            partnerMobileView = itemView.findViewById(R.id.tv_mobile_no);
            pickupDateView = itemView.findViewById(R.id.tv_pickup_date);
            remarkView = itemView.findViewById(R.id.tv_remark);
            resolutionView = itemView.findViewById(R.id.tv_resolution);
            resolveButton = itemView.findViewById(R.id.btnResolve);
            resolveButton.setOnClickListener(this);
        }

        void bind(LeadRequestResponse item) {
            this.item = item;
            serviceNoView.setText(item.getServiceNo());
            partnerNameView.setText(item.getPartnerName());
            partnerMobileView.setText(item.getPartnerMobileNo());
            pickupDateView.setText(AppUtils.formatDateString(item.getSchedulePickupDate()));
            remarkView.setText(item.getRemark());
            // The button shows only on the to-be-resolved list and only while the request is
            // unresolved: a resolved request on that list, or any request on the resolved list,
            // shows its resolution text instead.
            boolean toBeResolved = listType == ResolutionFilter.TO_BE_RESOLVE && !item.isResolved();
            resolveButton.setVisibility(toBeResolved ? View.VISIBLE : View.GONE);
            resolutionView.setVisibility(toBeResolved ? View.GONE : View.VISIBLE);
            // The text is set even while hidden, so a recycled row that later shows it never keeps
            // another request's resolution.
            resolutionView.setText(item.getResulotionAction());
        }

        @Override
        public void onClick(View v) {
            DrawerHost host = fragment.getDrawerHost();
            // Nothing happens when no request has been bound yet or the fragment returns no drawer
            // host.
            if (item == null || host == null) {
                return;
            }
            // Kept in a final local so the callback acts on the request that was tapped, even if
            // this holder is rebound to another request before the server answers.
            final LeadRequestResponse request = item;
            host.updateLeadStatus(request.getId(), new EscalationActionListener() {
                @Override
                public void onSuccess() {
                    request.setResolved(true);
                    // The request is looked up again instead of using the adapter position,
                    // because earlier removals may have shifted it; if it is no longer among the
                    // items, indexOf gives -1 and nothing is removed.
                    int position = getItems().indexOf(request);
                    if (position >= 0) {
                        removeItem(position);
                    }
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
