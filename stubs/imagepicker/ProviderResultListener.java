// Stand-in for the image picker library's provider-chosen callback (not served): a chosen provider
// starts the picker with the library's request code 2404; none (dialog cancelled) does nothing.
package imagepicker;

import pickerconstant.ImageProvider;

public class ProviderResultListener {
    public final ImagePickerBuilder builder;

    public ProviderResultListener(ImagePickerBuilder builder) {
        this.builder = builder;
    }

    public void onResult(ImageProvider provider) {
        if (provider == null) return;
        builder.imageProvider = provider;
        builder.startActivity(2404);
    }
}
