package lib.plugin.core.ad;

/**
 * Stand-in for the plug-in SDK's default ad provider (the ads of the app's own units).
 */
public class DefaultAdProvider {
}
