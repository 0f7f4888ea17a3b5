package strings;

/**
 * Joins its parts as StringBuilder.append does, so a null part gives "null".
 */
public class StringConcat {

    /**
     * With no parts the result is the empty string.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
