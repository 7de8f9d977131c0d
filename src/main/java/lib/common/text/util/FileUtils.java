/*
 * Static helpers for a file-existence check and for building strings.
 */
package lib.common.text.util;

import java.io.File;

/**
 * Small path and text helpers.
 */
public class FileUtils {
    public static boolean exists(String path) {
        // A null path gives false instead of building a File from null.
        return path != null && new File(path).exists();
    }

    public static String concat(String first, String second, String third) {
        // Java string concatenation writes a null argument as the text null.
        return first + second + third;
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
