package classUtils.pack;

/**
 * Constants of the packer.
 */
public class Constants {
	/** this project's own top packages, as a comma list */
	public static final String DEFAULT_INCLUDE_PACKAGES = "classUtils,finance,futils,galdeRia,graphics,gui,j2d,math,nativeLibs,net,serialPort,sound,utils,welvevo,xml";
}
