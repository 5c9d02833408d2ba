package base.sdk.core;

/** Stands in for the SDK's config flags: the SDK's features are on by default. */
public class SdkConfig {
    public static boolean enabled = true;
}
