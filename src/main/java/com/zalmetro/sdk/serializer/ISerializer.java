package com.zalmetro.sdk.serializer;

/**
 * Serializer interface
 */
public interface ISerializer {

    /**
     * Serialize the object to a string
     * @param serializeObject The object to serialize
     * @param <T> The entity type
     * @return The serialized entity
     */
    <T> String serializeObject(final T serializeObject);

    /**
     * Deserialize a string to an entity
     * @param inputString The string to deserialize
     * @param clazz The entity class
     * @param <T> The entity type
     * @return The deserialized entity
     */
    <T> T deserializeObject(final String inputString, final Class<T> clazz);
}
