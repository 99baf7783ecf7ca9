/*
 * Natively held instance that stands for a set of instance indices within an InstMap. Each Java
 * factory converts its input, whether a name string, an Inst array or a single Inst, into an index
 * array and delegates to the native factory. The descriptor accepts only an Inst.Array argument.
 * Its plain buildObject(map, scope) throws, so an InstSet element must be built through the array
 * overloads.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class InstSet extends Inst {

    public static InstSet newInstance(String indices, InstMap map){
        return newInstance(map.getIndices(indices), map);
    }

    public static InstSet newInstance(Inst [] insts, InstMap map){
        // Conversion goes through InstMap's single-argument getIndices, which requests unique
        // indices.
        return newInstance(map.getIndices(insts), map);
    }

    public static native InstSet newInstance(int [] indices, InstMap map);

    public static InstSet newInstance(Inst inst, InstMap map){
        // A single instance becomes a one-element index array, for example an instance at index 7
        // gives {7}.
        int[] indices = new int[1];
        indices[0] = map.getIndex(inst);
        return newInstance(indices, map);
    }

    protected InstSet(long hNative){
        super(hNative);
    }

    public native int getSize();

    public native boolean isMemberOf(int index);

    public native int [] getSet();

    public native int getValue(int sample, InstMap map);

    public native int[] getAttribs(InstMap map);

    public native int[] getInstAttribs(InstMap map);

    public static class Descriptor extends Inst.Descriptor {

        public Descriptor( String name, Attributes attribs, Node parent, Document doc ) throws Throwable{
            super(name, attribs, parent, doc);
        }

        public final Class getType(){
            return InstSet.class;
        }

        public Inst buildObject(Inst.Array array, InstMap map, boolean scope) throws Throwable{
            // The array already holds indices into map, so they are passed straight to the native
            // factory.
            InstSet instSet = InstSet.newInstance(array.instA_, map);
            if(scope)setObject(instSet);
            buildNodes(instSet, scope);

            return instSet;
        }

        public Inst buildObject(Inst.Array array, boolean scope) throws Throwable{
            Inst inst = null;
            // The enclosing map is cached in the inherited fields in the same way as
            // Inst.Descriptor.buildObject(boolean).
            if(map_ == null){
                mapDesc_ = (InstMap.Descriptor)getDescriptor(InstMap.class);
                map_ = (InstMap)mapDesc_.getObject(true);
            }

            inst = buildObject(array, map_, scope);
            return inst;
        }

        public Inst buildObject(InstMap map, boolean scope) throws Throwable{
            // Reached when an InstSet element is built without an Inst.Array, for example through
            // Inst.Descriptor.buildObject(boolean).
            throw new IllegalArgumentException("InstSet requires <InstArray> argument");
        }
    }

}
