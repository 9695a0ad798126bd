package com.tf.thinkdroid.pdf.pdf;

/**
 * A shading pattern.
 */
final class ShadingPattern2
    extends Pattern2
{
    /**
     * The pattern type.
     */
    int patternType;
    
    /**
     * The paint type.
     */
    private int paintType;
    
    /**
     * The Coords array.
     */
    float[] coords;
    
    /**
     * The start of the domain.
     */
    float domainStart;
    
    /**
     * The end of the domain.
     */
    float domainEnd;
    
    /**
     * The shading dictionary.
     */
    PDFDict shadingDict;
    
    /**
     * The shadingMatrix.
     */
    float[] shadingMatrix;
    
    /**
     * The color space.
     */
    PdfStream colorSpace;
    
    /**
     * Constructor.
     */
    ShadingPattern2()
    {
        // Used by clone(), which then replaces both arrays with copies.
        coords = new float[4];
        shadingMatrix = new float[6];
    }
    
    /**
     * Constructor that initializes internal content.
     */
    ShadingPattern2
    (
        int patternType,
        int paintType,
        float[] coords,
        float domainStart,
        float domainEnd,
        PDFDict shadingDict,
        float[] shadingMatrix,
        PdfStream colorSpace
    )
    {
        // The arrays passed in are copied, so later changes by the caller do not affect this
        // pattern.
        super(1);
        
        this.patternType = patternType;
        this.paintType = paintType;
        
        // coords must have at least 4 entries or this throws; extra entries are dropped.
        this.coords = new float[4];
        for (int i = 0; i < 4; i++)
        {
            this.coords[i] = coords[i];
        }
        
        this.domainStart = domainStart;
        this.domainEnd = domainEnd;
        this.shadingDict = shadingDict;
        
        this.shadingMatrix = new float[6];
        // shadingMatrix must have at least 6 entries or this throws.
        for (int i = 0; i < 6; i++)
        {
            this.shadingMatrix[i] = shadingMatrix[i];
        }
        this.colorSpace = colorSpace;
    }
    
    /**
     * Makes a copy of this object.
     */
    @Override
    public final Object clone()
    {
        // Starts from the empty constructor; copyTo then fills in the superclass members.
        ShadingPattern2 pattern = new ShadingPattern2();
        
        // Super's members.
        super.copyTo(pattern);
        
        pattern.patternType = this.patternType;
        pattern.paintType = this.paintType;
        pattern.coords = (float[])this.coords.clone();
        pattern.domainStart = this.domainStart;
        pattern.domainEnd = this.domainEnd;
        // The dictionary and color space are shared; only the arrays are copied.
        pattern.shadingDict = this.shadingDict;
        pattern.shadingMatrix = (float[])this.shadingMatrix.clone();
        pattern.colorSpace = this.colorSpace;
        
        return pattern;
    }
}
