/*
 * Runs the installer's verifier over a list of split files and routes the outcome. A true result
 * goes to handleVerified, and a false result goes to handleUnverified along with the same files.
 */
package cynenex.assetpacks;

import android.util.Log;

import java.util.List;

final class SplitVerifyTask implements Runnable {

    final CyneNexInstaller owner;
    final List files;
    final cynenex.VerificationCallback callback;

    SplitVerifyTask(CyneNexInstaller owner, List files, cynenex.VerificationCallback callback) {
        this.owner = owner;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public final void run() {

        boolean verified = false;

        try {
            verified = owner.verifier.verify(files);
        }
        catch (Exception e) {
            Log.e("CyneNex", "Error checking verified files.", e);

            // Any exception from verify fails the callback with -11 and skips both handlers.
            callback.fail(-11);
            return;
        }

        if (verified) {
            CyneNexInstaller.handleVerified(owner, callback);
            return;
        }

        CyneNexInstaller.handleUnverified(owner, files, callback);
    }
}
