/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.number;

import java.awt.Color;

/**
 * Colour conversions.
 */
public class PdColor {
	/**
	 * Colour of hue, saturation and value, each 0 to 255.
	 */
	public static Color hsv2rgb(int h, int s, int v) {
		return Color.getHSBColor(h / 255f, s / 255f, v / 255f);
	}
}
