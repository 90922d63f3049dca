/*
 * Draws a 0-to-1 dial and keeps it in step with a SpinnerNumberModel. The model holds the value,
 * and the knob holds only the needle angle derived from it. Clicks, drags and arrow keys all end
 * in setValue, which writes the model. The model's change listener comes back through
 * updateValueFromSpinnerNumberModel, so a change from the knob, or from any other view of the same
 * model, repaints the needle and fires the knob's own change event once; the constructor wires
 * that event to run(). paint records the dial centre that the mouse handlers measure from.
 */
package gui.run;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Arc2D;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import welvevo.runNumberModels.RunNormalizedSpinnerNumberModelX;
import welvevo.runNumberModels.RunSpinnerX;

/**
 * <p>
 * Title: Knob
 * </p>
 * <p>
 * Description: A dial knob
 * </p>
 *
 *
 */
public abstract class RunKnob extends JComponent implements Runnable {

    /**
     * beginning starting angle
     */
    private static final float START = 225;
    /**
     * the length of the sweep of the knob
     */
    private static final float LENGTH = 270;

    private static final double PI = Math.PI;
    private static final double START_ANG = 3.9269908169872414;
    private static final double LENGTH_ANG = 4.71238898038469;

    /**
     * Converts radians to degrees, as mouseClicked needs for the Arc2D extent.
     */
    private static final double MULTIP = 180 / PI;

    private static final Color DEFAULT_FOCUS_COLOR = new Color(0x8080FF);

    /**
     * Offset of the gray shadow disc that paint draws under the black face.
     */
    private int SHADOWX = 1;

    private int SHADOWY = 1;

    /**
     * Value change per pixel in SIMPLE drag mode: 10 pixels of combined x+y movement shift the
     * value by 0.1.
     */
    private float DRAG_SPEED = 0.01f;

    /**
     * Dial centre in pixels on both axes, set on each paint; before the first paint it is 0, so
     * drag angles are measured from the corner.
     */
    private int middle;
    /**
     * Dragging (up and down) degrade the value of the knob linearly
     */
    public static final int SIMPLE = 1;

    /**
     * Dragging distort the value of the knob according to the angle.
     */
    public static final int ROUND = 2;

    /**
     * Selects the branch mouseDragged takes; any other value makes drags do nothing.
     */
    private int dragType = ROUND;

    private static final Dimension MIN_SIZE = new Dimension(40, 40);

    private static final Dimension PREF_SIZE = new Dimension(80, 80);

    private static final RenderingHints AALIAS = new RenderingHints(
    		RenderingHints.KEY_ANTIALIASING,
    		RenderingHints.VALUE_ANTIALIAS_ON);

    private ChangeEvent changeEvent = null;

    private EventListenerList listenerList = new EventListenerList();

    private Arc2D hitArc = new Arc2D.Float(Arc2D.PIE);

    /**
     * Needle angle in radians, kept equal to START_ANG - LENGTH_ANG * value by the constructor and
     * setValue.
     */
    private double ang = (float) START_ANG;

    private int dragpos = -1;

    /**
     * Value at the last press; SIMPLE drags add their delta to this rather than to the current
     * value.
     */
    private double startVal;

    private Color focusColor;

    private double lastAng;


    /**
     * Builds the knob on a fresh 0..1 model with step 0.1 rather than on the given one; each model
     * is passed to the other's publishToSpinnerNumberModel, and both the new model and the knob
     * get empty run methods.
     */
    public static RunKnob getRunKnob(RunNormalizedSpinnerNumberModelX spinnerNumberModel) {
    	RunNormalizedSpinnerNumberModelX model = new RunNormalizedSpinnerNumberModelX(0.0d, 0.0d, 1.0d, 0.1d) {
			@Override
			public void run() {

			}
    	};
    	spinnerNumberModel.publishToSpinnerNumberModel(model);
    	model.publishToSpinnerNumberModel(spinnerNumberModel);
		return new RunKnob(model) {
			@Override
			public void run() {

			}
		};
    }

