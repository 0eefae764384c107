/*
 * Shows one media slot: a picture from a local file or a URL, a status label, a tick or remove
 * icon, and a card colour chosen from the upload status. bind stores the MediaInfo in media, hides
 * both icons, and queues image loads on addImage 500 ms later. Each queued load first checks that
 * media still refers to the same object, so a holder that has been recycled in the meantime does
 * not draw the earlier item's picture. Taps on the add or remove icon go to the
 * MediaActionListener given to the constructor.
 */
package app.media;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.requote.response.MediaInfo;

import ui.ImageRequest;

import mediaactions.AddImageCallback;
import mediaactions.MediaActionListener;
import mediaactions.RemoveImageCallback;

public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView addImage;
    private final ImageView removeImage;
    private final TextView statusText;
    private MediaInfo media;
    private MediaActionListener callback;
    private ProgressBar progressBar;
    private final ImageView okImage;
    private final CardView cardView;

    public MediaViewHolder(@NonNull View itemView, MediaActionListener callback) {
        super(itemView);
        addImage = itemView.findViewById(R.id.add_image);
        cardView = itemView.findViewById(in.dortavel.calculator.R.id.card_view);
        removeImage = itemView.findViewById(R.id.removeImage);
        okImage = itemView.findViewById(R.id.ok);
        statusText = itemView.findViewById(R.id.image_status);
        addImage.setOnClickListener(this);
        removeImage.setOnClickListener(this);
        progressBar = itemView.findViewById(R.id.progress_bar);
        this.callback = callback;


    }


    public void bind(MediaInfo info) {
        this.media = info;
        if (media == null) {
            return;
        }

        statusText.setText(info.getLabel());
        // Both icons are reset on every bind because a recycled holder may still show them from
        // its previous item.
        okImage.setVisibility(View.GONE);
        removeImage.setVisibility(View.GONE);
        if (info.getFile() != null) {
            // The measured width and height are read when the delayed runnable runs, not at bind
            // time, and they become the resize target for the image.
            addImage.postDelayed(() -> {
                if (media != info) {
                    return;
                }
                ImageRequest.fromFile(info.getFile())
                        .placeholder2(R.drawable.empty_photo)
                        .resize2(addImage.getMeasuredWidth(),
                                addImage.getMeasuredHeight())
                        .centerCrop2()
                        .into2(addImage)
                        .fetch2(new ImageRequest.LoadCallback() {
                            @Override
                            public void onSuccess() {
                                // A local file that loads becomes removable.
                                removeImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError2() {
                                removeImage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }, 500);
        }


        // The URL image is loaded only for status -1 or 1 with a non-empty URL. Status 1 shows the
        // tick and hides remove. Status -1 leaves remove to be shown after the load. When a file
        // is also present, both loads are queued into addImage, file first.
        if ((info.getStatus() == -1 || info.getStatus() == 1)
                && !TextUtils.isEmpty(info.getUrl())) {

            if (info.getStatus() == 1) {
                removeImage.setVisibility(View.GONE);
                okImage.setVisibility(View.VISIBLE);
            } else {
                okImage.setVisibility(View.GONE);
            }

            addImage.postDelayed(() -> {
                if (media != info) {
                    return;
                }
                ImageRequest.fromUrl(info.getUrl())
                        .placeholder2(R.drawable.empty_photo)
                        .resize2(addImage.getMeasuredWidth(),
                                addImage.getMeasuredHeight())
                        .centerCrop2()
                        .into2(addImage)
                        .fetch2(new ImageRequest.LoadCallback() {
                            @Override
                            public void onSuccess() {
                                // Only status -1 offers removal after a URL load; a status 1 item
                                // keeps just the tick.
                                if (info.getStatus() == -1) {
                                    removeImage.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onError2() {
                                removeImage.setVisibility(View.GONE);

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }, 500);


        }

        // Status -1 with an uploaded media id gives green, status -1 without one gives red, and
        // any other status gives white.
        if (info.getStatus() == -1) {
            if (info.getUploadedMediaId() != null) {
                cardView.setBackgroundColor(MainApplication.instance.getResources().getColor(R.color.green));
            } else {
                cardView.setBackgroundColor(MainApplication.instance.getResources().getColor(com.dortavel.logistics3p.R.color.red));
            }
        } else {
            cardView.setBackgroundColor(MainApplication.instance.getResources().getColor(in.dortavel.calculator.R.color.white));
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_image) {
            // Adding is offered only for status -1 or 0; taps on a status 1 item are ignored.
            if (media.getStatus() == -1 || media.getStatus() == 0) {
                if (callback != null) {
                    callback.onAddImageClick(new AddImageCallback() {});
                }

            }
        } else if (id == R.id.removeImage) {
            // Removal is forwarded whatever the status is.
            if (callback != null) {
                callback.onRemoveImageClick(new RemoveImageCallback() {});

            }

        }
    }
}
