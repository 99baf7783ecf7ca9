package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

/** class LmTransitionFilter : public LanguageModel .
 *
 * @ingroup LM
 *
 * Allows to model transition costs between adjacent words.
 */
public class LmTransitionFilter extends LanguageModel {

// ******** Native wrappers ********

    /**
     * LmTransitionFilter constructor
     * @param lm underlying LM
     */
    private native static long LmTransitionFilter_(LanguageModel lm);
    /**
     * Wraps lm. Word classes and transition costs are set afterwards through the setClass and
     * setTransitionCost calls.
     */
    public LmTransitionFilter(LanguageModel lm)
    {
        super(LmTransitionFilter_(lm));
    }


// ******** Internal: re-wrap a reference coming from JNI ********

    protected LmTransitionFilter (long cPointer)
    {
        super(cPointer);
    }


    /**
     * Maps a word to its c1 and c2 classes used for the transition costs.
     */
    public native void setClassC1(String word, String class1);
    /**
     * Returns the c1 class mapped to word.
     */
    public native String getClassC1(String word);
    /**
     * Sets the c2 class of word, even though the parameter is named class1.
     */
    public native void setClassC2(String word, String class1);
    public native String getClassC2(String word);


    /**
     * Sets the transition cost between two classes.
     */
    public native void setTransitionCost(String class1, String class2, float cost);


    /**
     * extract word transition cost
     */
    public native float getWordTransitionCost(String class1, String class2);


// ******** Descriptor builder ********


    public static class Descriptor extends LanguageModel.Descriptor
    {
        public Descriptor (String qName, Attributes attrs, Node parent, Document doc)
        {
            super(qName, attrs, parent, doc);
        }

        public Class getType()   {   return LmTransitionFilter.class;   }

        public Object buildObject (LanguageModel lm, boolean store)
            throws Throwable
        {
            // A filter needs an underlying model, so null fails before any native object is
            // created.
            if (lm == null)
                throw new IllegalArgumentException("Need an underlying LM.");

            LmTransitionFilter tf = new LmTransitionFilter(lm);

            // Stored before the children are built, so the filter is registered while sub-nodes
            // are being built.
            if (store)	setObject(tf);

            NodeList sn = getChildNodes();
            int nSubs = sn.getLength();

            for (int i=0; i < nSubs; i++)
            {
                // Every child is built with tf as parent. Results other than WordMap and TransCost
                // are ignored in this loop.
                Object o = buildNode(sn.item(i), tf, store);

                if (o instanceof FsmNgramFilter.WordMap)
                {
                    FsmNgramFilter.WordMap wm = (FsmNgramFilter.WordMap) o;

                    // A word map sets both classes of the same word together.
                    tf.setClassC1(wm.word_, wm.c1_);
                    tf.setClassC2(wm.word_, wm.c2_);
                }
                else if (o instanceof FsmNgramFilter.TransCost)
                {
                    FsmNgramFilter.TransCost tc = (FsmNgramFilter.TransCost) o;

                    // Costs are keyed by the class pair, not by the words.
                    tf.setTransitionCost(tc.c1_, tc.c2_, tc.cost_);
                }
            }

            return tf;
        }

    }

}
