/*
 * A single no-argument action, run for its side effects and returning nothing.
 */
package cynenex.assetpacks;

public interface Action {
    void perform();
}
