// Stand-in for the maker's calculator rule library in.solralio.calcel (not served): its exceptions.
package in.solralio.calcel.exception;

/**
 * A rule that cannot be used as configured (no questions, a question without id, a bad condition).
 */
public class RuleConfigException extends Exception {

    public RuleConfigException(String message) {
        super(message);
    }

    public RuleConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
