/*
 * Read-only summary of a requote: captured images, videos, revised prices, media rejection details
 * and requote conditions, each shown under its own header. newInstance stores a serializable
 * RequoteDetail under "key_requote_detail"; createContentView reads it back and binds all sections
 * onto the inflated layout. Any section whose data is missing or empty has both its header and its
 * container set to GONE. Condition and rejection rows are inflated by hand into nested
 * LinearLayouts and draw view ids from one shared counter, while images, videos and prices use
 * RecyclerView adapters. Video items can start playback through playMedia.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.VPlayerActivity;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.response.Condition;
import com.solralio.partnersapp.resource.deal.dealdetails.response.MediaRejectionDetail;
import com.solralio.partnersapp.resource.deal.dealdetails.response.RequoteCondition;
import com.solralio.partnersapp.resource.deal.dealdetails.response.RequoteDetail;
import com.solralio.partnersapp.resource.requote.response.MediaInfo;

import java.io.File;
import java.util.List;

import adapters.RequoteImageAdapter;
import adapters.RequotePriceAdapter;
import adapters.RequoteVideoAdapter;
import media.MediaActionListener;
import media.MediaCallback;

public class RequoteDetailFragment extends BaseFragment implements View.OnClickListener, MediaActionListener {

    /**
     * Shared id counter for hand-inflated rows, starting at 0 and never reset, so a second
     * createContentView on the same instance continues numbering. For example, with 2 conditions
     * of 3 rows each, the containers get 0 and 4 and the rows get 1-3 and 5-7.
     */
    int nextViewId = 0;
    /**
     * Null when the fragment has no arguments, which hides every section.
     */
    private RequoteDetail requoteDetail;

    /**
     * Builds one labelled container per requote condition, each holding one label/value row per
     * inner Condition.
     */
    private void bindRequoteConditions(View rootView) {
        LinearLayout conditionContainer = rootView.findViewById(R.id.llRequoteDetailContainer);
        if (requoteDetail == null
            || requoteDetail.getRequoteConditions() == null
            || requoteDetail.getRequoteConditions().isEmpty()) {
            rootView.findViewById(R.id.headerRequoteCondition).setVisibility(View.GONE);
            conditionContainer.setVisibility(View.GONE);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            if (layoutInflater != null) {
                List<RequoteCondition> conditions = requoteDetail.getRequoteConditions();
                if(requoteDetail.getRequoteConditions()==null) return;
                for (RequoteCondition condition : conditions) {
                    //Here the parentview must be the linear-LayoutContainer that will contain all elements
                    View containerView = layoutInflater.inflate(R.layout.requote_condition_container, conditionContainer, false);
                    containerView.setId(nextViewId++);
                    TextView tvConditionLabel = containerView.findViewById(R.id.label);
                    tvConditionLabel.setText(condition.getLabel());
                    //Create a child for this parent
                    LinearLayout conditionListContainer = containerView.findViewById(R.id.conditionListContainer);
                    List<Condition> mainConditions = condition.getCondition();
                    // A condition without inner rows is skipped entirely, so neither its label nor
                    // its container is added.
                    if(mainConditions == null) continue;
                    for (Condition mainCondition : mainConditions) {
                        // Here parent view must also be the same
                        View cView = layoutInflater.inflate(R.layout.label_value_container, conditionListContainer, false);
                        //In for loop you have to set id for each container
                        cView.setId(nextViewId++);
                        TextView tvChildLabel = cView.findViewById(R.id.label);
                        TextView tvChildValue = cView.findViewById(R.id.value);
                        tvChildLabel.setText(mainCondition.getLabel());
                        tvChildValue.setText(mainCondition.getValue());
                        conditionListContainer.addView(cView);
                    }
                    conditionContainer.addView(containerView);
                }
            }

        }
    }






    /**
     * Same two-level layout as bindRequoteConditions, applied to media rejection details. Because
     * bindAllSections runs this first, these rows take the lower ids from nextViewId.
     */
    private void bindRejectionDetails(View rootView) {
        LinearLayout rejectionDetailContainer = rootView.findViewById(R.id.llRejectionDetailContainer);
        if (requoteDetail == null
            || requoteDetail.getMediaRejectionDetails() == null
            || requoteDetail.getMediaRejectionDetails().isEmpty()) {
            rootView.findViewById(R.id.headerRejectionPrice).setVisibility(View.GONE);
            rejectionDetailContainer.setVisibility(View.GONE);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            if (layoutInflater != null) {
                List<MediaRejectionDetail> rejectionDetails = requoteDetail.getMediaRejectionDetails();
                if (rejectionDetails == null || rejectionDetails.isEmpty()) {
                    return;
                }
                for (MediaRejectionDetail detail : rejectionDetails) {
                    //Here the parentview must be the linear-LayoutContainer that will contain all elements
                    View containerView = layoutInflater.inflate(R.layout.requote_condition_container, rejectionDetailContainer, false);
                    containerView.setId(nextViewId++);
                    TextView tvConditionLabel = containerView.findViewById(R.id.label);
                    tvConditionLabel.setText(detail.getLabel());
                    //Create a child for this parent
                    LinearLayout conditionListContainer = containerView.findViewById(R.id.conditionListContainer);
                    List<Condition> mainConditions = detail.getCondition();
                    // As with conditions, a detail lacking inner rows adds no container.
                    if(mainConditions == null) continue;
                    for (Condition mainCondition : mainConditions) {
                        // Here parent view must also be the same
                        View cView = layoutInflater.inflate(R.layout.label_value_container, conditionListContainer, false);
                        //In for loop you have to set id for each container
                        cView.setId(nextViewId++);
                        TextView tvChildLabel = cView.findViewById(R.id.label);
                        TextView tvChildValue = cView.findViewById(R.id.value);
                        tvChildLabel.setText(mainCondition.getLabel());
                        tvChildValue.setText(mainCondition.getValue());
                        conditionListContainer.addView(cView);
                    }
                    rejectionDetailContainer.addView(containerView);
                }
            }

        }
    }








    /**
     * Shows the requote images in a two-column grid.
     */
    private void bindRequoteImages(View rootView) {
        RecyclerView imageRecyclerView = (RecyclerView) rootView.findViewById(R.id.images_recycler_view);

        imageRecyclerView.setNestedScrollingEnabled(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The later setNestedScrollingEnabled call is the one that takes effect, so the list does
        // not nest-scroll inside the page.
        imageRecyclerView.setNestedScrollingEnabled(false);
        // vertical RecyclerView
        // keep LayoutManager is GridLayoutManager
        // disable the scrolling on recyclerview
        imageRecyclerView.setLayoutManager(mLayoutManager);


        if (requoteDetail == null || requoteDetail.getRequoteImages() == null || requoteDetail.getRequoteImages().isEmpty()) {
            rootView.findViewById(R.id.headerCaptureImage).setVisibility(View.GONE);
            imageRecyclerView.setVisibility(View.GONE);
        } else {
            // The image adapter gets no media listener, unlike the video adapter, which receives
            // this fragment.
            imageRecyclerView.setAdapter(new RequoteImageAdapter(null, requoteDetail.getRequoteImages()));
        }
    }

    /**
     * Lists the revised prices vertically with nested scrolling off, hiding the header when there
     * are none.
     */
    private void bindRequotePrices(View rootView) {
        RecyclerView imageRecyclerView = (RecyclerView) rootView.findViewById(R.id.requote_price_recycler_view);

        imageRecyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        imageRecyclerView.setNestedScrollingEnabled(false);
        // vertical RecyclerView
        // disable the scrolling on recyclerview
        imageRecyclerView.setLayoutManager(mLayoutManager);


        if (requoteDetail == null || requoteDetail.getRequotePrices() == null || requoteDetail.getRequotePrices().isEmpty()) {
            rootView.findViewById(R.id.headerRequotePrice).setVisibility(View.GONE);
            imageRecyclerView.setVisibility(View.GONE);
        } else {
            imageRecyclerView.setAdapter(new RequotePriceAdapter(requoteDetail.getRequotePrices()));
        }

    }

    /**
     * Lists the requote videos vertically; passing this fragment as listener routes playback
     * requests to playMedia.
     */
    private void bindRequoteVideos(View rootView) {
        RecyclerView imageRecyclerView = (RecyclerView) rootView.findViewById(R.id.video_recycler_view);

        imageRecyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        imageRecyclerView.setNestedScrollingEnabled(false);
        // vertical RecyclerView
        // disable the scrolling on recyclerview
        imageRecyclerView.setLayoutManager(mLayoutManager);


        if (requoteDetail == null || requoteDetail.getRequoteVideo() == null || requoteDetail.getRequoteVideo().isEmpty()) {
            rootView.findViewById(R.id.headerCaptureVideo).setVisibility(View.GONE);
            imageRecyclerView.setVisibility(View.GONE);
        } else {
            imageRecyclerView.setAdapter(new RequoteVideoAdapter(this, requoteDetail.getRequoteVideo()));
        }

    }


    /**
     * The detail must be Serializable because it travels in the arguments Bundle and is read back
     * with the same key in createContentView.
     */
    public static Fragment newInstance(RequoteDetail data) {
        RequoteDetailFragment userIdsFragment = new RequoteDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_requote_detail", data);
        userIdsFragment.setArguments(bundle);
        return userIdsFragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_upload_Ids;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Order matters for view ids: rejection rows are numbered before condition rows because both
     * draw from nextViewId.
     */
    private void bindAllSections(View rootView) {
        bindRequoteImages(rootView);
        bindRequoteVideos(rootView);
        bindRequotePrices(rootView);
        bindRejectionDetails(rootView);
        bindRequoteConditions(rootView);
        bindPlaceholder(rootView);
    }



    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_requote_detail, container, false);
        view.findViewById(R.id.btnEscalateToRm).setOnClickListener(this);
        Bundle args = getArguments();
        if (args != null) {
            // Only the arguments set by newInstance are read; savedInstanceState is not consulted.
            requoteDetail = (RequoteDetail) args.getSerializable("key_requote_detail");
        }
        bindAllSections(view);
        return view;
    }


    /**
     * Opens the video player with the media address and whether it refers to a local file, under
     * the extras "key_media_url" and "is_from_local".
     */
    @Override
    public void playMedia(String url, boolean local) {
        Intent in = new Intent(getActivity(), VPlayerActivity.class);
        in.putExtra("key_media_url", url);
        in.putExtra("is_from_local", local);
        startActivity(in);
    }

    private void bindPlaceholder(View rootView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEscalateToRm:
                break;
        }
    }


    @Override
    public void onMediaItemClick(MediaInfo mediaItem) {

    }

    @Override
    public void requestMediaCapture(MediaCallback status) {

    }

    @Override
    public void uploadMedia(File file, MediaCallback mediaCallback) {

    }

    @Override
    public void cancelMediaCapture(MediaCallback status) {

    }
}
