package classUtils.pack.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import classUtils.putils.ClassPathBean;
import gui.JInfoFrame;

/**
 * The settings of one packing job, and the work: it follows every class that the given classes
 * refer to, keeps those the accept filter takes and writes them into the output jar. Class files
 * are read along the class path (directories and jars); a class that is not on it (the JDK's own,
 * for instance) is left out.
 */
public class Pack {
	/** comma list of the classes to pack, or null to pack the packages */
	private String classesInOutputJarFile;
	/** comma list of the packages to pack */
	private String packages;
	private String classPath = ClassPathBean.restore().getClassPath();
	private String includePkg;
	private String excludePkg;
	/** keep the class files read for the dependencies, so the jar is written without reading them again */
	private boolean cache = true;
	/** names left out: those the filter refused and those not on the class path */
	private Set<String> refusedNames = new HashSet<String>();
	private final Set<String> ignorableClasses = new HashSet<String>();
	private CompilerOutputFilter acceptFilter;
	private File outputJar;
	/** the classes to pack, each with its class file when cached */
	private final Map<String, byte[]> classes = new LinkedHashMap<String, byte[]>();

	/** the names refused so far are ignored from now on */
	public void copyIgnorableClassesToLocalHashSet() {
		ignorableClasses.addAll(refusedNames);
	}

	public boolean hasCacheClassFiles() {
		return cache;
	}

	public void setCache(boolean cache) {
		this.cache = cache;
	}

	/** @throws IOException when no output jar, or neither classes nor packages and class path, are set */
	public void validateInput() throws IOException {
		if (outputJar == null)
			throw new IOException("no output jar given");
		if (classesInOutputJarFile == null && (packages == null || classPath == null))
			throw new IOException("no classes, or no packages and class path, given");
	}

	/**
	 * Finds the classes to pack: the given ones and, again and again, every class that a class
	 * to pack refers to in its constant pool or its field and method types.
	 * @throws ClassNotFoundException when a given class is not on the class path
	 */
	public void computeDependencies(String[] classNames) throws IOException, ClassNotFoundException {
		List<String> toDo = new ArrayList<String>();
		for (int i = 0; i < classNames.length; i++) {
			if (findClassFile(classNames[i]) == null)
				throw new ClassNotFoundException(classNames[i] + " is not on " + classPath);
			toDo.add(classNames[i]);
		}
		while (!toDo.isEmpty()) {
			String name = toDo.remove(toDo.size() - 1);
			if (classes.containsKey(name) || ignorableClasses.contains(name) || refusedNames.contains(name))
				continue;
			byte[] classFile = acceptFilter.accept(name) ? findClassFile(name) : null;
			if (classFile == null) {
				refusedNames.add(name);
				continue;
			}
			classes.put(name, cache ? classFile : null);
			toDo.addAll(getReferencedClasses(classFile));
		}
		log(classes.size() + " classes to pack, " + refusedNames.size() + " left out");
	}

