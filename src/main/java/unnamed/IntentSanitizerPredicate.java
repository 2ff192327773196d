/*
 * Predicate that sends every test to one static check chosen by the kind given at construction.
 * Kinds 0 to 10 go to IntentSanitizer.Builder methods, and any other kind goes to Predicate.e.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate
  implements Predicate
{
  public final int kind;
  
  public IntentSanitizerPredicate(int kind)
  {
    this.kind = kind;
  }
  
  @Override
  public final boolean test(Object value)
  {
    // Kinds 0 and 2 to 9 cast the value first, so a non-null value of the wrong type throws
    // ClassCastException; kinds 1 and 10 pass it on uncast.
    int i = kind;
    switch (i)
    {
    default: 
      return Predicate.e(value);
    case 10: 
      return IntentSanitizer.Builder.o(value);
    case 9: 
      return IntentSanitizer.Builder.q((ClipData)value);
    case 8: 
      return IntentSanitizer.Builder.m((Uri)value);
    case 7: 
      return IntentSanitizer.Builder.a((ComponentName)value);
    case 6: 
      return IntentSanitizer.Builder.f((String)value);
    case 5: 
      return IntentSanitizer.Builder.k((String)value);
    case 4: 
      return IntentSanitizer.Builder.b((String)value);
    case 3: 
      return IntentSanitizer.Builder.l((Uri)value);
    case 2: 
      return IntentSanitizer.Builder.p((String)value);
    case 1: 
      return IntentSanitizer.Builder.i(value);
    case 0: 
      return IntentSanitizer.Builder.j((ComponentName)value);
    }
  }
}
