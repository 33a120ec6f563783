/*
 * Serializes each outgoing request object to UTF-8 JSON bytes with fastjson, using the factory's
 * SerializeConfig, and wraps them in an OkHttp body labelled application/json.
 */
package app.net.converter.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import java.io.IOException;

/**
 * 发送请求时用来将传入的对象转换成json字符串
 * @param <T>
 */
public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Parsed once and shared by all instances.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public SerializeConfig serializeConfig;

    public JsonRequestBodyConverter(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
    }


    @Override
    public RequestBody convert(T value) throws IOException {
        return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value, serializeConfig));
    }
}
