/*
 * Shows an HTML description in a dialog that only its submit button can close. A caller builds it
 * with newInstance, which stores the text in the arguments; onCreateDialog reads it back, inflates
 * the layout, renders the HTML into the description view and gives the window a transparent
 * background.
 */
package com.solralio.partnersapp.resource.payment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;

public class DescriptionDialogFragment extends DialogFragment implements
		View.OnClickListener {
	private TextView descriptionView;
	private String descriptionText;

	/**
	 * Resolves a color resource, using the overload that takes a theme (passed as null) from API
	 * 23 (M) on and the single-argument call below it; returns white when the context has no
	 * resources.
	 */
	public static int getColorCompat(@NonNull Context context, @ColorRes int id) {
		if (context.getResources()==null) return Color.WHITE;
		Resources resources = context.getResources();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return resources.getColor(id, null);
		} else {
			return resources.getColor(id);
		}
	}

	public static DescriptionDialogFragment newInstance(String description) {
		DescriptionDialogFragment fragment = new DescriptionDialogFragment();
		Bundle bundle = new Bundle();
		// onCreateDialog reads this exact key, so the two must stay in step.
		bundle.putString("key_description", description);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_submit) dismiss();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) descriptionText = bundle.getString("key_description");

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated with no parent, since the builder attaches the view to the dialog below.
		View dialogView = inflater.inflate(R.layout.alert_dialog_description,
				null);
		descriptionView = (TextView) dialogView.findViewById(R.id.description);
		dialogView.findViewById(R.id.btn_submit).setOnClickListener(this);
		descriptionView.setText(Html.fromHtml(descriptionText));
		builder.setView(dialogView);
		AlertDialog dialog = builder.create();
		// Disables back-press and outside-tap dismissal, leaving the submit button's onClick as
		// the way out.
		setCancelable(false);
		dialog.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

		ColorDrawable colorDrawable = new ColorDrawable(getColorCompat(
				getActivity(), android.R.color.transparent));
		dialog.getWindow().setBackgroundDrawable(colorDrawable);
		return dialog;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

}
