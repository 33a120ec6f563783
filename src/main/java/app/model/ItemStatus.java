/*
 * Per-item id with nullable fire, red and logical-delete flags.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class ItemStatus {
	public Long id;
	public Boolean fire;
	public Boolean red;
	public Boolean delete;// 逻辑删除
}
