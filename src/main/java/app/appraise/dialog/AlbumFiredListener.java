/*
 * Holds a PhotoPreviewFragment as a FavoriteMarker and defines no methods beyond its constructor.
 */
package app.appraise.dialog;

import app.social.request.FavoriteMarker;

public class AlbumFiredListener implements FavoriteMarker {
    public final PhotoPreviewFragment fragment;

    public AlbumFiredListener(PhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
