/*
 * Holds the user's choice of picture format for vector clipboard copies as six boolean flags, all
 * false by default, and persists them through PreferencesUtils under one fixed key. The
 * BooleanRange annotations label each flag for the bean editor. restore falls back to a fresh
 * all-false bean when nothing usable is stored. ClipBoardUtils.copyUsingBean reads the flags, so
 * when several are set at once, its priority order decides which one applies.
 */
package graphics.clipboard;

import classUtils.annotation.BooleanRange;
import classUtils.annotation.Savable;

import gui.ClosableJFrame;
import gui.run.RunBeanPanel;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.Serializable;

import utils.PreferencesUtils;
import utils.PrintUtils;

public class ClipBoardBean implements Savable, Serializable{
    private boolean rtfWrapperedPict = false;
    private boolean directPict = false;
    private boolean wmf = false; // windows metafile format
    private boolean emf = false;
    private boolean pdf = false;
    private boolean emfWindows = false;
    /**
     * Preferences key shared by save and restore; changing it orphans settings saved under the old
     * key.
     */
    private static String key = "ClipBoardBean";

    public boolean isRtfWrapperedPict() {
        return rtfWrapperedPict;
    }

    @BooleanRange(getValue = false, getName = "rtf wrapped pict")
    public void setRtfWrapperedPict(boolean rtfWrapperedPict) {
        this.rtfWrapperedPict = rtfWrapperedPict;
    }

    public boolean isDirectPict() {
        return directPict;
    }

    @BooleanRange(getValue = false, getName = "direct pict")
    public void setDirectPict(boolean directPict) {
        this.directPict = directPict;
    }

    public boolean isWmf() {
        return wmf;
    }

    @BooleanRange(getValue = false, getName = "graphics/wmf")
    public void setWmf(boolean wmf) {
        this.wmf = wmf;
    }

    public boolean isEmf() {
        return emf;
    }

    @BooleanRange(getValue = false, getName = "emf")
    public void setEmf(boolean emf) {
        this.emf = emf;
    }

    public boolean isPdf() {
        return pdf;
    }

    @BooleanRange(getValue = false, getName = "pdf")
    public void setPdf(boolean pdf) {
        this.pdf = pdf;
    }

    public boolean isEmfWindows() {
        return emfWindows;
    }

    @BooleanRange(getValue = false, getName = "Emf for Windows")
    public void setEmfWindows(boolean emfWindows) {
        this.emfWindows = emfWindows;
    }

    public void save() {
        new PreferencesUtils(key).save(this);
    }

    public static ClipBoardBean restore() {
        Object restore = new PreferencesUtils(key).restore();
        // instanceof is false for null as well as for a stored object of another type, so a
        // missing or foreign entry yields default settings instead of a ClassCastException.
        return restore instanceof ClipBoardBean ? (ClipBoardBean) restore : new ClipBoardBean();
    }

    public static void main(String[] args) {
        ClipBoardBean bean = ClipBoardBean.restore();
        PrintUtils.printReflection(bean);
        // The panel edits the restored bean through its annotated setters; run prints the edited
        // values and stores them, so the next restore sees them.
        RunBeanPanel beanPanel = new RunBeanPanel(bean){
            public void run() {
                ClipBoardBean bean = (ClipBoardBean)getValue();
                PrintUtils.printReflection(bean);
                bean.save();
            }
        };
        beanPanel.setLayout(new GridLayout(0,1));

        ClosableJFrame closableJFrame = new ClosableJFrame();
        closableJFrame.setLayout(new FlowLayout());
        closableJFrame.addComponent(beanPanel);
        closableJFrame.setVisible(true);
        closableJFrame.setSize(200,200);
        closableJFrame.pack();
    }
}
