package in.dortavel.calculator.listener;

import android.view.View;

/**
 * RecyclerView item click listener
 */
public interface RecyclerItemClickListener {
    /**
     * position is the adapter position of the clicked item.
     */
    void onItemClick(View view, int position);
}
