// Stand-in for the YouTube Android Player API's initialization result, under the short name the
// app's code uses for it (the player library is not served by any registry).
package y2;

public enum b_2 {
    INVALID_KEY
}
