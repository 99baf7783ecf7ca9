package com.jalmevan.xcalibur.jsapi;

import javax.speech.SpeechEvent;
import javax.speech.recognition.SpeakerProfile;

/**
  * Generates events whenever the 'current' status of a
  * SpeakerManager object changes. The events are generated just after
  * the relevant action has been completed.
  */ 
public class SpeakerManagerEvent extends SpeechEvent {

    /**
     * May be null, for example on a group or default selection.
     */
    protected SpeakerProfile  profile_ = null;            
    /** A "speakerCreated" event. */
    public static final int  SPEAKER_CREATED   = 850; 
    /** A "speakerDeleted" event. */
    public static final int  SPEAKER_DELETED   = 851; 
    /** A "speakerReverted" event. */
    public static final int  SPEAKER_REVERTED   = 852; 
    /** A "speakerSaved" event. */
    public static final int  SPEAKER_SAVED   = 853; 
    /** A "speakerUpdated" event. */
    public static final int  SPEAKER_UPDATED   = 854; 
    /** A "speakerChanged" event. */
    public static final int  SPEAKER_CHANGED   = 855; 
    /**
     * Construct new event instance 
     * @param source Speaker Manager
     * @param id event Id (see class interface consts);
     * @param profile SpeakerProfile
     */
     public SpeakerManagerEvent(javax.speech.recognition.SpeakerManager source, int id, SpeakerProfile profile) 
     {
            // The event id must be one of the constants below for paramString and listener
            // dispatch to recognise it.
            super(source, id);
            profile_= profile;
     }
     /**
      * Get the speaker profile (if applicable) at the time the
      * affected action occurred. May be a null value if a speaker is
      * not needed at the time of the action. For example:
      * speakerCreated: The newly created speaker. 
      * speakerDeleted: The recently deleted speaker. 
      * speakerReverted: The current speaker. 
      * speakerSaved: The saved speaker. 
      */
     public SpeakerProfile  getProfile() {
         return profile_;
     }

    /**
     * Overridden to return information about the additional event values.
     */
     @Override
     public String paramString() {
         // "?" stands in for the id when the event has no profile.
         String profile = "?";
         if (profile_!= null ) profile =  profile_.getId();
         switch(id) {
             case SPEAKER_CREATED:
             return "SPEAKER_CREATED: "+profile;
             case SPEAKER_DELETED:
             return "SPEAKER_DELETED: "+profile;
             case SPEAKER_REVERTED:
             return "SPEAKER_REVERTED: "+profile;
             case SPEAKER_SAVED:
             return "SPEAKER_SAVED: "+profile;
             case SPEAKER_UPDATED:
             return "SPEAKER_UPDATED: "+profile;
             case SPEAKER_CHANGED:
             return "SPEAKER_CHANGED: "+profile;
             default:
               // Ids outside 850..855 fall back to the base description.
               return super.paramString();
          }
    }
}
