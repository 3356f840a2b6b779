/*
 * Orders ActivityTransition objects by field b, then by field c, both ascending, returning only
 * -1, 0 or 1. Both arguments are cast and passed to Preconditions.i before any field is read, so
 * an argument of another type fails the cast.
 */
package location;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator {
  @Override
  public final int compare(Object o1, Object o2) {
    ActivityTransition activityTransition = (ActivityTransition) o1;
    ActivityTransition activityTransition2 = (ActivityTransition) o2;
    Preconditions.i(activityTransition);
    Preconditions.i(activityTransition2);
    int primary1 = activityTransition.b;
    int primary2 = activityTransition2.b;
    if (primary1 == primary2) {
      int secondary1 = activityTransition.c;
      int secondary2 = activityTransition2.c;
      if (secondary1 == secondary2) {
        return 0;
      }
      return secondary1 < secondary2 ? -1 : 1;
    }
    // Uses comparisons rather than subtraction, so extreme int values cannot overflow into the
    // wrong sign; for example, b values 3 and 7 give -1.
    return primary1 < primary2 ? -1 : 1;
  }
}
