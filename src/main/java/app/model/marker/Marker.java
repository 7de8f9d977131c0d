/*
 * Declares an empty marker interface, with no methods, for types to implement.
 */
package app.model.marker;

public interface Marker {
}
