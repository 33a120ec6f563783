/*
 * Attachment with type code 3 that holds a catalog and a chartlet name; CustomAttachmentParser
 * rebuilds it from payloads of type 3.
 */
package app.chat.im;

import com.alibaba.fastjson.JSONObject;

public class ChartletAttachment extends BaseAttachment {

    public String catalog;

    public String chartlet;

    public ChartletAttachment() {
        super(3);
    }

    @Override
    public void fromPayload(JSONObject payload) {
        // Names read back from a payload are kept as stored, with no extension stripping.
        catalog = payload.getString("catalog");
        chartlet = payload.getString("chartlet");
    }

    public ChartletAttachment(String catalog, String chartlet) {
        this();
        this.catalog = catalog;
        // drop the file extension
        if(chartlet != null && chartlet.length() > 0) {
            // Cuts at the last dot: "smile.png" becomes "smile" and "a.b.gif" becomes "a.b", while
            // a name with no dot is kept as is.
            int ind = chartlet.lastIndexOf('.');
            if(ind > -1 && ind < chartlet.length()) {
                chartlet = chartlet.substring(0, ind);
            }
        }
        this.chartlet = chartlet;
    }

    @Override
    public JSONObject toPayload() {
        JSONObject data = new JSONObject();
        data.put("catalog", catalog);
        data.put("chartlet", chartlet);
        return data;
    }
}
