// Stand-in for an obfuscated support-library class that no registry serves: k() does nothing.
package android.support.v7.app;

public final class e {
    public static void k() {
    }
}
