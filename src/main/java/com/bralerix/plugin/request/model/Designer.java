package com.bralerix.plugin.request.model;

/**
 * The designer of a theme; the detail screen takes one but no caller reads it yet.
 */
public class Designer {
}
