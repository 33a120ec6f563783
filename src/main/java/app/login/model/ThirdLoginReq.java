/*
 * Wraps a single code string, with Lombok generating its accessors, equals and hashCode.
 */
package app.login.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class ThirdLoginReq {
    public String code;

    public boolean canEqual(Object o) {
        return o instanceof ThirdLoginReq;
    }
}
