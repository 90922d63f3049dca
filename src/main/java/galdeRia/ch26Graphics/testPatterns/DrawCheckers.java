package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Graphics;

/**This provides a way to draw a checkered pattern that is used to determine
 * the resolution of a display. The size of the step is the size in display 
 * pixels of each square on the display.
 * 
 * 
 */
public class DrawCheckers {
public static Color getColor1(TestPatternData test) {
	// For ints, 255*v/255 is exactly v, so this is the unscaled colour (r[1], g1, b1).
	return new Color(255* test.r[1]/255, 255* test.g1/255, 255* test.b1/255);
	}
public static void drawCheckers(TestPatternData test, Graphics g) {
	g.setColor( Color.black) ;
	int height = (int) test.getY();
	int width = (int) test.getX();

	g.fillRect( test.ax, test.ay, width, height);

	g.setColor( getColor1(test));
	int step = test.step;
	// Step-sized squares from (ax, ay) across the pattern area, cut at its edges. Even i+j is
	// black and odd i+j is white.
	for ( int i = 0; step > 0 && i*step < width; i++) {
  		for ( int j = 0; j*step < height ; j++) {
   			if (((i+j)%2) == 0) g.setColor(Color.black);
				else g.setColor( Color.white);
			g.fillRect( test.ax+i*step, test.ay+j*step, Math.min(step, width-i*step), Math.min(step, height-j*step));
   		}
  	}
 }
}
