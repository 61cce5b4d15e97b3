package com.zenvotia.common.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.zenvotia.common.common.ServerCode;
import com.zenvotia.common.http.exception.ApiResEntityException;
import com.zenvotia.common.http.httpmodel.ResCodeEntity;
import com.zenvotia.common.http.httpmodel.ResMessageEntity;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson转换：返回的实体带有错误码（code不为成功）时抛出ApiResEntityException，交给错误回调
 */
public class SdGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    private SdGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static SdGsonConverterFactory create(Gson gson) {
        // A null Gson falls back to a default one.
        return new SdGsonConverterFactory(gson == null ? new Gson() : gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per type, when Retrofit builds the converter, not once per
        // response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                Object result;
                try {
                    result = adapter.read(gson.newJsonReader(value.charStream()));
                } finally {
                    // Closed in finally so the body is released even when parsing throws.
                    value.close();
                }
                if (result instanceof ResCodeEntity) {
                    ResCodeEntity entity = (ResCodeEntity) result;
                    // A missing code (null) counts as success, so entities without a code field
                    // pass through.
                    if (entity.code != null && entity.code != ServerCode.SERVIER_SUCCED_STATUS) {
                        // Only a ResMessageEntity carries a message; other entities give null.
                        String message = entity instanceof ResMessageEntity ? ((ResMessageEntity) entity).message : null;
                        // Thrown from the converter, the failure reaches the request's error
                        // callback instead of its success path.
                        throw new ApiResEntityException(entity, message);
                    }
                }
                return result;
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                // UTF-8 here matches the charset declared in MEDIA_TYPE.
                Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                // Closing flushes the writer into the buffer; reading the bytes before that could
                // miss buffered output.
                jsonWriter.close();
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}
