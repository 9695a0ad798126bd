/*
 * Holds a function's type, one parameter, a value array and three extra numbers; type 2 with no
 * values gets the single default value 3.0.
 */
package com.cylevex.pdf.lib.pdf;

/*package*/ final class PdfFunctionSpec {
  int type;
  double param;
  double[] values;
  double extraA, extraB, extraC;

  PdfFunctionSpec(int t, double p, double[] v, double a, double b, double c) {
    super();
    type = t;
    param = p;
    values = v;
    extraA = a;
    extraB = b;
    extraC = c;
    if (type == 2)
      if (values == null) {
        values = new double[1];
        values[0] = 3.0;
      }
  }
}
