/* Stand-in for the OneDrive SDK (not served): only the members the cloud code calls. Nobody is signed in; requests are refused. */
package com.zalmetro.sdk.extensions;

import java.util.List;

/** Page of items. */
public class ItemCollectionPage {
    public List<Item> a;

    public List<Item> getCurrentPage() {
        return a;
    }
}
