/*
 * Builds a titled Swing panel that shows a double-valued number model as an integer JSlider, with
 * optional value and step-size spinners and an optional reset button. Two models are shared:
 * obsPosition holds the real value, and sliderNumberModel is an integer range from 0 to 1000000
 * that subscribes to obsPosition. A LinearInterpolator built from both ranges converts slider
 * settings to values and back. The slider model's run() moves the slider to match obsPosition, and
 * the slider's listener writes a focused user's moves back into obsPosition, clamped to its range.
 * Each of these paths, and stateChanged, ends by calling the subclass's run().
 */
package welvevo.runNumberModels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import welvevo.observableControls.LinearInterpolator;
import gui.run.RunButton;

/**
 * Subclasses supply run(); it is called after every slider change, every callback through
 * sliderNumberModel and every stateChanged, so it should read the current value with getValue().
 */
abstract public class RunSliderDoubleX extends JPanel implements Runnable, ChangeListener {
    /**
     * The caller's model holding the real double value; the slider listener, value spinner, reset
     * button and step spinner all read or write it.
     */
    private RunNormalizedSpinnerNumberModelX obsPosition;
    /**
     * Integer-scaled twin of obsPosition, fixed at 0 to 1000000 with step 1; its bounds set the
     * JSlider range and one side of the interpolator.
     */
    private RunNormalizedSpinnerNumberModelX sliderNumberModel;

    private JSlider slider;
    private boolean isWrapAround;
    private RunSpinnerX valueSpinner;


    /**
     * Writes straight to obsPosition without clamping; the slider itself is not touched here.
     */
    public void setValue(double value) {
        obsPosition.setValue(value);
    }

    /**
     * Delegates to the six-argument form with the value spinner only and a non-compact slider; the
     * reset button still appears because isResetVisible keeps its default of true.
     */
    public RunSliderDoubleX(RunNormalizedSpinnerNumberModelX obsPosition, boolean isHorizontal, String label) {
        this(obsPosition, isHorizontal, label, true, true, false);
    }

    /**
     * These defaults matter on the six-argument path, which never assigns isResetVisible.
     */
    private boolean isCompact = true;
    private boolean isOneSpinnerVisible = true;
    private boolean isResetVisible = true;

    private RunButton resetButton;
    private LinearInterpolator interpolator;

    /**
     * The steps must run in this order: sliderNumberModel before the interpolator that reads its
     * bounds, and the interpolator before getSlider, which uses it for the starting setting. With
     * BorderLayout, the slider goes west (or, with reset, the slider panel fills the center) and
     * the spinners go east.
     */
    public RunSliderDoubleX(RunNormalizedSpinnerNumberModelX obsPosition, boolean isHorizontal, String label, boolean hasSpinners, boolean isOneSpinnerVisible, boolean isCompact, boolean isResetVisible) {
        this.isCompact = isCompact;
        this.isOneSpinnerVisible = isOneSpinnerVisible;
        this.isResetVisible = isResetVisible;
        setLayout(new BorderLayout());
        this.obsPosition = obsPosition;
        // keeps the slider position in step with the observed model
        sliderNumberModel = new RunNormalizedSpinnerNumberModelX(0.0, 0.0, 1000000.0, 1.0) {
            public void run() {
                if (slider != null) {
                    // slider stays null until getSlider returns, so a callback during construction
                    // skips repositioning; the cast truncates, e.g. 499999.7 becomes 499999,
                    // before clamping to 0..1000000.
                    slider.setValue(clampJSliderSetting((int) interpolator.from2to1(obsPosition.getNumber().doubleValue())));
                }
                // Forwards to the outer run() so the subclass also hears about changes that did
                // not come from the slider.
                RunSliderDoubleX.this.run();
            }
        };
        sliderNumberModel.subscribeToSpinnerNumberModel(obsPosition);
        interpolator = new LinearInterpolator(
                sliderNumberModel.getMinimum(), sliderNumberModel.getMaximum(),
                this.obsPosition.getMinimum(), this.obsPosition.getMaximum());
        slider = getSlider(isHorizontal);
        // Places the slider from obsPosition's current value, replacing the starting setting
        // getSlider derived from sliderNumberModel.
        slider.setValue(clampJSliderSetting((int) interpolator.from2to1(this.obsPosition.getNumber().doubleValue())));
        setLabel(label, this.obsPosition.getMinimum(), this.obsPosition.getMaximum());
        if (isResetVisible) {
            // Added with no constraint, so BorderLayout puts the slider-and-reset panel in the
            // center.
            add(getResetButtonSliderPanel(slider, this.obsPosition));
        } else add(slider, BorderLayout.WEST);
        if (hasSpinners)
            add(getSpinners(), BorderLayout.EAST);

    }

