/*
 * An activity that hosts the diagnosis module. It builds a vertical layout in code: a
 * touch-calibration button, an outcome text, and a frame that takes the remaining height. Into
 * that frame it adds a QcSplitManager fragment in SEMI mode, running the DIAGNOSE JSON. The
 * activity passes itself to newInstance, and the callbacks of both interfaces land here. Each
 * callback writes into the same outcome text, so the latest report replaces the one before. Touch
 * calibration is started for a result with request code 1, and its result comes back through
 * onActivityResult.
 */
package com.solralio.partnersapp.diagnose;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.dortavel.otex.DiagnoseError;
import in.dortavel.otex.ExchangeInfo;
import in.dortavel.otex.R;
import in.dortavel.otex.diagnose.manual.TouchCalibrationActivity;
import in.dortavel.otex.diagnose.semi.ButtonDiagnoseFragment;
import in.dortavel.otex.fragment.QcSplitManager;
import in.dortavel.otex.fragment.QcSplitManager.QcMode;

import java.util.ArrayList;
import java.util.HashMap;

import otex.sdk.core.diagnose.model.TouchCalibrationContext;
import sdk.core.common.DeviceInfo;

/**
 * The README's example host of the diagnosis module (nothing in the partner app starts it): a
 * screen that shows the QC screen for a diagnose JSON naming the button, charger and live-call
 * tests (semi-automatic, run here) and a button that starts the touch calibration; it shows what
 * the module hands back.
 */
public class DiagnoseHost extends AppCompatActivity implements QcSplitManager.QcSplitCallback, ButtonDiagnoseFragment.ExchangeCallback {

    /**
     * Three tests run in this order: button, charger, live_call. Each is SEMI_AUTOMATIC with a
     * duration of 10000.
     */
    static final String DIAGNOSE = "{\"tests\": ["
            + "{\"key\": \"button\", \"type\": \"SEMI_AUTOMATIC\", \"title\": \"Volume buttons\", \"message\": \"Press volume up and volume down\", \"duration\": 10000},"
            + "{\"key\": \"charger\", \"type\": \"SEMI_AUTOMATIC\", \"title\": \"Charger\", \"message\": \"Plug in the charger\", \"help\": \"Charging\", \"duration\": 10000},"
            + "{\"key\": \"live_call\", \"type\": \"SEMI_AUTOMATIC\", \"title\": \"Live call\", \"message\": \"Call this phone from 9876500009\", \"number\": \"9876500009\", \"duration\": 10000}]}";

    private TextView outcome;

    Button touchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views created afterwards, including the
        // module's, take it.
        setTheme(R.style.DiagnoseTheme_Light);
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        touchButton = new Button(this);
        touchButton.setText("Touch calibration");
        touchButton.setOnClickListener(v -> startActivityForResult(new Intent(this, TouchCalibrationActivity.class)
                .putExtra("arg_context", new TouchCalibrationContext("Touch every square before the time runs out", 15000)), 1));
        outcome = new TextView(this);
        FrameLayout qc = new FrameLayout(this);
        // A fragment transaction adds into a container by id, so the code-built frame needs a
        // generated one.
        qc.setId(View.generateViewId());
        screen.addView(touchButton);
        screen.addView(outcome);
        // Zero height with weight 1 lets the QC frame take all the height the button and text
        // leave.
        screen.addView(qc, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);
        // On recreation the fragment manager restores the QC fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(qc.getId(), QcSplitManager.newInstance(new ExchangeInfo("ORDER-1"),
                    new DeviceInfo(Build.BRAND, Build.MODEL), DIAGNOSE, QcMode.SEMI, this)).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled calibration, or one without data, leaves the outcome text as it was; a
        // missing result extra shows as 0%.
        if (resultCode == RESULT_OK && data != null) {
            outcome.setText("Touch calibration: " + data.getIntExtra("result", 0) + "%");
        }
    }

    @Override
    public HashMap<String, String> loadResults(QcMode mode) {
        return null;
    }

    @Override
    public void saveResults(QcMode mode, HashMap<String, String> map) {
        // Copying into a TreeMap sorts the results by key, so the text lists them in a stable
        // order.
        outcome.setText("Results: " + new java.util.TreeMap<>(map));
    }

    @Override
    public void reportResult(QcMode mode, String title, String jsonResult, ArrayList<String> extraData) {
        outcome.setText(title + " " + jsonResult);
    }

    @Override
    public void onError(DiagnoseError error) {
        outcome.setText("Error " + error.getCode() + ": " + error.getMessage());
    }

    @Override
    public void onHomeKey() {
    }

    @Override
    public void onRecentAppsKey() {
    }
}
