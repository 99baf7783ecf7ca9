/*
 * Natively held attribute instance that tests a named attribute against an expected boolean.
 * Besides the XML path shown here, InstAttrib.forName creates these for "+" or "-" prefixed names.
 * The descriptor reads the "attrib" and "value" attributes, creates the instance in the given map,
 * and then builds child nodes with the new instance as context.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class InstBinary extends InstAttrib {

    public static native InstBinary newInstance(String attribName, boolean expected, InstMap instMap);

    protected InstBinary(long hNative){
        super(hNative);
    }

    public native boolean getValue();

    public native int getValue(int sample, InstMap map);

    public native int[] getAttribs(InstMap map);

    public native int[] getInstAttribs(InstMap map);

    public static class Descriptor extends Inst.Descriptor {

        public Descriptor( String name, Attributes attribs, Node parent, Document doc ) throws Throwable{
            super(name, attribs, parent, doc);
        }

        public final Class getType(){
            return InstBinary.class;
        }

        public Inst buildObject(InstMap map, boolean scope) throws Throwable{
            String attribName = getAttribute("attrib", true);
            boolean expected = getBooleanAttribute("value", true);

            InstBinary instBin = InstBinary.newInstance(attribName, expected, map);
            // The descriptor records the built object only when scope is set, but child nodes are
            // built in either case.
            if(scope)setObject(instBin);
            buildNodes(instBin, scope);

            return instBin;
        }
    }

}
