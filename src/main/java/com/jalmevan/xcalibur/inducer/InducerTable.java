/*
 * Wraps a native model table whose entries pair a context with a model index and a count, and lets
 * the table be built from XML or read and written as files. Each constructor asks a static native
 * factory for an address, which the Inducer superclass then holds, and almost every other call is
 * forwarded to native code. The file helpers open a stream, call the native stream method and
 * close the stream in a finally block. The nested Descriptor either loads a table named by an href
 * attribute or creates an empty one, then turns child Item descriptors into entries through put.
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
import com.jalmevan.xcalibur.xml.NodeList;

import java.util.NoSuchElementException;

/**
 * Abstraction of a model table
 */

//-----------------------------------------------------------------------------
//  Constructors, etc
//-----------------------------------------------------------------------------
public class InducerTable extends Inducer {
    //-------------------------------------------------------------------------
    //   Constructors
    //-------------------------------------------------------------------------
    public InducerTable (AbstractInstMap instMap,
                         Modeler modeler,
                         short    maxLeft,
                         short    maxRight) {
        super(InducerTable_(instMap, modeler, maxLeft, maxRight));
    }
    private static native long InducerTable_(AbstractInstMap instMap,
                                             Modeler modeler,
                                             short    maxLeft,
                                             short    maxRight);

    public InducerTable (AbstractInstMap instMap, 
                         Modeler         modeler) {
        // Same as the four-argument form with both limits zero, which matches what
        // Descriptor.buildObject passes when the XML omits maxLeft and maxRight.
        this (instMap, modeler, (short)0, (short)0);
    }

    /**
     * Builds the native table from an open stream; loadObject follows this with load(in) on the
     * same stream, so the two reads consume it in the order saveObject(String) writes it.
     */
    public InducerTable (ObjectInputStream in,
                         AbstractInstMap   instMap,
                         Modeler           modeler)  {
        super(InducerTable_(in, instMap, modeler));
    }
    private static native long InducerTable_(ObjectInputStream in,
                                             AbstractInstMap   instMap,
                                             Modeler           modeler);

    protected InducerTable(long address) {
        super(address);
    }

    //-------------------------------------------------------------------------
    //   Methods
    //-------------------------------------------------------------------------

    // Methods wrapped in native code:

    public native int getSize();

    public native int getMaxSize();

    public native int getSize(float minCounts);

    public native float counts(float minCounts);

    public native int put(Context context, String model, float count);

    /**
     * Item.appendTo uses this overload, passing the model index already resolved from the XML, and
     * returns the native result unchanged.
     */
    public native int put(Context context, int model, float count);

    public native int getIndex(Context context);

    public native int getModelAt(int index);

    public native InducerTableIterator begin();

    public native InducerTableIterator find(Context context);

    // The following methods use object load/save methods declared
    // below:

    public static InducerTable loadObject(String inpFileName,
                                          AbstractInstMap instMap,
                                          Modeler modeler) {
        // Two-stage read: the stream constructor creates the native object, then load(in) reads
        // the persistent image from where the constructor stopped; the finally block closes the
        // stream even when either step throws, and the exception still propagates.
        ObjectInputStream in =
            new ObjectInputStream(new FileInputStream(inpFileName));
        try {
            InducerTable obj = new InducerTable (in, instMap, modeler);
            obj.load(in);
            return obj;
        } finally {
            in.close(); in.close();
        }
    }

    public native void saveObject(ObjectOutputStream out);

    public void saveObject(String outFileName) {
        ObjectOutputStream out =
            new ObjectOutputStream(new FileOutputStream(outFileName));
        try {
            // Writes in the same order loadObject reads, saveObject(out) first and then save(out),
            // so changing the order here means changing loadObject to match.
            saveObject(out);
            save(out);
        } finally {
            out.close(); out.close();
        }
    }

    // Support for persistent images:

    public native void load(ObjectInputStream in);

    /**
     * Reads only the persistent image into this existing table, whereas loadObject also constructs
     * the object from the stream first.
     */
    public void load(String inpFileName) {
        ObjectInputStream in =
            new ObjectInputStream(new FileInputStream(inpFileName));
        try {
            load(in);           // Load the object itself
        } finally {
            in.close(); in.close();
        }
    }

    public native void save(ObjectOutputStream out);

    public native void save(ObjectOutputStream out, float mincnt);

    /**
     * Package-private shortcut that saves with a threshold of 0.0f; it writes only the save(out,
     * mincnt) image, not the saveObject part that saveObject(String) puts in front of it.
     */
    void save(String outFileName) {
        save(outFileName, 0.0f);
    }

    public void save(String outFileName, float mincnt) {
        ObjectOutputStream out =
            new ObjectOutputStream(new FileOutputStream(outFileName));
        try {
            save(out, mincnt);
        } finally {
            out.close(); out.close();
        }
    }

