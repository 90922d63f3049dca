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
	int step = (int)test.step;
	// A 50 by 30 grid of step-sized squares drawn from the component origin, not from ax/ay. Even
	// i+j is black and odd i+j is white.
	for ( int i = 0; i < 50; i++) {
  		for ( int j = 0; j < 30 ; j++) {
   			if (((i+j)%2) == 0) g.setColor(Color.black);
				else g.setColor( Color.white);
			g.fillRect( i*step, j*step, step, step);
   		}
  	}
 }
}
