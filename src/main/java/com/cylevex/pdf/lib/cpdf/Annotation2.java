package com.cylevex.pdf.lib.cpdf;

import android.graphics.Color;
import android.graphics.Path;

import com.cylevex.pdf.lib.pdf.ObjectCache;
import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.pdf.PdfArray;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.pdf.PdfString;
import com.cylevex.pdf.lib.render.DevicePoint;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.RenderObject;

import com.cylevex.pdf.lib.pdf.PdfPage;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

/**
 * Builds the annotation object for one annotation dictionary, picking the subclass from /Subtype.
 * A missing or non-name /Subtype still yields a plain Annotation2 with the unsupported subtype
 * rather than failing.
 */
public class Annotation2 {
	public static Annotation2 create(PDFDict ad, PdfObjectRef adr, int pdfSourceIndex, int pn, AnnotationManager manager) throws Exception {
		int subtype;
		Object subtypeName = ad.getResolved("/Subtype");
		if (subtypeName instanceof String) {
			String name = (String) subtypeName;
			if (name.startsWith("/")) {
				// determine annotation type
				if (name.startsWith("/Text")) {
					subtype = AS_SUBTYPE_TEXT;
					
				} else if (name.startsWith("/Link")) {
					subtype = AS_SUBTYPE_LINK;
					
				} else if (name.startsWith("/FreeText")) {
					subtype = AS_SUBTYPE_FREETEXT;
					
				} else if (name.startsWith("/Line")) {
					subtype = AS_SUBTYPE_LINE;
					
				} else if (name.startsWith("/Square")) {
					subtype = AS_SUBTYPE_SQUARE;
					
				} else if (name.startsWith("/Circle")) {
					subtype = AS_SUBTYPE_CIRCLE;
					
				} else if (name.startsWith("/Polygon")) {
					subtype = AS_SUBTYPE_POLYGON;
					
				} else if (name.startsWith("/PolyLine")) {
					subtype = AS_SUBTYPE_POLYLINE;
					
				} else if (name.startsWith("/Highlight")) {
					subtype = AS_SUBTYPE_HIGHLIGHT;
					
				} else if (name.startsWith("/Underline")) {
					subtype = AS_SUBTYPE_UNDERLINE;
					
				} else if (name.startsWith("/Squiggly")) {
					subtype = AS_SUBTYPE_SQUIGGLY;
					
				} else if (name.startsWith("/StrikeOut")) {
					subtype = AS_SUBTYPE_STRIKEOUT;
					
				} else if (name.startsWith("/Popup")) {
					subtype = AS_SUBTYPE_POPUP;
					
				} else if (name.startsWith("/Stamp")) {
					subtype = AS_SUBTYPE_STAMP;
					
				} else if (name.startsWith("/Caret")) {
					subtype = AS_SUBTYPE_CARET;
					
				} else if (name.startsWith("/Ink")) {
					subtype = AS_SUBTYPE_INK;
					
				} else if (name.startsWith("/FileAttachment")) {
					subtype = AS_SUBTYPE_FILEATTACH;
					
				} else if (name.startsWith("/Sound")) {
					subtype = AS_SUBTYPE_SOUND;
					
				} else if (name.startsWith("/Movie")) {
					subtype = AS_SUBTYPE_MOVIE;
					
				} else if (name.startsWith("/Widget")) {
					subtype = AS_SUBTYPE_WIDGET;
					
				} else if (name.startsWith("/Screen")) {
					subtype = AS_SUBTYPE_SCREEN;
					
				} else if (name.startsWith("/PrinterMark")) {
					subtype = AS_SUBTYPE_PRINTERMARK;
					
				} else if (name.startsWith("/TrapNet")) {
					subtype = AS_SUBTYPE_TRAPNET;
					
				} else if (name.startsWith("/Watermark")) {
					subtype = AS_SUBTYPE_WATERMARK;
					
				} else if (name.startsWith("/Redact")) {
					subtype = AS_SUBTYPE_REDACT;
					
				} else if (name.startsWith("/3D")) {
					subtype = AS_SUBTYPE_3D;
				
				} else {
					subtype = AS_SUBTYPE_UNSUPPORTED;
				}
			} else {
				subtype = AS_SUBTYPE_UNSUPPORTED;
			}
		} else {
			subtype = AS_SUBTYPE_UNSUPPORTED;
		}
		
		// The default branch covers unsupported names and recognised types with no dedicated
		// class, such as Link and Popup. The position of the default label does not affect which
		// case is chosen.
		switch (subtype) {
		case AS_SUBTYPE_LINE:
			return new LineAnnotation(subtype, ad, adr, pdfSourceIndex, pn, manager);
			
		default:
			return new Annotation2(subtype, ad, adr, pdfSourceIndex, pn, manager);
			
		case AS_SUBTYPE_FREETEXT:
			return new FreeTextAnnotation(subtype, ad, adr, pdfSourceIndex, pn, manager);
			
		case AS_SUBTYPE_CIRCLE: // fall through
		case AS_SUBTYPE_SQUARE: // fall through
		case AS_SUBTYPE_POLYGON: // fall through
		case AS_SUBTYPE_POLYLINE:
			return new PDFAnnotation(subtype, ad, adr, pdfSourceIndex, pn, manager);
			
		case AS_SUBTYPE_TEXT:
			return new TextAnnotation(subtype, ad, adr, pdfSourceIndex, pn, manager);
			
		case AS_SUBTYPE_HIGHLIGHT:
			return new HighlightAnnotation(subtype, ad, adr, pdfSourceIndex, pn, manager);
			
		case AS_SUBTYPE_UNDERLINE: // fall through
		case AS_SUBTYPE_SQUIGGLY: // fall through
		case AS_SUBTYPE_STRIKEOUT:
			return new TextMarkupAnnotation(subtype, ad, adr, pdfSourceIndex, pn, manager);
			
		case AS_SUBTYPE_STAMP: // fall through
		case AS_SUBTYPE_CARET:
			return new StampAnnotation(subtype, ad, adr, pdfSourceIndex, pn, manager);
			
		case AS_SUBTYPE_INK:
			return new InkAnnotation(subtype, ad, adr, pdfSourceIndex, pn, manager);
			
		case AS_SUBTYPE_WIDGET:
			return new WidgetAnnotation(subtype, ad, adr, pdfSourceIndex, pn, manager);
		}
	}
	
