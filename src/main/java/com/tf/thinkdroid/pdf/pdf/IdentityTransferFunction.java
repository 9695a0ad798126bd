package com.tf.thinkdroid.pdf.pdf;

/**
 * A function that copies its 32 inputs to its outputs.
 */
final class IdentityTransferFunction
    extends PDFFunction
{
    
    /**
     * Constructor.
     */
    IdentityTransferFunction()
    {
        super();
        
        // A fixed 32 channels, so evaluate() always reads and writes 32 values.
        numInputs = 32;
        numOutputs = 32;
        
        // Each input is declared over [0, 1]. No range is declared, so hasRange is false.
        domain = new double[32][2];
        for (int i = 0; i < 32; i++)
        {
            domain[i][0] = 0;
            domain[i][1] = 1;
        }
        
        hasRange = false;
    }
    
    /**
     * Evaluates the function.
     */
    @Override
    final void evaluate(double[] input, double[] output)
    {
        // input and output each need at least 32 entries; values are passed on unchanged.
        for (int i = 0; i < 32; i++)
            output[i] = input[i];
    }
    
    /**
     * Duplicates the contents of this object.
     */
    @Override
    public final Object clone()
    {
        // The constructor rebuilds the domain; copyTo then copies the superclass members over it.
        IdentityTransferFunction pFunc = new IdentityTransferFunction();
        
        // Super's members
        super.copyTo(pFunc);
        
        return pFunc;
    }
}
