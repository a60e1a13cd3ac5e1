package androidx.fragment.app;

/**
 * String helper used in the binding mapper's error messages.
 */
public final class n {
    public static String d(String prefix, Object value) {
        return prefix + value;
    }
}
