// Stand-in for the maker's calculator rule library in.solralio.calcel (not served): its exceptions.
package in.solralio.calcel.exception;

/**
 * A failure while a rule condition is evaluated for the user's answers.
 */
public class RuleExecuteException extends Exception {

    public RuleExecuteException(String message) {
        super(message);
    }

    public RuleExecuteException(String message, Throwable cause) {
        super(message, cause);
    }
}
