/*
 * Base visitor over a LabelMap's labels. map(LabelMap) walks the labels with the map's
 * LabelIterator, from begin() until the iterator reports null, and hands the same iterator to
 * map(LabelIterator) at each position. In this class that per-label step does nothing, so
 * subclasses such as LabelMapperCombo supply the work by overriding it. The nested Descriptor
 * builds a mapper from an XML node.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class LabelMapper
{
    public void
    map( LabelMap labelMap )
    {
        // A new iterator is taken for each call, so the traversal always starts at the first
        // label.
        for( LabelIterator ltr=labelMap.begin(); !ltr.isNull(); ltr.next() )
            map( ltr );
    }

    /**
     * Intentionally a no-op here; the iterator is positioned on the current label when this is
     * called.
     */
    public void
    map( LabelIterator labellIter )
    {
    }

    public static class
    Descriptor
        extends com.jalmevan.xcalibur.xml.Descriptor
    {
        private static final long serialVersionUID = 1L;

        public
        Descriptor( String              uri,
                    Attributes      attributes,
                    Node            parent,
                    Document        match_doc )
        {
            super( uri, attributes, parent, match_doc );
        }
        
        public final Class
        getType()
        {
            return LabelMapper.class;
        }

        /**
         * Takes no map arguments, since a mapper receives its labels only when map is called. When
         * childrenFirst is true, the mapper is registered with setObject before its child nodes
         * are built.
         */
        public Object
        buildObject( boolean childrenFirst  )
        throws Throwable
        {
            LabelMapper labelMapper = new LabelMapper( );
            
            if ( childrenFirst ) {
                setObject( labelMapper );
            }
            
            buildNodes( labelMapper, childrenFirst );

            return labelMapper;
        }
    }
}
