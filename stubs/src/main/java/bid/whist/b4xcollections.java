/*
 * Replacement for the B4XCollections library module that B4A compiles into the app's package: the
 * classes only declare a field of this type.
 */
package bid.whist;

public class b4xcollections {
}
