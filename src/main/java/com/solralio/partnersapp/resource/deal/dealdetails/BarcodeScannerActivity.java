package com.solralio.partnersapp.resource.deal.dealdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;

import ui.FragmentTransactions;

/**
 * Reads the barcode of the device being picked up: the camera scanner (CODE_128), or the code
 * typed in by hand. The code goes back to the opener under "key_data".
 */
public class BarcodeScannerActivity extends BaseActivity {

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_barcode_scanner);
        findViewById(R.id.btn_manual_entry).setOnClickListener(v -> showManualEntry());
        // The scanner is added only on first creation. After recreation the fragment manager
        // brings back whichever fragment was showing.
        if (savedInstanceState == null) {
            SimpleScannerFragment scanner = SimpleScannerFragment.newInstance(false);
            scanner.setListener(result -> returnBarcode(result.getText()));
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), scanner, R.id.scanner_container);
        } else {
            // A restored fragment comes back without its listener, so the listener is set again
            // here. Otherwise a scan or typed code would reach nothing.
            Object restored = getSupportFragmentManager().findFragmentById(R.id.scanner_container);
            if (restored instanceof SimpleScannerFragment) {
                ((SimpleScannerFragment) restored).setListener(result -> returnBarcode(result.getText()));
            } else if (restored instanceof ManualPinEntryFragment) {
                ((ManualPinEntryFragment) restored).setListener(this::returnBarcode);
            }
        }
    }

    /** The code typed in by hand, for a barcode the camera can't read. */
    private void showManualEntry() {
        ManualPinEntryFragment manualEntry = ManualPinEntryFragment.newInstance();
        manualEntry.setListener(this::returnBarcode);
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), manualEntry, R.id.scanner_container);
        // The button is hidden once manual entry is showing, since it would only replace the
        // fragment with itself.
        findViewById(R.id.btn_manual_entry).setVisibility(android.view.View.GONE);
    }

    private void returnBarcode(String barcode) {
        Intent data = new Intent();
        data.putExtra("key_data", barcode);
        // The result is set before finish() so the opener receives the code.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
