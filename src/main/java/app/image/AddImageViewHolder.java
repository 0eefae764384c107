/*
 * Image cell for the add slot: it reuses ImageViewHolder's views with the status icon shown and
 * sends add_image taps to the listener's onAddClicked.
 */
package app.image;

import android.view.View;

import com.solralio.partnersapp.R;

import listeners.ImageListener;

public class AddImageViewHolder extends ImageViewHolder {

    private ImageListener listener2;

    public AddImageViewHolder(View v, ImageListener listener) {
        super(v, listener, true);
         this.listener2 = listener;
        if (addImageButton != null) {
            // The parent wires only the remove view. Because onClick is overridden, remove taps
            // reach this handler and are ignored.
            addImageButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_image:
                if(listener2 != null){
                    listener2.onAddClicked();
                }
                break;
        }
    }
}