	final static int AS_SUBTYPE_UNSUPPORTED = 0;
	
	final static int AS_SUBTYPE_TEXT = 1;
	final static int AS_SUBTYPE_LINK = 2;
	final static int AS_SUBTYPE_FREETEXT = 3;
	final static int AS_SUBTYPE_LINE = 4;
	final static int AS_SUBTYPE_SQUARE = 5;
	final static int AS_SUBTYPE_CIRCLE = 6;
	final static int AS_SUBTYPE_POLYGON = 7;
	final static int AS_SUBTYPE_POLYLINE = 8;
	final static int AS_SUBTYPE_HIGHLIGHT = 9;
	final static int AS_SUBTYPE_UNDERLINE = 10;
	final static int AS_SUBTYPE_SQUIGGLY = 11;
	final static int AS_SUBTYPE_STRIKEOUT = 12;
	final static int AS_SUBTYPE_STAMP = 13;
	final static int AS_SUBTYPE_CARET = 14;
	final static int AS_SUBTYPE_INK = 15;
	final static int AS_SUBTYPE_POPUP = 16;
	final static int AS_SUBTYPE_FILEATTACH = 17;
	final static int AS_SUBTYPE_SOUND = 18;
	final static int AS_SUBTYPE_MOVIE = 19;
	final static int AS_SUBTYPE_WIDGET = 20;
	final static int AS_SUBTYPE_SCREEN = 21;
	final static int AS_SUBTYPE_PRINTERMARK = 22;
	final static int AS_SUBTYPE_TRAPNET = 23;
	final static int AS_SUBTYPE_WATERMARK = 24;
	final static int AS_SUBTYPE_3D = 25;
	final static int AS_SUBTYPE_REDACT = 26;
	
	
	
