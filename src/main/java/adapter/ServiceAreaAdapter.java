/*
 * Backs a ListView-style list of service areas with BaseAdapter. getView fills a reused or new row
 * with the area label and a comma-joined list of categories, and shows a delete button only when
 * the app settings allow it. The button hands the area id and row position to the fragment's
 * confirmDeleteServiceArea, and removeItem later drops that position. The list is held without
 * copying, so a removal also changes the caller's list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.partner.fragment.PartnerDetailFragment;
import com.solralio.partnersapp.resource.partner.response.CategoryInfo;
import com.solralio.partnersapp.resource.partner.response.ServiceArea;

import java.util.List;

/**
 * A partner's service areas on the detail screen: each row shows the area and its categories,
 * and its delete button (where the settings allow it) asks the screen to delete that area.
 */
public class ServiceAreaAdapter extends BaseAdapter {

    private final Context context;
    private final List<ServiceArea> areas;
    private final PartnerDetailFragment fragment;

    public ServiceAreaAdapter(Context context, List<ServiceArea> areas, PartnerDetailFragment fragment) {
        this.context = context;
        this.areas = areas;
        this.fragment = fragment;
    }

    /** Drops the row at position, after the server deleted its area. */
    public void removeItem(int position) {
        // Removes by index from the caller's list, so the position must still match the area: any
        // earlier removal shifts the rows after it.
        areas.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public ServiceArea getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The area's own id serves as the item id.
        return areas.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when convertView is given; every view below is set on each call, so
        // nothing from the row's previous area remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_service_area, parent, false);
        }
        ServiceArea area = areas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_service_area)).setText(area.getLabel());
        StringBuilder categories = new StringBuilder();
        if (area.getCategories() != null) {
            for (CategoryInfo category : area.getCategories()) {
                // The separator goes only between labels: "A" and "B" give "A, B"; null or empty
                // categories leave the text empty.
                if (categories.length() > 0) {
                    categories.append(", ");
                }
                categories.append(category.getLabel());
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_service_area_categories)).setText(categories);
        View delete = convertView.findViewById(R.id.btn_delete_service_area);
        // The setting is read again each time a row is drawn.
        delete.setVisibility(AppSettings.Companion.getInstance(context).isServiceAreaDeleteAllowed() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every draw, so it captures this row's area and position
        // rather than those of the row's earlier area.
        delete.setOnClickListener(v -> fragment.confirmDeleteServiceArea(area.getId(), position));
        return convertView;
    }
}
