/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

import org.json.JSONObject;

/** Operation result. */
public class LiveOperation {
    public JSONObject result;
}
