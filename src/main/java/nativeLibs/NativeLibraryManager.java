/*
 * Gets a native library loaded by trying several routes in turn: a saved NativeLibraryBean, a file
 * in the ~/.nativeLibrary directory, and the standard java.library.path lookup. It can also widen
 * java.library.path at runtime, clearing the class loader's cached path field by reflection so the
 * new entry is seen. It can download a jar from a URL and extract the platform library into
 * ~/.nativeLibrary. The static methods do the work. An instance wraps one bean and picks a repair
 * step by the bean's origin: a URL leads to a download check, a file leads to a path append.
 * Several of the checks actually load the library, and some can ask the user questions or exit the
 * JVM.
 */
package nativeLibs;

import galdeRia.ch15Streams.Unzipper;

import futils.Futil;

import gui.In;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Date;
import java.util.StringTokenizer;

import net.web.UrlUtils;

import serialPort.SafeCommDriver;

import utils.JDKBean;
import utils.PrintUtils;
import utils.SystemUtils;

public class NativeLibraryManager {
	NativeLibraryBean nlb = null;
	public NativeLibraryManager(NativeLibraryBean nlb){
		this.nlb = nlb;
	} // NativeLibraryManager
	public static void printStandardPaths(){
		System.out.println("java.library.path printout ---------");
		PrintUtils.print(usr_paths);
		System.out.println("------");
		System.out.println("sun.boot.library.path printout -------");
		PrintUtils.print(sys_paths);
		System.out.println("------");
	}
    /**
     * Splits a path-list property into entries, turning an empty entry into "."; for example
     * "a::b" with ":" gives {"a", ".", "b"}, and an unset property gives {""}.
     */
    private static String[] initializePath(String propName) {
    	String s			= System.getProperty(propName, "");
    	String delim		= File.pathSeparator;
    	int cp				= -1;
    	int mc				= s.length();
        int cnt				= 0;
        int start			= 0;
        int len, i;
        // The first pass only counts separators, so the array is sized count plus one, one slot
        // per segment.
        for (cp = s.indexOf(delim); cp >= 0; cp = s.indexOf(delim, cp + 1)) {
            cnt++;
        }
        String[] paths 		= new String[cnt + 1];
        start				= 0; 
        i					=0; 
        len					=0; 
       
            // Searching from start is the same as cp + 1, because start is moved just past each
            // separator found.
            for (cp = s.indexOf(delim); cp >= 0; cp = s.indexOf(delim, start)) {
                if ((len = cp - start) > 0) {
                    paths[i++] = s.substring(start, start + len);
                }else if(len == 0){
                	paths[i++] = ".";
                }
                start = cp + 1;
            }
            // The segment after the last separator fills the final slot, and it is empty when the
            // property ends with a separator.
            paths[i] = s.substring(start, mc);

        return paths;
    }
	private static void loadLib2(String libraryName) { 
		System.out.println("---loadLib2---");
		// A "no" answer ends the JVM in reportLibNotFindableAndDie, so the lines below run only
		// after the user has picked a file.
		if(In.getBoolean("do you want to locate library:" + libraryName))
			NativeLibraryBean.promptUserToLocateLibrary(libraryName);
		else
			reportLibNotFindableAndDie(libraryName);
		System.out.println("loadLibrary...." + libraryName);
		// The ~/.nativeLibrary directory is appended here, not the directory of the file the user
		// chose.
		appendNativeLibraryDirectory();
		System.out.println("libraryLoaded");
	}
	private static boolean isLibLoadableViaBean(String libraryName) {
		System.out.println("---isLibLoadableViaBean---");
		try{
			NativeLibraryBean nlbN = NativeLibraryBean.restore(libraryName);
			if(nlbN == null)
				return false;
			NativeLibraryManager nlm2 = new NativeLibraryManager(nlbN);
			// The check loads the library as a side effect and may prompt the user; any
			// IOException from that attempt is reported as not loadable.
			nlm2.loadLibrary();
		} catch (IOException e) {
			System.out.println("NativeLibraryManager.isLibLoadableViaBean could not load:" + libraryName);
			return false;
		}
		return true;
	}

