package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.AnnotationEntry;
import com.cylevex.pdf.lib.pdf.ObjectCache;
import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.pdf.PdfAnnotations;
import com.cylevex.pdf.lib.pdf.PdfArray;
import com.cylevex.pdf.lib.pdf.PdfDocument2;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.pdf.PdfPage;
import com.cylevex.pdf.lib.pdf.PdfRect;
import com.cylevex.pdf.lib.pdf.PdfString;

import com.cylevex.pdf.lib.cpdf.FontAnnotation;
import com.cylevex.pdf.lib.cpdf.Annotation2;
import com.cylevex.pdf.lib.cpdf.AnnotationManager;
import com.cylevex.pdf.lib.cpdf.CpdfInfo;
import com.cylevex.pdf.lib.cpdf.Font;
import com.cylevex.pdf.lib.cpdf.IndirectObject;
import com.cylevex.pdf.lib.cpdf.PdfCache;
import com.cylevex.pdf.lib.cpdf.PdfGlobals;
import com.cylevex.pdf.lib.cpdf.PdfUtil;
import com.cylevex.pdf.lib.cpdf.PdfWriterUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.Deflater;

/**
 * Appends an incremental update to a PDF: changed annotations, the pages and annotation arrays
 * that refer to them, fonts, form data, the info dictionary and a new xref section. New objects
 * are numbered from the original xref table size upward.
 */
public final class AnnotObjWriter
{
	/** Implementation of the Comparator interface for XRefEntry objects. */
	final class XRefEntryComparator implements Comparator {
		public int compare(Object e1, Object e2) {
			// Orders entries by ascending object number, which computeSubsections needs.
			return ((XRefEntry)e1).objectNumber - ((XRefEntry)e2).objectNumber;
		}
	}

	public interface ObjectSupplier
	{
		public PdfObjectRef create();
	}

	/**
	 * Collects the appended section in memory. length is the number of bytes written so far, and
	 * adding it to the original file length gives each object's file offset, so an offset must be
	 * taken before its object is written.
	 */
	final class OutputBuffer
	{
		ByteArrayOutputStream bytes;
		DataOutputStream dataStream;

		int length = 0;

		final void writeByte(int v) throws Exception
		{
			dataStream.writeByte(v);
			length += 1;
		}

		final void writeString(String text) throws Exception
		{
			// DataOutputStream.writeBytes emits only the low byte of each char, so text.length()
			// equals the bytes written and length stays a true byte count.
			dataStream.writeBytes(text);
			length += text.length();
		}

		final void writeBytes(byte[] bytes) throws Exception
		{
			dataStream.write(bytes);
			length += bytes.length;
		}

		final void writeInt(int value) throws Exception
		{
			String digits = Integer.toString(value);

			dataStream.writeBytes(digits);
			length += digits.length();
		}

		OutputBuffer()
		{
			bytes = new ByteArrayOutputStream();
			dataStream = new DataOutputStream(bytes);
		}
	}

	static final class XRefEntry
	{
		int type = 2;
		int objectNumber;
		int generation;
		int offset;

		XRefEntry (int type, int objectNumber, int generation, int offset)
		{
			this.objectNumber = objectNumber;
			this.generation = generation;
			this.offset = offset;
		}
	}

	class XRefEntryList extends Vector
	{
		private static final long serialVersionUID = 1L;
		private int numXRefEntries;
		int numNewObjects;

		XRefEntryList(int numEntries)
		{
			this.numXRefEntries = numEntries;
		}

		/** Adds the specified element to the end of the list. */
		public final void addEntry(XRefEntry entry)
		{
			super.addElement(entry);

			// numNewObjects counts numbers at or beyond the original table size. New numbers are
			// handed out as table size + numNewObjects, so each allocated object must get its
			// entry before the next number is taken, or two objects end up with one number.
			if (entry.objectNumber >= this.numXRefEntries)
				this.numNewObjects++;
		}
	}

	/** Stores the written xref entries in the reader's xref table. */
	public final void commitXRef() {
		ObjectCache reader = this.docContext.resolver;
		// The next incremental save uses this offset as /Prev.
		reader.xrefOffset = this.xrefOffset;
		
		int size = this.entries.size();
		
		for (int i = 0; i < size; i++) {
			
			XRefEntry xEntry = (XRefEntry)this.entries.elementAt(i);
			
			int objNum = xEntry.objectNumber;
			int gen = xEntry.generation;
			int offset = xEntry.offset;
			
			if (objNum >= reader.entries.capacity) {
				// Grows the table with 100 slots of slack when a new object number lies past its
				// end.
				reader.entries.resize(objNum + 100);
			}
			// Every written object is recorded as in use (type 1) at its new offset, so later
			// reads and saves find the appended versions.
			reader.entries.types[objNum] = 1;
			reader.entries.generations[objNum] = (short)gen;
			reader.entries.offsets[objNum] = offset;
		}
		
		this.entries.clear();
		// entries is null afterwards. write builds a new list.
		this.entries = null;
	}

