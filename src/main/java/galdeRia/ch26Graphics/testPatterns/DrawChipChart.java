/*
 * Paints a gray-chip chart into the test pattern area of a SnellWlx. It fills a background at
 * level 187, then draws two rows of nine chips: levels fall from full to 17 across the top row and
 * rise from 17 to full across the bottom row. A black patch goes between the rows. Each chip level
 * is an integer fraction of the current channel values, so the chart follows the chosen colour.
 * The c and getc helpers only set the Graphics colour, so chipChart must call one just before each
 * fillRect, which uses whatever colour was set last.
 */
package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Graphics;

/**DrawChipChart draws a chart of gray chips of different levels,
 * scaled by the current color settings, with a black patch in the middle.
 */
public class DrawChipChart {
/**
 * Sets 17/255 of the TestPatternData fields r[1], g1 and b1, the darkest chip; unlike c2 to c4 and
 * the getc helpers, it reads those fields rather than the PulseAndBar getters.
 */
static void c1(TestPatternData test,Graphics g) {
	g.setColor( new Color( 17* test.r[1]/255,
	17* test.g1/255, 17* test.b1/255));
}
/**
 * Chip positions and sizes are in 512ths of the area's width getX and height getY, truncated to
 * int: each chip is 45/512 wide and 100/512 tall, columns start at 55/512 and step by 45/512, the
 * top row starts 78/512 down and the bottom row 338/512 down. For a 1024 by 512 area the first top
 * chip is at (ax+110, ay+78), 90 by 100 pixels.
 */
static void chipChart( SnellWlx eiab, Graphics g) {
	getc6(g, eiab);
	// Background first, in level 187, so every chip drawn after it sits on top; it starts one
	// pixel right of ax and takes its size from DrawWhite.getXInt and getYInt.
	g.fillRect( eiab.getTestPatternData().ax+1, getBaseAy(eiab),
		DrawWhite.getXInt( eiab.getTestPatternData())	, DrawWhite.getYInt( eiab.getTestPatternData()));
	// Top row, leftmost chip: full channel levels.
	g.setColor( DrawCheckers.getColor1( eiab.getTestPatternData()));
	g.fillRect( (int)(eiab.getTestPatternData().ax+ 55.0f* eiab.getTestPatternData().getX()/512.0f),
	(int)(eiab.getTestPatternData().ay+ 78.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)( 45.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
	// Bottom row starts at the darkest level, 17, and rises column by column under the falling top
	// row.
	c1(eiab.getTestPatternData(), g);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 55.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 338.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		c2(eiab , g);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 100.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 78.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		c3( eiab, g);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 100.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 338.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		c4( eiab, g);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 145.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 78.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		// Level 68 is built inline; no helper sets it.
		g.setColor( new Color(68* PulseAndBar.getR1(eiab)/255,
			68*PulseAndBar.getG1(eiab)/255,
			68*PulseAndBar.getB1(eiab)/255));
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 145.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 338.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		getc6(g, eiab);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 190.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 78.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		getc3( g, eiab);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 190.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 338.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		getc4( g, eiab);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 235.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 78.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		// Inline 119, the same level getc5 sets.
		g.setColor( new Color(119* PulseAndBar.getR1(eiab)/255,
			119*PulseAndBar.getG1(eiab)/255,
			119*PulseAndBar.getB1(eiab)/255));
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 235.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 338.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		getc5( g, eiab);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 280.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 78.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		getc4( g, eiab);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 280.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 338.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		getc3( g, eiab);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 325.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 78.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		getc6(g, eiab);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 325.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 338.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		c3( eiab, g);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 370.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 78.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		c2(eiab,  g);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 370.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 338.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		c1(eiab.getTestPatternData(), g);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 415.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 78.0f*eiab.getTestPatternData().getY()/512.0f),
			(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
			(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		// Bottom row, rightmost chip: full levels, under the 17 chip at the top of this column.
		g.setColor(DrawCheckers.getColor1(eiab.getTestPatternData()));
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 415.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData(). ay+ 338.0f*eiab.getTestPatternData().getY()/512.0f),
				(int)(45.0f*eiab.getTestPatternData().getX()/512.0f),
				(int)(100.0f*eiab.getTestPatternData().getY()/512.0f));
		// Black patch drawn last at 170/512 across and 211/512 down, 172/512 by 91/512; the top
		// row ends at 178/512 and the bottom row starts at 338/512, so the patch lies between them
		// and covers only background.
		g.setColor(Color.black);
		g.fillRect( (int)(eiab.getTestPatternData().ax+ 170.0f* eiab.getTestPatternData().getX()/512.0f),
			(int)(eiab.getTestPatternData().ay+ 211.0f*eiab.getTestPatternData().getY()/512.0f),
				(int)(172.0f*eiab.getTestPatternData().getX()/512.0f),
				(int)(91.0f*eiab.getTestPatternData().getY()/512.0f));
}
/**
 * Sets level 187, the same as the background, by passing each PulseAndBar channel through getGrey.
 */
static void getc6(Graphics g, SnellWlx eiab) {
	int red = PulseAndBar.getR1(eiab);
	Color c6 = 	new Color(getGrey(red),
			getGrey(PulseAndBar.getG1(eiab)),
			getGrey(PulseAndBar.getB1(eiab)));
	g.setColor(c6);
}
/**
 * Scales a channel value by 187/255 in integer arithmetic, multiplying first: 255 gives 187 and
 * 128 gives 23936/255, truncated to 93. Inputs from 0 to 255 give 0 to 187, inside the range the
 * Color constructor accepts without throwing.
 */
static int getGrey(int colorValue) {
	return 187* colorValue/255;
}

/**
 * Level 119 of the PulseAndBar channels; a channel of 200 gives 23800/255, truncated to 93.
 */
static void getc5(Graphics g, SnellWlx eiab) {
	g.setColor( new Color(119*PulseAndBar.getR1(eiab)/255,
	119*PulseAndBar.getG1(eiab)/255,
	119*PulseAndBar.getB1(eiab)/255));
}
/**
 * Level 153; a channel of 200 gives 30600/255 = 120.
 */
static void getc4(Graphics g, SnellWlx eiab) {
	g.setColor( new Color(153*PulseAndBar.getR1(eiab)/255,
	153*PulseAndBar.getG1(eiab)/255,
	153*PulseAndBar.getB1(eiab)/255));
}
/**
 * Level 102; a channel of 200 gives 20400/255 = 80.
 */
static void getc3(Graphics g, SnellWlx eiab) {
	g.setColor(new Color(102*PulseAndBar.getR1(eiab)/255,
	102*PulseAndBar.getG1(eiab)/255,
	102*PulseAndBar.getB1(eiab)/255));
}
/**
 * Level 204; a channel of 200 gives 40800/255 = 160.
 */
static void c4(SnellWlx eiab, Graphics g) {
	g.setColor( new Color(204*PulseAndBar.getR1(eiab)/255,
	204*PulseAndBar.getG1(eiab)/255,
	204*PulseAndBar.getB1(eiab)/255));
}
/**
 * Level 51; a channel of 200 gives 10200/255 = 40.
 */
static void c3(SnellWlx eiab, Graphics g) {
	g.setColor( new Color(51*PulseAndBar.getR1(eiab)/255,
	51*PulseAndBar.getG1(eiab)/255,
	51*PulseAndBar.getB1(eiab)/255));
}
/**
 * Level 238; a channel of 200 gives 47600/255, truncated to 186.
 */
public static void c2(SnellWlx eiab, Graphics g) {
	int green = PulseAndBar.getG1(eiab);
	g.setColor( new Color(238*PulseAndBar.getR1(eiab)/255,
	238*green/255,
	238*PulseAndBar.getB1(eiab)/255));
}
/**
 * Returns the area's top edge ay unchanged, the same base the chip rows offset from.
 */
static int getBaseAy(SnellWlx eiab) {
	return eiab.getTestPatternData().ay;
}
}
