package com.bralerix.plugin.ui.filter;

/**
 * Empty class with no members, visible only inside this package.
 */
class Marker {
}