	/**
	 * Reads the common entries of an annotation dictionary. Any exception, from a malformed /Rect
	 * or /M, propagates to the caller and no object is produced.
	 */
	protected Annotation2(int subtype, PDFDict ad, PdfObjectRef adr, int pdfSourceIndex, int pn, AnnotationManager _manager) throws Exception {
		manager = _manager;
		dict = ad;
		// a direct dictionary in /Annots (-1 -1) or a new one (0 0) has no object of its own yet
		ref = (adr.objectNumber > 0) ? adr : null;
		
		// page holds this annotation's own reference, not its page; findParent relies on that when
		// matching parents.
		page = adr;
		xref = ad.xref;
		objectRef = new IndirectObject(xref, adr.objectNumber, adr.generation);
		
		this.subtype = subtype;
		sourceIndex = pdfSourceIndex;
		pageNumber = pn;
		scalePercent = 100;
		appearanceState = 0;
		popupGroup = getStyleCode(subtype);
		
		objectNumber = adr.objectNumber;

		Object value = ad.getResolved("/Contents");
		if (value instanceof PdfString) {
			// Contents falls back to the empty string, while subject stays null and modifiedDate
			// stays 0 when their entries are missing.
			contents = ((PdfString) value).value;
			
			contents = PdfUtil.normalizeText(contents);
		} else {
			contents = "";
		}
		
		
		
		value = ad.getResolved("/M");
		if (value instanceof PdfString) {
			modifiedDate = parseDate(((PdfString)value).value);
		}
		
		value = ad.getResolved("/Subj");
		if (value instanceof PdfString) {
			subject = ((PdfString) value).value;
			subject = PdfUtil.normalizeText(subject);
		}
		
		
		rect = readRect(ad, "/Rect");
		// Without a page transform, device bounds are left unset and getBounds returns the raw
		// /Rect.
		if (this.manager.document.hasTransform(this.pageNumber)) {
			setBounds(normalizeRect(toDeviceRect(rect)));
		}

		// pick up color info
		value = ad.getResolved("/C");
		if (value instanceof PdfArray) {
			PdfArray a = (PdfArray) value;
			
			double r = 0, g = 0, b = 0;
			
			value = a.getResolved(0);
			if (value instanceof Number) {
				r = ((Number) value).doubleValue();
			}
			value = a.getResolved(1);
			if (value instanceof Number) {
				g = ((Number) value).doubleValue();
			}
			value = a.getResolved(2);
			if (value instanceof Number) {
				b = ((Number) value).doubleValue();
			}
			// Only 1 or 3 components are read as gray or RGB; any other length, including an empty
			// array, leaves color null so the unset color below is used.
			if (a.elements.size() == 3) {
				color = new RgbColor(r, g, b);
			} else if (a.elements.size() == 1) { // handle gray
				color = new RgbColor(r, r, r);
			}
		}

		if (color == null) {
			// RgbColor(0) is the "unset" marker; isSet() is false and toArgb() gives 0.
			color = new RgbColor(0);
		}

		// interior colour, read like /C
		fillColor = new RgbColor(0);
		value = ad.getResolved("/IC");
		if (value instanceof PdfArray && ((PdfArray) value).elements.size() == 3) {
			PdfArray a = (PdfArray) value;
			double[] c = new double[3];
			for (int i = 0; i < 3; i++) {
				Object n = a.getResolved(i);
				c[i] = (n instanceof Number) ? ((Number) n).doubleValue() : 0;
			}
			fillColor = new RgbColor(c[0], c[1], c[2]);
		}
		
		// pick up parent ref, if any
		value = ad.get("/P");
		if (value instanceof PdfObjectRef) {
			parentPage = (PdfObjectRef)value;
		}

		// pick up popup ref, if any
		value = ad.get("/Popup");
		if (value instanceof PdfObjectRef) {
			popupRef = (PdfObjectRef) value;
		}

		// pick up unique name, if any
		value = ad.getResolved("/NM");
		if (value instanceof PdfString) {
			uniqueName =  ((PdfString) value).value;
		}
	
		// pick up flags, if any
		value = ad.getResolved("/F");
		if (value instanceof Integer) {
			flags =  ((Integer) value).intValue();
		}

		/*
		 * determine border width and style
		 * 1- look in "border style" dictionary
		 * 2- if not found, use the third entry of the /Border array
		 */
		 
		// default values
		borderWidth = 1;
		borderStyle = BS_STYLE_SOLID;

		// A /BS dictionary takes precedence over /Border even when it lacks /W, in which case the
		// default width of 1 is kept.
		value = ad.getResolved("/BS");
		if (value instanceof PDFDict) {
			// border style is present
			PDFDict ds = (PDFDict) value;
			
			// read border width
			value = ds.getResolved("/W");
			if (value instanceof Number) {
				borderWidth = (float) ((Number) value).doubleValue();
			}
			
			// read style
			value = ds.getResolved("/S");
			if (value instanceof String) {
				String s = (String) value;
				// Dashed (/D) is drawn as solid; unknown style names keep the solid default.
				if (s.equals("/S") || s.equals("/D")) {
					borderStyle = BS_STYLE_SOLID;
				} else if (s.equals("/B")) {
					borderStyle = BS_STYLE_BEVELED;
				} else if (s.equals("/I")) {
					borderStyle = BS_STYLE_INSET;
				} else if (s.equals("/U")) {
					borderStyle = BS_STYLE_UNDERLINE;
				}
			}
			
		} else {
			// border style not present
			value = ad.getResolved("/Border");
			if (value instanceof PdfArray) {
				PdfArray a = (PdfArray) value;
				
				// read third element if it exists
				if (a.elements.size() >= 3) {
					value = a.getResolved(2);
					if (value instanceof Number) {
						borderWidth = (float) ((Number) value).doubleValue();
					}
				
					// a fourth element that is not an array leads to a 0-width border box
					if (a.elements.size() >= 4) {
						if (!(a.getResolved(3) instanceof PdfArray)) {
							borderWidth = 0;
						}
					}
				}
			}
		}
	}


	/**
	 * Computes and caches device bounds on first use. With no page transform it returns an empty
	 * rectangle and caches nothing. The +1 makes the size inclusive of both corner pixels. Once
	 * cached, getBounds switches to converting these bounds back to page units.
	 */
	public DeviceRect getDeviceBounds() {
		if (this.appearanceBounds == null) {
			if (!manager.document.hasTransform(pageNumber)) {
				return new DeviceRect();
			} else {
				PageRenderer dl = manager.document;
				DevicePoint dp1 = dl.toDevicePoint(rect.x, rect.y, pageNumber);
				DevicePoint dp2 = dl.toDevicePoint(rect.x + rect.width, rect.y + rect.height, pageNumber);
				appearanceBounds = new DeviceRect(dp1.x, dp1.y, dp2.x - dp1.x + 1, dp2.y - dp1.y + 1);
				//normalize the rectangle
				this.appearanceBounds = normalizeRect(this.appearanceBounds);
			}
		}
		// A copy is returned so callers cannot alter the cached bounds.
		return new DeviceRect(this.appearanceBounds);
	}

