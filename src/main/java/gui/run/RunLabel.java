/*
 * A JLabel that calls its run() on every mouse press, and whose actionPerformed calls the same
 * run. Every constructor reaches the three-argument one, which registers the label with
 * ShortcutUtils and installs the mouse listener. createRunLabel returns a RunEqLabel for strings
 * that RunEqLabel.isEqString accepts and a plain RunLabel otherwise. main uses that factory to lay
 * out a sample form of labels, text fields and a button.
 */
package gui.run;

import gui.ClosableJFrame;
import gui.layouts.DialogLayout;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A label that calls run when it is pressed.
 *
 */
public class RunLabel extends JLabel implements Runnable {

	public RunLabel(String text, Icon icon, int horizontalAlignment){
		super(text, icon, horizontalAlignment);
		ShortcutUtils.addShortcut(this);
		this.addMouseListener(new MouseAdapter(){
			// Pressing, not a full click, triggers run, so it fires on button down even when the
			// release lands elsewhere.
			public void mousePressed(MouseEvent event){
				run();
			}
		});
	}

	public RunLabel(String text, int horizontalAlignment){
		this(text, null, horizontalAlignment);
	}

	public RunLabel(String text){
		this(text, null, JLabel.LEADING);
		ShortcutUtils.addShortcut(this);
	}

	public RunLabel(Icon icon, int horizontalAlignment){
		this(null, icon, horizontalAlignment);
	}

	public RunLabel(Icon icon){
		this(null, icon, JLabel.CENTER);
	}

	public RunLabel(){
		this("", null, JLabel.LEADING);
	}

	/**
	 * Empty by default, so a plain RunLabel does nothing when pressed.
	 */
	public void run() {
	}

	/**
	 * Really stupid act performed method -- run should be good enough.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		run();
	}


    /**
     * Adds the label to the given panel but returns the field for the caller to place; main
     * therefore ends up with the labels in textPanel and the fields in labelPanel.
     */
    private static RunTextField addTextField(JPanel panel, String eq, String defaultVal){
        // lets you setthe default value
        panel.add(RunLabel.createRunLabel(eq));
        RunTextField textField = new RunTextField(eq) {
            public void run() {
            }
        };
        textField.setText(defaultVal);
        textField.setColumns(5);
        return textField;
    }


	public static void main(String[] args) {


        ClosableJFrame frame = new ClosableJFrame();
        Container contentPane = frame.getContentPane();
        contentPane.setLayout(new DialogLayout());

        JPanel textPanel = new JPanel();
        textPanel.setLayout(new GridLayout(0,1));

        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new GridLayout(0,1));

        labelPanel.add(addTextField(textPanel, "[Name", ""));
        labelPanel.add(addTextField(textPanel, "H[ouse/Street", ""));
        labelPanel.add(addTextField(textPanel, "$rho_sub_theta_1$", ""));
        labelPanel.add(addTextField(textPanel, "$gamma_sub_theta_1$", ""));
        labelPanel.add(addTextField(textPanel,"$2_pi_omega_theta_1$", ""));
        labelPanel.add(new RunButton("ok"){
            public void run(){
                System.out.println("Hello SW410");
            }
        });

        contentPane.add(labelPanel);
        contentPane.add(textPanel);
        frame.setSize(200, 200);
        frame.setVisible(true);
    }

	/**
	 * Creates an equation label for equation strings, a plain label otherwise.
	 */
	public static RunLabel createRunLabel(String string) {
		if(RunEqLabel.isEqString(string)){
			return new RunEqLabel(string);
		}
		return new RunLabel(string);
	}
}
