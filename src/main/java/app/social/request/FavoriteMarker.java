/*
 * Empty interface with no methods; implementing it adds only a type.
 */
package app.social.request;

public interface FavoriteMarker {
}
