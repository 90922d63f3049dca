/*
 * Draws a test card scaled from the X and Y extents held in snellWlx's test-pattern data: a black
 * grid, a centre oval and box, shaded concentric rings, fans of lines, stepped stripes, a ring of
 * spokes, coloured bars and text labels. drawSnellAndWilcox is the entry point. It first lowers
 * that data's Y by 25 and X by 10 in place, keeping the earlier X as the width of the shapes it
 * draws itself. It then paints in layers, so later fills cover earlier ones, and calls
 * drawUpperLeft, drawText and several SnellWlx drawing and colour methods, which read the already
 * reduced values. The small static helpers turn those values into pixel offsets on a twelve-column
 * scale.
 */
package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Holds only static drawing routines and keeps no state of its own; all shared state lives in the
 * test-pattern data reached through the SnellWlx argument.
 */
public class DrawSnellAndWilcox {

    /**
     * Picks a grey step for stripe i: the level is 200 for even i and 100 for odd i, then scaled
     * by the R1, G1 and B1 components from PulseAndBar, so i=1 with R1=255 gives red 100 and i=2
     * gives 200. Color rejects components outside 0–255, so the result stays valid only while
     * those components do.
     */
    static void setStepColor(Graphics g, int i, SnellWlx snellWlx) {
        g.setColor(new Color(
                (((((i+1)%2*100+100)* PulseAndBar.getR1(snellWlx))/255)),
                (((((i+1)%2*100+100)* PulseAndBar.getG1(snellWlx))/255)),
                (((((i+1)%2*100+100)* PulseAndBar.getB1(snellWlx))/255))));
    }

