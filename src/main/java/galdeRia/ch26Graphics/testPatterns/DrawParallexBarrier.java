package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**DrawParallexBarrier fills a SnellWlx component with black and then draws a white
 * vertical line on every third pixel column, starting at column 2. This can be useful
 * to view the placement of the bars of a parallax barrier.
 * 
 */
public class DrawParallexBarrier {
public DrawParallexBarrier() {
	}
/**
 * Draws from the component origin over getSize() and ignores ax and ay. The black pass must come
 * first because the white lines paint over it. For width 10 the white columns are 2, 5 and 8.
 */
static void drawParallexBarrier(SnellWlx testPattern, Graphics g) {
	Dimension d = testPattern.getSize();
	for (int i=0; i<d.width; i++) {
		g.setColor(Color.black);
		g.drawLine( i, 0, i, d.height);	
	}
	for (int i=2; i<d.width; i+=3) {
		g.setColor(Color.white);
		g.drawLine( i, 0, i, d.height);	
	}
}
}
