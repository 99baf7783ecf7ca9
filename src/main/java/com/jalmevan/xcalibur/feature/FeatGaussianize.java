/*
 * Builds a native feature from a source feature and a control feature, configured by a float
 * filter threshold, a maximum window count and a look-ahead count; the Java object holds only the
 * native handle and asks native code for its frame rate. The Descriptor turns XML attributes into
 * these five arguments, then names the result and attaches it the same way the other feature
 * descriptors do.
 */
package com.jalmevan.xcalibur.feature;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

// FeatGaussianize - Transforms a feature value to have Gaussian distribution.

public class FeatGaussianize extends Feature
{
    public FeatGaussianize ( Feature src, Feature control, float filterThresh, int maxWindowN, int lookAheadN) {
        super( FeatGaussianize_( src, control, filterThresh, maxWindowN, lookAheadN)) ;
    }
    
	static private native long FeatGaussianize_ ( Feature src, Feature control, float filterThresh, 
	    int maxWindowN, int lookAheadN) ;
	
    protected FeatGaussianize ( long handle) { super( handle) ; }
    
    public native float getFramesPerSecond() ;

    public static class Descriptor extends Feature.Descriptor {

        public Descriptor ( String tag, Attributes attr, Node link, Document doc) {
            super( tag, attr, link, doc) ;
        }

        final public Class getType() { return FeatGaussianize.class ; }

        //// Build the Feature corresponding to this Descriptor.
        public Object buildObject ( Feature src, Feature control, boolean isBase) throws Throwable {
        	
            // This builder needs both a source and a control feature from its caller, unlike the
            // single-source descriptors.
            String name = getAttribute( "name", false) ;
            int maxWindowN = getIntAttribute( "windowN", 300) ;
			// The default is half of the already resolved window, so windowN="300" with no
			// lookAheadN gives 150, and windowN="301" also gives 150 through integer division.
			int lookAheadN = getIntAttribute( "lookAheadN", maxWindowN/2); 
          	// An absent filterThresh attribute gives 0.
          	float filterThresh = getFloatAttribute( "filterThresh", 0.0F) ;
            
          	
            FeatGaussianize feat = new FeatGaussianize( src, control, filterThresh, maxWindowN, lookAheadN) ;
          				
            if ( name != null) feat.setName( name) ;

            // The name is set and setObject is called before buildNodes receives the feature.
            if ( isBase) setObject( feat) ;
            buildNodes( feat, isBase) ;

            return feat ;
        }

    }

}
