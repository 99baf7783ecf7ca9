/*
 * Wraps a native tree of named items, into which InducerTreeLeaf and InducerTreePartition objects
 * are put, with a settable root index and an associated InducerTable. Constructors obtain a native
 * address from static factories, and nearly every method forwards to native code; the Java side
 * adds name-based helpers, a pruning loop over all items, and file wrappers for the object image
 * and for the table. Persistence goes through loadObject/saveObject and loadTable/saveTable, while
 * load and save only print a notice. The nested Descriptor builds a tree from XML, either by
 * loading an href file or by creating one and filling it from child item descriptors.
 */
package com.jalmevan.xcalibur.inducer;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.modeler.Modeler;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 *      class InducerTree
 */

//-----------------------------------------------------------------------------
//  Constructors, etc
//-----------------------------------------------------------------------------
public class InducerTree extends Inducer {

    //-------------------------------------------------------------------------
    //   Constructors
    //-------------------------------------------------------------------------
    public InducerTree(AbstractInstMap instMap,
                       Modeler         modeler,
                       short           maxLeft,
                       short           maxRight) {
        super(InducerTree_(instMap, modeler, maxLeft, maxRight));
    }
    private static native long InducerTree_(AbstractInstMap instMap,
                                            Modeler         modeler,
                                            short           maxLeft,
                                            short           maxRight);

    /**
     * Uses its own two-argument native factory rather than passing zero limits as InducerTable
     * does, so the limits are whatever that factory sets.
     */
    public InducerTree(AbstractInstMap instMap, 
                       Modeler         modeler) {
        super(InducerTree_(instMap, modeler));
    }
    private static native long InducerTree_(AbstractInstMap instMap,
                                            Modeler         modeler);

    /**
     * Reads the whole object from the stream; loadObject makes no further load call after this,
     * unlike InducerTable.loadObject.
     */
    public InducerTree (ObjectInputStream in,
                        AbstractInstMap   instMap,
                        Modeler           modeler)  {
        super(InducerTree_(in, instMap, modeler));
    }
    private static native long InducerTree_(ObjectInputStream in,
                                            AbstractInstMap   instMap,
                                            Modeler           modeler);

    protected InducerTree(long address) {
        super(address);
    }

    //-------------------------------------------------------------------------
    //   Methods
    //-------------------------------------------------------------------------

    //---------------------------------------------------------------------
    //   Methods delegated to the native code:
    //---------------------------------------------------------------------

    public native int getSize();

    public native int getMaxSize();

    public final native int getRoot();

    // Sets the root by the name of a tree item:
    public void setRoot(String name) { setRoot(getIndex(name)); }
    public final native void setRoot(int index);

    public native int put(Context context, int model, float count);

    public native int put(Context context, float count);

    public int put(Context context) { return put(context, 0.0f); }

    // Prunes the tree tables of all items;
    // returns the total number pruned
    public synchronized int pruneTreeTables(float minCounts) {
        // Walks every item from begin and sums what each item's pruneTreeTable reports; for
        // example, items returning 2, 0 and 5 give 7. Because the method is synchronized on the
        // tree, concurrent calls to it on the same tree run one after another.
        InducerTreeIterator itr = begin();

        int count = 0;
        while (itr.hasElements()) {
            count += itr.pruneTreeTable(minCounts);
            itr.next();
        }
        // The iterator is a native handle and is released explicitly once the loop ends.
        itr.dispose();
        return count;
    }

    public native void put(InducerTreeItem item);

    public native InducerTreeItem get(String name);

    public native int getIndex(String name);

    public native InducerTreeItem getAt(int index);

    public native int getModelIndex(Context context);

    public native InducerTreeIterator begin();

    public native InducerTreeIterator root();

    public native InducerTreeIterator find(String name);

    public native InducerTreeIterator find(Context context);

    public final native InducerTable getInducerTable();

