/*
 * Describes one album photo or video with its image variants, red-packet pricing and audit state;
 * equality and hashing look only at id.
 */
package app.model;

import android.view.TextureView;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;

import lombok.Data;

@Data
@NetData
public class AlbumBean implements Serializable{
    public long id;
    public int fileType;

    public boolean fire;
    public boolean fired;
    public boolean markOwner;

    public boolean red;//是否是红包照
    public boolean payRed;//是否购买了红包照
    public String oriImageUrl; //原图
    public String thumImageUrl;//缩略图
    public String blurImageUrl;//模糊图
    public String videoUrl;//视频
    public int auditStatus;//审核状态
    public PricingVosInfo redPricing;//对象类型为计费类，具体参数参照计费类
    public TextureView mTextureView;
    /**
     * Two beans match by id alone, so lists and sets treat separately loaded copies of one item as
     * the same item.
     */
    @Override
    public boolean equals(Object v) {
        return (v instanceof AlbumBean) && this.id == ((AlbumBean) v).id;
    }

    @Override
    public int hashCode() {
        return new Long(id).hashCode();
    }
}
