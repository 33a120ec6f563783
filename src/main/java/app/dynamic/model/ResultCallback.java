/*
 * Callback interface that hands one CommentInfo result to onResult.
 */
package app.dynamic.model;

import app.model.CommentInfo;

public interface ResultCallback {
    void onResult(CommentInfo result);
}
