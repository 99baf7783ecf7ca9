/*
 * Internal tree item that maps values of one instance attribute to nodes of an InducerTree.
 * Constructors resolve the attribute name through the tree's instmap and the next item by name or
 * index, then create the native object. The map overloads turn value and node names into indices,
 * check them, and end in the native map(value, node). The Descriptor builds a partition from XML
 * and puts it into the tree, then processes child Item descriptors, each of which maps a
 * whitespace-separated list of values to one named node.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class InducerTreePartition extends InducerTreeNode {
    //----------------------------------------------------------------------
    //  Constructors
    //----------------------------------------------------------------------

    // The attribute is given by name and resolved through the
    // tree's instmap:

    public InducerTreePartition  (String name,  String attrib,  short offset,
                                  int next,     double gamma, InducerTree tree) {
        // The attribute name becomes an index through the tree's instmap; next is already a tree
        // index here.
        super(InducerTreePartition_(name, tree.getInstMap().getAttribIndex(attrib), 
                                    offset,  next, gamma));
    }
    private static native long InducerTreePartition_(String name,   int attrib,
                                                     short  offset, int next,
                                                     double  gamma);

    /**
     * Name-based form: next is resolved to the index of the iterator that tree.find returns, and
     * the float gamma widens to double; the Descriptor passes -1.0f here and copies a stored gamma
     * afterwards.
     */
    public InducerTreePartition  (String name,   String attrib,  short  offset,
                                  String next,   float  gamma,   InducerTree tree) {
        super (InducerTreePartition_(name, tree.getInstMap().getAttribIndex(attrib), 
                                     offset,  tree.find(next).getIndex(), 
                                     gamma));
    }

    protected InducerTreePartition(long ref) {
        super(ref);
    }

    //-------------------------------------------------------------------------
    //   Methods
    //-------------------------------------------------------------------------
    public int map (String v, String n, InducerTree tree) {
        // A node name that is not in the tree compares equal to InducerTree.getNull() and is
        // rejected with the name in the message.
        int node = tree.getIndex(n);
        if(node == InducerTree.getNull())
            throw new IllegalArgumentException("node \"" + n + "\" not found in tree");
        return map (v,node,tree);
    }

    public int map (String v, int node, InducerTree  tree) {
        // The value is looked up among the values of this partition's attribute; an unknown value
        // gives the instmap's null index and is rejected.
        int ndx = tree.getInstMap().getAttribValueIndex(getAttrib(),v);
        if(ndx == tree.getInstMap().getNull())
            throw new IllegalArgumentException("value \"" + v + "\" not found in instmap");
        return map (ndx, node);
    }
    public native int map (int value, int node);

    public int map(String v, InducerTree tree) {
        // Resolves v the same way as the three-argument form, but hands the index to the native
        // single-argument map without comparing it with the instmap's null value.
        return map(tree.getInstMap().getAttribValueIndex(getAttrib(),v));
    }
    public native int map (int value);

    public native int getSetN();

    public native int[] getValues(int node);

    public native int getNode(int i);

    public native int[] getNodes();

    public native int getNodeIndex(int node) throws NoSuchElementException;

    public native int advance(Context context, AbstractInstMap instMap);

    //-------------------------------------------------------------------------
    //   InducerTreePartition.Descriptor
    //-------------------------------------------------------------------------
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
        public final Class getType() { return InducerTreePartition.class; }

        //-----------------------------------------------------------------
        //   buildDescriptor
        // In general descr is a Descriptor of an Item; but if a piece
        // of code is inserted in the XML file using CDATA idiom, this
        // may be an arbitrary Descriptor.  So checking is needed:
        //-----------------------------------------------------------------
        @Override
        public Object buildDescriptor(com.jalmevan.xcalibur.xml.Descriptor descr,
                                      Object             object,
                                      boolean            memoize)
            throws Throwable {
            // Item children are built against tree_, the tree cached by buildObject(boolean), and
            // mapped into this partition; their result is dropped and null is returned, while
            // other child descriptors return their own object.
            InducerTreePartition item = (InducerTreePartition)object;
            Object               child = null;
            if (descr instanceof Item.Descriptor) {
                ((Item.Descriptor)descr).buildObject(tree_, memoize).appendTo(item, tree_);
            } else {
                child = descr.getObject(memoize);
            }
            // Removal applies to both branches when memoizing.
            if (memoize) {
                removeChild(descr);
            }
            return child;
        }

        //-----------------------------------------------------------------
        //   buildObject
        //-----------------------------------------------------------------
        @Override
        public InducerTreeItem buildObject(InducerTree tree,
                                           boolean        memoize)
            throws Throwable  {
            String name = getAttribute("name",   true);
            String attr = getAttribute("attrib", true);
            // A missing offset defaults to Context.getNull(), narrowed to short.
            short  offs = (short)getIntAttribute("offset", Context.getNull());
            String next = getAttribute("next", true);

            // Gamma starts at -1.0f; an existing item with the same name supplies its gamma just
            // below.
            InducerTreePartition item = new InducerTreePartition(name, attr, offs,
                                                                 next, -1.0f, tree);
            if (!(tree.find(name).isNull()))
                item.setGamma(tree.get(name).getGamma());
            // The partition is put into the tree before setObject and before its Item children map
            // values to nodes through tree_, the reverse of the leaf descriptor, which calls
            // setObject first.
            tree.put(item);

            if (memoize)
                setObject(item);
            // Unknown node names or values in Item children make map throw
            // IllegalArgumentException; this writes a short line to the error log and rethrows the
            // same exception.
            try {
                buildNodes(item, memoize);
            }
            catch (IllegalArgumentException e) {
                Log.getErr().write("Bad arguments in building partition nodes\n");
                throw e;
            }

            return item;
        }
    }

    //-------------------------------------------------------------------------
    // class Item
    //-------------------------------------------------------------------------
    public static class Item {
        /**
         * Attribute values taken from the values attribute, all mapped to the same node.
         */
        private String[] array_;
        /**
         * Name of the target node, resolved in the tree again on every map call.
         */
        private String     node_;

        //---------------------------------------------------------------------
        //   Constructor
        //---------------------------------------------------------------------
        public Item(String[] array, String node) {
            array_ = array;
            node_  = node;
        }

        //---------------------------------------------------------------------
        //   appendTo
        //---------------------------------------------------------------------
        int appendTo(InducerTreePartition item, InducerTree tree) {
            // Each value is mapped to node_; for example, values {"low", "mid"} with node "n2"
            // call map("low", "n2", tree), then map("mid", "n2", tree), and return getIndex("n2").
            // An empty array maps nothing but still returns the node index.
            for (int a = 0;  a < array_.length;  a++) {
                item.map(array_[a], node_, tree);
            }
            return tree.getIndex(node_);
        }

        //---------------------------------------------------------------------
        //   class Item.Descriptor
        //---------------------------------------------------------------------
        public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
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
            public final Class getType() { return Item.class; }

            //-----------------------------------------------------------------
            //   buildObject
            //-----------------------------------------------------------------
            public Item buildObject(InducerTree tree, boolean memoize)
                throws Throwable   {
                String node   = getAttribute("node",   true);
                String values = getAttribute("values", true);
                // Splits on space, newline and tab; runs of separators yield no empty tokens, so
                // "a  b\tc" gives three values.
                StringTokenizer tk =
                    new StringTokenizer(values," \n\t");
                // countTokens is read before any token is consumed, so the array has exactly one
                // slot per value.
                String[] array = new String[tk.countTokens()];
                int i = 0;
                while(tk.hasMoreTokens()) {
                    array[i++] = tk.nextToken();
                }
                Item item = new Item(array, node);
                if (memoize)
                    setObject(item);
                buildNodes(item, memoize);

                return item;
            }
        }
    }
}
