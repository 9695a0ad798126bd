/*
 * Turns a link's /Dest entry or an /A action dictionary into an Action subclass. fromDestination
 * always makes a GotoAction. create dispatches on the /S name to the matching subclass and falls
 * back to StringAction for any other name. asName is the shared helper that reduces a file
 * specification to its path string for the subclasses that need one. Malformed input is reported
 * as SyntaxException, except a /GoTo with a bad /D, which yields null.
 */
package com.cylevex.pdf.lib.pdf;

/**
 * Base of the link and outline actions. getType() gives the kind: 1 go-to, 2 remote go-to,
 * 3 launch, 5 named, 7 script; the other subclasses give their own.
 */
public abstract class Action {

    public abstract int getType();

    /** The file path of a file specification: a string, or a dictionary's /Unix or /F string. */
    static String asName(final Object fileSpec) throws SyntaxException {
        Object name = fileSpec;
        if (fileSpec instanceof PDFDict) {
            final PDFDict dict = (PDFDict) fileSpec;
            // /Unix is tried first; /F is used only when /Unix is absent or not a string.
            name = dict.getResolved("/Unix");
            if (!(name instanceof PdfString))
                name = dict.getResolved("/F");
        }
        if (!(name instanceof PdfString))
            throw new SyntaxException("Illegal file spec in link");
        return ((PdfString) name).value;
    }

    /** The action of a /Dest entry. */
    static Action fromDestination(final Object dest) throws SyntaxException {
        return new GotoAction(dest);
    }

    /** The action of an action dictionary (/A); docBaseName resolves relative URIs. */
    static Action create(final Object obj, final String docBaseName) throws SyntaxException {
        if (!(obj instanceof PDFDict))
            throw new SyntaxException("Bad annotation action");
        final PDFDict actionDict = (PDFDict) obj;
        final Object s = actionDict.getResolved("/S");
        // The == tests match only when the resolved name is the very same String instance as the
        // literal, not merely an equal string.
        if (s == "/GoTo") {
            try {
                return new GotoAction(actionDict.getResolved("/D"));
            } catch (SyntaxException e) {
                // A go-to whose destination cannot be parsed gives null rather than an exception,
                // so callers of create must allow for a null action.
                return null;
            }
        } else if (s == "/GoToR") {
            return new RemoteGotoAction(actionDict.getResolved("/F"), actionDict.getResolved("/D"));
        } else if (s == "/Launch") {
            return new LaunchAction(actionDict);
        } else if (s == "/URI") {
            return new UriAction(actionDict.getResolved("/URI"), docBaseName);
        } else if (s == "/Named") {
            return new NamedAction(actionDict.getResolved("/N"));
        } else if (s == "/Movie") {
            return new MovieAction(actionDict.getResolved("/Annot"), actionDict.getResolved("/T"));
        } else if (!(s instanceof String) || !((String) s).startsWith("/")) {
            throw new SyntaxException("Bad annotation action");
        }
        // Any other name keeps its text without the slash; for example, /JavaScript becomes
        // StringAction("JavaScript").
        return new StringAction(((String) s).substring(1));
    }
}
