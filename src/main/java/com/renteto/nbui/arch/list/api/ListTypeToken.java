package com.renteto.nbui.arch.list.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Captures the list type so Gson can deserialize the response array
class ListTypeToken<T> extends TypeToken<List<T>> {
}
