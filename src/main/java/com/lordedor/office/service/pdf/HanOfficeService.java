/*
 * Supplies the PDF engine for this service: createController returns a new PdfDocumentService
 * holding the service's application context.
 */
package com.lordedor.office.service.pdf;

import com.lordedor.office.service.OfficeBaseService;
import com.lordedor.office.service.common.DocumentEngine;

public class HanOfficeService extends OfficeBaseService {

	@Override
	public final DocumentEngine createController() {
		return new PdfDocumentService(this.getApplicationContext());
	}

}
