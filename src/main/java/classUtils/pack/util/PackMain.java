package classUtils.pack.util;

import java.io.File;

import javax.swing.JFrame;

import gui.JInfoFrame;

/**
 * Packs classes, with the classes they use, into a jar; the log shows in the info frame, and
 * closing it ends the program.
 * <pre>
 * java classUtils.pack.util.PackMain out.jar class[,class...]
 * java classUtils.pack.util.PackMain out.jar -p package[,package...]
 * </pre>
 */
public class PackMain {
	public static void main(String[] args) throws Exception {
		Pack pack = new Pack();
		pack.setOutputJar(new File(args[0]));
		if (args[1].equals("-p"))
			pack.setPackages(args[2]);
		else
			pack.setClassesInOutputJarFile(args[1]);
		JInfoFrame.getInstance().setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		new PackTask(pack).packIt();
		System.out.println("wrote " + args[0]);
	}
}