	/**
	 * convert a rect in device points to pdf points
	 * @param rect the rectangle in device points
	 * @return the rectangle in page points
	 */
	protected DeviceRect toPdfRect(DeviceRect rect) {
		PageRenderer dl = manager.document;
		DevicePoint dp1 = dl.toPagePoint(rect.x, rect.y, pageNumber);
		DevicePoint dp2 = dl.toPagePoint(rect.x + rect.width, rect.y + rect.height, pageNumber);
		// Unlike getDeviceBounds, no +1 is added here, so a round trip keeps the size unchanged.
		return normalizeRect(new DeviceRect(dp1.x, dp1.y, dp2.x - dp1.x, dp2.y - dp1.y));		
	}
	
	/**
	 * convert a rect in pdf points to device points
	 * @param rect the rectangle in page points
	 * @return the rectangle in device points
	 */
	protected DeviceRect toDeviceRect(DeviceRect rect) {
		PageRenderer dl = manager.document;
		DevicePoint dp1 = dl.toDevicePoint(rect.x, rect.y, pageNumber);
		DevicePoint dp2 = dl.toDevicePoint(rect.x + rect.width, rect.y + rect.height, pageNumber);
		return normalizeRect(new DeviceRect(dp1.x, dp1.y, dp2.x - dp1.x, dp2.y - dp1.y));
	}
	
	/**
	 * Rebuilds shapes from the hot regions. Each piece is tagged with this annotation's object
	 * number, which is how loadAnnotations matches render objects to annotations.
	 */
	public void updateShapes() {
		if (!this.manager.document.hasTransform(this.pageNumber)) {
			return;
		}
		Vector<DeviceRect> v = this.getHotRegions();
		if (v == null) {
			return;
		}
		
		Vector<RenderObject> vec = new Vector<RenderObject>();
		
		int si = v.size();
		for (int i = 0; i < si; i++) {
			Vector<RenderObject> res = createPieces(v.elementAt(i), i, false);
			if (res != null) {
				int si2 = res.size();
				for (int j = 0; j < si2; j++) {
					RenderObject ds = res.elementAt(j);
					ds.setObjectNumber(objectNumber);
					vec.addElement(ds);
				}
			}
		}
		
		// The previous vector is emptied before it is replaced, so a reference obtained earlier
		// from getShapes ends up empty.
		shapes.removeAllElements();
		shapes = vec;
	}
	
	/**
	 * Reads a four-number array and scales it by BASE_SCALE, rounding to the nearest integer.
	 * Non-numeric entries count as 0; any other length throws. For example, [10 20 110 70] gives
	 * x=1000, y=2000, width=10001, height=5001, because the +1 makes the size inclusive. The
	 * result is not normalized, so x2 < x1 gives a negative width.
	 */
	protected DeviceRect readRect(PDFDict ad, String name) throws Exception {
		Object value = ad.getResolved(name);
		if (value instanceof PdfArray) {
			PdfArray a = (PdfArray) value;
			double x1, y1, x2, y2;
			if (a.elements.size() != 4) {
				throw new Exception("Bad bounding box for annotation");
			}
			value = a.getResolved(0);
			if (value instanceof Number) {
				x1 = ((Number) value).doubleValue();
			} else {
				x1 = 0;
			}
			value = a.getResolved(1);
			if (value instanceof Number) {
				y1 = ((Number) value).doubleValue();
			} else {
				y1 = 0;
			}
			value = a.getResolved(2);
			if (value instanceof Number) {
				x2 = ((Number) value).doubleValue();
			} else {
				x2 = 0;
			}
			value = a.getResolved(3);
			if (value instanceof Number) {
				y2 = ((Number) value).doubleValue();
			} else {
				y2 = 0;
			}
			return new DeviceRect(
				(int) (BASE_SCALE * x1 + 0.5), (int) (BASE_SCALE * y1 + 0.5),
				(int) (BASE_SCALE * x2 + 0.5) - (int) (BASE_SCALE * x1 + 0.5) + 1,
				(int) (BASE_SCALE * y2 + 0.5) - (int) (BASE_SCALE * y1 + 0.5) + 1
			);
		} else {
			throw new Exception("Bad bounding box for annotation");
		}
	}
	
	
	/**
	 * Expects "D:" followed by at least fourteen digits; shorter or non-numeric input throws.
	 * Anything after the seconds, such as a zone offset, is ignored, and the time is taken in the
	 * default time zone.
	 */
	public static long parseDate(String dateString) {
		// D:YYYYMMDDHHmmSS
		int year = Integer.parseInt(dateString.substring(2, 6));
		int month = Integer.parseInt(dateString.substring(6, 8));
		int day = Integer.parseInt(dateString.substring(8, 10));
		int hours = Integer.parseInt(dateString.substring(10, 12));
		int minutes = Integer.parseInt(dateString.substring(12, 14));
		int seconds = Integer.parseInt(dateString.substring(14, 16));
		// Calendar months start at 0, while the string's start at 1.
		GregorianCalendar cal = new GregorianCalendar(year, month-1, day, hours, minutes, seconds);
		return cal.getTimeInMillis();
	}

	
	//
	// protected methods
	//
	
