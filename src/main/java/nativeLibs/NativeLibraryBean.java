/*
 * Records where a native library comes from (a URL, a file, or neither) and stores that record
 * through PreferencesUtils under a key built from the library name. The makeLibraryBean factories
 * build a bean and save it at once, and restore reads it back by name. If nothing was stored,
 * restore returns a fresh bean holding only the name, so it never returns null. load passes the
 * stored file to System.load.
 */
package nativeLibs;

import futils.Futil;

import gnu.io.RXTXCommDriver;
import gnu.io.RXTXVersion;

import java.io.File;
import java.io.Serializable;
import java.net.URL;

import utils.PreferencesUtils;
import utils.PrintUtils;

public class NativeLibraryBean implements Serializable
{
	private String 	key 		= null;
	private URL 	url 		= null;
	private File 	file		= null;
	private String 	libraryName = null;
	public String toString(){
		return 	"url:" + url + "\n" + 
				"file:" + file + "\n" + 
				"libraryName:" + libraryName + 
				"\nkey:" + key;
	}
	private void save(){
		// The key is "NativeLibraryBean" plus the name, for example "NativeLibraryBeanrxtxSerial",
		// so save and restore must both go through getKey to meet.
		PreferencesUtils pu = new PreferencesUtils(getKey(libraryName));
		pu.save(this);
	}
	public static NativeLibraryBean restore(String libraryName) {
		System.out.println("restoring:" + libraryName);
		PreferencesUtils pu = new PreferencesUtils(getKey(libraryName));
		Object o = pu.restore();
		// A bean built here has neither url nor file, so isComesFromUrl and isComesFromFile both
		// report false.
		if(o == null)
			return new NativeLibraryBean(libraryName);
		else
			return (NativeLibraryBean) o;
	} // restore
  private void initLibrary(String libraryName)
  {
      // Each constructor routes through here, so name and key are always set together.
      this.libraryName=libraryName;
      this.key = getKey(libraryName);
  }
	public NativeLibraryBean(String libraryName){
		initLibrary(libraryName);
    }
	public NativeLibraryBean(URL url, String libraryName)
    {
        this.url = url;
        initLibrary(libraryName);
    } 
	private static String getKey(String libraryName) {
		return "NativeLibraryBean" + libraryName;
	}
	public NativeLibraryBean(File file, String libraryName){
		this.file = file;
        initLibrary(libraryName);
    } 
	public boolean isComesFromFile(){
		return file != null;
	}
	public boolean isComesFromUrl(){
		return url != null;
	}
	public String getLibraryName() {
		return libraryName;
	}
    public URL getUrl(){ return url; }
    public File getFile(){ return file; }
    public void load(){
    	File file = getFile();
    	System.out.println("loading:" + file);
    	// The file must be set: with no file, toString throws NullPointerException, and
    	// System.load needs the absolute path of the library itself, not a directory.
    	System.load(file.toString());
    }
	private static void initializeNewNativeLibraryBeanGui(String libraryName) {
		System.out.println("NativeLibraryBean Test");
		File file = Futil.getReadFile("select native file for:" + libraryName);
		NativeLibraryBean nlb=makeLibraryBean(libraryName, file);
		System.out.println("getUrl:" + nlb.getUrl());
		System.out.println("getLibraryName:" + nlb.getLibraryName());
		System.out.println("getFile:" + nlb.getFile());
	}
	/**
	 * Will use the default user native directory
	 * @param libraryName
	 * @return
	 */
	public static NativeLibraryBean makeLibraryBean(String libraryName) {
		// The directory itself is stored as the file, not a library file inside it.
		File userNativeDirectory = NativeLibraryManager.getUserNativeDirectory();
		NativeLibraryBean nlb2 = new NativeLibraryBean(userNativeDirectory, libraryName );
		nlb2.save();
		return nlb2;
	}
	public static NativeLibraryBean makeLibraryBean(String libraryName, File file) {
		NativeLibraryBean nlb2 = new NativeLibraryBean(file, libraryName );
		nlb2.save();
		return nlb2;
	}
	public static void promptUserToLocateLibrary(String libraryName) {
		initializeNewNativeLibraryBeanGui(libraryName);		
	}
	public static void main(String[] args){
			String libraryName = "rxtxSerial";
			// As in the one-argument factory, the user native directory is stored as the bean's
			// file and saved.
			NativeLibraryBean nlb2 = makeLibraryBean(libraryName, NativeLibraryManager.getUserNativeDirectory() );
			
			String systemLibName = System.mapLibraryName(libraryName);
			System.out.println("systemLibName:" + systemLibName);
			PrintUtils.printReflection(nlb2);
	} // main
	private static void testNativeLibraryInit(){
		String libraryName = "rxtxSerial";
		initializeNewNativeLibraryBeanGui(libraryName);
		// This reads back the bean the GUI step just saved through makeLibraryBean.
		NativeLibraryBean nlb = restore(libraryName);
		System.out.println("nlb:" + nlb);
		nlb.load();
		System.out.println("loaded.");
		// The driver is built only after load, so its native calls can bind to the freshly loaded
		// library.
		new RXTXCommDriver();
		System.out.println("got rxtx comm driver");
	    String version = RXTXVersion.nativeGetVersion();
	    System.out.println("native version:" + version);
		System.exit(0);
	} // testNativeLibraryInit
}
