/*
 * Two-argument function whose behaviour is fixed by kind at construction, with payload supplying
 * the data each kind needs. Kinds 1 and 2 search text from a start index and return a Pair2 of
 * match index and match length, or null when nothing matches: kind 1 looks for any char of a char
 * array, kind 2 for any string of a list. Kind 0 folds coroutine context elements into a running
 * count while checking each one against the collector's own context. Kind 3 and the default pass
 * the payload, a String and a Map to static helpers of other classes.
 */
package unnamed;

import com.inmobi.media.Ub;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SearchFunction implements BinaryFunction {
    public final int kind;
    public final Object payload;

    public SearchFunction(final Object o, final int kind) {
        this.kind = kind;
        this.payload = o;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Object payload = this.payload;
        Object o3 = null;
        switch (kind) {
            default: {
                return com.inmobi.media.w6.a((com.inmobi.media.w6)payload, (String)o, (Map)o2);
            }
            case 3: {
                return Ub.a((Ub)payload, (String)o, (Map)o2);
            }
            case 2: {
                final List list = (List)payload;
                final CharSequence text = (CharSequence)o;
                // In kind 2 the list payload holds the candidate strings, o is the text and o2 the
                // start index.
                int intValue = (int)o2;
                // getClass() throws a NullPointerException on null text before any searching
                // starts.
                text.getClass();
                final Collection strings = (Collection)list;
                Pair2<Integer, String> pair2 = null;
                // A single candidate is searched directly with indexOfString; more than one goes
                // to the scan below, which tests every candidate at each position.
                if (strings.size() == 1) {
                    final Object single;
                    if (strings instanceof List) {
                        final List singleList = (List)strings;
                        final int size = singleList.size();
                        // These empty and multi-element checks repeat the size() == 1 test above,
                        // through the list or through an iterator.
                        if (size == 0) {
                            ErrorHelper.throwNoSuchElement("List is empty.");
                            return o3;
                        }
                        if (size != 1) {
                            ArgumentHelper.throwIllegalArgument("List has more than one element.");
                            return o3;
                        }
                        single = singleList.get(0);
                    }
                    else {
                        final Iterator singleIterator = strings.iterator();
                        if (!singleIterator.hasNext()) {
                            ErrorHelper.throwNoSuchElement("Collection is empty.");
                            return o3;
                        }
                        single = singleIterator.next();
                        if (singleIterator.hasNext()) {
                            ArgumentHelper.throwIllegalArgument("Collection has more than one element.");
                            return o3;
                        }
                    }
                    final String key = (String)single;
                    // Unlike the multi-candidate branch, this path passes the start index on
                    // without clamping it.
                    final int indexOfString = StringUtils.indexOfString(text, key, intValue, false, 4);
                    Pair2<Integer, String> pair3;
                    if (indexOfString >= 0) {
                        final Integer value = indexOfString;
                        pair3 = new Pair2<Integer, String>(value, key);
                    }
                    else {
                        pair3 = null;
                    }
                    pair2 = pair3;
                }
                else {
                    // negative start indexes are clamped to 0 before scanning
                    final IntProgressionBase intProgressionBase = new IntProgressionImpl(intValue = (intValue < 0) ? 0 : intValue, text.length(), 1);
                    // String text uses String.regionMatches and any other CharSequence goes
                    // through regionMatchesImpl; apart from that the two loops are the same.
                    final boolean b = text instanceof String;
                    final int step = intProgressionBase.step;
                    final int last = intProgressionBase.last;
                    Pair2<Integer, String> pair4;
                    if (b) {
                        // The progression is empty when the start lies past last for a positive
                        // step, or before it for a negative one, and then there is no match.
                        if ((step <= 0 || intValue > last) && (step >= 0 || last > intValue)) {
                            pair4 = null;
                        }
                        else {
                            int n = intValue;
                            while (true) {
                                final Iterator iterator = strings.iterator();
                                Object next;
                                // At each position the candidates are tried in iteration order and
                                // the first that matches wins, so a match at an earlier position
                                // beats one at a later position. Example: text "a,b;c", candidates
                                // [";", ","], start 0: nothing matches at 0, "," matches at 1,
                                // giving (1, ",").
                                while (true) {
                                    final boolean hasNext = iterator.hasNext();
                                    next = null;
                                    if (!hasNext) {
                                        break;
                                    }
                                    next = iterator.next();
                                    final String candidate = (String)next;
                                    if (candidate.regionMatches(0, (String)text, n, candidate.length())) {
                                        break;
                                    }
                                }
                                final String s = (String)next;
                                if (s != null) {
                                    final Integer value2 = n;
                                    pair4 = new Pair2<Integer, String>(value2, s);
                                    break;
                                }
                                // The scan stops after testing position last instead of stepping
                                // beyond it.
                                if (n == last) {
                                    pair4 = null;
                                    break;
                                }
                                n += step;
                            }
                        }
                    }
                    else {
                        if ((step <= 0 || intValue > last) && (step >= 0 || last > intValue)) {
                            pair4 = null;
                        }
                        else {
                            int n2 = intValue;
                            while (true) {
                                final Iterator iterator2 = strings.iterator();
                                Object next2;
                                while (true) {
                                    final boolean hasNext2 = iterator2.hasNext();
                                    next2 = null;
                                    if (!hasNext2) {
                                        break;
                                    }
                                    next2 = iterator2.next();
                                    final String candidate2 = (String)next2;
                                    if (StringUtils.regionMatchesImpl(candidate2, 0, text, n2, candidate2.length(), false)) {
                                        break;
                                    }
                                }
                                final String s3 = (String)next2;
                                if (s3 != null) {
                                    final Integer value3 = n2;
                                    pair4 = new Pair2<Integer, String>(value3, s3);
                                    break;
                                }
                                if (n2 == last) {
                                    pair4 = null;
                                    break;
                                }
                                n2 += step;
                            }
                        }
                    }
                    pair2 = pair4;
                }
                // The matched string is reduced to its length, so the example above returns (1,
                // 1).
                if (pair2 != null) {
                    final Object first = pair2.first;
                    final Integer length = ((String)pair2.second).length();
                    o3 = new Pair2<Object, Integer>(first, length);
                }
                return o3;
            }
            case 1: {
                // In kind 1 the payload is the char set and the result length is always 1, since a
                // single char matched; a hit at index 4 gives (4, 1).
                final char[] chars = (char[])payload;
                final CharSequence charSequence = (CharSequence)o;
                final int intValue2 = (int)o2;
                charSequence.getClass();
                final int index2 = StringUtils.indexOfAnyChar(charSequence, chars, intValue2, false);
                if (index2 >= 0) {
                    final Integer value5 = index2;
                    final Integer value6 = 1;
                    o3 = new Pair2<Integer, Integer>(value5, value6);
                }
                return o3;
            }
            case 0: {
                // In kind 0, o is the running count and o2 the next context element; the
                // collector's own element under the same key is looked up for comparison.
                final SafeCollector collector = (SafeCollector)payload;
                int count = (int)o;
                final CoroutineElement element = (CoroutineElement)o2;
                final Key key2 = element.getKey();
                final CoroutineElement collectContext = collector.elements.get(key2);
                // For this key the emitting job must be the collector's job or descend from it
                // through ChildCoroutine parents; otherwise an IllegalStateException reports an
                // emission from another coroutine.
                if (key2 == MissingValue.KEY) {
                    final Job job = (Job)collectContext;
                    Job job2 = (Job)element;
                    // walk up the parent chain until the collecting job or a non-child job is reached
                    while (true) {
                        if (job2 == null) {
                            break;
                        }
                        if (job2 == job) {
                            break;
                        }
                        if (!(job2 instanceof ChildCoroutine)) {
                            break;
                        }
                        final ChildCoroutine childCoroutine = (ChildCoroutine)job2;
                        // The parent handle is read with a volatile Unsafe read of the field at
                        // PARENT_HANDLE_OFFSET; a null handle ends the walk with a null job.
                        final ChildHandle childHandle = (ChildHandle)UnsafeHolder.UNSAFE.getObjectVolatile(childCoroutine, JobNode.PARENT_HANDLE_OFFSET);
                        Job parent;
                        if (childHandle != null) {
                            parent = childHandle.getParent();
                        }
                        else {
                            parent = null;
                        }
                        job2 = parent;
                    }
                    if (job2 != job) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job2 + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A matching job adds to the count only when the collector has a job; a null
                    // job leaves the count unchanged.
                    if (job != null) {
                        ++count;
                    }
                }
                else if (element != collectContext) {
                    // An element under any other key that is not the same instance as the
                    // collector's ends the fold with Integer.MIN_VALUE instead of a count.
                    return Integer.MIN_VALUE;
                }
                else {
                    ++count;
                }
                return count;
            }
        }
    }
}