	// bounding rectangle of the segment (x1, y1)-(x2, y2), widened by the given width
	protected static DeviceRect makeRect(float x1, float y1, float x2, float y2, float width) {
		DeviceRect r = new DeviceRect();
		if (x1 < x2) {
			r.x = (int) (x1 - width);
			r.width = (int) (x2 - x1 + 1 + 0.5f + 2 * width);
		} else {
			r.x = (int) (x2 - width);
			r.width = (int) (x1 - x2 + 1 + 0.5f + 2 * width);
		}
		if (y1 < y2) {
			r.y = (int) (y1 - width);
			r.height = (int) (y2 - y1 + 1 + 0.5f + 2 * width);
		} else {
			r.y = (int) (y2 - width);
			r.height = (int) (y1 - y2 + 1 + 0.5f + 2 * width);
		}
		return r;
	}
	
	/**
	 * Always returns a new rectangle, never the input. A negative side is flipped; for example
	 * x=50, width=-20 becomes x=30, width=20.
	 */
	public static DeviceRect normalizeRect(DeviceRect input) {
		DeviceRect result;
		if (input.width >= 0 && input.height >= 0) {
			result = new DeviceRect(input);
		} else {
			result = new DeviceRect();
			
			// if negative x, adjust
			if (input.width >= 0) {
				result.x = input.x;
				result.width = input.width;
			} else {
				result.x = input.x + input.width;
				result.width = -input.width;
			}
			
			// if negative y, adjust
			if (input.height >= 0) {
				result.y = input.y;
				result.height = input.height;
			} else {
				result.y = input.y + input.height;
				result.height = -input.height;
			}
		}
		return result;
	}
	
	/**
	 * return the shapes needed to render the annotation in the given region
	 * @param bounds the hot region
	 * @param info the index of the hot region
	 * @param readOnly whether the shapes are read-only
	 * @return the shapes, or null if there are none
	 */
	public Vector<RenderObject> createPieces(DeviceRect bounds, int info, boolean readOnly) {
		return null;
	}
	
	public void addShape(RenderObject shape) {
		shapes.addElement(shape);
	}
	
	public final void setBounds(DeviceRect bounds) {
		appearanceBounds = new DeviceRect(bounds);
	}

	/**
	 *  @return True if the annotation is interactive.
	 */
	public boolean isInteractive() {
		return false;
	}
	
	// annotations that support user markup
	public boolean isMarkup() {
		// Only these subtypes take part in shape linking in loadAnnotations, together with form
		// fields.
		return (subtype == AS_SUBTYPE_TEXT) || (subtype == AS_SUBTYPE_FREETEXT) || (subtype == AS_SUBTYPE_LINE) || (subtype == AS_SUBTYPE_SQUARE) || (subtype == AS_SUBTYPE_CIRCLE) || (subtype == AS_SUBTYPE_POLYGON) || (subtype == AS_SUBTYPE_POLYLINE) || (subtype == AS_SUBTYPE_HIGHLIGHT) || (subtype == AS_SUBTYPE_UNDERLINE) || (subtype == AS_SUBTYPE_SQUIGGLY) || (subtype == AS_SUBTYPE_STRIKEOUT) || (subtype == AS_SUBTYPE_STAMP) || (subtype == AS_SUBTYPE_CARET) || (subtype == AS_SUBTYPE_INK);
	}
	
	// form fields that support user input
	public boolean isFormField() {
		return false;
	}
	
	public final int getPopupGroup() {
		return popupGroup;
	}

	// the popup group of this kind of annotation (0 when it has none)
	protected int getStyleCode(int sub) {
		return 0;
	}
	
	public Vector<DeviceRect> getHotRegions() {
		return null;
	}

	/** One hot region, the annotation's device bounds: for kinds drawn over their whole box. */
	protected final Vector<DeviceRect> boundsRegion() {
		Vector<DeviceRect> v = new Vector<DeviceRect>();
		v.addElement(getDeviceBounds());
		return v;
	}
	
	public DeviceRect getBounds() {
		return (this.appearanceBounds == null) ? this.rect : toPdfRect(this.appearanceBounds);
	}
	
	public final boolean hasCustomBounds() {
		return appearanceBounds != null;
	}
	
	public final PdfObjectRef getPage() {
		return page;
	}
	
	public final int getPageNumber() {
		return pageNumber;
	}
	
	public RgbColor getColor() {
		return color;
	}
	
	public RgbColor getNoColor() {
		return new RgbColor(0);
	}

	public final int getScalePercent() {
		return scalePercent;
	}

	// border width converted to device units
	public final int getDeviceBorderWidth() {
		// Rounded to the nearest integer; for example, a width of 1 gives (int)(4.17+0.5)=4 and a
		// width of 2 gives 8.
		return (int) (borderWidth * 4.1666665F + 0.5F);
	}

	public final float getBorderWidth() {
		return borderWidth;
	}

	public final int getBorderStyle() {
		return borderStyle;
	}

	public final int getObjectNumber() {
		return objectNumber;
	}

	public PdfObjectRef getParentRef() {
		return null;
	}

	public int getGroupKind() {
		return 0;
	}

	// builds the shapes on first use
	public final Vector<RenderObject> getShapes() {
		// An empty vector triggers a rebuild, so an annotation with no pieces is rebuilt on every
		// call.
		if (shapes.size() == 0) {
			updateShapes();
		}
		return shapes;
	}

	public final void clearShapes() {
		shapes.clear();
	}

	protected static final class OutlineShape extends com.cylevex.pdf.lib.render.PathObject {
	   
