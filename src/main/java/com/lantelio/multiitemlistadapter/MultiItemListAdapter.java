/*
 * RecyclerView adapter for a list of mixed ListItem objects. Each item reports its view type
 * through the shared type factory, which then supplies the layout and the ViewHolder for that
 * type; the holder binds the item together with the host activity.
 */
package com.lantelio.multiitemlistadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MultiItemListAdapter<TypeFactory extends BaseTypeFactory> extends RecyclerView.Adapter<ViewHolder> {

    private FragmentActivity host;
    private TypeFactory typeFactory;
    /**
     * Held by reference, so the size and positions are read live from the caller's list.
     */
    private List<ListItem> itemList;

    public MultiItemListAdapter(FragmentActivity host, TypeFactory typeFactory, List<ListItem> itemList) {
        this.host = host;
        this.typeFactory = typeFactory;
        this.itemList = itemList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(host);
        int layout = typeFactory.getLayout(viewType);
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        final View view = layoutInflater.inflate(layout, parent, false);
        return typeFactory.createViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(itemList.get(position), host);
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).type(typeFactory);
    }
}
