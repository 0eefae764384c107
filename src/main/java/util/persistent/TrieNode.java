/*
 * A persistent weight-balanced binary search tree over long keys, where each node stores its key
 * as an offset from its parent's key. get and put subtract the node's key when descending. put
 * rebuilds only the path it touches and rebalances through balance. A shared empty node with
 * height 0 ends every branch.
 */
package util.persistent;

final class TrieNode<V> {

    static final TrieNode<Object> EMPTY = new TrieNode<Object>();

    /**
     * Counts the nodes in this subtree (left, plus right, plus one) and serves as the weight for
     * balancing.
     */
    private final int height;
    /**
     * Stored relative to the parent's absolute key: under a root of 10, a right child with key 5
     * sits at absolute key 15.
     */
    private final long key;
    private final V value;
    private final TrieNode<V> left;
    private final TrieNode<V> right;

    private TrieNode() {
        height = 0;
        key = 0L;
        value = null;
        left = null;
        right = null;
    }

    private static <V> TrieNode<V> balance(long key, V value, TrieNode<V> left, TrieNode<V> right) {
        int lh = left.height;
        int rh = right.height;
        // Rotates only when one side weighs at least 5 times the other. It uses a single rotation
        // when the inner grandchild weighs less than twice the outer one, and a double rotation
        // otherwise.
        if (lh + rh > 1) {
            if (lh >= 5 * rh) {
                TrieNode<V> ll = left.left;
                TrieNode<V> lr = left.right;
                if (lr.height < 2 * ll.height) {
                    long lk = left.key;
                    // The left child becomes the root, at absolute key+lk, and the old node
                    // becomes its right child at offset -lk. lr moves under the old node with its
                    // offset raised by lk, so its absolute key stays the same.
                    return new TrieNode<V>(lk + key, left.value, ll, new TrieNode<V>(-lk, value, lr.withKey(lr.key + lk), right));
                } else {
                    TrieNode<V> lrl = lr.left;
                    TrieNode<V> lrr = lr.right;
                    long lrk = lr.key;
                    return new TrieNode<V>(left.key + lrk + key, lr.value, new TrieNode<V>(-lrk, left.value, ll, lrl.withKey(lrl.key + lrk)), new TrieNode<V>(-left.key - lr.key, value, lrr.withKey(lrr.key + lr.key + left.key), right));
                }
            } else if (rh >= 5 * lh) {
                TrieNode<V> rl = right.left;
                TrieNode<V> rr = right.right;
                if (rl.height < 2 * rr.height) {
                    long rk = right.key;
                    return new TrieNode<V>(rk + key, right.value, new TrieNode<V>(-rk, value, left, rl.withKey(rl.key + rk)), rr);

                } else {
                    TrieNode<V> rll = rl.left;
                    TrieNode<V> rlr = rl.right;
                    long rlk = rl.key;
                    return new TrieNode<V>(rlk + right.key + key, rl.value, new TrieNode<V>(-right.key - rl.key, value, left, rll.withKey(rll.key + rlk + right.key)), new TrieNode<V>(-rl.key, right.value, rlr.withKey(rlr.key + rl.key), rr));
                }
            }
        }
        return new TrieNode<V>(key, value, left, right);
    }

    private /*@pure@*/ TrieNode<V> withChildren(TrieNode<V> left, TrieNode<V> right) {
        if (left == this.left && right == this.right) {
            return this;
        } else {
            return balance(key, value, left, right);
        }
    }

    private /*@pure@*/ TrieNode<V> withKey(long key) {
        // Never rebuilds the empty node, since its key has no meaning.
        if (height == 0 || key == this.key) {
            return this;
        } else {
            return new TrieNode<V>(key, value, left, right);
        }
    }

    /*@pure@*/ V get(long key) {
        if (height == 0) {
            return null;
        }
        long current = this.key;
        if (key < current) {
            return left.get(key - current);
        } else if (key > current) {
            return right.get(key - current);
        } else {
            return value;
        }
    }

    /*@pure@*/ TrieNode<V> put(long key, V value) {
        if (height == 0) {
            return new TrieNode<V>(key, value, this, this);
        }
        long current = this.key;
        if (key < current) {
            return withChildren(left.put(key - current, value), right);
        } else if (key > current) {
            return withChildren(left, right.put(key - current, value));
        } else {
            // Returns this for the same value reference, so IntTrie can tell by identity that
            // nothing changed.
            if (value == this.value) {
                return this;
            } else {
                return new TrieNode<V>(key, value, left, right);
            }
        }
    }

    private TrieNode(long key, V value, TrieNode<V> left, TrieNode<V> right) {
        this.key = key;
        this.value = value;
        this.left = left;
        this.right = right;
        this.height = left.height + 1 + right.height;
    }

}
