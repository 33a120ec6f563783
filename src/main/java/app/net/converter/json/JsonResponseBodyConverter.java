package app.net.converter.json;

import f.Q;

import i.l;

import java.io.IOException;
import java.lang.reflect.Type;

public final class JsonResponseBodyConverter<T> implements l<Q, T> {

    public Type type;

    public JsonResponseBodyConverter(Type type) {
        this.type = type;
    }


    @Override
    public T a(Q q) throws IOException {
            String response = q.string();
        return c.a.a.a_2.a(response, this.type);
    }
}
