/*
 * Holds named components read from an XML configuration; each one names a main object id, an
 * optional list of further object ids, and optional properties. The outer Descriptor builds an
 * empty container and registers it if requested. It then builds every child node and keeps only
 * the results that are Component instances. Component.Descriptor reads the name, object and add
 * attributes and turns them into a Component. Lookup is by component name through a Hashtable,
 * which ConfigurationsTools uses to list and construct the configured objects.
 */
package com.jalmevan.xcalibur.recognition;

import com.jalmevan.xcalibur.util.Properties;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class Configurations {
    public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
        public Descriptor(String name, Attributes attrList, Node parent, Document document) {
            super(name, attrList, parent, document);
        }
        
        public final Class<?> getType() { return Configurations.class; }
        
        public Object buildObject(boolean reg) throws Throwable {
            Configurations curr = new Configurations();
            if (reg) setObject(curr);
            
            final NodeList children = getChildNodes();
            for (int i_ = 0, n = children.getLength(); i_ < n; i_++) {
                // Each child is built with this container as its parent; results that are not
                // Component instances are still built but are not stored here.
                Object obj = buildNode(children.item(i_), curr, reg);
                
                if (obj instanceof Component) {
                	curr.addComponent((Component) obj);
                }
            }
            return curr;
        }
    }

    public static class Component {
        public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
            public Descriptor(String name, Attributes attrList, Node parent, Document doc) throws Throwable {
                super(name, attrList, parent, doc);
            }
            
            public final Class<?> getType() {
                return Component.class;
            }

            public Object buildObject(boolean reg) throws Throwable {
                // Without a Properties argument the component gets null properties, which
                // ConfigurationsTools treats as nothing to merge.
                return buildObject(null, reg);
            }

            public Object buildObject(Properties prop, boolean reg) throws Throwable {
                String name = getAttribute("name", true);
                String obj = getAttribute("object", true);
                // Optional list of object ids separated by whitespace. For example, "a b  c" gives
                // {"a","b","c"}. If the attribute is absent, addIds stays null rather than empty.
                String add = getAttribute("add", false);
                
                String[] addIds = null;
                if (add != null) {
                        StringTokenizer tokenizer = new StringTokenizer(add);
                        addIds = new String[tokenizer.countTokens()];
                        int j = 0;
                        while (tokenizer.hasMoreTokens()) {
                                addIds[j++] = tokenizer.nextToken();
                        }
                }
                final Component curr = new Component(name, obj, addIds, prop);
                if (reg) setObject(curr);
                buildNodes(curr, reg);
                return curr;
            }
        }

        String name_, object_;
        String[] add_;
        Properties props_;

        public Component(String name, String obj, String[] add, Properties props) {
            this.name_ = name;
            this.object_ = obj;
            this.add_ = add;
            this.props_ = props;
        }

        public String getName() {
            return name_;
        }

        public String getObjectId() {
            return object_;
        }

        public String[] getDependentObjects() {
        	return add_;
        }

        public Properties getProperties() { return props_; }
    }

    /**
     * Keyed by component name. Adding a second component with the same name replaces the first,
     * and Hashtable rejects a null key with NullPointerException.
     */
    protected Hashtable<String, Component> comps_ = new Hashtable<String, Component>();

    public Configurations() {
    }

    /**
     * Returns the names in the Hashtable's own iteration order, which need not match the order of
     * the XML elements.
     */
    public String[] getNames() {
        return comps_.keySet().toArray(new String[comps_.size()]);
    }

    public Component getComponent(String name) {
        // Returns null for an unknown name; a null name makes containsKey throw
        // NullPointerException.
        if (!comps_.containsKey(name)) return null;
        return (Component) comps_.get(name);
    }

    public void addComponent(Component comp) {
        comps_.put(comp.getName(), comp);
    }
}
