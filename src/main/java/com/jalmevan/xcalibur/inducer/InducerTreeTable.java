/*
 * Wraps a natively held tree-table item and builds it from an XML descriptor. Both public
 * constructors pass name, model index and the two short limits to the native factory, and the
 * returned handle becomes the item. The descriptor reads name, limits and model, carries over the
 * gamma of any item already registered under the same name, and registers the new item in the
 * tree. Only after that does it build child nodes. Each child that describes an InducerTable item
 * is appended to the tree's table, and the result is put into this tree table.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.modeler.Modeler;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class InducerTreeTable extends InducerTreeItem {

    public static native long InducerTreeTable_(String name, int model, short maxLeft, short maxRight);

    public InducerTreeTable(String name, int model, short maxLeft, short maxRight, InducerTree tree){
        super(InducerTreeTable_(name, model, maxLeft, maxRight));
    }

    public InducerTreeTable(String name, String model, short maxLeft, short maxRight, InducerTree tree){
        // A model given by name is turned into an index through the tree's modeler before reaching
        // the native factory.
        super(InducerTreeTable_(name, tree.getModeler().indexOf(model), maxLeft, maxRight));
    }

    protected InducerTreeTable(long handle){
        super(handle);
    }

    public native int getModel();

    public native int getModel(Context ctx, InducerTable table);

    public native void setModel(int model);

    public native int[] getItemArray();

    public native int put(int sample);

    public native int put(Context ctx, int attribNode, float gamma, InducerTree tree);

    public native void reset();

    public native int prune(float gamma, InducerTree tree);

    public static class Descriptor extends InducerTreeItem.Descriptor {

        public Descriptor(String name, Attributes attribs, Node parent, Document doc) throws Throwable{
            super(name, attribs, parent, doc);
        }

        public final Class getType(){
            return InducerTreeTable.class;
        }

        public Object buildDescriptor(com.jalmevan.xcalibur.xml.Descriptor desc, Object obj, boolean scope) throws Throwable{
            Object result = null;
            InducerTreeTable treeTable = (InducerTreeTable)obj;

            if(desc instanceof InducerTable.Item.Descriptor){
                InducerTable table = tree_.getInducerTable();
                // The table item is built and appended to the tree's InducerTable first. The value
                // returned by appendTo is what gets put into this tree table.
                treeTable.put(((InducerTable.Item.Descriptor)desc).buildObject(table, scope).appendTo(table));
            }else{
                result = desc.getObject(scope);
            }

            // With scope set, the processed child descriptor is detached from this node once it
            // has been handled.
            if(scope) removeChild(desc);
            return result;
        }

        public InducerTreeItem buildObject(InducerTree tree, boolean parse) throws Throwable{
            String name  = getAttribute("name", true);
            // The int attribute is narrowed to short, so values outside -32768..32767 wrap around.
            short maxLeft = (short)getIntAttribute("maxLeft", 0);
            short maxRight = (short)getIntAttribute("maxRight", 0);
            InducerTreeTable treeTable = null;

            if(tree.getModeler().hasNames()){
                String model  = getAttribute("model", true);
                treeTable = new InducerTreeTable(name, model, maxLeft, maxRight, tree);
            }else{
                // Without a named modeler, the model comes from the numeric "index" attribute,
                // with Modeler.getNullModel() passed as the second argument.
                int model  = getIntAttribute("index", Modeler.getNullModel());
                treeTable = new InducerTreeTable(name, model, maxLeft, maxRight, tree);
            }

            // transfer gamma if the item exist already
            if(!tree.find(name).isNull()){
                // The lookup runs before tree.put below, so the gamma read here is the one held by
                // the item already in the tree under this name.
                treeTable.setGamma(tree.get(name).getGamma());
            }

            tree.put(treeTable);
            if(parse) setObject(treeTable);
            // Children are built only after the item is in the tree, and they are always built
            // with scope false.
            buildNodes(treeTable, false);

            return treeTable;
        }
    }
}