	public static void reportLibNotFindableAndDie(String libraryName) {
			System.out.println("---reportLibNotFindableAndDie---");
			System.out.println("Lib not in path:" + libraryName);
			// The exit status is 0 even though the library was not found.
			System.exit(0);
	}
    public static void appendPath(String path) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {	
    	System.out.println("---appendPath---");
    	Class cl = ClassLoader.class;
        // Clearing the class loader's cached sys_paths makes the next library lookup rebuild its
        // search list from java.library.path.
        Field field = cl.getDeclaredField("sys_paths");
        String property						= System.getProperty("java.library.path");
        if (!field.isAccessible()) {
			field.setAccessible(true);
		}
		// The field is static, so Field.set ignores the object argument and clears the shared
		// value.
		field.set(cl, null); 
		// A separator is added only if one is missing, so "/usr/lib" plus "/opt/x" becomes
		// "/usr/lib:/opt/x" where ":" is the separator.
		if (!property.endsWith(System.getProperty("path.separator"))) {
			property = property.concat(System.getProperty("path.separator"));
		}
		System.setProperty("java.library.path", property.concat(path));
    }
	public static String[] getLibraryPaths() {
		System.out.println("---getLibraryPaths---");
		String s = getLibraryPath();
		// StringTokenizer drops empty entries, unlike initializePath, so "a::b" yields {"a", "b"}
		// here with no "." entry.
		StringTokenizer st = new StringTokenizer(s,
				SystemUtils.getPathSeparator());
		String[] paths = new String[st.countTokens()];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = st.nextToken();
		}
		return paths;
	} // getLibraryPaths 
    /**
     * Clears the class loader's cached sys_paths so that changes
     * to the java.library.path property are picked up again.
     */
    public static void pathHack() throws NoSuchFieldException, IllegalAccessException {
        // A null static value forces the class loader to reinitialize its path cache on the next
        // lookup.
        Field sys_paths_field = ClassLoader.class.getDeclaredField("sys_paths");
		sys_paths_field.setAccessible(true);
		sys_paths_field.set(null, null);
		sys_paths_field.setAccessible(true);
		sys_paths_field.set(null, null);
    }
    public static String mapLibraryName(String libraryName)
    {
        return System.mapLibraryName(libraryName);
	}
	public static void printLibraryPaths() {
		String[] paths = getLibraryPaths();
		print(paths);

	}
	public static void print(String[] paths) {
		for (int i = 0; i < paths.length; i++)
			System.out.println(paths[i]);
	}
	public static String getLibraryPath() {
		return System.getProperty("java.library.path");
	}
	public static String getPathToLib(String libName) {
		NativeLibDetect libd = new NativeLibDetect(libName);
		// Returns null when no java.library.path directory holds the mapped file name.
		return libd.getLibLocation();
	} // getPathToLib
	public static void testMapLibName() {
      System.out.println("rxtxSerial maps to:" + NativeLibraryManager.mapLibraryName("rxtxSerial"));
	}
	public static NativeLibraryBean getNativeLibraryBeanFromFile(String libraryName) {
		File file = Futil.getReadFile("please locate:" + NativeLibraryManager.mapLibraryName(libraryName));
		return new NativeLibraryBean(file, libraryName);
	}
	public static File getNativeLibraryDirectory() {
		// This is ~/.nativeLibrary, with a leading dot, which is a different place from
		// getUserNativeDirectory's ~/nativeLibrary.
		String s=SystemUtils.getUserHome() + SystemUtils.getFileSeparator() + ".nativeLibrary";
		File file = new File(s);
		// An existing writable directory is returned without trying mkdir.
		if(file.exists()){
			if(file.canWrite()){
				return file;
			}
		}
		try
		{
			// mkdir returns false both when the directory already exists and when it cannot be
			// made, and every branch of this method returns the same File.
			if(!file.mkdir())
			{
				return file;
			}
		}	catch(Exception e)
		{
			emitWritePermissionError(file);
			e.printStackTrace();
		}
		return file;
	}
	public static File[] getNativeFilesInLibraryDirectory() {
		File nativeLibraryDirectory = getNativeLibraryDirectory();
		// File.listFiles returns null when the path is not a readable directory.
		return nativeLibraryDirectory.listFiles();
	}
	private static void emitWritePermissionError(File file) {
		In.message("ER:Could not create:" + file + "please check write permission.");
		
	}
	/**
	 * Note that this only returns the file.  You need to copy files from somewhere into it.
	 * @param libraryName
	 * @return
	 */
	public static File getNativeLibraryFile(String libraryName) {
		File nativeLibraryDirectory = getNativeLibraryDirectory();
		// The mapped name depends on the platform; for example rxtxSerial becomes librxtxSerial.so
		// on Linux and rxtxSerial.dll on Windows.
		return new File(nativeLibraryDirectory, NativeLibraryManager.mapLibraryName(libraryName));
		
	}
	public static void appendJavaLibraryPath(File file){
		System.out.println("---appendJavaLibraryPath:" + file + "---");
		// A plain file only triggers a warning and is still appended, since lookup through
		// java.library.path searches directories.
		if(file.isFile())
			In.message("warning: appendJavaLibraryPath:only directories are findable:" + file);
		System.out.println("appending:" + file + " to java.library.path");
		try{
			// Reflection failures are only printed, and the property is still extended below.
			pathHack();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		String propName = "java.library.path";
		String s = System.getProperty(propName);
		// Nothing removes duplicates, so each call appends the entry again, as happens when
		// fixDriver and loadLibrary both append ~/.nativeLibrary.
		System.setProperty(propName, s
				+ File.pathSeparatorChar + file);
		System.out.println("java.library.path:" + System.getProperty(propName));
	}
	public static void fixDriver(URL url, String libName) throws IOException {
		System.out.println("fixDriver:" + url + " looking for:" + libName);
		// The directory is appended before the check, so the standard lookup inside isLibLoadable
		// can also find a copy already extracted there.
		appendNativeLibraryDirectory();
		if(isItTimeToBeamOverTheLibrary(libName,  url))
		{
			System.out.println("beaming over library in fixDriver");
			beamOverLibrary(libName, url);
		}else
			System.out.println("no need to beam over library in fixDriver");
	}
	public static boolean isItTimeToBeamOverTheLibrary(String libName, URL url)
			throws IOException {
		// This check loads the library if any route succeeds, so it is more than a test.
		boolean b1 = NativeLibraryManager.isLibLoadable(libName);
		System.out.println("libLoadable:" + b1);
		long resourceUrlTime = SystemUtils.getLastModified(url);
		System.out.println("resourceUrlTime:" + new Date(resourceUrlTime));
		File nativeLibraryFileIfExists = NativeLibraryManager.getNativeLibraryFile(libName);
		// File.lastModified returns 0 for a missing file, so with no local copy b2 is false and a
		// download is chosen; for example, remote time 1000 against local 0 gives true.
		long lastModified = nativeLibraryFileIfExists.lastModified();
		System.out.println("lastModified:" + new Date(lastModified));
		boolean b2 = lastModified > resourceUrlTime;
		System.out.println("isDateGood:" + b2);
		// A download is needed when the library cannot be loaded or when the local copy is not
		// strictly newer than the remote resource.
		return !b1 || !b2;
	}
	private static void beamOverLibrary(String libName, URL url) throws IOException {
			String systemLibName = NativeLibraryManager.mapLibraryName(libName);
			// Each call overwrites the same native.jar in the temporary directory.
			File jarFile = new File(JDKBean.getTmpDir() + SystemUtils.getFileSeparator() + "native.jar");
			UrlUtils.getUrl(url, jarFile);
			Unzipper unzipper = new Unzipper(jarFile);
			unzipper.verify();
			// The jar entry is looked up by the platform-mapped name, so the jar must hold a file
			// such as librxtxSerial.so at the name getBlob expects.
			byte[] blob = unzipper.getBlob(systemLibName);
			if(blob == null)
				throw new IOException("could not get:" + systemLibName);
			
			// The library is written to the location that loadLib later reads from.
			Futil.writeBytes(getNativeLibraryFile(libName), blob);
	}
	public static void appendNativeLibraryDirectory(){
		appendJavaLibraryPath(getNativeLibraryDirectory());
	}
	public static boolean isStandardLibLoadable(String libName) {
		try
		{
			// Only UnsatisfiedLinkError is caught, so other errors raised by loading pass up to
			// the caller.
			System.loadLibrary(libName);
			return true;
		} catch (UnsatisfiedLinkError e)
		{
			System.out.println("System.loadLibrary(" + libName + ") failed in NativeLibraryManager.isLibLoadable");
			return false;
		}
	}

	private static boolean loadLib(String libName) {
	
		// This route loads by absolute path from ~/.nativeLibrary and does not depend on
		// java.library.path.
		File file = getFile(libName);
		System.out.println("checking file:" + file);
		if(file.exists()){
			System.out.println("loading:" + file);
			try
			{
				System.load(file.getAbsolutePath());
				System.out.println("loaded:" + file);
				return true;
			} catch (Exception | UnsatisfiedLinkError e)
			{
				System.out.println("loadLib error:" + e);
				return false;
			}
		}else
			return false;
	}
	private static File getFile(String libName) {
		return new File(getNativeLibraryDirectory(), System.mapLibraryName(libName));
	}
	public static File[] testPrintNativeFiles() {
		File[] files = getNativeFilesInLibraryDirectory();
		PrintUtils.print(files);
		return files;
		
	} // testPrintNativeFiles
	/**
	 * The routes run in order (saved bean, ~/.nativeLibrary file, standard path), and the first
	 * success returns; the printed codes 10, 7 and 5 show which route loaded it.
	 */
	public static boolean isLibLoadable(String libName){
		if(isLibLoadableViaBean(libName)){
			System.out.println("loaded:" + libName + " with bean. Code: 10");
			return true;		
		}
		if(loadLib(libName)){
			System.out.println("loaded:" + libName + " Code: 7");
			return true;		
		}
		System.out.println("try to load via bean. Code: 9");
			if(isStandardLibLoadable(libName))
			{
				System.out.println("loaded:" + libName + " in path. Code: 5");
				return true;
			}else
				return false;
	} // isLibLoadable
	
	/**
	 * Both arrays are computed once when the class is initialized and never reassigned, so
	 * printStandardPaths shows those snapshots, not later changes to the properties.
	 */
	private static String[] usr_paths = initializePath("java.library.path");
	private static String[] sys_paths = initializePath("sun.boot.library.path");

	public static void loadLibrary(String libName) throws IOException
	{
		NativeLibraryBean nlb = NativeLibraryBean.restore(libName);
		System.out.println("\nNativeLibraryBean:" + nlb);
		NativeLibraryManager nlm = new NativeLibraryManager(nlb);
		// A true result means the library is already loaded at this point; the instance call then
		// goes through its own load sequence again.
		if(NativeLibraryManager.isLibLoadable(libName)){
			System.out.println("isLibLoadable=true");
			nlm.loadLibrary();
			System.out.println("libraryLoaded");
		}else{
			// This either ends the JVM or saves a bean for a file the user chooses.
			NativeLibraryManager.loadLib2(libName);
		}
		// The second check tries every route again, including any bean that loadLib2 just saved.
		if(NativeLibraryManager.isLibLoadable(libName)){
			System.out.println("library already in path");
			return;
		}
		System.out.println("---loadLibrary---");
		System.out.println("loadLibrary...." + libName);
		System.out.println("Printing standard paths-----");
		printStandardPaths();
		System.out.println("-------");
		appendNativeLibraryDirectory();
		System.out.println("\nLib not in path:" + libName);
	} // loadLibrary
		public static void testClassPathBug() {
			File userNativeDirectory = NativeLibraryManager.getUserNativeDirectory();
			File libraryFile = new File(userNativeDirectory, "librxtxSerial.jnilib");
			// The same absolute file is loaded twice and then again by name through the widened
			// path.
			Runtime.getRuntime().load(libraryFile.getAbsolutePath());
			System.load(libraryFile.getAbsolutePath());
			NativeLibraryManager.appendJavaLibraryPath(userNativeDirectory);
			System.loadLibrary("rxtxSerial");
			
		}
		public static void publicLoadExample() throws IOException {
			File f = new File(System.getProperty("user.home") + System.getProperty("file.separator") + ".nativeLibrary");
			  
			  Field sys_paths = null;
			try
			{
				// These are the same steps as pathHack followed by appendJavaLibraryPath on
				// ~/.nativeLibrary, done inline here.
				sys_paths = ClassLoader.class.getDeclaredField( "sys_paths" );
				
				sys_paths.setAccessible(true);
				sys_paths.set(null, null);
				sys_paths.setAccessible(true);
				   sys_paths.set(null, null);
			} catch (NoSuchFieldException e)
			{
				e.printStackTrace();
			} catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			   
			String propName = "java.library.path";
			String s = System.getProperty(propName);
			System.setProperty(propName, s
					+ File.pathSeparatorChar + f);
			System.loadLibrary("rxtxSerial");
			
		} // publicLoadExample
		private static void testNativeLibLoad() {
			System.out.println("hello world!");
			File userNativeDirectory = NativeLibraryManager.getUserNativeDirectory();
			System.out.println(userNativeDirectory);
			testClassPathBug();
			
		} // testNativeLibLoad
		/**
		 * This method returns a convenience location to store native libraries without 
		 * The potential for write access conflicts.
		 * @return
		 */
		public static File getUserNativeDirectory() {
			// No dot in the name, and the directory is not created here, unlike
			// getNativeLibraryDirectory.
			return new File(SystemUtils.getUserHome() + SystemUtils.getFileSeparator() + "nativeLibrary");
		} // getUserNativeDirectory
		public static void testRxtxLoad()
		{
			appendJavaLibraryPath(getUserNativeDirectory());
			System.loadLibrary("rxtxSerial");
		}
		public void loadLibrary() throws IOException
		{
			System.out.println("---loadLibrary---");
			String libraryName = nlb.getLibraryName();
			// The repair step runs only when the standard lookup by name fails, and it chooses
			// between download and path append by the bean's origin.
			if(!isStandardLibLoadable(libraryName))
				fixDriver(libraryName);
			System.out.println("libraryName:" + libraryName);
			try{
				String path = getPathToLib(libraryName); // JDK 17 no longer searches paths added to java.library.path
				// When loadLib returns false, because the file is missing or its load failed, the
				// final System.loadLibrary throws UnsatisfiedLinkError, which is handled below.
				if(path != null) System.load(path); else if(!loadLib(libraryName)) System.loadLibrary(libraryName);
			} catch (java.lang.UnsatisfiedLinkError e) {
				System.out.println("NativeLibraryManager cannot load lib:" + libraryName + "\n trying from url resource" );
				// The retry below uses this URL bean, so it takes the download route; the bean
				// saved for the user's file is seen only by later restore calls.
				nlb = new NativeLibraryBean(SafeCommDriver.getResourceUrl(),libraryName);
				if(In.getBoolean("want to locate the library:" + libraryName)){
					NativeLibraryBean.promptUserToLocateLibrary(libraryName);// Saves a bean for the user-selected file
					loadLibrary(); // Try again
				} else
					throw new IOException("NativeLibraryManager cannot load lib:" + libraryName, e);
			}
		}
		private void fixDriver(String libraryName) throws IOException
		{
			System.out.println("---fixDriver---");
			// A URL wins over a file; with neither set, only a message is printed and the caller
			// still goes on to its load attempts.
			if(nlb.isComesFromUrl()){
				NativeLibraryManager.fixDriver(nlb.getUrl(), libraryName);
			} else if(nlb.isComesFromFile()){
				NativeLibraryManager.appendJavaLibraryPath(nlb.getFile());
			} else {
				System.out.println("ER:fixDriver " + libraryName + " did not load");
			}
			
		} // fixDriver
	public static void main(String[] args) throws IOException
	{
		String libName = "rxtxSerial";
			NativeLibraryManager.loadLibrary(libName);
			// The recheck goes through every route in isLibLoadable again after loadLibrary has
			// run.
			if(NativeLibraryManager.isLibLoadable(libName)){
				return;
			}else{
				System.out.println("isLibLoadableViaBean is false...");
			}
	} // main
} // NativeLibraryManager
