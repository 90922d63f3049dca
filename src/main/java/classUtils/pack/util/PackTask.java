/*
 * Runs one packing job over a shared Pack object and reports progress in a single info frame. The
 * constructor shows the frame and pauses, and packIt then prepares the Pack: it loads the
 * ignorable classes, sets the cache flag and validates the input. It then picks the root classes,
 * either from an explicit list or by listing every class in the configured packages on the class
 * path. Finally it installs package filters and asks the Pack to compute dependencies and write
 * the jar. The filters are set before computeDependencies.
 */
package classUtils.pack.util;

import classUtils.pack.Constants;
import classUtils.putils.ClassPathBean;
import classUtils.putils.ClassPathUtils;

import gui.In;
import gui.JInfoFrame;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

class PackTask {

    /**
       object that is responsible for making a bundled jar file
     */
    private Pack pack;

    /**
     * Singleton frame shared by showInfoFrame and both log methods, so all progress text lands in
     * one window.
     */
    JInfoFrame jif = JInfoFrame.getInstance();

    public PackTask(Pack pack) {
        this.pack = pack;
        this.showInfoFrame();

        try {
            // Blocks the constructing thread for one second after the frame is made visible.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void showInfoFrame() {
        int width = 400;
        int height = 400;

        jif.setSize(width, height);
        jif.setVisible(true);
    }

    /**
       pack up an app or library.
       @throws java.io.IOException if this task failed to complete. Not a packing error, but an IO error
       @throws java.lang.ClassNotFoundException if a class cannot be located
    */
    public void packIt()
            throws IOException, ClassNotFoundException {

        String[] classesToPack;
        pack.copyIgnorableClassesToLocalHashSet();

        if (pack.hasCacheClassFiles()) {
            pack.setCache(true);
        }

        pack.validateInput();

        // An explicit class list takes precedence; the package list is only consulted when this is
        // null.
        if (pack.getClassesInOutputJarFile() != null) {
            classesToPack = ClassPathUtils.getStringArray(pack.getClassesInOutputJarFile());
        } else {
            classesToPack = packALibrary();
        }

        setUpClassFilters();

        pack.computeDependencies(classesToPack);
        pack.writeOutJar();
    }

    private String[] packALibrary() {
        In.message("library packer invoked!");
        String[] packages = ClassPathUtils.getStringArray(pack.getPackages());

        String classPath = pack.getClassPath();

        ClassPackageExplorer explorer = new SimpleClassPackageExplorer(classPath);

        // A set drops duplicates, for example a class returned for two overlapping package names.
        Set classesToPack = new HashSet();

        for (int i = 0; i < packages.length; i++) {
            log("Looking for classes in package " + packages[i] + " using " + classPath);

            String[] classesInPack = explorer.listPackage(packages[i]);

            for (int j = 0; j < classesInPack.length; j++) {
                classesToPack.add(classesInPack[j]);
            }
        }

        String[] classesToPackFlat = new String[classesToPack.size()];
        classesToPack.toArray(classesToPackFlat);

        log("Classes to pack computed from given packages list");

        return classesToPackFlat;
    }

    private void setUpClassFilters() {
        pack.setRefusedNames(new HashSet());

        // With neither list given, defaults are filled in, but the filter is still built in
        // exclude mode, since only a user-supplied include list switches it.
        if (pack.getIncludePkg() == null) {
            if (pack.getExcludePkg() == null) {
                pack.setExcludePkg("com,quicktime,javax,java,org,sun");
                pack.setIncludePkg(Constants.DEFAULT_INCLUDE_PACKAGES);
            }
            this.setAcceptFilter(false);
        } else {
            this.setAcceptFilter(true);
        }
    }

    private String[] getIncludedPackages() {
        return ClassPathUtils.getStringArray(pack.getIncludePkg());
    }

    private void setAcceptFilter(boolean usingIncludePackages) {
        pack.setAcceptFilter(
            new CompilerOutputFilter(ClassPathUtils.getStringArray(pack.getExcludePkg()),
                                     usingIncludePackages, ClassPathBean.restore()));
    }

    /**
     * The threshold is ignored; every message is printed.
     */
    public void log(String s, int threshold) {
        log(s);
    }

    public void log(String s) {
        jif.println(s);
    }
}
