/*
 * Base wrapper for a native inducer handle, created through the protected constructor by
 * subclasses such as ImmutableInducerTree; it exposes the Modeler, the inst map, the context
 * limits and getModel for a Context, with static getNull and isNull for the null index value.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.modeler.Modeler;

public class Inducer extends RefObject
{
  protected Inducer(long h){
    super(h);
  }
  public static native boolean isNull(int index);
  public static native int getNull();
  public native Modeler getModeler() throws IllegalStateException;
  public native void setModeler(Modeler m);
  public native AbstractInstMap getInstMap();
  public native short getMaxLeftContext();
  public native short getMaxRightContext();
  public native short getMaxLeftXWContext();
  public native void setMaxLeftXWContext(short left);
  public native short getMaxRightXWContext();
  public native void setMaxRightXWContext(short right);
  public native int getModel(Context context);
}
