package com.jalmevan.xcalibur.modeler;

import com.jalmevan.xcalibur.base.VectorDouble;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Accumulators for gaussians with a diagonal covariance matrix.
 * The following sufficient statistics are accumulated:
 * <ul>
 * <li> total accumulated (soft-) count
 * <li> the weighted sum of data vectors
 * <li> optionally the variance statistics (see setShallAccuVars()).
 * </ul>
 */
public class MixGaussDiagAccu extends RefObject {
    /**
     * MixGaussDiagMap8Linear.Descriptor accepts only 0 to 32 for accuQuantBitN, and requires 32
     * when variances are accumulated.
     */
    public MixGaussDiagAccu(MixGaussMap map, boolean shallAccuVar, int accuQuantBitN) {
        super(MixGaussDiagAccu_(map, shallAccuVar, accuQuantBitN));
    }
    protected static native long MixGaussDiagAccu_(MixGaussMap map, boolean shallAccuVar, int accuQuantBitN);
    protected MixGaussDiagAccu(long nativeHandle) {
        super(nativeHandle);
    }

    /**
     * Number of gaussians.
     */
    public native int getGaussN();

    /**
     *  Input dimension.
     */
    public native int getDimN();

    /**
     *  Returns the number of accumulator vectors.
     */
    public native int getSize();

    /**
     * Sets the threshold for i/o of the accumulator mass.
     */
    public native void setIoMassThreshold(float threshold);

    /**
     * True if the Gaussian i has been accumulated.
     */
    public native boolean hasGaussian(int i);

    /**
     * True if the model with index i has been accumulated.
     */
    public native boolean hasModel(int i);

    /**
     * Returns the accumulator weight vector.
     */
    public native VectorDouble getAccuWeights(int i);

    /**
     * Returns the total accumulator mass for index i.
     */
    public native float getAccuMass(int i);

    /**
     * Returns the total accumulator mass.
     */
    public native float getTotalMass();

    /**
     * Returns the accumulator mean vector for index i.
     */
    public native VectorDouble getAccuMean(int i);

    /**
     * Returns true if variance is accumulated.
     */
    public native boolean hasAccuVar();

    /**
     * Returns the variance accumulator for index i.
     */
    public native VectorDouble getAccuVar(int i);

    /**
     * Adds the values of another accumulator.
     */
    public native void addAccu(MixGaussDiagAccu a);

    /**
     * Resets the accumulator object.
     */
    public native void clear();

    /**
     * Resets the accumulators for the i'th accu.
     */
    public native void clearAccu(int i);

    /**
     * Scales all accumulator values by factor.
     */
    public native void scale(float factor);

    /**
     * Returns a new accumulator object holding the same statistics. It can be combined with the
     * original later through addAccu().
     */
    public native MixGaussDiagAccu copy();

    public native void setShallAccuVars(boolean shallAccuVar);
    public native boolean getShallAccuVars();

    public native void setMeanQuantBitN(int val);
    public native int getMeanQuantBitN();
}
