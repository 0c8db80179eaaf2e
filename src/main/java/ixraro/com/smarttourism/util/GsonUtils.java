package ixraro.com.smarttourism.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * JSON to beans with Gson.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    /** The JSON object in json as an instance of clazz. */
    public static <T> T getInstanceByJson(Class<T> clazz, String json) {
        return gson.fromJson(json, clazz);
    }

    /** The JSON array in json as a list of clazz instances. */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        ArrayList<T> list = new ArrayList<T>();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
