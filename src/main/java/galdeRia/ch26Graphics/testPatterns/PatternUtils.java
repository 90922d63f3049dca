/*
 * Small helpers shared by the test patterns: a color builder that scales fixed levels by the
 * stored channel values, accessors for the option and cnt fields of the SnellWlx's pattern data,
 * and setters that put scaled red-and-blue or red-only colors on a Graphics.
 */
package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Graphics;

//==========================================
//shared color and data helpers for the test patterns
//==========================================
public class PatternUtils{
  static Color getColor3(SnellWlx wlx){
    return new Color(DrawSmpteBars.getC40(wlx),(192*PulseAndBar.getG1(wlx))/255,(30*PulseAndBar.getB1(wlx))/255);
  }
  public static int getOption(SnellWlx wlx){ return wlx.getTestPatternData().option; }
  public static int getCnt(SnellWlx wlx){ return wlx.getTestPatternData().cnt; }
  /**
   * Writes straight into the shared pattern data, so any later getCnt on the same SnellWlx returns
   * the new value.
   */
  public static void setCnt(SnellWlx wlx, int v){ wlx.getTestPatternData().cnt=v; }
  static void color25(SnellWlx wlx, Graphics g){
    // 255 * v / 255 is exactly v, so this passes the red and blue channel values through
    // unchanged.
    g.setColor(new Color((255*PulseAndBar.getR1(wlx))/255,0,(255*PulseAndBar.getB1(wlx))/255));
  }
  static void color24(SnellWlx wlx, Graphics g){
    g.setColor(new Color((163*PulseAndBar.getR1(wlx))/255,0,(163*PulseAndBar.getB1(wlx))/255));
  }
  static void color27(SnellWlx wlx, Graphics g){
    g.setColor(new Color((255*PulseAndBar.getR1(wlx))/255,0,0));
  }
  static void color26(SnellWlx wlx, Graphics g){
    g.setColor(new Color((92*PulseAndBar.getR1(wlx))/255,0,(92*PulseAndBar.getB1(wlx))/255));
  }
}
