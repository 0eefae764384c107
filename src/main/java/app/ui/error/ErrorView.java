/*
 * Builds an error screen from an inflated layout and hands it out as a plain View. It offers
 * chained setters for the header and title text, and a hook that forwards taps on the retry button
 * to a Listener. The constructor inflates the layout once and caches each child view, so later
 * setters and the listener binding all act on that same tree.
 */
package app.ui.error;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortavel.logistics3p.R;

public class ErrorView {

  private final View root;
  private Listener notifyRetry;
  private Button tryAgainButton;
  private final TextView headerText;
  private final TextView titleText;
  private final ImageView errorImage;

  public ErrorView(Context context) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with a null parent means the layout params declared on the XML root are not
    // applied until the caller adds the view to a container.
    root = inflater.inflate(R.layout.fragment_eror, null);
    titleText = root.findViewById(R.id.title_text);
    headerText = root.findViewById(R.id.tv_header);
    errorImage = root.findViewById(R.id.error_image);
    tryAgainButton = root.findViewById(R.id.btnTryAgain);
  }

  private static void invokeRetry(Listener listener, View v) {
    // A null listener turns the tap into a no-op instead of a NullPointerException.
    if (listener != null) {
      listener.onRetry();
    }
  }

  public View getView() {
    return root;
  }

  /**
   * Replaces any click listener set earlier on the button, and returns the root so the call can be
   * used directly where a View is needed.
   */
  public View bindRetryListener(Listener listener) {
    notifyRetry = listener;
    tryAgainButton.setOnClickListener((v) -> invokeRetry(listener, v));
    return root;
  }

  /**
   * Returns this so header and title calls can be chained before or after binding the listener.
   */
  public ErrorView setHeader(String header) {
    headerText.setText(header);
    return this;
  }

  public ErrorView setTitle(String title) {
    titleText.setText(title);
    return this;
  }

  /**
   * Callback run on each tap of the retry button once bindRetryListener has been called with it.
   */
  public interface Listener {

    void onRetry();
  }
}
