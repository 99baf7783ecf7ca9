/*
 * Wraps a native object: a static native factory turns a GaussAccuPoolFull and two float settings
 * into a long handle, which the constructor passes to RefObject, and clusters are read back
 * natively.
 */
package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.modeler.GaussAccuPoolFull;

public class ClusterGaussPool extends RefObject {

  private static native long	ClusterGaussPool_
  (GaussAccuPoolFull _pool,
   float		_maxJ,
   float		_factor);

  public native int		getClusterN();
  public native int[]		getCluster
  (int		_n);

  /// constructor
  public
  ClusterGaussPool
  (GaussAccuPoolFull _pool,
   float		_maxJ,
   float		_factor)
  {
    super(ClusterGaussPool_(_pool, _maxJ, _factor));
  }

  protected
  ClusterGaussPool
  (long			_refObjHandle)
  {
    super(_refObjHandle);
  }
}
