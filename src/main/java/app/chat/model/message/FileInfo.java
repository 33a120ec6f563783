/*
 * Serializable data holder with public fields describing a file (md5, size, name, ext, url, w, h,
 * sen, force_upload) and no behavior.
 */
package app.chat.model.message;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;

@NetData
public class FileInfo implements Serializable {
    
    public boolean force_upload;
    public String md5;
    public long size;
    public String name;
    public String ext;
    public String url;
    public int w;
    public int h;

    public String sen;
}
