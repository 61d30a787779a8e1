/*
 * Builds an immutable URL value from a mutable builder: UrlBuilder holds the scheme, host and port
 * and renders them as text, while ParsedUrl copies the host, resolves the port and keeps the
 * rendered string. Equality and hashing use only that string, so two values from different
 * builders are equal when they render the same.
 */
package app.net.url;

public final class ParsedUrl {
    public final String host;
    public final int port;
    public final String url;

    public ParsedUrl(UrlBuilder urlBuilder) {
        String scheme = urlBuilder.scheme;
        this.host = urlBuilder.host;
        int i = urlBuilder.port;
        // A port of -1 means unset and resolves to 80 for http and 443 for https; any other scheme
        // keeps -1.
        this.port = i == -1 ? scheme.equals("http") ? 80 : scheme.equals("https") ? 443 : -1 : i;
        this.url = urlBuilder.toString();
    }

    /**
     * Returns 0-9 for digits and 10-15 for a-f or A-F, e.g. 'c' gives 2+10=12; any other char
     * gives -1.
     */
    public static int hexDigitValue(char c) {
        if (c < '0' || c > '9') {
            if (c >= 'a' && c <= 'f') {
                return (c - 'a') + 10;
            }
            if (c >= 'A' && c <= 'F') {
                return (c - 'A') + 10;
            }
            return -1;
        }
        return c - '0';
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ParsedUrl) && ((ParsedUrl) obj).url.equals(this.url);
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return this.url;
    }

    public static final class UrlBuilder {
        public String scheme;
        public String host;
        public int port = -1;

        public final String toString() {
            int i;
            int i2;
            StringBuilder sb = new StringBuilder();
            sb.append(this.scheme);
            sb.append("://");
            // IPv6 hosts are wrapped in brackets
            if (this.host.indexOf(58) != -1) {
                sb.append('[');
                sb.append(this.host);
                sb.append(']');
            } else {
                sb.append(this.host);
            }
            if (this.port == -1) {
                String str = this.scheme;
                i = str.equals("http") ? 80 : str.equals("https") ? 443 : -1;
            } else {
                i = this.port;
            }
            String str2 = this.scheme;
            if (str2.equals("http")) {
                i2 = 80;
            } else {
                i2 = str2.equals("https") ? 443 : -1;
            }
            // The port is written only when it differs from the scheme's default, e.g. https on
            // 443 omits it while https on 8443 appends :8443; an unset port never appears.
            if (i != i2) {
                sb.append(':');
                sb.append(i);
            }
            return sb.toString();
        }
    }
}
