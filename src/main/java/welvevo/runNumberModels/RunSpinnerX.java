/*
 * Wraps a JSpinner around a number model, picks a decimal editor format from the value's type, and
 * calls the subclass's run() whenever the model reports a change. Keyboard actions registered in
 * the constructor move the value by pageIncrement steps or jump to a bound. Each action uses the
 * number model captured when it was created. Static helpers read Double values, bounds and a
 * 0-to-1 normalized position from any SpinnerNumberModel, and getExponentialPanel shows one
 * spinner setting the step size of two others.
 */
package welvevo.runNumberModels;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

abstract public class RunSpinnerX extends JSpinner implements Runnable, ChangeListener {
  /**
   * Compact spinners report 80% of the normal width, e.g. 100 pixels becomes 80, and keep the
   * height.
   */
  public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        if(isCompact)
            return new Dimension((int)(preferredSize.width*0.8),preferredSize.height);
        else return preferredSize;
  }
  private boolean isCompact = false;

    /**
     * isCompact is set only after the delegating constructor, so size queries made during that
     * constructor see the full width.
     */
    public RunSpinnerX(SpinnerModel spinnerModel, boolean  isCompact)  {
      this(spinnerModel);
      this.isCompact = isCompact;
    }

    /**
     * The model must be a SpinnerNumberModel: the movers created below call getNumberModel, whose
     * cast fails for other models.
     */
    public RunSpinnerX (SpinnerModel spinnerModel) {
        super();
        setModel(spinnerModel);
        // Editor precision follows the value's type: four decimals for Float, eight for Double,
        // otherwise whole numbers.
        if(spinnerModel.getValue() instanceof Float)
            setEditor(new JSpinner.NumberEditor(this, "#0.0000"));
        else if(spinnerModel.getValue() instanceof Double)
            setEditor(new JSpinner.NumberEditor(this, "#0.00000000"));
        else setEditor(new JSpinner.NumberEditor(this, "#0."));
        // Each model change reaches stateChanged and so the subclass's run().
        spinnerModel.addChangeListener(this);

        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes PageUp and PageDown act on the spinner whose
        // editor has focus. WHEN_IN_FOCUSED_WINDOW makes Home and End act while the spinner's
        // window has focus, even if the spinner itself does not.
        registerKeyboardAction(
                new PgUpMover(),
                KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
        );
        registerKeyboardAction(
                new PgDnMover(),
                KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(
                new HomeMover(),
                KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        registerKeyboardAction(
                new EndMover(),
                KeyStroke.getKeyStroke(KeyEvent.VK_END, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

    }
    /**
     * Child 0 is taken as the up arrow and child 1 as the down arrow.
     */
    public Component getUpArrow(){
        return getComponent(0);
    }
    public Component getDownArrow(){
        return getComponent(1);
    }
    public void colorUpArrow(Color c){
        getUpArrow().setBackground(c);
    }
    public void colorDownArrow(Color c){
        getDownArrow().setBackground(c);
    }
    public SpinnerNumberModel getNumberModel() {
        return (SpinnerNumberModel) getModel();
    }

    public void stateChanged(ChangeEvent e) {
        run();
    }

    /**
     * Each mover fetches the number model once, when the constructor creates it, so a later
     * setModel does not redirect it.
     */
    class PgUpMover implements ActionListener {
        SpinnerNumberModel nm = getNumberModel();

        public void actionPerformed(ActionEvent ae) {
            Number n = nm.getNumber();
            // With value 3.7 and step 2 the result is 3.7 + 5*2 = 13.7.
            Double newValue = new Double(n.doubleValue() + (pageIncrement * nm.getStepSize().doubleValue()));
            Comparable max = nm.getMaximum();
            // A page move that would pass the maximum is refused rather than clamped, e.g. 97 with
            // step 1 and maximum 100 stays 97.
            if (max != null && max.compareTo(newValue) < 0) return;
            nm.setValue(newValue);
        }
    }

    class PgDnMover implements ActionListener {
        SpinnerNumberModel nm = getNumberModel();

        public void actionPerformed(ActionEvent ae) {
            Double newValue = new Double(
                    nm.getNumber().doubleValue()
                            - (pageIncrement * nm.getStepSize().doubleValue()));
            Comparable min = nm.getMinimum();
            // The same refusal applies downward: with value 3.7, step 2 and minimum 0, the target
            // -6.3 is below the minimum, so the value stays 3.7.
            if (min != null && min.compareTo(newValue) > 0) return;
            nm.setValue(newValue);
        }
    }

    /**
     * Jumps to the minimum; a model with a null minimum is left unchanged.
     */
    class HomeMover
            implements ActionListener {
        SpinnerNumberModel nm = getNumberModel();

        public void actionPerformed(ActionEvent ae) {
            Comparable min = nm.getMinimum();
            if (min != null) nm.setValue(min);
        }
    }

    /**
     * Jumps to the maximum unless the maximum is null.
     */
    class EndMover implements ActionListener {
        SpinnerNumberModel nm = getNumberModel();

        public void actionPerformed(ActionEvent ae) {
            Comparable max = nm.getMaximum();
            if (max != null) nm.setValue(max);
        }
    }

    /**
     * Prints the step, then multiplies it by ten, e.g. 0.01 becomes 0.1; the cast needs a Double
     * step.
     */
    class IncreasePrecision implements ActionListener {
        SpinnerNumberModel nm = getNumberModel();

        public void actionPerformed(ActionEvent ae) {
            Number step = nm.getStepSize();
            System.out.println("step:" + step);
            if (step != null)
                nm.setStepSize(((Double) step).doubleValue() * 10);
        }
    }

    /**
     * Prints the step, then divides it by ten, e.g. 0.1 becomes 0.01, with the same Double
     * requirement.
     */
    class DecreasePrecision implements ActionListener {
        SpinnerNumberModel nm = getNumberModel();

        public void actionPerformed(ActionEvent ae) {
            Number step = nm.getStepSize();
            System.out.println("step:" + step);
            if (step != null)
                nm.setStepSize(((Double) step).doubleValue() / 10);
        }
    }

    /**
     * Number of steps one PageUp or PageDown moves.
     */
    private int pageIncrement = 5;

    public int getPageIncrement() {
        return pageIncrement;
    }

    public void setPageIncrement(int pageIncrement) {
        this.pageIncrement = pageIncrement;
    }

    /**
     * Builds value+3 '#' characters (e.g. 2 gives five), sizes the width to fit them in the
     * current font, and installs the pattern "#.#####" for up to five decimals. Compact scaling
     * still applies afterwards through getPreferredSize.
     */
    public void setNumberOfDigits(int value) {
        char[] array = new char[value + 3];
        for(int i = 0; i < array.length; i++){
            array[i] = '#';
        }
        int size = getFontMetrics(this.getFont()).charsWidth(array,0,array.length);
        setPreferredSize(new Dimension(size,getPreferredSize().height));
        setEditor(new JSpinner.NumberEditor(this, "#."+(new String(array))));

    }

    /**
     * Maps the value onto 0..1 by its position between the bounds, e.g. 5 in 0..100 gives 0.05;
     * equal bounds divide by zero and give NaN or an infinity.
     */
    public static double getNormalizedValue(SpinnerNumberModel spinnerNumberModel) {
        double min = getMinimumValue(spinnerNumberModel);
        double max = getMaximumValue(spinnerNumberModel);
        return (getValue(spinnerNumberModel) - min) / (max - min);
    }

    /**
     * The value and both bounds must be Double objects, or these casts throw; a null bound fails
     * when unboxed.
     */
    private static double getValue(SpinnerNumberModel spinnerNumberModel) {
        return (Double) (spinnerNumberModel.getValue());
    }

    public static double getMinimumValue(SpinnerNumberModel spinnerNumberModel) {
        return (Double) spinnerNumberModel.getMinimum();
    }

    public static double getMaximumValue(SpinnerNumberModel spinnerNumberModel) {
        return (Double) spinnerNumberModel.getMaximum();
    }

    public static void main(String[] args) {
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JPanel exponentialExamples = getExponentialPanel();
        f.add(exponentialExamples);
        f.pack();
        f.setVisible(true);
    }

    /**
     * Two spinners start at 5 in 0..100 and 0 in ±π, each with step 0.1. The third spinner's value
     * becomes the step size of both, so changing it changes how far their page keys move.
     */
    public static JPanel getExponentialPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(0,1));
        RunNormalizedSpinnerNumberModelX dsm = new RunNormalizedSpinnerNumberModelX(5,0, 100, 0.1) {
            public void run() {

            }
        };
        RunSpinnerX spinner = new RunSpinnerX(dsm) {
            public void run() {
                System.out.println(getValue());
            }
        };
        panel.add(spinner);
        RunNormalizedSpinnerNumberModelX dsm2 = new RunNormalizedSpinnerNumberModelX(0,-Math.PI, Math.PI, 0.1) {
            public void run() {

            }
        };
        RunSpinnerX spinner2 = new RunSpinnerX(dsm2) {
            public void run() {
                System.out.println(getValue());
            }
        };
        panel.add(spinner2);
        ExponentialSpinnerNumberModelX sm = new ExponentialSpinnerNumberModelX(0.1,1e-9, 10);
        RunSpinnerX spinner3 = new RunSpinnerX(sm){
            public void run() {
                dsm.setStepSize((Double)getValue());
                dsm2.setStepSize((Double)getValue());
            }
        };
        panel.add(spinner3);
        return panel;
    }
}
