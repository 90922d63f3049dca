/*
 * Draws one of several numbered test patterns into a Swing panel, and can send the same drawing to
 * a printer page. All drawing state lives in one TestPatternData object. On each pass paint()
 * refills it: the size comes from the panel, then the origin and extent, then the working color
 * r[1]/g1/b1. paint() then hands this panel or that data to the static drawer chosen by option.
 * The public color setters scale the working color by a fixed factor over 255. The region painters
 * place rectangles as fractions of the x/y extent, offset by ax/ay, so they rely on paint() having
 * set those fields first.
 */
package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.util.Properties;

import javax.swing.JPanel;

public class SnellWlx extends JPanel {
    /**
     * The one state object shared by paint(), the helpers below and every drawer class. The field
     * is final, so values written into it persist across passes, repaints and print calls.
     */
    private final TestPatternData testPatternData = new TestPatternData();

    public SnellWlx() {
    }

    /**
     * step changes by exactly one with no bounds check, so it can go negative. repaint() only
     * queues a redraw, and that later paint reads the new value.
     */
    public void decreaseStep() {
        this.getTestPatternData().step--;
        this.repaint();
    }

    /**
     * Mirrors decreaseStep(): step grows by one without limit, and the queued repaint picks up the
     * new value.
     */
    public void increaseStep() {
        this.getTestPatternData().step++;
        this.repaint();
    }

    public void print() {
        // The throwaway Frame only serves as the parent for the print dialog. The Properties
        // argument is null, so the job starts with no preset attributes.
        Frame frame = new Frame();
        String jobtitle = "print me!";
        Properties p = null;
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        PrintJob pjob = toolkit.getPrintJob(frame, jobtitle, p);
        // getPrintJob returns null when the user cancels the dialog. The frame is still disposed
        // before returning, so no window resource is left behind.
        if (pjob == null) // canceled
        {
            frame.dispose();
            return;
        }
        Graphics pg = pjob.getGraphics();
        // The page goes through the same paint() as the screen. Sizes come from getSize(), so the
        // printout uses the panel's current pixel size, not the page size. Disposing pg sends the page.
        try {
            paint(pg);
        } finally {
            // The finally block runs even if paint throws. The page graphics are released first,
            // then the job is ended, then the parent frame is disposed.
            pg.dispose();
            pjob.end();
            frame.dispose();
        }
    }

    /**
     * Runs one pass per value of cnt from 1 up to 1 + enhance. With enhance 0 there is a single
     * pass (cnt = 1); with enhance 1 there are two passes (cnt = 1, 2). Each pass redraws on top
     * of the previous one, using a different color source.
     */
    public void paint(Graphics g1) // paint entry point
    {
        this.getTestPatternData().cnt = 1;
        while (this.getTestPatternData().cnt < 2 + this.getTestPatternData().enhance) {
            // xs/ys are reloaded from the panel on every pass. A resize therefore changes the
            // whole layout on the next paint, and printing uses the same pixel size as the screen.
            getTestPatternData().setXs(getSize().width);
            getTestPatternData().setYs(getSize().height);

            // Only when enhance is 1 is this setup delegated to DrawBlack.drawEiaBars. Otherwise
            // the pattern covers the full panel from origin (0, 0), with x/y equal to xs/ys.
            if (this.getTestPatternData().enhance == 1) {
                DrawBlack.drawEiaBars(getTestPatternData(), g1);
            } else {
                getTestPatternData().setX(getTestPatternData().getXs());
                this.getTestPatternData().setY(this.getTestPatternData().getYs());
                getTestPatternData().ax = 0;
                getTestPatternData().ay = 0;
            }

            // The working color r[1]/g1/b1 is copied from set 3 on the first pass and from set 2
            // on any later pass. Every color helper below reads only r[1], g1 and b1, so this copy
            // decides the tint of everything drawn in that pass.
            if (getTestPatternData().cnt == 1) {
                getTestPatternData().r[1] = getTestPatternData().r[3];
                getTestPatternData().g1 = getTestPatternData().g3;
                getTestPatternData().b1 = getTestPatternData().b3;
            } else {
                getTestPatternData().r[1] = getTestPatternData().r[2];
                getTestPatternData().g1 = getTestPatternData().g2;
                getTestPatternData().b1 = getTestPatternData().b2;
            }

            // Option values 1 to 11 each select one drawer. Any other value leaves the pass blank.
            // The checks are independent ifs, but option does not change between them here, so at
            // most one drawer runs per pass unless a drawer changes option.
            if (getOption() == 1) {
                DrawEiaBars.eiabars(this, g1);
            }
            if (getOption() == 2) {
                DrawChipChart.chipChart(this, g1);
            }
            if (getOption() == 3) {
                DrawBlack.drawBlack(getTestPatternData(), g1);
            }
            if (getOption() == 4) {
                DrawWhite.drawWhite(this, g1);
            }
            if (getOption() == 5) {
                DrawChips.drawGrid(getTestPatternData(), g1);
            }
            if (getOption() == 6) {
                PulseAndBar.drawPulseAndBar(this, g1);
            }
            if (getOption() == 7) {
                DrawSmpteBars.drawSmpteBars(this, g1);
            }
            if (getOption() == 8) {
                DrawSnellAndWilcox.drawSnellAndWilcox(this, g1);
            }
            if (getOption() == 9) {
                DrawParallexBarrier.drawParallexBarrier(this, g1);
            }
            if (getOption() == 10) {
                DrawThickBarrierStrip.drawThickBarrierStrip(this, g1);
            }
            if (getOption() == 11) {
                DrawCheckers.drawCheckers(getTestPatternData(), g1);
            }
            // Advancing cnt here is what ends the loop. cnt is stored in the shared data, so
            // drawers called above can read which pass is running.
            getTestPatternData().cnt++;
        } //end while(cnt<2+enhance)
    }

