/*
 * Extends an existing InstMap from XML by adding each name in the newInstances attribute as a
 * phone value paired with silence as the other value.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class AddedNoiseInstMap extends InstMap
{
  protected AddedNoiseInstMap(long ref)
  { super(ref); }

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor(String tag, Attributes a, Node list, Document d)
    { super(tag, a, list, d); }

    public final Class getType()
    { return InstMap.class; }

    public Object buildObject(InstMap instMap, boolean isShared) throws Throwable
    {
      String[] instArray = getStringArrayAttribute("newInstances");
      AttribMap attribMap = instMap.getAttribMap();

      for (int index = 0; index < instArray.length; index++)
      {
        // Both values are put into the attribute map's phone and other classes before InstClass
        // objects refer to them. Silence is put again on every pass.
        String instName = instArray[index];
        ((AttribClass)attribMap.get("phone")).put(instName);
        ((AttribClass)attribMap.get("other")).put("silence");

        InstClass phoneClass = InstClass.newInstance("phone", instName, instMap);
        int phoneClassId = instMap.put(phoneClass);
        InstClass otherClass = InstClass.newInstance("other", "silence", instMap);
        int otherClassId = instMap.put(otherClass);
        // The set id returned by put links the new symbol, named after the instance, to this
        // phone/silence pair of classes.
        InstSet instSet = InstSet.newInstance(new int[] {phoneClassId, otherClassId}, instMap);
        int instSetId = instMap.put(instSet);
        InstSymbol.newInstance(instName, instSetId, instMap);
      }

      return instMap;
    }
  }
}
