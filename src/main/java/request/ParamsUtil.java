package request;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies for the ad-core server: the parameter map as a plain JSON object.
 */
public final class ParamsUtil {
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    private ParamsUtil() {
    }

    public static RequestBody encode(Map<String, Object> params) {
        // The charset in JSON_TYPE is what OkHttp uses to encode the string body.
        return RequestBody.create(JSON.toJSONString(params), JSON_TYPE);
    }
}
