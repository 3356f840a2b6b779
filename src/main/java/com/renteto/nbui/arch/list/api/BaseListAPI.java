/*
 * A base class for requests whose JSON response holds a list. The constructor takes the request
 * and its name from subclass hooks. parseResponseContent reads "code": a nonzero value stores
 * "status" as the error message. Otherwise it gets the array from getJSONArrayData and Gson turns
 * it into listData. The item type comes from walking the subclass chain by reflection.
 */
package com.renteto.nbui.arch.list.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseListAPI<T> extends BaseAPI {

    protected List<T> listData;

    private static Gson GSON = new Gson();

    private String errorMessage;

    public BaseListAPI(BaseAPIListener apiListener) {
        super(apiListener);

        // Both hooks run from this constructor, before subclass field initializers, so overrides
        // must not depend on subclass fields.
        mApiRequest = createAPIRequest();
        mApiName = getApiName();
    }

    public abstract APIRequest createAPIRequest();

    public abstract String getRequestPath();

    public abstract JSONArray getJSONArrayData(JSONObject bodyJSON) throws JSONException;

    @Override
    public void parseResponseContent(JSONObject paramJSONObject) {
        // A null response leaves listData and errorMessage unchanged.
        if (paramJSONObject == null) {
            return;
        }
        JSONArray dataJSON = null;
        try {
            int serverCode = paramJSONObject.getInt("code");
            if (serverCode != 0) {
                errorMessage = paramJSONObject.getString("status");
                return;
            }
            dataJSON = getJSONArrayData(paramJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (dataJSON != null) {
            listData = parseListData(dataJSON);
        }
    }

    public List<T> parseListData(JSONArray dataJSON) {
        // Gson parses the array's string form as a List of the resolved item type.
        return GSON.fromJson(dataJSON.toString(), TypeToken.getParameterized(List.class, getItemType()).getType());
    }

    private Type getItemType() {
        // Each superclass's type parameters are bound to the arguments its subclass gives, so T
        // resolves through PagedListAPI<T> to the concrete item type.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        // Example: for FooAPI extends PagedListAPI<Foo>, the first pass maps PagedListAPI's T to
        // Foo. The next pass sees BaseListAPI<T>, finds that T already bound, and maps
        // BaseListAPI's T to Foo as well.
        for (Class<?> type = getClass(); type != BaseListAPI.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                TypeVariable<?>[] vars = type.getSuperclass().getTypeParameters();
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    bound.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                }
            }
        }
        Type itemType = bound.get(BaseListAPI.class.getTypeParameters()[0]);
        // If T is never bound, as with a raw subclass, Gson gets Object.class as the item type.
        return itemType != null ? itemType : Object.class;
    }

    /**
     * By default the name is the request path; the constructor calls this.
     */
    public String getApiName() {
        return getRequestPath();
    }

    public List<T> getListData() {
        return listData;
    }

    public void setListData(List<T> listData) {
        this.listData = listData;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
