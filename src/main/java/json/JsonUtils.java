package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.wangjing.utilslibrary.LogUtils;

/**
 * JSON reading for data of loose type (such as a module item's data, which arrives as a parsed
 * object or as text).
 */
public class JsonUtils {

    private JsonUtils() {
    }

    /** The data as an object of this class, or null when it is null or can't be read as one. */
    public static <T> T parseObject(Object data, Class<T> cls) {
        if (data == null) {
            return null;
        }
        try {
            String text = data instanceof String ? (String) data : JSON.toJSONString(data);
            return JSON.parseObject(text, cls);
        } catch (JSONException | ClassCastException e) {
            LogUtils.e("JsonUtils", "not a " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
