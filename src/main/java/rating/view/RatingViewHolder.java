/*
 * Binds one rating entry to a RecyclerView row and toggles that entry's expanded state when the
 * row is tapped. The constructor inflates the chart rows once, all hidden, and bind() reveals one
 * per rating value of the given response. Every bind() hides all chart rows first, so a recycled
 * holder keeps no rows from its previous entry. bind() must run before any click, because onClick
 * flips the flag on the response that the last bind() stored.
 */
package rating.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.ListItemRatingBinding;
import com.solralio.partnersapp.databinding.RatingChartBinding;
import com.solralio.partnersapp.resource.rating.response.RatingResponse;
import com.solralio.partnersapp.resource.rating.response.RatingValue;

import app.prefs.AppConfig;
import ui.ImageRequest;

import java.util.ArrayList;
import java.util.List;

public class RatingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	private RatingResponse ratingResponse;

	private ListItemRatingBinding binding;

	private List<RatingChartBinding> chartBindings = new ArrayList<>();

	public RatingViewHolder (ListItemRatingBinding binding)
	{
		super(binding.getRoot());
		binding.ratingChart.setVisibility(View.GONE);
		LayoutInflater layoutInflater = (LayoutInflater) binding.getRoot().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A fixed pool of chart rows; bind() shows one per rating value
		for (int i = 0; i < 10; i++)
		{
			// Passing true attaches each inflated row to the ratingChart container, whose
			// visibility the constructor has just set to GONE.
			RatingChartBinding ratingChartBinding = DataBindingUtil.inflate(layoutInflater, R.layout.rating_chart, binding.ratingChart, true);
			ratingChartBinding.getRoot()
							  .setVisibility(View.GONE);
			chartBindings.add(ratingChartBinding);
		}

		this.binding = binding;

		binding.getRoot()
			   .setOnClickListener(this);
	}

	private void loadDealImage (ImageView imageView, String imageUrl)
	{
		AppConfig appConfig = AppConfig.getInstance();
		// A blank image path or a blank base URL falls back to the empty_photo drawable instead of
		// building a URL.
		String baseUrl = appConfig.getString("ps_image_base_url");

		if (AppUtils.isBlank(imageUrl) || AppUtils.isBlank(baseUrl))
		{
			try
			{
				ImageRequest.fromResource(R.drawable.empty_photo)
							.into(imageView);
			} catch (Exception ignored)
			{
			}
		} else
		{
			try
			{
				// For example, base "img" and path "a.png" give "img/a.png".
				String URl = baseUrl + "/" + imageUrl;
				ImageRequest.fromUrl(URl)
							.placeholder(R.drawable.default_image)
							.into(imageView);
			} catch (Exception ignored)
			{
			}
		}
	}

	public void bind (RatingResponse ratingResponse)
	{
		this.ratingResponse = ratingResponse;
		binding.setRating(ratingResponse);

		// Without this reset, a holder that showed five values and is then bound to an entry with
		// two would keep three stale rows.
		for (RatingChartBinding ratingChartBinding : chartBindings)
		{
			ratingChartBinding.getRoot()
							  .setVisibility(View.GONE);
		}

		List<RatingValue> ratingData = ratingResponse.getRatingData();
		if (ratingData != null && !ratingData.isEmpty())
		{
			for (int i = 0; i < ratingData.size(); i++)
			{
				RatingChartBinding ratingChartBinding = chartBindings.get(i);
				ratingChartBinding.setRatingValue(ratingData.get(i));
				ratingChartBinding.getRoot()
								  .setVisibility(View.VISIBLE);
			}
		}

		// A response that has no flag yet gets false, so the row starts collapsed and onClick has
		// a value to invert.
		if (ratingResponse.isExtended.get() == null)
		{
			ratingResponse.isExtended.set(false);
		} else
		{
			ratingResponse.isExtended.set(ratingResponse.isExtended.get());

		}
		loadDealImage(binding.dealImage, ratingResponse.getImageUrl());

	}


	@Override
	public void onClick (View v)
	{
		// The flag lives on the response, not the holder, so when the entry is bound again, bind()
		// keeps the value set here.
		ratingResponse.isExtended.set(!ratingResponse.isExtended.get());

	}
}
