/*
 * Upload file kinds; value becomes fileType in the upload-info request.
 */
package app.upload;

public enum FileType {
    TYPE_NONE(0),
    UP_LOAD_TYPE_IMG(1),
    UP_LOAD_TYPE_VIDEO(2);

    public int value;

    FileType(int value) {
        this.value = value;
    }
}