    //-------------------------------------------------------------------------
    //   InducerTable.Descriptor
    //-------------------------------------------------------------------------
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        //---------------------------------------------------------------------
        //   Constructor
        //---------------------------------------------------------------------
        public Descriptor (String     name,       Attributes attrs,
                           Node       parent,     Document  doc)   {
            super(name, attrs, parent, doc);
        }

        //---------------------------------------------------------------------
        //   getType
        //---------------------------------------------------------------------
        @Override
        public final Class getType() { return InducerTable.class; }

        //---------------------------------------------------------------------
        //   buildDescriptor
        // In general descr is a Descriptor of an Item; but if a piece
        // of code is inserted in the XML file using CDATA idiom, this
        // may be an arbitrary Descriptor.  So checking is needed:
        //---------------------------------------------------------------------
        @Override
        public Object buildDescriptor(com.jalmevan.xcalibur.xml.Descriptor descr,
                                      Object             object,
                                      boolean            memoize) throws Throwable {
            InducerTable table = (InducerTable)object;
            Object       child = null;

            // Item children are built without memoizing and go straight into the table through
            // put, so this branch returns null; any other child descriptor yields its own object
            // as the result.
            if (descr instanceof Item.Descriptor) {
                ((Item.Descriptor)descr).buildObject(table, false).appendTo(table);
            } else {
                child = descr.getObject(memoize);
            }
            // Applies to both branches, so Item children are removed as well once their entry is
            // in the table.
            if (memoize) {
                removeChild(descr);
            }
            return child;
        }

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
            InducerTable table = null;
            // An href attribute takes precedence: the table is loaded from the referenced file,
            // and maxLeft and maxRight are not read at all.
            String href = getAttribute("href");

            if (href != null) {
                Log.getInfo().writeln("<InducerTable href=\"" + href + "\"/>"); 
                table = InducerTable.loadObject(href2fileName(href), instMap, modeler);
            } else {
                // Missing attributes default to 0; the int is narrowed to short without a range
                // check, so for example 70000 becomes 4464.
                short maxLeft  = (short)getIntAttribute("maxLeft",  0);
                short maxRight = (short)getIntAttribute("maxRight", 0);

                table = new InducerTable(instMap, modeler, maxLeft, maxRight);
            }
            // setObject runs before the children are built, and the children are always built with
            // memoize false, whatever this call received.
            if (memoize)
                setObject(table);
            buildNodes(table, false);

            return table;
        }
    }

    //-------------------------------------------------------------------------
    //   class Item
    //-------------------------------------------------------------------------
    public static class Item {
        /**
         * Context of the entry, taken from the last ContextArray child in the XML; stays null if
         * no child produced one.
         */
        private ContextArray array_;
        /**
         * Model index, either from the index attribute or resolved from the model name;
         * Modeler.getNullModel() when neither is given.
         */
        private int          model_;
        private float        count_;

        //---------------------------------------------------------------------
        //   Constructor
        //---------------------------------------------------------------------
        Item(ContextArray array, int model, float count) {
            array_ = array;
            model_ = model;
            count_ = count;
        }

        //---------------------------------------------------------------------
        //   appendTo
        //---------------------------------------------------------------------
        int appendTo(InducerTable theTable) {
            // Returns whatever the native put returns; the ContextArray is passed where put
            // expects a Context.
            return theTable.put(array_, model_, count_);
        }

        //---------------------------------------------------------------------
        //   class Descriptor
        //---------------------------------------------------------------------
        public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
            //-----------------------------------------------------------------
            //   Constructor
            //-----------------------------------------------------------------
            public Descriptor (String     name,       Attributes attrs,
                               Node       parent,     Document  doc)
                throws Throwable {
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
            public Item buildObject (InducerTable  table,
                                     boolean       memoize)
                throws Throwable {
                // A model name, when present, overrides any index attribute; the name is looked up
                // in the table's Modeler.
                String       model  = getAttribute("model");
                int          maindx = getIntAttribute("index",Modeler.getNullModel());
                float        count  = getFloatAttribute("count", 0.0f);
                ContextArray what   = null;

                if (model != null) {
                    Modeler themodel = table.getModeler();

                    // Name lookup needs a Modeler with names, so this fails before any lookup is
                    // tried.
                    if (!themodel.hasNames())
                        throw new IllegalArgumentException("Modeler has no names.");

                    maindx = themodel.indexOf(model);
                    // An unknown name comes back as the null model index and is reported as
                    // NoSuchElementException naming the model.
                    if (Modeler.isNullModel(maindx))
                        throw new NoSuchElementException("Model '" + model + "' is not defined.");

                    // Releases the Modeler handle obtained from getModeler once the index is in
                    // hand.
                    themodel.dispose();
                }

                NodeList nl  = getChildNodes();
                int      len = nl.getLength();

                // Every child node is built; if several produce a ContextArray the last one wins,
                // and results of any other type are ignored.
                for (int i = 0;  i < len;  i++) {
                    Object obj = buildNode(nl.item(i), table, memoize);

                    if (obj instanceof ContextArray)
                        what = (ContextArray)obj;
                }

                return new Item(what, maindx, count);
            }
        }
    }
}