	public void writeOutJar() throws IOException, ClassNotFoundException {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(outputJar), manifest)) {
			for (Map.Entry<String, byte[]> e : classes.entrySet()) {
				byte[] classFile = e.getValue() != null ? e.getValue() : findClassFile(e.getKey());
				if (classFile == null)
					throw new ClassNotFoundException(e.getKey() + " is no longer on " + classPath);
				jar.putNextEntry(new JarEntry(e.getKey().replace('.', '/') + ".class"));
				jar.write(classFile);
				jar.closeEntry();
			}
		}
		log("wrote " + classes.size() + " classes to " + outputJar);
	}

	/** @return the class file of className from the first class path entry that has it, or null */
	private byte[] findClassFile(String className) throws IOException {
		String path = className.replace('.', '/') + ".class";
		String[] entries = classPath.split(File.pathSeparator);
		for (int i = 0; i < entries.length; i++) {
			File f = new File(entries[i]);
			if (f.isDirectory() && new File(f, path).isFile()) {
				try (InputStream in = new FileInputStream(new File(f, path))) {
					return in.readAllBytes();
				}
			}
			if (f.isFile() && f.getName().endsWith(".jar")) {
				try (JarFile jar = new JarFile(f)) {
					JarEntry entry = jar.getJarEntry(path);
					if (entry != null)
						try (InputStream in = jar.getInputStream(entry)) {
							return in.readAllBytes();
						}
				}
			}
		}
		return null;
	}

	/**
	 * Reads the constant pool of a class file: its class entries and the types named in its
	 * descriptors, then the descriptors of its own fields and methods.
	 */
	static Set<String> getReferencedClasses(byte[] classFile) throws IOException {
		DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(classFile));
		if (in.readInt() != 0xCAFEBABE)
			throw new IOException("not a class file");
		in.readUnsignedShort();
		in.readUnsignedShort();
		int count = in.readUnsignedShort();
		String[] utf8 = new String[count];
		List<Integer> classIndexes = new ArrayList<Integer>();
		List<Integer> descriptorIndexes = new ArrayList<Integer>();
		for (int i = 1; i < count; i++) {
			int tag = in.readUnsignedByte();
			switch (tag) {
			case 1: // Utf8
				utf8[i] = in.readUTF();
				break;
			case 7: // Class
				classIndexes.add(in.readUnsignedShort());
				break;
			case 16: // MethodType
				descriptorIndexes.add(in.readUnsignedShort());
				break;
			case 12: // NameAndType
				in.readUnsignedShort();
				descriptorIndexes.add(in.readUnsignedShort());
				break;
			case 8: // String
			case 19: // Module
			case 20: // Package
				in.readUnsignedShort();
				break;
			case 15: // MethodHandle
				in.readUnsignedByte();
				in.readUnsignedShort();
				break;
			case 3: // Integer
			case 4: // Float
			case 9: // Fieldref
			case 10: // Methodref
			case 11: // InterfaceMethodref
			case 17: // Dynamic
			case 18: // InvokeDynamic
				in.readInt();
				break;
			case 5: // Long
			case 6: // Double
				in.readLong();
				i++;
				break;
			default:
				throw new IOException("unknown constant pool tag " + tag);
			}
		}
		in.readUnsignedShort(); // access flags
		in.readUnsignedShort(); // this class
		in.readUnsignedShort(); // super class
		in.skipBytes(2 * in.readUnsignedShort()); // interfaces
		for (int m = 0; m < 2; m++) { // fields, then methods
			int members = in.readUnsignedShort();
			for (int i = 0; i < members; i++) {
				in.readUnsignedShort();
				in.readUnsignedShort();
				descriptorIndexes.add(in.readUnsignedShort());
				int attributes = in.readUnsignedShort();
				for (int a = 0; a < attributes; a++) {
					in.readUnsignedShort();
					in.skipBytes(in.readInt());
				}
			}
		}
		Set<String> names = new HashSet<String>();
		for (int index : classIndexes)
			addTypes(utf8[index].startsWith("[") ? utf8[index] : "L" + utf8[index] + ";", names);
		for (int index : descriptorIndexes)
			addTypes(utf8[index], names);
		return names;
	}

	/** adds the class names in a descriptor such as (I[Ljava/lang/String;)Lgui/In; */
	private static void addTypes(String descriptor, Set<String> names) {
		for (int i = descriptor.indexOf('L'); i >= 0; i = descriptor.indexOf('L', i)) {
			int end = descriptor.indexOf(';', i);
			names.add(descriptor.substring(i + 1, end).replace('/', '.'));
			i = end;
		}
	}

	private void log(String s) {
		JInfoFrame.getInstance().println(s);
	}

	public String getClassesInOutputJarFile() {
		return classesInOutputJarFile;
	}

	public void setClassesInOutputJarFile(String classesInOutputJarFile) {
		this.classesInOutputJarFile = classesInOutputJarFile;
	}

	public String getPackages() {
		return packages;
	}

	public void setPackages(String packages) {
		this.packages = packages;
	}

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	public void setRefusedNames(Set<String> refusedNames) {
		this.refusedNames = refusedNames;
	}

	public String getIncludePkg() {
		return includePkg;
	}

	public void setIncludePkg(String includePkg) {
		this.includePkg = includePkg;
	}

	public String getExcludePkg() {
		return excludePkg;
	}

	public void setExcludePkg(String excludePkg) {
		this.excludePkg = excludePkg;
	}

	public void setAcceptFilter(CompilerOutputFilter acceptFilter) {
		this.acceptFilter = acceptFilter;
	}

	public void setOutputJar(File outputJar) {
		this.outputJar = outputJar;
	}
}
