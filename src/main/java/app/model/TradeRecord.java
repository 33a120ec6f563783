/*
 * Describes one trade entry by its type code, amount change, content text and creation time, plus
 * the related user's id, nickname, remark and thumbnail.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class TradeRecord {
    /**
     * 资金变动数量
     */
    public int changeAmount;
    public String content;
    public String createTime;
    public String relationNickName;
    public int relationUserId;
    public String relationRemark;
    public String relationThumHeadImg;
    public int tradeType;
}
