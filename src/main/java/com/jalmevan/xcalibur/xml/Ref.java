package com.jalmevan.xcalibur.xml;

/**
 * A &lt;ref idref="..."/&gt; element: stands for the object of the descriptor whose id it names.
 */
public class Ref extends Descriptor
{
   public Ref(String name, Attributes attribs, Node parent, Document doc)
   {
      super(name, attribs, parent, doc);
   }

   /**
    * A class attribute wins; otherwise the type is that of the referenced descriptor, which must
    * be defined before this element ends.
    */
   public Class getType()
   {
      String idref = attribs_.get("idref");
      if(clazz_ == null && idref != null && doc_.hasName(idref))
         return doc_.forName(idref).getType();
      return super.getType();
   }

   public Object buildObject(boolean complete) throws Throwable
   {
      return resolveRef(getType(), complete);
   }
}
