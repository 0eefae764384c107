/*
 * Binds one notification to a list row and turns a tap on that row into navigation. The
 * constructor wires the row's click listener and finds its views. bind stores the notification and
 * fills in the date, service number, message and status icon. onClick then hands the stored
 * notification to openDetail, which logs an analytics event and starts ChildActivity with the deal
 * and notification ids. Each bind replaces the stored notification, so a recycled row opens
 * whatever it currently shows.
 */
package app.notification;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.constants.Constants;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.notifications.response.NotificationResponse;

public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView dateText, serviceNoText, messageText;
    private ImageView statusImage;

    /**
     * Fragment that owns the list; whether it is attached gates navigation, and its activity
     * launches the detail screen.
     */
    private BaseFragment fragment;

    private NotificationResponse notification;

    public NotificationViewHolder(View itemView, BaseFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        // The holder itself listens for taps on the whole row, so one listener serves every
        // notification later bound to it.
        itemView.setOnClickListener(this);

        serviceNoText = itemView.findViewById(R.id.tv_service_no);
        dateText = itemView.findViewById(R.id.tv_date);
        messageText = itemView.findViewById(R.id.tv_massage);
        statusImage = itemView.findViewById(R.id.img_status);
    }


    private void openDetail(NotificationResponse notification) {
        // A detached fragment has no usable activity, so taps arriving after removal are dropped
        // before anything is logged or started.
        if (fragment != null && fragment.isAdded()) {
            ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED,
                    AnalyticsConstants.AnalyticsScreen.SCREEN_NOTIFICATION, AnalyticsConstants.AnalyticsCategory.NONE,
                    MainApplication.instance.getString(R.string.label_notification_clicked));

            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, ChildActivity.class);
                intent.putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), notification.getDealId());
                intent.putExtra(Constants.IntentKey.NOTIFICATION_ID.getIntentKeys(), notification.getId());
                // The child-fragment extra selects the deal fragment type, and the deal id above
                // identifies which deal.
                intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.DEAL_FRAGMENT.getChildFragmentType());
                fragment.getActivity().startActivity(intent);
            }
        }
    }

    public void bind(NotificationResponse notification) {
        this.notification = notification;

        serviceNoText.setText(notification.getServiceNo());
        // The user's 24-hour setting decides which of the two formatters renders the creation
        // time.
        AppSettings appSettings = AppSettings.Companion.getInstance(dateText.getContext());
        dateText.setText(String.valueOf(appSettings.is24HourFormat() ?
                notification.get24HrFormattedDate(notification.getCreatedDateTime()) : notification.getFormattedDate(notification.getCreatedDateTime())));
        messageText.setText(String.valueOf(notification.getMassage()));
        // The raw status is mapped to a CheckStatus entry, and that entry's image id becomes the
        // row's icon.
        Constants.CheckStatus checkStatus = Constants.CheckStatus.search(notification.getStatus());
        statusImage.setImageResource(checkStatus.getImageID());
    }


    @Override
    public void onClick(View v) {
        // A row tapped before its first bind has nothing to open.
        if (notification == null)
            return;

        openDetail(notification);
    }

}
