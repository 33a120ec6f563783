// Stand-in for Alibaba's real-identity SDK internals: ByteConverter.
package com.alibaba.security.cloud.build;

import java.nio.charset.StandardCharsets;

public class ByteConverter {
    public static byte[] toBytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
