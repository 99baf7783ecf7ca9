package com.jalmevan.xcalibur.jsapi;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.gui.UserConfig;
import com.jalmevan.xcalibur.recognition.DbUserProfile;
import com.jalmevan.xcalibur.recognition.UserProfile;
import com.talmezo.recognition.IUserProfile;

import java.awt.Component;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.speech.recognition.SpeakerProfile;

/**
 * <code> SpeakerManager </code> is implementation of
 * JSAPI.SpeakerManager backed by the xcalibur speaker manager.
 * The SpeakerManager switches speaker -> it passes the user profile
 * of the selected speaker to the recognizer. The managed speaker is
 * either a real person (non-group speakers) or a class of speakers
 * (group speakers).
 * @see com.jalmevan.xcalibur.recognition.DbUserProfile 
 */
public class SpeakerManager  implements javax.speech.recognition.SpeakerManager 
{
    /**
     * Null whenever a group or the default profile is selected; only a non-group speaker is ever
     * stored here.
     */
    private   SpeakerProfile       currentProfile_ = null;
    /**
     * Not cleared by setCurrentSpeaker(null), so it keeps the last selected group for
     * revertCurrentSpeaker.
     */
    private   String               currentGroup_= null;    
    private   Vector               listeners_  = new Vector();
    private   Recognizer           recognizer_ = null;      
    //speakerTable_ mapping: SpeakerProfile -> Boolean (isGroup?) 
    private   Hashtable            speakerTable_ = new Hashtable();
    //idTable_ mapping: id -> SpeakerProfile
    private   Hashtable            idTable_   =  new Hashtable();
    private   com.jalmevan.xcalibur.recognition.SpeakerManager        sm_;
    // maps ids of profiles not yet written to storage to their parent groups
    private   Hashtable            tmpRecords_ = new Hashtable();

    /**
     * SpeakerManager constructor. 
     * @param sm SpeakerManager instance - xcalibur proprietal SpeakerManager  implementation.  
     * @param recognizer Recognizer receiving the current user profile (may be null). 
     */
    public SpeakerManager(
         com.jalmevan.xcalibur.recognition.SpeakerManager sm,
         Recognizer recognizer)
    {
        sm_ = (com.jalmevan.xcalibur.recognition.SpeakerManager)sm;
        recognizer_=recognizer;
        init();
        // Selects the default profile and passes it to the recognizer. The SPEAKER_CHANGED event
        // fired here reaches no one, because no listener can be registered yet.
        setCurrentSpeaker(null);
    }

