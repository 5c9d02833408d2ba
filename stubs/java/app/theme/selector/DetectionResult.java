package app.theme.selector;

/**
 * Stand-in for the theme selector's keyboard detection result: which kind of keyboard is the
 * device's default input method.
 */
public class DetectionResult {
    /** No default input method is set, or its package is unknown. */
    public static final int TYPE_NONE = 0;
    /** The default input method is part of the system image. */
    public static final int TYPE_SYSTEM = 1;
    /** The default input method is an installed third-party app. */
    public static final int TYPE_THIRD_PARTY = 4;

    private final int type;

    public DetectionResult(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
