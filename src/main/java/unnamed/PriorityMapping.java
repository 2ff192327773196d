/*
 * Two-way mapping between PriorityLevel constants and the integer codes 0, 1 and 2, built once in
 * the static block. toValue reports a missing level through AssertUtil and returns 0. fromValue
 * passes an unknown code to Checks.throwArgument and returns null if that call returns.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final SparseArray valueToPriority = new SparseArray();
    public static final HashMap priorityToValue = new HashMap();

    static {
        final Integer value = 0;
        priorityToValue.put(PriorityLevel.DEFAULT, value);
        final Integer value2 = 1;
        priorityToValue.put(PriorityLevel.VERY_LOW, value2);
        final Integer value3 = 2;
        priorityToValue.put(PriorityLevel.HIGHEST, value3);
        // The reverse SparseArray is filled from the forward map, so a new level needs only a put
        // above.
        for (PriorityLevel priority : (Set<PriorityLevel>) priorityToValue.keySet()) {
            valueToPriority.append((Integer) priorityToValue.get(priority), priority);
        }
    }

    public static int toValue(PriorityLevel priority) {
        Integer value = (Integer) priorityToValue.get(priority);
        if (value != null) {
            return value.intValue();
        }
        AssertUtil.failMissing(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    public static PriorityLevel fromValue(int i) {
        PriorityLevel priority = (PriorityLevel) valueToPriority.get(i);
        if (priority != null) {
            return priority;
        }
        Checks.throwArgument(StringUtil.concat(i, "Unknown Priority for value "));
        return null;
    }
}