    private int getOption() {
        return getTestPatternData().option;
    }

    public void setColor14(Graphics g1) {
        // Each channel becomes 92 * channel / 255 in integer arithmetic, so 255 maps to 92 and 100
        // maps to 36. java.awt.Color throws IllegalArgumentException if a channel falls outside
        // 0–255, so negative working channels would fail here.
        g1.setColor(new Color(getFOn255(92 * getR1()), getFOn255(92 * getG1()), getFOn255(92 * getTestPatternData().b1)));
    }

    public void setColor12(Graphics g1) {
        // Scales the working color to 210/255; for example, a channel of 255 gives 210 and a
        // channel of 128 gives 105.
        g1.setColor(new Color(getFOn255(210 * getR1()), getFOn255(210 * getG1()), getFOn255(210 * getTestPatternData().b1)));
    }

    /**
     * Paints three rows of four cells whose right edge sits at ax + X + 5. The cells start at X
     * minus 4/24, 3/24, 2/24 and 1/24 of the width. Row one starts at
     * DrawChipChart.getBaseAy(this), row two at ay + Y/20 and row three at ay + Y/10. Rows one and
     * two are Y/20 tall; row three is Y/80 tall.
     */
    public void drawUpperRight(Graphics g1) {
        //style 1
        DrawEiaBars.setColor11(getTestPatternData(), g1);
        // Worked example with X = 960, Y = 480 and ax = 0: each cell is 40 wide and 24 tall, and
        // the cells start at 805, 845, 885 and 925, so the last one ends at 965.
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (4 * getTestPatternData().getX() / 24), DrawChipChart.getBaseAy(this), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 20));
        setColor8(g1);
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (3 * getTestPatternData().getX() / 24), DrawChipChart.getBaseAy(this), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 20));
        g1.setColor(DrawEiaBars.getColor2(getTestPatternData()));
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (2 * getTestPatternData().getX() / 24), DrawChipChart.getBaseAy(this), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 20));
        DrawEiaBars.setColor9(getTestPatternData(), g1);
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (1 * getTestPatternData().getX() / 24), DrawChipChart.getBaseAy(this), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 20));
        //style2
        setColor8(g1);
        // Row two starts at ay + Y/20 and is Y/20 tall, so it ends exactly at ay + Y/10, where row
        // three begins. The second and fourth cells both use setColor10.
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (4 * getTestPatternData().getX() / 24), getTestPatternData().ay + (int) (getTestPatternData().getY() / 20), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 20));
        setColor10(g1);
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (3 * getTestPatternData().getX() / 24), getTestPatternData().ay + (int) (getTestPatternData().getY() / 20), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 20));
        DrawEiaBars.setColor7(getTestPatternData(), g1);
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (2 * getTestPatternData().getX() / 24), getTestPatternData().ay + (int) (getTestPatternData().getY() / 20), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 20));
        setColor10(g1);
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (1 * getTestPatternData().getX() / 24), getTestPatternData().ay + (int) (getTestPatternData().getY() / 20), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 20));
        //style3
        setColor12(g1);
        // Row three is a descending ramp of the working color at 210, 162, 92 and 64 over 255.
        // With Y = 480 each strip is only 6 pixels tall.
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (4 * getTestPatternData().getX() / 24), getTestPatternData().ay + (int) (getTestPatternData().getY() / 10), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 80));
        setColor13(g1);
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (3 * getTestPatternData().getX() / 24), getTestPatternData().ay + (int) (getTestPatternData().getY() / 10), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 80));
        setColor14(g1);
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (2 * getTestPatternData().getX() / 24), getTestPatternData().ay + (int) (getTestPatternData().getY() / 10), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 80));
        color23(g1);
        g1.fillRect(getTestPatternData().ax + (int) getTestPatternData().getX() + 5 - (int) (1 * getTestPatternData().getX() / 24), getTestPatternData().ay + (int) (getTestPatternData().getY() / 10), (int) (getTestPatternData().getX() / 24), (int) (getTestPatternData().getY() / 80));
    }

    public void color23(Graphics g1) {
        // The darkest step of the ramp: 64 * channel / 255, so 255 maps to 64.
        g1.setColor(new Color(getFOn255(64 * getR1()), getFOn255(64 * getG1()), getFOn255(64 * getTestPatternData().b1)));
    }

    public void setColor13(Graphics g1) {
        // The red channel is computed inline, but with the same integer formula as getFOn255, so
        // all three channels scale by 162/255 alike.
        g1.setColor(new Color(162 * getR1() / 255, getFOn255(162 * getG1()), getFOn255(162 * getTestPatternData().b1)));
    }

    private int getR1() {
        return getTestPatternData().r[1];
    }

    public void setColor10(Graphics g1) {
        // Keeps red and blue at 192/255 of the working color and forces green to zero; for
        // example, working color (255, 255, 255) gives (192, 0, 192).
        g1.setColor(new Color(getFOn255(192 * getR1()), 0, getFOn255(192 * getTestPatternData().b1)));
    }

    public void setColor8(Graphics g1) {
        // to green
        g1.setColor(new Color(0, 192 * getG1() / 255, 0));
    }

    /**
     * Paints a strip that starts Y/9 above the bottom of the extent and is Y/18 tall, beginning at
     * ax + 5 + X/3. Nine narrow cells (0.11 X/12 wide) alternate color21 and color22. Nine wider
     * cells (0.22 X/12 wide) follow, alternating getColor3 and getColor2.
     */
    public void drawLowerMidColors(Graphics g1) {
        color21(g1);
        // With X = 960, Y = 480 and ax = ay = 0: this first cell starts at 325, is 8 wide (8.8
        // truncated) and spans y 427 to 453. The wide cells further on are 17 wide (17.6
        // truncated).
        g1.fillRect(getTestPatternData().ax + 5 + (int) (4 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.11 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        // color22
        color22(g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) (4.12 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.11 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        // color21
        color21(g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) (4.23 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.11 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        // color22
        color22(g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) (4.34 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.11 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        // color21
        color21(g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) (4.45 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.11 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        // color22
        color22(g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) (4.56 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.11 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        // color21
        color21(g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) (4.67 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.11 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        // color22
        color22(g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) (4.78 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.11 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        // color21
        color21(g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) (4.89 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.12 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        // From here the cells double in width and switch to the two colors supplied by
        // PatternUtils and DrawEiaBars. Their start offsets step by about 0.22 of X/12 each, from
        // 5.01 to 6.78.
        g1.setColor(PatternUtils.getColor3(this));
        g1.fillRect(getTestPatternData().ax + 5 + (int) (5.01 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.22 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        g1.setColor(DrawEiaBars.getColor2(getTestPatternData()));
        g1.fillRect(getTestPatternData().ax + 5 + (int) (5.23 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.22 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        g1.setColor(PatternUtils.getColor3(this));
        g1.fillRect(getTestPatternData().ax + 5 + (int) (5.45 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.22 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        g1.setColor(DrawEiaBars.getColor2(getTestPatternData()));
        g1.fillRect(getTestPatternData().ax + 5 + (int) (5.67 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.22 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        g1.setColor(PatternUtils.getColor3(this));
        g1.fillRect(getTestPatternData().ax + 5 + (int) (5.89 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.22 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        g1.setColor(DrawEiaBars.getColor2(getTestPatternData()));
        g1.fillRect(getTestPatternData().ax + 5 + (int) (6.12 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.22 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        g1.setColor(PatternUtils.getColor3(this));
        g1.fillRect(getTestPatternData().ax + 5 + (int) (6.34 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.22 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        g1.setColor(DrawEiaBars.getColor2(getTestPatternData()));
        g1.fillRect(getTestPatternData().ax + 5 + (int) (6.56 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.22 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
        g1.setColor(PatternUtils.getColor3(this));
        g1.fillRect(getTestPatternData().ax + 5 + (int) (6.78 * getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 9),
                (int) (0.22 * getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 18));
    }

    public void color22(Graphics g1) {
        // Red is scaled to 60/255 while green and blue go to 168/255. White (255, 255, 255)
        // becomes (60, 168, 168); this color alternates with color21 in the narrow cells.
        g1.setColor(new Color(getFOn255(60 * getR1()), getFOn255(168 * getG1()), getFOn255(168 * getTestPatternData().b1)));
    }

    private int getG1() {
        return getTestPatternData().g1;
    }

    public void color21(Graphics g1) {
        // The counterpart of color22: red at 128/255 and green and blue at 60/255, so white
        // becomes (128, 60, 60).
        g1.setColor(new Color(getR1On2(), getFOn255(60 * getG1()), getFOn255(60 * getTestPatternData().b1)));
    }

    private int getR1On2() {
        // Roughly halves the working red in integer steps: 255 gives 128 and 1 gives 0.
        return getFOn255(128 * getR1());
    }

    public void setColor15(Graphics g1) {
        int r1 = getR1();
        // All three channels use the same 128/255 scaling; green and blue are written inline with
        // the formula getFOn255 uses.
        g1.setColor(new Color(getFOn255(128 * r1), 128 * getG1() / 255, 128 * getTestPatternData().b1 / 255));

    }

    private int getFOn255(int i) {
        // Integer division by 255 truncates toward zero. Callers multiply first (factor *
        // channel), so a 0–255 channel times a factor of at most 255 stays between 0 and that
        // factor.
        return i / 255;
    }

    public void setColor4(Graphics g1) {
        // Uses 127 rather than 128, so white becomes (127, 127, 127), one level below setColor15.
        g1.setColor(new Color(getFOn255(127 * getR1()), getFOn255(127 * getG1()), getFOn255(127 * getTestPatternData().b1)));
    }

    /**
     * Paints four blocks in the bottom Y/10 of the extent, ending at ay + Y. Block one is X/12
     * wide at ax + 5. Block two is X/14 wide right after it. Block three is X/14 wide at 2X/13.
     * The last block is 3X/13 wide and ends at ax + X + 5.
     */
    public void drawLowerLeft(Graphics g1) {
        PatternUtils.color26(this, g1);
        // With X = 960, Y = 480 and ax = ay = 0, the blocks cover x 5–85, 85–153, 152–220 and
        // 744–965, all from y 432 to 480.
        g1.fillRect(getTestPatternData().ax + 5, getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 10), (int) (getTestPatternData().getX() / 12), (int) (getTestPatternData().getY() / 10));
        PatternUtils.color24(this, g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) (getTestPatternData().getX() / 12), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 10), (int) (getTestPatternData().getX() / 14), (int) (getTestPatternData().getY() / 10));
        PatternUtils.color25(this, g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) (2.0f * getTestPatternData().getX() / 13), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 10), (int) (getTestPatternData().getX() / 14), (int) (getTestPatternData().getY() / 10));
        PatternUtils.color27(this, g1);
        g1.fillRect(getTestPatternData().ax + 5 + (int) getTestPatternData().getX() - (int) (3.0f * getTestPatternData().getX() / 13), getTestPatternData().ay + (int) getTestPatternData().getY() - (int) (getTestPatternData().getY() / 10), (int) (3.0f * getTestPatternData().getX() / 13), (int) (getTestPatternData().getY() / 10));
    }

    /**
     * Always returns the same instance, so changes made through it by any caller are seen by the
     * next paint.
     */
    public TestPatternData getTestPatternData() {
        return testPatternData;
    }


}
