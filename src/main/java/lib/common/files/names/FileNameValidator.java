/*
 * Throws IllegalArgumentException for null, empty or dot-prefixed names.
 */
package lib.common.files.names;

/**
 * Checks the names of files that the file browsers list.
 */
public class FileNameValidator {

    /** Throws for a name that is not listed: an empty name or a hidden file. */
    public static void validate(String name) {
        // Null is tested first, so isEmpty never runs on it.
        if (name == null || name.isEmpty() || name.startsWith(".")) {
            throw new IllegalArgumentException(name);
        }
    }
}
