/*
 * Paints a color-bar pattern into the rectangle at (ax, ay), sized getX() by getY(), taken from
 * the SnellWlx's pattern data. Every bar position and size is a fraction of that size in 512ths,
 * so the layout scales with the area. Every color level is scaled per channel by the stored r[1],
 * g1 and b1 values read through the PulseAndBar getters. After a black fill it draws three rows:
 * seven tall bars, a thin row of four blocks and a bottom row of five blocks, with later fills
 * covering earlier ones where they meet.
 */
package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Graphics;

//===========================================================
//draw SMPTE color bars test pattern
//===========================================================
public class DrawSmpteBars {
  /**
   * Scales the 192 level by the stored red value using integer division: r[1] = 255 gives 192, and
   * r[1] = 128 gives 24576 / 255 = 96. PatternUtils also uses this for its red level.
   */
  public static int getC40(SnellWlx wlx){ return (192*PulseAndBar.getR1(wlx))/255; }
  public static void drawSmpteBars(SnellWlx wlx, Graphics g){
    // xIn and yIn are the base that every 512ths offset and size below is multiplied by.
    int xIn=(int)wlx.getTestPatternData().getX();
    int yIn=(int)wlx.getTestPatternData().getY();
    //surround in black
    g.setColor(Color.BLACK);
    // The black fill goes first so that spaces no bar covers stay black, such as columns 76 to 145
    // of the middle row at xIn = 512.
    g.fillRect(1 + wlx.getTestPatternData().ax,wlx.getTestPatternData().ay,xIn,yIn);
    
    //white
    Color c = new Color(
    getC40(wlx),(192*PulseAndBar.getG1(wlx))/255,(192*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    // Multiplying before dividing keeps precision: at xIn = 640 the width is 46080 / 512 = 90,
    // whereas dividing 72 by 512 first would give 0.
    g.fillRect(1+wlx.getTestPatternData().ax,wlx.getTestPatternData().ay,
               (xIn *  72) / 512,
               (yIn * 369) / 512);
    
    //yellow
    c = new Color(
      getC40(wlx),(192*PulseAndBar.getG1(wlx))/255,0);
    g.setColor(c);
    // The top bars start at steps of 73 (73, 146, 219, 292, 365, 438) and are each 75/512 wide. At
    // xIn = 512 each bar therefore overlaps the first two columns of the next one, and the bar
    // drawn later covers that overlap.
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  73) / 512,wlx.getTestPatternData().ay,
               xIn *  75 / 512,yIn * 369 / 512);
    //cyan
    c = new Color(
      0,(192*PulseAndBar.getG1(wlx))/255,(192*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax+(xIn * 146 / 512),wlx.getTestPatternData().ay,
               xIn * 75 / 512,yIn * 369 / 512);
    //green==0,192,0
    c = new Color(0,(192*PulseAndBar.getG1(wlx))/255,0);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  219) / 512,wlx.getTestPatternData().ay,
               (xIn *  75) / 512,(yIn *  369) / 512);
    //magenta==192,0,192
    c = new Color(
     getC40(wlx),0,(192*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  292) / 512,wlx.getTestPatternData().ay,
               (xIn *  75) / 512,(yIn *  369) / 512);
    //red==192,0,0
    c = new Color(
      getC40(wlx),0,0);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  365) / 512,wlx.getTestPatternData().ay,
               (xIn *  75) / 512,(yIn *  369) / 512);
    //blue==0,0,192
    c = new Color(0,0,(192*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  438) / 512,wlx.getTestPatternData().ay,
               (xIn *   75) / 512,(yIn *  369) / 512);
    //paint a blue sequence
    g.setColor(c);
    // This block reuses c, which still holds the blue of the last top bar, so it depends on that
    // bar being drawn just before it. The middle row starts at 370/512, one 512th below the
    // 369/512 bar height, and is 40/512 tall.
    g.fillRect(1 + wlx.getTestPatternData().ax,
               wlx.getTestPatternData().ay + yIn * 370 / 512,
               xIn *  75 / 512,yIn *  40 / 512);
    //paint a magenta sequence==192,0,192
    c = new Color(
      getC40(wlx),0,(192*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  146) / 512,
               wlx.getTestPatternData().ay + (yIn *  370) / 512,
               (xIn *  75) / 512,(yIn *  40) / 512);
    //paint a cyan sequence==0,192,192
    c = new Color(
      0,(192*PulseAndBar.getG1(wlx))/255,(192*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  292) / 512,
               wlx.getTestPatternData().ay + (yIn *  370) / 512,
               (xIn *  75) / 512,(yIn *  40) / 512);
    //paint a gray sequence==192,192,192
    c = new Color(
     getC40(wlx),(192*PulseAndBar.getG1(wlx))/255,(192*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax + (xIn * 438) / 512,
               wlx.getTestPatternData().ay + (yIn * 370) / 512,
               (xIn *  75) / 512,(yIn *  40) / 512);
    //paint multiple blue  == 8,62,89
    c = new Color(
      (8*PulseAndBar.getR1(wlx))/255,
      (62*PulseAndBar.getG1(wlx))/255,
      (89*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    // The bottom row starts at 410/512 and is 102/512 tall, so at yIn = 512 it ends on row 511,
    // the last row of the area.
    g.fillRect(wlx.getTestPatternData().ax + 1,
               wlx.getTestPatternData().ay + (yIn *   410 / 512),
               (xIn *    95 / 512),(yIn *   102 / 512));
    //paint 2nd seq of multiple blues == 58,0,126
    c = new Color(
      (58*PulseAndBar.getR1(wlx))/255,0,(126*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  146 / 512),
               wlx.getTestPatternData().ay + (yIn *  410 / 512),
               (xIn *  130 / 512),
               (yIn *  102 / 512));
    //paint 3rd sequence ==19,19,19
    c = new Color(
      (19*PulseAndBar.getR1(wlx))/255,
      (19*PulseAndBar.getG1(wlx))/255,
      (19*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  339 / 512),
               wlx.getTestPatternData().ay + (yIn *  410 / 512),
               (xIn *  123 / 512),
               (yIn *  102 / 512));
    //paint 4th sequence == 38,38,38
    c = new Color(
      (38*PulseAndBar.getR1(wlx))/255,
      (38*PulseAndBar.getG1(wlx))/255,
      (38*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  409 / 512),
               wlx.getTestPatternData().ay + (yIn *  410 / 512),
               (xIn *  29 / 512),(yIn *  102 / 512));
    //paint last max white white = 255,255,255
    c = new Color(
      (255*PulseAndBar.getR1(wlx))/255,
      (255*PulseAndBar.getG1(wlx))/255,
      (255*PulseAndBar.getB1(wlx))/255);
    g.setColor(c);
    // This block is drawn last and spans 93 to 185 at xIn = 512. It covers the end of the first
    // bottom block, which runs from 1 to 95, and the start of the second, which begins at 146.
    g.fillRect(wlx.getTestPatternData().ax + (xIn *  93 / 512),
               wlx.getTestPatternData().ay + (yIn *  410 / 512),
               (xIn *            93 / 512),(yIn *             102 / 512));
    
  }
}
