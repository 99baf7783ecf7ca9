/*
 * Stand-in for the JSAPI 1.0 type of this name, which no package registry serves:
 * written from this project's callers, with only the members they use.
 */
package javax.speech;

/** Vendor-specific data could not be read. */
public class VendorDataException extends Exception {

	public VendorDataException(String message) {
		super(message);
	}
}