	   private static boolean debugEnabled = false;
	   
		static void initStatic() {
		}
		
		/**
		 * @param v the vector list to add the shape to
		 * @param b area where the border shape should go in device coordinates
		 */
		static void addBorderShape(Vector<RenderObject> v, DeviceRect b) {
			// Adds a translucent gray outline only when debugEnabled is set; otherwise v is left
			// unchanged.
			if (debugEnabled) {
				Path p = new Path();
				p.moveTo(b.x, b.y);p.lineTo(b.x + b.width, b.y);p.lineTo(b.x + b.width, b.y + b.height);p.lineTo(b.x, b.y + b.height);p.close();
				OutlineShape os = new OutlineShape(b, Color.GRAY, 2.0833333F, p, 2, 3);
				os.setAlpha(0.25);
				os.setLineJoin(0);
				v.addElement(os);
			}
		}

		private OutlineShape(DeviceRect bounds, int color, float lineWidth, Path path,
				int paintStrokeMode, int paintEndCap) {
			super(bounds, Color.GRAY, 2.0833333F, path, 2, 3, null, null, null);
		}
	}
	
	
	
	
	
	final static float BASE_SCALE = 100.f;
	
	final static int BS_STYLE_SOLID = 1;
	final static int BS_STYLE_BEVELED = 3;
	final static int BS_STYLE_INSET = 4;
	final static int BS_STYLE_UNDERLINE = 5;

	// manager
	public AnnotationManager manager;
	protected int subtype;
	protected int pageNumber;
	protected int sourceIndex;
	protected PdfObjectRef page;
	private DeviceRect appearanceBounds;
	protected IndirectObject objectRef;
	protected ObjectCache xref;
	protected int objectNumber;
	protected String label;
	protected int scalePercent;
	protected int appearanceState;
	protected int popupGroup;
	
	// annotation fields
	public String contents;
	
	protected RgbColor color;

	protected long modifiedDate;
	private String subject;

	protected long createdTime;
	protected DeviceRect rect;
	protected PdfObjectRef parentPage;
	protected PdfObjectRef popupRef;
	protected Vector<RenderObject> shapes = new Vector<RenderObject>();
	protected String uniqueName;
	protected int flags;
	
	protected float borderWidth;
	protected int borderStyle;


	//
	// editing and writing
	//

	/** The dictionary the annotation is written from: read from the file, or built by create. */
	protected PDFDict dict;
	/** The object the annotation is written to; null until a save gives a new one its number. */
	private PdfObjectRef ref;
	private boolean isNew;
	private boolean modified;
	private boolean deleted;
	/** Interior colour (/IC); unset when absent. */
	protected RgbColor fillColor;
	private PdfObjectRef[] appearanceRefs;
	private PdfObjectRef[] referencedRefs;

