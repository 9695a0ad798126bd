/*
 * Parses a type 4 function's calculator program once into a tree and interprets it on every
 * evaluation. parsePostScript checks the dictionary's domain and range, reads the stream as
 * characters, splits it with nextToken and builds nested arrays with parseProcedure. evaluate
 * clamps the inputs to the domain, pushes them on a fixed stack of 100 doubles, runs the tree with
 * run and clamps the top outputs to the range. Clones share the parsed program, which run only
 * reads.
 */
package com.cylevex.pdf.lib.pdf;

import java.util.Vector;

/**
 * Type 4 function: a program in the PostScript calculator language, read from the function's
 * stream, run on a stack that starts with the inputs and ends with the outputs.
 */
final class PostScriptFunction extends PDFFunction {

    /**
     * Operators are stored in the program as indexes into this array, and run looks the name back
     * up, so the order only has to stay the same between parsing and running.
     */
    private static final String[] OPERATORS = {
        "abs", "add", "and", "atan", "bitshift", "ceiling", "copy", "cos", "cvi", "cvr", "div",
        "dup", "eq", "exch", "exp", "false", "floor", "ge", "gt", "idiv", "index", "le", "ln",
        "log", "lt", "mod", "mul", "ne", "neg", "not", "or", "pop", "roll", "round", "sin", "sqrt",
        "sub", "true", "truncate", "xor", "if", "ifelse"
    };
    private static final int MAX_STACK = 100;

    /** The program: Double operands, Integer operator indexes, and Object[] procedures. */
    private Object[] program;

    static PostScriptFunction parsePostScript(Object source, PDFDict dict) {
        PostScriptFunction f = new PostScriptFunction();
        if (!(source instanceof PdfStream)) {
            PdfLog.log(-1, "PostScript function is not a stream");
            return null;
        }
        // The range is required because evaluate clamps every output to it.
        if (!f.parseDomainRange(dict)) {
            return null;
        }
        if (!f.hasRange) {
            PdfLog.log(-1, "PostScript function is missing its range");
            return null;
        }
        PdfStream stream = (PdfStream) source;
        stream.reset();
        StringBuffer text = new StringBuffer();
        // Each byte becomes one char, so the program text is read as single-byte characters.
        for (int c; (c = stream.readByte()) != -1; ) {
            text.append((char) c);
        }
        int[] pos = new int[1];
        // The program must open with a brace; anything after the matching closing brace is never
        // read.
        String first = nextToken(text, pos);
        if (!"{".equals(first)) {
            PdfLog.log(-1, "PostScript function does not start with {");
            return null;
        }
        f.program = parseProcedure(text, pos);
        if (f.program == null) {
            PdfLog.log(-1, "Bad PostScript function program");
            return null;
        }
        return f;
    }

    /**
     * Skips white space (any character up to space) and % comments to the end of the line, then
     * returns a brace on its own or a run of other characters, advancing pos[0]; "{1 add}" splits
     * into {, 1, add and }. Returns null at the end of the text.
     */
    private static String nextToken(StringBuffer text, int[] pos) {
        int i = pos[0];
        int n = text.length();
        while (i < n) {
            char c = text.charAt(i);
            if (c == '%') {
                while (i < n && text.charAt(i) != '\n' && text.charAt(i) != '\r') {
                    i++;
                }
            } else if (c <= ' ') {
                i++;
            } else {
                break;
            }
        }
        if (i >= n) {
            pos[0] = i;
            return null;
        }
        char c = text.charAt(i);
        if (c == '{' || c == '}') {
            pos[0] = i + 1;
            return String.valueOf(c);
        }
        int start = i;
        while (i < n) {
            c = text.charAt(i);
            if (c <= ' ' || c == '{' || c == '}' || c == '%') {
                break;
            }
            i++;
        }
        pos[0] = i;
        return text.substring(start, i);
    }

