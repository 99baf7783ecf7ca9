package com.jalmevan.xcalibur.xml;

import java.lang.reflect.Method;

/**
 * The method Descriptor.findMethod picked and the parameters to invoke it with.
 */
class MethodParamTuple
{
   Method method;
   Object[] params;

   MethodParamTuple(Method method, Object[] params)
   {
      this.method = method;
      this.params = params;
   }
}
