/*
 * An immutable singly linked list: each node holds a head element and a tail list, and a shared
 * sentinel of size 0 ends every chain. prepend adds in constant time by sharing the existing list.
 * Removal rebuilds only the nodes before the removed element, and reads walk from the front
 * through an iterator.
 */
package util.persistent;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Persistent list of elements
 */
final class PersistentList<E> implements Iterable<E> {

    /**
     * Shared by all element types; its head and tail are null, so code must test size before
     * touching them.
     */
    private static final PersistentList<Object> EMPTY = new PersistentList<Object>();
    private final int size;
    final E head;
    final PersistentList<E> tail;

    private PersistentList() {
        this.size = 0;
        this.head = null;
        this.tail = null;
    }

    private PersistentList<E> remove2(final Object target) {
        if (size == 0) {
            return this;
        }

        if (head.equals(target)) {
            // Removes only the first match, and shares the rest of the list rather than copying
            // it.
            return tail;
        }

        PersistentList<E> newTail = tail.remove2(target);
        // Returns this when nothing below changed, which avoids copying and lets callers detect a
        // miss by identity.
        return newTail == tail ? this : new PersistentList<E>(head, newTail);
    }

    private PersistentList<E> nodeAt(final int index) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException();
        }
        if (index == 0) {
            return this;
        } else {
            // Walks one node per step, so reaching index n costs n recursive calls.
            return tail.nodeAt(index - 1);
        }
    }

    public E get(final int index) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException();
        }

        try {
            final Iterator<E> it = iteratorFrom(index);
            return it.next();
        } catch (NoSuchElementException ex) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
    }

    private PersistentList(final E head, final PersistentList<E> tail) {
        this.head = head;
        this.tail = tail;
        this.size = tail.size + 1;
    }


    @SuppressWarnings("unchecked")
    public static <E> PersistentList<E> empty() {
        return (PersistentList<E>) EMPTY;
    }

    private Iterator<E> iteratorFrom(final int index) {
        return new PersistentListIterator<E>(nodeAt(index));
    }

    /**
     * @return an iterator over the elements in this list in proper sequence
     */
    @Override
    public Iterator<E> iterator() {
        return iteratorFrom(0);
    }

    public PersistentList<E> removeAt(final int index) {
        // Looks up the element at index, then removes the first element equal to it.
        return remove2(get(index));
    }

    public int size() {
        return size;
    }

    public PersistentList<E> prepend(final E element) {
        return new PersistentList<E>(element, this);
    }

    private static class PersistentListIterator<E> implements Iterator<E> {

        private PersistentList<E> current;

        public PersistentListIterator(PersistentList<E> initial) {
            current = initial;
        }

        @Override
        public E next() {
            E result = current.head;
            current = current.tail;
            return result;
        }

        @Override
        public boolean hasNext() {
            // The sentinel has size 0, so iteration stops on reaching it.
            return current.size > 0;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

}
