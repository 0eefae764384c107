/*
 * Shows a non-cancellable countdown while a requote awaits approval, with a circular progress bar
 * and an mm:ss label driven by a CountDownTimer that ticks every 10 ms. The arguments give the
 * wait in seconds and the deal id. onTick records the remaining milliseconds, and
 * onSaveInstanceState stores them so a recreated dialog resumes from there. When the timer
 * finishes, the dialog dismisses itself if still shown and reports the timeout with the deal id to
 * the host listener.
 */
package com.solralio.partnersapp.resource.requote.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;

import callback.RequoteListener;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WaitingForRequoteDialog extends DialogFragment {

  /**
   * Milliseconds; replaced from the "request_time" argument, given in seconds, in onCreateDialog
   * before the views are built.
   */
  private long totalTime = 300000L;
  private ProgressBar progressBar;
  private TextView timeText;
  private View rootView;
  private int dealId;
  private long remainingTime;
  private RequoteListener listener;
  private long savedTimeRemaining;
  private boolean isRestored;
  private CountDownTimer countDownTimer;


  public static WaitingForRequoteDialog newInstance(int dealId, int requestTime) {
    Bundle args = new Bundle();
    args.putInt("request_time", requestTime);
    args.putInt("deal_id", dealId);
    WaitingForRequoteDialog fragment = new WaitingForRequoteDialog();
    fragment.setArguments(args);
    return fragment;
  }

  private String formatTime(long millis) {
    // Minutes and seconds are each taken within the hour and the minute, so hours are dropped:
    // 125000 ms gives 2 min and 125 - 120 = 5 s, shown as "02:05", and 3725000 ms also shows
    // "02:05".
    return String.format(Locale.getDefault(), "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(millis)),
        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(millis)));
  }

  private void initViews() {
    rootView = LayoutInflater.from(getActivity()).inflate(R.layout.requote_approvaldialog, null);
    progressBar = rootView.findViewById(R.id.progressBarCircle);
    // One progress step is 10 ms, so the default 300000 ms gives a maximum of 30000; the cast
    // happens before the division, which gives the same result while totalTime fits in an int.
    progressBar.setMax((int) totalTime / 10);
    timeText = rootView.findViewById(R.id.textViewTime);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof RequoteListener) {
      listener = (RequoteListener) activity;
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The multiplication is done in int: the 300-second default becomes 300000 ms, but a value
      // above 2,147,483 seconds overflows before widening to long.
      totalTime = bundle.getInt("request_time", 300) * 1000;
      // dealId falls back to -1 when the argument is absent and is still passed to
      // onRequoteTimeout as is.
      dealId = bundle.getInt("deal_id", -1);
    }
    if (savedInstanceState != null) {
      isRestored = true;
      // This is the last onTick value; if no tick ran before the save, it is 0 and the restored
      // timer finishes at once.
      savedTimeRemaining = savedInstanceState.getLong("time_remaining");
      initViews();
      progressBar.setProgress((int) (savedTimeRemaining / 10));
      startTimer(isRestored);
    } else {
      initViews();
      progressBar.setProgress((int) (totalTime / 10));
      startTimer(isRestored);
    }
    // Together with the touch-outside setting below, this means neither the back button nor an
    // outside tap closes the dialog.
    setCancelable(false);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(rootView);
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putLong("time_remaining", remainingTime);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroyView() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroyView();
  }

  private class RequoteCountdownTimer extends CountDownTimer {
    public RequoteCountdownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      timeText.setText(formatTime(0));
      progressBar.setProgress((int) totalTime / 10);
      if (isAdded()) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
          // The state-loss variant lets this run even after the activity has saved its state, when
          // a plain dismiss would throw.
          dismissAllowingStateLoss();
        }
      }
      // The listener hears the timeout even when the dialog was not dismissed above.
      if (listener != null) {
        listener.onRequoteTimeout(dealId);
      }
    }

    @Override
    public void onTick(long millisUntilFinished) {
      remainingTime = millisUntilFinished;
      timeText.setText(formatTime(millisUntilFinished));
      progressBar.setProgress((int) (millisUntilFinished / 10));
    }


  }

  // A restored dialog resumes from the saved remaining time instead of the full duration
  private void startTimer(boolean isRestored) {
    if (isRestored) {
      // The 10 ms interval matches the 10 ms progress unit; the timer is cancelled when the
      // dialog's view is destroyed.
      countDownTimer = new RequoteCountdownTimer(savedTimeRemaining, 10).start();
    } else {
      countDownTimer = new RequoteCountdownTimer(totalTime, 10).start();
    }
  }
}
