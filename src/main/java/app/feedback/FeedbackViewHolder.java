/*
 * Renders one deal row of a feedback list and turns its two checkboxes into a single choice stored
 * on the bound DealInfo. bind keeps the DealInfo in a field and restores the boxes from its
 * action: 1 checks the accept box, 2 checks the reschedule box, and any other value checks
 * neither. The click listeners write back to that same object, so a choice survives view recycling
 * and reappears on the next bind. Checking reschedule also passes a RescheduleInfo callback to the
 * ReScheduleListener, which later reports either a cancellation or the chosen reason, slot and
 * date.
 */
package app.feedback;

import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.feedback.response.DealInfo;

import upload.events.ReScheduleListener;
import upload.events.RescheduleInfo;

import feedback.FeedbackItem;

public class FeedbackViewHolder extends RecyclerView.ViewHolder {
    private TextView deviceNameView;
    private final TextView serviceNoView;
    private final TextView locationView;
    private final CheckBox acceptBox;
    private final CheckBox rescheduleBox;
    private ReScheduleListener listener;
    private DealInfo info;

    public FeedbackViewHolder(@NonNull View itemView,
                              ReScheduleListener listener,
                              boolean showReSchedule) {
        super(itemView);
        deviceNameView = itemView.findViewById(R.id.tv_device_name);
        locationView = itemView.findViewById(R.id.location);
        serviceNoView = itemView.findViewById(R.id.serviceNo);
        acceptBox = itemView.findViewById(R.id.checkBox1);
        rescheduleBox = itemView.findViewById(R.id.checkBox2);

        // INVISIBLE rather than GONE, so the row keeps the same layout space whether or not
        // rescheduling is offered.
        rescheduleBox.setVisibility(showReSchedule ? View.VISIBLE : View.INVISIBLE);

        this.listener = listener;

        acceptBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until bind has stored a DealInfo, a tap only toggles the box and records
                // nothing.
                if (info != null){
                    if (acceptBox.isChecked()) {
                        info.setAction(1);
                        // Accepting discards any reschedule reason and date picked earlier; slotId
                        // is left as it was.
                        info.setReasonId(null);
                        info.setRescheduleDateTime(null);

                        if (rescheduleBox.isChecked()) {
                            // setChecked does not fire the OnClickListener, so the reschedule
                            // listener does not run here and the action stays 1.
                            rescheduleBox.setChecked(false);
                        }
                    } else {
                        // Unchecking accept falls back to -1 only when reschedule is also
                        // unchecked, e.g. action 1 then untapping accept gives -1.
                        if (!rescheduleBox.isChecked()){
                            info.setAction(-1);
                        }

                    }
                }
            }
        });

        rescheduleBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null){
                    if (rescheduleBox.isChecked()) {
                        info.setAction(2);

                        if (acceptBox.isChecked()) {
                            acceptBox.setChecked(false);
                        }
                        // The picker is requested only after the action is 2 and accept is
                        // cleared, so a cancellation can simply reset to -1.
                        requestSlotPicker();

                    } else {
                        if (!acceptBox.isChecked()){
                            info.setAction(-1);
                        }

                    }
                }
            }
        });
    }

    private void requestSlotPicker() {
        if (listener != null){
            listener.onReschedule(new RescheduleInfo() {
                @Override
                public void onCancelled() {
                    // A cancelled picker returns the row to no choice and unticks the box.
                    info.setAction(-1);
                    rescheduleBox.setChecked(false);
                }

                @Override
                public void onRescheduled(int reasonId, int slotId, String rescheduleDateTime) {
                    // The action stays 2; only the reason, date and slot are filled in.
                    info.setReasonId(reasonId);
                    info.setRescheduleDateTime(rescheduleDateTime);
                    info.setSlotId(slotId);

                }
            });

        }
    }

    public void bind(FeedbackItem item){
        if (item == null){
            return;
        }

        if (item instanceof DealInfo){
            info = (DealInfo) item;

            deviceNameView.setText(info.getDeviceName());

            String addressText = "<font color=#6db02f>Address Details:</font> <font color=#66000000>"+info.getLocation()+"</font>";
            locationView.setText(Html.fromHtml(addressText));

            String serviceNoText = "<font color=#6db02f>Service No:</font> <font color=#66000000>"+info.getServiceNo()+"</font>";
            serviceNoView.setText(Html.fromHtml(serviceNoText));


            // Example: action 2 gives accept unchecked and reschedule checked; -1 gives both
            // unchecked.
            acceptBox.setChecked(info.getAction() == 1);
            rescheduleBox.setChecked(info.getAction() == 2);

        }
    }
}
