package com.jalmevan.xcalibur.itf;

import java.io.PrintWriter;

/**
 * <p>Title: CompileObject.java </p>
 * <p>Description: CompileObject is a value object for XCalibur class attribute values. </p>
 */
public class CompileObject
{
	//------------------------------------------------------------------------------
	/** Class for attribute object. */
	Class class_;
	//------------------------------------------------------------------------------
	/** Name of class. */
	String className_;
	//------------------------------------------------------------------------------
	/** Name of package. */
	String packageName_;
	//------------------------------------------------------------------------------
	/** Name of attribute object. */
	String name_;

	//------------------------------------------------------------------------------
	/** Create attribute with the given class and name. */
	public CompileObject( Class class_, String name)
	{
		this.class_ = class_;
		className_ = this.class_.getName();	// Handles both classes and arrays
		packageName_ = "";
		name_ = name;

		// A class in no package has no dot, so packageName_ stays "" and className_ stays whole.
		// For example, java.util.Date gives packageName_ "java.util." (trailing dot kept) and
		// className_ "Date".
		if ( className_.lastIndexOf('.') > -1)
			packageName_ = className_.substring( 0, className_.lastIndexOf('.') + 1);
		if ( className_.lastIndexOf('.') > -1)
			className_ = className_.substring( className_.lastIndexOf('.') + 1);
	}

	//------------------------------------------------------------------------------
	/** Return the attribute name. */
	public String getName() { return name_; }

	//------------------------------------------------------------------------------
	/** Return a Class object that identifies the declared class for this
	 * attribute object.
	 */
	public Class getClassObject() { return class_; }

	//------------------------------------------------------------------------------
	/** Return a string of the class name. */
	public String getClassName() { return className_; }

	//------------------------------------------------------------------------------
	/** Determine if the underlying class is an array class. */
	public boolean isArray() { return class_.isArray(); }

	//------------------------------------------------------------------------------
	/** Determine if the underlying class represents a primitive type,
	 * such as int, double, etc.
	 */
	public boolean isPrimitive() { return class_.isPrimitive(); }

	//------------------------------------------------------------------------------
	/** Determine if the underlying class represents a String. */
	public boolean isString() { return jniType( class_).equals( "jstring"); }

	//------------------------------------------------------------------------------
	/** Determine if the underlying class represents a void object. */
	public boolean isVoid() { return jniType( class_).equals( "void"); }

	//------------------------------------------------------------------------------
	/**  Determine whether or not underlying class is instance of RefObject. */
	public boolean isRefObject()
	{
		// If the RefObject class cannot be loaded, the failure is reported on stderr and the type
		// is treated as not a RefObject.
		try { return Compile.getRefObjectClass().isAssignableFrom( class_); }
		catch ( ClassNotFoundException e)
		{
			System.err.println( "ERROR: com.jalmevan.xcalibur.itf.RefObject not found."); 
			return false;
		}
	}

	//------------------------------------------------------------------------------
	/**  Determine whether or not underlying class is instance of DllObject. */
	public boolean isDllObject()
	{
		try { return Compile.getDllObjectClass().isAssignableFrom( class_); }
		catch ( ClassNotFoundException e)
		{
			System.err.println( "ERROR: com.jalmevan.xcalibur.itf.DllObject not found."); 
			return false;
		}
	}

	//------------------------------------------------------------------------------
	/** Return the JNI type of the underlying class. */
	public String getJNIType() { return jniType( class_); }

	//------------------------------------------------------------------------------
	/** Return the JNI representation of a type class. */
	public static String jniType( Class class_)
	{
		// Arrays map by their element type plus an "Array" suffix. For example, int[] gives
		// "jintArray", String[] gives "jobjectArray", String gives "jstring", and any other class
		// gives "jobject".
		Class subclass = class_;
		if ( class_.isArray())
			subclass = class_.getComponentType();

		String type_name = subclass.getName();
		String jni_type = "";

		if ( type_name.equals( "boolean"))
			jni_type = "jboolean";
		else if ( type_name.equals( "byte"))
			jni_type = "jbyte";
		else if ( type_name.equals( "char"))
			jni_type = "jchar";
		else if ( type_name.equals( "short"))
			jni_type = "jshort";
		else if ( type_name.equals( "int"))
			jni_type = "jint";
		else if ( type_name.equals( "long"))
			jni_type = "jlong";
		else if ( type_name.equals( "float"))
			jni_type = "jfloat";
		else if ( type_name.equals( "double"))
			jni_type = "jdouble";
		else if ( type_name.equals( "java.lang.String") && !class_.isArray())
			jni_type = "jstring";
		else if ( type_name.equals( "java.lang.String") && class_.isArray())
			jni_type = "jobject";
		else if ( type_name.equals( "void"))
			jni_type = "void";
		else
			jni_type = "jobject";

		if ( class_.isArray())
			jni_type += "Array";

		return jni_type;
	}

