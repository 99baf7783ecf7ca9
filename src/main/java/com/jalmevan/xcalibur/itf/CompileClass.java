/*
 * Writes the JNI glue for one Java class, passing each declared native method not prefixed noitf_
 * to CompileMethod, inside an EXCLUDE_ guard built from the last two name components.
 */
package com.jalmevan.xcalibur.itf;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class CompileClass {
	Class class_;
	String className_;

	public CompileClass(Class c) {
		class_ = c;
		className_ = class_.getName();
		if (className_.lastIndexOf('.') > -1)
			className_ = className_.substring(className_.lastIndexOf('.') + 1);
	}

	public void writeCode(PrintWriter out) throws IOException, ClassNotFoundException {
		int i;
		out.println("#ifndef EXCLUDE_" + Compile.get2ndLastNameComponent(class_.getName()) + "_"
				+ Compile.getLastNameComponent(class_.getName()));
		out.println("// ========================================================================");
		out.println("//  " + className_);
		out.println("// ========================================================================");
		out.println("");

		// getDeclaredMethods returns only this class's own methods, so inherited natives are not
		// emitted here.
		Method[] m = class_.getDeclaredMethods();
		for (i = 0; i < m.length; i++) {
			if (Modifier.isNative(m[i].getModifiers())) {
				if (!m[i].getName().startsWith("noitf_")) {
					// ignore methods prefixed with noitf_
					boolean overload = false;
					// Any other native method with the same name marks this one as overloaded,
					// which makes CompileMethod add the parameter signature to the JNI symbol so
					// the two names differ.
					for (int j = 0; j < m.length; j++)
						if ((i != j) && m[i].getName().equals(m[j].getName())
								&& Modifier.isNative(m[j].getModifiers())) {
							overload = true;
						}
					new CompileMethod(m[i], overload).compile(out);
				}
			}
		}

		out.println("#endif");
	}
}
