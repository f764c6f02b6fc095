/* Stand-in for the jv geometry-viewer library, written for this project from its callers. */
package jv.object;

/**
 * Configuration of the library.
 */
public class PsConfig {
	public static String getVersion() {
		return "stand-in";
	}
}
