/*
 * Shows a deal's gadget images in a swipeable pager with a page indicator, and reports image taps
 * to a DealActionListener. bind builds a GadgetImageSection from the response. If it validates,
 * findViews locates the pager and indicator, and showImages stores the image path list in a field.
 * The inner PagerAdapter reads that field for its page count and for each page's content. Each
 * page joins a configured base URL to one relative path and loads that image, or shows a
 * placeholder when no base URL is set. A tap passes the full path list and the tapped index to the
 * listener.
 */
package app.deal.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortavel.logistics3p.R;
import com.solralio.partnersapp.MainApplication;
import app.prefs.AppConfig;
import com.solralio.partnersapp.app.util.CirclePageIndicator;
import app.deal.model.GadgetImageSection;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import ui.ImageRequest;
import app.contracts.DealActionListener;

import java.util.List;

public class AvailableDealerBlock implements DealBlock<GadgetImageSection> {
    private Context context;
    private ViewPager pager;
    private LayoutInflater inflater;
    /**
     * The adapter reads this field directly rather than holding its own list, so it sees whatever
     * list the latest showImages stored.
     */
    private List<String> imageUrls;
    private DealActionListener listener;
    private GadgetImageSection model;
    private CirclePageIndicator indicator;
    private int startPage;

    public AvailableDealerBlock(Context context, DealActionListener callback) {
        this.context = context;
        listener = callback;
        inflater = (LayoutInflater) MainApplication.a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void showImages(GadgetImageSection model) {
        startPage = model.getId();
        imageUrls = model.getGadgetImages();
        // When the layout has no vp_pages view, the list is stored but no adapter is set. The
        // indicator is assumed to be present whenever the pager is.
        if (pager != null) {
            pager.setAdapter(new ImagePagerAdapter(context));
            indicator.setViewPager(pager);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        Context context;

        ImagePagerAdapter(Context ctx) {
            this.context = ctx;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated with attachToRoot false and then added by hand below, because
            // PagerAdapter expects instantiateItem to add the page to the container itself and
            // return it.
            View imageLayout = inflater.inflate(com.solralio.partnersapp.R.layout.pager_item, container, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageView);
            imageView.setTag(imageUrls.get(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The receiver gets both the full set of relative paths and which one was
                    // tapped.
                    if(listener!=null) listener.requestPermissions(imageUrls.toArray(new String[imageUrls.size()]), position);
                }
            });

            String imageBaseUrl = AppConfig.getInstance().getString("ps_image_base_url");
            // With a base of B and a path p.jpg, the URL is B/p.jpg. A null base URL, or a null or
            // empty list, shows the placeholder resource instead.
            if(imageBaseUrl!=null && imageUrls != null && imageUrls.size() > 0) {
                String imageUrl = imageBaseUrl + "/" + imageUrls.get(position);
                try {
                    ImageRequest.fromUrl(imageUrl).placeholder(com.solralio.partnersapp.R.drawable.empty_photo).into(imageView);
                } catch (Exception e) {}
            } else {
                ImageRequest.fromResource(com.solralio.partnersapp.R.drawable.empty_photo)
                        .into(imageView);
            }
            container.addView(imageLayout);

            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires that pager_item's root view is a LinearLayout.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // pairs them.
            return view == object;
        }
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(com.solralio.partnersapp.R.layout.gadget_images_container, root);
    }

    private void findViews(View view) {
        pager = view.findViewById(R.id.vp_pages);
        indicator = view.findViewById(com.solralio.partnersapp.R.id.indicator);
    }

    @Override
    public void bind(View view, DealResponse response) {
        if (view == null || response == null)
            return;
        model = createModel(response);
        if (model == null || !model.validate()) return;
        findViews(view);
        showImages(model);
    }

    @Override
    public GadgetImageSection createModel(DealResponse response) {
        GadgetImageSection model = new GadgetImageSection();
        model.loadGadgetImages(response);
        return model;
    }
}
