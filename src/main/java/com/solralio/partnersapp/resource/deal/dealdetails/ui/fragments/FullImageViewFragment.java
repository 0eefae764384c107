/*
 * Full-screen, swipeable viewer for a set of images whose relative paths and starting position
 * arrive in the fragment arguments. createContentView reads the "imageUrl" string array and
 * "imageIndex", then attaches a pager adapter only when at least one path exists. Each page joins
 * the configured "ps_image_base_url" with its path and loads the image into a zoomable view,
 * falling back to a placeholder drawable when no base URL is configured.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.utils.TouchImageView;

import ui.ImageRequest;
import app.prefs.AppConfig;

public class FullImageViewFragment extends BaseFragment {

    private ViewPager viewPager;
    private String[] imageUrls;
    /**
     * Defaults to 0 when the argument is missing, so the pager opens on the first image.
     */
    private int imageIndex;

    @Override
    public int getTitleResId() {
        return R.string.title_full_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_view, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("View");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            imageUrls = (String[]) bundle.getStringArray("imageUrl");
            imageIndex = bundle.getInt("imageIndex");
        }
        viewPager = (ViewPager) view.findViewById(R.id.vp_pages);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // With no paths the pager gets no adapter and the screen shows the empty layout.
        if (imageUrls != null && imageUrls.length > 0) {
            if (viewPager != null) {
                viewPager.setAdapter(new FullImageViewFragment.ImagePagerAdapter(getContext()));
                // Must follow setAdapter; setting the current item on a pager without an adapter
                // has no page to select.
                viewPager.setCurrentItem(imageIndex);
            }
        }
        return view;
    }

    /**
     * Reads imageUrls from the enclosing fragment, so it is only created once that array is known
     * to be non-empty.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;

        ImagePagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching; the page is added to the container explicitly below, and
            // instantiateItem must return that same view.
            View view = inflater.inflate(R.layout.pager_item_full, container, false);

            TouchImageView touchImageView = (TouchImageView) view.findViewById(R.id.imageView);
            // Tags the view with the relative path, not the full URL.
            touchImageView.setTag(imageUrls[position]);
            String imageBaseUrl = AppConfig.getInstance().getString("ps_image_base_url");
            if (imageBaseUrl != null && imageUrls != null && imageUrls.length > 0) {
                // The base and path are joined with a single slash, e.g. base "B" and path
                // "p/1.jpg" give "B/p/1.jpg".
                String imageUrl = imageBaseUrl + "/" + imageUrls[position];
                try {
                    ImageRequest.fromUrl(imageUrl)
                        .placeholder2(R.drawable.empty_photo)
                        .into2(touchImageView);
                } catch (Exception e) {
                }
            } else {
                ImageRequest.fromResource(R.drawable.empty_photo)
                    .into2(touchImageView);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of pager_item_full to be a LinearLayout, since that root
            // is the object instantiateItem returned.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because each page's key object is the page view itself.
            return view == object;
        }
    }
}
