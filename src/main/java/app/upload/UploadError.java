/*
 * Failure kinds that upload and doUpload report to callbacks and listeners.
 */
package app.upload;

public enum UploadError
{
    ERR_SRC_NOT_EXIST,
    ERR_NET_INTEREPT,
    ERR_GET_UPLOADINFO,
    ERR_UPLOAD_TO_SERVER,
    ERR_END;
}