    /**
     * BoxLayout ignores the BorderLayout constraints passed to add, so children line up left to
     * right in add order: slider panel first, then spinners. isResetVisible is not a parameter
     * here and keeps its field default of true.
     */
    public RunSliderDoubleX(RunNormalizedSpinnerNumberModelX obsPosition, boolean isHorizontal, String label, boolean hasSpinners, boolean isOneSpinnerVisible, boolean isCompact) {
        this.isCompact = isCompact;
        this.isOneSpinnerVisible = isOneSpinnerVisible;
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        this.obsPosition = obsPosition;
        sliderNumberModel = new RunNormalizedSpinnerNumberModelX(0.0, 0.0, 1000000.0, 1.0) {
            @Override
            public void run() {
                if (slider != null) {
                    slider.setValue(clampJSliderSetting((int) interpolator.from2to1(RunSliderDoubleX.this.obsPosition.getNumber().doubleValue())));
                }
                RunSliderDoubleX.this.run();
            }
        };
        sliderNumberModel.subscribeToSpinnerNumberModel(obsPosition);
        interpolator = new LinearInterpolator(
                sliderNumberModel.getMinimum(), sliderNumberModel.getMaximum(),
                this.obsPosition.getMinimum(), this.obsPosition.getMaximum());
        slider = getSlider(isHorizontal);
        slider.setValue(clampJSliderSetting((int) interpolator.from2to1(this.obsPosition.getNumber().doubleValue())));
        setLabel(label, this.obsPosition.getMinimum(), this.obsPosition.getMaximum());
        if(isResetVisible)
            add(getResetButtonSliderPanel(slider,this.obsPosition), BorderLayout.WEST);
        if(!isResetVisible)
            add(slider, BorderLayout.WEST);
        if (hasSpinners)
            add(getSpinners(), BorderLayout.EAST);
    }

