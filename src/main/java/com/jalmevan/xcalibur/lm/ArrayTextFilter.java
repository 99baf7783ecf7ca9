package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Chains multiple TextFilters.
 */
public class ArrayTextFilter implements TextFilter {
    private String name_;
    /**
     * Filters run in the order they were added. The capacity 4 only sizes the list and is not a
     * limit.
     */
    private ArrayList<TextFilter> textFilterA_ = new ArrayList<TextFilter>(4);
    /**
     * Optional filter that runs ahead of the whole array. A null value means it is skipped.
     */
    private TextFilter priorTextFilter_;

    
    public ArrayTextFilter() {
    	// This name appears in toString when none is given.
    	name_ = "NONE";
    }
    
    /**
     * @param name a name for this filter (useful in debugging, e.g.)
     */
    public ArrayTextFilter(String name) {
    	name_ = name;
    }
    
    /**
     * Add a filter to the list.
     * @param textFilter the TextFilter to append
     */
    public void addTextFilter(TextFilter textFilter) {
    	textFilterA_.add(textFilter);
    }
    /* (non-Javadoc)
	 * @see com.jalmevan.xcalibur.lm.TextFilter#filter(java.lang.String)
	 */
    public String filter(String s) {

    	// The prior filter always runs first, then the array in order. With prior P and filters A
    	// and B, the result is B(A(P(s))).
    	if(null != priorTextFilter_)
			s = priorTextFilter_.filter(s);
    	
        return _filter(s);
    }
    
    private String _filter(String s) {

    	// With no filters added, the string comes back unchanged apart from the prior filter.
    	int size = textFilterA_.size();
        for (int i=0; i<size; i++) {
            s = textFilterA_.get(i).filter(s);
        }
        return s;
    }

    /* (non-Javadoc)
	 * @see com.jalmevan.xcalibur.lm.TextFilter#filter(java.io.Reader, java.io.Writer)
	 */
    public void filter(Reader in, Writer out) throws IOException {

		// An existing BufferedReader or BufferedWriter is used directly rather than wrapped a
		// second time.
		BufferedReader reader = (in instanceof BufferedReader) ?
				(BufferedReader)in : new BufferedReader(in);
		BufferedWriter writer = (out instanceof BufferedWriter) ?
				(BufferedWriter)out : new BufferedWriter(out);
    	
		// The field is read once, so the filter in place when the call starts is used for every
		// line.
		TextFilter priorTextFilter = priorTextFilter_; 
		
		String s;
		while((s = reader.readLine()) != null) {
	    	if(null != priorTextFilter)
				s = priorTextFilter.filter(s);
	    	s = _filter(s);
	    	// A rejected line is left out.
	    	if(null == s)
	    		continue;
	    	writer.append(s);
	    	// Each output line ends with the separator from newLine(), whatever separator the
	    	// input used.
	    	writer.newLine();
		}
		// A wrapping BufferedWriter only reaches out on flush, so this step is required. Neither
		// stream is closed, and both stay with the caller.
		writer.flush();
    }

    /**
     * Lists the filter's name and the filters in the array.
     */
    public String toString() {
		StringBuffer sbuf = new StringBuffer();
		int size = textFilterA_.size();
		sbuf.append("<ArrayTextFilter name=\"");
		sbuf.append(name_);
		sbuf.append("\" >\n");
		for(int i = 0; i< size; ++ i) {
			TextFilter filter = textFilterA_.get(i);
			sbuf.append(filter.toString());
			sbuf.append("\n");
		}
		sbuf.append("</ArrayTextFilter>\n");
		return sbuf.toString();
    }

	/**
	 * @param priorTextFilter the priorTextFilter to set
	 */
	public void setPriorTextFilter(TextFilter priorTextFilter) {
		this.priorTextFilter_ = priorTextFilter;
	}
    
    /**
     * Descriptor which builds an <code>ArrayTextFilter</code>.
     */
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

        /**
         * Call  <code>super(id, attrs, parent, document)</code>
         *
         * @see Node
         */
		public Descriptor(String id, Attributes attrs, Node parent, Document document) {
			super(id, attrs, parent, document);
		}

		@Override
		public final Class getType() {
			return ArrayTextFilter.class;
		}

        /**
         * Builds an <code>ArrayTextFilter</code> from the array of filters and registers
         * the new <code>ArrayTextFilter</code>.
         *
         * @param filterA the array of filters from which the array text filter is to be built
         * @param bRegister if true, the object will be registered as this descriptor's object
         * @return the new array text filter
         */
        public Object buildObject(TextFilter[] filterA, boolean bRegister)
        throws Throwable {

        	String name = getAttribute("name", false);
			
			// The name may be null if the attribute is absent, and toString then prints "null".
			ArrayTextFilter arrayFilt =	new ArrayTextFilter(name);

			// filterA must not be null. An empty array gives a filter that only applies the prior
			// filter, if any.
			int numFilters = filterA.length;
			
			for(int i = 0; i < numFilters; ++ i){
				arrayFilt.addTextFilter(filterA[i]);
			}

			// Registration happens only after every filter has been added.
			if(bRegister) {
				setObject(arrayFilt);
			}

			return arrayFilt;
        }
    }
}
