/*
 * Empty marker type for the object attached to a download request.
 */
package app.download;

public interface DownloadTag {
}
