package app.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    /**
     * Lowercases with Locale.US so the result does not depend on the device locale. Splitting on
     * single spaces yields empty tokens for runs of spaces; these are skipped, so "hELLO  wORLD"
     * becomes "Hello World". A null str throws.
     */
    static String capitalizeWords(String str) {
        StringBuilder result = new StringBuilder();
        Locale locale = Locale.US;

        for (String word : str.toLowerCase(locale).split(" ")) {
            if (word.length() > 0)
                result.append(" ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        // Every word is preceded by a space, so trim only removes the leading one.
        return result.toString().trim();
    }

    /**
     * This method filters out all the empty strings from the array and make an arraylist out of them.
     *
     * @param array array of Strings.
     * @return list of non empty string.
     */
    public static List<String> nonEmptyList(String[] array) {
        List<String> resArray = new ArrayList<>();
        // A null or empty array gives an empty list, never null.
        if (array != null && array.length > 0) {
            for (String s : array) {
                if (!TextUtils.isEmpty(s)) {
                    resArray.add(s);
                }
            }
        }
        return resArray;
    }

    /**
     * This function adds a new line at a place in the string so that it is split into two lines.
     * Wrapping is only done when the trimmed string fits within maxWidth; otherwise it is returned as it is.
     * To put a new line, it looks for the first space at or after 55% of the length of string.
     * If no space is found there, then the last space in the string is used. If no space is
     * present then the status is considered to be one word and returned as it is
     *
     * @param status   status string to be wrapped
     * @param typeface type face of the text
     * @param fontSize font size of the text
     * @param maxWidth the width compared against the measured text width
     * @return if the string is wrapped then wrapped string with a new line else the same string
     */
    public static String wrapText(String status, Typeface typeface, float fontSize, int maxWidth) {
        String finalString = status.trim();
        if (fitsWithin(finalString, typeface, fontSize, maxWidth)) {
            int position;
            // Integer percentage of the trimmed length, truncated: a 20-char string gives 20 * 55
            // / 100 = 11, so the search starts at index 11.
            int lengthWeCanWrite = finalString.length() * 55 / 100;//55%
            position = finalString.indexOf(32, lengthWeCanWrite);//finds the first space position after lengthWeCanWrite from start

            StringBuilder builder = new StringBuilder(finalString);
            // indexOf returns -1 when no space follows the mark; a non-negative result is always
            // inside the string.
            if (position >= 0 && position < finalString.length()) {
                builder.setCharAt(position, '\n');
                finalString = builder.toString();
            } else {
                // Falls back to the last space, which then lies before the 55% mark.
                position = finalString.lastIndexOf(32);//finds the last position of the space in the string
                if (position >= 0 && position < finalString.length()) {
                    builder.setCharAt(position, '\n');
                    finalString = builder.toString();
                }
            }
        }
        return finalString;
    }

    public static int measureTextWidth(final String text, final Typeface font, final float size) {
        final Rect bounds = new Rect();
        Paint paint = new Paint();
        paint.setTypeface(font);
        paint.setTextSize(size);
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Width is the right edge of the glyph bounds measured from the origin, which reflects
        // drawn pixels rather than advance width.
        return bounds.right;
    }

    private static boolean fitsWithin(final String str, final Typeface font, final float size, final int width) {
        return measureTextWidth(str, font, size) <= width;
    }

    public static String[] splitComma(String source) {
        if (TextUtils.isEmpty(source)) {
            // Null or empty input gives null rather than an empty array, so callers must
            // null-check.
            return null;
        }
        // String.split drops trailing empty strings but keeps leading ones: "a,b," gives
        // ["a","b"], while ",a" gives ["","a"].
        return source.split(",");
    }

    public static boolean isPrintableAscii(String input) {
        if (input == null) return false;
        for (int i = 0; i < input.length(); i++) {
            if (!isPrintableChar(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isPrintableChar(char c) {
        // Accepts 0x20 (space) through 0x7E; control characters, DEL and all non-ASCII chars fail.
        // An empty string passes.
        return (c > 0x1F && c < 0x7F);
    }

    /**
     * avoid NullPointerExceptions.
     * string != null ? string.toString : null
     */

    public static String toStringOrNull(CharSequence cs) {
        return cs == null ? null : cs.toString();
    }

    // Avoid null text
    public static <T extends CharSequence> T firstNonEmpty(T a, T b) {
        // Returns b whenever a is null or empty, even if b is empty too.
        return TextUtils.isEmpty(a) ? b : a;
    }

    public static String getString2(Context context, int resourceId) {
        return context.getResources().getString(resourceId);
    }




    public static String fitText(String text, Typeface typeface, float fontSize, int maxWidth) {
        return wrapText(text, typeface, fontSize, maxWidth);
    }
}
