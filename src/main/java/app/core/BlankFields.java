package app.core;

import java.util.List;

public final class BlankFields {

    public static final List<String> blankValues = y7.b_2.n0(new String[]{"", "", "", "", ""});
}
