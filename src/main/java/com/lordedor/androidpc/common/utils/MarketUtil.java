/*
 * Opens the store page of a package, first through a market: URI and, when no app handles that,
 * through the store's web page; checkStoreProduct reports the store's result code for a package
 * and version.
 */
package com.lordedor.androidpc.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.xml.sax.SAXException;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

/**
 * App store helpers: open the store page of a package, and ask the store whether it offers a
 * package.
 */
public final class MarketUtil {

    private MarketUtil() {
    }

    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets this start from a non-activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent is reused with the web URL, and IntentUtils.tryStartActivity makes
            // the second attempt.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            IntentUtils.tryStartActivity(context, intent);
        }
    }

    /**
     * The store's result code for the package (0 when the store does not offer it). The store
     * service can't be reached from here: this stand-in answers that it offers nothing.
     */
    public static int checkStoreProduct(Context context, String packageName, String versionCode)
            throws IOException, ParserConfigurationException, SAXException {
        return 0;
    }
}
