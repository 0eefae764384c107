/*
 * RecyclerView cell for one DocumentItem image. For a selected item, bind loads a remote image
 * from the ps_image_base_url setting plus the item name. Otherwise it shows the item's in-memory
 * bitmap. In both cases it sets the approval-status icon looked up by item id. Add and remove taps
 * go to the ImageListener, with remove passing the item last bound.
 */
package app.image;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

import app.prefs.AppConfig;

import app.constants.Constants;

import adapter.DocumentItem;

import ui.ImageRequest;

import listeners.ImageListener;

public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView addImageButton;
    private final ImageView imageStatus;
    private View removeImageButton;
    private ImageListener listener;
    private DocumentItem item;
    private boolean showStatus;

    public ImageViewHolder(View v, ImageListener listener, boolean showStatus) {
        super(v);
        addImageButton = (ImageView) v.findViewById(R.id.add_image);
        removeImageButton = v.findViewById(R.id.remove_image);
        imageStatus = (ImageView) v.findViewById(R.id.image_status);
        this.listener = listener;
        this.showStatus = showStatus;

        // Only the remove view is wired here; subclasses attach the add button themselves.
        if (removeImageButton != null) {
            removeImageButton.setOnClickListener(this);
        }
    }

    public void bind(DocumentItem item) {

        this.item = item;

        // The null is stored before returning, so getItem and later remove taps see null.
        if (item == null) {
            return;
        }

        if (item.isSelected()) {

            String url = AppConfig.getInstance().getString("ps_image_base_url");

            if (!StringUtilsKt.isNullOrEmpty(url)) {
                // Example: base "b" and name "n.jpg" give "b/n.jpg".
                url = url + "/" + item.getName();
                try {
                    // Load errors are swallowed, leaving the view as it was.
                    ImageRequest.fromUrl(url).placeholder2(R.drawable.empty_photo).into2(addImageButton);
                } catch (Exception e) {
                }
            }
        } else {
            // With no bitmap, a recycled holder keeps the image from its previous bind.
            if (item.getBitmap() != null) {
                addImageButton.setImageBitmap(item.getBitmap());
            }
        }

        if (imageStatus != null) {
            // INVISIBLE hides the icon but keeps its space in the layout.
            imageStatus.setVisibility(showStatus ? View.VISIBLE : View.INVISIBLE);
            Constants.ImageApprovalStatus status = Constants.ImageApprovalStatus.search(item.getId());
            imageStatus.setImageResource(status.getImageID());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_image:
                if(listener != null){
                    listener.onAddClicked();
                }
                break;
            case R.id.remove_image:
                if(listener != null ){
                    listener.onRemoveClicked(getItem());
                }
                break;
        }
    }

    public DocumentItem getItem() {
        return item;
    }

}
