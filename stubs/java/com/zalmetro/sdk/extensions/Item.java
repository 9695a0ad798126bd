/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.extensions;

import com.google.gson.JsonObject;

/** Item: a id, b name, c parent reference, d folder facet, g children, i raw JSON. */
public class Item {
    public String a;
    public String b;
    public ItemReference c;
    public Folder d;
    public ItemCollectionPage g;
    public JsonObject i;
}
