/*
 * Logging helper that writes every message under one fixed Android tag and puts the calling
 * class's simple name into a per-logger prefix. Static flags gate each level, and the variadic
 * arguments are joined into one message string.
 */
package com.valvirex.bronga.d;

import android.util.Log;

public final class Logger {

    private static final String TAG = "BRONGA";

    /**
     * Each public logging method returns at once unless its level's flag is true.
     */
    private static boolean debugEnabled;
    private static boolean verboseEnabled;
    private static boolean errorEnabled;
    private static boolean warningEnabled;
    private static boolean assertEnabled;


    public static TaggedLogger forClass(Class<?> clazz) {
        return new TaggedLogger(clazz.getSimpleName());
    }


    public static final class TaggedLogger {
        final String tag;

        private TaggedLogger(String tag) {
            this.tag = tag;
        }

        /**
         * Multiple objects go on separate lines. A Throwable expands into its class, message,
         * stack and each cause. A Class prints its name followed by ": " and keeps the next object
         * on that same line. For example error("no app opens ", url) yields "no app opens ", then
         * a newline, then the URL.
         */
        private static String formatMessage(Object... objects) {
            if (objects == null || objects.length == 0) {
                return "";
            }
            if (objects.length == 1) {
                return objects[0].toString();
            }
            StringBuilder sb = new StringBuilder();
            boolean firstLine = true;
            Throwable throwable;
            for (Object obj : objects) {
                if (firstLine) {
                    firstLine = false;
                } else {
                    sb.append("\n");
                }
                if (obj instanceof Throwable) {
                    throwable = (Throwable) obj;
                    do {
                        String message = throwable.getMessage();
                        sb.append(throwable.getClass().getName());
                        if (message != null) {
                            sb.append(": ").append(message);
                        }
                        sb.append("\n");

                        for (StackTraceElement element : throwable.getStackTrace()) {
                            sb.append("  ").append(element.toString()).append("\n");
                        }
                        // Walks the cause chain so nested exceptions appear under "caused by:".
                        throwable = throwable.getCause();
                        if (throwable != null) {
                            sb.append("caused by:\n");
                        }
                    } while (throwable != null);

                } else if (obj instanceof Class) {
                    Class<?> clazz = (Class<?>) obj;
                    String name = clazz.getSimpleName();
                    // Anonymous classes have an empty simple name, so the full name is used.
                    if (name.length() == 0) {
                        name = clazz.getName();
                    }
                    sb.append(name);
                    sb.append(": ");
                    // the next object continues on the same line as the class name
                    firstLine = true;
                } else if (obj == null) {
                    sb.append("<null>");
                } else {
                    sb.append(obj.toString());
                }
            }
            return sb.toString();
        }

        /**
         * Builds a prefix from the level's first letter, the current thread name's first letter
         * and the tag, e.g. "D [m] AppWebViewClient: " on a thread named main.
         */
        private String formatLevelPrefix(String levelName) {
            return String.format("%c [%c] %s: ", levelName.charAt(0), Thread.currentThread().getName().charAt(0),
                    tag);
        }

        public final void debug(Object... objects) {
            if (!debugEnabled) return;
            Log.d(TAG, formatLevelPrefix("DEBUG") + formatMessage(objects));
        }

        public final void error(Object... objects) {
            if (!errorEnabled) return;
            Log.e(TAG, formatLevelPrefix("ERROR") + formatMessage(objects));
        }

    }
}
