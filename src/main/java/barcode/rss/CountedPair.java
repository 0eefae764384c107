/*
 * A Pair that also carries its finder result and a counter starting at zero. Equality and hashing
 * still use only checksum and value.
 */
package barcode.rss;

class CountedPair extends Pair {

    private final FinderResult result;
    private int count;

    CountedPair(int checksum, int value, FinderResult result) {
        super(checksum, value);

        this.result = result;
    }

    void increment() {
        ++count;
    }

    int getCount() {
        return count;
    }

    FinderResult getResult() {
        return result;
    }

}
