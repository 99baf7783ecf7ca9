/*
 * Concrete identifier built in native code, either over a SpeakerRecognitionUbm or read back from
 * an ObjectInputStream. Each public constructor gets a handle from a static native method and
 * passes it to the superclass. The nested Descriptor builds one from an XML description and, when
 * register is true, records it through setObject.
 */
package com.talmezo.biometrics;

import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class SpeakerIdentifier extends ISpeakerIdentifier
{
  public
  static
  class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public
    Descriptor( String p_type, Attributes p_attrs, Node p_modelNode, Document p_doc )
    {
      super( p_type, p_attrs, p_modelNode, p_doc );
    }
    
    public Class getType() 
    {
      return SpeakerIdentifier.class;
    }
  
    public Object buildObject( SpeakerRecognitionUbm spkr, boolean register ) throws Throwable 
    {
      SpeakerIdentifier obj = new SpeakerIdentifier( spkr );
      if( register ) setObject( obj );
      return obj;
    }  
  } 
    
  public SpeakerIdentifier( SpeakerRecognitionUbm spkr )
  {
    super( SpeakerIdentifier_( spkr ) );
  }

  /**
   * Static so it can run inside the super call, before the object exists, and return the native
   * handle.
   */
  private static native long SpeakerIdentifier_( SpeakerRecognitionUbm spkr );

  public SpeakerIdentifier( ObjectInputStream fp )
  {
    super( SpeakerIdentifier_( fp ) );
  }

  private static native long SpeakerIdentifier_( ObjectInputStream fp );

  protected SpeakerIdentifier( long cppPtr )
  {
    super( cppPtr );
  }
}
