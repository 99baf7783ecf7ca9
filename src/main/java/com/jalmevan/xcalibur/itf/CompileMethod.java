/*
 * Writes one JNI C++ function for a single native Java method, wrapping each parameter and the
 * return type in a CompileObject or CompileArray that emits its own conversion code. compile lays
 * out the function: a C-linkage prototype, then a body that declares locals (initVars), converts
 * the Java arguments (getVars), unlocks itf, makes the C++ call chosen by call, frees the locals
 * (freeVars) and returns. Both catch blocks also unlock, free and rethrow through itf. JNI
 * parameters are named obj0, obj1 and so on, and their C++ locals obj0_, obj1_.
 */
package com.jalmevan.xcalibur.itf;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class CompileMethod {
	Method method_;
	String methodName_;
	boolean init_, overload_;
	Class<?> class_;
	String className_;
	CompileObject param_[], value_;

	public CompileMethod(Method m, boolean overload) {
		method_ = m;
		methodName_ = m.getName();
		class_ = m.getDeclaringClass();
		className_ = class_.getName();
		init_ = false;
		overload_ = overload;

		if (className_.lastIndexOf('.') > -1)
			className_ = className_.substring(className_.lastIndexOf('.') + 1);

		Class<?>[] p = m.getParameterTypes();
		// Parameter names obj0, obj1 and so on become the JNI parameter names in
		// compileDeclaration, and the same names with a trailing underscore become the C++ locals.
		param_ = new CompileObject[p.length];

		for (int i = 0; i < param_.length; i++)
			if (p[i].isArray())
				param_[i] = new CompileArray(p[i], "obj" + i);
			else
				param_[i] = new CompileObject(p[i], "obj" + i);

		if (m.getReturnType().isArray())
			value_ = new CompileArray(m.getReturnType(), "value");
		else
			value_ = new CompileObject(m.getReturnType(), "value");

		// A method named after its class plus an underscore, e.g. Foo_ in class Foo, is treated as
		// a construction entry point; call uses this only when the method is static.
		if (methodName_.equals(className_ + "_")) init_ = true;
	}

	public String getName() {
		return methodName_;
	}

	public boolean isStatic() {
		return Modifier.isStatic(method_.getModifiers());
	}

	public boolean isRefObject() {
		try {
			// If the base class cannot be loaded, the method is treated as not belonging to that
			// hierarchy.
			return Compile.getRefObjectClass().isAssignableFrom(class_);
		}
		catch (ClassNotFoundException e) {
			return false;
		}
	}

	public boolean isDllObject() {
		try {
			return Compile.getDllObjectClass().isAssignableFrom(class_);
		}
		catch (ClassNotFoundException e) {
			return false;
		}
	}

	public void compile(PrintWriter out) throws IOException {
		// The per-method guard nests inside the class guard, so a single method can be excluded by
		// adding its name, e.g. EXCLUDE_pkg_Foo_bar.
		out.println("#ifndef EXCLUDE_" + Compile.get2ndLastNameComponent(class_.getName()) + "_"
				+ Compile.getLastNameComponent(class_.getName()) + "_" + method_.getName());
		out.println("// ------------------------------------------------------------------------");
		out.println("//  " + className_ + "::" + getName());
		out.println("// ------------------------------------------------------------------------");
		out.println("#ifdef JAVAITF");
		out.println("extern \"C\" {");
		// The declaration is written twice: first as an extern "C" prototype ending in a
		// semicolon, then as the head of the definition, so the function gets C linkage and its
		// symbol keeps the exact JNI name.
		compileDeclaration(out);
		out.println(";");
		out.println("}");
		out.println("");
		compileDeclaration(out);
		out.println("");
		out.println("{");

		// Locals are declared before the try block, so they stay in scope for freeVars in both
		// catch blocks.
		initVars(out);

		// funcName is reused by the catch-all block to build the Exception and the log line.
		out.println("  const char* const funcName=\"" + getJNIName() + "\";");
		out.println("  JavaItfRef itf(env, funcName);");
		out.println("");
		out.println("  try {");
		getVars(out);
		out.println("  itf.unlock();");
		call(out);
		freeVars(out);
		if (!value_.isVoid()) out.println("  return " + value_.getName() + ";");
		else out.println("  return;");
		out.println("  }");

		out.println("  catch ( Exception& e) {\n");
		out.println("  itf.unlock();");
		freeVars(out);
		out.println("  itf->throwException( e);");
		out.println("  }");
		out.println("  catch (...) {");
		out.println("  itf.unlock();");
		freeVars(out);
		out.println("  Exception e(funcName);");
		out.println("  isiLogErr(\"\\nC++ EXCEPTION in \" <<  funcName << \"\\n\");");
		out.println("  itf->throwException( e);");
		out.println("  }");
		// This second return gives the function an exit after either catch block has run.
		if (!value_.isVoid()) out.println("  return " + value_.getName() + ";");
		else out.println("  return;");
		out.println("}");
		out.println("#endif");
		out.println("#endif");
	}

	// ------------------------------------------------------------------------
	// write method declaration
	//
	public void compileDeclaration(PrintWriter out) {
		out.println("JNIEXPORT " + value_.getJNIType() + " JNICALL " + getJNIName() + "(");
		out.println("  JNIEnv* env,");
		// Static natives receive the jclass, which goes unnamed because it is unused, while
		// instance natives receive the Java object as obj, which getVars later resolves into
		// obj_p.
		if (isStatic()) {
			out.print("  jclass  /* clazz */");
		}
		else {
			out.print("  jobject obj");
		}
		for (int i = 0; i < param_.length; i++) {
			out.println(",");
			out.print("  " + param_[i].getJNIType() + " " + param_[i].getName());
		}
		out.print(")");
	}

	// ------------------------------------------------------------------------
	// write code to initialize variables
	//
	public void initVars(PrintWriter out) {
		out.println("  // ---------------------");
		out.println("  // Initialize Parameters");
		out.println("  // ---------------------");
		for (int i = 0; i < param_.length; i++) {
			// Each parameter declares its C++ local under its JNI name plus an underscore, e.g.
			// obj0_.
			param_[i].initVar(out, param_[i].getName() + "_");
		}
		value_.returnInit(out);
		if (!isStatic()) {
			// obj_p starts as a null pointer and is assigned only in getVars, inside the try
			// block.
			if (isDllObject()) out.println("  RefPObject<" + className_ + ">* obj_p = 0;");
			else out.println("  " + className_ + "* obj_p = 0;");
		}
	}

	// ------------------------------------------------------------------------
	// write code to get variables from java
	//
	public void getVars(PrintWriter out) {
		out.println("  // -----------------");
		out.println("  // Assign Parameters");
		out.println("  // -----------------");
		for (int i = 0; i < param_.length; i++)
			param_[i].getVar(out, param_[i].getName(), param_[i].getName() + "_");
		if (!isStatic())
			if (isDllObject()) out.println("  obj_p = (RefPObject<" + className_ + ">*)itf->objPtr( obj);");
			else out.println("  obj_p = throwingDynamicCast<" + className_ + ">((RefObject*)itf->objPtr( obj));");
	}

	// ------------------------------------------------------------------------
	// marshall java->c++ and call method
	//
	public void call(PrintWriter out) {
		// Dispatch: static with init_ loads when the first parameter is an ObjectInputStream and
		// constructs otherwise; other static methods are called as static; an instance method
		// named saveObject serializes; any other instance method is called on obj_p.
		if (isStatic()) {
			if (init_) {
				if ((param_.length > 0) && param_[0].getClassName().equals("ObjectInputStream"))
					callLoadObject(out);
				else
					callConstructor(out);
			}
			else
				callStaticMethod(out);
		}
		else {
			if (getName().equals("saveObject"))
				callSaveObject(out);
			else
				callMethod(out);
		}
	}

	// ------------------------------------------------------------------------
	// write code to call constructor
	//
	public void callConstructor(PrintWriter out) {
		String value;

		out.println("  // ----------------");
		out.println("  // Call Constructor");
		out.println("  // ----------------");

		String exp = "";
		// DLL classes wrap the new instance in a heap RefPObject; the parentheses are left out
		// when there are no parameters, giving new Foo rather than new Foo( ).
		if (isDllObject()) {
			out.print("  RefPObject<" + className_ + ">* " + value_.getName() + "_ = new  RefPObject<" + className_
					+ ">( new " + className_);

			if (param_.length > 0) out.print("( ");

			for (int i = 0; i < param_.length; i++)
				out.print((i > 0 ? ", " : " ") + param_[i].valueOf(param_[i].getName() + "_"));

			if (param_.length > 0) out.print(")");

			out.println(");");
			// The reference count is raised so the object outlives the local, and its pointer is
			// returned to Java as a Long handle.
			out.println("  " + value_.getName() + "_->incrRefCount();");
			value = "Long( static_cast<RefObject*>(" + value_.getName() + "_))";
		}
		else {
			out.print("  Ref<" + className_ + "> " + value_.getName() + "_ = new " + className_ + "(");

			for (int i = 0; i < param_.length; i++)
				out.print((i > 0 ? ", " : " ") + param_[i].valueOf(param_[i].getName() + "_"));
			out.print(")");
			out.println(";");
			out.println("  " + value_.getName() + "_->incrRefCount();");
			value = "Long( static_cast<RefObject*>(" + value_.getName() + "_.objPtr()))";
		}

		value_.returnValue(out, value);
	}

	// ------------------------------------------------------------------------
	// write code to call static method
	//
	public void callStaticMethod(PrintWriter out) {
		out.println("  // ------------------");
		out.println("  // Call Static Method");
		out.println("  // ------------------");
		String exp = "";
		if (isDllObject()) {
			// Builds e.g. Foo::bar( a, b) from each parameter's valueOf expression.
			exp = className_ + "::" + methodName_ + "(";
			for (int i = 0; i < param_.length; i++)
				exp += (i > 0 ? ", " : " ") + param_[i].valueOf(param_[i].getName() + "_");
		}
		else {
			exp += className_ + "::" + methodName_ + "(";
			for (int i = 0; i < param_.length; i++)
				exp += (i > 0 ? ", " : " ") + param_[i].valueOf(param_[i].getName() + "_");
		}
		exp += ")";

		value_.returnValue(out, exp);
	}

	// ------------------------------------------------------------------------
	// write code to call nonstatic method
	//
	public void callMethod(PrintWriter out) {
		out.println("  // -----------");
		out.println("  // Call Method");
		out.println("  // -----------");
		String exp = "";
		if (isDllObject()) {
			// For DLL objects obj_p points to the RefPObject wrapper, so operator* reaches the
			// wrapped object before the member call.
			exp = "(obj_p->operator*())." + methodName_ + "(";
			for (int i = 0; i < param_.length; i++)
				exp += (i > 0 ? ", " : " ") + param_[i].valueOf(param_[i].getName() + "_");
		}
		else {
			exp = "obj_p->" + methodName_ + "(";
			for (int i = 0; i < param_.length; i++)
				exp += (i > 0 ? ", " : " ") + param_[i].valueOf(param_[i].getName() + "_");
		}
		exp += ")";
		value_.returnValue(out, exp);
	}

	// ------------------------------------------------------------------------
	// write code to serialize the object
	//
	public void callSaveObject(PrintWriter out) {
		out.println("  // ----------------");
		out.println("  // serialize object");
		out.println("  // ----------------");

		// The object pointer is passed second, after the first parameter, e.g. MTI::write(a,
		// obj_p, b); saveObject must declare at least one parameter, or param_[0] throws
		// ArrayIndexOutOfBoundsException while generating.
		String exp = "MTI::write(" + param_[0].valueOf(param_[0].getName() + "_") + ", obj_p";
		for (int i = 1; i < param_.length; i++)
			exp += ", " + param_[i].valueOf(param_[i].getName() + "_");

		exp += ")";
		value_.returnValue(out, exp);
	}

	// ------------------------------------------------------------------------
	// write code to call static "constructor" for serialized objects
	//
	public void callLoadObject(PrintWriter out) {
		out.println("  // -----------");
		out.println("  // deserialize object");
		out.println("  // -----------");

		out.print("  Ref<" + className_ + "> " + value_.getName() + "_;\n");
		// The first parameter is passed by its raw local name rather than through valueOf, and the
		// result fills the empty Ref declared above.
		out.print("  MTI::read( " + param_[0].getName() + "_, " + value_.getName() + "_");

		for (int i = 1; i < param_.length; i++)
			out.print(", " + param_[i].valueOf(param_[i].getName() + "_"));
		out.print(")");

		out.println(";");
		// As in callConstructor, the loaded object's count is raised and its pointer returned as a
		// Long handle.
		out.println("  " + value_.getName() + "_->incrRefCount();");

		String exp = "";
		String value = "Long( static_cast<RefObject*>(" + value_.getName() + "_.objPtr()))";
		value_.returnValue(out, value);
	}

	// ------------------------------------------------------------------------
	// write code to free variables
	//
	public void freeVars(PrintWriter out) {
		out.println("  // -----------------------");
		out.println("  // Deinitialize Parameters");
		out.println("  // -----------------------");
		// Runs on the success path and again in each catch block.
		for (int i = 0; i < param_.length; i++)
			param_[i].freeVar(out, param_[i].getName() + "_");
	}

	// ------------------------------------------------------------------------
	// Java method name with package statement replaced
	// underscore or invalid character converted
	//
	private String getJNIName() {
		// Dots in the class name become underscores, e.g. com.a.Foo gives com_a_Foo.
		String className = class_.getName().replace('.', '_');

		String name = getCName(methodName_);
		String unique = "";

		// Overloaded methods get a double underscore followed by the mangled, concatenated
		// parameter signatures, e.g. a String[] signature gives
		// Java_com_a_Foo_bar___3Ljava_lang_String_2.
		if (overload_) {
			for (int i = 0; i < param_.length; i++)
				unique += param_[i].getJNISignature();

			unique = "__" + getCName(unique);
		}

		return "Java_" + className + "_" + name + unique;
	}

	// ------------------------------------------------------------------------
	static String getCName(String s) {
		// JNI type names include characters that cause problems when compiling
		// C++ code, these must be changed.
		String workingString = s;

		// get underscore locations
		StringBuffer tempBuffer = new StringBuffer(workingString);
		int insertCount = 0;
		// Escapes come in JNI order: '_' becomes _1, ';' becomes _2, '[' becomes _3, and '/'
		// becomes '_'. Underscores are escaped first so the ones added later are not escaped
		// again, and insertCount shifts each index taken from the unmodified string by the
		// characters already inserted. For example, a_b gives a_1b, and [Ljava/lang/String; gives
		// _3Ljava_lang_String_2.
		for (int i = workingString.indexOf('_'); i >= 0; i = workingString.indexOf('_', i + 1)) {
			tempBuffer = tempBuffer.insert(i + insertCount + 1, '1');
			insertCount++;
		}

		// get semicolon locations
		workingString = tempBuffer.toString();
		StringBuffer workingBuffer = new StringBuffer(workingString);
		insertCount = 0;
		for (int i = workingString.indexOf(';'); i >= 0; i = workingString.indexOf(';', i + 1)) {
			workingBuffer.setCharAt(i + insertCount, '_');
			workingBuffer = workingBuffer.insert(i + insertCount + 1, '2');
			insertCount++;
		}

		// get brackets locations
		workingString = workingBuffer.toString();
		tempBuffer = new StringBuffer(workingString);
		insertCount = 0;
		for (int i = workingString.indexOf('['); i >= 0; i = workingString.indexOf('[', i + 1)) {
			tempBuffer.setCharAt(i + insertCount, '_');
			tempBuffer = tempBuffer.insert(i + insertCount + 1, '3');
			insertCount++;
		}
		workingString = tempBuffer.toString();
		return workingString.replace('/', '_');
	}
}