    /** Reads tokens up to the closing brace of a procedure whose opening brace was read. */
    private static Object[] parseProcedure(StringBuffer text, int[] pos) {
        Vector<Object> items = new Vector<Object>();
        while (true) {
            String token = nextToken(text, pos);
            if (token == null) {
                return null;
            }
            if (token.equals("}")) {
                break;
            }
            // A nested procedure becomes an Object[] element of its parent, left for a following
            // if or ifelse to run.
            if (token.equals("{")) {
                Object[] proc = parseProcedure(text, pos);
                if (proc == null) {
                    return null;
                }
                items.addElement(proc);
                continue;
            }
            int op = -1;
            for (int i = 0; i < OPERATORS.length; i++) {
                if (OPERATORS[i].equals(token)) {
                    op = i;
                    break;
                }
            }
            if (op >= 0) {
                items.addElement(Integer.valueOf(op));
            } else {
                // Any token that is neither an operator nor a number fails the whole parse.
                try {
                    items.addElement(Double.valueOf(token));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return items.toArray();
    }

    @Override
    public final Object clone() {
        PostScriptFunction f = new PostScriptFunction();
        super.copyTo(f);
        f.program = this.program;
        return f;
    }

    PostScriptFunction() {
    }

    @Override
    final void evaluate(double[] inputs, double[] outputs) {
        // The stack is allocated per call, so evaluations share no state.
        double[] stack = new double[MAX_STACK];
        int[] sp = new int[1];
        for (int i = 0; i < this.inputCount; i++) {
            // Example: with domain [0 1], input 1.5 becomes 1.
            double x = inputs[i] < this.domain[i][0] ? this.domain[i][0]
                    : (inputs[i] > this.domain[i][1] ? this.domain[i][1] : inputs[i]);
            stack[sp[0]++] = x;
        }
        try {
            // Besides stack faults, idiv or mod by zero throws ArithmeticException and ends the
            // program the same way.
            run(this.program, stack, sp);
        } catch (RuntimeException e) {
            // a faulty program (stack underflow or overflow) leaves what it computed so far
        }
        // Outputs are the top outputCount stack entries in order, and slots the program left empty
        // become 0 before clamping; program {dup mul} on input 0.5 outputs 0.25.
        int base = sp[0] - this.outputCount;
        for (int j = 0; j < this.outputCount; j++) {
            double v = (base + j >= 0 && base + j < sp[0]) ? stack[base + j] : 0;
            outputs[j] = v < this.range[j][0] ? this.range[j][0]
                    : (v > this.range[j][1] ? this.range[j][1] : v);
        }
    }

    /** Runs a procedure; booleans are 1 (true) and 0 (false). */
    private static void run(Object[] proc, double[] s, int[] sp) {
        for (int k = 0; k < proc.length; k++) {
            Object item = proc[k];
            if (item instanceof Double) {
                s[sp[0]++] = (Double) item;
                continue;
            }
            if (item instanceof Object[]) {
                // a procedure operand of if/ifelse: handled by the operator that follows
                continue;
            }
            int n = sp[0];
            double a;
            double b;
            // Operands are read below n, the stack pointer before the operator; binary operators
            // leave their result in s[n - 2] and drop one entry.
            switch (OPERATORS[(Integer) item]) {
                case "abs": s[n - 1] = Math.abs(s[n - 1]); break;
                case "add": s[n - 2] += s[n - 1]; sp[0]--; break;
                case "and": s[n - 2] = (long) s[n - 2] & (long) s[n - 1]; sp[0]--; break;
                case "atan":
                    a = Math.toDegrees(Math.atan2(s[n - 2], s[n - 1]));
                    // The angle is given in degrees within 0..360: 1 0 atan gives 90 and 0 -1 atan
                    // gives 180.
                    s[n - 2] = a < 0 ? a + 360 : a; sp[0]--; break;
                case "bitshift":
                    b = s[n - 1];
                    s[n - 2] = b >= 0 ? (double) ((long) s[n - 2] << (long) b) : (double) ((long) s[n - 2] >> (long) -b);
                    sp[0]--; break;
                case "ceiling": s[n - 1] = Math.ceil(s[n - 1]); break;
                case "copy": {
                    // Example: 2 copy on a b gives a b a b.
                    int c = (int) s[n - 1];
                    sp[0]--;
                    for (int i = 0; i < c; i++) {
                        s[sp[0] + i] = s[sp[0] - c + i];
                    }
                    sp[0] += c;
                    break;
                }
                case "cos": s[n - 1] = Math.cos(Math.toRadians(s[n - 1])); break;
                // The long cast truncates toward zero, so -2.7 gives -2.
                case "cvi": s[n - 1] = (long) s[n - 1]; break;
                case "cvr": break;
                case "div": s[n - 2] /= s[n - 1]; sp[0]--; break;
                case "dup": s[n] = s[n - 1]; sp[0]++; break;
                case "eq": s[n - 2] = s[n - 2] == s[n - 1] ? 1 : 0; sp[0]--; break;
                case "exch": a = s[n - 1]; s[n - 1] = s[n - 2]; s[n - 2] = a; break;
                case "exp": s[n - 2] = Math.pow(s[n - 2], s[n - 1]); sp[0]--; break;
                case "false": s[n] = 0; sp[0]++; break;
                case "floor": s[n - 1] = Math.floor(s[n - 1]); break;
                case "ge": s[n - 2] = s[n - 2] >= s[n - 1] ? 1 : 0; sp[0]--; break;
                case "gt": s[n - 2] = s[n - 2] > s[n - 1] ? 1 : 0; sp[0]--; break;
                case "idiv": s[n - 2] = (long) s[n - 2] / (long) s[n - 1]; sp[0]--; break;
                // 0 index duplicates the entry below the index operand: a b 0 index gives a b b.
                case "index": s[n - 1] = s[n - 2 - (int) s[n - 1]]; break;
                case "le": s[n - 2] = s[n - 2] <= s[n - 1] ? 1 : 0; sp[0]--; break;
                case "ln": s[n - 1] = Math.log(s[n - 1]); break;
                case "log": s[n - 1] = Math.log10(s[n - 1]); break;
                case "lt": s[n - 2] = s[n - 2] < s[n - 1] ? 1 : 0; sp[0]--; break;
                case "mod": s[n - 2] = (long) s[n - 2] % (long) s[n - 1]; sp[0]--; break;
                case "mul": s[n - 2] *= s[n - 1]; sp[0]--; break;
                case "ne": s[n - 2] = s[n - 2] != s[n - 1] ? 1 : 0; sp[0]--; break;
                case "neg": s[n - 1] = -s[n - 1]; break;
                // Booleans are 1 and 0, so not on them is logical; other values are inverted
                // bitwise as integers, so 5 gives -6.
                case "not": s[n - 1] = s[n - 1] == 0 ? 1 : (s[n - 1] == 1 ? 0 : ~(long) s[n - 1]); break;
                case "or": s[n - 2] = (long) s[n - 2] | (long) s[n - 1]; sp[0]--; break;
                case "pop": sp[0]--; break;
                case "roll": {
                    int j = (int) s[n - 1];
                    int c = (int) s[n - 2];
                    sp[0] -= 2;
                    if (c > 0) {
                        // j is reduced into 0..c-1 so that negative rolls work: a b c 3 -1 roll
                        // gives b c a.
                        j = ((j % c) + c) % c;
                        double[] part = new double[c];
                        for (int i = 0; i < c; i++) {
                            part[(i + j) % c] = s[sp[0] - c + i];
                        }
                        System.arraycopy(part, 0, s, sp[0] - c, c);
                    }
                    break;
                }
                // Halves round up: 2.5 gives 3 and -2.5 gives -2.
                case "round": s[n - 1] = Math.floor(s[n - 1] + 0.5); break;
                case "sin": s[n - 1] = Math.sin(Math.toRadians(s[n - 1])); break;
                case "sqrt": s[n - 1] = Math.sqrt(s[n - 1]); break;
                case "sub": s[n - 2] -= s[n - 1]; sp[0]--; break;
                case "true": s[n] = 1; sp[0]++; break;
                case "truncate": s[n - 1] = s[n - 1] < 0 ? Math.ceil(s[n - 1]) : Math.floor(s[n - 1]); break;
                case "xor": s[n - 2] = (long) s[n - 2] ^ (long) s[n - 1]; sp[0]--; break;
                case "if": {
                    sp[0]--;
                    // Procedures are never pushed, so the condition is on top of the stack and the
                    // procedure is the program element just before if.
                    if (s[n - 1] != 0 && k >= 1 && proc[k - 1] instanceof Object[]) {
                        run((Object[]) proc[k - 1], s, sp);
                    }
                    break;
                }
                case "ifelse": {
                    sp[0]--;
                    if (k >= 2 && proc[k - 2] instanceof Object[] && proc[k - 1] instanceof Object[]) {
                        // A nonzero condition runs the procedure two elements back, zero the one
                        // just before; {0.5 gt {1} {0} ifelse} on input 0.7 leaves 1.
                        run((Object[]) proc[s[n - 1] != 0 ? k - 2 : k - 1], s, sp);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
