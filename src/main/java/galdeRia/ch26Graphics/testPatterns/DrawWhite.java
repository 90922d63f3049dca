/*
 * Fills the pattern rectangle at (ax, ay), sized getX() by getY() cast to int, with the color
 * DrawCheckers.getColor1 returns for the SnellWlx's pattern data.
 */
package galdeRia.ch26Graphics.testPatterns;

import java.awt.Graphics;

//===========================================================
//fill the pattern area with a single color
//===========================================================
public class DrawWhite {
  public static int getXInt(TestPatternData t){ return (int)t.getX(); }
  public static int getYInt(TestPatternData t){ return (int)t.getY(); }
  
  public static int getAy(SnellWlx snell){ return snell.getTestPatternData().ay; }
  
  public static int getAx(SnellWlx snell){ return snell.getTestPatternData().ax; }
  
  public static void drawWhite(SnellWlx wlx, Graphics g){
    g.setColor(DrawCheckers.getColor1(wlx.getTestPatternData()));
    // g keeps this color after the call, so later drawing on the same Graphics uses it unless the
    // color is set again.
    g.fillRect(getAx(wlx),getAy(wlx),getXInt(wlx.getTestPatternData()),getYInt(wlx.getTestPatternData()));
  }
}
