/*
 * Holds a single account id string, nimAccid, as a public field.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 网易云信帐号
 */
@NetData
public class NimAccount {

    public String nimAccid;
}
