/*
 * Callback reporting progress as a position out of a size with a message, or an error.
 */
package app.contracts;

public interface ApproveRescheduleListener {

  void onProgress(int position, int size, String message);

  void onError();
}