    private void init()
    {
        // Every stored record gets exactly one SpeakerProfile object, which is both the value in
        // idTable_ and the key in speakerTable_. Callers must pass these same objects back.
        String[] recs = sm_.listProfiles();        
        for (int i=0; i<recs.length;i++) { 
            DbUserProfile r = sm_.getRecord(recs[i]);            
            SpeakerProfile p = new javax.speech.recognition.
                               SpeakerProfile(r.getKey(),r.getSpeakerName(),r.getVariantName());
            idTable_.put(r.getKey(),p);
            speakerTable_.put(p, new Boolean(r.isGroup()));
        }
        
     }
    /*
     * Write user record to storage. If user is current write profile 
     * to the recognition engine instead.
     * @param profile - optional profile instance
     * @param rec     - source record
     * @param  sql    - forces writing to storage even for the current speaker
     * @return  SpeakerProfile registered  record profile
     * @throws  IllegalArgumentException
     * @throws IOException
     */
    private SpeakerProfile writeRecord(SpeakerProfile profile, DbUserProfile rec, boolean sql) throws IllegalArgumentException, IOException
    {
        
        boolean  current = false;
        if (profile!=null) { // update user profile wrappers
            rec.setSpeakerName(profile.getName());
            rec.setVariantName(profile.getVariant());
            // A profile id that differs from the record key re-keys the record and always forces
            // it to non-group.
            if (!rec.getKey().equals(profile.getId())) {
                rec.setKey(profile.getId());
                rec.setGroup(false);
            }
        }
        String key   = rec.getKey();
        SpeakerProfile p = (SpeakerProfile)idTable_.get(key);
        // Reusing the very same profile object is allowed. A different object already registered
        // under this id is rejected.
        if (p!=null && p != profile)
               throw new IllegalArgumentException("SpeakerProfile"+
               " with id="+rec.getKey()+" already defined.");   
        // check desired record
        if (profile == null) {
            profile = new SpeakerProfile(key,rec.getSpeakerName(),
                                         rec.getVariantName());
        }
        // The profile is registered in idTable_ before the engine or storage write below runs.
        idTable_.put(profile.getId(),profile);            
        // When no individual speaker is selected, only a record keyed "__tmp" counts as current.
        if ( currentProfile_ == null) {
            // no current speaker: compare against the temporary profile key
            current = rec.getKey().equals("__tmp");
        } else {
            current = rec.getKey().equals(this.currentProfile_.getId());
        }

        // The current speaker's data goes to the engine instead of storage unless sql forces the
        // storage write.
        if (current && !sql) {// update current user 
            if (rec.getParentGroup() == null)
                throw new IllegalArgumentException("profile for current speaker"
                +" needs to define parent profile.");
            if (rec.isGroup()) 
                throw new IllegalArgumentException("profile for current speaker"
                +" cannot be a group profile.");
                                 
            // The result is cast to UserProfile, so sm_ must return that type here.
            IUserProfile up =  sm_.getUserProfile(rec.getKey(), rec.getParentGroup()); 
            
            DbUserProfile dbup = ((UserProfile)up).getDbUserProfile(); 
            // copy current database data...
            dbup.joinData(rec);
            if (recognizer_!=null)
                recognizer_.setUserProfile(up);
            // Carries currentProfile_, which is null when the match came through "__tmp".
            sendEvent(SpeakerManagerEvent.SPEAKER_UPDATED,this.currentProfile_);
        } else {
            // temporary dismiss from modification list
            tmpRecords_.remove(rec.getKey());
            // The record is taken out of tmpRecords_ first, so later lookups read it from storage
            // instead of building a placeholder.
            sm_.writeRecord(rec);
        }
        speakerTable_.put(profile,new Boolean(rec.isGroup()));            
        return profile;
    } 

    /**
     * Set the current (active) speaker profile used by the managed
     * recognition engine.
     *
     * @param speaker One of the objects returned by
     * listKnownSpeakers, or null.
     * @exception IllegalArgumentException 'speaker' does not correspond to an entry in
     * 'knownSpeakers' attribute and it is not null. 
     */
    @Override
    public synchronized void setCurrentSpeaker(SpeakerProfile speaker) throws IllegalArgumentException  {
         // speaker=null is accepted  
         if (speaker!=null && 
             this.currentProfile_!=null && 
             this.currentProfile_ == speaker) 
            return;
         if ( speaker!=null && !this.speakerTable_.containsKey(speaker)) 
            throw new IllegalArgumentException("'speaker' should be one of the objects returned by 'listKnownSpeakers' method, or null.");
         boolean  isgroup;
         String   id;
         // Null is treated as a group with no id, which makes sm_ load the default profile.
         if (speaker==null) {
           isgroup = true;
           id      = null;
         } else {
           isgroup = ((Boolean)this.speakerTable_.get(speaker)).booleanValue();
           id      = speaker.getId();
         } 
         if (isgroup) {
           currentProfile_ = null;
           if (speaker!=null) currentGroup_ = speaker.getId();
         } else {
           currentProfile_ = speaker;
           currentGroup_   = null;
         } 
         
                
         // Lookup order: a profile that is not yet stored (its parent is known from tmpRecords_)
         // comes first, then a group, then an individual.
         IUserProfile profile = null;         
         if (id==null)
            profile = sm_.getUserProfile(null, id);
         else
            if (tmpRecords_.containsKey(id)) {
                // modified profile - create database profile to give to recognition engine
                profile = sm_.getUserProfile(id, (String)tmpRecords_.get(id));
            } else {
                if (isgroup)
                   profile = sm_.getUserProfile(null, id);
                else {
                   profile = sm_.getUserProfile(id);
                }
            }         
         if (currentProfile_!=null) {
             // The id is replaced by the engine profile's name. Name and variant are refreshed
             // from the stored record when one is available.
             currentProfile_.setId(profile.getProfileName());
             if (profile instanceof UserProfile) {
                  DbUserProfile rec = ((UserProfile)profile).getDbUserProfile();
                  currentProfile_.setVariant(rec.getVariantName());
                  currentProfile_.setName(rec.getSpeakerName());
             }
         }
         // The recognizer is updated for groups and for the default profile too, not only for
         // individual speakers.
         if (recognizer_!=null) recognizer_.setUserProfile(profile);  
         // The event profile is null for group and default selections.
         sendEvent(SpeakerManagerEvent.SPEAKER_CHANGED, currentProfile_);
    }

