package base.sdk.core.config;

import java.util.List;

/** Stands in for the SDK's selection config: the saved theme packages. */
public class SelectionConfig {
    public List<String> packages;
}
