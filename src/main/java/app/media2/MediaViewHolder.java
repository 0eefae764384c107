/*
 * Binds one media entry (title, read flag, type and URL) to a list row and opens it when the row
 * is tapped. bind stores the entry and sets the title, the unread badge and a thumbnail chosen by
 * type. onClick later reads that stored entry, so bind must run before any tap. Each tap first
 * sends a media sync request through loadAgentList. It then opens a "link" entry through
 * openYoutube, using the video id taken from its URL, and any other entry through a plain view
 * intent on its URL.
 */
package app.media2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.resource.deal.dealdetails.response.MediaResponse;

import app.remote.api.DealApi;

import apierror.ApiCallback;

import in.solralio.api.kotlin.exception.APIException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

import ui.ImageRequest;

public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView nameView;
    private TextView descriptionView;
    private ImageView thumbView;
    /**
     * Set by bind and read by onClick and openYoutube; it stays null until the first bind.
     */
    private MediaResponse media;
    private ImageView newBadgeView;
    /**
     * Used to load drawables and start intents; onClick casts it to Activity, so it must be one by
     * the time rows are tapped.
     */
    private Context context;

    public MediaViewHolder(View itemView, Context context) {
        super(itemView);
        // Attach a click listener to the entire row view
        itemView.setOnClickListener(this);
        nameView = (TextView)itemView.findViewById(R.id.tvName);
        descriptionView = (TextView)itemView.findViewById(R.id.tvDescription);
        thumbView = (ImageView)itemView.findViewById(R.id.imgThumb);
        newBadgeView = (ImageView)itemView.findViewById(R.id.imgNew);
        this.context = context;
    }

    /**
     * Matching ignores case. Returns the capture group that follows a YouTube host and one of its
     * path forms (short link, watch, v, embed or user path), stopping at the first &, #, ? or line
     * break. For a short link whose id is followed by a query, only the part before the '?' comes
     * back. Without any match it returns an empty string.
     */
    public static String extractYoutubeId(@NonNull String url) {
        String videoId = "";
        String pattern
                = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)";
        Pattern compiledPattern = Pattern.compile(
                pattern,
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()) {
            videoId = matcher.group(1);
        }

        return videoId;
    }

    /**
     * Sends the media sync request through the DealApi service under the scenario name
     * "agent_list". Every result handler is empty, so nothing it returns changes the row or what
     * onClick does next.
     */
    private void loadAgentList(Activity activity) {
        UserModuleService<DealApi, KtApiBooleanResponse> service = new UserModuleService<>(DealApi.class, activity);
        service.execute(new ApiCallback<DealApi, KtApiBooleanResponse>() {
            @Nullable
            @Override
            protected Activity getActivity() {
                return activity;
            }

            @Override
            public String getScenario() {
                return "agent_list";
            }

            @Override
            public void onComplete() {

            }

            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealApi api) {
                return api.syncMedia();
            }

            @Override
            protected void onResponseData(@NotNull KtApiBooleanResponse body) {

            }

            @Override
            protected void onApiError(@NotNull APIException exp) {

            }

            @Override
            protected void onBalanceLow() {

            }
        });
    }

    public void bind(MediaResponse media) {
        this.media = media;
        nameView.setText(media.getTitle());
        // GONE rather than INVISIBLE means a read entry's badge takes no layout space.
        if (!media.getRead()) {
            newBadgeView.setVisibility(View.VISIBLE);
        } else {
            newBadgeView.setVisibility(View.GONE);
        }
        // Holders are reused for other rows and keep the previous row's drawables, so each branch
        // clears what the other one sets. The link branch removes a PDF background and the PDF
        // branch removes a loaded thumbnail. A type other than "link" or "pdf" leaves the
        // thumbnail as it was, and a null type throws here.
        if (media.getType().equals("link")) {
            thumbView.setBackground(null);
            ImageRequest.fromUrl("https://img.youtube.com/vi/" + extractYoutubeId(media.getUrl()) + "/0.jpg")
                    .placeholder(R.drawable.youtube_icon)
                    .into(thumbView);
        } else if (media.getType().equals("pdf")) {
            thumbView.setImageDrawable(null);
            thumbView.setBackground(ContextCompat.getDrawable(context, R.drawable.pdf));
        }

    }

    /**
     * Tries the YouTube app scheme first. When no activity handles it, the web watch page for the
     * id is opened instead. When one does, a view intent on the entry's own URL is started, so
     * media must already be bound.
     */
    public void openYoutube(String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + id));
            context.startActivity(intent);
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(media.getUrl()));
            context.startActivity(i);
        }
    }

    @Override
    public void onClick(View view) {
        // Runs before the entry is opened; a context that is not an Activity throws a
        // ClassCastException here.
        loadAgentList((Activity) context);
        if (media.getType().equals("link")) {
            openYoutube(extractYoutubeId(media.getUrl()));
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(media.getUrl()));
            context.startActivity(i);
        }
    }
}