    /**
     * Gets the current SpeakerProfile for this recognizer. 
     * @return SpeakerProfile The current SpeakerProfile
     * for this recognizer or null if no speaker is currently
     * selected for this recognizer.
     */
    @Override
    public synchronized SpeakerProfile getCurrentSpeaker() {
        return this.currentProfile_;
    }
    /**
     * List all known non-group speakers. This list will 
     * change if a new speaker is created, or an old speaker is deleted.
     * The ordering of items is not specified.
     * @return Array containing known non-group speakers.
     */
    @Override
    public synchronized SpeakerProfile[] listKnownSpeakers() {
        return listKnownSpeakers(false);
    }
    /**
     * List all known speakers, ommiting or not group-speakers.
     * The ordering of items is not specified. 
     * @param includeGroups if true groups are returned as well.
     * @return Array containing known speakers.
     */
    public synchronized SpeakerProfile[] listKnownSpeakers(boolean includeGroups) {
        // Two passes: first count, then fill. Example: with 3 entries of which 1 is a group, the
        // size is 2, or 3 when includeGroups is true. The synchronized lock keeps both passes
        // consistent.
        int size=0;
        if (includeGroups)
            size = speakerTable_.size();
        else { 
            java.util.Enumeration e = speakerTable_.elements();
            while(e.hasMoreElements()) {
                 boolean group = ((Boolean)e.nextElement()).booleanValue();
                 if (!group) size++; 
            }
        }    
        SpeakerProfile profiles[] = new SpeakerProfile[size]; 
        int j=0;
        java.util.Enumeration e = speakerTable_.keys();
        while(e.hasMoreElements()) {
           SpeakerProfile p = (SpeakerProfile)e.nextElement();
           boolean group = ((Boolean)speakerTable_.get(p)).booleanValue();
           if (!group || includeGroups)
             profiles[j++]=p;   
        }
        return profiles;
    }

    /**
     * Creates a new empty non-group SpeakerProfile. 
     * If the profile has no id, the id is generated as name + "_" + first unused integer
     * (name defaults to "TMPID").
     * @param profile Requested profile, may be null. 
     * The new speaker exists only in memory till it's not
     * saved explicitelly or current selected.
     * @return SpeakerProfile Requested non-group speaker profile.
     * @exception IllegalArgumentException If Id of
     * profile is not null and is not a unique value within the known speaker set. 
     */
    @Override
    public synchronized SpeakerProfile newSpeakerProfile(SpeakerProfile profile) throws IllegalArgumentException {
        return newSpeakerProfile(profile, null, false);
    }

