/*
 * Native context that wraps another context with a given state. The native constructor also
 * receives an AbstractInstMap when one is supplied.
 */
package com.jalmevan.xcalibur.inducer;

public class ContextState extends Context
{
  /**
   * The map is passed to the native constructor along with context and state, unlike the
   * two-argument form.
   */
  public ContextState(Context context, int state, AbstractInstMap map)
  { super(ContextState_(context, state, map)); }

  public ContextState(Context context, int state)
  { super(ContextState_(context, state)); }

  protected ContextState(long ref)
  { super(ref); }

  public native static long ContextState_(Context context, int state,
      AbstractInstMap map);

  public native static long ContextState_(Context context, int state);

  public native short begin();

  public native short end();

  public native int getState();

  public native int getAt(short offset);
}
