package app.upload.compress;

import android.graphics.Bitmap;

/**
 * Description:CompressConfig 压缩配置类<br/>
 */
public class CompressConfig {

    // 压缩图片的宽度
    public int width;
    // 压缩图片的高度
    public int height;
    // 压缩图片的大小
    public int maxSize;
    // 压缩图片的质量
    public int quality = 80;
    // 压缩图片输出的格式
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
}