	//------------------------------------------------------------------------------
	/** Return the primitive JNI representation of a type class. */
	public static String jniPrimitiveType( Class class_)
	{
		Class subclass = class_;
		if ( class_.isArray())
			subclass = class_.getComponentType();

		String type_name = subclass.getName();
		String jni_type = "";

		// For example, int gives "Int" and double[] gives "DoubleArray". Any non-primitive element
		// type adds an empty string here.
		if ( type_name.equals( "boolean"))
			jni_type = "Boolean";
		else if ( type_name.equals( "byte"))
			jni_type = "Byte";
		else if ( type_name.equals( "char"))
			jni_type = "Char";
		else if ( type_name.equals( "short"))
			jni_type = "Short";
		else if ( type_name.equals( "int"))
			jni_type = "Int";
		else if ( type_name.equals( "long"))
			jni_type = "Long";
		else if ( type_name.equals( "float"))
			jni_type = "Float";
		else if ( type_name.equals( "double"))
			jni_type = "Double";

		if ( class_.isArray())
			jni_type += "Array";

		return jni_type;
	}

	//------------------------------------------------------------------------------
	/** Return the JNI signature of the underlying class. */
	public String getJNISignature() { return jniSignature( class_); }

	//------------------------------------------------------------------------------
	/** Return the JNI signature of the given class. */
	public static String jniSignature( Class class_)
	{
		// For example, int[] gives "[I", String gives "Ljava/lang/String;" and String[] gives
		// "[Ljava/lang/String;".
		Class subclass = class_;
		if ( class_.isArray())
			subclass = class_.getComponentType();

		String type_name = subclass.getName();
		String jni_signature = "";

		if ( type_name.equals( "boolean"))
			jni_signature = "Z";
		else if ( type_name.equals( "byte"))
			jni_signature = "B";
		else if ( type_name.equals( "char"))
			jni_signature = "C";
		else if ( type_name.equals( "short"))
			jni_signature = "S";
		else if ( type_name.equals( "int"))
			jni_signature = "I";
		else if ( type_name.equals( "long"))
			jni_signature = "J";
		else if ( type_name.equals( "float"))
			jni_signature = "F";
		else if ( type_name.equals( "double"))
			jni_signature = "D";
		else if ( type_name.equals( "void"))
			jni_signature = "V";
		else
			jni_signature = "L" + subclass.getName().replace( '.', '/') + ";";

		if ( class_.isArray())
			jni_signature = "[" + jni_signature;

		return jni_signature;
	}

	/** Initialize a variable */
	public void initVar( PrintWriter out, String var_name)
	{
		// Declarations here must match getVar(). Strings and RefObjects get nothing here because
		// getVar() declares them itself. DllObjects get a null pointer that getVar() assigns
		// later. Any other class emits nothing.
		if ( isPrimitive())
		{
			out.println( "  " + getJNIType() + " " + var_name + ";");
		}
		else
		{
					if ( !jniType( class_).equals( "jstring"))
			{
				if ( isDllObject())
					out.println( "  RefPObject<" + className_ + ">* " + var_name + " = 0;");
			}
		}
	}

	/**
	 * Write C++ code that converts the JNI value obj_tmp into the variable var_name.
	 */
	public void getVar( PrintWriter out, String obj_tmp, String var_name)
	{
		// The variable was already declared by initVar(), so this is a plain assignment.
		if ( isPrimitive())
		{
			out.println( "  " + var_name + " = " + obj_tmp + ";");
		}
		else
		{
			if ( jniType( class_).equals( "jstring"))
			{
					// This declares the variable, so initVar() must not declare one for strings.
					out.println( "  String " + var_name + "( itf->getStringUTFChars( "
					+ obj_tmp + "));");
			}
			else
			{
				// DllObject is tested before RefObject, so a class assignable to both takes the
				// RefPObject path.
				if ( isDllObject())
				{
					// Object pointers are treated specially...
					String class_name = class_.getName().replace( '.', '/');
					out.println( "  " + var_name + " = ( RefPObject<" + className_
						+ ">*)itf->objPtr( " + obj_tmp + ");");
				}
				else if ( isRefObject())
				{
					// Object pointers are treated specially...
					String class_name = class_.getName().replace( '.', '/');
					// This declares the Ref itself, which is why initVar() declares nothing for
					// RefObjects. Classes that are neither kind raise an Error while the code is
					// being generated.
					out.println( "  Ref<" + className_ + "> " + var_name + "(throwingDynamicCast<" + className_
						+ ">((RefObject*)itf->objPtr( " + obj_tmp + ")));");
				}
				else
					throw new Error( "class " + className_ + " cannot be marshalled between C++ and Java");
			}
		}
	}

