package app.util.text;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Appends the parts in order. No parts give an empty string, and a null part adds the text
     * "null".
     */
    public static String concat(String... parts) {
        final StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
