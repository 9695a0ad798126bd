package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.AnnotationEntry;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.pdf.PdfAnnotations;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.pdf.PdfPage;
import com.cylevex.pdf.lib.render.PathObject;
import com.cylevex.pdf.lib.render.RenderObject;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public final class AnnotationManager implements java.lang.Iterable<WidgetAnnotation> {
	public Hashtable<Integer,Vector<Annotation2>> annotationsByPage;
	PageRenderer document;
    private Vector<Annotation2> pendingList;
    
	/**
	 * While false, nothing loads and isLoaded reports false for every page.
	 */
	private static boolean enabled;
	public static boolean isEnabled() { return enabled; }
	public static void setEnabled(boolean flag) { enabled = flag; }
	
	private static boolean defaultEnabled = true;
	public static boolean isDefaultEnabled() { return defaultEnabled; }
	
	/** The page loadAnnotations was last asked for (a page as it renders); iterator() yields its widgets. */
	private int currentPage;
	
	/** New annotations are kept and written (the viewer adds to a page only while this is set). */
	public static boolean editable = true;
	/** Whether a page's annotations stay cached once loaded (see PageRenderer.setCpdfCacheFlag). */
	public static boolean pageCacheEnabled;
	/** Returned for a page without annotations; recognised by identity. */
	public final Vector<Annotation2> emptyList = new Vector<Annotation2>();
	/** Id of the last new annotation; new annotations count down from -1. */
	public int nextId;
	/** An annotation was added, changed or deleted since the last save. */
	public boolean modified;
	
	public AnnotationManager(PageRenderer document) {
		this.document = document;
		this.annotationsByPage = new Hashtable<Integer, Vector<Annotation2>>();
		this.pendingList = new Vector<Annotation2>();
	}
	
	/**
	 * findParent traverses the list of annotations on the same page to find the parent.
	 * @param annotation the annotation whose parent is looked up
	 * @return the parent annotation, or null if none is found
	 */
	private Annotation2 findParent(Annotation2 annotation) {
		// Matches against getPage(), which holds each candidate's own annotation reference, and
		// only on the same page.
		PdfObjectRef pagref = annotation.getParentRef();
		if (pagref != null) {
			Vector<Annotation2> v = annotationsByPage.get(annotation.getPageNumber());
			if (v != null) {
				for (int j = 0, sj =v.size(); j < sj; j++) {
					Annotation2 candidate = v.elementAt(j);
					if (candidate.getPage().equals(pagref)) {
						return candidate;
					}
				}
			}
		}
		return null;
	}
	
	public final boolean isLoaded(int page) {
		if (!enabled) return false;
		return annotationsByPage.containsKey(page);
	}
	
	/**
	 * True when an annotation of the page waits in the pending list (added or edited, not saved).
	 */
	public final boolean hasChanges(int page) {
		for (int i = 0, n = pendingList.size(); i < n; i++) {
			if (pendingList.elementAt(i).getPageNumber() == page) {
				return true;
			}
		}
		return false;
	}

	public final void loadAnnotations(int page, PageTree pageTree) {
		if (!enabled) return;
		currentPage = page;
		try {
			PdfPage pdfAr = this.document.getXRefEntry(page);
			
			Integer intPage = Integer.valueOf(page);
			// A page is parsed at most once. It is stored only when it has at least one
			// annotation, so empty pages are re-examined on every call.
			if (annotationsByPage.get(intPage) == null) {
				
				// load annotations
				PdfAnnotations aas = pdfAr.annotations;
				if (aas != null && aas.entries.size() > 0) {
					int si = aas.entries.size();
					Vector<Annotation2> v = new Vector<Annotation2>(si);
					for (int i = 0; i < si; i++) {
						AnnotationEntry atr = aas.getEntry(i);
						Annotation2 na = Annotation2.create(atr.dict, atr.ref, pdfAr.pageBox.sourceIndex, page, this);
						v.addElement(na);
						if (pageTree != null && na instanceof WidgetAnnotation) {
							PdfObjectRef p = atr.ref;
						    WidgetAnnotation ds = (WidgetAnnotation) na;
							if (null == pageTree.widgets)
								pageTree.widgets = new HashMap<>();
						    // Widgets are keyed by the string form of their reference, so a
						    // repeated reference replaces the earlier entry.
						    pageTree.widgets.put(p.toString(), pageTree.new WidgetEntry(ds));
						}
					}
					
					if (pageTree != null)
						pageTree.update();
					
					// The page is stored before linking, so an exception during linking leaves it
					// marked loaded with only partly linked shapes.
					annotationsByPage.put(intPage, v);
					
					//link the shapes to the annotations
					Vector<RenderObject> shapes = document.renderContext.ops;
					int lenShapes = shapes.size();
					for (int i = 0; i < si; i++) {
						Annotation2 annotation = v.elementAt(i);
						if (annotation.isMarkup() || annotation.isFormField()) {
							int parentNumber = annotation.getObjectNumber();
							if (parentNumber > 0) {
								boolean child = false;
								// Render objects already on the page are attached by object
								// number, except for popup group 1 and interactive form fields,
								// which always build their own shapes.
								if (annotation.getPopupGroup() != 1 
										&& !(annotation.isFormField() && annotation.isInteractive())) {
									for (int l = 0; l < lenShapes; l++) {
										RenderObject ro = shapes.elementAt(l);
										if (ro.getObjectNumber() == parentNumber) {
											annotation.addShape(ro);
											child = true;
										}
									}
								}
								if (!child) {
									// no shape on the page belongs to it, build its own
									annotation.updateShapes();
								}
							}
						}
					}
					
					for (int i = 0; i < si; i++) {
						Annotation2 annotation = v.elementAt(i);
						if (annotation.getGroupKind() != 0) {
							// Group-kind-1 annotations hand their shapes to the parent. Every
							// grouped annotation then drops its own shapes.
							if (annotation.getGroupKind() == 1) {
								Annotation2 ds = findParent(annotation);
								Vector<RenderObject> ros = annotation.getShapes();
								int lenpro = ros.size();
								for (int l = 0; l < lenpro; l++)
									ds.addShape(ros.elementAt(l));
							}
							annotation.clearShapes();
						} else {
							if (annotation.getPopupGroup() == 18) {
								Vector<RenderObject> ros  = annotation.getShapes();
								int lenros = ros.size();
								for (int l = 0; l < lenros; l++) {
									// Every shape of a popup group 18 annotation must be a
									// PathObject, or the cast throws.
									PathObject to = (PathObject) ros.elementAt(l);
									to.flags |= 8;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Yields only annotations of popup group 21, cast to WidgetAnnotation, keeping one element
	 * prefetched. A page with no stored list iterates as empty.
	 */
	public final class AnnotationIterator implements Iterator {
		private Vector<Annotation2> v;
		private Annotation2 next;
		private int siz;
		private int i;

		public AnnotationIterator(int pageNumber) {
			this.v = annotationsByPage.get(pageNumber);
			if (v != null) {
				siz = v.size();
				i = 0;
				advance();
			}
		}
		
		private WidgetAnnotation advance() {
			WidgetAnnotation ds = (WidgetAnnotation) next;
			next = null;
			while (i < siz) {
				Annotation2 candidate = v.elementAt(i++);
				if (candidate.getPopupGroup() == 21) {
					this.next = candidate;
					break;
				}
			}
			return ds;
		}

		public final boolean hasNext() {
			return next != null;
		}

		public final Object next() {
			// Returns the prefetched element and prefetches the next; past the end it returns null
			// instead of throwing.
			return advance();
		}

		/**
		 * Removal is not supported and does nothing.
		 */
		public final void remove() {
		}
	}

	/** Annotation editing is built in. */
	public static boolean isSupported() {
		return true;
	}

	public final boolean isModified() {
		return modified;
	}

	/** An annotation of any page waits to be saved. */
	public final boolean hasChanges() {
		return modified || !pendingList.isEmpty();
	}

	/**
	 * The page's annotations, read first when load is set and the page was not loaded yet;
	 * emptyList when it has none.
	 */
	public final Vector<Annotation2> getPageAnnotations(int page, boolean load) {
		if (load && enabled && !annotationsByPage.containsKey(page)) {
			document.readAnnotations(page);
			loadAnnotations(page, null);
		}
		Vector<Annotation2> v = annotationsByPage.get(page);
		return v != null ? v : emptyList;
	}

	/** The page has loaded annotations. */
	public final boolean hasAnnotations(int page) {
		Vector<Annotation2> v = annotationsByPage.get(page);
		return v != null && !v.isEmpty();
	}

	/** The shapes of the page's loaded annotations that are shown, in drawing order. */
	public final Vector<RenderObject> getPageObjects(int page) {
		Vector<RenderObject> objects = new Vector<RenderObject>();
		Vector<Annotation2> v = annotationsByPage.get(page);
		if (v != null) {
			for (int i = 0, n = v.size(); i < n; i++) {
				Annotation2 annotation = v.elementAt(i);
				if (annotation.isVisible()) {
					objects.addAll(annotation.getShapes());
				}
			}
		}
		return objects;
	}

	/**
	 * Deletes an annotation: one never saved leaves its page list, one read from the file stays
	 * there marked deleted, so the next save drops it from the page's /Annots.
	 */
	public final void delete(Annotation2 annotation) {
		Vector<Annotation2> v = annotationsByPage.get(annotation.getPageNumber());
		if (annotation.getRef() == null) {
			if (v != null) {
				v.removeElement(annotation);
			}
			pendingList.removeElement(annotation);
		} else {
			annotation.markDeleted();
			if (!pendingList.contains(annotation)) {
				pendingList.addElement(annotation);
			}
		}
		modified = true;
	}

	/** Called when an annotation changed, so its page counts as changed until the next save. */
	final void markChanged(Annotation2 annotation) {
		if (!pendingList.contains(annotation)) {
			pendingList.addElement(annotation);
		}
		modified = true;
	}

	/** After a save that was written into the file: nothing is pending any more. */
	public final void markSaved() {
		for (int i = 0, n = pendingList.size(); i < n; i++) {
			pendingList.elementAt(i).markSaved();
		}
		pendingList.removeAllElements();
		Iterator<Vector<Annotation2>> pages = annotationsByPage.values().iterator();
		while (pages.hasNext()) {
			Vector<Annotation2> v = pages.next();
			for (int i = 0, n = v.size(); i < n; i++) {
				v.elementAt(i).markSaved();
			}
		}
		modified = false;
	}

	/**
	 * After a save that was not written into the file (it failed, or went to another file): new
	 * annotations give back the object numbers the writer gave them, so the next save numbers them
	 * again; they stay pending.
	 */
	public final void resetState() {
		Iterator<Vector<Annotation2>> pages = annotationsByPage.values().iterator();
		while (pages.hasNext()) {
			Vector<Annotation2> v = pages.next();
			for (int i = 0, n = v.size(); i < n; i++) {
				v.elementAt(i).releaseRef();
			}
		}
	}

	@Override
	public final Iterator<WidgetAnnotation> iterator() {
		return new AnnotationIterator(currentPage);
	}
}
