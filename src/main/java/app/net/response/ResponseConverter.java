/*
 * An OkGo Converter that reads the whole reply as text and hands it to fastjson with the Type
 * captured once, in the constructor, from the subclass's generic superclass. An anonymous subclass
 * is therefore the way to name the target type.
 */
package app.net.response;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a response body (JSON) into the type argument an anonymous subclass names, e.g.
 * {@code new ResponseConverter<ResponseData<GLoginModel>>() {}}.
 */
public abstract class ResponseConverter<T> implements Converter<T> {

    private final Type type;

    protected ResponseConverter() {
        // Only a direct subclass that names a type works: a raw subclass has no ParameterizedType
        // superclass, and the cast throws ClassCastException.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A reply with no body fails the conversion instead of returning null.
        if (body == null) {
            throw new IllegalStateException("empty response");
        }
        // body.string() reads the whole body into memory and can be called only once per response.
        return JSON.parseObject(body.string(), type);
    }
}
