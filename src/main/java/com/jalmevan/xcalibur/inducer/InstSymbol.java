/*
 * Natively held named instance that refers to another instance in the same InstMap by index. The
 * Java factory converts an Inst to its index before calling the native one. The descriptor first
 * creates the symbol with the map's null index. It then builds every child with the symbol as
 * context, and each child that yields an Inst retargets the symbol. InstAttrib.forName also uses
 * these symbols to name signed binary instances.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;
import com.jalmevan.xcalibur.xml.Text;

import java.util.StringTokenizer;

public class InstSymbol extends Inst {

    public static InstSymbol newInstance(String name, Inst inst, InstMap map){
        return newInstance(name, map.getIndex(inst), map);
    }

    public static native InstSymbol newInstance(String name, int linst, InstMap map);

    public static native InstSymbol newInstance(String name, InstMap map);

    protected InstSymbol(long hNative){
        super(hNative);
    }

    public native String getName();

    public native int getInst();

    public native void setInst(int lInst);

    public native int getValue(int sample, InstMap map);

    public native int[] getAttribs(InstMap map);

    public native int[] getInstAttribs(InstMap map);

    public static class Descriptor extends Inst.Descriptor {

        public Descriptor( String name, Attributes attribs, Node parent, Document doc ) throws Throwable {
            super(name, attribs, parent, doc);
        }

        public final Class getType(){
            return InstSymbol.class;
        }

        public Object buildText(Text text, Object obj, boolean scope) throws Throwable{
            // Only the last whitespace-separated token is kept, so text "a b c" returns "c". Empty
            // text returns null.
            String result = null;
            StringTokenizer tokenizer = text.getTokenizer( " \n\t" );
            while ( tokenizer.hasMoreTokens() ){
                result = tokenizer.nextToken();
            }

            if(scope) removeChild(text);
            return result;
        }

        public Inst buildObject(InstMap map, boolean scope) throws Throwable{
            String name = getAttribute("name", true);
            // The symbol starts out pointing at the null index until a child supplies an instance.
            InstSymbol instSymbol = InstSymbol.newInstance(name, map.getNull(), map);
            if(scope) setObject(instSymbol);

            NodeList children  = getChildNodes();
            int len  = children.getLength();
            for(int i = 0; i < len; i++) {
                Object obj = buildNode(children.item(i), instSymbol, scope);
                if(obj instanceof Inst){
                    // setInst is called for every Inst child, so when several children yield
                    // instances the last one becomes the target.
                    instSymbol.setInst(map.getIndex((Inst)obj));
                }
            }

            return instSymbol;
        }
    }

}
