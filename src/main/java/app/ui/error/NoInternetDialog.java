/*
 * Shows a dialog with no title bar whose header holds the message passed at construction. Tapping
 * its button only dismisses the dialog; it runs no retry action of its own.
 */
package app.ui.error;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortavel.logistics3p.R;

public class NoInternetDialog extends Dialog implements View.OnClickListener {

    private String message;

    public NoInternetDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since the window rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_no_internet);
        // The message is applied here, not in the constructor, because the views exist only after
        // setContentView has run.
        TextView textView = (TextView) findViewById(R.id.tv_header);
        textView.setText(message);
        Button button = (Button) findViewById(R.id.btnTryAgain);
        // The dialog is its own click listener, so onClick handles this button.
        button.setOnClickListener(this);
    }
}
