/*
 * Parses an XML configuration file and constructs the objects listed by a Configurations element.
 * parseXmlFile builds the document, and getComponents turns a Configurations id into its list of
 * Component entries. constructComponent builds a component's main object, merges its properties
 * and builds each dependent object for its side effects. constructSingleComponent and
 * constructNamedComponent pick one component from that list and pass it to constructComponent.
 * Progress is printed to standard output.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Descriptor;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Parser;
import com.talmezo.base.IInstallable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConfigurationsTools {

	public static Document parseXmlFile(
			final File xcaliburXmlFile, 
			final String configurationsID)
	throws Throwable
	{
		// The document is given the file's parent directory, and only the object named by
		// configurationsID is built; if that id is absent the document is returned with nothing
		// built and no error.
		final Document doc = new Document(xcaliburXmlFile.getParent());
		final Parser parser = new Parser(doc);
		parser.parse(xcaliburXmlFile.getPath());
	    // Retrieve only the specified object
	    final Descriptor descriptor = doc.forName(configurationsID);
	    if(descriptor != null)
	    {
	    	descriptor.getObject(true);
	    }
		return doc;
	}
	
	public static List<Configurations.Component> getComponents(
			final Document xmlDoc, 
			final String configurationsID)
	throws Throwable
	{
	    final List<Configurations.Component> components = new ArrayList<Configurations.Component>();

	    // #2: Retrieve the Configurations
		final Configurations.Descriptor configurationsDescriptor = 
			(Configurations.Descriptor)xmlDoc.forName(configurationsID);
		// The cast above throws ClassCastException if the id names an element of another type; a
		// missing id reaches the else branch and becomes IllegalArgumentException.
		if(configurationsDescriptor != null)
		{
			final Configurations configurations = (Configurations)configurationsDescriptor.getObject(true);
			// List order follows Configurations.getNames, that is, Hashtable iteration order
			// rather than XML order.
			final String[] componentIds = configurations.getNames();
			for(String cid : componentIds)
			{ 
			   components.add(configurations.getComponent(cid));	
			}
		}
		else 
		{
			throw(new IllegalArgumentException( 
			"Configurations object with id='" + configurationsID + "' not found."));
		}
		return components;
	}
	
	public static <T extends IInstallable> T constructComponent(
			final Document xmlDoc, 
			final Configurations.Component component,
			final Class<T> returnClass)
	throws Throwable
	{
		// #3: Retrieve the ids of the objects to construct
		final String mainObjectId = component.getObjectId();
		final String[] dependentObjectIds = component.getDependentObjects();
		
		// #4: Retrieve (cast & construct) main (container) object
		System.out.println("--------------- Creating Main Object: " + mainObjectId + 
							" ---------------------------");
        // cast container object to type of engine            
		final Descriptor descriptor = xmlDoc.forName(mainObjectId);
	    // An unknown object id makes forName return null and getObject throw NullPointerException;
	    // an object of the wrong type makes cast throw ClassCastException.
	    final T mainObject = returnClass.cast(descriptor.getObject(true));
	    final Properties props = component.getProperties();
	    if (props != null) 
	    {
            // Properties are merged after the main object has been built; the cast throws if
            // getObjectDescriptor does not return an ObjectDescriptor.
            final ObjectDescriptor od = (ObjectDescriptor)mainObject.getObjectDescriptor();
            od.merge(props);
            // Show the props that were merged
            System.out.println(od);
	    }
	    
		// #5: Retrieve and construct dependent objects
        // go through & cast each dependent object, disregarding return value
	    if(dependentObjectIds != null)
	    {
    	    for(String id : dependentObjectIds)
	        {
	    	    System.out.println("--------------- Add Sub-object      : " + id + "---------------------------");
			   // Dependent objects are built after the main object and only printed; an unknown id
			   // throws NullPointerException from getObject on null.
			   IInstallable obj = (IInstallable)xmlDoc.forName(id).getObject(true);
			   System.out.println(obj);
			   System.out.println(obj.getObjectDescriptor());
		    }			
	    }
	    return mainObject;		
	}

	
	/**
	 * Retrieve and construct the single "Component" within a single "Configurations" object
	 * @param xmlDoc
	 * @param configurationsID
	 * @param returnClass
	 */
	public static <T extends IInstallable> T constructSingleComponent(
			final Document xmlDoc, 
			final String configurationsID,
			final Class<T> returnClass)
	throws Throwable
	{
		final List<Configurations.Component> configComponents = getComponents(xmlDoc, configurationsID);
        // Zero components and more than one are both rejected, so the caller always gets the only
        // entry.
        if (configComponents.size() != 1) {
        	throw(new IllegalArgumentException("Configurations object named " + configurationsID + 
        		" has " + configComponents.size() + " Components. Expected 1.")
        	);
        }
        return constructComponent(xmlDoc, configComponents.get(0), returnClass);
	}

	/**
	 * Retrieve and construct a named Component within a single "Configurations" object
	 * @param xmlDoc
	 * @param configurationsID
	 * @param returnClass
	 */
	public static <T extends IInstallable> T constructNamedComponent(
			final Document xmlDoc, 
			final String configurationsID,
			final String componentName,
			final Class<T> returnClass)
	throws Throwable
	{
        for(Configurations.Component component : getComponents(xmlDoc, configurationsID))
        {
        	// Objects.equals lets a null componentName match a component whose name is null; the
        	// first match in getComponents order wins.
        	if(Objects.equals(component.getName(), componentName))
        	{
        		return constructComponent(xmlDoc, component, returnClass);
        	}
        }
        	// Reached only when no component name matches, including when the list is empty.
        	throw(new IllegalArgumentException(
    			"Configurations object named " + configurationsID + 
        		" has no Component named " + componentName
        	));
	}
}
