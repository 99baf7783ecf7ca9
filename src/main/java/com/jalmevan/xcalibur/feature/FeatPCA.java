/*
 * A native feature that accumulates covariance, mean and count statistics and holds an eigen
 * transform of vectors, values and mean, limited by maxDimN. Each accumulator can be read,
 * replaced or added to from outside, and update takes one frame as a VectorDouble. setAccu and
 * setWhiten are boolean switches held natively. This class has no nested Descriptor, unlike the
 * other features here.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.base.MatrixDouble;
import com.jalmevan.xcalibur.base.VectorDouble;

public class FeatPCA extends Feature {
    protected FeatPCA ( long handle) {
        super( handle) ;
    }

    public FeatPCA ( Feature srcFeat, int maxDimN) {
        super( FeatPCA_( srcFeat, maxDimN)) ;
    }
    /**
     * This form starts without eigen data, while the five-argument form below supplies precomputed
     * eigenvectors, eigenvalues and mean along with maxDimN.
     */
    public native static long FeatPCA_ ( Feature feat, int maxDimN) ;

    public FeatPCA ( Feature srcFeat, int maxDimN, MatrixDouble eigenVectors,
    		VectorDouble eigenValues, VectorDouble mean) {
        super( FeatPCA_( srcFeat, maxDimN, eigenVectors, eigenValues, mean)) ;
    }
    public native static long FeatPCA_ ( Feature feat, int maxDimN, MatrixDouble eigenVectors,
             VectorDouble eigenValues, VectorDouble mean) ;

    /**
     * Returns void and takes the three containers as arguments, whereas setEigenTrf takes the same
     * three types as input.
     */
    public native void getEigenTrf ( MatrixDouble eigenVectors,
    		VectorDouble eigenValues, VectorDouble mean) ;
    public native void setEigenTrf ( MatrixDouble eigenVectors,
    		VectorDouble eigenValues, VectorDouble mean) ;

    public native boolean getAccu() ;
    public native void setAccu ( boolean accu) ;
    public native boolean getWhiten() ;
    public native void setWhiten ( boolean whiten) ;
    public native MatrixDouble getCovAccu() ;
    public native void setCovAccu ( MatrixDouble accu) ;
    /**
     * The add variants combine an external covariance, mean or count with the current one, whereas
     * the set variants replace it.
     */
    public native void addCovAccu ( MatrixDouble accu) ;
    public native VectorDouble getMeanAccu() ;
    public native void setMeanAccu ( VectorDouble accu) ;
    public native void addMeanAccu ( VectorDouble accu) ;
    public native double getCount() ;
    public native void setCount ( double count) ;
    public native void addCount ( double count) ;

    public native void clear() ;
    public native void update ( VectorDouble frame) ;

    public native int getDimN() ;
    public native Feature[] getSourceFeatures() ;
}
