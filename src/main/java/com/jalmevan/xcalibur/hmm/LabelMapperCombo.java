/*
 * Composite mapper that keeps an ordered list of mappers and runs each of them, in insertion
 * order, on the same iterator position, so a single map(LabelMap) pass applies them all.
 */
package com.jalmevan.xcalibur.hmm;

import java.util.ArrayList;
import java.util.List;

public class LabelMapperCombo extends LabelMapper
{
    protected List<LabelMapper> labelMappers_;

    public
    LabelMapperCombo()
    {
        labelMappers_ = new ArrayList<LabelMapper>();
    }

    public void
    add( LabelMapper labelMapper )
    {
        labelMappers_.add( labelMapper );
    }

    /**
     * With no mappers added, this does nothing, just like the base class.
     */
    public void
    map( LabelIterator labelIter )
    {
        for( LabelMapper lm : labelMappers_ )
            lm.map( labelIter );
    }
    
    /**
     * Returns the live list, so changes through it affect later map calls.
     */
    public List<LabelMapper>
    getLabelMappers()
    {
        return labelMappers_;
    }
}
