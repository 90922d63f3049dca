/*
 * Finds where a named native library lives on disk by turning the bare name into the platform file
 * name, probing each java.library.path directory in order, and keeping the absolute path of the
 * first match, or null if none has it.
 */
package nativeLibs;

import java.io.File;

import serialPort.CommPortUtils;

public class NativeLibDetect{
	private String libLocation = null;
	public NativeLibDetect(String libName){
		String fileName 	= System.mapLibraryName(libName);
       String[] paths 		= NativeLibraryManager.getLibraryPaths();
       libLocation 			= getNativeLibFile(fileName, paths);
	}
	public String getNativeLibFile(String librarySystemName, String[] paths){
        for (int i = 0; i < paths.length; i++) {
            File dir = new File(paths[i]);
            // Only entries that are plain files are skipped; a missing entry is not a file, so it
            // is still probed and just yields no match.
            if(!dir.isFile()){
            	File file = new File(dir, librarySystemName);
            	if(file.exists()){
            		return file.getAbsolutePath();
            	}
            }
        }
        return null;
	}
	public static void main(String[] args) {
		CommPortUtils.getCommPortUtils().print();
	}
	public String getLibLocation() {
		return libLocation;
	}
}
