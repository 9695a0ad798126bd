/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.extensions;

import com.google.gson.JsonObject;

/** Item: a id, b name, c parent reference, d folder facet, g children, i raw JSON. */
public class t {
    public String a;
    public String b;
    public x c;
    public c d;
    public o g;
    public JsonObject i;
}
