/*
 * Native context that wraps another context with its own offset and left and right frame limits.
 * The three-argument constructor passes 0 as the right limit. Offset and limits can be changed
 * after construction.
 */
package com.jalmevan.xcalibur.inducer;

public class ContextFrame extends Context
{
  public ContextFrame(Context context, short offset, short frameLeft)
  { super(ContextFrame_(context, offset, frameLeft, (short)0)); }

  public ContextFrame(Context context, short offset, short frameLeft, short frameRight)
  { super(ContextFrame_(context, offset, frameLeft, frameRight)); }

  protected ContextFrame(long ref)
  { super(ref); }

  public static native long ContextFrame_(Context context, short offset, short frameLeft, short frameRight);

  public final native short getOffset();

  public final native void setOffset(short offset);

  public final native short getMaxLeft();

  public final native void setMaxLeft(short maxLeft);

  public final native short getMaxRight();

  public final native void setMaxRight(short maxRight);

  public native short begin();

  public native short end();

  public native int getState();

  public native int getAt(short offset);
}
