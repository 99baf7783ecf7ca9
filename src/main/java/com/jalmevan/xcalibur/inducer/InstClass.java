/*
 * Natively held attribute instance that compares a named attribute with an expected class value
 * given as a string. Its descriptor mirrors the binary one: it reads the "attrib" and "value"
 * attributes as strings, creates the instance in the given map, records it only under scope, and
 * then builds child nodes with the instance as context.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class InstClass extends InstAttrib {

    public static native InstClass newInstance(String attribName, String expected, InstMap instMap);

    protected InstClass(long hNative){
        super(hNative);
    }

    public native int getValue();

    public native int getValue(int sample, InstMap map);

    public native int[] getAttribs(InstMap map);

    public native int[] getInstAttribs(InstMap map);

    public static class Descriptor extends Inst.Descriptor {

        public Descriptor( String name, Attributes attribs, Node parent, Document doc ) throws Throwable{
            super(name, attribs, parent, doc);
        }

        public final Class getType(){
            return InstClass.class;
        }

        public Inst buildObject(InstMap map, boolean scope) throws Throwable{

            String attribName = getAttribute("attrib", true);
            String expected = getAttribute("value", true);

            InstClass instBin = InstClass.newInstance(attribName, expected, map);
            if(scope) setObject(instBin);
            buildNodes(instBin, scope);

            return instBin;
        }
    }

}
