/*
 * Draws a colour-bar pattern: a black background, seven vertical bars across the top 409/512 of
 * the area, and a full-level patch below them. Bar colours are 192/255 of the TestPatternData
 * channel levels, some with channels zeroed. Each helper sets the Graphics colour just before its
 * fill.
 */
package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Graphics;

public class DrawEiaBars {
/**
 * Red bar: 192/255 of r[1], other channels zero; an r[1] of 255 gives red 192.
 */
public static void setColor11(TestPatternData eiad, Graphics g) {
	g.setColor( new Color(192*eiad.r[1]/255,0,0));
}
public static void setColor9(TestPatternData eiad, Graphics g) {
	g.setColor( new Color( 0, 192*eiad.g1/255, 192*eiad.b1/255));
}
public static void setColor7(TestPatternData eiad, Graphics g) {
	g.setColor( new Color( 192* eiad.r[1]/255,
			192*eiad.g1/255, 0));
}
/**
 * Leftmost bar: all three channels at 192/255.
 */
public static void setColor6(TestPatternData eiad, Graphics g) {
	g.setColor( new Color(192* eiad.r[1]/255, 192*eiad.g1/255, 192*eiad.b1/255));
}
/**
 * Blue bar, returned as a Color rather than set on the Graphics.
 */
public static Color getColor2(TestPatternData eiad) {
 return new Color( 0, 0, 192* eiad.b1/255);
}
public static float getXBase(SnellWlx e) {
	return e.getTestPatternData().getX();
}
/**
 * Bars start at 0, 73, 146, 219, 292, 365 and 438 512ths across. Each bar after the first is
 * 75/512 wide, so it overlaps the previous bar by 2/512 and, painted later, covers that strip. At
 * width 512 the third bar covers columns 146 and 147 of the second.
 */
public static void eiabars(SnellWlx eiab, Graphics g) {
	// Black first; anything the bars and patch leave uncovered stays black.
	g.setColor( Color.black);
	g.fillRect( DrawWhite.getAx( eiab)+1, DrawWhite.getAy( eiab), DrawWhite.getXInt( eiab.getTestPatternData()), DrawWhite.getYInt( eiab.getTestPatternData()));
	setColor6( eiab.getTestPatternData(), g);
	g.fillRect( DrawWhite.getAx( eiab)+1, DrawWhite.getAy( eiab), (int)(getXBase(  eiab)*72.0f/512), (int)(eiab.getTestPatternData().getY()*409.0f/512));
	setColor7( eiab.getTestPatternData(), g);
	g.fillRect( (int)( DrawWhite.getAx( eiab) +getXBase( eiab)*73.0f/512),
		DrawWhite.getAy( eiab), (int)(getXBase( eiab)*75.0f/512), (int)(eiab.getTestPatternData().getY()*409.0f/512));
	setColor9( eiab.getTestPatternData(), g);
	g.fillRect( (int)(  DrawWhite.getAx( eiab) +getXBase( eiab)*146.0f/512), DrawWhite.getAy( eiab), (int)(getXBase(  eiab)*75.0f/512),
		(int)(eiab.getTestPatternData().getY()*409.0f/512));
	// setColor8 and setColor10 belong to SnellWlx.
	eiab.setColor8( g);
	g.fillRect( (int)( DrawWhite.getAx( eiab)+getXBase( eiab)*219.0f/512), DrawWhite.getAy(  eiab), (int)(getXBase(  eiab)*75.0f/512), (int)(eiab.getTestPatternData().getY()*409.0f/512));
	eiab.setColor10( g);
	g.fillRect( (int)( DrawWhite.getAx( eiab)+getXBase( eiab)*292.0f/512), DrawWhite.getAy( eiab), (int)(getXBase( eiab)*75.0f/512), (int)(eiab.getTestPatternData().getY()*409.0f/512));
	setColor11( eiab.getTestPatternData(), g);
	g.fillRect( (int)( DrawWhite.getAx( eiab)  +getXBase( eiab)*365.0f/512), DrawWhite.getAy( eiab),
		(int)( getXBase( eiab) *75.0f/512) ,  (int)( eiab.getTestPatternData().getY() *409.0f/512));
	g.setColor( getColor2( eiab.getTestPatternData()));
	g.fillRect( (int)( DrawWhite.getAx( eiab)  +getXBase( eiab)*438.0f/512),  DrawWhite.getAy( eiab),
		(int)( getXBase( eiab) *75.0f/512) ,  (int)( eiab.getTestPatternData().getY() *409.0f/512));
	// Patch starts 410/512 down, one 512th below the bar bottoms, at 93/512 across; it is 94/512
	// by 105/512.
	g.setColor( DrawCheckers.getColor1( eiab.getTestPatternData() ) );
	g.fillRect( (int)( DrawWhite.getAx( eiab) + getXBase( eiab)*93/512 ),
		(int)( DrawWhite.getAy( eiab)+eiab.getTestPatternData().getY() *410.0f/512.0f) ,
		(int)( getXBase( eiab) * 94.0f /512) ,  (int)( eiab.getTestPatternData().getY() *105.0f /512));
}
}
