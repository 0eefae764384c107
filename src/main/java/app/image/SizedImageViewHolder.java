/*
 * Same binding and click routing as ImageViewHolder, but it takes a CaptureImageListener and a
 * width that the constructor applies to the container LinearLayout. For a selected item, bind
 * fills the image from a remote URL; otherwise it uses the item's bitmap. It also sets the
 * approval-status icon by item id. Add and remove taps go to the listener, with remove passing the
 * last bound item.
 */
package app.image;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

import app.prefs.AppConfig;

import app.constants.Constants;

import adapter.DocumentItem;

import ui.ImageRequest;

import listeners.CaptureImageListener;

public class SizedImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView addImageButton;
    private final ImageView imageStatus;
    private LinearLayout container;
    private View removeImageButton;
    private CaptureImageListener listener;
    private DocumentItem item;
    private boolean showStatus;

    Integer width;

    private View itemView;


    public SizedImageViewHolder(View itemView, CaptureImageListener listener, boolean showStatus, Integer width) {
        super(itemView);

        this.itemView = itemView;

        addImageButton = (ImageView) itemView.findViewById(R.id.add_image);
        removeImageButton = itemView.findViewById(R.id.remove_image);
        imageStatus = (ImageView) itemView.findViewById(R.id.image_status);
        // The layout must contain this container, because updateWidth dereferences it during
        // construction.
        this.container= (LinearLayout) itemView.findViewById(in.dortavel.calculator.R.id.container);
        this.listener = listener;
        this.showStatus = showStatus;
        if (removeImageButton != null) {
            removeImageButton.setOnClickListener(this);
        }

        // Must be set before updateWidth, which reads it. A null width throws when unboxed there.
        this.width = width;

        updateWidth();
    }

    public void bind(DocumentItem item) {

        this.item = item;

        // The null is stored before returning, so getItem and remove taps then see null.
        if (item == null) {
            return;
        }

        if (item.isSelected()) {
            String url = AppConfig.getInstance().getString("ps_image_base_url");

            if (!StringUtilsKt.isNullOrEmpty(url)) {
                // Example: base "b" and name "n.jpg" give "b/n.jpg". An empty or missing base
                // leaves the image untouched.
                url = url + "/" + item.getName();
                try {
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

    public  void  updateWidth(){


        ViewGroup.LayoutParams params = container.getLayoutParams();

        // The value is in pixels. MATCH_PARENT or WRAP_CONTENT also work here, since they are
        // plain ints.
        params.width = width;

        // Setting the params back is what makes the view lay out again with the new width.
        container.setLayoutParams(params);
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
