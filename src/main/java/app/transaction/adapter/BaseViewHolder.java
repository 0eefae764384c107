/*
 * Common base for the transaction list's row holders: each subclass wraps one item view and fills
 * it from one typed API response in bind.
 */
package app.transaction.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

public abstract class BaseViewHolder<T extends KtBaseApiResponse> extends RecyclerView.ViewHolder {

    BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T dataInfo);

}
