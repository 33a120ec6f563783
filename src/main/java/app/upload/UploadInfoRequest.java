package app.upload;

/**
 * Body of aqs/uapi/file/uploadInfo: fileType is FileType.value, mtype is MediaType.code.
 */
public class UploadInfoRequest {
    public int fileType;
    public int mtype;
}