	/**
	 * Builds a new annotation of a viewer kind (1 note, 2 highlight, 3 underline, 4 strike-out,
	 * 7 free text, 10 line, 11 arrow, 12 square, 13 circle, 18 ink) from device geometry of the
	 * rendered page: rectangles (DeviceRect) or, for ink, strokes (Vector of DevicePoint). The
	 * dictionary is made as a file would hold it and read by the same constructors.
	 */
	public static Annotation2 create(int type, String text, String subject, Vector rects, Vector<Integer> indices,
			int page, int color, int fill, float fontSize, float lineWidth, AnnotationManager manager) {
		PageRenderer doc = manager.document;
		ObjectCache xref = doc.getObjectCache();
		PDFDict d = new PDFDict(xref);
		d.put("/Type", "/Annot");
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		PdfArray points = new PdfArray(xref);
		for (int i = 0; i < rects.size(); i++) {
			Object o = rects.elementAt(i);
			PdfArray stroke = new PdfArray(xref);
			float[] xy;
			if (o instanceof DeviceRect) {
				DeviceRect r = (DeviceRect) o;
				// corners in quad point order: upper left, upper right, lower left, lower right
				xy = toPage(doc, page, new int[] { r.x, r.y, r.x + r.width, r.y, r.x, r.y + r.height,
						r.x + r.width, r.y + r.height });
			} else {
				Vector v = (Vector) o;
				int[] dev = new int[v.size() * 2];
				for (int j = 0; j < v.size(); j++) {
					DevicePoint p = (DevicePoint) v.elementAt(j);
					dev[2 * j] = p.x;
					dev[2 * j + 1] = p.y;
				}
				xy = toPage(doc, page, dev);
			}
			for (int j = 0; j < xy.length; j += 2) {
				minX = Math.min(minX, xy[j]);
				maxX = Math.max(maxX, xy[j]);
				minY = Math.min(minY, xy[j + 1]);
				maxY = Math.max(maxY, xy[j + 1]);
				stroke.add(Float.valueOf(xy[j]));
				stroke.add(Float.valueOf(xy[j + 1]));
			}
			if (type == 18) {
				points.add(stroke);
			} else {
				points.elements.addAll(stroke.elements);
			}
		}
		if (points.elements.isEmpty()) {
			throw new IllegalArgumentException("Annotation without geometry");
		}
		String subtype;
		switch (type) {
		case 1:
			subtype = "/Text";
			// the note icon hangs from the pressed point
			maxX = minX + 20;
			minY = maxY - 20;
			d.put("/Name", "/Comment");
			break;
		case 2:
			subtype = "/Highlight";
			break;
		case 3:
			subtype = "/Underline";
			break;
		case 4:
			subtype = "/StrikeOut";
			break;
		case 7:
			subtype = "/FreeText";
			break;
		case 10:
		case 11:
			subtype = "/Line";
			break;
		case 12:
			subtype = "/Square";
			break;
		case 13:
			subtype = "/Circle";
			break;
		case 18:
			subtype = "/Ink";
			break;
		default:
			throw new IllegalArgumentException("Unknown annotation kind " + type);
		}
		d.put("/Subtype", subtype);
		if (type == 2 || type == 3 || type == 4) {
			d.put("/QuadPoints", points);
		} else if (type == 18) {
			d.put("/InkList", points);
		} else if (type == 10 || type == 11) {
			// from the first corner of the drawn rectangle to the opposite one
			PdfArray l = new PdfArray(xref);
			l.add(points.elements.elementAt(0));
			l.add(points.elements.elementAt(1));
			l.add(points.elements.elementAt(6));
			l.add(points.elements.elementAt(7));
			d.put("/L", l);
			if (type == 11) {
				PdfArray le = new PdfArray(xref);
				le.add("/None");
				le.add("/OpenArrow");
				d.put("/LE", le);
			}
		}
		float pad = (type == 7 || type >= 10) ? lineWidth : 0;
		PdfArray r = new PdfArray(xref);
		r.add(Float.valueOf(minX - pad));
		r.add(Float.valueOf(minY - pad));
		r.add(Float.valueOf(maxX + pad));
		r.add(Float.valueOf(maxY + pad));
		d.put("/Rect", r);
		if (type == 7) {
			// the line colour draws the text, the fill colour is the box's background (/C)
			d.put("/DA", new PdfString("/Helv " + PdfWriterUtil.number(fontSize) + " Tf "
					+ new RgbColor(color).toString() + " rg"));
			if (fill != 0) {
				d.put("/C", colorArray(xref, fill));
			}
		} else {
			d.put("/C", colorArray(xref, color));
			if (fill != 0) {
				d.put("/IC", colorArray(xref, fill));
			}
		}
		if (type == 7 || type >= 10) {
			d.put("/BS", borderStyle(xref, lineWidth));
		}
		d.put("/Contents", new PdfString(text != null ? text : ""));
		if (subject != null && subject.length() > 0) {
			d.put("/Subj", new PdfString(subject));
		}
		d.put("/M", new PdfString(dateString(System.currentTimeMillis())));
		// print the annotation with the page
		d.put("/F", Integer.valueOf(4));
		PdfPage p = doc.getXRefEntry(page);
		d.put("/P", p.pageRef);
		Annotation2 annot;
		try {
			annot = create(d, new PdfObjectRef(0, 0), p.pageBox.sourceIndex, page, manager);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		}
		if (type == 11) {
			annot.popupGroup = 11;
		}
		annot.createdTime = System.currentTimeMillis();
		annot.modified = true;
		return annot;
	}

	// device points of the page to page space, in points
	private static float[] toPage(PageRenderer doc, int page, int[] dev) {
		float[] xy = new float[dev.length];
		for (int i = 0; i < dev.length; i += 2) {
			DevicePoint p = doc.toPagePoint(dev[i], dev[i + 1], page);
			xy[i] = p.x / BASE_SCALE;
			xy[i + 1] = p.y / BASE_SCALE;
		}
		return xy;
	}

	protected static PdfArray colorArray(ObjectCache xref, int argb) {
		PdfArray a = new PdfArray(xref);
		a.add(Float.valueOf(((argb >> 16) & 0xff) / 255f));
		a.add(Float.valueOf(((argb >> 8) & 0xff) / 255f));
		a.add(Float.valueOf((argb & 0xff) / 255f));
		return a;
	}

	private static PDFDict borderStyle(ObjectCache xref, float width) {
		PDFDict bs = new PDFDict(xref);
		bs.put("/W", Float.valueOf(width));
		bs.put("/S", "/S");
		return bs;
	}