    /**
     * The model should hold values in 0..1, since setValue drops any number outside that range.
     */
    public RunKnob(SpinnerNumberModel spinnerNumberModel) {
    	this.spinnerNumberModel = spinnerNumberModel;
    	// Keeping the listener in a field lets setSpinnerNumberModel move this same listener to
    	// another model.
    	this.spinnerNumberModel.addChangeListener(modelListener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent ce) {
				updateValueFromSpinnerNumberModel();
			}
    	});
    	// Worked example: value 0.5 gives 3.927 - 4.712 * 0.5 = 1.571 radians, and paint then puts
    	// the needle tip straight above the centre.
    	ang = START_ANG - LENGTH_ANG * spinnerNumberModel.getNumber().doubleValue();
        SHADOWX = 1;
        SHADOWY = 1;
        this.focusColor = DEFAULT_FOCUS_COLOR;
        this.setPreferredSize(PREF_SIZE);
        // The hit pie starts 10 degrees past the dial start, at 235, and mouseClicked measures its
        // extents from there.
        hitArc.setAngleStart(START + 10);

        KnobMouseHandler h = new KnobMouseHandler();
        this.addMouseListener(h);
        this.addMouseMotionListener(h);
        // The key handler's field initializer reads the model's step size, so it must be created
        // after the model field is set above.
        this.addKeyListener(new KnobKeystrokeHandler());

        addFocusListener(new FocusListener() {
            @Override
			public void focusGained(final FocusEvent e) {
                repaint();
            }

            @Override
			public void focusLost(final FocusEvent e) {
                repaint();
            }
        });

        this.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent ce) {
				run();
			}
        });

    }



    /**
     * If a key is hit increase or decrease by the step size
     */
    private class KnobKeystrokeHandler implements KeyListener {

    	/** How much clicks should increase the value */
    	double CLICK_SPEED = spinnerNumberModel.getStepSize().doubleValue();

        @Override
        public void keyTyped(final KeyEvent e) {
            // Typing i multiplies the step by 10, and typing d divides it by 10. With step 0.1 and
            // value 0.5, one i makes the step 1.0; the right arrow then does nothing, because
            // getNextValue returns null for 1.5, which is above the maximum.
            char c = e.getKeyChar();

            if (c == 'i') {
                CLICK_SPEED *= 10;
            }
            if (c == 'd') {
                CLICK_SPEED /= 10;
            }
            setStepSize(CLICK_SPEED);
        }

        @Override
		public void keyReleased(final KeyEvent e) {
        }

        @Override
		public void keyPressed(final KeyEvent e) {
            int c = e.getKeyCode();
            // The right arrow steps up and the left arrow steps down by the model's step size.
            if (c == KeyEvent.VK_RIGHT) {
                nextValue();
            } else if (c == KeyEvent.VK_LEFT) {
                previousValue();
            }
        }
    }

    /**
     * Sets step size -- delegates to spinner model
     * @param clickSpeed
     */
    private void setStepSize(double clickSpeed){
    	spinnerNumberModel.setStepSize(new Double(clickSpeed));
    }

    /**
     * Manages mouse events
     */
    private class KnobMouseHandler implements MouseListener,
                MouseMotionListener
    {

        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseClicked(final MouseEvent e) {
            // First tests the whole 290-degree pie running clockwise from 235 degrees, so clicks
            // off the dial are ignored.
            hitArc.setAngleExtent(-290);
            if (hitArc.contains(e.getX(), e.getY())) {
                // The pie is then narrowed to run from the start to 10 degrees short of the
                // needle. At value 0.5, (1.571 - 3.927) * 57.3 - 10 = -145, giving a pie from 235
                // down to 90 degrees. A click inside it steps down, and one elsewhere on the dial
                // steps up.
                hitArc.setAngleExtent((ang - START_ANG) * MULTIP - 10);

                if (hitArc.contains(e.getX(), e.getY())) {
                    previousValue();
                } else {
                    nextValue();
                }
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
         */
        @Override
        public void mousePressed(final MouseEvent e) {
            // Both drag origins are recorded here, since the drag mode is checked only while
            // dragging.
            dragpos = e.getX() + e.getY();
            startVal = getValue();
            int x = middle - e.getX();
            int y = middle - e.getY();
            lastAng = Math.atan2(x, y);
            // Taking focus lets the arrow and letter keys act on the knob after a press.
            requestFocus();
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseReleased(final MouseEvent e) {
        }

        /*
         * (non-Javadoc)
         *
         * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseEntered(final MouseEvent e) {
        }

        /*
         * (non-Javadoc)
         *
         * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
         */
        @Override
        public void mouseExited(final MouseEvent e) {
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent
         * )
         */
        @Override
        public void mouseDragged(final MouseEvent e) {
            if (dragType == SIMPLE) {
                // Moving 10 pixels right and 10 down from the press gives 0.01 * 20 = 0.2 added to
                // the press value; setValue drops any result outside 0..1, so the knob stops at
                // its ends.
                float delta = DRAG_SPEED * (e.getX() + e.getY() - dragpos);

                setValue(startVal + delta);

            } else if (dragType == ROUND) {
                int x = middle - e.getX();
                int y = middle - e.getY();
                double a = Math.atan2(x, y);
                // Dividing the pointer's angle change by the sweep length maps one full sweep of
                // pointer motion onto the whole 0..1 range. When the pointer crosses straight
                // below the centre, atan2 jumps by about 2π. That gives a step over 1.3, which
                // setValue drops, so that one event moves nothing.
                double add = lastAng - a;
                setValue((float) (getValue() + add / LENGTH_ANG));
                // Updating lastAng on every event makes each step relative to the previous event,
                // unlike SIMPLE mode, which measures from the press.
                lastAng = a;
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent
         * )
         */
        @Override
        public void mouseMoved(final MouseEvent e) {
        }
    }

    /**
     * set drag type
     *
     * @param dragType_
     *            drag type
     */
    public void setDragType(final int dragType_) {
        this.dragType = dragType_;
    }

    /**
     * @return dragType
     */
    public int getDragType() {
        return dragType;
    }

    /**
     * Increases the value
     */
    private void nextValue() {
        // getNextValue returns null above the model's maximum, and the cast expects the model to
        // hold Doubles.
        Object next = spinnerNumberModel.getNextValue();
        if (next != null) {
            setValue((Double) next);
        }
        repaint();
    }


    private void previousValue(){
    	System.out.println("getVlau" + getValue());
    	// getPreviousValue returns null below the model's minimum, so stepping down from 0 leaves
    	// the value alone.
    	Object previous = spinnerNumberModel.getPreviousValue();
    	if (previous != null) {
    		setValue((Double) previous);
    	}
    	repaint();
    }


    public RunKnob(){
    	// The default model runs from 0 to 1 in steps of 0.1 and starts at 0.
    	this(new SpinnerNumberModel(0.0d, 0.0d, 1.0d, 0.1d));
    }

    /**
     * updates value
     */
    private void updateValueFromSpinnerNumberModel() {
        // Passes back the model's own value; because it is unchanged, setValue recomputes the
        // needle, repaints and fires without writing a new model value.
        setValue(getValue());
    }

    /**
     * @return value of the knob.
     */
    public double getValue() {
        return spinnerNumberModel.getNumber().doubleValue();
    }

    private SpinnerNumberModel spinnerNumberModel;

    /**
     * Listens to spinnerNumberModel; setSpinnerNumberModel moves it to the new model.
     */
    private ChangeListener modelListener;

    /**
     * Sets the value of the knob to num. sets Spinner's value -- which will call the change event
     *
     * @param num
     *            new value
     */
    public void setValue(final double num) {
    	Double value = new Double(num);
    	// Values outside 0..1 are dropped with no repaint or event, whatever range the model
    	// itself allows.
    	if ((num <= 1) && (num >= 0)) {
    		// A changed value reaches the model's listener, which comes back here and fires, so
    		// this call fires only for an unchanged value.
    		boolean isChanged = !value.equals(spinnerNumberModel.getValue());
    		spinnerNumberModel.setValue(value);
    		ang = START_ANG - LENGTH_ANG * num;
    		this.repaint();
    		if (!isChanged) this.fireChangeEvent();
    	}
    }

    /**
     * add change event
     *
     * @param l
     *            change listener
     */
    public void addChangeListener(final ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    /**
     * removes change event listener
     */
    public void removeChangeListener(final ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.JComponent#getMinimumSize()
     */
    @Override
	public Dimension getMinimumSize() {
        return MIN_SIZE;
    }

    /**
     * fires a change event
     */
    protected void fireChangeEvent() {
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores class and listener in pairs, so the walk steps by 2 from the
        // last pair, calling the newest listeners first; one ChangeEvent is created lazily and
        // then reused.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);

            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.Component#paint(java.awt.Graphics)
     */
    @Override
    public void paint(final Graphics g) {
        // Leaves 22 pixels for margins, because the dial starts at 10 and the markers reach 6 past
        // its edge. At the preferred 80 by 80, size is 58 and middle is 39.
        int size = Math.min(this.getWidth(), this.getHeight()) - 22;
        middle = 10 + size / 2;
        // The hit frame is set 6 pixels wider than the dial on each side, so it covers the markers
        // too; it is updated only when painting with Graphics2D.
        if (g instanceof Graphics2D) {
            ((Graphics2D) g).setBackground(this.getParent().getBackground());

            ((Graphics2D) g).addRenderingHints(AALIAS);

            // this is the hitbox
            hitArc.setFrame(4, 4, size + 12, size + 12);
        }

        paintMarkers(size, g);

        if (this.hasFocus()) {
            g.setColor(focusColor);
        } else {
            g.setColor(Color.white);
        }
        g.fillOval(10, 10, size, size);

        g.setColor(Color.gray);
        // The gray disc shifted by SHADOWX and SHADOWY shows as a shadow beside the black face
        // painted over it.
        g.fillOval(14 + SHADOWX, 14 + SHADOWY, size - 8, size - 8);

        g.setColor(Color.black);
        drawDialArc(g, size);
        g.fillOval(14, 14, size - 8, size - 8);

        g.setColor(Color.white);
        // The tip lies on the circle of radius size/2, with y subtracted because screen y grows
        // downward.
        int x1 = 10 + size / 2 + (int) (size / 2 * Math.cos(ang));
        int y1 = 10 + size / 2 - (int) (size / 2 * Math.sin(ang));
        drawInsideDial(g, size, x1, y1);
        // (sin, cos) is perpendicular to the needle direction (cos, -sin) on screen, so the two
        // lines from points 2 pixels either side of the centre draw a narrow wedge to the tip.
        int sw = (int) (2.0 * Math.sin(ang));
        int sh = (int) (2.0 * Math.cos(ang));
        g.drawLine(10 + sw + size / 2, 10 + sh + size / 2, x1, y1);
        g.drawLine(10 - sw + size / 2, 10 - sh + size / 2, x1, y1);
    }

    /**
     * Draws the arc captuting the range of values
     *
     * @param g
     * @param size
     */
    private void drawDialArc(final Graphics g, final int size) {
        // Java arcs run counterclockwise in degrees, so this one goes from 315 round to 225, the
        // span the needle sweeps.
        g.drawArc(10, 10, size, size, 315, 270);
    }

    /**
     * draws a line from the center to the edge showing where the value is
     *
     * @param g
     * @param size
     * @param x
     * @param y
     */
    private void drawInsideDial(final Graphics g, final int size, final int x,
                                final int y) {
        g.drawLine(10 + size / 2, 10 + size / 2, x, y);
        g.setColor(Color.gray);
        // The inner ring is inset by a sixth of the dial, and by at least 6 pixels; size 58 gives
        // 9.
        int wd = Math.max(size / 6, 6);
        g.drawOval(10 + wd, 10 + wd, size - wd * 2, size - wd * 2);

    }

    /**
     * draws markers that demarcate approximately equal values
     *
     * @param size
     * @param g
     */
    private void paintMarkers(final int size, final Graphics g) {
        // walk from the start angle down to -PI/4, one marker per step
        for (double i = START_ANG; i >= -PI / 4; i -= 0.47076812386512756) {
            // Ticks run from the centre to 6 pixels past the dial's edge, and the discs painted
            // after them hide all but that outer part.
            int px = 10 + size / 2 + (int) ((6 + size / 2) * Math.cos(i));
            int py = 10 + size / 2 - (int) ((6 + size / 2) * Math.sin(i));
            g.drawLine(10 + size / 2, 10 + size / 2, px, py);
        }
    }

    /**
     * @return the spinner number model.
     *
     */
    public SpinnerNumberModel getSpinnerNumberModel() {
    	return spinnerNumberModel;
    }

    /**
     * Sets the spinner number model.
     * @param spinnerNumberModel
     */
	public void setSpinnerNumberModel(SpinnerNumberModel spinnerNumberModel) {
		// Detaching from the old model first stops it from moving this knob afterward; the needle
		// is not recomputed here and keeps showing the old value until the new model changes.
		this.spinnerNumberModel.removeChangeListener(modelListener);
		this.spinnerNumberModel = spinnerNumberModel;
		spinnerNumberModel.addChangeListener(modelListener);
	}

		public static void main(String[] args) {

				JFrame frame = new JFrame("DTest!");
				frame.getContentPane().setLayout(new BorderLayout());
				frame.setSize(120,140);

				JPanel panel = new JPanel(new BorderLayout());
				panel.setBackground(new Color(200,200,255));
				frame.getContentPane().add(panel, BorderLayout.CENTER);

				// The knob and the spinner share this one model, so moving either one updates the
				// other through the model's change events.
				RunNormalizedSpinnerNumberModelX spinnerNumberModel = new RunNormalizedSpinnerNumberModelX(0.5d, 0.0d, 1.0d, 0.1d) {
					@Override
					public void run() {
					}
				};
				panel.add(new RunKnob(spinnerNumberModel) {
					@Override
					public void run() {
					}
				},BorderLayout.CENTER);
				RunSpinnerX spinner = new RunSpinnerX(spinnerNumberModel) {
					@Override
					public void run() {
					}
				};
				spinner.setName("RunKnob");
				spinner.setToolTipText("a number between 0 and 1");
				panel.add(spinner, BorderLayout.SOUTH);

				frame.setVisible(true);

	}
}