    /**
     * Each call lowers Y by 25 and X by 10 in the shared data, so calling it twice on the same
     * data shrinks the card twice. wilcoxWidth keeps X from before the cut and sizes everything
     * drawn directly here, while drawUpperLeft and the other helpers read the reduced X.
     */
    static void drawSnellAndWilcox (SnellWlx snellWlx, Graphics g) {
        snellWlx.getTestPatternData().setY(snellWlx.getTestPatternData().getY() - (float) 25);
        float wilcoxWidth =  snellWlx.getTestPatternData().getX();
        // Stores X-10 back, so every helper called later reads the narrower width; with X=250,
        // wilcoxWidth stays 250 but drawUpperLeft sizes its cells from 240.
        snellWlx.getTestPatternData().setX(wilcoxWidth - 10);
        int rectY;
        int ovalInset;
        int height;
        int barHeight;
        int wX;



        //Background
        g.setColor(  new Color( (127* snellWlx.getTestPatternData().r[1])/255,
                (127* snellWlx.getTestPatternData().g1)/255,
                (127* snellWlx.getTestPatternData().b1)/255));
        // Fills the card with the base colour at half strength (127/255), so r[1]=200 gives red
        // 99; this must come first because everything below paints over it.
        g.fillRect(snellWlx.getTestPatternData().ax+5, DrawChipChart.getBaseAy(snellWlx),  DrawWhite.getXInt(snellWlx.getTestPatternData()), DrawWhite.getYInt(snellWlx.getTestPatternData()));
        g.setColor(Color.BLACK);     // lines in foreground

        // vertical lines
        ovalInset = (int)((3*wilcoxWidth)/24);
        // Holds the whole reduced Y; it is the bottom edge of the vertical grid
        // lines and the base of the bar row.
        height = (int) snellWlx.getTestPatternData().getY();
        // Eleven lines at i*W/12 split the width into twelve columns, the unit most later shapes
        // are placed on; ovalInset above is 3W/24, one and a half columns, so W=240 gives 30.
        for (int i = 1; i<12; i++) {
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)((i*wilcoxWidth)/12),DrawChipChart.getBaseAy(snellWlx),snellWlx.getTestPatternData().ax+5 + (int)((i*wilcoxWidth)/12), snellWlx.getTestPatternData().ay+height);
        }
        // horizontal lines
        for (int i = 1; i < 9; i++ ) {
            // Eight lines at i*Y/9 split the height into nine rows; Y here is already reduced by
            // 25, so an incoming Y of 475 gives rows 50 pixels apart.
            g.drawLine(snellWlx.getTestPatternData().ax + 5, snellWlx.getTestPatternData().ay + (int)((i* snellWlx.getTestPatternData().getY())/9), snellWlx.getTestPatternData().ax + 5 + (int) wilcoxWidth, snellWlx.getTestPatternData().ay + (int)((i* snellWlx.getTestPatternData().getY())/9));
        }
        //Center white oval
        g.drawArc(snellWlx.getTestPatternData().ax+5 + ovalInset, DrawChipChart.getBaseAy(snellWlx),(int) (wilcoxWidth-(2*ovalInset)), DrawWhite.getYInt(snellWlx.getTestPatternData()),0,360);
        //Center Box
        g.setColor( new Color(  (127* snellWlx.getTestPatternData().r[1])/255,
                (127* snellWlx.getTestPatternData().g1)/255,
                (127* snellWlx.getTestPatternData().b1)/255));
        // The box spans columns 3 to 9 and rows 2 to 7; its fill hides the grid lines and oval arc
        // inside it, which is why it comes after them, and the matching drawRect below restores a
        // black border.
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int)((3*wilcoxWidth)/(float)12), snellWlx.getTestPatternData().ay + (int)((2* snellWlx.getTestPatternData().getY())/(float)9),(int) ((6*wilcoxWidth)/(float)12),(int) ((5* snellWlx.getTestPatternData().getY())/(float)9));
        g.setColor(Color.BLACK);      // lines in foreground
        g.drawRect(snellWlx.getTestPatternData().ax+5 + (int)((3*wilcoxWidth)/(float)12), snellWlx.getTestPatternData().ay + (int)((2* snellWlx.getTestPatternData().getY())/(float)9),(int) ((6*wilcoxWidth)/(float)12),(int) ((5* snellWlx.getTestPatternData().getY())/(float)9));

        //concentric ovals with varying shade
        for (int i = 0; i < 60; i++) {
            // The brightness c cycles with period 6 through cos(i*pi/3) while its swing
            // 127*(1-sin(i*pi/120)) shrinks as i grows, so inner rings alternate sharply and outer
            // rings fade toward mid grey; i=0 gives 255, i=3 gives about 128-117=11, and c stays
            // within 1..255.
            int c = (int)(128 + 127*(1-Math.sin((i/120.0)*Math.PI))*Math.cos((i/3.0) * Math.PI));
            // Each ring is the base colour scaled by c/255.
            g.setColor(new Color( c* snellWlx.getTestPatternData().r[1]/255,
                    c* snellWlx.getTestPatternData().g1/255,
                    c* snellWlx.getTestPatternData().b1/255));
            // Ring i is centred on the oval region: its width is i/120 of the region width
            // W-2*ovalInset and its left edge is offset by (120-i)/240 of it. With W=240 (region
            // 180), ring 59 is 88 wide and starts 45 in from the region's left edge; the same
            // scheme centres it vertically on Y/2.
            g.drawArc(snellWlx.getTestPatternData().ax+5 + ovalInset +
                    (int)(((wilcoxWidth - (2*ovalInset))*(120-i))/(float)240),
                    snellWlx.getTestPatternData().ay +
                            (int)(( snellWlx.getTestPatternData().getY() *
                                    (120-i))/(float)240),
                    (int)((i*(wilcoxWidth - (2*ovalInset)))/(float)120),
                    (int)((i* snellWlx.getTestPatternData().getY())/(float)120),
                    0,360);
        }

        //  Around the middle White Oval
        drawUpperLeft(snellWlx, g);

        snellWlx.drawUpperRight(g);
        snellWlx.drawLowerLeft(g);
        // drawText reads the reduced Y, so its rows line up with the nine-row grid drawn here.
        drawText(snellWlx, g);
        snellWlx.drawLowerMidColors(g);

        // Red and Blue Bars in center rectangle of text
        snellWlx.color21(g);

        // rectY is one row (Y/9) and barHeight half a row; the bars below start one row above the
        // bottom edge ay+height, so Y=450 puts them 50 above it and makes them 25 tall.
        rectY = (int) (snellWlx.getTestPatternData().getY() / (float) 9);
        barHeight = (int) ( snellWlx.getTestPatternData().getY() / (float) 18);
        // Twelve thin bars alternate between color21 and color22 from column 7 onward. Each is
        // 0.07 to 0.09 of a column wide, so with W=240 a 0.07 bar is (int)1.4 = 1 pixel; with
        // W=1200 the starts 7.0, 7.07 and 7.14 land at 700, 707 and 714.
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)((.07*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color22(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.07*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)((.07*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color21(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.14*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)((.08*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color22(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.22*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)((.08*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color21(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.3*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)((.07*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color22(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.37*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)((.08*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color21(g);
        // The inline Y/9 here yields the same value as rectY.
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.45*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - (int) ( snellWlx.getTestPatternData().getY()/ (float) 9), (int)((.07*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color22(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.52*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)((.08*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color21(g);
        // getIntY gives the same truncated Y as height.
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.6*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + getIntY(snellWlx) - rectY, (int)((.07*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color22(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.67*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)((.08*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color21(g);
        // The width is taken as .09 of W/12, which matches .09*W/12 up to float rounding; W=240
        // gives (int)1.8 = 1.
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.75*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)(.09*(wilcoxWidth/12)), barHeight);
        snellWlx.color22(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.84*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)((.08*wilcoxWidth)/(float)12), barHeight);
        snellWlx.color21(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int) ((7.92*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + height - rectY, (int)((.08*wilcoxWidth)/(float)12), barHeight);


        //Spikes  with in white oval toward middle
        for (int i = 1; i<12; i++ ) {
            // (i+1)%2 is 1 for even i and 0 for odd i, so even spikes take the full base colour
            // and odd ones are black; i=2 with r[1]=180 gives c=45900 and red 180.
            int c = ((i+1)%2)*255* snellWlx.getTestPatternData().r[1];
            g.setColor(new Color( c/255,
                    ((i+1)%2)*255* snellWlx.getTestPatternData().g1/255,
                    ((i+1)%2)*255* snellWlx.getTestPatternData().b1/255));
            // Each spike runs from a bottom point at (938+2i)/1200 of W, 6.5 rows down, to a top
            // point at (915+6i)/1200 of W, 2.5 rows down. The top points spread three times
            // faster, so the spikes fan out upward: with W=1200, spike 1 goes from x 940 to 921
            // and spike 11 from 960 to 981.
            wX = 938;
            int xAdjust = 2;
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)(((wX+(xAdjust*i))*wilcoxWidth)/1200),snellWlx.getTestPatternData().ay + (int)((6.5* snellWlx.getTestPatternData().getY())/9.0), snellWlx.getTestPatternData().ax+5 + (int)((915+6*i)*wilcoxWidth/1200)
                    , snellWlx.getTestPatternData().ay + (int) ((2.5* snellWlx.getTestPatternData().getY())/9.0));
            // The second and third lines end one 1200th of W to either side of the first, widening
            // each spike's top while all three meet at the same bottom point.
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)(((wX+(xAdjust*i))*wilcoxWidth)/1200),snellWlx.getTestPatternData().ay + (int)((6.5* snellWlx.getTestPatternData().getY())/9.0), snellWlx.getTestPatternData().ax+5 + (int)((915+6*i+1)*wilcoxWidth/1200)
                    , snellWlx.getTestPatternData().ay + (int) ((2.5* snellWlx.getTestPatternData().getY())/9.0));
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)(((wX+(xAdjust*i))*wilcoxWidth)/1200),snellWlx.getTestPatternData().ay + (int)((6.5* snellWlx.getTestPatternData().getY())/9.0), snellWlx.getTestPatternData().ax+5 + (int)((915+6*i-1)*wilcoxWidth/1200)
                    , snellWlx.getTestPatternData().ay + (int) ((2.5* snellWlx.getTestPatternData().getY())/9.0));
        }

        // White bars under Text Oval1

        for (int i = 1; i<11; i++) {   // column of bars below Text Oval1
            // The shade alternates between 200 for even i and 100 for odd i times the base colour,
            // the same rule as setStepColor.
            int c = ((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().r[1];
            g.setColor(new Color( c/255,
                    (((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().g1)/255,
                    (((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().b1)/255));
            // Each stripe is four near-parallel lines from about column 0 to column 1, starting at
            // (29+i), (29.3+i), (29.6+i) and (29.8+i) ninetieths of Y and each dropping one
            // ninetieth across; the ten stripes cover from one third of Y down to 40.8/90.
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)((0.01*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + (int)(((29+i)* snellWlx.getTestPatternData().getY())/90), snellWlx.getTestPatternData().ax+5 + (int)(wilcoxWidth/12),snellWlx.getTestPatternData().ay + (int)(((30+i)* snellWlx.getTestPatternData().getY())/(float)90));
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)((0.01*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + (int)(((29.3+i)* snellWlx.getTestPatternData().getY())/90), snellWlx.getTestPatternData().ax+5 + (int)(wilcoxWidth/12),snellWlx.getTestPatternData().ay + (int)(((30.3+i)* snellWlx.getTestPatternData().getY())/(float)90));
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)((.01*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + (int)(((29.6+i)* snellWlx.getTestPatternData().getY())/90), snellWlx.getTestPatternData().ax+5 + (int)(wilcoxWidth/12),snellWlx.getTestPatternData().ay + (int)(((30.6+i)* snellWlx.getTestPatternData().getY())/(float)90));
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)((0.01*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + (int)(((29.8+i)* snellWlx.getTestPatternData().getY())/90), snellWlx.getTestPatternData().ax+5 + (int)(wilcoxWidth/12),snellWlx.getTestPatternData().ay + (int)(((30.8+i)* snellWlx.getTestPatternData().getY())/(float)90));
        }

        // Gray bars under Text Oval1

        for (int i = 1; i<20; i++) {    // column of bars below Text Oval1
            int c = ((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().r[1];
            g.setColor(new Color( c/255,
                    (((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().g1)/255,
                    (((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().b1)/255));
            // There are nineteen stripes of two lines each on a Y/180 step, each line dropping two
            // steps across the first column; with Y=450, stripe 1 runs from y 197 to 202.
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)((0.01*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + (int)(((78+i)* snellWlx.getTestPatternData().getY())/180), snellWlx.getTestPatternData().ax+5 + (int)(wilcoxWidth/12),snellWlx.getTestPatternData().ay + (int)(((80+i)* snellWlx.getTestPatternData().getY())/(float)180));
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)((0.01*wilcoxWidth)/(float)12),snellWlx.getTestPatternData().ay + (int)(((78.4+i)* snellWlx.getTestPatternData().getY())/180), snellWlx.getTestPatternData().ax+5 + (int)(wilcoxWidth/12),snellWlx.getTestPatternData().ay + (int)(((80.4+i)* snellWlx.getTestPatternData().getY())/(float)180));
        }


        //Gray below Red
        for (int i = 1; i<40; i++) {
            // There are thirty-nine single lines on a Y/360 step, each dropping four steps across
            // the first column; with Y=360, the first runs from y 197 to 201 and the last from 235
            // to 239.
            setStepColor(g, i, snellWlx);
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)(0.01*wilcoxWidth/12),snellWlx.getTestPatternData().ay + (int)(((196+i)* snellWlx.getTestPatternData().getY())/360), snellWlx.getTestPatternData().ax+5 + (int)(wilcoxWidth/12),snellWlx.getTestPatternData().ay + (int)(((200+i)* snellWlx.getTestPatternData().getY())/360));
        }
        //Bars through Red bar
        for (int i = 1; i<40; i++) {
            g.setColor(new Color( (((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().r[1])/255,
                    (((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().g1)/255,
                    (((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().b1)/255));
            // Vertical lines at (40+i)/480 of W fill column 1 (W/12 to W/6) in rows 1 and 7, each
            // kept 0.01 row inside the row edges; the third call repeats row 1 in column 10 using
            // (400+i)/480.
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)(((40+i)*wilcoxWidth)/480),snellWlx.getTestPatternData().ay + (int)((1.01* snellWlx.getTestPatternData().getY())/9), snellWlx.getTestPatternData().ax+5 + (int)(((40+i)*wilcoxWidth)/480),snellWlx.getTestPatternData().ay + (int)((1.97* snellWlx.getTestPatternData().getY())/9));
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)(((40+i)*wilcoxWidth)/480),snellWlx.getTestPatternData().ay + (int)((7.01* snellWlx.getTestPatternData().getY())/9), snellWlx.getTestPatternData().ax+5 + (int)(((40+i)*wilcoxWidth)/480),snellWlx.getTestPatternData().ay + (int)((7.97* snellWlx.getTestPatternData().getY())/9));
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)(((400+i)*wilcoxWidth)/480),snellWlx.getTestPatternData().ay + (int)((1.01* snellWlx.getTestPatternData().getY())/9), snellWlx.getTestPatternData().ax+5 + (int)(((400+i)*wilcoxWidth)/480),snellWlx.getTestPatternData().ay + (int)((1.97* snellWlx.getTestPatternData().getY())/9));
        }

        // bars under Blue
        for (int i = 1; i<37; i++) {
            int c = ((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().r[1];
            g.setColor(new Color( c/255,
                    (((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().g1)/255,
                    (((((i+1)%2)*100)+100)* snellWlx.getTestPatternData().b1)/255));
            // Thirty-six spokes at 10-degree steps (i*pi/18, ending at 360) radiate from the point
            // at column 10.5, row 7.5. The horizontal radius is W/30 and the vertical Y/22, so
            // W=240 and Y=450 give spokes 8 pixels long sideways and about 20 up or down.
            g.drawLine(snellWlx.getTestPatternData().ax+5 + (int)((10.5*wilcoxWidth)/12),snellWlx.getTestPatternData().ay + (int)((7.5* snellWlx.getTestPatternData().getY())/9), snellWlx.getTestPatternData().ax+5 + (int)((10.5*wilcoxWidth)/12 + (wilcoxWidth/30.0f)*Math.cos(i*Math.PI/(float)18)),snellWlx.getTestPatternData().ay + (int)((7.5* snellWlx.getTestPatternData().getY())/9 + ( snellWlx.getTestPatternData().getY()/22.0f)*Math.sin(i*Math.PI/(float)18)));
        }
        //red dot  center bottom G
        snellWlx.setColor15(g);
        // The dot is centred on the spoke hub by subtracting half its size. Both its width W/48
        // and its height W/36 come from the width, so W=288 gives a 6 by 8 dot offset by 3 and 4.
        g.fillOval(snellWlx.getTestPatternData().ax+5 + (int)((10.5*wilcoxWidth)/12) - (int)(wilcoxWidth/(float)96),snellWlx.getTestPatternData().ay + (int)((7.5* snellWlx.getTestPatternData().getY())/9) - (int)(wilcoxWidth/(float)72),  (int)(wilcoxWidth/(float)48), (int)(wilcoxWidth/(float)36));



    }

    /**
     * Truncates the current Y toward zero; after drawSnellAndWilcox's cut this is the reduced
     * height.
     */
    static int getIntY(SnellWlx snellWlx) {
        return (int) snellWlx.getTestPatternData().getY();
    }

    /**
     * Places everything by unit, a twelfth of DrawEiaBars.getXBase, and by the current Y, measured
     * both down from DrawWhite.getAy and up from the bottom at oY; it reads Y as the caller left
     * it.
     */
    static void drawText(SnellWlx snellWlx, Graphics g) {
        int oY;
        int rectY;
        int firstY;
        float unit;
        float height;
        // brown text color 4
        snellWlx.setColor4(g);

        // unit stays a float, so fractional offsets such as 4.3*unit are truncated only once, at
        // the final cast.
        unit = DrawEiaBars.getXBase(snellWlx) / (float)12;
        height = snellWlx.getTestPatternData().getY();
        oY  =(int) height;
        // rectY is one ninth of the height, the row size the blocks below stack on; height 450
        // gives 50.
        rectY = (int) (height / (float) 9);
        // Fills columns 4 through 7 of the bottom row, the strip that the dividers and the 1.0,
        // 0.5 and 1.5 labels are drawn onto.
        g.fillRect(DrawWhite.getAx(snellWlx)  + 5 + (int)(4*unit), DrawWhite.getAy(snellWlx) + oY - rectY,(int)((4*DrawEiaBars.getXBase(snellWlx))/(float)12), rectY);

        g.setColor(Color.BLACK);     // lines in foreground

        // vertical black lines
        g.drawLine(DrawWhite.getAx(snellWlx) + 5 + (int)(4*unit), DrawWhite.getAy(snellWlx) + (int)((8*height)/(float)9), DrawWhite.getAx(snellWlx)  + 5 + (int)((4*DrawEiaBars.getXBase(snellWlx))/(float)12),DrawWhite.getAy(snellWlx)+ DrawWhite.getYInt(snellWlx.getTestPatternData()));
        g.drawLine(DrawWhite.getAx(snellWlx) + 5 + (int)((8*DrawEiaBars.getXBase(snellWlx))/(float)12), DrawWhite.getAy(snellWlx) + (int)((8*height)/(float)9), DrawWhite.getAx(snellWlx)  + 5 + (int)((8*DrawEiaBars.getXBase(snellWlx))/(float)12),DrawWhite.getAy(snellWlx)+ DrawWhite.getYInt(snellWlx.getTestPatternData()));
        g.drawLine(DrawWhite.getAx(snellWlx) + 5 + (int)(5*unit), DrawWhite.getAy(snellWlx) + (int)((8*height)/(float)9), DrawWhite.getAx(snellWlx)  + 5 + (int)((5*DrawEiaBars.getXBase(snellWlx))/(float)12),DrawWhite.getAy(snellWlx)+ DrawWhite.getYInt(snellWlx.getTestPatternData()));
        g.drawLine(DrawWhite.getAx(snellWlx) + 5 + (int)((7*DrawEiaBars.getXBase(snellWlx))/(float)12), DrawWhite.getAy(snellWlx) + (int)((8*height)/(float)9), DrawWhite.getAx(snellWlx)  + 5 + (int)((7*DrawEiaBars.getXBase(snellWlx))/(float)12),DrawWhite.getAy(snellWlx)+ DrawWhite.getYInt(snellWlx.getTestPatternData()));



        g.setColor(Color.BLACK);
        // The font size follows the height, so 450 gives 15 points.
        g.setFont(new Font("TimesRoman", Font.BOLD,(int) ((height)/(float)30)));
        // Baselines sit 0.005 of the height above the bottom (2 pixels at height 450), and the x
        // positions 4.3, about 5.9 and 7.3 units put one label in each part of the strip.
        g.drawString("1.0",DrawWhite.getAx(snellWlx)  + 5 + (int) (4.3 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((0.05*height)/(float)10));
        g.drawString("0.5",DrawWhite.getAx(snellWlx)  + 5 + (int) (4.9 * unit) +(int)getBaseXOn12(snellWlx), DrawWhite.getAy(snellWlx) + oY - (int)((0.05*height)/(float)10));
        g.drawString("1.5",DrawWhite.getAx(snellWlx)  + 5 + (int) (4.3 * unit)+(int)(3*unit), DrawWhite.getAy(snellWlx) + oY - (int)((0.05*height)/(float)10));
        // These numbers stand at 10.1 units with baselines 5.1, 4.1 and 3.1 rows above the bottom,
        // level with the lower edges of the stacked blocks drawn in column 11 further down.
        g.drawString("3",DrawWhite.getAx(snellWlx)  + 5 + (int) (10.1 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((5.1*height)/(float)9));
        g.drawString("4",DrawWhite.getAx(snellWlx)  + 5 + (int) (10.1 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((4.1*height)/(float)9));
        g.drawString("5",DrawWhite.getAx(snellWlx)  + 5 + (int) (10.1 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((3.1*height)/(float)9));
        g.drawString("4.43",DrawWhite.getAx(snellWlx)  + 5 + (int) (10.1 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((6.7*height)/(float)9));
        g.drawString("3.58",DrawWhite.getAx(snellWlx)  + 5 + (int) (1.1 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((6.7*height)/(float)9));
        g.drawString("4.28",DrawWhite.getAx(snellWlx)  + 5 + (int) (1.1 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((2.1*height)/(float)9));
        g.drawString("Mhz",DrawWhite.getAx(snellWlx)  + 5 + (int) (9.1 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((6.7*height)/(float)9));


        // NTSC uses a larger font and sits 7.1 rows above the bottom, half a row below the SW2
        // label.
        g.setFont(new Font("TimesRoman", Font.PLAIN,(int) ((height)/(float)23)));
        g.drawString("NTSC",DrawWhite.getAx(snellWlx)  + 5 + (int) (5.6 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((7.1*height)/(float)9));
        g.setFont(new Font("TimesRoman", Font.PLAIN,(int) ((height)/(float)26)));
        g.setColor( new Color(255* snellWlx.getTestPatternData().r[1]/255, 255* snellWlx.getTestPatternData().g1/255, 255* snellWlx.getTestPatternData().b1/255));
        // The white box spans from 1.1/9 of the height to 1.1/9 plus a twentieth of it, and the
        // SW2 baseline at oY minus 7.6/9 of the height falls inside it; with height 450 the box
        // covers y 55 to 77 and the baseline is at 70.
        g.fillRect(DrawWhite.getAx(snellWlx)  + 5 + (int) (5.5* unit), DrawWhite.getAy(snellWlx) + (int) ((1.1*height)/9.0), (int)getBaseXOn12(snellWlx), (int)(height/(float)20));    // white under SW2
        g.setColor(Color.BLACK);     // lines in foreground
        g.drawString("SW2",DrawWhite.getAx(snellWlx)  + 5 + (int) (5.6 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((7.6*height)/(float)9));   //SW2
        // This white stays set for the five small labels that follow, until black is set again.
        g.setColor( new Color(255* snellWlx.getTestPatternData().r[1]/255, 255* snellWlx.getTestPatternData().g1/255, 255* snellWlx.getTestPatternData().b1/255));

        g.setFont(new Font("TimesRoman", Font.PLAIN,(int) ((height)/(float)33)));
        // 2.6*rectY uses the truncated row size, so height 455 gives 130 rather than the 131 that
        // 2.6/9 of the height would.
        g.drawString("300",DrawWhite.getAx(snellWlx)  + 5 + (int)(0.1*unit), DrawWhite.getAy(snellWlx) + oY - (int)(2.6*rectY));

        // The 0*getXBase and 0*unit terms add nothing, so 100 and TVL share the x of the first 300
        // label, 0.1 unit in.
        g.drawString("100",(int)(0.1*unit) + DrawWhite.getAx(snellWlx)  + 5 + (int) ((0 * DrawEiaBars.getXBase(snellWlx)) + (int)(0*unit) ), DrawWhite.getAy(snellWlx) + oY - (int)((6.2*height)/(float)9));
        g.drawString("TVL",(int)(0.1*unit) + DrawWhite.getAx(snellWlx)  + 5 + (int) ((0 * DrawEiaBars.getXBase(snellWlx)) + (int)(0*unit) ), DrawWhite.getAy(snellWlx) + oY - (int)((6.7*height)/(float)9));    //TVL Line

        // These two labels sit 8.2 rows above the bottom, near the top edge, at 4.2 and 7.2 units.
        g.drawString("300",DrawWhite.getAx(snellWlx)  + 5 + (int)(4.2*unit), DrawWhite.getAy(snellWlx) + oY - (int)((8.2*height)/(float)9));
        g.drawString("400",DrawWhite.getAx(snellWlx)  + 5 + (int)(7.2*unit), DrawWhite.getAy(snellWlx) + oY - (int)((8.2*height)/(float)9));

        g.setColor(Color.BLACK);     // lines in foreground
        // Two black squares, getXBase/16 (three quarters of a unit) wide and a twentieth of the
        // height tall, sit at 2.1 and 9.1 units; the coloured marks below are drawn inside them.
        g.fillRect(DrawWhite.getAx(snellWlx)  + 5 + (int) (2.1*unit), DrawWhite.getAy(snellWlx) + (int) ((height/(float)20)), (int) (DrawEiaBars.getXBase(snellWlx)/(float)16), (int) (height/(float)20) );
        g.fillRect(DrawWhite.getAx(snellWlx)  + 5 + (int) (9.1*unit), DrawWhite.getAy(snellWlx) + (int) ((height/(float)20) ), (int) (DrawEiaBars.getXBase(snellWlx)/(float)16), (int) (height/(float)20) );

         // red line above PO2 menu
        g.setColor( DrawCheckers.getColor1(snellWlx.getTestPatternData()));
        // A diagonal from 2.2 to 2.7 units stays inside the left square's 2.1 to 2.85 span.
        g.drawLine(DrawWhite.getAx(snellWlx)  + 5 + (int) (2.2*unit), DrawWhite.getAy(snellWlx) + (int)((1.1*height)/20.0),DrawWhite.getAx(snellWlx)  + 5 + (int) (2.7*unit), DrawWhite.getAy(snellWlx) + (int)((1.7*height)/20.0));
        // This vertical at 9.45 units and the horizontal below from 9.2 to 9.75 units cross near
        // the middle of the right square; offsetOnTwelve(9.2) is 9.2 units truncated.
        g.drawLine(DrawWhite.getAx(snellWlx)  + 5 + (int) (9.45*unit),DrawWhite.getAy(snellWlx) + (int)((1.1*height)/20.0),DrawWhite.getAx(snellWlx)  + 5 + (int) (9.45*unit), DrawWhite.getAy(snellWlx) + (int)((1.7*height)/20.0));
        g.drawLine(DrawWhite.getAx(snellWlx)  + 5 + offsetOnTwelve(9.2, snellWlx), DrawWhite.getAy(snellWlx) + (int)((1.45*height)/20.0), DrawWhite.getAx(snellWlx)  + 5 + (int) (9.75*unit), DrawWhite.getAy(snellWlx) + (int)((1.45*height)/20.0));

        g.setColor(Color.BLACK);     // lines in foreground
        // left black line of c23 pattern
         g.fillRect(DrawWhite.getAx(snellWlx)  + 5 + (int) (11*unit), DrawWhite.getAy(snellWlx) + oY - (int)((6*height)/(float)9), (int)getBaseXOn12(snellWlx), rectY);
        g.setColor(DrawCheckers.getColor1(snellWlx.getTestPatternData()));
        // Column 11 holds three one-row blocks stacked from 6/9 to 3/9 of the height above the
        // bottom, black, color1 and color23 in turn. Each has a centre line at 11.5 units in a
        // contrasting colour, running 0.1 row inside its top and bottom edges.
        g.drawLine(DrawWhite.getAx(snellWlx)  + 5 + (int) (11.5*unit),  DrawWhite.getAy(snellWlx)+ oY - (int)((5.9*height)/(float)9),
                DrawWhite.getAx(snellWlx)  + 5 + (int) (11.5*unit),  DrawWhite.getAy(snellWlx)+ oY - (int)((5.1*height)/(float)9));
        g.setColor(DrawCheckers.getColor1(snellWlx.getTestPatternData()));     // lines in foreground
        g.fillRect(DrawWhite.getAx(snellWlx)  + 5 + (int) (11*unit), DrawWhite.getAy(snellWlx) + oY - (int)((5*height)/(float)9), (int)getBaseXOn12(snellWlx), rectY);
        g.setColor(Color.BLACK);     // lines in foreground
        g.drawLine(DrawWhite.getAx(snellWlx)  + 5 + (int) (11.5*unit),  DrawWhite.getAy(snellWlx)+ oY - (int)((4.9*height)/(float)9),
                DrawWhite.getAx(snellWlx)  + 5 + (int) (11.5*unit),  DrawWhite.getAy(snellWlx)+ oY - (int)((4.1*height)/(float)9));
        snellWlx.color23(g);

        // Four rectY steps stand in for 4/9 of the height; with height 455 this block's top is at
        // 255 while the color1 block above ends at 253.
        g.fillRect(DrawWhite.getAx(snellWlx)  + 5 + (int) (11 * unit), DrawWhite.getAy(snellWlx) + oY - rectY-rectY-rectY-rectY, (int)getBaseXOn12(snellWlx), rectY);
        g.setColor(DrawCheckers.getColor1(snellWlx.getTestPatternData()));
        g.drawLine(DrawWhite.getAx(snellWlx)  + 5 + (int) (11.5 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((3.9*height)/(float)9),
                DrawWhite.getAx(snellWlx)  + 5 + (int) (11.5 * unit), DrawWhite.getAy(snellWlx) + oY - (int)((3.1*height)/(float)9));
        g.setColor(DrawCheckers.getColor1(snellWlx.getTestPatternData()));
        // Three blocks at 2.15 units, three quarters of a unit wide and height/12 tall, start 3.2,
        // 4.2 and 5.2 rows down in color1, color14 and black, leaving height/36 between them; the
        // first is placed with 3.2*rectY, the others with ninths of the height directly.
        g.fillRect(DrawWhite.getAx(snellWlx) + 5 + (int) (2.15 * (getBaseXOn12(snellWlx))), DrawWhite.getAy(snellWlx) + (int) (3.2 * rectY), (int)(DrawEiaBars.getXBase(snellWlx)/(float)16), (int)(height/(float)12));


        snellWlx.setColor14(g);
        g.fillRect(DrawWhite.getAx(snellWlx) + 5 + (int) (2.15 * (unit)), DrawWhite.getAy(snellWlx) + (int) ((4.2 * height)/9.0), (int)(DrawEiaBars.getXBase(snellWlx)/(float)16), (int)(height/(float)12));
        g.setColor(Color.BLACK);     // lines in foreground

        g.fillRect(DrawWhite.getAx(snellWlx) + 5 + (int) (2.15 * (unit)), DrawWhite.getAy(snellWlx) + (int) ((5.2 * height)/9.0), (int)(DrawEiaBars.getXBase(snellWlx)/(float)16), (int)(height/(float)12));
        snellWlx.setColor15(g);


        // Lines at 2.25 and 2.73 units, inside the blocks' 2.15 to 2.9 span, cross the first and
        // third blocks from 0.1 to 0.6 row below their tops, in color15.
        firstY = (int) ((3.3 * height)/9.0);
        g.drawLine(DrawWhite.getAx(snellWlx) + 5 + (int)(2.25* unit), DrawWhite.getAy(snellWlx)+ firstY, DrawWhite.getAx(snellWlx) + 5 + (int) (2.25 * unit), DrawWhite.getAy(snellWlx)  + (int) ((3.8 * height)/9.0));   //  middle bar 1
        g.drawLine(DrawWhite.getAx(snellWlx) + 5 + (int)(2.25* unit), DrawWhite.getAy(snellWlx)+ (int) ((5.3 * height)/9.0), DrawWhite.getAx(snellWlx) + 5 + (int) (2.25 * unit), DrawWhite.getAy(snellWlx)  + (int) ((5.8 * height)/9.0));
        g.drawLine(DrawWhite.getAx(snellWlx) + 5 + (int)(2.73* unit), DrawWhite.getAy(snellWlx)+ firstY, DrawWhite.getAx(snellWlx) + 5 + (int) (2.73 * unit), DrawWhite.getAy(snellWlx)  + (int) ((3.8 * height)/9.0));   //  middle bar 1
        g.drawLine(DrawWhite.getAx(snellWlx) + 5 + (int)(2.73* unit), DrawWhite.getAy(snellWlx)+ (int) ((5.3 * height)/9.0), DrawWhite.getAx(snellWlx) + 5 + (int) (2.73 * unit), DrawWhite.getAy(snellWlx)  + (int) ((5.8 * height)/9.0));
    }

    /**
     * Scales a position given in twelfths to pixels and truncates; with getXBase 240, x=9.2 gives
     * 184.
     */
    static int offsetOnTwelve(double x, SnellWlx snellWlx) {
        return (int)(x * DrawEiaBars.getXBase(snellWlx) / 12.0);
    }

     /**
      * Unlike offsetOnTwelve, this returns the unrounded float and leaves truncation to the
      * caller.
      */
     static float getBaseXOn12 (SnellWlx snellWlx) {
        return (DrawEiaBars.getXBase(snellWlx)/(float)12);
    }

    /**
     * Builds a swatch block at the card's top left: three rows of four cells, each X/24 wide, so
     * the block covers X/6. It reads X and Y as they stand, so when called from drawSnellAndWilcox
     * it uses the reduced values; with X=240 the cells start 0, 10, 20 and 30 pixels right of
     * ax+5.
     */
    public  static void drawUpperLeft(SnellWlx snellWlx, Graphics g) {
        DrawEiaBars.setColor7(snellWlx.getTestPatternData(), g);
        // The top row is anchored at DrawChipChart.getBaseAy, while the next two are placed from
        // ay at Y/20 and Y/10, so the third row begins where the second ends.
        g.fillRect(snellWlx.getTestPatternData().ax+5, DrawChipChart.getBaseAy(snellWlx), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)20));
        DrawEiaBars.setColor9(snellWlx.getTestPatternData(), g);
        g.fillRect(snellWlx.getTestPatternData().ax+5+(int)(snellWlx.getTestPatternData().getX()/(float)24), DrawChipChart.getBaseAy(snellWlx), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)20));
        g.setColor(DrawEiaBars.getColor2(snellWlx.getTestPatternData()));     // lines in foreground
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int)(2*snellWlx.getTestPatternData().getX()/(float)24), DrawChipChart.getBaseAy(snellWlx), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)20));
        DrawEiaBars.setColor11(snellWlx.getTestPatternData(), g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int)(3*snellWlx.getTestPatternData().getX()/(float)24), DrawChipChart.getBaseAy(snellWlx), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)20));
        snellWlx.setColor10(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5, snellWlx.getTestPatternData().ay + (int)(snellWlx.getTestPatternData().getY()/(float)20), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)20));
        snellWlx.setColor8(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5+(int)(snellWlx.getTestPatternData().getX()/(float)24), snellWlx.getTestPatternData().ay + (int)(snellWlx.getTestPatternData().getY()/(float)20), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)20));
        DrawEiaBars.setColor11(snellWlx.getTestPatternData(), g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int)(2*snellWlx.getTestPatternData().getX()/(float)24), snellWlx.getTestPatternData().ay + (int)(snellWlx.getTestPatternData().getY()/(float)20), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)20));
        DrawEiaBars.setColor9(snellWlx.getTestPatternData(), g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int)(3*snellWlx.getTestPatternData().getX()/(float)24), snellWlx.getTestPatternData().ay + (int)(snellWlx.getTestPatternData().getY()/(float)20), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)20));
        snellWlx.color23(g);
        // The third row is a quarter as tall as the others (Y/80), so Y=400 gives 5 pixels.
        g.fillRect(snellWlx.getTestPatternData().ax+5, snellWlx.getTestPatternData().ay + (int)(snellWlx.getTestPatternData().getY()/(float)10), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)80));
        snellWlx.setColor14(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5+(int)(snellWlx.getTestPatternData().getX()/(float)24), snellWlx.getTestPatternData().ay + (int)(snellWlx.getTestPatternData().getY()/(float)10), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)80));
        snellWlx.setColor13(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int)(2*snellWlx.getTestPatternData().getX()/(float)24), snellWlx.getTestPatternData().ay + (int)(snellWlx.getTestPatternData().getY()/(float)10), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)80));
        snellWlx.setColor12(g);
        g.fillRect(snellWlx.getTestPatternData().ax+5 + (int)(3*snellWlx.getTestPatternData().getX()/(float)24), snellWlx.getTestPatternData().ay + (int)(snellWlx.getTestPatternData().getY()/(float)10), (int)(snellWlx.getTestPatternData().getX()/(float)24), (int)(snellWlx.getTestPatternData().getY()/(float)80));

    }


}
