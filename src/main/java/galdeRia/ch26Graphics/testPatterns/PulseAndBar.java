/*
 * Draws a pattern of two wide bars, a group of five one-pixel pulse lines and a run of one-pixel
 * gray-level lines into the pattern area of a SnellWlx, with every position given as a fraction in
 * 512ths of the area size. Every color is a fixed level multiplied by a stored channel value and
 * divided by 255. The channel values are read either directly from the TestPatternData fields
 * r[1], g1 and b1 or through getR1, getG1 and getB1. drawPulseAndBar clears the area to black
 * first and then draws in order, so a later shape covers an earlier one where they meet.
 */
package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Graphics;

//===========================================================
//pulse and bar test pattern, with its color helpers
//==========================================================
public class PulseAndBar{
  /**
   * Sets an equal-level gray of 194, scaled per channel; with r[1] = g1 = b1 = 255 it is (194,
   * 194, 194), and with all three at 0 it is black.
   */
  public static void setColor16(TestPatternData t, Graphics g){
    g.setColor(new Color((194*t.r[1])/255,(194*t.g1)/255,(194*t.b1)/255));
  }
  /**
   * Red comes from the caller already scaled, while green and blue are scaled here to the 69
   * level. java.awt.Color throws IllegalArgumentException if r1 falls outside 0..255.
   */
  public static void color24(TestPatternData t, Graphics g, int r1){
    g.setColor(new Color(r1,(69*t.g1)/255,(69*t.b1)/255));
  }
  public static void setColor19(TestPatternData t, Graphics g){
    g.setColor(new Color((37*t.r[1])/255,(37*t.g1)/255,(37*t.b1)/255));
  }
  /**
   * The two-argument setColor18 scales all three channels to 41. The three-argument overload below
   * takes red from the caller and sets green and blue to 69, so the number of arguments decides
   * the color.
   */
  public static void setColor18(TestPatternData t, Graphics g){
    g.setColor(new Color((41*t.r[1])/255,(41*t.g1)/255,(41*t.b1)/255));
  }
  public static void setColor18(TestPatternData t, Graphics g, int r1){
    g.setColor(new Color(r1,(69*t.g1)/255,(69*t.b1)/255));		
  }
  public static void setColor17(TestPatternData t, Graphics g, int r1){
    g.setColor(new Color(r1,(255*t.g1)/255,(255*t.b1)/255));
  }
  public static void drawPulseAndBar(SnellWlx wlx, Graphics g){
    TestPatternData t=wlx.getTestPatternData();
    int xi=(int)t.getX();
    int yi=(int)t.getY();
    
    
    //clear the pattern area to black
    g.setColor(Color.BLACK);
    g.fillRect(1 + t.ax,t.ay, xi, yi);
    // 255 * R / 255 is exactly R, so r1 equals the stored red value itself, as long as 255 * R
    // does not overflow int.
    int r1=(255*PulseAndBar.getR1(wlx))/255;
    
    // setColor17 gives full-level green and blue with this r1, the color used for both wide bars
    // and for the 89 pulse line.
    setColor17(t,g,r1);
    
    //two full-level bars
      g.fillRect(t.ax+(140*xi)/512,t.ay + (142*yi)/512,(134*xi)/512,(260*yi)/512);
      // This one starts where the first ends, so at xi = 512 they make one bar over 140..407.
      g.fillRect(t.ax+(140*xi)/512+(134*xi)/512,t.ay + (142*yi)/512,  (134*xi)/512,(260*yi)/512);
      
      
      //pulse: thin vertical lines in alternating colors
      setColor18(t,g,(69*PulseAndBar.getR1(wlx))/255);
      // At xi = 512 the five pulse lines sit on adjacent columns 87 to 91. At xi = 256 they land
      // on 43, 44, 44, 45 and 45, so the 89 and 91 lines fall on the columns of the 88 and 90
      // lines and, being drawn later, their colors show.
      g.drawLine(t.ax+(87*xi)/512,t.ay,
                 t.ax+(87*xi)/512,t.ay+yi);
      setColor16(t,g);
      g.drawLine(t.ax+(88*xi)/512,t.ay,
                 t.ax+(88*xi)/512,t.ay+yi);
      setColor17(t,g,r1);
      g.drawLine( t.ax+(89*xi)/512, t.ay,
                  t.ax+(89*xi)/512, t.ay+yi);
      setColor16(t,g);
      g.drawLine(t.ax+(90*xi)/512,t.ay,
                 t.ax+(90*xi)/512,t.ay+yi);
      // The 91 line goes back to the level of the 87 line.
      setColor18(t,g,(69*PulseAndBar.getR1(wlx))/255);
      g.drawLine(t.ax+(91*xi)/512,t.ay,
                 t.ax+(91*xi)/512,t.ay+yi);
      
      //one-pixel gray-level lines
      setColor18(t,g);
      
      // From here, each column from 9 to 35 (in 512ths) gets a one-pixel line from t.ay to t.ay +
      // yi in its own gray level. Each drawLine uses the color set just before it, so every color
      // call must stay directly ahead of its line.
      g.drawLine(t.ax + (9*xi)/512, t.ay + ( 0*yi)/512, t.ax + (9*xi)/512, t.ay +  yi);
      
      setColor19(t,g);
      
      
      g.drawLine(t.ax + (10*xi)/512,t.ay + ( 0*yi)/512,t.ax + (10*xi)/512,t.ay +  yi);
      // c30 sets level 8 and c31 sets level 62, applying the same per-channel scaling through
      // helper methods.
      c30(g,wlx);
      
      g.drawLine(t.ax + (11*xi)/512,t.ay + ( 0*yi)/512,t.ax + (11*xi)/512,t.ay +  yi);
      
      c31(g,wlx);
      
      g.drawLine(t.ax + (12*xi)/512,t.ay + ( 0*yi)/512,t.ax + (12*xi)/512,t.ay +  yi);
      g.setColor(new Color((111*PulseAndBar.getR1(wlx))/255,(111*PulseAndBar.getG1(wlx))/255,(111*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine(t.ax + (13*xi)/512,t.ay + ( 0*yi)/512,t.ax + (13*xi)/512,t.ay +  yi);
      // The levels for columns 14 to 30 mirror around column 22: 20, 40, 177, 98, 3, 172, 205, 16,
      // 94, then the same values in reverse.
      g.setColor(new Color((20*PulseAndBar.getR1(wlx))/255,(20*PulseAndBar.getG1(wlx))/255,(20*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine(t.ax + (14*xi)/512,t.ay + ( 0*yi)/512,t.ax + (14*xi)/512,t.ay +  yi);
      
      g.setColor(new Color((40*PulseAndBar.getR1(wlx))/255,(40*PulseAndBar.getG1(wlx))/255,(40*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine(t.ax + (15*xi)/512,t.ay + ( 0*yi)/512,t.ax + (15*xi)/512,t.ay +  yi);
      
      g.setColor(new Color((177*PulseAndBar.getR1(wlx))/255,(177*PulseAndBar.getG1(wlx))/255,(177*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine(t.ax + (16*xi)/512,t.ay + ( 0*yi)/512,t.ax + (16*xi)/512,t.ay +  yi);
      
      g.setColor(new Color((98*PulseAndBar.getR1(wlx))/255,(98*PulseAndBar.getG1(wlx))/255,(98*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine(t.ax+(17*xi)/512,t.ay + ( 0*yi)/512,t.ax+(17*xi)/512,t.ay +  yi);
      
      
      g.setColor(new Color((3*PulseAndBar.getR1(wlx))/255,(3*PulseAndBar.getG1(wlx))/255,(3*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine(t.ax+(18*xi)/512,t.ay + ( 0*yi)/512,t.ax+(18*xi)/512,t.ay +  yi);
      
      g.setColor(new Color((172*PulseAndBar.getR1(wlx))/255,(172*PulseAndBar.getG1(wlx))/255,(172*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine(t.ax+(19*xi)/512,t.ay + ( 0*yi)/512,t.ax+(19*xi)/512,t.ay +  yi);
      
      g.setColor(new Color((205*PulseAndBar.getR1(wlx))/255,(205*PulseAndBar.getG1(wlx))/255,(205*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine(t.ax+(20*xi)/512,t.ay + ( 0*yi)/512,t.ax+(20*xi)/512,t.ay +  yi);
      
      g.setColor(new Color((16*PulseAndBar.getR1(wlx))/255,(16*PulseAndBar.getG1(wlx))/255,(16*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine(t.ax+(21*xi)/512,t.ay + ( 0*yi)/512,t.ax+(21*xi)/512,t.ay +  yi);
      
      // Column 22, at level 94, is the center of that mirrored run.
      g.setColor(new Color((94*PulseAndBar.getR1(wlx))/255,(94*PulseAndBar.getG1(wlx))/255,(94*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine(t.ax+(22*xi)/512,t.ay + ( 0*yi)/512,t.ax+(22*xi)/512,t.ay +  yi);
      
      g.setColor(new Color((16*PulseAndBar.getR1(wlx))/255,(16*PulseAndBar.getG1(wlx))/255,(16*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine(t.ax+(23*xi)/512,t.ay + ( 0*yi)/512,t.ax+(23*xi)/512,t.ay +  yi);
      
      g.setColor(new Color((205*PulseAndBar.getR1(wlx))/255,(205*PulseAndBar.getG1(wlx))/255,(205*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine(t.ax+(24*xi)/512,t.ay + ( 0*yi)/512,t.ax+(24*xi)/512,t.ay +  yi);
      
      g.setColor(new Color((172*PulseAndBar.getR1(wlx))/255,(172*PulseAndBar.getG1(wlx))/255,(172*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine(t.ax+(25*xi)/512,t.ay + ( 0*yi)/512,t.ax+(25*xi)/512,t.ay +  yi);
      
      g.setColor(new Color((3*PulseAndBar.getR1(wlx))/255,(3*PulseAndBar.getG1(wlx))/255,(3*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine( t.ax+(26*xi)/512,t.ay + ( 0*yi)/512,t.ax+(26*xi)/512,t.ay + yi);
      
      g.setColor(new Color((98*PulseAndBar.getR1(wlx))/255,(98*PulseAndBar.getG1(wlx))/255,(98*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine( t.ax+(27*xi)/512, t.ay + ( 0*yi)/512, t.ax+(27*xi)/512, t.ay + yi);
      
      g.setColor(new Color((177*PulseAndBar.getR1(wlx))/255,(177*PulseAndBar.getG1(wlx))/255,(177*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine( t.ax+(28*xi)/512, t.ay + ( 0*yi)/512, t.ax+(28*xi)/512, t.ay + yi);
      
      g.setColor(new Color((40*PulseAndBar.getR1(wlx))/255,(40*PulseAndBar.getG1(wlx))/255,(40*PulseAndBar.getB1(wlx))/255));
      
      
      g.drawLine( t.ax+(29*xi)/512, t.ay + ( 0*yi)/512, t.ax+(29*xi)/512, t.ay + yi);
      
      g.setColor(new Color((20*PulseAndBar.getR1(wlx))/255,(20*PulseAndBar.getG1(wlx))/255,(20*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine( t.ax+(30*xi)/512, t.ay + ( 0*yi)/512, t.ax+(30*xi)/512, t.ay + yi);
      
      g.setColor(new Color((11*PulseAndBar.getR1(wlx))/255,(11*PulseAndBar.getG1(wlx))/255,(11*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine( t.ax+(31*xi)/512, t.ay + ( 0*yi)/512, t.ax+(31*xi)/512, t.ay + yi);
      
      g.setColor(new Color ((82*PulseAndBar.getR1(wlx))/255,(82*PulseAndBar.getG1(wlx))/255,(82*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine( t.ax+(32*xi)/512, t.ay + ( 0*yi)/512, t.ax+(32*xi)/512, t.ay + yi);
      
      // Columns 33, 34 and 35 reuse levels 8, 37 and 41, the same levels as columns 11, 10 and 9.
      g.setColor(new Color ((8*PulseAndBar.getR1(wlx))/255,(8*PulseAndBar.getG1(wlx))/255,(8*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine( t.ax+(33*xi)/512, t.ay + ( 0*yi)/512, t.ax+(33*xi)/512, t.ay + yi);
      
      g.setColor(new Color ((37*PulseAndBar.getR1(wlx))/255,(37*PulseAndBar.getG1(wlx))/255,(37*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine( t.ax+(34*xi)/512, t.ay + ( 0*yi)/512, t.ax+(34*xi)/512, t.ay + yi);
      
      g.setColor(new Color ((41*PulseAndBar.getR1(wlx))/255,(41*PulseAndBar.getG1(wlx))/255,(41*PulseAndBar.getB1(wlx))/255));
      
      g.drawLine( t.ax+(35*xi)/512, t.ay + ( 0*yi)/512, t.ax+(35*xi)/512, t.ay + yi);
  }
  public static void c31(Graphics g, SnellWlx wlx){ g.setColor(new Color((62*PulseAndBar.getR1(wlx))/255,(62*PulseAndBar.getG1(wlx))/255,(62*PulseAndBar.getB1(wlx))/255)); }
  public static void c30(Graphics g, SnellWlx wlx){ g.setColor(new Color((8*PulseAndBar.getR1(wlx))/255,(8*PulseAndBar.getG1(wlx))/255,(8*PulseAndBar.getB1(wlx))/255)); }
  /**
   * Reads element 1 of the r array, so r needs at least two elements or this throws
   * ArrayIndexOutOfBoundsException. Green and blue come from plain fields instead.
   */
  public static int getR1(SnellWlx wlx){ return wlx.getTestPatternData().r[1]; }
  public static int getG1(SnellWlx wlx){ return wlx.getTestPatternData().g1; }
  public static int getB1(SnellWlx wlx){ return wlx.getTestPatternData().b1; }
}
