// Stand-in for the early-access JAXB API (javax.xml.bind), written for LargoRecipes: lists that check what is put in them.
package javax.xml.bind;

import java.util.AbstractList;
import java.util.List;

/**
 * Makes list views that check every element added or set through them.
 */
public class PredicatedLists
{
    /**
     * A check on the elements of a list.
     */
    public interface Predicate
    {
        /**
         * Checks one element.
         *
         * @param o the element
         * @exception RuntimeException if the element does not belong in the list
         */
        void check(Object o);
    }

    private PredicatedLists()
    {
    }

    /**
     * Makes a checking view of a list.
     *
     * @param owner the object that holds the list
     * @param predicate the check on added and set elements
     * @param list the list to view
     * @return the view
     */
    public static List<Object> create(ValidatableObject owner, Predicate predicate, List<Object> list)
    {
        return new CheckedList(null, predicate, list);
    }

    /**
     * Makes a checking view of a list that also invalidates its owner
     * at every change.
     *
     * @param owner the object that holds the list
     * @param predicate the check on added and set elements
     * @param list the list to view
     * @return the view
     */
    public static List<Object> createInvalidating(ValidatableObject owner, Predicate predicate, List<Object> list)
    {
        return new CheckedList(owner, predicate, list);
    }

    /**
     * The view: every change goes through set, add or remove below.
     */
    private static class CheckedList extends AbstractList<Object>
    {
        private final ValidatableObject owner;
        private final Predicate predicate;
        private final List<Object> list;

        CheckedList(ValidatableObject owner, Predicate predicate, List<Object> list)
        {
            this.owner = owner;
            this.predicate = predicate;
            this.list = list;
        }

        /** Gives the element at index. */
        public Object get(int index)
        {
            return list.get(index);
        }

        /** Gives the number of elements. */
        public int size()
        {
            return list.size();
        }

        /** Checks and replaces the element at index. */
        public Object set(int index, Object o)
        {
            predicate.check(o);
            Object old = list.set(index, o);
            changed();
            return old;
        }

        /** Checks and inserts an element at index. */
        public void add(int index, Object o)
        {
            predicate.check(o);
            list.add(index, o);
            modCount++;
            changed();
        }

        /** Removes the element at index. */
        public Object remove(int index)
        {
            Object old = list.remove(index);
            modCount++;
            changed();
            return old;
        }

        private void changed()
        {
            if (null != owner)
            {
                owner.invalidate();
            }
        }
    }
}
