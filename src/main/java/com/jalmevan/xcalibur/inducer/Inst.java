/*
 * Abstract base for natively held instances that evaluate a sample against an InstMap and report
 * the attribute indices they involve. Item holds one index and Array holds an ordered array of
 * indices, both into an InstMap. Their XML descriptors turn names or nested instance descriptors
 * into those indices. Every descriptor here obtains its InstMap from the enclosing InstMap
 * descriptor through getDescriptor(InstMap.class); the abstract Descriptor also caches that map.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;
import com.jalmevan.xcalibur.xml.Text;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

abstract public class Inst extends RefObject {

    protected Inst(long hNative){
        super(hNative);
    }

    public static native boolean isNull(int inst);

    public static native int getNull();

    public abstract int getValue(int sample, InstMap map);

    public abstract int[] getAttribs(InstMap map);

    public abstract int[] getInstAttribs(InstMap map);

    public static class Item {

        public int inst_;

        public Item(int inst){
            inst_ = inst;
        }

        public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

            public Descriptor(String name, Attributes attribs, Node parent, Document doc) throws Throwable{
                super(name, attribs, parent, doc);
            }

            public final Class getType(){
                return Item.class;
            }

            public Item buildObject(InstMap map, boolean scope) throws Throwable{
                String name = getAttribute("name", true);
                // The name is resolved with forDesc and the index is stored as returned, without a
                // null check.
                int index = map.forDesc(name);

                return new Item(index);
            }
        }
    }

    public static class Array {
        public int[] instA_;

        public Array(int[] instA){
            instA_ = instA;
        }

        /**
         * Keeps the vector's order, so element i of the vector becomes index i. Every element must
         * be an Inst, or the cast fails.
         */
        public Array(Vector inst, InstMap map){
            instA_ = new int[inst.size()];
            for(int i = 0; i < inst.size(); ++i){
                instA_[i] = map.getIndex((Inst)inst.elementAt(i));
            }
        }

        public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

            public Descriptor(String name, Attributes attribs, Node parent, Document doc) throws Throwable{
                super(name, attribs, parent, doc);
            }

            public final Class getType(){
                return Array.class;
            }

            /**
             * Splits the text on spaces, newlines and tabs and resolves each token by name in the
             * map passed as the context object. An unknown name throws NoSuchElementException.
             * Text "a b" yields a two-element Inst array, which buildObject below then flattens.
             */
            public Object buildText(Text text, Object obj, boolean scope) throws Throwable{
                String instName;
                Vector instV = new Vector();
                InstMap map = (InstMap) obj;
                StringTokenizer tokenizer = text.getTokenizer( " \n\t" );
                while ( tokenizer.hasMoreTokens() ){
                    instName = tokenizer.nextToken();
                    int index = map.forName(instName);
                    if(map.isNull(index)){
                        throw new NoSuchElementException(getClass().getName() + ":: '" + instName + "' in InstMap.");
                    }
                    Inst inst = map.getAt(index);
                    instV.addElement(inst);
                }

                Inst [] result = new Inst[instV.size()];
                instV.copyInto(result);

                return result;
            }

            public Array buildObject(boolean scope) throws Throwable{
                // Unlike Inst.Descriptor, this resolves the enclosing map again on every call
                // instead of caching it.
                InstMap.Descriptor mapDesc = (InstMap.Descriptor)getDescriptor(InstMap.class);
                InstMap map = (InstMap)mapDesc.getObject(true);

                return buildObject(map, scope);
            }

            public Array buildObject(InstMap map, boolean scope) throws Throwable{
                Vector instV = new Vector();
                NodeList children  = getChildNodes();
                int len  = children.getLength();
                for(int i = 0; i < len; i++) {
                    // The map is passed as the context object, which is how buildText receives it
                    // as obj.
                    Object obj = buildNode(children.item(i), map, scope);
                    if(obj instanceof Inst){
                        instV.addElement(obj);
                    }else{
                        Class cls = obj.getClass();
                        // Results that are a single Inst or an array whose component type is Inst
                        // or a subclass are collected in document order. Other results are
                        // skipped.
                        if(cls.isArray() && Inst.class.isAssignableFrom(cls.getComponentType())){
                            int n = java.lang.reflect.Array.getLength(obj);
                            for(int j = 0; j < n; ++j){
                                instV.addElement(java.lang.reflect.Array.get(obj, j));
                            }
                        }
                    }
                }

                return new Array(instV, map);
            }
        }
    }

    public static abstract class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

        /**
         * Both fields stay null until the first buildObject(boolean) call fills them.
         */
        protected InstMap.Descriptor mapDesc_ = null ;
        protected InstMap map_ = null;

        public Descriptor(String name, Attributes attribs, Node parent, Document doc) throws Throwable{
            super(name, attribs, parent, doc);
        }

        public abstract Class getType();

        public abstract Inst buildObject(InstMap map, boolean scope) throws Throwable;

        public Object buildObject(boolean scope) throws Throwable{
            // The map is resolved once per descriptor, and later calls reuse it whatever scope
            // they pass.
            if(map_ == null){
                mapDesc_ = (InstMap.Descriptor)getDescriptor(InstMap.class);
                map_ = (InstMap)mapDesc_.getObject(true);
            }

            return buildObject(map_, scope);
        }
    }
}
