/*
 * Reads the whole response body into a string and parses it with fastjson into the Type captured
 * from the Retrofit method.
 */
package app.net.converter.json;

import com.alibaba.fastjson.JSON;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public Type type;

    public JsonResponseBodyConverter(Type type) {
        this.type = type;
    }


    @Override
    public T convert(ResponseBody q) throws IOException {
            // string() buffers the entire body in memory and consumes it, so the body can be read
            // only once.
            String response = q.string();
        return JSON.parseObject(response, this.type);
    }
}
