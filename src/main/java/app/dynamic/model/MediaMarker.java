/*
 * Empty interface with no methods, so implementing it adds only a type.
 */
package app.dynamic.model;

public interface MediaMarker {

}
