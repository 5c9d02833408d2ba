/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bralerix.plugin.manager;

class Placeholder {
}