    /**
     * Creates a new SpeakerProfile. 
     * If the profile has no id, the id is generated as name + "_" + first unused integer
     * (name defaults to "TMPID").
     * @param profile Request profile template. If keys ids is null 
     * non existing profile id is generated.
     * @param group (optional, can be null)group profile.  
     * @param isGroup if true a group profile record is written to storage.
     * @return SpeakerProfile Requested speaker profile.
     * @exception IllegalArgumentException If Id of
     * profile is not null and is not a unique value within the known speaker set, or  
     * group is not a registered group-profile. 
     */
    public synchronized  SpeakerProfile newSpeakerProfile(SpeakerProfile profile,SpeakerProfile group, boolean isGroup) throws IllegalArgumentException
    {
        // Ids are generated from the name and the first free counter. For example, if "Ann_1" is
        // taken, name "Ann" yields "Ann_2", and a null name yields "TMPID_1".
        if (profile == null) profile = new SpeakerProfile(null, null,null);
        if (profile.getId()==null) {
           int cnt = 1;
           String n = profile.getName(); 
           if (n==null) n = "TMPID"; 
           String pid = null;
           do {
               pid = n+"_"+cnt;
               cnt++;
           } while(idTable_.containsKey(pid));
           profile.setId(pid);
           profile.setName(n);
        }
        Object o = this.idTable_.get(profile.getId());
        // Only an id supplied by the caller can collide, because generated ids are already checked
        // as unused.
        if (o != null ) throw new IllegalArgumentException("Profile with id '"+profile.getId()+"' already defined.");
        // check group 
        if (group!=null) {
            o = speakerTable_.get(group); 
            // The group must be registered and flagged as a group.
            if (o == null || !((Boolean)o).booleanValue())
              throw new IllegalArgumentException("group is not a known domain profile.");
        }
        // Group profiles are written to storage at once, with the default speaker as parent when
        // none is given. Non-group profiles stay in memory only.
        if (isGroup) {
            DbUserProfile rec = new DbUserProfile(profile.getId(),isGroup);
            if ( group == null ) {
               rec.setParentGroup(sm_.getDefaultSpeaker()); 
            } else {    
               rec.setParentGroup(group.getId());    
            }
            rec.setSpeakerName(profile.getName());
            rec.setVariantName(profile.getVariant());
            try {
              sm_.writeRecord(rec); 
            }catch(Exception e0) { 
             // The storage error is replaced by this exception. Nothing has been registered yet,
             // so the tables are unchanged.
             throw new IllegalArgumentException("Can not write profile record:"+profile.getId());
            } 
        } else {
            // A non-group profile with no group gets no tmpRecords_ entry, so getRecordFor then
            // asks storage for its record.
            if (group!=null)
              tmpRecords_.put(profile.getId(), group.getId());
        }
        speakerTable_.put(profile,new Boolean(isGroup));
        idTable_.put(profile.getId(),profile);
        sendEvent(SpeakerManagerEvent.SPEAKER_CREATED,profile);
        return profile;        
    }
    
    /**
     * Delete a named speaker, removing all data for that speaker.
     * @param speaker One of objects returned by listKnownSpeakers.
     * @exception IllegalArgumentException 'speaker' is not a known speaker.
     */
    @Override
    public synchronized void deleteSpeaker(SpeakerProfile speaker) throws IllegalArgumentException {
       if (!this.speakerTable_.containsKey(speaker))
           throw new IllegalArgumentException("'speaker' should be one of"+
                 " the objects returned by 'listKnownSpeakers' method");
       // Storage is removed first. If the deleted speaker was current, SPEAKER_CHANGED (to the
       // default) is sent before SPEAKER_DELETED.
       sm_.removeUserProfile(speaker.getId());
       if (currentProfile_ != null && speaker.getId().equals(currentProfile_.getId())) setCurrentSpeaker(null);
       tmpRecords_.remove(speaker.getId());
       idTable_.remove(speaker.getId());
       speakerTable_.remove(speaker);
       sendEvent(SpeakerManagerEvent.SPEAKER_DELETED,speaker);
    }

    /**
     * Save changes to the current speaker profile immediately.
     */ 
    @Override
    public synchronized void saveCurrentSpeakerProfile() throws IllegalArgumentException
    {
        // This is a no-op when a group or the default profile is selected.
        if ( currentProfile_ == null) return;
        // Engine data is saved only when testEngineState(ALLOCATED) holds. Otherwise only the bookkeeping
        // below runs, and SPEAKER_SAVED is still sent.
        if ( recognizer_!=null && recognizer_.testEngineState(Recognizer.ALLOCATED)) {
            IUserProfile up = recognizer_.getUserProfile();
            // configure record
            if (up instanceof UserProfile) {
                 // Name and variant edited on the JSAPI profile are copied into the record before
                 // it is stored.
                 DbUserProfile rec = ((UserProfile)up).getDbUserProfile();
                 rec.setVariantName(currentProfile_.getVariant());
                 rec.setSpeakerName(currentProfile_.getName());
            }
            sm_.saveUserProfile(up);
        }    
        // temporary dismiss from modification list
        tmpRecords_.remove(currentProfile_.getId());            
        sendEvent(SpeakerManagerEvent.SPEAKER_SAVED, currentProfile_);
    }

