package com.jalmevan.xcalibur.japanese.segmentation;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.fsm.FsmGraph;
import com.jalmevan.xcalibur.grammar.TextAlignFilter;
import com.jalmevan.xcalibur.word.Vocab;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.grammar.IGrammarSet;
import com.talmezo.grammar.IRuleGrammar;

/**
 * Segment graph used for text segmentation and alignment.
 *
 * <p>XML example:
 * <p><pre>
 *      &lt;object name="SegmentGraph" type="com.jalmevan.xcalibur.japanese.segmentation.SegmentGraph"&gt;
 *          &lt;param name="defaultWord" value="&lt;default&gt;" /&gt;
 *      &lt;/object&gt;
 *       </pre>
 */

public class SegmentGraph extends TextAlignFilter {

   /**
    * Each constructor creates the graph natively and passes the handle to TextAlignFilter.
    */
   public SegmentGraph ( Vocab vocab, String defaultWord ) {
      super(SegmentGraph_(vocab, defaultWord));
   }
   private static native long SegmentGraph_ ( Vocab vocab, String defaultWord );

   /**
    * Takes an explicit word separator; the other constructors leave it to the native side, and
    * getSeparator reports the one in use.
    */
   public SegmentGraph ( Vocab vocab, String defaultWord, char separator ) {
      super(SegmentGraph_(vocab, defaultWord, separator));
   }
   private static native long SegmentGraph_ ( Vocab vocab, String defaultWord, char separator );

   /**
    * Restores a graph from a stream written by saveObject.
    */
   public SegmentGraph ( ObjectInputStream din ) {
      super(SegmentGraph_(din));
   }
   private static native long SegmentGraph_ ( ObjectInputStream din );

   /**
    * Wraps an existing native handle without creating a new graph.
    */
   protected SegmentGraph ( long handle ) {
      super(handle);
   }

   /**
    * Configures the segment graph for specific heuristics to be followed.
    *
    * @param  heuristic1 whether the first heuristic is used
    * @param  heuristic2 whether the second heuristic is used
    */
   public native void setHeuristics ( boolean heuristic1, boolean heuristic2 );

   /**
    * Obtains the separator character used to separate words.
    */
   public native char getSeparator ();

   /**
    * Adds a word with its reading and score to the segment graph.
    *
    * @param  word the word
    * @param  reading the reading of the word
    * @param  scale the score of the word
    */
   public native void addWord ( String[] word, String[] reading, float[] scale ) throws IndexOutOfBoundsException;
   /**
    * Single-entry form of the array overload above, declaring the same IndexOutOfBoundsException.
    */
   public native void addWord ( String word, String reading, float scale ) throws IndexOutOfBoundsException;

   /**
    * Constructs a finite state machine for the specified text.
    *
    * @param  guide the text which will guide the construction of segment graph
    * @param  scale the scale applied to the scores
    */
   public native FsmGraph getFsm ( String guide, float scale );

   /**
    * Constructs a top-level grammar which can be used to align segment data to
    * speech data.
    *
    * @param  name the name of the grammar
    * @param  desc the description of the grammar
    * @param  nodes the grammar set the grammar belongs to
    */
   public native IRuleGrammar getAlignmentGrammar ( String name, String desc, IGrammarSet nodes );

   /**
    * Saves the content of this object into the specified output stream.
    * @see ObjectInputStream
    */
   public native void saveObject ( ObjectOutputStream o );

   /**
    * Builds a SegmentGraph from an XML object description like the one in the class example.
    */
   public static class Descriptor extends TextAlignFilter.Descriptor {
      public Descriptor ( String name, Attributes attributes, Node nodes, Document doc ) {
         super(name,attributes,nodes,doc);
      }

      public Class getType () {
         return SegmentGraph.class;
      }

      public Object buildObject ( Vocab vocab, boolean save ) throws Throwable {
         // Reads the defaultWord param of the object description.
         String defaultWord = getAttribute("defaultWord", true);
         SegmentGraph segGraph = new SegmentGraph(vocab,defaultWord);
         // With save set, the graph is stored on this descriptor before buildNodes runs.
         if (save)
            setObject(segGraph);
         buildNodes(segGraph,save);
         return segGraph;
      }
   }
}
