/*
 * Shows a deal's invoice image and approval status, with approve, reject and may-be buttons that
 * pass the chosen action to a DealActionListener. bind builds an InvoiceSection and keeps it in a
 * field for the click handler. After validation, findViews wires the three buttons and the image
 * to this block's onClick. showInvoice then sets the status text and the button row's visibility.
 * Only while the network is connected does it load the invoice image from a configured base URL,
 * or else show a placeholder. Tapping the image passes its relative path to the listener.
 */
package app.deal.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import app.constants.Constants;
import app.contracts.DealActionListener;
import app.deal.model.InvoiceSection;
import app.prefs.AppConfig;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import ui.ImageRequest;

public class InvoiceApprovalBlock implements DealBlock<InvoiceSection>, View.OnClickListener {
    private ImageView imageView;
    private Button approveButton;
    private Button rejectButton , mayBeButton ;
    private TextView statusView;
    private int invoiceId;
    /**
     * This field is assigned before validation, so after a failed bind it can hold a model that
     * never reached the views.
     */
    private InvoiceSection model;
    private Context context;
    private DealActionListener listener;
    private View approvalContainer;

    public InvoiceApprovalBlock(Context ctx, DealActionListener callback) {
        context = ctx;
        listener = callback;
    }

    private void showInvoice(InvoiceSection model) {
        invoiceId = model.getId();
        // With no invoice info, neither the status nor the image is touched.
        if(model.getInvoiceInfo() != null) {
            showStatus(model.getInvoiceInfo().getStatus());
            // Without a connection, neither the remote image nor the placeholder is requested, so
            // the image view keeps what its layout shows.
            if(AppUtils.isNetworkConnected()){
                String invoiceImageUrl = model.getInvoiceInfo().getImageUrl();
                final String imageUrl;
                String imageBaseUrl = AppConfig.getInstance().getString("ps_image_base_url");
                // A base of B and a path inv/1.png give B/inv/1.png. A null base URL, or a null or
                // empty path, falls back to the placeholder.
                if(imageBaseUrl!=null && invoiceImageUrl != null && !invoiceImageUrl.isEmpty()) {
                    imageUrl = imageBaseUrl + "/" + invoiceImageUrl;
                    try {
                        // Load after layout so the view size is known for resizing
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                ImageRequest.fromUrl(imageUrl).placeholder(R.drawable.empty_photo)
                                        .resize(imageView.getWidth(), imageView.getHeight())
                                        .into(imageView);
                            }
                        });
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        ImageRequest.fromResource(R.drawable.empty_photo)
                                .into(imageView);
                    } catch (Exception e) {}
                }
            }
        }
    }

    private void findViews(View view) {
        imageView = view.findViewById(R.id.img_invoice);
        approveButton = view.findViewById(R.id.btn_invoice_approve);
        rejectButton = view.findViewById(R.id.btn_invoice_reject);
        mayBeButton = view.findViewById(R.id.btn_invoice_may_be); 
        approvalContainer = view.findViewById(R.id.approval_container);
        statusView = view.findViewById(R.id.tv_status);
        approveButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        mayBeButton.setOnClickListener(this); 
        imageView.setOnClickListener(this);
    }

    private void showStatus(int code){
        // The enum switch throws if search returns null, so every status code that arrives must
        // map to a constant.
        Constants.ApprovalStatus status = Constants.ApprovalStatus.search(code);
        // Only PENDING leaves the approve, reject and may-be row visible. REJECTED, MAY_BE and
        // APPROVED hide it. Any other status changes neither the row nor the text.
        switch(status) {
            case PENDING: {
                approvalContainer.setVisibility(View.VISIBLE);
                statusView.setText(status.getValue());
            }break;
            case REJECTED: 
            case MAY_BE:
            case APPROVED: { 
                approvalContainer.setVisibility(View.GONE);
                statusView.setText(status.getValue());
            }break;
            default: {}
        }
    }

    @Override
    public void bind(View view, DealResponse response) {
        if(view == null || response == null)
            return;
        model = createModel(response);
        if(model == null || !model.validate())
            return;
        findViews(view);
        showInvoice(model);
    }

    @Override
    public InvoiceSection createModel(DealResponse response) {
        InvoiceSection model = new InvoiceSection();
        model.loadInvoice(response);
        return model;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_invoice : {
                // The relative path is sent as a one-element array with index 0, not the full URL
                // built with the base.
                if(listener != null && model.getInvoiceInfo() != null) listener.requestPermissions(
                        new String[]{model.getInvoiceInfo().getImageUrl()}, 0);
            }break;
            // Each button launches its own TransactionStatus with a null argument. Without a
            // listener, a tap does nothing.
            case R.id.btn_invoice_approve:
                if(listener!=null)listener.launchFragment(Constants.TransactionStatus.INVOICE_APPROVE, null);
                break;
            case R.id.btn_invoice_reject:
                if(listener!=null)listener.launchFragment(Constants.TransactionStatus.INVOICE_REJECT, null);
                break;
            case R.id.btn_invoice_may_be:
                if(listener!=null)listener.launchFragment(Constants.TransactionStatus.INVOICE_MAY_BE, null); 
                break;
        }
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.invoice_approval_container, root);
    }
}
