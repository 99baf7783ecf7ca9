package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Map of DT prefix lattice diagrams.
 */
public class DTLatticeMap extends RefObject
{
   /**
    * Creates an empty map.
    *
    * @param dict dictionary for insertion of this lattice into it.
    */
   static private native long DTLatticeMap_(Dict dict);
   /**
    * The map starts empty. dict is the dictionary its lattices use for word IDs.
    */
   public DTLatticeMap(Dict dict) { super(DTLatticeMap_(dict)); }

   /**
    * Creates the lettice map from object input stream.
    *
    * @param istream input stream to read the map from.
    * @param dict lattice dictionary used to represent words as IDs.
    */
   static private native long DTLatticeMap_(ObjectInputStream istream, Dict dict);
   /**
    * Lattices read from the stream resolve their word IDs through dict.
    */
   public DTLatticeMap(ObjectInputStream istream, Dict dict) { super(DTLatticeMap_(istream, dict)); }

   /**
    * Protected constructor, called by the native code.
    *
    * @param peer native code reference value.
    */
   protected DTLatticeMap (long  peer) { super(peer); }
   
   /**
    * Return size of the map.
    *
    * @return size of the map
    */
   public native int getSize();
   
   /**
    * Return the lattice with the given
    * trace name, or NULL when not present.
    *
    * @param name name of the lattice to be returned
    * @return lattice with the given name, or NULL when not present
    */
   public native DTLattice get(String name);

   /**
    * Return the index of the lattice
    * with the given trace name, or -1 when not present.
    *
    * @param name key to get an index for.
    * @return index of the lattice with the given name, or -1 when not present
    */
   public native int getIndex(String name);

   /**
    * Return reference to the lattice at
    * the given index, or NULL when out of range.
    *
    * @param idx index of the lattice
    * @return reference to the lattice at the given index, or NULL when out of range
    */
   public native DTLattice getAt(int idx);

   /**
    * Put the lattice into this map.
    *
    * @param lat new lattice to insert into the map.
    * @return index of the inserted lattice
    */
   public native int put(DTLattice lat);
   
   /**
    * Get the iterator through entries of the entry map.
    *
    * @return map iterator
    */
   public native DTLatticeIterator begin();
   
   /**
    * Set the iterator to the given key.
    *
    * The find method puts the iterator to the given key, if any.
    *
    * @param domain domain key
    * @return iterator set to the position of the given domain element, or at the end of list
    */
   public native DTLatticeIterator find(String domain);

   /**
    * Remove all elements from the collection.
    */
   public native void removeAllElements();

   /**
    * Load the lattice into the map.
    *
    * @param fileName name of the file.
    * @param dict lattice dictionary used to represent words as IDs.
    */
   static public DTLatticeMap loadObject(String fileName, Dict dict) {
      // The stream is closed after the map is built, and also when construction throws.
      ObjectInputStream istream = new ObjectInputStream(new FileInputStream(fileName));
      try {
         return new DTLatticeMap(istream, dict);
      } finally {
         istream.close();
      }
   }

   /**
    * Save the map into a given file.  This simple method just calls
    * {@link #saveObject(ObjectOutputStream)}.
    *
    * @param fileName name of the file.
    */
   public void saveObject(String fileName) {
      // The file is created before writing. It is closed even if the native write throws.
      ObjectOutputStream ostream = new ObjectOutputStream(new FileOutputStream(fileName));
      try {
         saveObject(ostream);
      } finally {
         ostream.close();
      }
   }
   
   /**
    * Save the lattice map into a given output stream.
    *
    * Save all lattices from given map to a given output stream.
    *
    * @param objstream object stream passed for write.
    */
   public native void saveObject(ObjectOutputStream objstream);

   /**
    * DT lattice map XML ELEMENT descriptor.
    */
   static public class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
   {
      /**
       * Constructor.
       *
       * @param tag element tag
       * @param attributes element attributes
       * @param range element node
       * @param parent owning document
       */
      public Descriptor(String tag, Attributes attributes, Node range, Document parent)
      { super(tag, attributes, range, parent); }

      /**
       * Get the object type.
       *
       * @return com.jalmevan.xcalibur.lattice.DTLatticeMap.class
       */
      public final Class getType()
      { return com.jalmevan.xcalibur.lattice.DTLatticeMap.class; }
      
      /**
       * Build the object from provided child ELEMENT range.
       *
       * The map is loaded from the "href" attribute when present, otherwise
       * an empty map is created.
       *
       * @param dict a dictionary for words represented as IDs
       * @param doFill set the built object on this descriptor if true
       * @return built object
       */
      public Object buildObject(Dict dict, boolean doFill) throws Throwable {
         com.jalmevan.xcalibur.lattice.DTLatticeMap obj = null;
         String href = getAttribute("href");
         if (href != null) {
            // The href is logged before loading, so the log names the file even when loading
            // fails.
            Log.getInfo().writeln("<DTLatticeMap href=\"" + href + "\"/>");
            // A present href is resolved to a file name and loaded with the same dict passed to
            // this builder.
            obj = com.jalmevan.xcalibur.lattice.DTLatticeMap.loadObject(href2fileName(href), dict);
         } else
            obj = new com.jalmevan.xcalibur.lattice.DTLatticeMap(dict);
         // With doFill false the map is returned without being set on this descriptor.
         if (doFill) setObject(obj);
         // Child elements are always built against the map, whether it was loaded or created
         // empty.
         buildNodes(obj, doFill);
         return obj;
      }
   }
}
