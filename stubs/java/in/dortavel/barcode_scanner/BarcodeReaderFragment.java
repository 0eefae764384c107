// Stand-in for the maker's barcode scanner module (in.dortavel.barcode_scanner; not in the tree),
// which reads QR codes and barcodes from the camera with Google's Mobile Vision detector, which
// can't be had here. Without a detector nothing is ever scanned: the fragment shows an empty
// frame and the screen's typed entry is the way in.
package in.dortavel.barcode_scanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import barcode.Barcode;

public class BarcodeReaderFragment extends Fragment {

    public interface BarcodeReaderListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<Barcode> barcodes);

        void onScanError(String errorMessage);

        void onCameraPermissionDenied();
    }

    private BarcodeReaderListener listener;

    public static BarcodeReaderFragment newInstance(boolean autoFocus, boolean useFlash) {
        BarcodeReaderFragment fragment = new BarcodeReaderFragment();
        Bundle args = new Bundle();
        args.putBoolean("auto_focus", autoFocus);
        args.putBoolean("use_flash", useFlash);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(BarcodeReaderListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
