/*
 * Subclasses AppCompatSpinner with only the XML-inflation constructor. Its detach override just
 * calls the superclass.
 */
package com.solralio.partnersapp.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class AppCompatCustomSpinner extends AppCompatSpinner {
    public AppCompatCustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
