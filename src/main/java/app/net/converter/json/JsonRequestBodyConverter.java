package app.net.converter.json;

import c.a.a.c.I;
import c.a.a.c.ba;
import c.a.a.c.ca;
import c.a.a.c.ea;
import c.a.a.c.fa;
import c.a.a.f.g_2;

import f.C;
import f.N;

import i.l;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 发送请求时用来将传入的对象转换成json字符串
 * @param <T>
 */
public final class JsonRequestBodyConverter<T> implements l<T, N> {
    public static final C MEDIA_TYPE = C.b("application/json; charset=UTF-8");
    public ba serializeConfig;

    public JsonRequestBodyConverter(ba serializeConfig) {
        this.serializeConfig = serializeConfig;
    }


    @Override
    public N a(T value) throws IOException {
        ba config = serializeConfig;
        fa[] features = new fa[0];
        ca[] filters = c.a.a.a_2.d;
        int defaultFeatures = c.a.a.a_2.g;
        Charset charset = g_2.b;
        ea out = new ea(null, defaultFeatures, features);
        byte[] bytes;
        try {
            I serializer = new I(out, config);
            if (filters != null) {
                for (ca filter : filters) {
                    serializer.a(filter);
                }
            }
            serializer.b(value);
            bytes = out.b(charset);
        } finally {
            out.close();
        }
        return N.create(MEDIA_TYPE, bytes);
    }
}
