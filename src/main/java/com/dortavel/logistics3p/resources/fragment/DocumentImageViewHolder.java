/*
 * Binds one document slot in a list: an image area showing the document's picture or an add icon,
 * a remove button, a status label and a progress bar. Tapping the image hands the document info to
 * the picker, whose callback toggles the progress bar, stores the resulting local path and image
 * id on the info, notifies the adapter and loads the new picture. Tapping remove clears the stored
 * image fields and restores the add icon without notifying the adapter.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import logistics.documents.ui.SubmitListener;

import com.dortavel.logistics3p.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import callback.DocumentCallback;
import callback.UploadListener;
import verification.VerificationApi;

public class DocumentImageViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final ImageView addImageView;
    public final ImageView removeImageView;
    private SubmitListener adapter;
    /**
     * Set by bind and changed in place by both click actions, so whoever passed it in sees the new
     * path, id and URL values.
     */
    private L3PDocumentInfo documentInfo;
    private VerificationApi imagePickerListener;
    private final TextView statusText;
    private ProgressBar progressBar;

    public DocumentImageViewHolder(View itemView, VerificationApi imagePickerListener,
                                   UploadListener uploadListener, SubmitListener adapter) {
        super(itemView);
        addImageView = itemView.findViewById(R.id.add_image);
        removeImageView = itemView.findViewById(R.id.remove);
        statusText = itemView.findViewById(R.id.image_status);
        this.adapter = adapter;
        addImageView.setOnClickListener(this);
        removeImageView.setOnClickListener(this);
        progressBar = itemView.findViewById(R.id.progress_bar);
        this.imagePickerListener = imagePickerListener;
    }

    public void bind(L3PDocumentInfo documentInfo) {
        RequestCreator requestCreator;
        this.documentInfo = documentInfo;
        if( this.documentInfo == null) return;
        statusText.setText(documentInfo.getTitle());
        // Sources are tried in order: a local file path, then a URL, then an image id passed to
        // Picasso as a path string; an info with both a path and a URL shows the local file.
        if (documentInfo.getBitmapPath() != null) {
            removeImageView.setVisibility(View.VISIBLE);
            requestCreator = Picasso.get().load(new File(documentInfo.getBitmapPath()));
        } else if (documentInfo.getImageUrl() != null) {
            removeImageView.setVisibility(View.VISIBLE);
            requestCreator = Picasso.get().load(documentInfo.getImageUrl());
        } else if (documentInfo.getImageId() != null) {
            removeImageView.setVisibility(View.VISIBLE);
            requestCreator = Picasso.get().load(documentInfo.getImageId());
        } else {
            // With no source the add icon is shown and no Picasso load is started.
            addImageView.setImageResource(R.drawable.ic_add_black_24dp);
            removeImageView.setVisibility(View.GONE);
            return;
        }

        // fit() scales the picture to the image view's measured size.
        requestCreator.fit().into(addImageView);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_image) {
            if (imagePickerListener == null) return;
            // The picker reports progress through onStart and onFinish, which show and hide the
            // spinner, and its result through onUploaded.
            imagePickerListener.onDocumentInfoReady(documentInfo, new DocumentCallback() {
                @Override
                public void onUploaded(String bitmapPath, String imageId) {
                    Log.e("verification","onSuccess");
                    documentInfo.setBitmapPath(bitmapPath);
                    documentInfo.setImageId(imageId);
                    // The adapter is notified right after the new path and id are stored, before
                    // the image load starts.
                    adapter.submit();
                    // Without a local file the image id is loaded directly; the remove button
                    // appears only once a load succeeds.
                    if (bitmapPath == null) {
                        Picasso.get().load(imageId).fit().into(addImageView,
                                new Callback() {
                            @Override
                            public void onSuccess() {
                                removeImageView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {
                                // On failure the id is loaded once more with no callback, so the
                                // remove button is left as it was.
                                Picasso.get().load(imageId).fit().into(addImageView);
                            }
                        });
                    } else {
                        Picasso.get().load(new File(bitmapPath)).fit().into(addImageView,
                                new Callback() {
                            @Override
                            public void onSuccess() {
                                removeImageView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {
                                // If the local file cannot be loaded, the image id is loaded
                                // instead.
                                Picasso.get().load(imageId).fit().into(addImageView);
                            }
                        });
                    }
                }

                @Override
                public void onFinish() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete() {

                }
            },false);
        } else if (id == R.id.remove) {
            // The URL is cleared too, so a later bind finds no source and shows the add icon.
            documentInfo.setBitmapPath(null);
            documentInfo.setImageId(null);
            documentInfo.setURL(null);
            addImageView.setImageResource(R.drawable.ic_add_black_24dp);
            removeImageView.setVisibility(View.GONE);
        }
    }
}
