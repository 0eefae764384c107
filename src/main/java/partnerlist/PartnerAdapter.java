package partnerlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.partner.fragment.PartnerListFragment;
import com.solralio.partnersapp.resource.partner.model.PartnerViewHolder;
import com.solralio.partnersapp.resource.partner.response.PartnerResponse;

import app.adapter.PagedBaseAdapter;

/**
 * The partner list's rows: one PartnerViewHolder row per partner, and a loading row at the end
 * while the list fragment may have more pages; drawing that row asks the fragment for the next
 * page.
 */
public class PartnerAdapter extends PagedBaseAdapter<PartnerResponse> {

    private final Context context;
    private final PartnerListFragment fragment;

    public PartnerAdapter(Context context, PartnerListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /** Drops the rows shown; the loading row then asks for the first page again. */
    public void reload() {
        clearItems();
    }

    /**
     * True while the loading row shows at the end of the list.
     */
    public boolean hasMoreData() {
        return getHasMore();
    }

    public void setHasMoreData(boolean hasMoreData) {
        setHasMore(hasMoreData);
    }

    @Override
    public int getViewTypeCount() {
        // Partner rows and the loading row.
        return 2;
    }

    @Override
    protected View getDataView(int position, @Nullable PartnerResponse data, View convertView, ViewGroup parent) {
        PartnerViewHolder holder;
        // A new row gets its holder once; a reused row takes the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_partner, parent, false);
            holder = new PartnerViewHolder(convertView, fragment);
            holder.bindViews();
            convertView.setTag(holder);
        } else {
            holder = (PartnerViewHolder) convertView.getTag();
        }
        holder.setValue(data);
        return convertView;
    }

    @Override
    protected void requestData(PageLoadCallback<PartnerResponse> callback) {
        // The fragment loads the next page and answers through the callback.
        fragment.loadPartners(callback);
    }

    @Override
    protected View getLoadingView(ViewGroup parent) {
        return new ProgressBar(context);
    }
}
