/*
 * Wraps a native speaker-profile manager backed by a Db, with a default speaker and optionally a
 * DbUserProfile, and gives native lookup, read, write and delete by speaker name. The Descriptor
 * reads the required name, defaultSpeaker and profileDbName attributes. It opens a Db from
 * profileDbName, builds the manager with the two-argument constructor, registers it when configure
 * is true and builds the child nodes.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.util.Db;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.talmezo.recognition.ISpeakerManager;

/*
 * tool to manage speaker profiles stored in a Db
 */
public class SpeakerManager extends ISpeakerManager
{
  private static native long SpeakerManager_(Db inputDb, String defaultSpeaker);
  /**
   * Factory taking an extra DbUserProfile; the Descriptor never uses it.
   */
  private static native long SpeakerManager_(Db inputDb, String defaultSpeaker, DbUserProfile dbUserProfile);

  public SpeakerManager(Db inputDb, String defaultSpeaker){
	  super(SpeakerManager_(inputDb, defaultSpeaker));
  }
  public SpeakerManager(Db inputDb, String defaultSpeaker, DbUserProfile dbUserProfile){
	  super(SpeakerManager_(inputDb, defaultSpeaker, dbUserProfile));
}

  protected SpeakerManager(long inst){
    super(inst);
}

  public native String getDefaultSpeaker();
  public native DbUserProfile getDbUserProfile(String speaker);
  /**
   * Overload that names the profile database explicitly instead of relying on the manager's own
   * Db.
   */
  public native DbUserProfile getDbUserProfile(String profileDbName, String speaker);
  public native void deleteRecord(String speaker);
  public native DbUserProfile getRecord(String speaker);
  public native void writeRecord(DbUserProfile dbUserProfile);

  /**
   * xml tag to parse from xml file
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    public Descriptor(String name, Attributes attr, Node parent, Document doc)
    {
      super(name, attr, parent, doc);
    }

    public final Class getType()
    {
      return SpeakerManager.class;
    }

    public Object buildObject(boolean configure) throws Throwable
    {
      // name is required but not used further
      getAttribute("name", true);
      String defaultSpeaker = getAttribute("defaultSpeaker", true);
      String profileDbName = getAttribute("profileDbName", true);
      // A new Db is created from the attribute value on every build, not shared between managers.
      Db db = new Db(profileDbName);
      SpeakerManager speakerManager = new SpeakerManager(db, defaultSpeaker);

      if(configure){
        setObject(speakerManager);
      }

      buildNodes(speakerManager, configure);
      return speakerManager;
    }
  }
}
