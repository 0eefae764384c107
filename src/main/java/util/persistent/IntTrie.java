/*
 * A persistent map from int keys to values that delegates to an immutable TrieNode tree. put
 * returns a new trie and leaves this one unchanged.
 */
package util.persistent;

final class IntTrie<V> {

    private static final IntTrie<Object> EMPTY = new IntTrie<Object>(TrieNode.EMPTY);
    private final TrieNode<V> root;

    private IntTrie(TrieNode<V> root) {
        this.root = root;
    }

    private IntTrie<V> withRoot(TrieNode<V> root) {
        // Returns this when the root is unchanged, so no-op puts allocate nothing.
        if (root == this.root) {
            return this;
        } else {
            return new IntTrie<V>(root);
        }
    }

    @SuppressWarnings("unchecked")
    public static <V> IntTrie<V> empty() {
        return (IntTrie<V>) EMPTY;
    }

    public V get(int key) {
        return root.get(key);
    }

    public IntTrie<V> put(int key, V value) {
        return withRoot(root.put(key, value));
    }

}
