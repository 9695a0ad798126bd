package com.tf.thinkdroid.pdf.pdf;

import com.tf.thinkdroid.pdf.render.IntRect;

/**
 * This class models the PDF graphics state.
 * To implement the save graphics state operator (q), clone() and
 * createChild() are provided.
 */
 
public final class GraphicsState
    implements Cloneable
{    
    /**
     * Transforms a blend mode name to its mode index.
     */
    private BlendModeEntry blendModeTable[] =
    {
        new BlendModeEntry("/Normal", 0),
        new BlendModeEntry("/Compatible", 0),
        new BlendModeEntry("/Multiply", 1),
        new BlendModeEntry("/Screen", 2),
        new BlendModeEntry("/Overlay", 3),
        new BlendModeEntry("/Darken", 4),
        new BlendModeEntry("/Lighten", 5),
        new BlendModeEntry("/ColorDodge", 6),
        new BlendModeEntry("/ColorBurn", 7),
        new BlendModeEntry("/HardLight", 8),
        new BlendModeEntry("/SoftLight", 9),
        new BlendModeEntry("/Difference", 10),
        new BlendModeEntry("/Exclusion", 11),
        new BlendModeEntry("/Hue", 12),
        new BlendModeEntry("/Saturation", 13),
        new BlendModeEntry("/Color", 14),
        new BlendModeEntry("/Luminosity", 15),
    };
    
    /**
     * Returns the index of the requested blend mode.
     * Implementation may use either a name or an array of names (with the first
     * known mode chosen).
     */
    final Integer findBlendMode(Object mode)
    {
        // First try to find a direct name.
        if (mode instanceof String)
        {
            // A name starting with "/" is looked up only in the table; if it is not found, null is
            // returned without trying the array form.
            String modeString = (String)mode;
            if (modeString.startsWith("/"))
            {
                // The first table entry that matches wins; "/Normal" and "/Compatible" both map to
                // mode 0.
                for (int i = 0; i < blendModeTable.length; i++)
                {
                    if (modeString == blendModeTable[i].name)
                    {
                        return new Integer(blendModeTable[i].mode);
                    }
                }
                return null;
            }
        }
        
        // Next, try to find it as an array.
        if (mode instanceof PDFArray)
        {
            // An empty array skips the loop and yields mode 0.
            for (int j = 0; j < ((PDFArray)mode).elements.size(); j++)
            {
                Object modeObject = ((PDFArray)mode).getResolved(j);
                // One entry that is not a String, or has no leading "/", rejects the whole array
                // with null, even if a later entry would match.
                if ((modeObject instanceof String) == false)
                {
                    return null;
                }
                String modeString = (String)modeObject;
                if (modeString.startsWith("/") == false)
                {
                    return null;
                }
                for (int i = 0; i < blendModeTable.length; i++)
                {
                    if (modeString == blendModeTable[i].name)
                    {
                        return new Integer(blendModeTable[i].mode);
                    }
                }
            }
            // No entry matched, so fall back to mode 0 rather than null.
            return 0;
        }
        
        // Any other type, or a String without a leading "/", gives null.
        return null;
    }
    
    /**
     * Horizontal base value; divided by 72 to get the x scale.
     */
    private int pageWidth;
    
    /**
     * Vertical base value; divided by 72 to get the y scale.
     */
    private int pageHeight;
    
    /**
     * Transforms page coordinates to device coordinates.
     * This is represented as a 2x3 matrix of hundredth.
     */
    int[] matrixHundredths = new int[6];
    /**
     * Float form of the page-to-device matrix. The constructor and concatMatrix recompute
     * matrixHundredths from it, so the two must always change together.
     */
    float[] matrix = new float[6];
    
    /**
     * A copy of the original matrix which is not changed by the cm
     * operator.
     */
    private float[] matrixCopy = new float[6];
    
    /**
     * The transfer functions.
     */
    PDFFunction[] transferFunctions = new PDFFunction[4];
    
    /**
     * Transforms text coordinates. This is represented as a 2x3 matrix.
     */
    float[] transform = new float[6];
    
    /**
     * The bounds of the crop box.
     */
    private int boxLeft, boxBottom, boxRight, boxTop;
    
    /**
     * The width of the page area in device units, in hundredths.
     */
    int pixelWidth;
    
    /**
     * The height of the page area in device units, in hundredths.
     */
    int pixelHeight;
    
    /**
     * The rotation of this page. 90, 180 and 270 are handled;
     * any other value is treated as 0.
     */
    int rotation;
    
    /**
     * Creates the fill paint.
     */
    CachedPdfStream fillContext;
    
    /**
     * Creates the stroke paint.
     */
    CachedPdfStream strokeContext;
    
    /**
     * The value from which fillContext creates the fill paint.
     */
    ColorUtil fillPath;
    
    /**
     * The value from which strokeContext creates the stroke paint.
     */
    private ColorUtil strokePath;
    
    /**
     * The current fill pattern, or null.
     */
    Pattern2 fillPattern;
    
    /**
     * The current stroke pattern, or null.
     */
    Pattern2 strokePattern;
    
    /**
     * If this graphics state was created by createChild(),
     * this is a reference to the previous graphics state.
     */
    GraphicsState parent;
    
    /**
     * The current state value.
     */
    int state;
    
    /**
     * Alpha value used for fill and stroke.
     */
    double fillAlpha, strokeAlpha;
    
    /**
     * True if knockout is elected.
     */
    boolean knockout;
    
    /**
     * True if isolated is elected.
     */
    boolean isolated;
    
    /**
     * The current line width.
     */
    float lineWidth;
    
    /**
     * The current dash pattern.
     */
    float[] dashArray;
    
    /**
     * The current dash phase.
     */
    float dashPhase;
    
    /**
     * The current line cap style.
     */
    int lineCap;
    
    /**
     * The current line join style.
     */
    int lineJoin;
    
    /**
     * The current rendering intent.
     */
    int renderingIntent;
    
    /**
     * The current miter limit.
     */
    float miterLimit;
    
    /**
     * True if there is an active clip path.
     */
    boolean hasClip;
    
    /**
     * The current font.
     */
    Font softMask;
    
    /**
     * The current font size.
     */
    float scale;
    
    /**
     * The current character spacing, in text space.
     */
    float charSpacing;
    
    /**
     * The current word spacing, in text space.
     */
    float wordSpacing;
    
    /**
     * The current horizontal scaling, as a fraction.
     */
    float opacity;
    
    /**
     * The current text rise, in text space.
     */
    float textRise;
    
    /**
     * The text leading offset.
     */
    float textLeadingOffset;
    
    /**
     * The render mode for text.
     */
    int textRenderMode;
    
    /**
     * The current path.
     */
    PathSpec textState;
    
    /**
     * This contains the current x position.
     */
    float currentX;
    
    /**
     * This contains the current y position.
     */
    float currentY;
    
    /**
     * This contains the starting X position of the current line.
     */
    float lineStartX;
    
    /**
     * This contains the current bounds of the drawing area, in device units.
     */
    BoundingBox bounds;
    
    /**
     * The path is closed first, so the current position becomes the point the close leaves in
     * textState.
     */
    final void syncCurrentPosition()
    {
        textState.closePath();
        currentX = textState.x;
        currentY = textState.y;
    }
    
    /**
     * Names keep the leading "/" because findBlendMode only compares names that start with it.
     */
    static final class BlendModeEntry
    {
        BlendModeEntry(String name, int mode)
        {
            this.name = name;
            this.mode = mode;
        }
        
        String name;
        int mode;
    }
    
    /**
     * This contains the starting Y position of the current line.
     */
    float lineStartY;
    
    /**
     * Constructor. Initializes the object.
     * This constructor is used to create the top-level graphics state
     * in a page.
     */
    GraphicsState(int width, int height, PdfRect box, int res, boolean unRotated)
    {
        pageWidth = width;
        pageHeight = height;
        rotation = res;
        
        boxLeft = box.left;
        boxBottom = box.bottom;
        boxRight = box.right;
        boxTop = box.top;
        
        // Points to device scale: a width of 144 gives scaleX = 2.
        float scaleX = ((float)pageWidth) / 72f;
        float scaleY = ((float)pageHeight) / 72f;
        
        // For 90 and 270 the axes swap, so pixelWidth comes from the box height. unRotated flips
        // the sign of the y term.
        if (rotation == 90)
        {
            matrix[0] = 0;
            matrix[1] = unRotated ? scaleY : -scaleY;
            matrix[2] = scaleX;
            matrix[3] = 0;
            matrix[4] = ((float)(-scaleX * boxBottom / 100f));
            matrix[5] = ((float)((unRotated ? -boxLeft : boxRight) * scaleY / 100f));
            // The box is in hundredths, so pixelWidth is too. A box 61200 wide at scaleX 2 gives
            // 122400, which bounds turns into 1224 device units.
            pixelWidth = (int)(((boxTop - boxBottom) * scaleX) + 0.5);
            pixelHeight = (int)(((boxRight - boxLeft) * scaleY) + 0.5);
        }
        else if (rotation == 180)
        {
            matrix[0] = -scaleX;
            matrix[1] = 0;
            matrix[2] = 0;
            matrix[3] = unRotated ? scaleY : -scaleY;
            matrix[4] = ((float)(boxRight * scaleX / 100f));
            matrix[5] = ((float)((unRotated ? -boxBottom : boxTop) * scaleY / 100f));
            pixelWidth = (int)(((boxRight - boxLeft) * scaleX) + 0.5);
            pixelHeight = (int)(((boxTop - boxBottom) * scaleY) + 0.5);
        }
        else if (rotation == 270)
        {
            matrix[0] = 0;
            matrix[1] = unRotated ? -scaleY : scaleY;
            matrix[2] = -scaleX;
            matrix[3] = 0;
            matrix[4] = ((float)(boxTop * scaleX / 100f));
            matrix[5] = ((float)((unRotated ? boxRight : -boxLeft) * scaleY / 100f));
            pixelWidth = (int)(((boxTop - boxBottom) * scaleX) + 0.5);
            pixelHeight = (int)(((boxRight - boxLeft) * scaleY) + 0.5);
        }
        else
        {
            matrix[0] = scaleX;
            matrix[1] = 0;
            matrix[2] = 0;
            matrix[3] = unRotated ? -scaleY : scaleY;
            matrix[4] = ((float)(-scaleX * boxLeft / 100f));
            matrix[5] = ((float)((unRotated ? boxTop : -boxBottom) * scaleY / 100f));
            pixelWidth = (int)(((boxRight - boxLeft) * scaleX) + 0.5);
            pixelHeight = (int)(((boxTop - boxBottom) * scaleY) + 0.5);
        }
        
        // Keeps the page's base matrix; concatMatrix changes only matrix.
        matrixCopy[0] = matrix[0];
        matrixCopy[1] = matrix[1];
        matrixCopy[2] = matrix[2];
        matrixCopy[3] = matrix[3];
        matrixCopy[4] = matrix[4];
        matrixCopy[5] = matrix[5];
        
        // The linear terms round half away from zero: 1.236 gives 124 and -1.236 gives -124.
        if (matrix[0] >= 0) matrixHundredths[0] = (int)((100 * matrix[0]) + 0.5);
        else matrixHundredths[0] = (int)((100 * matrix[0]) - 0.5);
        
        if (matrix[1] >= 0) matrixHundredths[1] = (int)((100 * matrix[1]) + 0.5);
        else matrixHundredths[1] = (int)((100 * matrix[1]) - 0.5);
        
        if (matrix[2] >= 0) matrixHundredths[2] = (int)((100 * matrix[2]) + 0.5);
        else matrixHundredths[2] = (int)((100 * matrix[2]) - 0.5);
        
        if (matrix[3] >= 0) matrixHundredths[3] = (int)((100 * matrix[3]) + 0.5);
        else matrixHundredths[3] = (int)((100 * matrix[3]) - 0.5);
        
        // The translation terms are truncated toward zero instead: 2.999 gives 299.
        matrixHundredths[4] = (int)((100 * matrix[4]));
        matrixHundredths[5] = (int)((100 * matrix[5]));
        
        fillContext = new DeviceGrayColorSpace();
        strokeContext = new DeviceGrayColorSpace();
        
        fillPath = new ColorUtil();
        strokePath = new ColorUtil();
        
        fillPattern = null;
        strokePattern = null;
        
        state = 0;
        
        fillAlpha = 1;
        strokeAlpha = 1;
        
        knockout = false;
        isolated = false;
        
        transferFunctions[0] = transferFunctions[1] = transferFunctions[2] = transferFunctions[3] = null;
        
        // The width is in hundredths, as deviceLineWidth divides by 100.
        lineWidth = 100f;
        dashArray = null;
        dashPhase = 0;
        lineCap = 1;
        lineJoin = 0;
        renderingIntent = 0;
        miterLimit = 10f;
        
        hasClip = false;
        
        softMask = null;
        // A size of 0 makes getStrokeWidthPixels and getDeviceMatrixInts return zeros until
        // setFont is called.
        scale = 0f;
        
        transform[0] = 1f;
        transform[1] = 0f;
        transform[2] = 0f;
        transform[3] = 1f;
        transform[4] = 0f;
        transform[5] = 0f;
        charSpacing = 0f;
        wordSpacing = 0f;
        opacity = 1f;
        textRise = 0f;
        textLeadingOffset = 0f;
        textRenderMode = 0;
        
        textState = new PathSpec();
        
        currentX = 0f;
        currentY = 0f;
        lineStartX = 0f;
        lineStartY = 0f;
        
        // pixelWidth and pixelHeight are hundredths, so dividing by 100 gives device units.
        bounds = new BoundingBox(0, 0, pixelWidth / 100.0f, pixelHeight / 100.0f);
        
        // Only the top-level state has no parent; createChild sets it.
        parent = null;
    }
    
    /**
     * Constructor. Initializes the object.
     */
    GraphicsState() {}
    
    /**
     * Transforms a point by the text transform.
     */
    private Point2 transformPoint(float point_x, float point_y)
    {
        // Includes the translation; transformVector leaves it out.
        return new Point2
        (
            transform[0] * point_x + transform[2] * point_y + transform[4],
            transform[1] * point_x + transform[3] * point_y + transform[5]
        );
    }
    
    /**
     * Scales a size according to the transformation matrix.
     */
    final float scaleByX(float size)
    {
        // Uses only the diagonal entry, so skew and rotation in the text transform are ignored.
        return transform[0] * size;
    }
    
    /**
     * Scales a size according to the transformation matrix.
     */
    final float scaleByY(float size)
    {
        return transform[3] * size;
    }
    
    final Color2 createFillPaint()
    {
        return fillContext.createColor(fillPath);
    }
    
    final Color2 createStrokePaint()
    {
        return strokeContext.createColor(strokePath);
    }

    final DevicePoint toDevicePoint(float x, float y)
    {
        // Uses the float matrix, not matrixHundredths, and truncates toward zero: 3.9 gives 3 and
        // -3.9 gives -3.
        return new DevicePoint
        (
        		(int)(matrix[0] * x + matrix[2] * y + matrix[4]),
                (int)(matrix[1] * x + matrix[3] * y + matrix[5])
        );
    }
    
    /**
     * Transforms a vector by the text transform, without translation.
     */
    final Point2 transformVector(float point_x, float point_y)
    {
        return new Point2
        (
            transform[0] * point_x + transform[2] * point_y,
            transform[1] * point_x + transform[3] * point_y
        );
    }
    
    /**
     * Concatenates the given matrix with the current page-to-device matrix.
     */
    final void concatMatrix(float a, float b, float c, float d, float e, float f)
    {        
        // The old linear terms are saved because matrix[0..3] are overwritten before the later
        // rows use them.
        float m1 = matrix[0];
        float m2 = matrix[1];
        float m3 = matrix[2];
        float m4 = matrix[3];
        
        // The given matrix is applied before the current one: new = given × current.
        matrix[0] = (a * m1) + (b * m3);
        matrix[1] = (a * m2) + (b * m4);
        matrix[2] = (c * m1) + (d * m3);
        matrix[3] = (c * m2) + (d * m4);
        matrix[4] = (e * m1) + (f * m3) + matrix[4];
        matrix[5] = (e * m2) + (f * m4) + matrix[5];
        
        // Limit the entries to +/-10,000,000,000.
        for (int i = 0; i < 6; i++)
        {
            if (matrix[i] > 10000000000f)
                matrix[i] = 10000000000f;
            else if (matrix[i] < -10000000000f)
                matrix[i] = -10000000000f;
        }
        
        // A float cast to int saturates at Integer.MAX_VALUE or MIN_VALUE. Even after the clamp,
        // 100 × entries above about 2.1e7 saturate here.
        if (matrix[0] >= 0) matrixHundredths[0] = (int)((100 * matrix[0]) + 0.5);
        else matrixHundredths[0] = (int)((100 * matrix[0]) - 0.5);
        
        if (matrix[1] >= 0) matrixHundredths[1] = (int)((100 * matrix[1]) + 0.5);
        else matrixHundredths[1] = (int)((100 * matrix[1]) - 0.5);
        
        if (matrix[2] >= 0) matrixHundredths[2] = (int)((100 * matrix[2]) + 0.5);
        else matrixHundredths[2] = (int)((100 * matrix[2]) - 0.5);
        
        if (matrix[3] >= 0) matrixHundredths[3] = (int)((100 * matrix[3]) + 0.5);
        else matrixHundredths[3] = (int)((100 * matrix[3]) - 0.5);
        
        matrixHundredths[4] = (int)((100 * matrix[4]));
        matrixHundredths[5] = (int)((100 * matrix[5]));
    }
    
    /**
     * Sets fillPath from the given value.
     */
    final void addFillPath(ColorUtil path)
    {
        fillPath.set(path);
    }
    
    /**
     * Sets the current font and font size.
     */
    final void setFont(Font softMask, float scale)
    {
        this.softMask = softMask;
        this.scale = scale;
    }
    
    /**
     * Sets the current dash pattern and phase.
     */
    final void setDash(float[] dashArray, float dashPhase)
    {
        // The array is kept by reference; clone() gives each copied state its own array.
        this.dashArray = dashArray;
        this.dashPhase = dashPhase;
    }
    
    /**
     * Copies the first four entries of the given array into the transfer functions.
     */
    final void setTransferFunctions(PDFFunction[] functions)
    {
        // functions needs at least four entries or this throws. Extra entries are ignored, and the
        // function objects are shared, not cloned.
        for (int i = 0; i < 4; i++)
        {
            transferFunctions[i] = functions[i];
        }
    }
    
    /**
     * Sets the text transform.
     */
    final void setTransform(float a, float b, float c, float d, float e, float f)
    {
        transform[0] = a;
        transform[1] = b;
        transform[2] = c;
        transform[3] = d;
        transform[4] = e;
        transform[5] = f;
    }
    
    /**
     * Sets strokePath from the given value.
     */
    final void addStrokePath(ColorUtil path)
    {
        strokePath.set(path);
    }
    
    /**
     * Creates a copy of this state. The parent is not copied.
     */
    @Override
    public final Object clone()
    {
        // The no-argument constructor leaves parent null, so a clone never has a parent.
        GraphicsState newState = new GraphicsState();
        
        newState.pageWidth = pageWidth;
        newState.pageHeight = pageHeight;
        
        newState.matrixHundredths = (int[])this.matrixHundredths.clone();
        newState.matrix = (float[])this.matrix.clone();
        newState.matrixCopy = (float[])this.matrixCopy.clone();
        newState.boxLeft = boxLeft;
        newState.boxBottom = boxBottom;
        newState.boxRight = boxRight;
        newState.boxTop = boxTop;
        newState.pixelWidth = pixelWidth;
        newState.pixelHeight = pixelHeight;
        newState.rotation = rotation;
        
        // The color spaces are shared between the copies; the color values are cloned.
        newState.fillContext = fillContext;
        newState.strokeContext = strokeContext;
        newState.fillPath = (ColorUtil)fillPath.clone();
        newState.strokePath = (ColorUtil)strokePath.clone();
        
        if (this.fillPattern != null)
            newState.fillPattern = (Pattern2)this.fillPattern.clone();
        if (this.strokePattern != null)
            newState.strokePattern = (Pattern2)this.strokePattern.clone();
        
        newState.state = state;
        
        newState.fillAlpha = fillAlpha;
        newState.strokeAlpha = strokeAlpha;
        
        newState.knockout = knockout;
        newState.isolated = isolated;
        
        // The length is kept and null entries stay null.
        newState.transferFunctions = new PDFFunction[this.transferFunctions.length];
        for (int i = this.transferFunctions.length - 1; i >= 0; i--)
        {
            if (this.transferFunctions[i] != null)
                newState.transferFunctions[i] = (PDFFunction)this.transferFunctions[i].clone();
        }
        
        newState.lineWidth = lineWidth;
        if (this.dashArray != null)
            newState.dashArray = (float[])this.dashArray.clone();
        newState.dashPhase = dashPhase;
        newState.lineCap = lineCap;
        newState.lineJoin = lineJoin;
        newState.renderingIntent = renderingIntent;
        newState.miterLimit = miterLimit;
        
        newState.hasClip = hasClip;
        
        // The font is shared by reference.
        newState.softMask = softMask;
        newState.scale = scale;
        newState.transform = (float[])transform.clone();
        newState.charSpacing = charSpacing;
        newState.wordSpacing = wordSpacing;
        newState.opacity = opacity;
        newState.textRise = textRise;
        newState.textLeadingOffset = textLeadingOffset;
        newState.textRenderMode = textRenderMode;
        
        // The path is shared, not cloned, so path changes made in a child state are also seen by
        // its parent.
        newState.textState = textState;
        
        newState.currentX = currentX;
        newState.currentY = currentY;
        newState.lineStartX = lineStartX;
        newState.lineStartY = lineStartY;
        
        // Cloned because expandBoundsWith* change bounds in place.
        newState.bounds = (BoundingBox)bounds.clone();
        
        return newState;
    }
    
    /**
     * Returns the current line width as it will be drawn.
     */
    final float getLineWidth()
    {
        return deviceLineWidth(lineWidth);
    }
    
    /**
     * Returns the line width that will be drawn, in pixels.
     */
    final float deviceLineWidth(float width)
    {
        // With matrixHundredths [200, 0, 0, -200] and width 100: xt = 2, yt = -2, the average
        // scale is sqrt(0.5 × 8) = 2, the total is 200, and the result is (200 + 50) / 100 = 2.5.
        float xt, yt;
        double total;
        
        // Matrix components are given in hundredth
        xt = (matrixHundredths[0] + matrixHundredths[2]) / 100f;
        yt = (matrixHundredths[1] + matrixHundredths[3]) / 100f;
        
        //average scale * size
        total = Math.sqrt(0.5 * ((xt * xt) + (yt * yt))) * width;
        
        //add 50 for rounding and divide by 100
        return ((float)((total + 50) / 100));
    }
    
    /**
     * Returns the bounds transformed by the inverse of the page-to-device matrix.
     */
    final BoundingBox computeBounds()
    {
        // inverse matrix
        float det = 1 / (matrix[0] * matrix[3] - matrix[1] * matrix[2]);
        // A singular matrix does not throw; float division by zero makes det infinite and the
        // corners non-finite.
        float im[] = new float[6];
        im[0] =  matrix[3] * det;
        im[1] = -matrix[1] * det;
        im[2] = -matrix[2] * det;
        im[3] =  matrix[0] * det;
        im[4] = (matrix[2] * matrix[5] - matrix[3] * matrix[4]) * det;
        im[5] = (matrix[1] * matrix[4] - matrix[0] * matrix[5]) * det;
        
        // corner coordinates
        float x1 = bounds.x1 * im[0] + bounds.y1 * im[2] + im[4];
        float y1 = bounds.x1 * im[1] + bounds.y1 * im[3] + im[5];
        float x2 = bounds.x1 * im[0] + bounds.y2 * im[2] + im[4];
        float y2 = bounds.x1 * im[1] + bounds.y2 * im[3] + im[5];
        // Orders the first two corners. !(x2 > x1) catches both equal and NaN, setting x2 = x1.
        if(x2 < x1) {
            float temp = x2; x2 = x1; x1 = temp;
        } else if(!(x2 > x1)) {
            x2 = x1;
        }
        if(y2 < y1) {
            float temp = y2; y2 = y1; y1 = temp;
        } else if(!(y2 > y1)) {
            y2 = y1;
        }
        
        float x3 = bounds.x2 * im[0] + bounds.y1 * im[2] + im[4];
        float y3 = bounds.x2 * im[1] + bounds.y1 * im[3] + im[5];
        // x1 <= x2 holds at this point, so one corner can extend only one side.
        if(x3 < x1) x1 = x3; else if(x3 > x2) x2 = x3;
        if(y3 < y1) y1 = y3; else if(y3 > y2) y2 = y3;
        
        float x4 = bounds.x2 * im[0] + bounds.y2 * im[2] + im[4];
        float y4 = bounds.x2 * im[1] + bounds.y2 * im[3] + im[5];
        if(x4 < x1) x1 = x4; else if(x4 > x2) x2 = x4;
        if(y4 < y1) y1 = y4; else if(y4 > y2) y2 = y4;
        
        
        return new BoundingBox(x1, y1, x2, y2);
    }
    
    /**
     * Sets the horizontal scaling from a percentage.
     */
    final void setOpacity(float percent)
    {
        // 100 gives 1.0; 50 gives 0.5.
        opacity = percent * 0.01f;
    }
    
    /**
     * Moves the path to the given point, which becomes the current position.
     */
    final void setTextPosition(float currentX, float currentY)
    {
        // The path and the current position must move together; offsetTextPosition changes only
        // the position.
        this.textState.moveTo(currentX, currentY);
        this.currentX = currentX;
        this.currentY = currentY;
    }
    
    /**
     * Adds a line to the given point, which becomes the current position.
     */
    final void setTextPositionRaw(float currentX, float currentY)
    {
        this.textState.lineTo(currentX, currentY);
        this.currentX = currentX;
        this.currentY = currentY;
    }
    
    /**
     * Adds a curve to the path; its end point becomes the current position.
     */
    final void setTextMatrix(float a, float b, float c, float d, float e, float f)
    {
        // (a, b) and (c, d) are the control points; only (e, f) becomes the current position.
        this.textState.curveTo(a, b, c, d, e, f);
        this.currentX = e;
        this.currentY = f;
    }
    
    /**
     * Offsets the current position.
     */
    final void offsetTextPosition(float dx, float dy)
    {
        // The path is not updated, so the current position may no longer match textState.
        this.currentX += dx;
        this.currentY += dy;
    }
    
    /**
     * Returns the font size as scaled by the text transform and
     * the page-to-device matrix, in device units.
     */
    final int getStrokeWidthPixels()
    {
        // Maps the font's vertical vector (transform[2], transform[3]) × size by the linear part
        // of matrix. With an identity transform, size 12 and matrix [2, 0, 0, -2], this gives YT =
        // -24, so 24.
        float XLW = this.transform[2] * scale;
        float YLW = this.transform[3] * scale;
        float XT = this.matrix[0] * XLW + this.matrix[2] * YLW;
        float YT = this.matrix[1] * XLW + this.matrix[3] * YLW;
        return (int)Math.sqrt((XT * XT) + (YT * YT));
    }
    
    /**
     * Sets the current position for the beginning of a text line.
     */
    final void setLineStart(float currentX, float currentY)
    {
        this.lineStartX = currentX;
        this.lineStartY = currentY;
    }
    
    /**
     * Sets the line start and moves the current position to that point
     * transformed by the text transform.
     */
    final void setLineStartTransformed(float currentX, float currentY)
    {
        // The line start is stored untransformed, but the current position is transformed.
        this.lineStartX = currentX;
        this.lineStartY = currentY;
        
        Point2 point = transformPoint(currentX, currentY);
        this.currentX = point.x;
        this.currentY = point.y;
    }
    
    /**
     * Returns the current transformation matrix in a font-compatible
     * form. The matrix is
     *
     * [aa, ac, ca, cc]
     *
     * This is computed as the product of the text matrix and the
     * current transformation matrix, scaled by the font size.
     */
    final int[] getDeviceMatrixInts()
    {
        int ret[];
        
        // Each product is truncated before the opacity scaling and again after it. Transform
        // identity, scale 10, matrix [2, 0, 0, -2] and opacity 0.5 give [20, 0, 0, -20], then [10,
        // 0, 0, -20].
        ret = new int[4];
        
        //matrix = ctm * text
        ret[0] = (int)(((this.transform[0] * this.matrix[0] + this.transform[1] * this.matrix[2])) * scale);
        ret[1] = (int)(((this.transform[0] * this.matrix[1] + this.transform[1] * this.matrix[3])) * scale);
        ret[2] = (int)(((this.transform[2] * this.matrix[0] + this.transform[3] * this.matrix[2])) * scale);
        ret[3] = (int)(((this.transform[2] * this.matrix[1] + this.transform[3] * this.matrix[3])) * scale);
        
        // The first row is scaled by opacity.
        ret[0] = (int)(ret[0] * this.opacity);
        ret[1] = (int)(ret[1] * this.opacity);
        
        return ret;
    }
    
    /**
     * Moves the current position by tx, ty transformed by the text transform.
     */
    final void translateTextPosition(float tx, float ty)
    {        
        // Has no translation, so only the movement relative to the current position counts.
        Point2 deviceVector = transformVector(tx, ty);
        this.currentX += deviceVector.x;
        this.currentY += deviceVector.y;
    }
    
    /**
     * Closes the path and narrows the bounds to the bounds of the path.
     */
    final void expandBoundsWithText()
    {
        // Closes the path first, which also resets the current position.
        syncCurrentPosition();
        IntRect textBounds = textState.getBounds(matrix, 0f);
        
        //get entire path bounding box
        int cur_x = textBounds.x;
        int cur_y = textBounds.y;
        int right = cur_x + textBounds.width;
        int bottom = cur_y + textBounds.height;
        
        //check the box with the bounds
        if (cur_x > bounds.x1) bounds.x1 = cur_x;
        if (cur_y > bounds.y1) bounds.y1 = cur_y;
        if (right < bounds.x2) bounds.x2 = right;
        if (bottom < bounds.y2) bounds.y2 = bottom;
    }
    
    /**
     * Narrows the bounds to the bounds of the path, widened by half
     * the line width.
     */
    final void expandBoundsWithStroke()
    {
        int cur_x, cur_y, yoffset;
        // Unlike expandBoundsWithText, the path is not closed first.
        IntRect textBounds = textState.getBounds(matrix, 0f);
        
        //get entire path bounding box
        cur_x = textBounds.x;
        cur_y = textBounds.y;
        int right = cur_x + textBounds.width;
        int bottom = cur_y + textBounds.height;
        
        // Widens by half the line width times the larger of the two entries' magnitudes. lineWidth
        // 100 with |entry| 200 widens each side by 10000.
        int xMatrix = matrixHundredths[0];
        int yMatrix = matrixHundredths[2];
        if ((Math.abs(xMatrix) > Math.abs(yMatrix)))
        {
            cur_x = cur_x - (int)((lineWidth * (float)(Math.abs(xMatrix))) / 2);
            right = right + (int)((lineWidth * (float)(Math.abs(xMatrix))) / 2);
        }
        else
        {
            cur_x = cur_x - (int)((lineWidth * (float)(Math.abs(yMatrix))) / 2);
            right = right + (int)((lineWidth * (float)(Math.abs(yMatrix))) / 2);
        }
        xMatrix = matrixHundredths[1];
        yMatrix = matrixHundredths[3];
        
        if ((Math.abs(xMatrix) > Math.abs(yMatrix)))
        {
            yoffset = (int)((lineWidth * (float)(Math.abs(xMatrix))) / 2);
            cur_y = cur_y - yoffset;
            bottom = bottom + yoffset;
        }
        else
        {
            yoffset = (int)((lineWidth * (float)(Math.abs(yMatrix))) / 2);
            cur_y = cur_y - yoffset;
            bottom = bottom + yoffset;
        }
        
        //check the box with the bounds
        if (cur_x > bounds.x1) bounds.x1 = cur_x;
        if (cur_y > bounds.y1) bounds.y1 = cur_y;
        if (right < bounds.x2) bounds.x2 = right;
        if (bottom < bounds.y2) bounds.y2 = bottom;
    }
    
    /**
     * Creates a copy of this state whose parent is this state.
     */
    final GraphicsState createChild()
    {
        // clone() leaves parent null, so it is set only after cloning.
        GraphicsState newState = (GraphicsState)this.clone();
        newState.parent = this;
        return newState;
    }
    
    /**
     * Returns the parent with this state's path and positions copied into it,
     * or this state if there is no parent.
     */
    final GraphicsState resolveParent()
    {
        // With a parent, the parent object itself is changed and returned. Only the path and the
        // positions carry over; every other setting reverts to the parent's.
        if (this.parent != null)
        {
            // Don't copy the whole state back.
            GraphicsState newState = this.parent;
            
            // Shared by reference, so the parent and child keep using one path object.
            newState.textState = this.textState;
            newState.currentX = this.currentX;
            newState.currentY = this.currentY;
            newState.lineStartX = this.lineStartX;
            newState.lineStartY = this.lineStartY;
            
            return newState;
        }
        
        return this;
    }
}
