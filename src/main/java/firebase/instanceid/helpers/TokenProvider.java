/*
 * Supplies a token string through getToken; the interface is marked deprecated.
 */
package firebase.instanceid.helpers;

@Deprecated
public interface TokenProvider {
	String getToken();
}
