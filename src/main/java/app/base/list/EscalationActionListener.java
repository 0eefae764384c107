/*
 * Callbacks that report whether an escalation action succeeded, failed or completed.
 */
package app.base.list;

public interface EscalationActionListener {
    void onSuccess();

    void onFailure();

    void onComplete();
}
