package com.zalmetro.sdk.serializer;

import com.google.gson.JsonObject;

/**
 * Callback receiving the serializer together with the raw JSON object.
 */
public interface IJsonBackedObject {

    /**
     * @param serializer The serializer
     * @param object The object with the JSON data
     */
    public void setRawObject(ISerializer serializer, JsonObject object);
}