    private JSlider getSlider(boolean isHorizontal)
    {

        int orientation = isHorizontal ? JSlider.HORIZONTAL : JSlider.VERTICAL;
        // The starting setting is clamped like every other setting, so it always lies within
        // 0..1000000.
        final int sliderSetting = clampJSliderSetting((int) interpolator.from2to1(sliderNumberModel.getIntValue()));
        JSlider tempSlider = new JSlider(
                orientation,
                sliderNumberModel.getMinimum().intValue(),
                sliderNumberModel.getMaximum().intValue(),
                sliderSetting
        ) {
            public Dimension getPreferredSize() {
                Dimension preferredSize = super.getPreferredSize();
                // Compact mode quarters only the width, e.g. a 200-pixel preferred width becomes
                // 50, and keeps the height.
                if (isCompact) {
                    preferredSize = new Dimension(preferredSize.width / 4, preferredSize.height);
                }
                return preferredSize;
            }
        };

        // only user-driven slider moves are written back to the observed model
        tempSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (slider.hasFocus()) {
                    // double1to2 turns the integer setting back into obsPosition's scale, and
                    // clampDoubleRange pins the result to obsPosition's bounds.
                    obsPosition.setValue(clampDoubleRange(interpolator.double1to2(slider.getValue())));
                }
                // Runs for every slider change, focused or not, so programmatic repositioning also
                // reaches the subclass's run().
                RunSliderDoubleX.this.run();
            }

        });
        return tempSlider;
    }

    public RunNormalizedSpinnerNumberModelX getRunNormalizedSpinnerNumberModel() {
        return sliderNumberModel;
    }

    public RunNormalizedSpinnerNumberModelX getObserverSpinnerNumberModel() {
        return obsPosition;
    }

    /**
     * Supplies a model spanning 0 to 1 with step 0.1, starting at 0, and a run() that does
     * nothing, then uses the same spinner settings as the three-argument constructor.
     */
    public RunSliderDoubleX(boolean isHorizontal, String label) {
        this(new RunNormalizedSpinnerNumberModelX(0, 0, 1,0.1) {
            @Override
            public void run() {
            }
        }, isHorizontal, label, true, true, false);
    }


    /**
     * Stacks the slider above a button labelled with "=> " and the model's initial value; pressing
     * it calls reset() on that model. resetButton is assigned only here.
     */
    private JPanel getResetButtonSliderPanel(JSlider _slider, final RunNormalizedSpinnerNumberModelX numberModel) {
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(_slider);
        String text = "=> " + numberModel.getInitValue();
        resetButton = new RunButton(text) {
            public void run() {
                numberModel.reset();
            }
        };
        panel.add(resetButton);
        return panel;
    }

    /**
     * resetButton is null when no reset panel was built, and then this does nothing.
     */
    public void setResetColor(Color value) {
        if (resetButton != null) {
            resetButton.setBackground(value);
        }
    }

    public void setSliderColor(Color value) {
        slider.setBackground(value);
    }

    /**
     * valueSpinner exists only after getSpinners has run, so this and setValueText need
     * hasSpinners to have been true.
     */
    public void setValueColor(Color value) {
        valueSpinner.setBackground(value);
    }

    /**
     * Colors this panel and its direct children only; the slider and button inside the reset panel
     * keep their own backgrounds.
     */
    public void setBackgroundColor(Color value) {
        super.setBackground(value);
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            component.setBackground(value);
        }
    }

    RunSpinnerX expSpinner;

    /**
     * Builds a one-column grid with the value spinner on obsPosition. That spinner's run() is
     * empty because it edits obsPosition directly through the shared model. A second spinner is
     * added below unless isOneSpinnerVisible.
     */
    private JPanel getSpinners() {
        JPanel spinnersPanel = new JPanel(new GridLayout(0, 1));
        valueSpinner = new RunSpinnerX(obsPosition, true) {
            public void run() {
            }
        };
        valueSpinner.colorUpArrow(new Color(100, 255, 100));
        valueSpinner.colorDownArrow(new Color(255, 100, 100));

        int n = valueSpinner.getComponentCount();
        for (int i = 0; i < n; i++) {
        }


        spinnersPanel.add(valueSpinner);

        if (isOneSpinnerVisible) {
            return spinnersPanel;
        }
        // second spinner sets the step size of the value spinner
        ExponentialSpinnerNumberModelX expSpinnerNumberModel = new ExponentialSpinnerNumberModelX(obsPosition.getStepSize(), 1e-9, obsPosition.getMaximum());
        expSpinner = new RunSpinnerX(expSpinnerNumberModel, true) {
            public void run() {
                // The cast needs the exponential model to hold Double values; the new step then
                // sets how far the value spinner's PageUp and PageDown move.
                obsPosition.setStepSize((Double) getValue());
            }
        };
        expSpinner.colorUpArrow(new Color(60, 180, 60));
        expSpinner.colorDownArrow(new Color(200, 60, 60));
        expSpinner.getEditor().getComponent(0).setBackground(Color.lightGray);
        spinnersPanel.add(expSpinner);

        return spinnersPanel;
    }

    private void setLabel(String labelName, double min, double max) {
        // The pattern "#000.000" pads to three integer digits and rounds to three decimals, so the
        // range in main shows as "-000.707 to 000.707".
        DecimalFormat df = new DecimalFormat("#000.000");
        String label = labelName + "; " +
                df.format(min) + " to " +
                df.format(max);
        setBorder(new javax.swing.border.TitledBorder(new EtchedBorder(), label));
    }

    /**
     * Pins a mapped value to obsPosition's bounds, e.g. 0.8 against main's range of about ±0.7071
     * returns the maximum.
     */
    private double clampDoubleRange(double clampMe) {
        if (clampMe > obsPosition.getMaximum()) return obsPosition.getMaximum();
        else if (clampMe < obsPosition.getMinimum()) return obsPosition.getMinimum();
        else {
            return clampMe;
        }
    }

    /**
     * Lets this panel serve as a listener elsewhere; each event just runs the subclass's run().
     */
    public void stateChanged(ChangeEvent e) {
        run();
    }

    /**
     * Bounds an integer setting to sliderNumberModel's integer range, e.g. 1000003 becomes 1000000
     * and -5 becomes 0.
     */
    private int clampJSliderSetting(int clampMe) {
        if (clampMe > sliderNumberModel.getMaximum().intValue())
            return sliderNumberModel.getMaximum().intValue();
        else if (clampMe < sliderNumberModel.getMinimum().intValue())
            return sliderNumberModel.getMinimum().intValue();
        else return clampMe;
    }

    public double getValue() {
        return obsPosition.getValue();
    }

    /**
     * Demo of a compact slider over ±1/√2 with step 0.001, both spinners and a reset button; each
     * change prints the current value.
     */
    public static void main(String[] args) {
        JFrame f = new JFrame("test");
        f.getContentPane().setLayout(new GridLayout(0, 1));
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JPanel results = new JPanel(new FlowLayout());
        RunNormalizedSpinnerNumberModelX m = new RunNormalizedSpinnerNumberModelX(
                0, -1 / Math.sqrt(2), 1 / Math.sqrt(2),0.001) {
            public void run() {
            }
        };
        RunSliderDoubleX x = new RunSliderDoubleX(m, true, "+-1/sqrt(2)",
                true, false, true, true
        ) {

            public void run() {
                System.out.println("main.getValue() = " + getValue());

            }
        };
        x.setBackground(Color.cyan);
        x.setSliderColor(Color.yellow);
        // Works here only because the demo passes hasSpinners as true.
        x.setValueText(Color.yellow);
        results.add(x);
        f.add(results);
        f.pack();
        f.setVisible(true);
    }

    /**
     * Colors the spinner's editor (its first child) rather than its arrows.
     */
    public void setValueText(Color color) {
        valueSpinner.getEditor().getComponent(0).setBackground(color);
    }
}
