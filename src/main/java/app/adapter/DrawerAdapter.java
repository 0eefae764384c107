/*
 * Shows navigation drawer entries from a caller-supplied list, one row per MenuItem2 with an icon,
 * a title and an optional counter. Taps on a row are reported to a DrawerItemListener with that
 * row's destination. The adapter keeps the caller's list rather than a copy, so changes to it show
 * only after the adapter is notified.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import app.prefs.AppConfig;
import app.navigation.MenuItem2;
import menu.AccountRoleProvider;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {
    private ArrayList<MenuItem2> items;
    private DrawerItemListener listener;
    private AccountRoleProvider navigationHost;

    public DrawerAdapter(AccountRoleProvider host, ArrayList<MenuItem2> items, DrawerItemListener listener) {
        navigationHost = host;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull DrawerViewHolder vh, int i) {
        vh.bind(items.get(i));
    }

    @Override
    @NonNull
    public DrawerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DrawerViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.drawer_list_item, viewGroup, false), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so an id identifies a row only while the list order
        // stays the same.
        return position;
    }

    class DrawerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView titleText;
        private TextView counterText;
        private DrawerItemListener listener;

        DrawerViewHolder(View itemView, DrawerItemListener listener) {
            super(itemView);
            this.iconView = itemView.findViewById(androidx.media.R.id.icon);
            this.titleText = itemView.findViewById(androidx.media.R.id.title);
            this.counterText = itemView.findViewById(R.id.counter);
            this.listener = listener;
            // The whole row is clickable, not only the icon or the title.
            itemView.setOnClickListener(this);
        }

        /**
         * Set by bind; onClick ignores taps until the row has been bound.
         */
        private MenuItem2 item;

        public void bind(MenuItem2 item) {
            this.item = item;
            iconView.setImageResource(item.getIconRes());
            titleText.setText(item.getTitle());
            // Counter rows read their text from AppConfig, keyed by the destination's id, as
            // stored when the row was last bound. Other rows use GONE, which removes the counter's
            // space and also clears a counter left on a recycled row.
            if (item.getDestination().isShowCounter()) {
                counterText.setVisibility(View.VISIBLE);
                AppConfig appConfig = AppConfig.getInstance();
                counterText.setText(appConfig.getString(item.getDestination().getId()));
            } else
                counterText.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (listener != null && item != null)
                listener.onItemSelected2(item.getDestination());
        }
    }
}