    /**
     * Revert changes to the current speaker profile that
     * have not been saved by reloading the current speaker.
     */
    @Override
    public synchronized void revertCurrentSpeaker() {
        SpeakerProfile p = null;
        // When a group is selected, that group is re-selected. If the group is no longer in
        // idTable_, p is null and the default profile loads.
        if (currentProfile_ == null && currentGroup_!=null){
            // switch to current group speaker 
            p = (SpeakerProfile)idTable_.get(currentGroup_);
        } else {
            // reload the current speaker
            p = currentProfile_; 
            // Clearing currentProfile_ defeats the early return in setCurrentSpeaker, so the same
            // speaker is actually reloaded.
            currentProfile_ = null;
        }    
        this.setCurrentSpeaker(p);
        // Sent after the SPEAKER_CHANGED event from setCurrentSpeaker.
        sendEvent(SpeakerManagerEvent.SPEAKER_REVERTED, currentProfile_);
    }

    /**
     * Not supported; writes nothing.
     *
     * @param os An OutputStream to which the speaker profile would be saved.
     * @param speaker The speaker profile to be written.
     * @exception java.io.IOException Thrown if any error occurs while
     * writing the data.
     */
    @Override
    public synchronized void writeVendorSpeakerProfile(java.io.OutputStream os,SpeakerProfile speaker) throws java.io.IOException 
    {
        // not supported
    }

    /**
     * Not supported; always returns null.
     *
     * @param is An InputStream from which the vendor-specific speaker profile would be read.
     * @exception java.io.IOException Thrown if any error occurs while reading data.
     * @exception javax.speech.VendorDataException An vendor-specific exception that includes a nested exception element.
     * @return SpeakerProfile always null.
     */
    @Override
    public synchronized SpeakerProfile readVendorSpeakerProfile(java.io.InputStream is) throws java.io.IOException, javax.speech.VendorDataException 
    {
        // not implemented 
        return null;
    }

    /**
     * Returns a vendor-specific Component used to control the
     * recognizer's speaker profile.
     *@return Component A GUI Component in which speaker control panel displays.
     */
    @Override
    public synchronized Component getControlComponent()
    {
        // A new frame is built on every call.
        UserConfig uc = new UserConfig(this);
        return (Component)uc.createFrame();
    }
    /**
     *  get db user profile for corresponding  speaker profile
     * @param speaker - a speaker profile
     * @return DbUserProfile
     * @throws IllegalArgumentException
     * @exception IllegalArgumentException 'profile' is not a known speaker.
     */
    public synchronized DbUserProfile  getRecordFor(SpeakerProfile speaker) throws IllegalArgumentException 
    {
        if (speaker!= null && !this.speakerTable_.containsKey(speaker))
           throw new IllegalArgumentException("'speaker' should be one of"+
                 " the objects returned by 'listKnownSpeakers' method");

        // A null speaker counts as current when no individual speaker is selected.
        boolean current = false;
        if ( this.currentProfile_==null) { 
            current = speaker==null;
        } else
            current = speaker!=null && speaker.getId().equals(this.currentProfile_.getId());
        // For the current speaker, a copy of the live engine data is returned, detached from its
        // parent profile.
        if ( recognizer_!=null && recognizer_.testEngineState(Recognizer.ALLOCATED) && current) {
            IUserProfile  up = recognizer_.getUserProfile();
            DbUserProfile profile = (DbUserProfile)((UserProfile)up).getDbUserProfile().copy();
            profile.setParentProfile(null);
            return profile;
        } else  {
            // A null speaker reads the default record, as setCurrentSpeaker(null) loads it.
            if (speaker == null)
                return sm_.getRecord(null);
            if (tmpRecords_.containsKey(speaker.getId())) {
                // A profile that is not yet stored yields a fresh non-group record that carries
                // only its parent group.
                DbUserProfile profile = new DbUserProfile(speaker.getId(), false);
                profile.setParentGroup((String)tmpRecords_.get(speaker.getId()));
                return profile;
            } else 
                return sm_.getRecord(speaker.getId());
        }               
    }


