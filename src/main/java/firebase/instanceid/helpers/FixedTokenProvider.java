/*
 * Returns the same token, fixed at construction, on every getToken call.
 */
package firebase.instanceid.helpers;

public final class FixedTokenProvider implements TokenProvider {
	public final String token;

	public FixedTokenProvider(String token) {
		this.token = token;
	}

	@Override
	public final String getToken() {
		return this.token;
	}
}
