package com.tf.thinkdroid.pdf.pdf;

/**
 * This class defines the data needed to paint an axial shading.  It is a
 * factory that can take a shading dictionary and return an instance of
 * AxialShading if the shading is complete.
 */
final class AxialShading extends Shading
{

	float startX, startY;
	float endX, endY;
	float domainStart, domainEnd;
	private PDFFunction functions[];
	private int functionCount;
	boolean extendStart, extendEnd;

	@Override
	public final
	Object clone() {
		AxialShading ashad = new AxialShading();
		super.copyTo(ashad);

		ashad.startX       = this.startX;
		ashad.startY       = this.startY;
		ashad.endX         = this.endX;
		ashad.endY         = this.endY;
		ashad.domainStart  = this.domainStart;
		ashad.domainEnd    = this.domainEnd;

		// Slots past functionCount are null after parsing and stay null in the copy.
		ashad.functions = new PDFFunction[this.functions.length];
		for (int i = this.functions.length - 1; i >= 0; i--)
			if (this.functions[i] != null)
				ashad.functions[i] = (PDFFunction)this.functions[i].clone();

		ashad.functionCount = this.functionCount;
		ashad.extendStart = this.extendStart;
		ashad.extendEnd = this.extendEnd;

		return ashad;
	}

	/**
	 * Parses a shading dictionary and returns an AxialShading object (or null
	 * if the dictionary does not represent a supported and valid axial shading).
	 */
	static
	AxialShading parse(PDFDict dict) {

		// Extract the shading coordinates.
		float x0, y0, x1, y1;
		float tmin, tmax;
		// There are 32 fixed slots, and the funtot check below keeps every index inside them.
		PDFFunction functions[] = new PDFFunction[32];
		int funtot;

		Object tmp = dict.getResolved("/Coords");
		if (tmp instanceof PDFArray && ((PDFArray)tmp).elements.size() == 4) {
			PDFArray array = (PDFArray)tmp;
			tmp = array.getResolved(0);
			// Non-numeric coordinates fall back to 0 instead of rejecting the shading.
			x0 = (tmp instanceof Number) ? ((Number)tmp).floatValue() : 0;

			tmp = array.getResolved(1);
			y0 = (tmp instanceof Number) ? ((Number)tmp).floatValue() : 0;

			tmp = array.getResolved(2);
			x1 = (tmp instanceof Number) ? ((Number)tmp).floatValue() : 0;

			tmp = array.getResolved(3);
			y1 = (tmp instanceof Number) ? ((Number)tmp).floatValue() : 0;
		} else {
			PdfLog.log(-1, "Missing or invalid Coords in shading dictionary");
			return null;
		}

		// Extract the domain
		tmp = dict.getResolved("/Domain");
		// A missing or wrongly sized /Domain falls back to [0 1].
		if (tmp instanceof PDFArray && ((PDFArray)tmp).elements.size() == 2) {
			PDFArray array = (PDFArray)tmp;
			tmp = array.getResolved(0);
			tmin = (tmp instanceof Number) ? ((Number)tmp).floatValue() : 0f;

			tmp = array.getResolved(1);
			tmax = (tmp instanceof Number) ? ((Number)tmp).floatValue() : 1;
		} else {
			tmin = 0;
			tmax = 1;
		}

		// Extract the color map function(s).
		tmp = dict.getResolved("/Function");

		// Test for an array of functions or just one function.
		if (tmp instanceof PDFArray) {
			PDFArray array = (PDFArray)tmp;
			funtot = array.elements.size();
			if (funtot > 32) {
				PdfLog.log(-1, "Invalid Function array in shading dictionary");
				return null;
			}
			for (int i = 0; i < funtot; i++) {
				// One function that cannot be created rejects the whole shading.
				functions[i] = PDFFunction.create(array.getResolved(i));
				if (functions[i] == null)
					return null;
			}
		} else {
			// A single function fills slot 0 only, and funtot 1 makes computeTable feed all
			// components from it.
			functions[0] = PDFFunction.create(tmp);
			if (functions[0] == null)
				return null;
			funtot = 1;
		}

		// Extract the extension list.
		boolean extstart = false;
		boolean extend = false;
		tmp = dict.getResolved("/Extend");
		// Both ends default to no extension unless a two-element array of booleans is given.
		if (tmp instanceof PDFArray && ((PDFArray)tmp).elements.size() == 2) {
			PDFArray array = (PDFArray)tmp;
			tmp = array.getResolved(0);
			extstart = (tmp instanceof Boolean) ? (Boolean)tmp : false;
			tmp = array.getResolved(1);
			extend = (tmp instanceof Boolean) ? (Boolean)tmp : false;
		}

		// Create the new axial shading object and initialize the common shading data.
		AxialShading shading = new AxialShading(x0, y0, x1, y1, tmin, tmax,
				functions, funtot, extstart, extend);
		// Common shading data is read last, and a failure there discards the partly built object.
		if (!shading.initFromDict(dict))
			return null;
		return shading;
	}

	/**
	 * Computes the color components at the given position from the map function(s).
	 */
	final
	ColorUtil computeTable(double position) {
		double inputs[] = new double[1];
		double outputs[] = new double[32];
		ColorUtil table = new ColorUtil();
		int i;

		// Zeroing first makes components the function does not write come out as 0.
		for (i = 0; i < 32; i++)
			outputs[i] = 0;

		inputs[0] = position;

		// We have only one function so call it to compute all components.
		if (functionCount == 1) {
			functions[0].evaluate(inputs, outputs);
			// Components are scaled to 16.16 fixed point and truncated toward zero: 1.0 gives
			// 65536 and 0.5 gives 32768.
			for (i = 0; i < 32; i++)
				table.components[i] = (int)(outputs[i] * 65536.0);

		// We have more than one function, so use a function per component.
		} else {
			for (i = 0; i < functionCount; i++) {
				// Each function supplies one component from its first output only, and the outputs
				// buffer is reused between calls.
				functions[i].evaluate(inputs, outputs);
				table.components[i] = (int)(outputs[0] * 65536.0);
			}
		}
		return table;
	}

	/**
	 * This constructor is used by clone, which sets every field itself.
	 */
	AxialShading() {
	}

	private
	AxialShading(float x0, float y0, float x1, float y1,
		float start, float end,
		PDFFunction functions[], int functionCount,
		boolean extstart, boolean extend) {

		super(2);
		this.startX = x0;
		this.startY = y0;
		this.endX = x1;
		this.endY = y1;
		this.domainStart = start;
		this.domainEnd = end;
		this.functions = functions;
		this.functionCount = functionCount;
		this.extendStart = extstart;
		this.extendEnd = extend;
	}

}
