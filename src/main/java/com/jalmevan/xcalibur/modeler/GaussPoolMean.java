package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.MatrixFloat;
import com.jalmevan.xcalibur.base.VectorFloat;

/**
 * Base class of Gaussian distributions sharing one matrix of means.
 * Inherits all services of GaussPool.
 */


public abstract class GaussPoolMean extends GaussPool
{
    /**
     * The class is abstract, so this constructor runs only through subclasses. GaussPoolDiag,
     * GaussPoolEuclid and GaussPoolFull each pass the handle from their own native factory.
     */
    protected GaussPoolMean(long gaussPoolMeanHandle) {
	super(gaussPoolMeanHandle);
    };

    /**
    Returns a string representation of this object.
    */
    @Override
    public native String toString();

    /**
    Returns a string representation of this object.
    @param vno verbosity level
    */
    @Override
    public native String toString(int vno);

    /**
    Returns the norm of a Gaussian distribution.
    */
    @Override
    public native float getNorm(int gaussId);

    /**
    Overwrites the norm of a Gaussian distribution.
    */
    @Override
    public native void setNorm(int gaussId, float normScalar);

    /**
    Returns the meanScalar for dim of a Gaussian distribution.
    */
    @Override
    public native float getMeanScalar(int gaussId, int dim);

    /**
    Returns the matrix of means.
    @see #getMean(int)
    */
    public native MatrixFloat mean();

    /**
    Returns the mean of a Gaussian distribution.
    */
    @Override
    public native VectorFloat getMean(int gaussId);

    /**
    Sets the mean of a Gaussian distribution.
    @param gaussId   reference to a Gaussian.
    @param newMeanVf   new mean vector.
    */
    @Override
    public native void setMean(int gaussId, VectorFloat newMeanVf);
}
