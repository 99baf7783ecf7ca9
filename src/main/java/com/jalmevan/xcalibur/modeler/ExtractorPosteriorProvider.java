/*
 * Wraps a native PosteriorProvider whose handle the static native factory builds from an
 * ExtractorIterator; getModelWithPosteriorOne and getInputName are native queries on it.
 */
package com.jalmevan.xcalibur.modeler;

public class ExtractorPosteriorProvider extends PosteriorProvider {

    protected ExtractorPosteriorProvider(long cpp_ptr)
    {
        super(cpp_ptr);
    }

    private static native long ExtractorPosteriorProvider_(ExtractorIterator targetFeature);
    
    public ExtractorPosteriorProvider(ExtractorIterator targetFeature)
    {
        super(ExtractorPosteriorProvider_(targetFeature));
    }

    public native int getModelWithPosteriorOne(int baseIndex);
		
	public native String getInputName();

}
