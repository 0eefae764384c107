/*
 * Single-action callback that DocumentViewHolder implements to start a verification submission.
 */
package logistics.documents.ui;

public interface SubmitListener {
    void submit();
}
