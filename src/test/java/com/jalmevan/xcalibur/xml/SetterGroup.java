package com.jalmevan.xcalibur.xml;

import com.jalmevan.xcalibur.xml.util.AttributeSetter;

/**
 * Test fixture: a pure-Java object whose descriptor takes its parts through &lt;args&gt;, with a
 * getter for &lt;property&gt;.
 */
public class SetterGroup
{
   private final AttributeSetter first_;
   private final AttributeSetter[] all_;

   SetterGroup(AttributeSetter first, AttributeSetter[] all)
   {
      first_ = first;
      all_ = all;
   }

   public AttributeSetter getFirst()
   {
      return first_;
   }

   public AttributeSetter[] getAll()
   {
      return all_;
   }

   public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
   {
      public Descriptor(String name, Attributes attribs, Node parent, Document doc)
      {
         super(name, attribs, parent, doc);
      }

      public Object buildObject(AttributeSetter first, AttributeSetter[] all, boolean store) throws Throwable
      {
         SetterGroup group = new SetterGroup(first, all);
         if(store) setObject(group);
         return group;
      }

      /** Takes a parameter after the flag, so it never fits the args: the search must pass over it. */
      public Object buildObject(AttributeSetter first, AttributeSetter[] all, boolean store, String label)
      {
         throw new IllegalStateException("not a match");
      }
   }
}
