/*
 * Runs the JNI glue generator Compile and checks its .itf output. The first test calls main on two
 * classes and collects every JNICALL function name from the written file. It then matches those
 * names one to one against the class's native methods by JNI name mangling. The second test walks
 * the build's class directory and generates glue for every class that declares a native method. It
 * gathers every failure so all of them are reported at once.
 */
package com.jalmevan.xcalibur.itf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompileTest {

	@TempDir
	Path out;

	/** The program writes one JNI function per native method, for a RefObject and a DllObject class. */
	@Test
	void writesJniFunctionForEachNativeMethod() throws Exception {
		for (Class<?> c : new Class<?>[] { com.jalmevan.xcalibur.util.RefInt.class,
				com.jalmevan.xcalibur.base.VectorFloat.class }) {
			Compile.main(new String[] { c.getName(), out.toString() });
			String itf = Files.readString(out.resolve(c.getSimpleName() + ".itf"));

			Set<String> functions = new TreeSet<>();
			// Captures the name between JNICALL and the opening parenthesis; the TreeSet keeps the
			// names sorted and drops duplicates.
			Matcher m = Pattern.compile("JNICALL (Java_\\w+)\\(").matcher(itf);
			while (m.find())
				functions.add(m.group(1));

			int natives = 0;
			for (Method method : c.getDeclaredMethods()) {
				if (!Modifier.isNative(method.getModifiers()))
					continue;
				natives++;
				String shortName = "Java_" + jni(c.getName()) + "_" + jni(method.getName());
				// An overloaded native gets the long form, the short name followed by "__" and its
				// mangled argument signature, so either form counts as a match.
				assertTrue(functions.stream().anyMatch(f -> f.equals(shortName) || f.startsWith(shortName + "__")),
						c.getSimpleName() + ": no JNI function for " + method);
			}
			// Equal counts rule out any function beyond one per native method.
			assertEquals(natives, functions.size(), c.getSimpleName() + ": " + functions);
		}
	}

	/** Every class of the build that declares native methods must be one the glue can be generated from. */
	@Test
	void compilesEveryNativeClassOfTheBuild() throws Exception {
		// The directory or jar location holding Compile's classes is used as the root to walk.
		Path classes = Path.of(Compile.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<String> failed = new ArrayList<>();
		int compiled = 0;
		try (Stream<Path> files = Files.walk(classes)) {
			for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				// The path relative to the root, with .class removed and separators turned into
				// dots, is the binary class name; nested classes keep their $ form.
				String name = classes.relativize(p).toString().replace(".class", "").replace(File.separatorChar, '.');
				try {
					// Passing false loads the class without initialising it, so no static
					// initializer runs just to check for native methods.
					Class<?> c = Class.forName(name, false, getClass().getClassLoader());
					if (Stream.of(c.getDeclaredMethods()).noneMatch(md -> Modifier.isNative(md.getModifiers())))
						continue;
					new Compile(c).compileToFile(out.toString());
					compiled++;
				} catch (Throwable t) {
					failed.add(name + ": " + t);
				}
			}
		}
		assertTrue(failed.isEmpty(), failed.size() + " failed:\n" + String.join("\n", failed));
		assertTrue(compiled > 0);
	}

	private static String jni(String name) {
		// Underscores must become _1 before dots become underscores, or the new underscores would
		// be escaped too; for example a.b_c gives a_b_1c.
		return name.replace("_", "_1").replace('.', '_');
	}
}
