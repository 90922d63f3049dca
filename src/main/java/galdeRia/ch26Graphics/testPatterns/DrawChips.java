package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This provides the ability to draw a grid of lines, spaced by the step size,
 * over a black background.
 * 
 */
public class DrawChips {
static public void drawGrid(TestPatternData test, Graphics g) {
	 g.setColor( Color.black) ;
	g.fillRect( test.ax, test.ay, (int) test.getX(), (int)test.getY()) ;
	g.setColor( DrawCheckers.getColor1(test));
	// Draws a line every step/512 of the width. With step 64 there are eight lines, the last on
	// the right edge. The second loop does the same for rows.
	for (int i=1; i<(512/test.step)+1; i++) {
		g.drawLine( test.ax+(int) (i*test.getX()*test.step/512.0f), test.ay, 
			test.ax+(int)(i* test.getX()*test.step/512.0f), test.ay+(int)test.getY()) ;
	}
	for (int i=1; i<(512/test.step)+1; i++) {
		g.drawLine( test.ax, test.ay+(int) (i*test.getY()*test.step/512.0f),
		test.ax+(int)test.getX(), test.ay+(int)(i*test.getY()*test.step/512.0f ));
	}
}
}
