package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 *
 * DrawBlack provides drawing methods that are used by other test pattern classes.<br><br>
 * 
 * <b>drawBlack(TestPatternData testPatternData,Graphics g)</b><br>
 * is used by other classes to draw a black rectangle of the specified dimensions 
 * <br><br>
 * 
 * <b>drawEiaBars(TestPatternData test, Graphics g)</b><br>
 * lays out the bar area and labels it with "before" and, for the second pattern, "after"<br><br>
 * 
 */
public class DrawBlack {

/**<b>drawBlack</b> Draws a basic black rectangle with the dimensions stored in the TestPatternData
 *  
 * @param testPatternData contains the ax, ay, and bounds of the area to draw in.
 * @param g the Graphics object to draw in.
 */
public static void drawBlack(TestPatternData testPatternData, Graphics g) {
	// Width and height come from getX() and getY() truncated to int, so a size below 1 draws
	// nothing.
	g.setColor(Color.black);
	g.fillRect(testPatternData.ax, testPatternData.ay, (int)
			testPatternData.getX(), (int)testPatternData.getY()) ;
	}

/**
 * Writes X, Y, ax, ay, ax1 and ay1 back into test, so later drawing sees this layout. With getXs()
 * 500, X is 220, the margin is 20, and ax is 20 for cnt 1 and 260 for cnt 2.
 */
static void drawEiaBars(TestPatternData test, Graphics g) {
	test.setX(( test.getXs()* 22.0f/50.0f)) ;
	test.setY(( test.getYs()* 4.0f/7) );
	test.ax = ((int) (test.getXs()* 2.0f /50)) +((int) (test.getXs() *2.0f /50 + test.getX()))*(test.cnt-1) ;
	
	test.ay = (int)( test.getYs()*4.0f/50 );
	test.ax1 = (int)( test.getXs() * 2.0f /50 );
	test.ay1 = (int)( test.getYs()*4.0f/50 );
			g.setColor( new Color(0, 0, 0));
			// The font size is a twentieth of the bar height.
			g.setFont( new Font("TimesRoman", Font.PLAIN, (int)(test.getY()/20.0f)));
			if (test.cnt == 2) g.drawString("after", test.ax + 5 +  (int)(4.9* test.getX()/12) +
				(int)(test.getX()/12)	,test.ay-5);
			g.drawString("before", test.ax1 + 5 +  (int)(4.9* test.getX()/12) +
				(int)(test.getX()/12)	,test.ay1-5);
		}
}
