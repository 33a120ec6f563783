package app.upload;

import java.util.Map;

/**
 * Answer of aqs/uapi/file/uploadInfo: where to PUT the file, the headers to send with it and the
 * URL the file has once stored. fileName and fire are set by the app before publishing.
 */
public class UploadedImage {
    public String uploadUrl;
    public String finalUrl;
    public Map<String, String> headers;
    public String fileName;
    public boolean fire;
}