    /**
     * Opens the file, hands the stream to the native loadTable, and closes the stream in finally
     * whether or not loading succeeds.
     */
    public void loadTable(String inpFileName) {
        ObjectInputStream in =
            new ObjectInputStream(new FileInputStream(inpFileName));
        try {
            loadTable(in);
        } finally {
            in.close();
        }
    }
    public native void loadTable(ObjectInputStream in);

    /**
     * Counterpart of loadTable(String); mincount is passed to the native writer as given.
     */
    public void saveTable (String outFileName, 
                           float  mincount) {
        ObjectOutputStream out =
            new ObjectOutputStream(new FileOutputStream(outFileName));
        try {
            saveTable(out, mincount);
        } finally {
            out.close();
        }
    }
    public native void saveTable(ObjectOutputStream out, 
                                 float mincount);

    // The following methods address persistent images as files:

    public static InducerTree loadObject (String inpFileName,
                                          AbstractInstMap instMap,
                                          Modeler modeler) {
        // Single-step read: the stream constructor builds the whole tree, and the stream is closed
        // before the object is returned.
        ObjectInputStream in =
            new ObjectInputStream(new FileInputStream(inpFileName));
        InducerTree obj;
        try {
            obj = new InducerTree (in, instMap, modeler);
        } finally {
            in.close();
        }
        return obj;
    }

    /**
     * Writes the image that loadObject reads back through the stream constructor.
     */
    public void saveObject (String outFileName) {
        ObjectOutputStream out =
            new ObjectOutputStream(new FileOutputStream(outFileName));
        try {
            saveObject(out);
        } finally {
            out.close();
        }
    }

    public native void saveObject(ObjectOutputStream out);

    /**
     * Both load and save only print a notice to standard error and leave the stream untouched;
     * images are written and read through saveObject/loadObject and saveTable/loadTable.
     */
    public void load (ObjectInputStream in) {
        System.err.println("INFO: InducerTree.load() is deprecated (does nothing at all)");
    }
    public void save (ObjectOutputStream out) {
        System.err.println("INFO: InducerTree.save() is deprecated (does nothing at all)");
    }

    //-------------------------------------------------------------------------
    //  InducerTree.Descriptor
    //-------------------------------------------------------------------------
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        //---------------------------------------------------------------------
        //   Constructor
        //---------------------------------------------------------------------
        public Descriptor (String     name,   Attributes attrs,
                           Node       parent, Document   doc)   {
            super(name, attrs, parent, doc);
        }

        //---------------------------------------------------------------------
        //   getType
        //---------------------------------------------------------------------
        @Override
        public final Class getType() { return InducerTree.class; }

        //---------------------------------------------------------------------
        //   buildObject
        //---------------------------------------------------------------------
        public Object buildObject (AbstractInstMap instMap,
                                   boolean      memoize)
            throws Throwable {
            return buildObject(instMap, null, memoize);
        }
        public Object buildObject (AbstractInstMap instMap,
                                   Modeler         modeler,
                                   boolean         memoize)
            throws Throwable {
            InducerTree tree = null;
            String      root = null;

            // Both limits are read before href is checked, but only a newly created tree uses
            // them; each int is narrowed to short.
            short maxLeft  = (short)getIntAttribute("maxLeft");
            short maxRight = (short)getIntAttribute("maxRight");
            String href = getAttribute("href");

            // With href, the tree comes from the file and no root attribute is read, so setRoot is
            // never called on a loaded tree.
            if (href != null) {
                Log.getInfo().write("<InducerTree href=\"" + href + "\"/>\n");
                tree = InducerTree.loadObject(href2fileName(href), instMap, modeler);
            } else {
                 // The root name is only remembered here and is applied after the children exist.
                 root = getAttribute("root", false);
                 tree = new InducerTree(instMap, modeler, maxLeft, maxRight);
            }
            if (memoize)
                setObject(tree);
            // Unlike InducerTable.Descriptor, memoize is passed on to the child descriptors.
            buildNodes(tree, memoize);
            // Root is set last because setRoot(String) resolves the name through getIndex, and the
            // leaf and partition descriptors put their items into the tree only while buildNodes
            // runs.
            if (root != null)
                tree.setRoot(root);

            return tree;
        }
    }
}
