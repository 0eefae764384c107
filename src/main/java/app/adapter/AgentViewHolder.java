/*
 * Holds the views of one agent row, looked up once in the constructor, and fills them from an
 * AgentResponse in bind. bind stores the agent in a field that onClick later reads, so edit and
 * delete taps report whichever agent was bound last. When location or the last-seen time is
 * absent, its view is made INVISIBLE, which keeps the row's layout space. The avatar loads from a
 * configured base URL joined with the agent's image path, or uses a bundled drawable when either
 * part is blank.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ocpsoft.pretty.time.PrettyTime;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.AgentResponse;
import app.constants.Constants;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.view.CircleImageView;
import ui.ImageRequest;

import java.util.Date;

import app.prefs.AppConfig;
import listeners.AgentActionListener;
import org.joda.time.base.BaseDateTime;

/**
 * A RecyclerView ViewHolder for agent list items.
 */

public class AgentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set by bind and null until the first bind, so a tap before then passes null to the listener.
     */
    private AgentResponse agent;
    private AgentActionListener listener;
    private TextView nameText;
    private TextView mobileText;
    private CircleImageView agentImage;
    private TextView emailText;
    private TextView lastSeenText;
    private TextView locationText;
    private ImageButton editButton;
    private ImageButton deleteButton;
    private ImageView statusImage;
    /**
     * One formatter per holder, used to show the last-seen time relative to now.
     */
    private PrettyTime timeFormatter;

    public AgentViewHolder(View itemView, AgentActionListener listener) {
        super(itemView);
        this.listener = listener;
        this.timeFormatter = new PrettyTime();
        this.agentImage = (CircleImageView) itemView.findViewById(R.id.agentImage);
        this.nameText = (TextView) itemView.findViewById(R.id.liAgentName);
        this.mobileText = (TextView) itemView.findViewById(R.id.liAgentMobile);
        this.statusImage = (ImageView) itemView.findViewById(R.id.image_status);
        this.emailText = (TextView) itemView.findViewById(R.id.liAgentEmail);
        this.lastSeenText = (TextView) itemView.findViewById(R.id.liDateTime);
        // After lookup these two views carry View.NO_ID; the fields keep the references, so later
        // binds do not need the ids.
        this.lastSeenText.setId(View.NO_ID);
        this.locationText = (TextView) itemView.findViewById(R.id.liAgentLocation);
        this.locationText.setId(View.NO_ID);
        this.editButton = (ImageButton) itemView.findViewById(R.id.edit);
        this.deleteButton = (ImageButton) itemView.findViewById(R.id.delete);
        // Click listeners and avatar styling do not depend on the agent, so they are set once here
        // rather than on every bind.
        setClickListeners();
        styleAvatar();
    }

    private void bindLastSeen() {
        // Relies on bind having set agent first.
        final BaseDateTime lastSeenDate = agent.getLastSeenDate();
        if (lastSeenDate == null) {
            // INVISIBLE rather than GONE keeps the row height the same whether or not a time is
            // shown.
            lastSeenText.setVisibility(View.INVISIBLE);
            return;
        }
        // The Joda date's epoch milliseconds are wrapped in a java.util.Date, which PrettyTime
        // formats as a relative phrase.
        final String lastSeenString = timeFormatter.format(new Date(lastSeenDate.getMillis()));
        // Visibility is set explicitly because a recycled holder may have hidden this view for an
        // earlier agent.
        lastSeenText.setVisibility(View.VISIBLE);
        lastSeenText.setText(lastSeenString);
    }

    private void bindLocation(String location) {
        // Only null hides the view; an empty string still shows it, with no text.
        if (location == null) {
            locationText.setVisibility(View.INVISIBLE);
            return;
        }
        locationText.setVisibility(View.VISIBLE);
        locationText.setText(location);
    }

    private void styleAvatar() {
        agentImage.setBorderColor(MainApplication.getInstance().getResources().getColor(R.color.gray));
        agentImage.setBorderWidth(4);
    }

    private void setClickListeners() {
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    public void bind(AgentResponse agent) {
        this.agent = agent;
        nameText.setText(agent.getFullName());
        mobileText.setText(agent.getMobile());
        emailText.setText(agent.getEmail());
        bindLocation(agent.getLocation());
        bindLastSeen();
        // Read on each bind, so a changed base URL applies to every row bound after the change.
        String baseUrl = AppConfig.getInstance().getString("ps_image_base_url");
        // The agent's image approval status is mapped to a status icon through
        // Constants.ImageApprovalStatus.search.
        statusImage.setImageResource(Constants.ImageApprovalStatus.search(agent.getImageStatus()).getImageID());
        // A blank image path or a blank base URL falls back to the bundled profile picture.
        // Otherwise the URL is the base, a slash and the path, e.g. base "img" and image "a.jpg"
        // give "img/a.jpg", with the same picture as a placeholder while it loads.
        if (AppUtils.isBlank(agent.getImage()) || AppUtils.isBlank(baseUrl))
            ImageRequest.fromResource(R.drawable.profile_pic).into(agentImage);
        else
            ImageRequest.fromUrl(baseUrl + '/' + agent.getImage()).placeholder(R.drawable.profile_pic).into(agentImage);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; only the edit and delete buttons have this holder as
        // their listener, and a null listener makes taps do nothing.
        switch (view.getId()) {
            case R.id.edit:
                if (listener != null)
                    listener.openAgentDetails(agent);
                break;
            case R.id.delete:
                if (listener != null)
                    listener.onDeleteRequested(agent);
                break;
        }
    }
}
