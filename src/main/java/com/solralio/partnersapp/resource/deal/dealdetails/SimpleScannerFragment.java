/*
 * Wraps a camera ScannerView set to CODE_128 barcodes and passes each decoded result to a
 * listener. newInstance stores the multi-scan flag in the arguments, onCreate reads it back, and
 * onCreateView builds the scanner with it. Between onResume and onPause the camera is running with
 * this fragment as result handler. Pause detaches the handler and stops the camera, and results
 * arriving with no listener set are dropped.
 */
package com.solralio.partnersapp.resource.deal.dealdetails;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;

import scanner.ScannerView;

public class SimpleScannerFragment extends Fragment implements ScannerView.ResultHandler {

    /**
     * Argument key for the multi-scan flag, written by newInstance and read in onCreate.
     */
    private static final String ARG_KEY_IS_MULTI_SCAN_ENABLED = "arg_key_is_multi_scan_enabled";

    private ScannerView scannerView;
    private SimpleScannerFragment.ScanResultListener listener;
    private boolean multiScanEnabled = false;

    public static SimpleScannerFragment newInstance(boolean multiScanEnabled) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_KEY_IS_MULTI_SCAN_ENABLED, multiScanEnabled);
        SimpleScannerFragment fragment = new SimpleScannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleResult(Result rawResult, Bitmap barcode) {
        if (listener != null) {
            listener.onScanResult(rawResult);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays false when the fragment was created without newInstance arguments.
            multiScanEnabled = arguments.getBoolean(ARG_KEY_IS_MULTI_SCAN_ENABLED);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scannerView = new ScannerView(getActivity(), multiScanEnabled);
        ArrayList<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.CODE_128);
        // CODE_128 is the only format handed to the scanner.
        scannerView.setFormats(formats);
        return scannerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is cleared before the camera stops, and any exception thrown while stopping
        // is swallowed.
        try {
            scannerView.setResultHandler(null);
            scannerView.stopCamera();
        } catch (Exception ex) {
            // Ignore any exceptions caused when trying to stop camera
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on scannerView from onCreateView, which the fragment lifecycle runs before
        // onResume.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    public void setListener(ScanResultListener listener) {
        this.listener = listener;
    }

    public interface ScanResultListener {
        void onScanResult(Result result);
    }
}