	/**
	 * Writes the modified annotations, the pages referring to them, the info
	 * dictionary and a new cross-reference section to the given file.
	 *
	 * @param xrefFile The file to write to; it is deleted if writing fails.
	 * @param keepCacheInMemory Whether the pages keep their annotation references
	 *        and the caches are left as they are.
	 * @throws Exception
	 */
	public final void write(File xrefFile, boolean keepCacheInMemory) throws Exception
	{
		ObjectCache reader = this.docContext.resolver;
		
		FileOutputStream o = null;
		boolean written = false;
		try {
			this.buffer = new OutputBuffer();
			
			// Fonts written along with the annotations
			List<Font> bgFonts = new ArrayList<>();

			Vector annotArray = new Vector();
			int oldNumXRefEntries = reader.getSize();
			this.entries = new XRefEntryList(oldNumXRefEntries);

			// Write the modified annotations of every page.
			int numPages = this.docContext.catalog.pages.size();

			PdfObjectRef annotsRef;

			for (int i = 1; i <= numPages; i++) {

				if (this.pageList.hasAnnotations(i)) {
					
					annotArray.removeAllElements();
					Vector annots = this.pageList.getPageAnnotations(i, false);
					int size = annots.size();
					int count = 0;

					for (int j = 0; j < size; j++) {
						
						Annotation2 annotation = (Annotation2)annots.elementAt(j);

						// Deleted annotations are skipped and not counted. count decides whether
						// the page keeps an /Annots entry.
						if (!annotation.isDeleted()) {
							
							count++;
							if (annotation.isModified()) {
								this.writeAnnotation(annotation, annotArray, reader, entries);
								if (annotation instanceof FontAnnotation) {
									bgFonts.add(((FontAnnotation)annotation).font);
								}
							}
							else {
								// An unmodified annotation is written only when it has no object
								// yet.
								if (annotation.getRef() == null) {
									this.writeAnnotation(annotation, annotArray, reader, entries);
								}
							}
						}
					}

					PdfPage pageInfo = this.docContext.catalog.getPage(i);

					// With no live annotations the page is rewritten without /Annots.
					if (count == 0) {
						this.writePageObject(pageInfo, null, this.entries);
						if (keepCacheInMemory) {
							pageInfo.annotsObject = null;
						}
					}
					else {
						// The annotation array is rewritten only when its membership or order
						// changed. An existing indirect array keeps its number. Otherwise a new
						// number is reserved and the page is rewritten to point at it.
						if (needsNewPageAnnots(pageInfo, annots, count)) {

							if (pageInfo.annotsObject instanceof PdfObjectRef) {
								annotsRef = (PdfObjectRef)pageInfo.annotsObject;
							}
							else {
								// The page entry added next reuses the page's existing number, so
								// numNewObjects does not change until writeAnnotsRef adds the
								// entry for this reserved number.
								annotsRef = reader.getObjectRef(reader.getSize() + this.entries.numNewObjects);
								this.writePageObject(pageInfo, annotsRef, this.entries);
								if (keepCacheInMemory) {
									pageInfo.annotsObject = annotsRef;
								}
							}

							this.writeAnnotsRef(annotsRef, annots, this.entries);
						}
					}
				}
			}

            CpdfInfo cpdfInfo = this.doc.cpdfInfo;

            // Write the fonts accepted by the filter below and the object built from them.

            if (cpdfInfo != null) {

                Font.Filters.Predicate filter = new Font.Filters.Predicate() {

                    @Override
                    public final boolean accept(Font f) {
                        // Only fonts whose descriptor was substituted and which are not embedded
                        // are rewritten, each under its existing reference.
                        return f.descriptor != null && f.descriptor.substituted && !f.isEmbedded();
                    }
                };


                for (Font font : cpdfInfo.findFonts(filter)) {
                    PdfObjectRef fontRef = font.ref;
                    this.entries.addEntry(new XRefEntry(
                            2,
                            fontRef.objectNumber,
                            fontRef.generation,
                            (int)this.docContext.getFileLength() + this.buffer.length));
                    this.buffer.writeString(font.serialize());
                    bgFonts.add(font);
                }


				// The supplier hands out the next free object number in the same way as the
				// annotations.
				annotsRef = cpdfInfo.createObjectRef(new ObjectSupplier() {
					@Override
					public PdfObjectRef create() {
						return reader.getObjectRef(reader.getSize() + entries.numNewObjects);
					}
				});
				
				if (annotsRef != null && bgFonts.size() > 0) {
					byte[] raw = cpdfInfo.buildObject(annotsRef, bgFonts);
					
					if (raw != null) {
						// With XFA present the built object is not written, only the AcroForm
						// change below.
						if (!cpdfInfo.hasXfa()) {
							this.entries.addEntry(new XRefEntry(
									2,
									annotsRef.objectNumber,
									annotsRef.generation,
									(int)this.docContext.getFileLength() + this.buffer.length));
							this.buffer.writeBytes(raw);
						}
						
						boolean isRemoveAcroFormRequired = cpdfInfo.needsAcroFormUpdate()
						&& !cpdfInfo.isAcroFormRemoved()
						&& (cpdfInfo.settings.rewriteAcroForm || cpdfInfo.hasXfa());
		
						if (isRemoveAcroFormRequired) {
							if (cpdfInfo.hasAcroFormRef()) {
								PdfObjectRef acroFormRef = cpdfInfo.acroFormRef;
								this.entries.addEntry(new XRefEntry(
										2,
										acroFormRef.objectNumber,
										acroFormRef.generation,
										(int)this.docContext.getFileLength() + this.buffer.length));
								ByteArrayOutputStream bytes = new ByteArrayOutputStream();
								DataOutputStream dataStream = new DataOutputStream(bytes);

								//remove original entries.
								if (cpdfInfo.hasXfa()) {
									cpdfInfo.acroForm.remove("/XFA");
								}
								else {
									cpdfInfo.removeFormFields();
								}

								// Rewrites the AcroForm under its existing reference at the offset
								// recorded above.
								new PdfWriterUtil.ObjectWriter(cpdfInfo.acroFormRef).write(dataStream, cpdfInfo.acroFormXref, cpdfInfo.acroForm);
								dataStream.flush();

								this.buffer.writeBytes(bytes.toByteArray());
							}
							else if (!cpdfInfo.isAcroFormRemoved()) {
								PdfObjectRef rootRef = reader.rootRef;
								this.entries.addEntry(new XRefEntry(
										2,
										rootRef.objectNumber,
										rootRef.generation,
										(int)this.docContext.getFileLength() + this.buffer.length));
								ByteArrayOutputStream bytes = new ByteArrayOutputStream();
								DataOutputStream dataStream = new DataOutputStream(bytes);
								
								// get original root dictionary.
								PDFDict root = (PDFDict)cpdfInfo.source.xref.get(rootRef);
								PdfWriterUtil.WritableDict acroForm = (PdfWriterUtil.WritableDict)PdfWriterUtil.toWritable(root);
		
								//remove original entries.
								if (cpdfInfo.hasXfa()) {
									cpdfInfo.acroForm.remove("/XFA");
								}
								else {
									cpdfInfo.removeFormFields();
								}
		
								// set new acroform to root.
								acroForm.put("/AcroForm" , cpdfInfo.acroForm);
		
								IndirectObject xrefRef = new IndirectObject(cpdfInfo.source.xref, rootRef.objectNumber, rootRef.generation);
		
								new PdfWriterUtil.ObjectWriter(rootRef).write(dataStream, xrefRef, acroForm);
								dataStream.flush();
					
								// write new root object.
								this.buffer.writeBytes(bytes.toByteArray());
							}
						}
					}
				}
            }
			
			Object infoObj = reader.trailer.get("/Info");

			// Reference to the info dict object
			PdfObjectRef infoRef = null;

			// If there is an info dictionary, rebuild it with the current values.

			if (infoObj instanceof PdfObjectRef) {

				infoRef = (PdfObjectRef)infoObj;

				// The info dictionary is rebuilt under its existing number and generation, so it
				// takes no new number.
				this.entries.addEntry(new XRefEntry(
						2,
						infoRef.objectNumber,
						infoRef.generation,
						(int)this.docContext.getFileLength() + this.buffer.length));

				this.buffer.writeInt(infoRef.objectNumber);
				this.buffer.writeByte(' ');
				this.buffer.writeInt(infoRef.generation);
				this.buffer.writeString(" obj\n<<");

				/*
				 *  Write the info fields, but only with non-empty Strings.
				 */
				
				this.writeInfoEntry("Producer", infoRef, true);
				this.writeInfoEntry("Keywords", infoRef, true);
				this.writeInfoEntry("Subject", infoRef, true);
				this.writeInfoEntry("Author", infoRef, true);
				this.writeInfoEntry("Title", infoRef, true);
				this.writeInfoEntry("Creator", infoRef, true);

				this.writeInfoEntry("CreationDate", infoRef, false);

				if (this.readerInfo != null)
					this.writeInfoEntry("RepliGoReaderInfo", "RepliGo Reader " + this.readerInfo, false);

				this.buffer.writeString("/ModDate");

				String modDate = PdfUtil.formatDate(System.currentTimeMillis(), Locale.US);

				// Encrypt the date if the document is encrypted.
				if (this.docContext.resolver.encrypted) {

					this.buffer.writeByte('(');
					this.buffer.writeString(this.docContext.resolver.encryptString(modDate, infoRef.objectNumber, infoRef.generation));
					this.buffer.writeByte(')');
				}
				else
					this.buffer.writeString(PdfUtil.encodeText(modDate, null, false));

				this.buffer.writeString(">>\n");
				this.buffer.writeString("endobj\n");
			}

			// The subsection split and both xref writers need ascending object numbers, but
			// entries were added in write order.
			this.sortEntries(this.entries);

			int oldFileLength = (int)this.docContext.getFileLength();

			// Mode 2 writes an xref stream at newXRef, then a classic table with its own
			// startxref, then a "xref 0 0" section. That section's trailer gives /Prev as the
			// table and /XRefStm as the stream, and the last startxref points to it.
			if (reader.xrefType == 2) {

				int newXRef =  oldFileLength + this.buffer.length;

				this.writeXRefStream(reader, infoRef, newXRef, this.entries);

				this.xrefOffset =  oldFileLength + this.buffer.length;
				this.writeXRefTable(reader, infoRef, this.entries);
				this.writeStartXref(this.xrefOffset);

				int trailerOffset = oldFileLength + this.buffer.length;

				int pos = this.xrefOffset;
				this.buffer.writeString("xref\n");
				this.buffer.writeString("0 0\n");
				this.buffer.writeString("trailer\n");
				this.buffer.writeString("<<");
				this.writeTrailer(reader, infoRef, this.docContext.filePath, pos);
				this.buffer.writeString("/XRefStm ");
				this.buffer.writeInt(newXRef);
				this.buffer.writeString(">>\n");

				this.xrefOffset = trailerOffset;
			}
			else if (reader.xrefType == 1) {

				// Mode 1: the xref stream alone carries the trailer keys.
				this.xrefOffset = oldFileLength + this.buffer.length;
				this.writeXRefStream(reader, infoRef, this.xrefOffset, this.entries);
			}
			else {
				// Any other mode writes a classic table followed by the trailer.
				this.xrefOffset = oldFileLength + this.buffer.length;
				this.writeXRefTable(reader, infoRef, this.entries);
			}

			this.writeStartXref(this.xrefOffset);

			// The whole section is built in memory first, so the file is created only after
			// everything has been assembled.
			o = new FileOutputStream(xrefFile);
			OutputBuffer ob = this.buffer;
			ob.dataStream.flush();
			ob.dataStream.close();

			ob.bytes.flush();
			ob.bytes.close();

			o.write(ob.bytes.toByteArray());
			o.flush();
			FileDescriptor fd = o.getFD();
			// sync forces the bytes to disk before the save counts as written.
			fd.sync();
			
			// Global caches are reset only after a successful write, and only when the caller does
			// not keep them.
			if (!keepCacheInMemory) {
				PdfGlobals.reset();
				PdfCache.clearCache();
			}
			written = true;
		}
		catch (Exception e) {
			// Failures are only printed, and the caller learns of them from xrefFile being
			// deleted.
			e.printStackTrace();
		}
		finally {
			if (o != null) {
				try {
					o.close();
				}
				catch (Throwable t) {
				}
			}
			// If we didn't write up everything correctly, get rid of the
			// temp file.
			if (!written) {
				xrefFile.delete();
			}
		}
	}

