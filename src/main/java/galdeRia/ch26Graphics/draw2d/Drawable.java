package galdeRia.ch26Graphics.draw2d;

import java.awt.Graphics;

/**
 * Something that draws itself on a graphics context.
 */
public interface Drawable {
	void draw(Graphics g);
}
