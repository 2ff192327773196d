/*
 * Two line-trimming utilities: trimIndent removes the smallest common leading-whitespace width
 * from the lines, and trimMargin strips everything up to a leading "|" marker. Both split the
 * input with StringIterators.lines, drop a blank first or last line, and join the rest with
 * Joiner.joinLinesTo into a builder sized to the input length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringTrims extends StringBase {

    /**
     * Finds the smallest indent of the non-blank lines and removes it from every line.
     * A blank first or last line is dropped.
     */
    public static String trimIndent(String receiver) {
        List lines = StringIterators.lines(receiver);
        Iterable iterable = (Iterable) lines;
        // Blank lines are left out here so they cannot pull the minimum indent down to zero.
        ArrayList nonBlankLines = new ArrayList<>();
        for (Object line : iterable) {
            if (!StringIterators.isBlank((String) line)) {
                nonBlankLines.add(line);
            }
        }
        ArrayList indents = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(nonBlankLines, 10));
        int size = nonBlankLines.size();
        int index = 0;
        int j = 0;
        while (j < size) {
            Object o = nonBlankLines.get(j);
            j++;
            String line = (String) o;
            int length = line.length();
            int indent = 0;
            // Counts leading whitespace; -1 marks a line that is whitespace to its end, and such a
            // line is then given its full length as its indent.
            while (true) {
                if (indent >= length) {
                    indent = -1;
                    break;
                }
                if (!CharUtils.isWhitespace(line.charAt(indent))) {
                    break;
                }
                indent++;
            }
            if (indent == -1) {
                indent = line.length();
            }
            indents.add(Integer.valueOf(indent));
        }
        Iterator iterator = indents.iterator();
        Comparable min;
        // With no non-blank lines the minimum is null, which becomes an indent of 0, so nothing is
        // removed.
        if (!iterator.hasNext()) {
            min = null;
        } else {
            min = (Comparable) iterator.next();
            while (iterator.hasNext()) {
                Comparable next = (Comparable) iterator.next();
                if (min.compareTo(next) > 0) {
                    min = next;
                }
            }
        }
        Integer minIndentValue = (Integer) min;
        // Example: lines "", "    a", "      b", "" give indents 4 and 6, so the minimum is 4. The
        // blank ends are dropped, and the middle lines become "a" and "  b".
        int minIndent = minIndentValue != null ? minIndentValue.intValue() : 0;
        int resultLength = receiver.length();
        lines.size();
        int lastIndex = lines.size() - 1;
        ArrayList result = new ArrayList<>();
        for (Object o : iterable) {
            int nextIndex = index + 1;
            // index is an int counter; a negative value means it wrapped past Integer.MAX_VALUE,
            // which triggers the overflow error.
            if (index < 0) {
                IndexChecks.throwIndexOverflow();
                throw null;
            }
            String line = (String) o;
            String trimmed;
            // Middle lines are always kept, even if blank; only the first and last lines are
            // dropped, and only when they are blank.
            if (index != 0 && index != lastIndex || !StringIterators.isBlank(line)) {
                trimmed = StringIterators.drop(minIndent, line);
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(resultLength);
        Joiner.joinLinesTo(result, builder);
        return builder.toString();
    }

    /**
     * Removes leading whitespace up to and including "|" from every line that has it.
     * A blank first or last line is dropped.
     */
    public static String trimMargin(String receiver) {
        // The margin prefix must be non-blank; otherwise the method fails through ArgumentChecks
        // and returns no string.
        if (!StringIterators.isBlank("|")) {
            List lines = StringIterators.lines(receiver);
            int resultLength = receiver.length();
            lines.size();
            int lastIndex = lines.size() - 1;
            Iterable iterable = (Iterable) lines;
            ArrayList result = new ArrayList<>();
            int index = 0;
            for (Object o : iterable) {
                int nextIndex = index + 1;
                if (index < 0) {
                    IndexChecks.throwIndexOverflow();
                    throw null;
                }
                String line = (String) o;
                if (index != 0 && index != lastIndex || !StringIterators.isBlank(line)) {
                    int length = line.length();
                    int indent = 0;
                    while (true) {
                        if (indent >= length) {
                            indent = -1;
                            break;
                        }
                        if (!CharUtils.isWhitespace(line.charAt(indent))) {
                            break;
                        }
                        indent++;
                    }
                    String stripped;
                    // A line without the marker after its indent, or a line that is all
                    // whitespace, keeps its original text.
                    if (indent == -1 || !StringMatching.startsWithAt(line, "|", indent, false)) {
                        stripped = null;
                    } else {
                        // Example: "  |x" has indent 2, so the substring starts at 3 and yields
                        // "x". Text after the marker, including spaces, is kept.
                        stripped = line.substring("|".length() + indent);
                    }
                    if (stripped != null) {
                        line = stripped;
                    }
                } else {
                    line = null;
                }
                if (line != null) {
                    result.add(line);
                }
                index = nextIndex;
            }
            StringBuilder builder = new StringBuilder(resultLength);
            Joiner.joinLinesTo(result, builder);
            return builder.toString();
        }
        ArgumentChecks.fail("marginPrefix must be non-blank string.");
        return null;
    }
}
