/*
 * Wires a download button that passes the deal's receipt id to the listener and logs a click
 * event. bind builds a ReceiptSection and, only when it validates, stores its id and attaches the
 * click handler, so the button reacts only after a successful bind.
 */
package app.deal.blocks;

import static app.analytics.AnalyticsConstants.AnalyticsCategory.NONE;
import static app.analytics.AnalyticsConstants.EventType.EVENT_CLICKED;
import static app.analytics.AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.analytics.ProfileReporter;

import app.contracts.DealActionListener;

import app.deal.model.ReceiptSection;

/**
 * Action binder for a download button to download a deal receipt.
 * Click of button gives back the id to perform the download
 */
public class ReceiptDownloadBinder implements DealBlock<ReceiptSection>, View.OnClickListener {

    /**
     * When null, clicks neither download nor report.
     */
    private DealActionListener listener;
    private LayoutInflater inflater;

    // UI
    private Button downloadButton;

    // Values
    private int receiptId;

    public ReceiptDownloadBinder(DealActionListener listener) {
        this.listener = listener;
        Context context = MainApplication.instance;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void bindDownloadButton(View container) {
        downloadButton = container.findViewById(R.id.btnDownload);
        attachClickListener();
    }

    @Override
    public void bind(View container, DealResponse deal) {
        if (container == null || deal == null) return;
        ReceiptSection section = createModel(deal);

        if (section == null || !section.validate()) return;
        // Stored before the listener is attached, so a click always sends the id from the latest
        // successful bind.
        receiptId = section.getId();
        bindDownloadButton(container);
        applyModel(section);
    }

    @Override
    public ReceiptSection createModel(DealResponse deal) {
        ReceiptSection section = new ReceiptSection();
        section.loadId(deal);
        return section;
    }

    private void attachClickListener() {
        downloadButton.setOnClickListener(this);
    }

    private void applyModel(ReceiptSection section) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btnDownload) return;
        if (listener != null) {
            // The download request goes first; the analytics event on the deal-detail screen is
            // sent only when a listener exists.
            listener.downloadDocument(receiptId);

            ProfileReporter.send(
                    MainApplication.instance,
                    EVENT_CLICKED,
                    SCREEN_DEAL_DETAIL,
                    NONE,
                    MainApplication.instance.getString(R.string.label_download_reciept_clicked));
        }
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.download_receipts_container, parent);
    }
}
