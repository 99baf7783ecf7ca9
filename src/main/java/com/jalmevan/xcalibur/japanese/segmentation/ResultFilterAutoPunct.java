/*
 * Wraps a natively created result filter, built from a dictionary and an AutoPunctJa model, as a
 * ResultFilter; the nested Descriptor lets a configuration document build one through buildObject.
 */
package com.jalmevan.xcalibur.japanese.segmentation;

import com.jalmevan.xcalibur.recognition.ResultFilter;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IDictionary;

/**
 * Result filter that inserts punctuation marks into recognition results
 * using an <code>AutoPunctJa</code> model.
 *
 * @see AutoPunctJa
 */

public class ResultFilterAutoPunct extends ResultFilter {

   /**
    * The long returned by the native factory goes straight to the ResultFilter constructor, so
    * this object holds only that handle.
    */
   public ResultFilterAutoPunct ( IDictionary dict, AutoPunctJa autoPunct ) {
      super(ResultFilterAutoPunct_(dict,autoPunct));
   }
   private static native long ResultFilterAutoPunct_ ( IDictionary dict, AutoPunctJa autoPunct );

   /**
    * Wraps a handle that already exists instead of creating a new native filter.
    */
   protected ResultFilterAutoPunct ( long handle ) {
      super(handle);
   }

   public static class Descriptor extends ResultFilter.Descriptor {
      public Descriptor ( String name, Attributes attributes, Node nodes, Document doc ) {
         super(name,attributes,nodes,doc);
      }

      public Class getType () {
         return ResultFilterAutoPunct.class;
      }

      public Object buildObject ( IDictionary dict, AutoPunctJa autoPunct, boolean save ) throws Throwable {
         ResultFilterAutoPunct resultFilterAutoPunct = new ResultFilterAutoPunct(dict, autoPunct);
         // The instance is recorded on the descriptor only when save is true; buildNodes then
         // receives the same flag.
         if (save)
            setObject(resultFilterAutoPunct);
         buildNodes(resultFilterAutoPunct,save);
         return resultFilterAutoPunct;
      }
   }
}
