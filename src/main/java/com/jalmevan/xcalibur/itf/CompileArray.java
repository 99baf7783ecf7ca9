/*
 * Generates the C++ source text that converts a JNI array parameter or return value, choosing the
 * code by the element type held in obj. getVar writes the conversion of the incoming Java array
 * into a C++ local. valueOf names that local when it is passed as a call argument. returnValue
 * writes the assignment that turns a C++ result back into a Java array. For string and reference
 * elements, getVar builds locals from suffixed names (_S_ length, _X_ index, _O_ element, _A_
 * result), and valueOf depends on the same _A_ suffix, so the two must change together.
 */
package com.jalmevan.xcalibur.itf;

import java.io.PrintWriter;

public class CompileArray extends CompileObject {
	/**
	 * Describes a single element under the same name, so element type checks and element
	 * conversion reuse the scalar CompileObject code.
	 */
	private CompileObject obj;

	public CompileArray(Class cls, String name) {
		super(cls, name);
		// getComponentType gives the element class, e.g. String for String[].
		this.obj = new CompileObject(cls.getComponentType(), name);
	}

	// ------------------------------------------------------------------------
	@Override
	public void initVar(PrintWriter out, String var_name) {
		// element needs initialising, arrays don't.
	}

	// ------------------------------------------------------------------------
	@Override
	public void getVar(PrintWriter out, String value, String var_name) {
		if (obj.isPrimitive()) {
			// Byte element arrays are declared as ValArray<Char>, while the itf->newArray call
			// below keeps the unchanged Byte name.
			String jniArrayTypePart = jniPrimitiveType(obj.getClassObject());
			if (jniArrayTypePart.equals("Byte"))
				jniArrayTypePart = "Char";
			out.println("  ValArray<" + jniArrayTypePart + "> " + var_name + "( itf->newArray"
					+ jniPrimitiveType(obj.getClassObject()) + "( " + value + "));");
		}
		else if (obj.isString()) {
			// String arrays are copied one element at a time: the length goes into name_S_, and
			// each jstring is turned into a String and appended to name_A_.
			out.println("  Int " + var_name + "_S_ = env->GetArrayLength( " + value + ");");
			out.println("  Array<String> " + var_name + "_A_;");
			out.println("  for ( Int " + var_name + "_X_ = 0; " + var_name + "_X_ < " + var_name + "_S_; " + var_name
					+ "_X_++) {");
			out.println("    String " + var_name + "_O_( itf->getStringUTFChars( "
					+ " (jstring)env->GetObjectArrayElement( " + value + ", " + var_name + "_X_)));");
			out.println("    " + var_name + "_A_.pushBack( " + var_name + "_O_);");
			out.println("  }");
		}
		else if (obj.isDllObject()) {
			System.err.println("DLLOBJECT ARRAY VALUES NOT IMPLEMENTED.");
		}
		else if (obj.isRefObject()) {
			out.println("  Int " + var_name + "_S_ = env->GetArrayLength( " + value + ");");
			out.println("  Array<Ref<" + obj.getClassName() + "> > " + var_name + "_A_;");
			out.println("  for ( Int " + var_name + "_X_ = 0; " + var_name + "_X_ < " + var_name + "_S_; " + var_name
					+ "_X_++) {");
			out.println("    jobject " + var_name + "_O_ = env->GetObjectArrayElement( " + value + ", " + var_name
					+ "_X_);");
			// Each element fetch is checked for a pending Java exception, which is rethrown as
			// JavaException before the element is converted.
			out.println("    if ( env->ExceptionOccurred()) throw JavaException();");
			// The element conversion declares a local named var_name inside the loop braces, so
			// each iteration gets a fresh variable, which the next line appends to name_A_.
			obj.getVar(out, var_name + "_O_", var_name);
			out.println("    " + var_name + "_A_.pushBack( " + var_name + ");");
			out.println("  }");
		}
	}

	// ------------------------------------------------------------------------
	@Override
	public String valueOf(String value) {
		// Returns the argument expression: the ValArray local itself for primitives, the built
		// name_A_ array for strings and references (obj0_ becomes obj0_A_), and an empty string
		// for any other element kind.
		String rValue = "";
		if (obj.isPrimitive())
			rValue += value;
		else if (obj.isRefObject() || obj.isString())
			rValue += value + "_A_";
		return rValue;
	}

	// ------------------------------------------------------------------------
	@Override
	public void returnValue(PrintWriter out, String expr) {
		if (obj.isPrimitive()) {
			out.println("  " + name_ + " = itf->new" + jniPrimitiveType(class_) + "( " + expr + ");");
		}
		else if (jniType(obj.getClassObject()).equals("jstring")) {
			out.println("  " + name_ + " = itf->newStringArray( " + expr + ");");
		}
		else if (obj.isDllObject()) {
			System.err.println("NON-PRIMITIVE ARRAY RETURN VALUES NOT IMPLEMENTED.");
			out.println("@error: NON-PRIMITIVE ARRAY RETURN VALUES NOT IMPLEMENTED");
		}
		else if (obj.isRefObject()) {
			// Reference elements go through jniObjectArray with the internal class name, dots
			// replaced by slashes, e.g. com.x.Foo becomes com/x/Foo.
			out.println("  " + name_ + " = jniObjectArray( itf, " + expr + ", \""
					+ obj.getClassObject().getName().replace('.', '/') + "\");");
		}
		else if (obj.getClassObject().isInterface()) {
			// Reached only for interface elements that are neither DLL nor reference objects.
			out.println("  " + name_ + " = jniObjectArray( itf, " + expr + ", \""
					+ obj.getClassObject().getName().replace('.', '/') + "\"); // C++ should return a sub class that impls this interface"); 
		}
		else {
			out.println("@error: array elem type cannot be returned");
		}
	}

	// ------------------------------------------------------------------------
	@Override
	public void freeVar(PrintWriter out, String var_name) {
		// array elem doesn't need freeing.
	}

}