	/**
	 * Write the annotation to the file.
	 *
	 * @param annotation The annotation to write.
	 * @param annotArray Receives the reference of the written annotation.
	 * @param reader The document reader giving new object references.
	 * @param entries The XRef entry vector
	 * @throws Exception
	 */
	private void writeAnnotation(Annotation2 annotation,
			Vector annotArray,
			ObjectCache reader,
			XRefEntryList entries) throws Exception {

		PdfObjectRef annotRef = annotation.getRef();
		// Numbers for the annotation, its appearance streams and its referenced objects are
		// reserved in a row here. Their entries are added below with no other allocation in
		// between, which keeps numNewObjects in step.
		int objectNumber = reader.getSize() + entries.numNewObjects;

		// This annotation may be new, so get an object reference for it.
		if (annotRef == null) {

			annotRef = reader.getObjectRef(objectNumber);
			objectNumber++;
			annotation.setRef(annotRef, reader);
		}

		// Give the annotation new indirect object references.

		int size = annotation.getAppearanceRefCount();

		if (size > 0) {

			PdfObjectRef[] newRefs = new PdfObjectRef[size];

			for (int i = 0; i < size; i++) {

				newRefs[i] = reader.getObjectRef(objectNumber);
				objectNumber++;
			}

			annotation.setAppearanceRefs(newRefs);
		}

		size = annotation.getReferencedObjectCount();

		if (size > 0) {

			PdfObjectRef[] newRefs = new PdfObjectRef[size];

			for (int i = 0; i < size; i++) {

				newRefs[i] = reader.getObjectRef(objectNumber);
				objectNumber++;
			}

			annotation.setReferencedObjectRefs(newRefs);
		}

		// Save the current offset in the file
		int baseOffset = (int)this.docContext.getFileLength();

		// Note the annotation ref for updating the page at the end
		annotArray.addElement(annotRef);

		// Write the main dict of the annotation.
		entries.addEntry(new XRefEntry(
				2,
				annotRef.objectNumber,
				annotRef.generation,
				this.buffer.length + baseOffset));
		this.buffer.writeString(annotation.serialize());

		// Write the appearance streams.

		PdfObjectRef[] appearRef = annotation.getAppearanceRefs();

		if (appearRef != null) {

			for (int i = 0, count = appearRef.length; i < count; i++) {

				entries.addEntry(new XRefEntry(
						2,
						appearRef[i].objectNumber,
						appearRef[i].generation,
						this.buffer.length + baseOffset));
				this.buffer.writeString(annotation.serializeAppearance(i));
			}
		}

		ArrayList<PdfCache> normalAppearances = annotation.getNormalAppearances();

		if (normalAppearances != null) {

			for (PdfCache apprDesc : normalAppearances) {

				if (apprDesc.isModified()) {
					int count = apprDesc.getObjectCount();

					for (int j = 0; j < count; j++) {

						entries.addEntry(new XRefEntry(
								2,
								apprDesc.getObjectRef(j).objectNumber,
								apprDesc.getObjectRef(j).generation,
								this.buffer.length + baseOffset));
						this.buffer.writeString(apprDesc.serializeObject(j));
					}

					// Cleared so an unchanged appearance is not written again on the next save.
					apprDesc.setModified(false);
				}
			}
		}

		// Write the referenced objects not written yet.

		PdfObjectRef[] objRef = annotation.getReferencedObjectRefs();

		if (objRef != null) {

			for (int i = 0, len = objRef.length; i < len; i++) {

				int objNum = objRef[i].objectNumber;

				XRefEntry entry = null;

				for (Enumeration e = entries.elements();
				e.hasMoreElements();
				) {

					entry = (XRefEntry)e.nextElement();

					if (entry.objectNumber == objNum)
						break;

					entry = null;
				}

				// A referenced object already in the list, such as one shared with an annotation
				// written earlier, is not written again.
				if (entry == null) {

					entries.addEntry(new XRefEntry(
							2,
							objRef[i].objectNumber,
							objRef[i].generation,
							this.buffer.length + baseOffset));
					this.buffer.writeString(annotation.serializeReferencedObject(i));
				}
			}
		}
	}

