// Stand-in for an obfuscated support-library class that no registry serves: k() only records its call.
package android.support.v7.app;

public final class e {
    public static boolean called;

    public static void k() {
        called = true;
    }
}
