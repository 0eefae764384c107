// Stand-in for the maker's calculator rule library in.solralio.calcel (not served): its exceptions.
package in.solralio.calcel.exception;

/**
 * A rule condition that cannot be evaluated.
 */
public class RuleParseException extends Exception {

    public RuleParseException(String message) {
        super(message);
    }

    public RuleParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