	private static boolean needsNewPageAnnots(PdfPage inPage, Vector annotations, int numAnnots) {

		// A direct array, or no array, always needs a new indirect array.
		if (!(inPage.annotsObject instanceof PdfObjectRef)) {

			return true;
		}

		PdfAnnotations as = inPage.annotations;

		if (as == null) {

			return true;
		}

		// With equal counts, refs are compared in order with deleted annotations skipped. This
		// relies on each live annotation having a ref, which the loop in write assigns first.
		if (numAnnots != as.entries.size()) {

			return true;
		}
		
		int size = annotations.size();
		
		for (int i = 0, pos = 0; i < size; i++) {

			Annotation2 annotation = (Annotation2)annotations.elementAt(i);

			if (!annotation.isDeleted()) {

				AnnotationEntry annotInfo = as.getEntry(pos++);

				if (!annotation.getRef().matches(annotInfo.ref)) {

					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Write the annotation array.
	 *
	 * @param objRef Indirect reference for the array
	 * @param annotArray List of all of the annotations in the array.
	 * @param entries The XRef entry vector
	 * @throws Exception
	 */
	private void writeAnnotsRef(PdfObjectRef objRef,
			Vector annotArray,
			XRefEntryList entries) throws Exception {

		int numAnnots = annotArray.size();
		int count = 0;

		if (numAnnots > 0) {

			StringBuffer sb = new StringBuffer();
			PdfObjectRef annotRef;
			Annotation2 annotation;

			for (int i = 0; i < numAnnots; i++) {

				annotation = (Annotation2)annotArray.elementAt(i);

				if (!annotation.isDeleted()) {

					annotRef = annotation.getRef();

					if (count != 0) {
						sb.append(' ');
					}

					sb.append(annotRef.toString());
					count++;
				}
			}

			if (count > 0) {

				int objNum = objRef.objectNumber;
				int objGen = objRef.generation;

				// Write the object.

				entries.addEntry(new XRefEntry(
						2,
						objNum,
						objGen,
						(int)this.docContext.getFileLength() + this.buffer.length));

				this.buffer.writeInt(objNum);
				this.buffer.writeByte(' ');
				this.buffer.writeInt(objGen);
				this.buffer.writeString(" obj\n[");
				this.buffer.writeString(sb.toString());
				this.buffer.writeString("]\n");
				this.buffer.writeString("endobj\n");
			}
		}
	}

	/**
	 * Write the page object.
	 *
	 * @param page Page info.
	 * @param objRef Indirect reference to the annotation array.
	 * @param entries The XRef entry vector
	 * @throws Exception
	 */
	private void writePageObject(PdfPage page,
			PdfObjectRef objRef,
			XRefEntryList entries) throws Exception {

		PdfObjectRef pRef = page.pageRef;
		int objNum = pRef.objectNumber;
		int objGen = pRef.generation;

		// Write the page object.

		entries.addEntry(new XRefEntry(
				2,
				objNum,
				objGen,
				(int)this.docContext.getFileLength() + this.buffer.length));

		this.buffer.writeInt(objNum);
		this.buffer.writeByte(' ');
		this.buffer.writeInt(objGen);
		this.buffer.writeString(" obj\n<<");

		this.buffer.writeString("/Type/Page");

		this.buffer.writeString("/Parent ");
		this.buffer.writeString(page.pageBox.parent.toString());

		// the /Contents entry
		final Object contents = page.contentsObject;
		if (contents != null) {
			
			if (contents instanceof PdfObjectRef) {
				this.buffer.writeString("/Contents ");
				this.buffer.writeString(((PdfObjectRef)contents).toString());
			}
			else if (contents instanceof PdfArray) {
				this.buffer.writeString("/Contents");
				this.buffer.writeString(((PdfArray)contents).toString());
			}
		}
		
		if (objRef != null) {

			this.buffer.writeString("/Annots ");
			this.buffer.writeString(objRef.toString());
		}

		if (page.pageBox.lastModified != null) {

			this.buffer.writeString("/LastModified");
			this.buffer.writeString(page.pageBox.lastModified);
		}

		if (page.pageBox.rotate != 0) {

			this.buffer.writeString("/Rotate ");
			this.buffer.writeInt(page.pageBox.rotate);
		}

		PdfRect rect = page.pageBox.mediaBox;

		if (rect != null) {
			this.buffer.writeString("/MediaBox");
			this.buffer.writeString(rect.toString());
		}

		rect = page.pageBox.cropBox;

		if (rect != null) {
			this.buffer.writeString("/CropBox");
			this.buffer.writeString(rect.toString());
		}

		rect = page.pageBox.bleedBox;

		// Bleed, trim and art boxes equal to the media box are left out.
		if (rect != null && !rect.equals(page.pageBox.mediaBox)) {
			this.buffer.writeString("/BleedBox");
			this.buffer.writeString(rect.toString());
		}

		rect = page.pageBox.trimBox;

		if (rect != null && !rect.equals(page.pageBox.mediaBox)) {
			this.buffer.writeString("/TrimBox");
			this.buffer.writeString(rect.toString());
		}

		rect = page.pageBox.artBox;

		if (rect != null && !rect.equals(page.pageBox.mediaBox)) {
			this.buffer.writeString("/ArtBox");
			this.buffer.writeString(rect.toString());
		}

		// Write the /Resources dict as necessary
		if (!page.pageBox.resourcesInherited) {
			// Inherited resources are left to the parent node.
			if (page.pageBox.resourcesRef != null) {
				this.buffer.writeString("/Resources ");
				this.buffer.writeString(page.pageBox.resourcesRef.toString());
			}
			else if (page.pageBox.resources != null) {
				this.buffer.writeString("/Resources");
				this.buffer.writeString(page.pageBox.resources.toString());
			}
		}
		
		if (page.hasStructParents()) {

			this.buffer.writeString("/StructParents ");
			this.buffer.writeInt(page.pageBox.structParents);
		}

		if (page.pageBox.tabs != null) {

			this.buffer.writeString("/Tabs");
			this.buffer.writeString(page.pageBox.tabs);
		}

		if (page.pageBox.boxColorInfo != null) {

			this.buffer.writeString("/BoxColorInfo");
			this.buffer.writeString(page.pageBox.boxColorInfo.toString());
		}

		if (page.pageBox.group != null) {

			this.buffer.writeString("/Group");
			this.buffer.writeString(page.pageBox.group.toString());
		}

		if (page.pageBox.pieceInfo != null) {

			this.buffer.writeString("/PieceInfo");
			this.buffer.writeString(page.pageBox.pieceInfo.toString());
		}

		this.buffer.writeString(">>\n");
		this.buffer.writeString("endobj\n");
	}

	/**
	 * Writes the cross-reference table and the trailer.
	 *
	 * @param reader The document reader.
	 * @param infoRef Reference to the info dictionary, or null.
	 * @param entries The XRef entry vector
	 * @throws Exception if an I/O error occurs.
	 */
	private void writeXRefTable(ObjectCache reader,
			PdfObjectRef infoRef,
			XRefEntryList entries) throws Exception {

		this.buffer.writeString("xref\n");
		int numEntries = entries.size();
		int[] sections = computeSubsections(entries);
		int i = 0;

		// Stops at the terminator entries.size() that computeSubsections puts after the last start
		// index.
		while (sections[i] < numEntries) {

			int index = sections[i++];
			int stop = sections[i];
			StringBuffer sb = new StringBuffer();

			// Write out the first object number and the size of this subsection
			XRefEntry entry = (XRefEntry)entries.elementAt(index);
			this.buffer.writeInt(entry.objectNumber);
			this.buffer.writeByte(' ');
			this.buffer.writeInt(stop - index);
			this.buffer.writeString("\n");

			for (; index < stop; index++) {

				entry = (XRefEntry)entries.elementAt(index);

				sb.setLength(0);
				// Each row is 20 bytes: a 10-digit zero-padded offset, a space, a 5-digit
				// generation and " n\r\n". setLength trims the zero prefix to leave room for the
				// digits, so offset 1234 with generation 0 gives "0000001234 00000 n\r\n".
				sb.append("0000000000"); // 10 digits
				String offSt = Integer.toString(entry.offset);
				sb.setLength(10 - offSt.length());
				sb.append(offSt);
				sb.append(' ');
				sb.append("00000"); // 5 digits
				offSt = Integer.toString(entry.generation);
				sb.setLength(16 - offSt.length());
				sb.append(offSt);
				sb.append(" n\r\n");
				this.buffer.writeString(sb.toString());
			}
		}

		// Write out the trailer

		this.buffer.writeString("trailer\n");
		this.buffer.writeString("<<");
		this.writeTrailer(reader, infoRef, this.docContext.filePath, reader.xrefOffset);
		this.buffer.writeString(">>\n");
	}

	/**
	 * Writes the cross-reference stream object.
	 *
	 * @param reader The document reader.
	 * @param infoRef Reference to the info dictionary, or null.
	 * @param offset Offset of the stream object in the file.
	 * @param entries The XRef entry vector
	 * @throws Exception if an I/O error occurs.
	 */
	private void writeXRefStream(ObjectCache reader,
			PdfObjectRef infoRef,
			int offset,
			XRefEntryList entries) throws Exception {

		// Create an object number for the xref stream
		int objNum = reader.getSize() + entries.numNewObjects;
		int objGen = reader.getObjectRef(objNum).generation;
		// This entry is added after sortEntries. The list stays ascending only because this number
		// is one past every object allocated so far.
		entries.addEntry(new XRefEntry(2, objNum, objGen, offset));

		this.buffer.writeInt(objNum);
		this.buffer.writeByte(' ');
		this.buffer.writeInt(objGen);
		this.buffer.writeString(" obj\n");

		// Build up the binary index the same way the table is written. First
		// compute the field widths.
		int[] widths = new int[2];

		// The stream's own size is not known yet, so 10000 bytes of slack are added before
		// choosing the offset width. For a 50000-byte file with 2000 buffered bytes, 62000 is at
		// least 1 << 15, so offsets take 3 bytes.
		int maxOffset = (int)this.docContext.getFileLength() + this.buffer.length + 10000;

		if (maxOffset < 1 << 7) {
			widths[0] = 1;
		}
		else if (maxOffset < 1 << 15) {
			widths[0] = 2;
		}
		else if (maxOffset < 1 << 23) {
			widths[0] = 3;
		}
		else {
			widths[0] = 4;
		}

		entries.elementAt(0);
		int maxIndex = 0;
		int numEntries = entries.size();
		XRefEntry entry;

		for (int i = 0; i < numEntries; i++) {

			entry = (XRefEntry)entries.elementAt(i);

			if (maxIndex < entry.generation) {

				maxIndex = entry.generation;
			}
		}

		// The generation width is 1 byte below 128, 2 bytes below 32767, and 3 bytes otherwise.
		if (maxIndex < (1 << 7)) {

			widths[1] = 1;
		}
		else if (maxIndex < (1 << 15) - 1) {

			widths[1] = 2;
		}
		else {

			widths[1] = 3;
		}

		// Compute the subsection indices.
		int[] sections = computeSubsections(entries);

		int entryWidth = widths[0] + 1 + widths[1];
		byte[] data = new byte[numEntries * entryWidth];

		numEntries = entries.size();

		// Walks the same subsections as the /Index array, so the binary rows come in the order
		// /Index declares them. Each row is a type byte of 1, then the offset in widths[0]
		// big-endian bytes, then the generation in widths[1] bytes. With widths {3, 1}, offset
		// 0x012345 and generation 0 give 01 01 23 45 00.
		for (int index = 0, i = 0; sections[i] < numEntries;) {
			int stop = sections[++i];

			for (int j = sections[i - 1]; j < stop; j++) {
				entry = (XRefEntry)entries.elementAt(j);

				data[index++] = (byte) 1;

				// The offset is next
				int value = entry.offset;

				for (int k = (widths[0] - 1) * 8; k >= 0; k -= 8) {
					data[index++] = (byte)(0xff & (value >> k));
				}

				// Followed by the generation.
				value = entry.generation;

				for (int k = (widths[1] - 1) * 8; k >= 0; k -= 8) {
					data[index++] = (byte)(0xff & (value >> k));
				}
			}
		}

		// flate encode the xref stream
		Deflater deflater = new Deflater();
		deflater.setInput(data);
		deflater.finish();
		ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
		byte[] buf = new byte[1024];
		// Deflates in 1024-byte chunks until the input is used up. The compressed size becomes
		// /Length.
		while (!deflater.finished()) {
			int count = deflater.deflate(buf);
			bos.write(buf, 0, count);
		}
		bos.close();
		deflater.end();
		data = bos.toByteArray();

		// write out the xref stream section of the dict

		this.buffer.writeString("<<");
		this.writeXRefStreamDict(entries, sections, widths, data.length);
		// The xref stream dictionary also carries the trailer keys.
		this.writeTrailer(reader, infoRef, this.docContext.filePath, reader.xrefOffset);
		this.buffer.writeString(">>\n");

		// Write out the index

		this.buffer.writeString("stream\n");
		this.buffer.writeBytes(data);
		this.buffer.writeString("\n");
		this.buffer.writeString("endstream\n");
		this.buffer.writeString("endobj\n");
	}

	private void writeTrailer(ObjectCache reader,
			PdfObjectRef infoRef,
			String name,
			int prevOffset) throws Exception {

		// Write out the object counts and references for the trailer
		this.buffer.writeString("/Size ");
		// /Size counts the original objects plus every number allocated in this save.
		this.buffer.writeInt(reader.getSize() + this.entries.numNewObjects);
		this.buffer.writeString("/Prev ");
		this.buffer.writeInt(prevOffset);
		this.buffer.writeString("/Root ");
		this.buffer.writeString(reader.rootRef.toString());
		if (infoRef != null) {
			this.buffer.writeString("/Info ");
			this.buffer.writeString(infoRef.toString());
		}

		// write out the encryption reference

		if (reader.encrypted) {

			Object obj = reader.trailer.get("/Encrypt");

			if (obj != null && obj instanceof PdfObjectRef) {

				this.buffer.writeString("/Encrypt ");
				this.buffer.writeString(obj.toString());
			}
		}

		Object fileID = reader.trailer.getResolved("/ID");

		// save the original file ID
		if (fileID instanceof PdfArray) {
			// Grab the first ID
			fileID = ((PdfArray)fileID).getResolved(0);
			if (fileID instanceof PdfString) {
				this.buffer.writeString("/ID[");
				this.buffer.writeString("<");
				this.buffer.writeString(toHexString(((PdfString)fileID).value));
				this.buffer.writeString(">");
				// Make a new file ID for the updated or saved copy of the PDF file
				this.buffer.writeString("<");
				this.buffer.writeString(this.computeFileId(name, (int)this.docContext.getFileLength()));
				this.buffer.writeString(">");
				this.buffer.writeString("]");
			}
		}
	}

	/**
	 * Write a single entry to the info dictionary.
	 *
	 * @param key The name of the entry.
	 * @param value The value corresponding to <tt>key</tt> (a <tt>String</tt> or <tt>PdfObjectRef</tt>).
	 */
	private void writeInfoEntry(String key,
			Object value,
			boolean filter) throws Exception {

		String source = null;
		PdfObjectRef objRef = null;

		if (value instanceof PdfObjectRef) {

			objRef = (PdfObjectRef)value;

			// Pull in the value of the info key from the in-memory document.

			value = this.doc.getDocumentInfo(key);

			if (value != null) {

				if (value instanceof String)
					source = (String) value;
				else if (value instanceof PdfObjectRef) {

					value = ((PdfObjectRef)value).toString();

					// The leading space keeps the reference's digits from running into the key
					// name, as in "/Title 12 0 R".
					source = new StringBuffer().append(' ').append((String)value).toString();
				}
			}
		}
		else if (value instanceof String) {
			source = (String) value;
		}

		// Null and empty values write no key at all.
		if (source != null && source.length() > 0) {

			this.buffer.writeString("/");
			this.buffer.writeString(key);

			// Strings in an encrypted file are encrypted with the number and generation of the
			// info object that holds them.
			if (this.docContext.resolver.encrypted && objRef != null) {

				this.buffer.writeByte('(');
				this.buffer.writeString(this.docContext.resolver.encryptString(source, objRef.objectNumber, objRef.generation));
				this.buffer.writeByte(')');
			}
			else
				this.buffer.writeString(PdfUtil.encodeText(source, null, filter));
		}
	}

	/**
	 * Returns the contents of the info dictionary for the given key
	 * or an empty string if the given key does not exist.
	 *
	 * @param id The name of the entry.
	 * @return The value corresponding to {@code id} or an empty {@code String}
	 *         if there is no such entry.
	 */
	private String getInfoString(String id) {
		String info = this.doc.getMetadataString(id);
		if (info != null) {
			return info;
		}
		return "";
	}

	private String computeFileId(String fileName, int fileSize)
	{
		// work buffer
		StringBuffer sb = new StringBuffer();

		// product name, file name, size and time stamp
		sb.append("RepliGo Reader");
		sb.append(fileName);
		sb.append(fileSize);
		// Because the current time is mixed in with the path, original length and info values,
		// each save gets a different second ID.
		sb.append(System.currentTimeMillis());

		// values from info dict 
		sb.append(getInfoString("Producer"));
		sb.append(getInfoString("Keywords"));
		sb.append(getInfoString("Subject"));
		sb.append(getInfoString("Author"));
		sb.append(getInfoString("Title"));
		sb.append(getInfoString("Creator"));
		sb.append(getInfoString("CreationDate"));

		// Compute the MD5 hash.
		byte[] md5 = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(sb.toString().getBytes());
			md5 = md.digest();
		}
		catch (Exception ex) {
			// If MD5 is unavailable, the hex of String.hashCode is used instead.
			md5 = Integer.toHexString(sb.toString().hashCode()).getBytes();
		}
		
		// convert MD5 bytes into hex.
		sb.setLength(0);
		// Each byte becomes two uppercase hex digits, so 0x0A becomes "0A".
		for (int i = 0; i < md5.length; i++) {
			String hexString = Integer.toHexString((int) md5[i] & 0x000000FF)
					.toUpperCase(Locale.US);
			if (((int) md5[i] & 0x000000FF) < 0x00000010) {
				sb.append('0');
			}
			sb.append(hexString);
		}

		return sb.toString();
	}

	/**
	 * Write the /startxref command.
	 *
	 * @param startOffset The starting offset of the xref we are referencing.
	 * @throws Exception Thrown on low level I/O error.
	 */
	private void writeStartXref(int startOffset) throws Exception {
		this.buffer.writeString("startxref\n");
		this.buffer.writeInt( startOffset );
		this.buffer.writeByte('\n');
		this.buffer.writeString("%%EOF\n");
	}

	/**
	 * Write the entries of the xref stream dictionary.
	 *
	 * @param entries The XRef entry vector
	 * @param sections The subsection indices.
	 * @param widths The field widths.
	 * @param dataSize Length of the compressed stream data.
	 */
	private void writeXRefStreamDict(XRefEntryList entries,
			int[] sections,
			int[] widths,
			int dataSize) throws Exception {

		this.buffer.writeString("/Type/XRef");
		// The first field width is 1, for the type byte at the start of every row.
		this.buffer.writeString("/W[1 ");
		this.buffer.writeInt(widths[0]);
		this.buffer.writeByte(' ');
		this.buffer.writeInt(widths[1]);
		this.buffer.writeByte(']');

		// Fill in the flate decode data

		this.buffer.writeString("/Filter/FlateDecode");

		// put in the Index array
		this.buffer.writeString("/Index[");

		int count = entries.size();
		XRefEntry entry;
		int index = 0;

		while (sections[index] < count) {
			if (index != 0) {
				this.buffer.writeByte(' ');
			}

			int startObjectNumber = sections[index];
			entry = (XRefEntry) entries.elementAt(startObjectNumber);
			this.buffer.writeInt(entry.objectNumber);
			this.buffer.writeByte(' ');
			// The count for this subsection is the next start index minus this one.
			this.buffer.writeInt(sections[++index] - startObjectNumber);
		}

		this.buffer.writeString("]");
		this.buffer.writeString("/Length ");
		this.buffer.writeInt(dataSize);
	}

	/*
	 * Computes the subsections of the simple cross-reference table. A
	 * subsection is defined as a set of contiguously numbered xrefs. The
	 * cross-reference table may consist of several subsections.
	 */
	private static int[] computeSubsections(XRefEntryList entries) {

		// Returns indices into entries, not object numbers. The array holds the start of each run
		// of consecutive object numbers, then entries.size() as the terminator that ends the
		// callers' loops. Needs a non-empty list sorted ascending. Object numbers 3, 4, 5, 9, 10
		// give {0, 3, 5}, and the unused trailing slots stay 0.
		int size = entries.size() + 1;
		int[] sections = new int[size];
		int sectionCount = 0;
		int startObjectNumber = 0;
		int prev = ((XRefEntry)entries.elementAt(0)).objectNumber - 1;
		XRefEntry xrefEntry;

		for (int i = 0; i < size - 1; i++) {

			xrefEntry = (XRefEntry)entries.elementAt(i);
			prev++;

			if (prev < xrefEntry.objectNumber) {

				sections[sectionCount++] = startObjectNumber;
				startObjectNumber = i;
			}
			prev = xrefEntry.objectNumber;
		}

		sections[sectionCount++] = startObjectNumber;
		sections[sectionCount] = size - 1;

		return sections;
	}

	/*
	 * Returns a hex string representation for the specified byte string.
	 */
	private static String toHexString(String byteString) {

		StringBuffer sb = new StringBuffer();
		for (int i = 0, n = byteString.length(); i < n; i++) {
			char byteChar = byteString.charAt(i);
			// Treats each char as one byte, so 'J' (0x4A) becomes "4A".
			int digit = (byte) (byteChar >> 4);

			if (digit < 10) {
				digit += '0';
			} else {
				digit -= 10;
				digit += 'A';
			}
			sb.append((char) digit);

			digit = (byte) (byteChar & 15);
			if (digit < 10) {
				digit += '0';
			} else {
				digit -= 10;
				digit += 'A';
			}
			sb.append((char) digit);
		}
		return sb.toString();
	}

	private void sortEntries(XRefEntryList entries) {
		Object[] elements = entries.toArray();
		Arrays.sort(elements, new XRefEntryComparator());
		entries.removeAllElements();
		for (Object e : elements) {
			entries.addElement(e);
		}
	}

	private String readerInfo = null;

	private AnnotationManager pageList;
	
	private PageRenderer doc;
	
	private PdfDocument2 docContext;

	// Cross reference table listing.
	XRefEntryList entries;

	/** Temp output formatting buffer */
	private OutputBuffer buffer;
	
	/** Offset given in the last startxref. */
	private int xrefOffset;

	public AnnotObjWriter(PageRenderer doc, String inReaderInfo) {

		this.doc = doc;
		this.readerInfo = null;
		this.pageList = doc.contentCache;
		this.docContext = doc.document;
	}

}
