/*
 * An immutable checksum and value pair that is equal to another only when both fields match.
 */
package barcode.rss;

public class Pair {

    private final int checksum;
    private final int value;

    public final int getValue() {
        return value;
    }

    public final int getChecksum() {
        return checksum;
    }

    public Pair(int checksum, int value) {
        this.checksum = checksum;
        this.value = value;
    }

    public final int hashCode() {
        // XOR of both fields: checksum 5 and value 12 give 9, and toString gives "5(12)".
        return checksum ^ value;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair)o;
        return checksum == pair.checksum && value == pair.value;
    }

    public final String toString() {
        return checksum + "(" + value + ")";
    }
}
