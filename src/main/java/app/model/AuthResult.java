/*
 * Holds a single public integer field, r, with no other logic.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class AuthResult {

    public int r;
}
