/*
 * Shows a signature pad with a terms checkbox and an underlined terms link, and hands a scaled
 * bitmap of the drawn signature to the shared action listener. onViewCreated binds the widgets
 * through setupViews, and onClick then routes the submit and clear buttons. Submission needs the
 * box to be ticked and then a signature to be present, in that order. Tapping the terms text asks
 * the listener to show the terms.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortavel.logistics3p.R;

import in.solralio.signpad.SignatureView;
import in.solralio.signpad.SignaturePad;

import callback.SignatureCallback;

/**
 * fragment to capture a signature
 */
public class L3PSignatureFragment extends BaseL3PFragment implements View.OnClickListener {

    /**
     * stores the checkbox for terms
     */
    private CheckBox termsCheckBox;

    /**
     * stores the signature View Object
     */
    private SignatureView signatureView;

    /**
     * stores the termsText to be bound
     */
    private TextView termsText;

    /**
     * get a white bitmap of specified dimensions
     *
     * @param width:  bitmap width
     * @param height: bitmap height
     * @return Bitmap object
     */
    private static Bitmap createWhiteBitmap(int width, int height) {
        // RGB_565 has no alpha channel, so the bitmap is fully opaque, and the drawColor call
        // below sets every pixel to white as the signature's background.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        return bitmap;
    }

    /**
     * sets the UI required for this particular fragment
     *
     * @param view: the current view
     */
    private void setupViews(final View view) {

        signatureView = view.findViewById(R.id.signature_view);
        termsCheckBox = view.findViewById(R.id.cb_tnc);
        termsCheckBox.setText(getActivity().getString(R.string.agree_to));
        termsText = view.findViewById(R.id.txt_tnc);
        String mystring = getActivity().getString(R.string.term_and_condition_signature);
        SpannableString content = new SpannableString(mystring);
        // The underline runs from index 0 to the string's length, so the whole text is underlined.
        content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);
        termsText.setText(content);
        // Tapping the text, not the checkbox, opens the terms; the method reference ignores the
        // clicked view.
        termsText.setOnClickListener(this::showTerms);
        Button submitButton = view.findViewById(R.id.ok_btn);
        Button clearButton = view.findViewById(R.id.clear_btn);

        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    /**
     * loads the term and condition for the vendor
     *
     * @param view: the current view
     */
    private void showTerms(final View view) {
        if (actionListener != null) actionListener.showTerms();
    }

    @Nullable
    @Override
    public View createContentView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.l3p_signature_fragment, container, false);
    }

    @Override
    public void onClick(final View view) {
        final int viewId = view.getId();
        if (viewId == R.id.ok_btn) {

            // The terms check runs before the signature check, so an unticked box with an empty
            // pad shows only the terms message.
            if (!termsCheckBox.isChecked()) {
                Toast.makeText(getContext(), requireActivity().getString(R.string.l3p_accept_term_condition), Toast.LENGTH_SHORT).show();
                return;
            }
            SignaturePad signature = signatureView.getSignature();
            // A null signature from the view is treated as nothing drawn and stops submission.
            if (signature == null) {
                Toast.makeText(getContext(), requireActivity().getString(R.string.l3p_signature_required), Toast.LENGTH_SHORT).show();
                return;
            }
            // Builds a scaled copy of the signature drawn in black; the lambda supplies a backing
            // bitmap at whatever width and height the scaler asks for, already filled white by
            // createWhiteBitmap.
            SignaturePad scaled = SignaturePad.scaled(signature, 320, 480, 5f, Color.BLACK, (width, height) -> createWhiteBitmap(width, height));
            // Without a listener the scaled bitmap is still built but is not passed anywhere.
            if (actionListener != null)
                actionListener.submitSignature(scaled.getBitmap(), new SignatureCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailure(String s) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        } else if (viewId == R.id.clear_btn) {
            // Clear only resets the drawing; the checkbox keeps its state.
            signatureView.clear();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the created view is the error view, setupViews is skipped, so its findViewById
        // lookups run only on the content layout.
        if (errorView != null && view == errorView.getView()) return;

        setupViews(view);
    }
}
