/*
 * Walks the string with one moving index, pos, against a trimmed end index. It skips a sign, then
 * reads either a 0x-prefixed hexadecimal mantissa or a decimal mantissa or the words NaN or
 * Infinity. Last it reads an exponent or suffix. Each stage leaves pos at the next unread
 * character, at -1 on failure, or past end once the input is used up, and the checks after each
 * stage turn those states into the result.
 */
package unnamed;

// Checks whether the trimmed string has the syntax of a decimal or hexadecimal
// floating-point number, with an optional exponent and type suffix.
public abstract class NumberValidator extends ParserBase {
    public static final boolean isValidNumber(String str) {
        int end = str.length() - 1;
        int pos;
        // Characters at or below space count as blank at both ends; an empty or all-blank string
        // returns false here.
        for (pos = 0; pos <= end && str.charAt(pos) <= ' '; pos++) {
        }
        if (pos > end) {
            return false;
        }
        while (end > pos && str.charAt(end) <= ' ') {
            end--;
        }
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos++;
        }
        if (pos > end) {
            return false;
        }
        boolean hex;
        if (str.charAt(pos) == '0') {
            int next = pos + 1;
            // A lone "0", after an optional sign, is accepted at once.
            if (next > end) {
                return true;
            }
            if ((str.charAt(next) | 0x20) == 'x') {
                pos += 2;
                int digitsEnd;
                for (digitsEnd = pos; digitsEnd <= end; digitsEnd++) {
                    char c = str.charAt(digitsEnd);
                    // Subtracting and masking to 16 bits makes any character below the range wrap
                    // to a large value, so one compare rejects it; OR with 0x20 folds A-F to a-f,
                    // and e.g. 'g' gives 6 and ends the scan.
                    if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasIntDigits = pos != digitsEnd;
                if (digitsEnd <= end) {
                    boolean hasFracDigits;
                    if (str.charAt(digitsEnd) == '.') {
                        digitsEnd++;
                        int fracEnd;
                        for (fracEnd = digitsEnd; fracEnd <= end; fracEnd++) {
                            char c = str.charAt(fracEnd);
                            if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFracDigits = digitsEnd != fracEnd;
                        digitsEnd = fracEnd;
                    } else {
                        hasFracDigits = false;
                    }
                    // At least one hex digit is needed on one side of the point, so "0x." fails
                    // while "0x.8p0" can pass.
                    if (hasIntDigits || hasFracDigits) {
                        pos = digitsEnd;
                    } else {
                        pos = -1;
                    }
                } else {
                    pos = -1;
                }
                // A hexadecimal number must be followed by a binary exponent.
                if (pos == -1 || pos > end) {
                    return false;
                }
                hex = true;
            } else {
                hex = false;
            }
        } else {
            hex = false;
        }
        if (!hex) {
            int intEnd;
            for (intEnd = pos; intEnd <= end && (str.charAt(intEnd) - '0' & 0xffff) < 10; intEnd++) {
            }
            boolean hasIntDigits = pos != intEnd;
            // Running out of input right after the integer digits returns true below, e.g. "42".
            if (intEnd > end) {
                pos = intEnd;
            } else {
                boolean hasFracDigits;
                if (str.charAt(intEnd) == '.') {
                    intEnd++;
                    for (pos = intEnd; pos <= end && (str.charAt(pos) - '0' & 0xffff) < 10; pos++) {
                    }
                    hasFracDigits = intEnd != pos;
                } else {
                    pos = intEnd;
                    hasFracDigits = false;
                }
                // No digits on either side, as in "." or "-x", leaves only the special words.
                if (!hasIntDigits && !hasFracDigits) {
                    String special;
                    // Only NaN or Infinity that fill the rest of the string pass: the remaining
                    // length must be 3 or 8, and TextSearch must find the word starting exactly at
                    // pos.
                    if (end == pos + 2) {
                        special = "NaN";
                    } else if (end == pos + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || TextSearch.indexOf(str, special, pos, false) != pos) {
                        pos = -1;
                    } else {
                        // Moving past end makes the check below return true, so NaN and Infinity
                        // take no exponent or suffix.
                        pos = end + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            if (pos > end) {
                return true;
            }
        }
        int expPos = pos + 1;
        // OR with 0x20 folds the marker to lower case, so E and P are accepted as well as e and p.
        int marker = str.charAt(pos) | 0x20;
        if (marker != (hex ? 'p' : 'e')) {
            // Without an exponent, only a single f or d as the very last character may end the
            // number, and never after hex; "1.5f" passes, "1.5fx" fails.
            return !hex && (marker == 'f' || marker == 'd') && expPos > end;
        }
        if (expPos > end) {
            return false;
        }
        if (str.charAt(expPos) == '+' || str.charAt(expPos) == '-') {
            expPos = pos + 2;
            if (expPos > end) {
                return false;
            }
        }
        int expDigits = expPos;
        while (expPos <= end && (str.charAt(expPos) - '0' & 0xffff) < 10) {
            expPos++;
        }
        if (expPos > end) {
            return true;
        }
        // After the exponent digits, one trailing f or d is allowed, e.g. "2e10d"; an exponent
        // with no digits, as in "2ed", fails.
        if (expPos == end && expPos != expDigits) {
            int suffix = str.charAt(expPos) | 0x20;
            return suffix == 'f' || suffix == 'd';
        }
        return false;
    }
}
