// Stand-in for Icepick (icepick, not served): saves and restores the fields of an activity or
// fragment that are marked for it, through the Bundle of its instance state. Icepick finds those
// fields through classes its annotation processor generates; the app marks no field and no
// processor runs, so there is nothing to carry and both calls leave the Bundle as it is.
package icepick;

import android.os.Bundle;

public class Icepick {
    public static <T> void restoreInstanceState(T target, Bundle state) {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
    }
}
