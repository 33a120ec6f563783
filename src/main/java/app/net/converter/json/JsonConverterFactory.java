package app.net.converter.json;

import c.a.a.c.ba;

import f.N;
import f.Q;

import i.M;
import i.l;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 支持json解析
 *
 */

public class JsonConverterFactory extends l.a_2 {
    public final ba serializeConfig;

    public JsonConverterFactory(ba serializeConfig) {
        if (serializeConfig == null) throw new NullPointerException("serializeConfig == null");
        this.serializeConfig = serializeConfig;
    }

    @Override
    public l<?, N> a(Type type,
                     Annotation[] parameterAnnotations, Annotation[] methodAnnotations, M retrofit) {


        return new JsonRequestBodyConverter<Object>(serializeConfig);
    }

    @Override
    public l<Q, ?> a(Type type, Annotation[] annotations,
                     M retrofit) {
            return new JsonResponseBodyConverter<Object>(type);

    }


}
