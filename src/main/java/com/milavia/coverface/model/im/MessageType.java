package com.milavia.coverface.model.im;

import com.milavia.coverface.annotation.NetData;

/**
 * The app's type record carried in a message's remote extension.
 */
@NetData
public class MessageType {
    public int subtype;
}
