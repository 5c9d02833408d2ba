package lib.plugin.core.ad;

/**
 * Stand-in for the plug-in SDK's mixed ad provider (the app's units mixed with third-party ones).
 */
public class MixedAdProvider {
}
