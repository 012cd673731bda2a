/*
 * Compares two objects by casting both to String and using natural String order. The kind field
 * selects a switch case, but every kind, including both shared instances, reaches the default
 * branch.
 */
package app.config;

import java.util.Comparator;

public final class StringComparator implements Comparator {

    public static final StringComparator ASCENDING = new StringComparator(0);

    public static final StringComparator ASCENDING_SECONDARY = new StringComparator(1);

    public final int kind;

    public StringComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            default:
                // Arguments that are not Strings throw ClassCastException.
                return ((String) obj).compareTo((String) obj2);
        }
    }
}
