/*
 * Holds a launch action's file name and an optional parameter string.
 */
package com.cylevex.pdf.lib.pdf;

final class LaunchAction
        extends Action {
    private String fileName;
    private String parameter = null;

    LaunchAction(PDFDict actionDict)
            throws SyntaxException {
        // /F is used when present. Only without it is the /Unix dictionary read, which supplies
        // its own /F and, when /P is a string, a parameter; a missing or non-dictionary /Unix
        // entry throws.
        Object value = actionDict.getResolved("/F");
        if (value != null) {
            this.fileName = asName(value);
        } else {
            value = actionDict.getResolved("/Unix");
            if (!(value instanceof PDFDict)) {
                throw new SyntaxException("Bad launch-type link action");
            }
            this.fileName = asName(((PDFDict) value).getResolved("/F"));
            value = ((PDFDict) value).getResolved("/P");
            if ((value instanceof PdfString)) {
                this.parameter = ((PdfString) value).value;
            }
        }
    }

    @Override
    public final int getType() {
        return 3;
    }
}