	// D:YYYYMMDDHHmmSS, the form parseDate reads
	private static String dateString(long time) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeInMillis(time);
		return String.format(Locale.US, "D:%04d%02d%02d%02d%02d%02d", cal.get(GregorianCalendar.YEAR),
				cal.get(GregorianCalendar.MONTH) + 1, cal.get(GregorianCalendar.DAY_OF_MONTH),
				cal.get(GregorianCalendar.HOUR_OF_DAY), cal.get(GregorianCalendar.MINUTE),
				cal.get(GregorianCalendar.SECOND));
	}

	/** The viewer kind: the popup group (see create). */
	public final int getType() {
		return popupGroup;
	}

	public final Integer getPageKey() {
		return Integer.valueOf(pageNumber);
	}

	/** Top left corner of the annotation in page space (hundredths of a point). */
	public final DevicePoint getLocation() {
		DeviceRect b = getBounds();
		return new DevicePoint(b.x, b.y + b.height);
	}

	/** Whether a device point of the rendered page lies on the annotation (never in read mode). */
	public boolean contains(int x, int y, boolean readingMode) {
		if (readingMode || !manager.document.hasTransform(pageNumber)) {
			return false;
		}
		DeviceRect b = getDeviceBounds();
		return x >= b.x && x < b.x + b.width && y >= b.y && y < b.y + b.height;
	}

	public RgbColor getFillColor() {
		return fillColor;
	}

	public final boolean hasPopup() {
		return popupRef != null || popupGroup == 1;
	}

	/** Hidden flag (bit 2) of /F. */
	public final boolean isVisible() {
		return !deleted && (flags & 2) == 0;
	}

	/** ReadOnly or Locked flag of /F. */
	public final boolean isReadOnly() {
		return (flags & (64 | 128)) != 0;
	}

	/** Listed among the comments: a markup annotation that is shown. */
	public final boolean isCommentVisible() {
		return isMarkup() && isVisible();
	}

	public final boolean isEditable() {
		return isMarkup() && !isReadOnly() && AnnotationManager.editable;
	}

	public final boolean isSelectable() {
		return !deleted && (isMarkup() || isFormField());
	}

	/** Marks up text: highlight, underline, squiggly or strike-out. */
	public final boolean isTextBased() {
		return subtype == AS_SUBTYPE_HIGHLIGHT || subtype == AS_SUBTYPE_UNDERLINE
				|| subtype == AS_SUBTYPE_SQUIGGLY || subtype == AS_SUBTYPE_STRIKEOUT;
	}

	public final boolean isValid() {
		return !deleted && rect != null && rect.width > 0 && rect.height > 0;
	}

	/** Only shown, never edited: links, popups, widgets and the like. */
	public final boolean isViewOnly() {
		return !isMarkup();
	}

	public final boolean isWidget() {
		return subtype == AS_SUBTYPE_WIDGET;
	}

	/** A new annotation the viewer keeps: written with a new object at the next save. */
	public final void markNew() {
		isNew = true;
		modified = true;
	}

	/** Id of a new annotation (negative), tagging its shapes like an object number. */
	public final void setId(int id) {
		objectNumber = id;
	}

	public void setColor(int argb) {
		color = new RgbColor(argb);
		dict.put("/C", colorArray(xref, argb));
		changed();
	}

	public void setFillColor(int argb) {
		fillColor = new RgbColor(argb);
		dict.put("/IC", colorArray(xref, argb));
		changed();
	}

	public final void setLineWidth(float width) {
		borderWidth = width;
		dict.put("/BS", borderStyle(xref, width));
		dict.remove("/Border");
		changed();
	}

	/** The comment text (/Contents). */
	public final void setText(String text) {
		contents = (text != null) ? text : "";
		dict.put("/Contents", new PdfString(contents));
		changed();
	}

	/**
	 * An entry changed: the annotation is written at the next save, without its old appearance
	 * streams (readers draw it from its entries), and its shapes are built again.
	 */
	protected final void changed() {
		modified = true;
		modifiedDate = System.currentTimeMillis();
		dict.put("/M", new PdfString(dateString(modifiedDate)));
		dict.remove("/AP");
		dict.remove("/AS");
		shapes.removeAllElements();
		manager.markChanged(this);
	}

	public final boolean isDeleted() {
		return deleted;
	}

	final void markDeleted() {
		deleted = true;
		modified = true;
	}

	public final boolean isModified() {
		return modified;
	}

	final void markSaved() {
		modified = false;
		isNew = false;
	}

	// a new annotation forgets the number of a write that did not go into the file
	final void releaseRef() {
		if (isNew) {
			ref = null;
		}
	}

	/** The object the annotation is written to, or null when it has none yet. */
	public final PdfObjectRef getRef() {
		return ref;
	}

	public final void setRef(PdfObjectRef ref, ObjectCache xref) {
		this.ref = ref;
		this.objectRef = new IndirectObject(xref, ref.objectNumber, ref.generation);
	}

	/**
	 * Objects written along with the annotation's dictionary: none, since a changed annotation
	 * drops its appearance streams and a new one has none; the arrays only hold what a writer
	 * hands over.
	 */
	public final int getAppearanceRefCount() {
		return 0;
	}

	public final void setAppearanceRefs(PdfObjectRef[] refs) {
		appearanceRefs = refs;
	}

	public final PdfObjectRef[] getAppearanceRefs() {
		return appearanceRefs;
	}

	public final String serializeAppearance(int index) {
		throw new IndexOutOfBoundsException("No appearance object " + index);
	}

	public final int getReferencedObjectCount() {
		return 0;
	}

	public final void setReferencedObjectRefs(PdfObjectRef[] refs) {
		referencedRefs = refs;
	}

	public final PdfObjectRef[] getReferencedObjectRefs() {
		return referencedRefs;
	}

	public final String serializeReferencedObject(int index) {
		throw new IndexOutOfBoundsException("No referenced object " + index);
	}

	/** Shared appearances written with the annotation: none. */
	public final ArrayList<PdfCache> getNormalAppearances() {
		return null;
	}

	/** The annotation's object in file syntax: "n g obj", its dictionary, "endobj". */
	public final String serialize() {
		return PdfWriterUtil.serialize(xref, ref, dict);
	}
}
