/*
 * Leaf item of an InducerTree that holds a model index, created either from a model name resolved
 * through the tree's Modeler or from a raw index. The Descriptor reads these values from XML,
 * copies the gamma of an existing item with the same name, puts the leaf into the tree and then
 * builds its child nodes.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.modeler.Modeler;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

//-----------------------------------------------------------------------------
//   InducerTreeLeaf
//-----------------------------------------------------------------------------
public class InducerTreeLeaf extends InducerTreeItem {
    //-------------------------------------------------------------------------
    //   Constructors
    //-------------------------------------------------------------------------
    public InducerTreeLeaf(String name, String model, InducerTree tree) {
        // The tree's Modeler turns the model name into an index before the native factory is
        // called; the Descriptor uses this form when the Modeler has names.
        super(InducerTreeLeaf_(name, tree.getModeler().indexOf(model)));
    }
    /**
     * The tree argument is not used in this form; the index goes to the native factory as given.
     */
    public InducerTreeLeaf(String name, int index, InducerTree tree) {
        super(InducerTreeLeaf_(name, index));
    }
    public static native long InducerTreeLeaf_(String name, int index);

    protected InducerTreeLeaf(long address) {
        super(address);
    }
        
    //-------------------------------------------------------------------------
    //   Methods
    //-------------------------------------------------------------------------
    @Override
    public native int getModel();
        
    public native void setModel(int index);
        
    //---------------------------------------------------------------------
    //  InducerTreeLeaf.Descriptor
    //---------------------------------------------------------------------
    public static class Descriptor extends InducerTreeItem.Descriptor {
        //-----------------------------------------------------------------
        //   Constructor
        //-----------------------------------------------------------------
        public Descriptor (String     name,       Attributes attrs,
                           Node       parent,     Document  doc)
            throws Throwable   {
            super(name, attrs, parent, doc);
        }

        //-----------------------------------------------------------------
        //   getType
        //-----------------------------------------------------------------
        @Override
        public final Class getType() { return InducerTreeLeaf.class; }

        //-----------------------------------------------------------------
        //   buildObject
        //-----------------------------------------------------------------
        @Override
        public InducerTreeItem buildObject(InducerTree tree,
                                           boolean        memoize)
            throws Throwable
            {
                InducerTreeLeaf leaf = null;

                String name = getAttribute("name", true);

                // The Modeler decides which attribute is read: a model name when it has names,
                // otherwise an index that defaults to the null model.
                if (tree.getModeler().hasNames()) {
                    String model = getAttribute("model", true);
                    leaf = new InducerTreeLeaf(name, model, tree);
                } else {
                    int index = getIntAttribute("index", Modeler.getNullModel());
                    leaf = new InducerTreeLeaf(name, index, tree);
                }
                if (memoize)
                    setObject(leaf);
                // When an item with this name is already in the tree, its gamma is copied onto the
                // new leaf before the leaf is put into the tree.
                if (!(tree.find(name).isNull()))
                    leaf.setGamma(tree.get(name).getGamma());
                tree.put(leaf);
                buildNodes(leaf, memoize);

                return leaf;
            }
    }
}
