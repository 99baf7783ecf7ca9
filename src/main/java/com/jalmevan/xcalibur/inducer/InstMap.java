/*
 * Natively held, indexed collection of instances bound to an AttribMap, where each instance is
 * identified by an int index. Instances are read from and written to files through loadObject and
 * saveObject, which wrap the native shallow load and save. parse turns XML children into an index
 * array. The descriptor either loads a map from an href file or creates an empty one, and then
 * builds its child nodes into it.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.IndexSet;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;
import com.jalmevan.xcalibur.xml.Text;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class InstMap extends AbstractInstMap implements IndexSet {

    private static native long InstMap_(AttribMap attribMap);

    public InstMap(AttribMap attrMap){
        super(InstMap_(attrMap));
    }

    protected InstMap(long hNative){
        super(hNative);
    }

    public native int put(Inst inst);

    public native int getMaxSize();

    public native AttribMap getAttribMap();

    public native String toString();

    public native int getIndex(Inst inst);

    public int [] getIndices(Inst [] insts){
        // The single-argument form always asks for unique indices.
        return getIndices(insts, true);
    }

    public native int [] getIndices(Inst [] insts, boolean unique);

    public native Inst getAt(int index);

    public native Inst [] getAt(int [] indices);

    public native String concatenateDesc(String desc1, String desc2);

    public native InstIterator begin();

    public native InstIterator find(String desc);

    public native InstIterator find(int b);

    public static InstMap loadObject(String fileName, AttribMap attrMap) throws IOException{
        // The stream is opened before the try, so a failure to open leaves nothing to close. Once
        // opened, the finally block closes it even when loadShallow throws.
        ObjectInputStream inStream = new ObjectInputStream(new FileInputStream(fileName));

        try {
            InstMap result = new InstMap(attrMap);
            result.loadShallow(inStream);
            return result;
        } finally {
            inStream.close();
        }
    }

    public void saveObject(String fileName) throws IOException {
        ObjectOutputStream osr = new ObjectOutputStream(new FileOutputStream(fileName));
        try {
            saveShallow(osr);
        } finally {
            osr.close();
        }
    }

    public native void loadShallow(ObjectInputStream ois) throws IOException;

    public native void saveShallow(ObjectOutputStream oos);

    /**
     * Children are handled in order. Instance descriptors are built into this map with scope
     * false, and text tokens split on whitespace are looked up by name, with an unknown name
     * throwing NoSuchElementException. Other node kinds are ignored. The collected instances are
     * returned as unique indices.
     */
    public int [] parse(NodeList children) throws Throwable{
        String instName;
        Vector vector = new Vector(children.getLength());

        int instsNmb = children.getLength();
        for(int instsIndx = 0; instsIndx < instsNmb; ++instsIndx){
            Node instNode = children.item(instsIndx);
            if(instNode instanceof Inst.Descriptor){
               Inst  inst  = (Inst)((Inst.Descriptor) instNode).buildObject(this, false);
                vector.addElement(inst);
            }else if( instNode instanceof Text){
                StringTokenizer tokenizer = ((Text)instNode).getTokenizer( " \n\t" );
                while ( tokenizer.hasMoreTokens() ){
                    instName = tokenizer.nextToken();
                    int index = forName(instName);
                    if(isNull(index)){
                        throw new NoSuchElementException(getClass().getName() + ":: '" + instName + "' in InstMap.");
                    }

                    Inst inst = getAt(index);
                    vector.addElement(inst);
                }
            }
        }

        Inst[] instances = new Inst[vector.size()];
        vector.copyInto(instances);
        return getIndices(instances);
    }

    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

        public Descriptor(String name, Attributes attribs, Node parent, Document doc){
            super(name, attribs, parent, doc);
        }

        public final Class getType(){
            return InstMap.class;
        }

        public Object buildObject(AttribMap attribMap, boolean scope) throws Throwable{
            InstMap result = null;
            // An href attribute selects a file load through href2fileName. Without href, the map
            // starts empty, and in both cases child nodes are built into it afterwards.
            String hrefValue = getAttribute("href");
            if(hrefValue != null){
                Log.getInfo().write("<InstMap href=\"" + hrefValue + "/>\n");
                result  = InstMap.loadObject(href2fileName(hrefValue), attribMap);
            }else{
                result = new InstMap(attribMap);
            }
            // The object is registered only under scope, while children are always built with the
            // same scope flag.
            if(scope) setObject(result);
            buildNodes(result, scope);

            return result;
        }
    }
}
