package validation;

/**
 * Data that can tell whether it holds what a request needs: the tag names the request, and strict
 * asks for every field to be checked.
 */
public interface Validatable {
    /**
     * The same data can be valid for one tag and not for another.
     */
    boolean isValid(String tag, boolean strict);
}
