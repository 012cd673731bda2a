/*
 * Compares two objects as Strings in natural lexicographic order; the mode is stored, but every
 * mode, including the four shared instances, reaches the same default branch.
 */
package app.info;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public final int mode;
    
    public OrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        switch (mode) {
            default:
                // Non-String arguments throw ClassCastException here.
                return ((String)obj1).compareTo((String)obj2);
        }
    }
    
    public static final OrderComparator ORDER_0 = new OrderComparator(0);
    public static final OrderComparator ORDER_1 = new OrderComparator(1);
    public static final OrderComparator ORDER_2 = new OrderComparator(2);
    public static final OrderComparator ORDER_3 = new OrderComparator(3);
}
