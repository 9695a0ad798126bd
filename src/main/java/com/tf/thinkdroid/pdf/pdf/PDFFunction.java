package com.tf.thinkdroid.pdf.pdf;

/**
 * An internal representation of a PDF function.  This class holds the
 * parameters common to all function types.
 */
public abstract class PDFFunction implements Cloneable
{
	/**
	 * Each input and output reads two numbers, a low bound and a high bound, from /Domain and
	 * /Range.
	 */
	protected int numInputs;
	protected int numOutputs;
	protected double domain[][];
	protected double range[][];
	protected boolean hasRange;

	PDFFunction() {
	}

	@Override
	public Object clone() {
		return null;
	}

	/**
	 * Factory method to create a function from a dictionary or stream.
	 */
	protected
	static PDFFunction create(Object obj) {
		PDFDict dict;
		PDFFunction result;

		// Make sure that there is a dict to work from.
		if (obj instanceof PdfStream)
			dict = ((PdfStream) obj).getDict();
		else if (obj instanceof PDFDict)
			dict = (PDFDict)obj;
		else if (obj == "/Identity")
			return new IdentityTransferFunction();
		else {
			// Any other object, including null, yields null, so callers must check the result
			// before use.
			PdfLog.log(-1, "Expected function dictionary or stream");
			return null;
		}

		// Create the proper kind of function based on type.
		Object type = dict.getResolved("/FunctionType");
		// Only an Integer is accepted, so a /FunctionType written as a real number is rejected as
		// a wrong type.
		if (type instanceof Integer) {
			switch ((Integer)type) {

				case 0:  // Type 0 (sampled)
					// Types 0 and 4 also receive the original object because they are stream
					// functions that read data beyond the dictionary.
					result = SampledFunction.a(obj, dict);
					break;
				case 2:  // Type 2 (exponential)
					result = ExponentialFunction.a(dict);
					break;
				case 3:  // Type 3 (stitching)
					result = StitchingFunction.a(dict);
					break;
				case 4:  // Type 4 (PostScript)
					result = PostScriptFunction.a(obj, dict);
					break;

				default:  // unsupported type
					PdfLog.log(-1, "Unimplemented function type (" + type + ")");
					result = null;
			}

		} else {
			PdfLog.log(-1, "Function type is missing or wrong type");
			result = null;
		}
		return result;
	}

	/**
	 * Gets the number of function arguments.
	 */
	final
	int getNumInputs() {
		return numInputs;
	}

	/**
	 * Initializes this base class from a dictionary.
	 */
	protected
	final boolean initFromDict(PDFDict dict) {

		// Read the function domain for validation.
		domain = new double[32][2];

		// The domain table always has 32 rows, so numInputs must not exceed 32 before the loop
		// fills it.
		Object tmp = dict.getResolved("/Domain");
		if (!(tmp instanceof PDFArray)) {
			PdfLog.log(-1, "Function is missing domain");
			return false;
		}

		PDFArray array = (PDFArray)tmp;
		// Pairs are counted by integer division, so an odd trailing element is ignored: 5 elements
		// give 2 inputs.
		numInputs = array.elements.size() / 2;
		if (numInputs > 32) {
			PdfLog.log(-1, "Functions with more than 32 inputs are unsupported");
			return false;
		}
		for (int i = 0; i < numInputs; i++) {
			Object a = array.getResolved(2 * i);
			if (a instanceof Number) {
				domain[i][0] = ((Number)a).doubleValue();
			} else {
				PdfLog.log(-1, "Illegal value in function domain array");
				return false;
			}
			a = array.getResolved(2 * i + 1);
			if (a instanceof Number) {
				domain[i][1] = ((Number)a).doubleValue();
			} else {
				PdfLog.log(-1, "Illegal value in function domain array");
				return false;
			}
		}

		// Read the function range for validation.
		this.hasRange = false;
		// Range is optional, and without it numOutputs stays 0 and hasRange stays false.
		this.numOutputs = 0;
		tmp = dict.getResolved("/Range");
		if (tmp instanceof PDFArray) {
			this.range = new double[32][2];
			this.hasRange = true;
			array = (PDFArray)tmp;
			this.numOutputs = array.elements.size() / 2;
			// This cap matches the 32-row range table and the 32-slot output buffers callers
			// allocate.
			if (numOutputs > 32) {
				PdfLog.log(-1, "Functions with more than 32 outputs are unsupported");
				return false;
			}
			for (int i = 0; i < numOutputs; i++) {
				tmp = array.getResolved(2 * i);
				if (tmp instanceof Number) {
					range[i][0] = ((Number)tmp).doubleValue();
				} else {
					PdfLog.log(-1, "Illegal value in function range array");
					return false;
				}
				tmp = array.getResolved(2 * i + 1);
				if (tmp instanceof Number) {
					range[i][1] = ((Number)tmp).doubleValue();
				} else {
					PdfLog.log(-1, "Illegal value in function range array");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Evaluates the function for the given inputs.  The output array
	 * must have enough room to store at least as many values as there are
	 * function outputs.
	 */
	abstract void evaluate(double inputs[], double outputs[]);

	/**
	 * Returns the number of function outputs.
	 */
	final
	int getNumOutputs() {
		return numOutputs;
	}

	/**
	 * Helper function used by subclasses to copy the base class
	 * fields in their implementations of clone().
	 */
	protected final void copyTo(PDFFunction res) {

		res.numInputs = this.numInputs;
		res.numOutputs = this.numOutputs;

		if (domain != null) {
			// Array clone copies one level only, so res shares the domain and range rows with this
			// object and those rows must not be changed in place.
			res.domain = domain.clone();
		}

		if (range != null) {
			res.range = range.clone();
		}

		res.hasRange = this.hasRange;
	}

}
