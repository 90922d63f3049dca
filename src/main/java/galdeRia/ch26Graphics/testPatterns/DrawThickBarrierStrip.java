package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

//===========================================================
//black background with white vertical lines every step pixels
//===========================================================
public class DrawThickBarrierStrip{
  /**
   * Uses the whole component size, not the ax/ay pattern area. step must be positive, because with
   * 0 the second loop never ends. White lines go on after the black clear, so step = 8 puts them
   * at x = 0, 8, 16 and so on.
   */
  static void drawThickBarrierStrip(SnellWlx wlx, Graphics g){
    Dimension d=wlx.getSize();
    //clear to black
    for( int i= 0;i<d.width;i++){
      g.setColor(Color.BLACK);
      g.drawLine(i, 0,i, d.height);
    }
    //white line at every step
    for( int i= 0;i<d.width;i+=wlx.getTestPatternData().step){
      g.setColor(Color.WHITE);
      g.drawLine(i, 0,i,d.height);
    }
  }
}
