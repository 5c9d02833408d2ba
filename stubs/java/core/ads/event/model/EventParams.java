package core.ads.event.model;

import java.util.LinkedHashMap;

/**
 * Stand-in for the analytics SDK's event parameters: an ordered map of names to values.
 */
public class EventParams extends LinkedHashMap<String, String> {
}
