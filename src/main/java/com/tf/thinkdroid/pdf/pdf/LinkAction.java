/*
 * Turns PDF link data into action objects. fromActionDict dispatches on an action dictionary's /S
 * name, fromDestination wraps a direct destination as a GoToAction, and toFilePath converts a file
 * specification into a path string for the running operating system. Subclasses report their kind
 * through getType.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.PdfString;

import com.cylevex.pdf.lib.pdf.PDFDict;

import com.cylevex.pdf.lib.pdf.SyntaxException;

public abstract class LinkAction {
    public abstract int getType();

    /**
     * Accepts a string or a file-spec dictionary. From the dictionary, the platform key (/DOS on
     * Windows, /Unix otherwise) wins and /F is the fallback; anything else throws SyntaxException.
     */
    static String toFilePath(final Object fileSpec) throws SyntaxException {
        boolean isWin = false;
        final String osName = System.getProperty("os.name");

        if (osName != null && osName.startsWith("Windows"))
            isWin = true;

        StringBuffer path = null;

        if (fileSpec instanceof PdfString) {
            path = new StringBuffer(((PdfString) fileSpec).value);
        } else if (fileSpec instanceof PDFDict) {
            final PDFDict fileSpecDict = (PDFDict) fileSpec;
            Object fileObj = fileSpecDict.getResolved(isWin ? "/DOS" : "/Unix");

            if (!(fileObj instanceof PdfString)) {
                fileObj = fileSpecDict.getResolved("/F");

                if (!(fileObj instanceof PdfString))
                    fileObj = null;
            }

            if (fileObj != null)
                path = new StringBuffer(((PdfString) fileObj).value);
        }

        if (path == null)
            throw new SyntaxException("Illegal file spec in link");

        // convert the file spec into a Windows path
        if (isWin) {
            int i = 0;

            // A leading slash names a drive or a server: "/c/dir/f" becomes "c:/dir/f" and
            // "/srv/share/f" becomes "\\srv/share/f", with i then skipping the new prefix. A
            // doubled leading slash loses one slash.
            if (path.charAt(i) == '/') {
                if (path.length() >= 2 && path.charAt(1) == '/') {
                    path.deleteCharAt(0);
                } else if (path.length() >= 2
                        && ((path.charAt(1) >= 'a' && path.charAt(1) <= 'z') || (path
                                .charAt(1) >= 'A' && path.charAt(1) <= 'Z'))
                        && (path.length() == 2 || path.charAt(2) == '/')) {
                    // "/c/..." becomes "c:/..."
                    path.setCharAt(0, path.charAt(1));
                    path.setCharAt(1, ':');

                    ++i;
                    ++i;
                } else {
                    int j;
                    // Looks for the next slash not preceded by a backslash; if there is none the
                    // path is left as is and only the conversion loop below applies.
                    for (j = 2; j < path.length()
                            && (path.charAt(j - 1) == '\\' || path.charAt(j) != '/'); ++j) {
                        // skip
                    }

                    // "/server/share..." becomes "\\server/share..."
                    if (j < path.length()) {
                        path.setCharAt(0, '\\');
                        path.insert(0, '\\');

                        i = 2;
                    }
                }
            }

            // Turns every slash into a backslash. A backslash before a slash is deleted instead,
            // and because the index then steps past that slash it survives, so "a\/b" yields
            // "a/b".
            for (; i < path.length(); ++i) {
                if (path.charAt(i) == '/')
                    path.setCharAt(i, '\\');
                else if (path.charAt(i) == '\\' && (i + 1) < path.length()
                        && path.charAt(i + 1) == '/')
                    path.deleteCharAt(i);
            }
        }

        return path.toString();
    }

    static LinkAction fromDestination(final Object dest)
            throws SyntaxException {
        return new GoToAction(dest);
    }

    /**
     * Builds the action for an action dictionary's /S type. Other names starting with a slash
     * become a JavaScriptAction with the slash stripped; a non-name or a missing /S throws
     * SyntaxException.
     */
    static LinkAction fromActionDict(final Object obj, final String docBaseName)
            throws SyntaxException {
        Object o;
        LinkAction action;

        if (!(obj instanceof PDFDict)) {
            throw new SyntaxException("Bad annotation action");
        }

        final PDFDict actionDict = (PDFDict) obj;
        o = actionDict.getResolved("/S");
        action = null;

        // Names are compared with ==, so only the same String instance as the literal matches.
        if (o == "/GoTo") {
            o = actionDict.getResolved("/D");
            action = null;
            // A /GoTo whose destination is rejected yields null rather than an exception, so
            // callers can receive a null action.
            try {
                action = new GoToAction(o);
            } catch (SyntaxException e) {
                action = null;
            }
        } else if (o == "/GoToR") {
            final Object fileSpec = actionDict.getResolved("/F");
            o = actionDict.getResolved("/D");
            action = new GoToRemoteAction(fileSpec, o);
        } else if (o == "/Launch") {
            action = new LaunchAction(actionDict);
        } else if (o == "/URI") {
            o = actionDict.getResolved("/URI");
            action = new UriAction(o, docBaseName);
        } else if (o == "/Named") {
            o = actionDict.getResolved("/N");
            action = new NamedAction(o);
        } else if (o == "/Movie") {
            final Object annot = actionDict.getResolved("/Annot");
            o = actionDict.getResolved("/T");
            action = new MovieAction(annot, o);
        } else if (!(o instanceof String)
                || !((String) o).startsWith("/")) {
            throw new SyntaxException("Bad annotation action");
        } else {
            action = new JavaScriptAction(((String) o).substring(1));
        }

        return action;
    }
}
