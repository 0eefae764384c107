/*
 * Capture-slot cell built on SizedImageViewHolder. It hooks up the add button and sets the
 * container to the given width. On an add tap it raises CaptureIDsFragment.cameraCaptureFlag
 * before calling onAddClicked.
 */
package app.image;

import android.view.View;
import android.view.ViewGroup;

import com.solralio.partnersapp.app.fragment.CaptureIDsFragment;

import in.dortavel.calculator.R;

import listeners.CaptureImageListener;

public class CaptureImageViewHolder extends SizedImageViewHolder {
    private CaptureImageListener listener3;
    Integer width2;

    private View itemView2;


    public CaptureImageViewHolder(View itemView, CaptureImageListener listener, Integer width){
        super(itemView, listener, true, width);
        this.listener3 = listener;
        if(addImageButton != null){
            addImageButton.setOnClickListener(this);
        }
        this.itemView2 = itemView;
        this.width2 = width;
        // The parent constructor already applied the same width to its container; this applies it
        // again through a lookup by id.
        updateContainerWidth();
    }

    public void updateContainerWidth(){

        ViewGroup.LayoutParams params = itemView2.findViewById(R.id.container).getLayoutParams();

        // width2 is unboxed here, so a null width throws a NullPointerException.
        params.width = width2;

        itemView2.findViewById(R.id.container).setLayoutParams(params);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case com.solralio.partnersapp.R.id.add_image:
                if(listener3 != null){
                    // The flag is raised only when a listener exists, and always before
                    // onAddClicked runs.
                    CaptureIDsFragment.cameraCaptureFlag = true;
                    listener3.onAddClicked();
                }
                break;
        }
    }
}