	/**
	 * Return the C++ expression that converts the given variable to its native value.
	 */
	public String valueOf( String var_name)
	{
		// Strings pass through unchanged because getVar() already built a C++ String. char, float,
		// double, RefObject and other classes also pass through with no cast.
		String value_code = "";

		if ( jniType( class_).equals( "jstring"))
		{
			value_code += var_name;
		}
		else
		{
			if ( jniType( class_).equals( "jboolean"))
			{
					// A jboolean becomes a C++ bool through an explicit conditional.
					value_code += "(( " + var_name + ") ? true : false)";
			}
			else
				if ( jniType( class_).equals( "jbyte"))
			{
					value_code += "(Byte)(" + var_name + ")";
			}
		else if ( jniType( class_).equals( "jint"))
			{
					value_code += "((Int)(" + var_name + "))";
			}
		else if ( jniType( class_).equals( "jshort"))
			{
					value_code += "((Short)(" + var_name + "))";
			}
		else if ( jniType( class_).equals( "jlong"))
			{
					value_code += "((Long)(" + var_name + "))";
			}
			else if ( isDllObject())
			{
					// The RefPObject pointer declared by initVar() is dereferenced to reach the
					// wrapped value.
					value_code += var_name + "->operator*()";
			}
			else if ( isRefObject())
			{
					value_code += var_name;
			}
			else
			{
					value_code += var_name;
			}
		}
		return value_code;
	}

	/** Initialize return */
	public void returnInit( PrintWriter out)
	{
		// Declares the JNI return variable, named after this attribute and zeroed. void declares
		// nothing, matching returnValue().
		if ( !isVoid())
			out.println( "  " + jniType( class_) + " " + name_ + " = 0;");

	}

	/**
	 * Code to return value.
	 */
	public void returnValue( PrintWriter out, String value_code)
	{
		// Class.isPrimitive() is true for void, so void lands here, and its value code is emitted
		// as a bare statement with nothing assigned.
		if ( isPrimitive())
		{
			if ( isVoid())
				out.println( "  " + value_code + ";");
			else
				out.println( "  " + name_ + " = " + value_code + ";");
		}
		else
		{
			if ( jniType( class_).equals( "jstring"))
				out.println( "  " + name_ + " = itf->newStringObject( " + value_code + ");");
			else
			{
				// The value is copied into a new heap object wrapped in a RefPObject. The
				// temporary name_ + "_" holds it until newDllObject takes it.
				if ( isDllObject())
				{
					// Object pointers are treated specially...
					out.println( "  RefPObject<" + className_ + ">* " + name_ + "_ = ");
					out.println( "    new RefPObject<" + className_ + ">( ");
					out.println( "    new " + className_ + "(" + className_ + "(" + value_code +")));");
					out.println( "  " + name_ + " = itf->newDllObject( ");
					// The class name is passed slash-separated, so com.x.Foo becomes "com/x/Foo".
					out.println( "    \"" + class_.getName().replace( '.', '/') + "\", ");
					out.println( "    " + name_ + "_);");
				}
				else if ( isRefObject())
				{
					// Object pointers are treated specially...
					String class_name = class_.getName().replace( '.', '/');
					out.println( "  " + name_ + " = jniRefObject( itf, " + value_code
						+ ", \"" + class_name + "\");");
				}
				else if ( getClassObject().isInterface())
				{
					// Interface pointers are treated specially...
					String class_name = class_.getName().replace( '.', '/');
					out.println( "  " + name_ + " = jniRefObject( itf, " + value_code
						+ ", \"" + class_name + "\"); // C++ should return a sub class that impls this interface");
				}
				else
					out.println( "@error: array elem type cannot be returned");
			}
		}
	}

	/** Free a variable. */
	public void freeVar( PrintWriter out, String var_name)
	{
	}
}