    /**
     * Set the parent group of a speaker's record and save the record.
     */
    public synchronized void setParentGroup(SpeakerProfile profile, SpeakerProfile group)  throws IllegalArgumentException
    {
        // validate profile id && group
        if (!this.speakerTable_.containsKey(profile))
             throw new IllegalArgumentException("'profile' should be one of"+
                    " the objects returned by 'listKnownSpeakers' method");
        if (group == null || !this.speakerTable_.containsKey(group))
            throw new IllegalArgumentException("'group'   should be one"+
                    " of the objects returned by 'listKnownSpeakers' method");
        if (!((Boolean)speakerTable_.get(group)).booleanValue())
            throw new IllegalArgumentException("Profile with id="+group.getId()+" is not a group-profile.");

        // The record may be an engine copy, a placeholder or a stored record. It is always written
        // to storage, because saveRecord forces the write.
        DbUserProfile rec = getRecordFor(profile);
        rec.setParentGroup(group.getId());
        try {
            saveRecord(profile, rec);
        }catch(IOException e) {
           throw new IllegalArgumentException(e.toString());
        } 
    }
    /**
     * Save record to storage.
     * @param p registered  speaker profile 
     * @param  rec record pointer - database profile
     * @throws  IllegalArgumentException
     * @throws IOException
     * @exception IllegalArgumentException    
     *                - the record cannot be written;
     *                - the id of a registered speaker profile changed.
     */
    public synchronized void saveRecord(SpeakerProfile p, DbUserProfile rec) throws IllegalArgumentException,IOException 
    {
        // Both keys are read before writeRecord, which re-keys rec to p's id.
        String oldKey =  p.getId();
        String newKey =  rec.getKey();
        try {
            // sql=true writes to storage even when p is the current speaker.
            writeRecord(p, rec,true);
        }catch (IOException e) {
             throw new IllegalArgumentException("Couldn't save profile:"+e);
        }
        // This check runs after the write, so the record has already been stored when it throws.
        if (speakerTable_.containsKey(p) && !oldKey.equals(newKey))
             throw new IllegalArgumentException("Id of registered speaker profile"+
                 " changed (not supported)");
        sendEvent(SpeakerManagerEvent.SPEAKER_SAVED,p);
    }
    /**
     * 
     * @param  id profile Id
     * @return SpeakerProfile registered for the id, or null
     */
    public synchronized SpeakerProfile getProfile(String id)
    {
        return (SpeakerProfile)idTable_.get(id);
    }
    /**
     * get recognizer this speaker manager instance tied to  
     * @return Recognizer
     */
    public Recognizer getRecognizer()   {
       return recognizer_;
    }


    /**
     * Notifies listeners that the current speaker's record was updated.
     */
    public void currentRecordChanged()
    {
        sendEvent(SpeakerManagerEvent.SPEAKER_UPDATED,currentProfile_);
    }

    /**
     *  SpeakerManagerListener interface glue
     */
    public synchronized void addListener(SpeakerManagerListener l) {
        listeners_.addElement(l);
    }
    public synchronized void removeListener(SpeakerManagerListener l) {
        listeners_.removeElement(l);
    }
    /**
     * Create new event instance and launch a pregenerated method on each
     * registered event listener
     * @param id
     * @param profile 
     */ 
    protected synchronized void  sendEvent(int id, SpeakerProfile profile) {
        // One event object is shared by all listeners. Callbacks run on the caller's thread while
        // this manager's lock is held.
        SpeakerManagerEvent evt = new SpeakerManagerEvent(this, id, profile);
        for (int i = 0; i < listeners_.size(); i++) {
          SpeakerManagerListener l = (SpeakerManagerListener) listeners_.elementAt(i);
            switch(id){
            case SpeakerManagerEvent.SPEAKER_CREATED:
                l.speakerCreated(evt);
            break;  
            case SpeakerManagerEvent.SPEAKER_DELETED:
                l.speakerDeleted(evt);
            break;  
            case SpeakerManagerEvent.SPEAKER_REVERTED:
                l.speakerReverted(evt);
            break;  
            case SpeakerManagerEvent.SPEAKER_SAVED:
                l.speakerSaved(evt);
            break;  
            case SpeakerManagerEvent.SPEAKER_UPDATED:
                l.speakerUpdated(evt);
            break;  
            case SpeakerManagerEvent.SPEAKER_CHANGED:
                l.speakerChanged(evt);
            break;  
            default:
              // An unknown id reaches no listener; it is only logged.
              Log.getErr().writeln("FATAL: Unknown result event "+id);
            }    
        }
    }
    
}
