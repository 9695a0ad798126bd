package com.cylevex.pdf.lib.pdf;

final class LaunchAction
        extends Action {
    private String fileName;
    private String parameter = null;

    LaunchAction(PDFDict paramPDFDict)
            throws SyntaxException {
        Object localObject = paramPDFDict.getResolved("/F");
        if (localObject != null) {
            this.fileName = asName(localObject);
        } else {
            localObject = paramPDFDict.getResolved("/Unix");
            if (!(localObject instanceof PDFDict)) {
                throw new SyntaxException("Bad launch-type link action");
            }
            localObject = (PDFDict) localObject;
            this.fileName = asName(((PDFDict) localObject).getResolved("/F"));
            localObject = ((PDFDict) localObject).getResolved("/P");
            if ((localObject instanceof PdfString)) {
                this.parameter = ((PdfString) localObject).value;
            }
        }
    }

    @Override
    public final int getType() {
        return 3;
    }
}
