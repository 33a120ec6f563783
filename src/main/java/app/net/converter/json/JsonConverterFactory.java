/*
 * Retrofit converter factory that treats every request and response body as JSON handled by
 * fastjson, whatever the declared type. Request bodies are serialized with the SerializeConfig
 * given at construction. Response bodies are parsed into the type Retrofit passes in.
 */
package app.net.converter.json;

import com.alibaba.fastjson.serializer.SerializeConfig;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 支持json解析
 *
 */

public class JsonConverterFactory extends Converter.Factory {
    public final SerializeConfig serializeConfig;

    public JsonConverterFactory(SerializeConfig serializeConfig) {
        // Rejected early because every request converter this factory creates carries this config.
        if (serializeConfig == null) throw new NullPointerException("serializeConfig == null");
        this.serializeConfig = serializeConfig;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                     Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {


        // Neither the type nor the annotations are checked, so this factory accepts every body,
        // and Retrofit never reaches converter factories added after it.
        return new JsonRequestBodyConverter<Object>(serializeConfig);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                     Retrofit retrofit) {
            return new JsonResponseBodyConverter<Object>(type);

    }


}
