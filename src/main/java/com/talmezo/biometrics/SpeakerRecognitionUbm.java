/*
 * Concrete UBM-based speaker recognizer whose native object is made either from a MixGaussMap
 * model plus naming and feature settings, or read from an ObjectInputStream. The nested Descriptor
 * reads those settings from XML attributes, builds the object and applies optional tuning. Cohort
 * sets can be set directly, or loaded and saved through streams or file names. The file-name forms
 * open a stream, call the stream overload and always close the stream.
 */
package com.talmezo.biometrics;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.base.VectorFloat;
import com.jalmevan.xcalibur.feature.Feature;
import com.jalmevan.xcalibur.modeler.MixGaussMap;
import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.IUserProfile;

import java.util.StringTokenizer;

public class SpeakerRecognitionUbm extends ISpeakerRecognizer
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
      return SpeakerRecognitionUbm.class;
    }
  
    public Object buildObject( MixGaussMap ubm, Feature secondFeat, Properties props, Feature ubmFeat, boolean register ) throws Throwable 
    {
      String name = getAttribute( "name", true );
      String ubmModelName = getAttribute( "ubmModelName", true );
      String silModelPart = getAttribute( "silModelPart", true );
      String malePart = getAttribute( "malePart", false );
      String femalePart = getAttribute( "femalePart", false );
      // Defaults to an empty string, which the tokenizer below turns into an empty class array.
      String classModels = getAttribute( "classModels", "" );
      // The -1.0f default marks maxMass as absent. With no attribute, the value stays -1.0f and
      // setMaxMass is skipped below, leaving whatever the native object already holds.
      float maxMass = getFloatAttribute( "maxMass", -1.0f );
      float filterThresh = getFloatAttribute( "filterThresh", 0.0f );
      float enrollCutoff = getFloatAttribute( "enrollCutoff", 0.0f );
      
      // Splits classModels on whitespace, so "a b c" gives three entries and an empty or missing
      // attribute gives an empty array.
      StringTokenizer tokenizer = new StringTokenizer(classModels);
      String[] classArray = new String[tokenizer.countTokens()];
      int i = 0;
      while (tokenizer.hasMoreTokens())
      {
        classArray[i++] = tokenizer.nextToken();        
      }
      
      // The constructor takes femalePart before malePart, the reverse of the order the attributes
      // are read in.
      SpeakerRecognitionUbm obj = new SpeakerRecognitionUbm( name, ubm, ubmModelName, silModelPart, femalePart, malePart, classArray, secondFeat, props, ubmFeat, filterThresh );
      
      // An attribute that gives exactly -1 is treated the same as no attribute.
      if( maxMass != -1.0f )
      {
        obj.setMaxMass( maxMass );
      }
      // Unlike maxMass, this is always applied, with 0.0f when the attribute is missing.
      obj.setEnrollmentCutoff( enrollCutoff );
      if( register ) setObject( obj );
      return obj;
    }  
  } 
  
  public SpeakerRecognitionUbm( String basename, MixGaussMap ubm, String ubmModelName, String silModelPart, String femalePart, String malePart, String[] classArray, Feature secondFeat, Properties props, Feature ubmFeat, float filterThresh )
  {
    super( SpeakerRecognitionUbm_(basename, ubm, ubmModelName, silModelPart, femalePart, malePart, classArray, secondFeat, props, ubmFeat, filterThresh) );
  }

  /**
   * Static so it can be evaluated inside the super call and hand back the native handle.
   */
  private static native long SpeakerRecognitionUbm_( String basename, MixGaussMap ubm, String ubmModelName, String silModelPart, String femalePart, String malePart, String[] classArray, Feature secondFeat, Properties props, Feature ubmFeat, float filterThresh );

  public SpeakerRecognitionUbm( ObjectInputStream fp )
  {
    super( SpeakerRecognitionUbm_( fp ) );
  }

  private static native long SpeakerRecognitionUbm_( ObjectInputStream fp );

  protected SpeakerRecognitionUbm( long cppPtr )
  {
    super( cppPtr );
  }
  
  public native float[] getTestStatistics();
  
  public native VectorFloat getEnrollmentMasses();

  public native VectorFloat getTestMasses();

  public native void setMaxMass( float maxMass );

  public native void setCohortSet( IUserProfile[] cohort );

  public void loadCohortSet( String filename )
  {
    // If opening throws, there is no stream to close; once it is open, the finally block closes it
    // even when loading fails.
    ObjectInputStream fp = new ObjectInputStream( new FileInputStream( filename ) );
    try
    {
      loadCohortSet( fp );
    }
    finally
    {
      fp.close();
    }
  }

  public native void loadCohortSet( ObjectInputStream fp );

  public void saveCohortSet( String filename )
  {
    // Same pattern as loadCohortSet: once the stream is open, it is closed even if saving throws.
    ObjectOutputStream fp = new ObjectOutputStream( new FileOutputStream( filename ) );
    try
    {
      saveCohortSet( fp );
    }
    finally
    {
      fp.close();
    }
  }

  public native void saveCohortSet( ObjectOutputStream fp );

  public native void setEnrollmentCutoff( float cutoff );

  public native float getEnrollmentCutoff();
  
  public native void setNormThresh( float normThresh );
  public native void setNormSlope( float normSlope );

  public native void saveObject( ObjectOutputStream fp );
}
