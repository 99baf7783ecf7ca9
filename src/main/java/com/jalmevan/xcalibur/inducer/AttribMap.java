/*
 * Native map of attributes addressed by name or index, persisted through the project's object
 * streams. loadObject fills a fresh map with load, and saveObject writes with save. Both close
 * their stream in finally, even when reading or writing throws. Its descriptor either loads a map
 * from href or starts an empty one, then builds child attribute nodes into it.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.IndexMap;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class AttribMap extends RefObject implements IndexMap
{
  public AttribMap()
  { super(AttribMap_()); }

  private static native long AttribMap_();

  protected AttribMap(long ref)
  { super(ref); }

  public native int getSize();

  public native void put(Attrib attrib);

  public native int getMaxSize();

  public native int getNull();

  public native boolean isNull(int index);

  public native Attrib get(String name);

  public native int getIndex(String name);

  public native Attrib getAt(int index);

  public native AttribIterator begin();

  public native AttribIterator find(String name);

  public native AttribIterator find(int index);

  public static AttribMap loadObject(String name)
  {
    // The stream is opened outside the try, so a failure opening the file leaves no stream to
    // close.
    ObjectInputStream in =
        new ObjectInputStream(new FileInputStream(name));
    try
    {
      AttribMap attribMap = new AttribMap();
      attribMap.load(in);
      return attribMap;
    }
    finally
    {
      in.close();
    }
  }

  public void saveObject(String name)
  {
    ObjectOutputStream out =
        new ObjectOutputStream(new FileOutputStream(name));
    try
    {
      save(out);
    }
    finally
    {
      out.close();
    }
  }

  public native void load(ObjectInputStream in);

  public native void save(ObjectOutputStream out);

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor(String tag, Attributes a, Node list, Document d)
    { super(tag, a, list, d); }

    public final Class getType()
    { return AttribMap.class; }

    public Object buildObject(boolean isShared)
        throws Throwable
    {
      AttribMap attribMap = null;

      String sourceName = getAttribute("href");

      // Without href the map starts empty, and only child attribute descriptors fill it.
      if (sourceName != null)
      {
        Log.getInfo().writeln("<AttribMap href=\"" + sourceName + "\"/>");
        attribMap =
            AttribMap.loadObject(href2fileName(sourceName));
      }
      else attribMap = new AttribMap();

      if (isShared) setObject(attribMap);
      // Child nodes are always built with sharing off, whatever isShared is.
      buildNodes(attribMap, false);

      return attribMap;
    }
  }
}
